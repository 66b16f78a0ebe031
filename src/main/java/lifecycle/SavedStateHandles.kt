package lifecycle

object SavedStateHandles {

    private const val KEY = "androidx.lifecycle.saved_state_handles"

    /** The saved-state handles of [owner], made on first use. */
    fun of(owner: ViewModelOwner): Any = synchronized(owner) { owner.objects.getOrPut(KEY) { HashMap<String, Any?>() } }
}
