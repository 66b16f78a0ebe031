/*
 * Runs billing calls against the bound billing service on a background executor. consume calls the
 * service itself and posts its outcome to the main thread. Trial checks and SKU queries go to
 * BillingRunnable tasks built from the service, this connection and the request. call and resolve
 * turn session requests into those paths.
 */
package app.billing

import android.content.Context
import android.os.RemoteException
import app.client.Connection
import app.listener.ResultListener
import app.params.RequestParams
import com.android.vending.billing.IInAppBillingService
import java.util.concurrent.Executor

/** The connection to the bound billing [service]; its calls run on [executor], replies on the main thread. */
class BillingServiceConnection(context: Context, service: IInAppBillingService, private val executor: Executor) : BillingConnection, BillingSession {

    var service: IInAppBillingService? = service
    val skuFunction = ServiceFunction(context, MainThread())
    val trialFunction = ServiceFunction(context, MainThread())

    override fun stop() {
        service = null
    }

    override fun consume(purchaseToken: String, callback: ResultCallback) = executor.execute {
        val answer = try {
            val code = service!!.consumePurchase(3, skuFunction.context.packageName, purchaseToken)
            // Response code 0 gives Unit; any other, say 5, becomes a failure that names the code.
            if (code == 0) Unit else IllegalStateException("Consume failed with response code $code")
        } catch (e: RemoteException) {
            e
        }
        // A failure reaches the consumer as Result.failure through a kind-4 ResultCallback; Unit
        // goes through callback itself.
        skuFunction.mainThread.post { if (answer is Exception) ResultCallback(callback.consumer, 4)(answer) else callback(answer) }
    }

    override fun checkTrialSubscription(request: BillingRequest, callback: ResultCallback) = executor.execute(BillingRunnable(service, this, request, 0))

    override fun submit(call: CallState, callback: (Any?) -> Unit) = executor.execute(BillingRunnable(service, this, call, 1))

    override fun call(requestId: Int, callback: (Any?) -> Unit) {
        // Kind 0 wraps outcomes in Result.success; failure paths rebuild kind 4 from its consumer,
        // so callback gets either one.
        val trial = ResultCallback(callback, 0)
        checkTrialSubscription(BillingRequest(trial, requestId), trial)
    }

    override fun resolve(connection: Connection, params: RequestParams, code: Int, listener: ResultListener) {
        val query = CallState(0)
        query.code = code
        query.items = params.ids
        // Replies and failures reach the listener through data.
        query.data = listener::onResult
        connection.submit(query, listener::onResult)
    }
}

/** A service call's context: [context] the app, [mainThread] the main thread its replies go to. */
class ServiceFunction(val context: Context, val mainThread: MainThread)
