package com.google.android.gms.internal.play_billing

import t1.a0_2

/** Kind 21: hands [b] to the consumer [a]. */
class v0_2(val kind: Int, val a: Any?, val b: Any?) : Runnable {

    override fun run() {
        when (kind) {
            else -> (a as a0_2).a(b)
        }
    }
}
