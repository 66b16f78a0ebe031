/*
 * Packages a request id and callback as a session function that forwards both to the session's
 * call.
 */
package app.request

import app.billing.BillingSession

/** [requestId]와 [callback]을 세션에 전달하는 요청 */
class BillingRequestSetCallback(val requestId: Int, val callback: (Any?) -> Unit) : (BillingSession) -> Unit {
    override fun invoke(billing: BillingSession) {
        billing.call(requestId, callback)
    }
}
