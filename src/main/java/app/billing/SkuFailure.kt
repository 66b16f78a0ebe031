package app.billing

/** Hands the SKU callback the failure of a reply: kind 1 a bad response code, kind 0 missing data. */
class SkuFailure(val kind: Int, val callback: Function1<*, *>) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        (callback as (Any?) -> Any?)(
            IllegalStateException(
                when (kind) {
                    1 -> "Response code is not valid"
                    else -> "Missing DETAILS_LIST in the reply"
                }
            )
        )
}
