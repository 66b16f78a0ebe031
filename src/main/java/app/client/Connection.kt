package app.client

/** The service connection. */
typealias Connection = app.billing.n_2
