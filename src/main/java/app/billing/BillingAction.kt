/*
 * A zero-argument function object whose kind, fixed at construction, picks what invoke does. Each
 * branch casts payload to the type it expects, so a payload that does not match its kind fails
 * with ClassCastException. Some branches cause a side effect and return Unit; others compute a
 * packed BigInteger or a checked absolute File.
 */
package app.billing

import app.billing.h_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.s0_2
import ir.cafebazaar.flutter_poolakey.PaymentActivity
import java.io.File
import java.math.BigInteger
import o0.i0_2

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
                val h = payload as h_2
                val intent = h.g()
                intent.action = "com.farsitel.bazaar.checkTrialSubscription"
                h.i(intent)
                Unit
            }
            1 -> s0_2.e(payload as d1_2)
            2 -> {
                val activity: PaymentActivity = (payload as c6.a_2).c.b
                y5.d_2(activity, 3).invoke(IllegalStateException("Couldn't receive buy intent from Bazaar"))
                Unit
            }
            3 -> {
                val version = payload as k1.h_2
                // Packs three Ints into one number as a<<64 | b<<32 | c. For a=1, b=2, c=3 the
                // result is 18446744082299486211.
                BigInteger.valueOf(version.a.toLong()).shiftLeft(32)
                    .or(BigInteger.valueOf(version.b.toLong())).shiftLeft(32)
                    .or(BigInteger.valueOf(version.c.toLong()))
            }
            4 -> {
                val file = payload as File
                // The removal runs under the lock i0_2.d, so it is serialized with any other code
                // that synchronizes on that object.
                synchronized(i0_2.d) {
                    i0_2.c.remove(file.absolutePath)
                }
                Unit
            }
            else -> {
                val file = (payload as b6.b_2).invoke() as File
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
