package com.google.android.gms.common.api.internal

/** A call: for a SKU query [a] is the type code, [b] the ids and [c] the callback. */
class g0_2(val kind: Int) {
    var a: Int = 0
    var b: Any? = null
    var c: Any? = null
}
