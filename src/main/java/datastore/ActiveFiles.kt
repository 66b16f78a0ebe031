package datastore

/** The files of the DataStores that are active: [paths], guarded by [lock]. */
object ActiveFiles {
    val paths = HashSet<String>()
    val lock = Any()
}
