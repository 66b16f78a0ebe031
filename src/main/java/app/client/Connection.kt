package app.client

/** The service connection. */
typealias Connection = app.billing.BillingServiceConnection
