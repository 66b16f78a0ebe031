package app.request

import app.billing.BillingSession
import app.billing.CallState

/** [code], [arg], [callback]을 담은 호출을 만들어 [callback]과 함께 세션에 제출하는 요청 */
class BillingRequestCall(val code: Int, val arg: List<*>, val callback: (Any?) -> Unit) : (BillingSession) -> Unit {
    override fun invoke(billing: BillingSession) {
        val call = CallState(0)
        call.code = code
        call.items = arg
        call.data = callback
        // The callback goes to the session twice: inside the call and as its own argument.
        billing.submit(call, callback)
    }
}
