package app.billing


/** Hands a service result to the request's callback: kind 1 a trial request, kind 0 a SKU query. */
class ResultAction(val result: Any?, val request: Any?, val service: Any?, val kind: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            1 -> ((request as BillingRequest).callback as (Any?) -> Any?)(result)
            else -> ((request as CallState).data as (Any?) -> Any?)(result)
        }
}
