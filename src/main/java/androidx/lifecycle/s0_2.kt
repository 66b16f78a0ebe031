package androidx.lifecycle

object s0_2 {

    private const val KEY = "androidx.lifecycle.saved_state_handles"

    /** The saved-state handles of [owner], made on first use. */
    fun e(owner: d1_2): Any = synchronized(owner) { owner.a.getOrPut(KEY) { HashMap<String, Any?>() } }
}
