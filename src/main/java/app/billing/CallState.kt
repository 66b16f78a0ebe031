package app.billing

/** A call: for a SKU query [code] is the type code, [items] the ids and [data] the callback. */
class CallState(val kind: Int) {
    var code: Int = 0
    var items: Any? = null
    var data: Any? = null
}
