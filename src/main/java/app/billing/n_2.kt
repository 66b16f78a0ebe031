package app.billing

import android.content.Context
import android.os.RemoteException
import app.client.Connection
import app.listener.ResultListener
import app.params.RequestParams
import com.android.vending.billing.IInAppBillingService
import com.google.android.gms.common.api.internal.g0_2
import com.google.android.gms.internal.firebase_auth_api.a6_2
import java.util.concurrent.Executor

/** The connection to the bound billing [service]; its calls run on [executor], replies on the main thread. */
class n_2(context: Context, service: IInAppBillingService, private val executor: Executor) : a_2, BillingSession {

    var service: IInAppBillingService? = service
    val i = ServiceFunction(context, a6_2())
    val j = ServiceFunction(context, a6_2())

    override fun a() {
        service = null
    }

    override fun d(purchaseToken: String, callback: y5.a_2) = executor.execute {
        val answer = try {
            val code = service!!.consumePurchase(3, i.a.packageName, purchaseToken)
            if (code == 0) Unit else IllegalStateException("Consume failed with response code $code")
        } catch (e: RemoteException) {
            e
        }
        i.b.a { if (answer is Exception) y5.a_2(callback.b, 4)(answer) else callback(answer) }
    }

    override fun f(request: s4.c_2, callback: y5.a_2) = executor.execute(BillingRunnable(service, this, request, 0))

    override fun submit(call: g0_2, callback: (Any?) -> Unit) = executor.execute(BillingRunnable(service, this, call, 1))

    override fun call(requestId: Int, callback: (Any?) -> Unit) {
        val trial = y5.a_2(callback, 0)
        f(s4.c_2(trial, requestId), trial)
    }

    override fun resolve(connection: Connection, params: RequestParams, code: Int, listener: ResultListener) {
        val query = g0_2(0)
        query.a = code
        query.b = params.ids
        query.c = listener::onResult
        connection.submit(query, listener::onResult)
    }
}

/** A service call's context: [a] the app, [b] the main thread its replies go to. */
class ServiceFunction(val a: Context, val b: a6_2)
