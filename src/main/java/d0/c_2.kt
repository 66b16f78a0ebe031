package d0

/** A purchase failure; kind 2: the signature is not valid. */
class c_2(val kind: Int) : Exception(
    when (kind) {
        2 -> "The signature is not valid"
        else -> null
    }
)
