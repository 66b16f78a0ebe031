package app.billing

/** A request: [callback] holds its callback, [kind] is the request's number. */
class BillingRequest(val callback: Any?, val kind: Int)
