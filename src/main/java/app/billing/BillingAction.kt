/*
 * A zero-argument function object whose kind, fixed at construction, picks what invoke does. Each
 * branch casts payload to the type it expects, so a payload that does not match its kind fails
 * with ClassCastException. Some branches cause a side effect and return Unit; others compute a
 * packed BigInteger or a checked absolute File.
 */
package app.billing

import datastore.ActiveFiles
import ir.cafebazaar.flutter_poolakey.PaymentActivity
import java.io.File
import java.math.BigInteger
import lifecycle.SavedStateHandles
import lifecycle.ViewModelOwner
import payment.PaymentCallback
import payment.PurchaseFlow
import versions.Version

class BillingAction : () -> Any? {

    val kind: Int
    val payload: Any?

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val connection = payload as BroadcastConnection
                val intent = connection.newIntent()
                intent.action = "com.farsitel.bazaar.checkTrialSubscription"
                connection.send(intent)
                Unit
            }
            1 -> SavedStateHandles.of(payload as ViewModelOwner)
            2 -> {
                val activity: PaymentActivity = (payload as PurchaseFlow).callback.activity
                PaymentCallback(activity, 3).invoke(IllegalStateException("Couldn't receive buy intent from Bazaar"))
                Unit
            }
            3 -> {
                val version = payload as Version
                // Packs three Ints into one number as major<<64 | minor<<32 | patch. For 1.2.3 the
                // result is 18446744082299486211.
                BigInteger.valueOf(version.major.toLong()).shiftLeft(32)
                    .or(BigInteger.valueOf(version.minor.toLong())).shiftLeft(32)
                    .or(BigInteger.valueOf(version.patch.toLong()))
            }
            4 -> {
                val file = payload as File
                // The removal runs under ActiveFiles.lock, so it is serialized with any other code
                // that synchronizes on that object.
                synchronized(ActiveFiles.lock) {
                    ActiveFiles.paths.remove(file.absolutePath)
                }
                Unit
            }
            else -> {
                val file = (payload as DeferredAction).invoke() as File
                val name = file.name
                // A name without a dot fails the check. For example, data.preferences_pb passes
                // and data.pb throws.
                val extension = name.substringAfterLast('.', "")
                if (extension != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension" +
                            " for Preferences file: preferences_pb"
                    )
                }
                file.absoluteFile
            }
        }
    }
}
