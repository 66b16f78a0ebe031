package app.billing

object SkuType {

    /** The SKU type of [code]: 0 "inapp", 1 "subs". */
    fun of(code: Int): String =
        when (code) {
            0 -> "inapp"
            else -> "subs"
        }
}
