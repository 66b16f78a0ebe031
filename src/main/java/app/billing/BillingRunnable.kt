/*
 * A Runnable whose kind picks one job, with its inputs read from target, argument and state. Kinds
 * 0 and 1 call an IInAppBillingService and check the returned Bundle step by step, posting a
 * callback through the connection's mainThread at the first failed step. Kind 2 replays lifecycle
 * methods up to a stored level, and kind 3 builds a message Bundle and sends it through the
 * IpcClient. Kinds 4 to 6 delegate to Deliveries, and the remaining kind runs a FunctionCallable
 * and posts its result to a Handler.
 */
package app.billing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import channels.Symbol
import com.android.vending.billing.IInAppBillingService
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import delivery.Consumer
import delivery.Deliveries
import delivery.FunctionCallable
import delivery.HandOff
import delivery.Listener
import delivery.ListenerValue
import delivery.RequestValue
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import lifecycle.LifecycleCallback
import messaging.CountDownListener
import messaging.IncomingMessage
import messaging.IpcClient
import messaging.IpcRequest
import messaging.TaskExecutors

class BillingRunnable : Runnable {

    val kind: Int
    var target: Any?
    var argument: Any?
    var state: Any?

    constructor(lifecycleState: CallState, fragment: LifecycleCallback, key: String) {
        kind = 2
        target = fragment
        argument = key
        state = lifecycleState
    }

    constructor(target: Any?, argument: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
        this.state = state
    }

