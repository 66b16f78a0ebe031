package o0

/** The files of the DataStores that are active: [c] their paths, guarded by [d]. */
object i0_2 {
    val c = HashSet<String>()
    val d = Any()
}
