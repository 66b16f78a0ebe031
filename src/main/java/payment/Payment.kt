package payment

import app.billing.SecurityCheck

/** The payment: [configuration] its configuration, [state] its connection's state. */
class Payment(val configuration: Configuration) {

    var state: ConnectionState? = null

    companion object {
        /** Marks [payment] disconnected. */
        @JvmStatic
        fun disconnect(payment: Payment) {
            payment.state = ConnectionState.c
        }
    }
}

/** A payment's configuration: [securityCheck] checks its purchases. */
class Configuration(val securityCheck: SecurityCheck)
