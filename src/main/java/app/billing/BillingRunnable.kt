/*
 * A Runnable whose kind picks one job, with its inputs read from target, argument and state. Kinds
 * 0 and 1 call an IInAppBillingService and check the returned Bundle step by step, posting a
 * callback through the connection's b at the first failed step. Kind 2 replays lifecycle methods
 * up to a stored level, and kind 3 builds a message Bundle and sends it through p2.n_2's client.
 * Kinds 4 to 6 delegate to d0_2, and the remaining kind runs a v.f_2 and posts its result to a
 * Handler.
 */
package app.billing

import app.billing.n_2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import com.android.vending.billing.IInAppBillingService
import com.google.android.gms.common.api.internal.g0_2
import com.google.android.gms.common.api.internal.g_2
import com.google.android.gms.internal.firebase_auth_api.a6_2
import com.google.android.gms.internal.play_billing.v0_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import p7.t
import t1.a0_2
import t1.d0_2
import t1.k0_2

class BillingRunnable : Runnable {

    val kind: Int
    var target: Any?
    var argument: Any?
    var state: Any?

    constructor(lifecycleState: g0_2, fragment: g_2, key: String) {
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
                val connection = (argument as n_2).j
                val request = state as s4.c_2
                val mainThread: a6_2 = connection.b
                val callback = request.b as y5.a_2
                try {
                    val featureConfig = trialSubscriptionService.featureConfig
                    // A missing config or an unset flag reports j6.a_2(1) straight to the y5.a_2
                    // callback on the current thread instead of posting it.
                    if (featureConfig == null ||
                        !featureConfig.getBoolean("INTENT_TRIAL_SUBSCRIPTION_SUPPORT", false)
                    ) {
                        y5.a_2(callback.b, 4).invoke(j6.a_2(1))
                    } else {
                        val bundle =
                            trialSubscriptionService.checkTrialSubscription(connection.a.packageName)
                        // A null bundle ends the job with nothing posted.
                        if (bundle != null) {
                            // RESPONSE_CODE is compared with equals, so only a boxed Int 0
                            // continues; any other value posts f6.a_2(callback, 1).
                            val bundle2 = if (bundle.get("RESPONSE_CODE") == 0) {
                                bundle
                            } else {
                                mainThread.a(f6.a_2(callback, 1))
                                null
                            }
                            if (bundle2 != null) {
                                val bundle3 = if (bundle2.containsKey("CHECK_TRIAL_SUBSCRIPTION_DATA")) {
                                    bundle2
                                } else {
                                    mainThread.a(f6.a_2(callback, 0))
                                    null
                                }
                                if (bundle3 != null) {
                                    val trialSubscription = a.a_2.r(bundle3)
                                    // If a.a_2.r returns null, no callback is posted.
                                    if (trialSubscription != null) {
                                        mainThread.a(e6.a_2(trialSubscription, request, trialSubscriptionService, 1))
                                    }
                                }
                            }
                        }
                    }
                } catch (e: RemoteException) {
                    // A RemoteException from either service call is posted as b6.b_2(4, request,
                    // e).
                    mainThread.a(b6.b_2(4, request, e))
                }
            }
            1 -> {
                val inAppBillingService = target as IInAppBillingService
                val connection = (argument as n_2).i
                val eventType = state as g0_2
                val mainThread: a6_2 = connection.b
                val eventEntry = eventType.c as Function1<*, *>
                try {
                    Bundle()
                        .apply {
                            // putStringArrayList needs an ArrayList, so the ids in eventType.b are
                            // copied into one.
                            putStringArrayList("ITEM_ID_LIST", ArrayList(eventType.b as List<String>))
                        }
                        .let { bundle ->
                            val eventData = inAppBillingService.getSkuDetails(
                                3,
                                connection.a.packageName,
                                n.a_2.a(eventType.a),
                                bundle
                            )
                            // Same ladder as kind 0. A null reply posts nothing, a nonzero
                            // RESPONSE_CODE posts e6.b_2(1, ...), a missing DETAILS_LIST posts
                            // e6.b_2(0, ...), and a null from k0_2.w posts nothing.
                            if (eventData != null) {
                                val eventData1 =
                                    if (eventData.get("RESPONSE_CODE") == 0) {
                                        eventData
                                    } else {
                                        mainThread.a(e6.b_2(1, eventEntry))
                                        null
                                    }
                                if (eventData1 != null) {
                                    val eventData2 =
                                        if (eventData1.containsKey("DETAILS_LIST")) {
                                            eventData1
                                        } else {
                                            mainThread.a(e6.b_2(0, eventEntry))
                                            null
                                        }
                                    if (eventData2 != null) {
                                        val fromBundle = k0_2.w(eventData2)
                                        if (fromBundle != null) {
                                            mainThread.a(e6.a_2(fromBundle, eventType, inAppBillingService, 0))
                                        }
                                    }
                                }
                            }
                        }
                } catch (e: RemoteException) {
                    mainThread.a(b6.b_2(3, eventType, e))
                }
            }
            2 -> {
                val observable = target as g_2
                val lifecycleState = state as g0_2
                // Each level includes the ones below it: a = 3 runs onCreate, onStart and onResume
                // in that order, and a = 0 runs none. onCreate receives the sub-Bundle stored
                // under the argument key, or null when there is no saved state.
                if (lifecycleState.a > 0) {
                    val savedState = lifecycleState.c as Bundle?
                    observable.onCreate(savedState?.getBundle(argument as String))
                }
                if (lifecycleState.a >= 2) {
                    observable.onStart()
                }
                if (lifecycleState.a >= 3) {
                    observable.onResume()
                }
                if (lifecycleState.a >= 4) {
                    observable.onStop()
                }
                if (lifecycleState.a >= 5) {
                    observable.onDestroy()
                }
            }
            3 -> {
                val message = argument as p2.a_2
                val intent: Intent = message.a
                val str = intent.getStringExtra("google.message_id")
                val task: Task<*>
                // The message id comes from google.message_id, with message_id as the fallback.
                // When both are missing or empty, the task is already completed with null and no
                // request is sent.
                if (TextUtils.isEmpty(str ?: intent.getStringExtra("message_id"))) {
                    task = Tasks.forResult(null)
                } else {
                    val bundle = Bundle()
                    val messageIntent: Intent = message.a
                    val messageId = messageIntent.getStringExtra("google.message_id")
                    bundle.putString("google.message_id", messageId ?: messageIntent.getStringExtra("message_id"))
                    var productId: Int? = null
                    // Checking hasExtra first keeps the default 0 from being written when the
                    // intent carries no product id.
                    if (message.a.hasExtra("google.product_id")) {
                        productId = message.a.getIntExtra("google.product_id", 0)
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId)
                    }
                    val context = target as Context
                    bundle.putBoolean("supports_message_handled", true)
                    val client = p2.n_2.a(context)
                    // client.a++ returns the old value while holding the client's lock, so each
                    // request built here takes a distinct id from that client.
                    val requestId = synchronized(client) {
                        client.a++
                    }
                    task = client.c(p2.m_2(requestId, 2, bundle, 0))
                }
                // The listener is attached in both cases, so the latch from state is handed on
                // whether or not a request was sent.
                task.addOnCompleteListener(p2.e_2.c, a0.f_2(state as CountDownLatch, 15))
            }
            4 -> {
                // Kinds 4 to 6 only cast their fields and pass them to d0_2's static T, S or R.
                d0_2.T(target as d0_2, argument as s4.c_2, state as e2.i_2)
            }
            5 -> {
                d0_2.S(target as d0_2, argument as q2.g_2, state as u5.h_2)
            }
            6 -> {
                d0_2.R(target as d0_2, argument as t, state as u5.h_2)
            }
            else -> {
                var result: Any? = null
                try {
                    result = (target as v.f_2).call()
                } catch (e: Exception) {
                    // The result stays null when the call fails.
                }
                // The post happens after the try, so the callback is scheduled on the Handler
                // whether or not call succeeded.
                val callback = argument as a0_2
                (state as Handler).post(v0_2(21, callback, result))
            }
        }
    }
}
