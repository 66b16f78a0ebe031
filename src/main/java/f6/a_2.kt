package f6

/** Hands the trial callback's consumer the failure of a reply: kind 1 a bad response code, kind 0 missing data. */
class a_2(val callback: y5.a_2, val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        y5.a_2(callback.b, 4)(
            IllegalStateException(
                when (kind) {
                    1 -> "Response code is not valid"
                    else -> "Missing CHECK_TRIAL_SUBSCRIPTION_DATA in the reply"
                }
            )
        )
}
