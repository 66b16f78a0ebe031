package app.billing

/** Hands an outcome to the [consumer] as a kotlin.Result: kind 4 a failure, kind 0 a result. */
class ResultCallback(val consumer: (Any?) -> Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            4 -> consumer(Result.failure<Any?>(value as Throwable))
            else -> consumer(Result.success(value))
        }
}
