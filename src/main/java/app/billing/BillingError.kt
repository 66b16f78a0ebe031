package app.billing

/** A billing failure; kind 1: the feature is not available. */
class BillingError(val kind: Int) : Exception(
    when (kind) {
        1 -> "The feature is not available"
        else -> null
    }
)
