package app.billing

/**
 * A billing connection: [stop] stops it, [consume] consumes a purchase, [checkTrialSubscription]
 * starts the trial check.
 */
interface BillingConnection {
    fun stop()

    fun consume(purchaseToken: String, callback: ResultCallback)

    fun checkTrialSubscription(request: BillingRequest, callback: ResultCallback)
}
