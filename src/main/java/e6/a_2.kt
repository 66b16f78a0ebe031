package e6

import com.google.android.gms.common.api.internal.g0_2

/** Hands a service result to the request's callback: kind 1 a trial request, kind 0 a SKU query. */
class a_2(val result: Any?, val request: Any?, val service: Any?, val kind: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            1 -> ((request as s4.c_2).b as (Any?) -> Any?)(result)
            else -> ((request as g0_2).c as (Any?) -> Any?)(result)
        }
}
