package app.billing

/** Hands the trial callback's consumer the failure of a reply: kind 1 a bad response code, kind 0 missing data. */
class TrialFailure(val callback: ResultCallback, val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        ResultCallback(callback.consumer, 4)(
            IllegalStateException(
                when (kind) {
                    1 -> "Response code is not valid"
                    else -> "Missing CHECK_TRIAL_SUBSCRIPTION_DATA in the reply"
                }
            )
        )
}
