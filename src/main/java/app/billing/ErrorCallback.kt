/*
 * A one-argument callback whose kind picks how the argument is used. It can be forwarded as an
 * exception to a y5.a_2 callback, reported into a store before the store's lazy resource is
 * closed, or used to start or finish work on an a_2 connection.
 */
package app.billing

import app.billing.a_2
import app.billing.h_2
import o0.e0_2
import o0.l0
import o0.o0_2

class ErrorCallback : (Any?) -> Any? {

    val kind: Int
    val owner: Any?

    constructor(owner: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    override fun invoke(throwable: Any?): Any? {
        when (kind) {
            0 -> {
                val e = throwable as Exception
                val callback = (owner as h_2).d
                // When owner's d is null, l_2.u throws IllegalStateException, so the return
                // after it is never reached.
                if (callback == null) {
                    androidx.lifecycle.l_2.u("Required value was null.")
                    return null
                }
                y5.a_2(callback.b, 4).invoke(e)
                return Unit
            }
            1 -> {
                val exception = throwable as Throwable?
                @Suppress("UNCHECKED_CAST")
                val store = owner as e0_2<Any?>
                if (exception != null) {
                    store.r.u(o0_2(exception))
                }
                // Checking isInitialized first keeps the lazy value from being created only so
                // that it can be closed.
                if (store.t.isInitialized()) {
                    (store.t.value as l0).close()
                }
                return Unit
            }
            2 -> {
                val connection = throwable as a_2
                val callback = owner as y5.a_2
                connection.f(s4.c_2(callback, 6), callback)
                return Unit
            }
            else -> {
                (throwable as a_2).a()
                z5.d_2.a(owner as z5.d_2)
                return Unit
            }
        }
    }
}
