package h0

/** Hands a failure to the consumer [a]. */
class b_2(val a: (Any?) -> Any?) : (Any?) -> Any? {

    override fun invoke(failure: Any?): Any? = y5.a_2(a, 4)(failure)
}
