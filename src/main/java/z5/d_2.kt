package z5

import t1.k0_2

/** The payment: [e] its configuration, [state] its connection's state. */
class d_2(val e: Configuration) {

    var state: e_2? = null

    companion object {
        /** Marks [payment] disconnected. */
        @JvmStatic
        fun a(payment: d_2) {
            payment.state = e_2.c
        }
    }
}

/** A payment's configuration: [a] checks its purchases. */
class Configuration(val a: k0_2)
