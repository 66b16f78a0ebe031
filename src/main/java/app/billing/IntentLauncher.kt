/*
 * Depending on kind, passes an Intent, or an IntentSender wrapped in d.h_2 with zero flags, to one
 * of the two d.f_2 launchers that holder holds. It then runs t5.l_2(7), and it always returns
 * Unit.
 */
package app.billing

import android.content.Intent
import android.content.IntentSender
import r3.y_2

class IntentLauncher : (Any?) -> Any? {

    val kind: Int
    val holder: y_2

    // The callback is accepted but not stored.
    constructor(holder: y_2, callback: y5.d_2, kind: Int) {
        this.kind = kind
        this.holder = holder
    }

    override fun invoke(throwable: Any?): Any? {
        when (kind) {
            0 -> {
                (holder.b as d.f_2).d0(throwable as Intent, null)
                t5.l_2(7).invoke()
            }
            else -> {
                (holder.c as d.f_2).d0(d.h_2(throwable as IntentSender, null, 0, 0), null)
                t5.l_2(7).invoke()
            }
        }
        return Unit
    }
}