    /**
     * Leaves every field null and selects the else branch through kind 7.
     */
    constructor() {
        kind = 7
        target = null
        argument = null
        state = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val trialSubscriptionService = target as IInAppBillingService
                val connection = (argument as BillingServiceConnection).trialFunction
                val request = state as BillingRequest
                val mainThread: MainThread = connection.mainThread
                val callback = request.callback as ResultCallback
                try {
                    val featureConfig = trialSubscriptionService.featureConfig
                    // A missing config or an unset flag reports BillingError(1) straight to the
                    // ResultCallback on the current thread instead of posting it.
                    if (featureConfig == null ||
                        !featureConfig.getBoolean("INTENT_TRIAL_SUBSCRIPTION_SUPPORT", false)
                    ) {
                        ResultCallback(callback.consumer, 4).invoke(BillingError(1))
                    } else {
                        val bundle =
                            trialSubscriptionService.checkTrialSubscription(connection.context.packageName)
                        // A null bundle ends the job with nothing posted.
                        if (bundle != null) {
                            // RESPONSE_CODE is compared with equals, so only a boxed Int 0
                            // continues; any other value posts TrialFailure(callback, 1).
                            val bundle2 = if (bundle.get("RESPONSE_CODE") == 0) {
                                bundle
                            } else {
                                mainThread.post(TrialFailure(callback, 1))
                                null
                            }
                            if (bundle2 != null) {
                                val bundle3 = if (bundle2.containsKey("CHECK_TRIAL_SUBSCRIPTION_DATA")) {
                                    bundle2
                                } else {
                                    mainThread.post(TrialFailure(callback, 0))
                                    null
                                }
                                if (bundle3 != null) {
                                    val trialSubscription = TrialSubscriptionData.fromBundle(bundle3)
                                    // If TrialSubscriptionData.fromBundle returns null, no callback
                                    // is posted.
                                    if (trialSubscription != null) {
                                        mainThread.post(ResultAction(trialSubscription, request, trialSubscriptionService, 1))
                                    }
                                }
                            }
                        }
                    }
                } catch (e: RemoteException) {
                    // A RemoteException from either service call is posted as
                    // DeferredAction(4, request, e).
                    mainThread.post(DeferredAction(4, request, e))
                }
            }
            1 -> {
                val inAppBillingService = target as IInAppBillingService
                val connection = (argument as BillingServiceConnection).skuFunction
                val query = state as CallState
                val mainThread: MainThread = connection.mainThread
                val callback = query.data as Function1<*, *>
                try {
                    Bundle()
                        .apply {
                            // putStringArrayList needs an ArrayList, so the ids in query.items
                            // are copied into one.
                            putStringArrayList("ITEM_ID_LIST", ArrayList(query.items as List<String>))
                        }
                        .let { bundle ->
                            val reply = inAppBillingService.getSkuDetails(
                                3,
                                connection.context.packageName,
                                SkuType.of(query.code),
                                bundle
                            )
                            // Same ladder as kind 0. A null reply posts nothing, a nonzero
                            // RESPONSE_CODE posts SkuFailure(1, ...), a missing DETAILS_LIST posts
                            // SkuFailure(0, ...), and a null from SecurityCheck.detailsList posts
                            // nothing.
                            if (reply != null) {
                                val reply1 =
                                    if (reply.get("RESPONSE_CODE") == 0) {
                                        reply
                                    } else {
                                        mainThread.post(SkuFailure(1, callback))
                                        null
                                    }
                                if (reply1 != null) {
                                    val reply2 =
                                        if (reply1.containsKey("DETAILS_LIST")) {
                                            reply1
                                        } else {
                                            mainThread.post(SkuFailure(0, callback))
                                            null
                                        }
                                    if (reply2 != null) {
                                        val details = SecurityCheck.detailsList(reply2)
                                        if (details != null) {
                                            mainThread.post(ResultAction(details, query, inAppBillingService, 0))
                                        }
                                    }
                                }
                            }
                        }
                } catch (e: RemoteException) {
                    mainThread.post(DeferredAction(3, query, e))
                }
            }
            2 -> {
                val observable = target as LifecycleCallback
                val lifecycleState = state as CallState
                // Each level includes the ones below it: code = 3 runs onCreate, onStart and
                // onResume in that order, and code = 0 runs none. onCreate receives the sub-Bundle
                // stored under the argument key, or null when there is no saved state.
                if (lifecycleState.code > 0) {
                    val savedState = lifecycleState.data as Bundle?
                    observable.onCreate(savedState?.getBundle(argument as String))
                }
                if (lifecycleState.code >= 2) {
                    observable.onStart()
                }
                if (lifecycleState.code >= 3) {
                    observable.onResume()
                }
                if (lifecycleState.code >= 4) {
                    observable.onStop()
                }
                if (lifecycleState.code >= 5) {
                    observable.onDestroy()
                }
            }
            3 -> {
                val message = argument as IncomingMessage
                val intent: Intent = message.intent
                val str = intent.getStringExtra("google.message_id")
                val task: Task<*>
                // The message id comes from google.message_id, with message_id as the fallback.
                // When both are missing or empty, the task is already completed with null and no
                // request is sent.
                if (TextUtils.isEmpty(str ?: intent.getStringExtra("message_id"))) {
                    task = Tasks.forResult(null)
                } else {
                    val bundle = Bundle()
                    val messageIntent: Intent = message.intent
                    val messageId = messageIntent.getStringExtra("google.message_id")
                    bundle.putString("google.message_id", messageId ?: messageIntent.getStringExtra("message_id"))
                    var productId: Int? = null
                    // Checking hasExtra first keeps the default 0 from being written when the
                    // intent carries no product id.
                    if (message.intent.hasExtra("google.product_id")) {
                        productId = message.intent.getIntExtra("google.product_id", 0)
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId)
                    }
                    val context = target as Context
                    bundle.putBoolean("supports_message_handled", true)
                    val client = IpcClient.of(context)
                    // client.nextId++ returns the old value while holding the client's lock, so
                    // each request built here takes a distinct id from that client.
                    val requestId = synchronized(client) {
                        client.nextId++
                    }
                    task = client.send(IpcRequest(requestId, 2, bundle, 0))
                }
                // The listener is attached in both cases, so the latch from state is handed on
                // whether or not a request was sent.
                task.addOnCompleteListener(
                    TaskExecutors.IMMEDIATE,
                    CountDownListener(state as CountDownLatch, 15)
                )
            }
            4 -> {
                // Kinds 4 to 6 only cast their fields and pass them to Deliveries' static
                // toRequest, toListener or markerToListener.
                Deliveries.toRequest(target as Deliveries, argument as BillingRequest, state as RequestValue)
            }
            5 -> {
                Deliveries.toListener(target as Deliveries, argument as ListenerValue, state as Listener)
            }
            6 -> {
                Deliveries.markerToListener(target as Deliveries, argument as Symbol, state as Listener)
            }
            else -> {
                var result: Any? = null
                try {
                    result = (target as FunctionCallable).call()
                } catch (e: Exception) {
                    // The result stays null when the call fails.
                }
                // The post happens after the try, so the callback is scheduled on the Handler
                // whether or not call succeeded.
                val callback = argument as Consumer
                (state as Handler).post(HandOff(21, callback, result))
            }
        }
    }
}
