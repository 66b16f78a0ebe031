package p7

/** A named marker. */
class t(private val name: String) {
    override fun toString() = name
}
