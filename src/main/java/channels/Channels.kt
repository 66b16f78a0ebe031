package channels


/** Channel constants: [SEGMENT_SIZE] slots a segment, and the markers a receive can answer. */
object Channels {
    const val SEGMENT_SIZE = 32

    /** No waiter. */
    @JvmField
    val NO_WAITER = Symbol("NO_WAITER")

    /** Nothing will come to the slot. */
    @JvmField
    val NOTHING = Symbol("NOTHING")

    /** A state a receive does not expect. */
    @JvmField
    val UNEXPECTED = Symbol("UNEXPECTED")

    /** The slot lost its element (or it was taken). */
    @JvmField
    val LOST = Symbol("LOST")
}
