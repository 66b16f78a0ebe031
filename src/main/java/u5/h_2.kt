package u5

/** A listener: hands what it hears to [a]. */
class h_2(val a: (Any?) -> Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = a(value)
}
