package channels

/** A named marker. */
class Symbol(private val name: String) {
    override fun toString() = name
}
