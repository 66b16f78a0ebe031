package n

object a_2 {

    /** The SKU type of [code]: 0 "inapp", 1 "subs". */
    fun a(code: Int): String =
        when (code) {
            0 -> "inapp"
            else -> "subs"
        }
}
