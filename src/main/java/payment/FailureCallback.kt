package payment

/** Hands a failure to the [consumer]. */
class FailureCallback(val consumer: (Any?) -> Any?) : (Any?) -> Any? {

    override fun invoke(failure: Any?): Any? = app.billing.ResultCallback(consumer, 4)(failure)
}
