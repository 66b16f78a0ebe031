package payment

/** A connection; [state] is its state. */
class PaymentConnection {
    var state: ConnectionState? = null
}
