package y5

/** Hands an outcome to the consumer [b] as a kotlin.Result: kind 4 a failure, kind 0 a result. */
class a_2(val b: (Any?) -> Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            4 -> b(Result.failure<Any?>(value as Throwable))
            else -> b(Result.success(value))
        }
}
