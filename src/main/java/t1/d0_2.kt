package t1

import p7.t

/** Hands values on to a request's callback or to a listener. */
class d0_2 {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun T(d0: d0_2, request: s4.c_2, value: e2.i_2) {
            (request.b as (Any?) -> Any?)(value)
        }

        @JvmStatic
        fun S(d0: d0_2, value: q2.g_2, listener: u5.h_2) {
            listener(value)
        }

        @JvmStatic
        fun R(d0: d0_2, marker: t, listener: u5.h_2) {
            listener(marker)
        }
    }
}
