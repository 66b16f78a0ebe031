package payment

/** A purchase failure; kind 2: the signature is not valid. */
class PaymentError(val kind: Int) : Exception(
    when (kind) {
        2 -> "The signature is not valid"
        else -> null
    }
)
