package androidx.lifecycle

/** An owner of view-model objects, kept by key in [a]. */
open class d1_2 {
    val a = HashMap<String, Any>()
}
