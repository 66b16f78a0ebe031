package delivery

/** A consumer of a value. */
fun interface Consumer {
    fun accept(value: Any?)
}
