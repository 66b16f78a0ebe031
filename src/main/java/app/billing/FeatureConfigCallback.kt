package app.billing

/** The feature-config callback: [onAnswer] takes the answer, [onFailure] the failure. */
class FeatureConfigCallback {
    var onAnswer: ((Any?) -> Any?)? = null
    var onFailure: ((Any?) -> Any?)? = null
}
