/*
 * When applied to a session, hands the context's connection, params, code and listener to resolve.
 */
package app.request

import app.billing.BillingSession
import app.client.Connection
import app.listener.ResultListener
import app.params.RequestParams

/** [context]의 연결로 세션에 조회를 요청; 연결이 없으면 IllegalStateException */
class BillingRequestSetDefaultReply(
    val context: RequestContext,
    val params: RequestParams,
    val code: Int,
    val listener: ResultListener,
) : (BillingSession) -> Unit {
    override fun invoke(billing: BillingSession) {
        // Read when invoked, not at construction, so the connection must be set by then.
        val connection: Connection = checkNotNull(context.connection)
        billing.resolve(connection, params, code, listener)
    }
}
