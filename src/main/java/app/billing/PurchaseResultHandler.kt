/*
 * A one-argument callback with five behaviors picked by kind; target and argument hold the objects
 * each branch needs. The last branch turns an activity result into success or failure calls on the
 * PaymentActivity's y5.d_2 callbacks, checking the result code, the response code, the purchase
 * extras and sometimes the signature. Kind 2 closes an m7.c_2 channel and passes the cause to
 * every element still in it. TrialSupportCallback reads target and argument back, so for that use
 * they must be a BillingAction and an ErrorCallback.
 */
package app.billing

import app.billing.a_2
import android.content.Intent
import ir.cafebazaar.flutter_poolakey.PaymentActivity
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.CancellationException
import k7.b2_2
import o0.p0_2
import org.webrtc.o_2
import p7.t
import q4.z_2
import t1.k0_2

class PurchaseResultHandler : (Any?) -> Any? {

    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(throwable: Any?): Any? {
        when (kind) {
            0 -> {
                throwable as g6.f_2
                throwable.a = TrialSupportCallback(this, 0)
                throwable.b = TrialSupportCallback(this, 1)
                return Unit
            }
            1 -> {
                val error = throwable as Throwable
                (target as g6.d_2).a = z5.e_2.d
                (argument as h0.b_2).invoke(error)
                return Unit
            }
            2 -> {
                val cause = throwable as Throwable?
                (target as ErrorCallback).invoke(cause)
                val channel = (argument as z_2).d as m7.c_2<Any?>
                channel.g(cause, false)
                // Drains the closed queue and fails every pending update.
                do {
                    val receivers = m7.c_2.c
                    val receiversCount = receivers.get(channel)
                    val sendersAndCloseStatus = m7.c_2.b
                    val sendersCount = sendersAndCloseStatus.get(channel)
                    // Each pass performs one receive. It returns the h_2 wrapper of channel.l()
                    // when q reports true, the failed marker when the receiver count has reached
                    // the masked sender count, and otherwise the element in the slot claimed by
                    // index.
                    val message: Any? = run receive@{
                        if (channel.q(sendersCount, true)) {
                            return@receive m7.h_2(channel.l())
                        }
                        val failed = m7.j_2.a_3
                        if (receiversCount >= (sendersCount and 0xfffffffffffffffL)) {
                            return@receive failed
                        }
                        val waiter: t = m7.e_2.k
                        var segment = m7.c_2.q.get(channel) as m7.k_2<Any?>
                        while (!channel.q(sendersAndCloseStatus.get(channel), true)) {
                            // getAndIncrement claims a distinct index for each attempt. index /
                            // segmentSize picks the segment and the remainder picks the slot, so
                            // with a size of 32, index 70 is segment 2, slot 6.
                            val index = receivers.getAndIncrement(channel)
                            val segmentSize = m7.e_2.b
                            val segmentId = index / segmentSize
                            val position = (index % segmentSize).toInt()
                            val current = if (segment.c != segmentId) {
                                // When the cached segment does not hold index, k looks it up; a
                                // null result restarts the loop with a new index.
                                channel.k(segmentId, segment) ?: continue
                            } else {
                                segment
                            }
                            val element = channel.z(current, position, index, waiter)
                            // On the m marker, a waiter that is a b2_2 is given this segment and
                            // slot, then B(index) and current.i() run, and the receive ends with
                            // the failed marker.
                            if (element === m7.e_2.m) {
                                ((waiter as Any) as? b2_2)?.a(current, position)
                                channel.B(index)
                                current.i()
                                return@receive failed
                            }
                            if (element !== m7.e_2.o) {
                                if (element !== m7.e_2.n) {
                                    current.b()
                                    return@receive element
                                }
                                o_2.g("unexpected")
                                return@receive null
                            }
                            // On the o marker the loop tries the next index, calling b() on the
                            // segment only when index is below channel.o().
                            if (index < channel.o()) {
                                current.b()
                            }
                            segment = current
                        }
                        m7.h_2(channel.l())
                    }
                    // An m7.i_2 result counts as no update and ends the loop. Any other element is
                    // a p0_2 whose b.O receives the cause, or a CancellationException when the
                    // cause is null.
                    val update = if (message is m7.i_2) null else message
                    if (update != null) {
                        (update as p0_2<*>).b.O(
                            cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        )
                    }
                } while (update != null)
                return Unit
            }
            3 -> {
                (throwable as a_2).d(target as String, argument as y5.a_2)
                return Unit
            }
            else -> {
                val result = throwable as d.a_2
                val connection = target as z5.d_2
                val activity: PaymentActivity = (argument as y5.d_2).b
                val resultCode = result.a
                // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. A cancel runs
                // v7.n_2(activity, 3), and any other code becomes an IllegalStateException on the
                // kind-2 callback.
                if (resultCode != -1) {
                    if (resultCode != 0) {
                        y5.d_2(activity, 2).invoke(IllegalStateException("Result code is not valid"))
                    } else {
                        v7.n_2(activity, 3).invoke()
                    }
                } else {
                    val securityCheck: k0_2 = connection.e.a
                    val data: Intent? = result.b
                    val responseCode = data?.extras?.get("RESPONSE_CODE")
                    // RESPONSE_CODE is compared with equals, so only a boxed Int 0 passes. A Long
                    // or String zero, or a missing extra, goes to the invalid-response branch.
                    if (responseCode == 0) {
                        val purchaseData = data?.getStringExtra("INAPP_PURCHASE_DATA")
                        val signature = data?.getStringExtra("INAPP_DATA_SIGNATURE")
                        if (purchaseData != null && signature != null) {
                            // Only an h6.c_2 security check verifies the signature, using its key
                            // a. Any other check hands the data and signature to h4.f_2.d with no
                            // verification.
                            if (securityCheck is h6.c_2) {
                                try {
                                    if (h4.f_2.j(securityCheck.a, purchaseData, signature)) {
                                        y5.d_2(activity, 1).invoke(h4.f_2.d(purchaseData, signature))
                                    } else {
                                        y5.d_2(activity, 2).invoke(d0.c_2(2))
                                    }
                                } catch (e: NoSuchAlgorithmException) {
                                    y5.d_2(activity, 2).invoke(e)
                                } catch (e: InvalidKeySpecException) {
                                    y5.d_2(activity, 2).invoke(e)
                                } catch (e: InvalidKeyException) {
                                    y5.d_2(activity, 2).invoke(e)
                                } catch (e: SignatureException) {
                                    y5.d_2(activity, 2).invoke(e)
                                } catch (e: IllegalArgumentException) {
                                    y5.d_2(activity, 2).invoke(e)
                                }
                            } else {
                                y5.d_2(activity, 1).invoke(h4.f_2.d(purchaseData, signature))
                            }
                        } else {
                            y5.d_2(activity, 2).invoke(IllegalStateException("Received data is not valid"))
                        }
                    } else {
                        y5.d_2(activity, 2).invoke(IllegalStateException("Response code is not valid"))
                    }
                }
                return Unit
            }
        }
    }
}
