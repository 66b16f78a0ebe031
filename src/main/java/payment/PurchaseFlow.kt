package payment

/** The purchase flow; [callback] takes its outcome. */
class PurchaseFlow(val callback: PaymentCallback)
