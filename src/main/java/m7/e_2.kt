package m7

import p7.t

/** Channel constants: [b] slots a segment, and the markers a receive can answer. */
object e_2 {
    const val b = 32

    /** No waiter. */
    @JvmField
    val k = t("NO_WAITER")

    /** Nothing will come to the slot. */
    @JvmField
    val m = t("NOTHING")

    /** A state a receive does not expect. */
    @JvmField
    val n = t("UNEXPECTED")

    /** The slot lost its element (or it was taken). */
    @JvmField
    val o = t("LOST")
}
