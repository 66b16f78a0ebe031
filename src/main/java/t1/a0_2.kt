package t1

/** A consumer of a value. */
fun interface a0_2 {
    fun a(value: Any?)
}
