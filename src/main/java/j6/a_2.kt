package j6

/** A billing failure; kind 1: the feature is not available. */
class a_2(val kind: Int) : Exception(
    when (kind) {
        1 -> "The feature is not available"
        else -> null
    }
)
