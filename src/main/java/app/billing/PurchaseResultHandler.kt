/*
 * A one-argument callback with five behaviors picked by kind; target and argument hold the objects
 * each branch needs. The last branch turns an activity result into success or failure calls on the
 * PaymentActivity's PaymentCallbacks, checking the result code, the response code, the purchase
 * extras and sometimes the signature. Kind 2 closes a BufferedChannel and passes the cause to every
 * element still in it. TrialSupportCallback reads target and argument back, so for that use
 * they must be a BillingAction and an ErrorCallback.
 */
package app.billing

import android.app.Activity
import android.content.Intent
import channels.BufferedChannel
import channels.Channels
import channels.ClosedReceive
import channels.FailedReceive
import channels.FailedReceives
import channels.Segment
import channels.Symbol
import channels.Waiter
import datastore.Actor
import datastore.UpdateMessage
import errors.Failures
import ir.cafebazaar.flutter_poolakey.PaymentActivity
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.CancellationException
import payment.ActivityResult
import payment.CancelAction
import payment.ConnectionState
import payment.FailureCallback
import payment.Payment
import payment.PaymentCallback
import payment.PaymentConnection
import payment.PaymentError
import payment.PurchaseSignature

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
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as FeatureConfigCallback
                value.onAnswer = TrialSupportCallback(this, 0)
                value.onFailure = TrialSupportCallback(this, 1)
                return Unit
            }
            1 -> {
                val error = value as Throwable
                (target as PaymentConnection).state = ConnectionState.d
                (argument as FailureCallback).invoke(error)
                return Unit
            }
            2 -> {
                val cause = value as Throwable?
                (target as ErrorCallback).invoke(cause)
                val channel = (argument as Actor).queue as BufferedChannel<Any?>
                channel.close(cause, false)
                // Drains the closed queue and fails every pending update.
                do {
                    val receivers = BufferedChannel.RECEIVERS
                    val receiversCount = receivers.get(channel)
                    val sendersAndCloseStatus = BufferedChannel.SENDERS_AND_CLOSE_STATUS
                    val sendersCount = sendersAndCloseStatus.get(channel)
                    // Each pass performs one receive. It returns the ClosedReceive wrapper of
                    // channel.closeCause() when isClosed reports true, the failed marker when the
                    // receiver count has reached the masked sender count, and otherwise the element
                    // in the slot claimed by index.
                    val message: Any? = run receive@{
                        if (channel.isClosed(sendersCount, true)) {
                            return@receive ClosedReceive(channel.closeCause())
                        }
                        val failed = FailedReceives.FAILED
                        if (receiversCount >= (sendersCount and BufferedChannel.COUNT)) {
                            return@receive failed
                        }
                        val waiter: Symbol = Channels.NO_WAITER
                        var segment = BufferedChannel.RECEIVE_SEGMENT.get(channel) as Segment<Any?>
                        while (!channel.isClosed(sendersAndCloseStatus.get(channel), true)) {
                            // getAndIncrement claims a distinct index for each attempt. index /
                            // segmentSize picks the segment and the remainder picks the slot, so
                            // with a size of 32, index 70 is segment 2, slot 6.
                            val index = receivers.getAndIncrement(channel)
                            val segmentSize = Channels.SEGMENT_SIZE
                            val segmentId = index / segmentSize
                            val position = (index % segmentSize).toInt()
                            val current = if (segment.id != segmentId) {
                                // When the cached segment does not hold index, findSegment looks it
                                // up; a null result restarts the loop with a new index.
                                channel.findSegment(segmentId, segment) ?: continue
                            } else {
                                segment
                            }
                            val element = channel.takeElement(current, position, index, waiter)
                            // On the NOTHING marker, a waiter that is a Waiter is given this
                            // segment and slot, then moveReceiveSegment(index) and
                            // current.onSlotCleaned() run, and the receive ends with the failed
                            // marker.
                            if (element === Channels.NOTHING) {
                                ((waiter as Any) as? Waiter)?.invokeOnCancellation(current, position)
                                channel.moveReceiveSegment(index)
                                current.onSlotCleaned()
                                return@receive failed
                            }
                            if (element !== Channels.LOST) {
                                if (element !== Channels.UNEXPECTED) {
                                    current.dropPrevious()
                                    return@receive element
                                }
                                Failures.illegalState("unexpected")
                                return@receive null
                            }
                            // On the LOST marker the loop tries the next index, calling
                            // dropPrevious() on the segment only when index is below
                            // channel.sendCount().
                            if (index < channel.sendCount()) {
                                current.dropPrevious()
                            }
                            segment = current
                        }
                        ClosedReceive(channel.closeCause())
                    }
                    // A FailedReceive result counts as no update and ends the loop. Any other
                    // element is an UpdateMessage whose ack.fail receives the cause, or a
                    // CancellationException when the cause is null.
                    val update = if (message is FailedReceive) null else message
                    if (update != null) {
                        (update as UpdateMessage<*>).ack.fail(
                            cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        )
                    }
                } while (update != null)
                return Unit
            }
            3 -> {
                (value as BillingConnection).consume(target as String, argument as ResultCallback)
                return Unit
            }
            else -> {
                val result = value as ActivityResult
                val connection = target as Payment
                val activity: PaymentActivity = (argument as PaymentCallback).activity
                val resultCode = result.resultCode
                // A cancel runs CancelAction(activity, 3), and any code other than RESULT_OK
                // becomes an IllegalStateException on the kind-2 callback.
                if (resultCode != Activity.RESULT_OK) {
                    if (resultCode != Activity.RESULT_CANCELED) {
                        PaymentCallback(activity, 2).invoke(IllegalStateException("Result code is not valid"))
                    } else {
                        CancelAction(activity, 3).invoke()
                    }
                } else {
                    val securityCheck: SecurityCheck = connection.configuration.securityCheck
                    val data: Intent? = result.data
                    val responseCode = data?.extras?.get("RESPONSE_CODE")
                    // RESPONSE_CODE is compared with equals, so only a boxed Int 0 passes. A Long
                    // or String zero, or a missing extra, goes to the invalid-response branch.
                    if (responseCode == 0) {
                        val purchaseData = data?.getStringExtra("INAPP_PURCHASE_DATA")
                        val signature = data?.getStringExtra("INAPP_DATA_SIGNATURE")
                        if (purchaseData != null && signature != null) {
                            // Only a SignatureCheck verifies the signature, using its publicKey.
                            // Any other check hands the data and signature to
                            // PurchaseSignature.purchase with no verification.
                            if (securityCheck is SignatureCheck) {
                                try {
                                    if (PurchaseSignature.verify(securityCheck.publicKey, purchaseData, signature)) {
                                        PaymentCallback(activity, 1).invoke(PurchaseSignature.purchase(purchaseData, signature))
                                    } else {
                                        PaymentCallback(activity, 2).invoke(PaymentError(2))
                                    }
                                } catch (e: NoSuchAlgorithmException) {
                                    PaymentCallback(activity, 2).invoke(e)
                                } catch (e: InvalidKeySpecException) {
                                    PaymentCallback(activity, 2).invoke(e)
                                } catch (e: InvalidKeyException) {
                                    PaymentCallback(activity, 2).invoke(e)
                                } catch (e: SignatureException) {
                                    PaymentCallback(activity, 2).invoke(e)
                                } catch (e: IllegalArgumentException) {
                                    PaymentCallback(activity, 2).invoke(e)
                                }
                            } else {
                                PaymentCallback(activity, 1).invoke(PurchaseSignature.purchase(purchaseData, signature))
                            }
                        } else {
                            PaymentCallback(activity, 2).invoke(IllegalStateException("Received data is not valid"))
                        }
                    } else {
                        PaymentCallback(activity, 2).invoke(IllegalStateException("Response code is not valid"))
                    }
                }
                return Unit
            }
        }
    }
}
