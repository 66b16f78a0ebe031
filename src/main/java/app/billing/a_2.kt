package app.billing

/** A billing connection: [a] stops it, [d] consumes a purchase, [f] starts the trial check. */
interface a_2 {
    fun a()

    fun d(purchaseToken: String, callback: y5.a_2)

    fun f(request: s4.c_2, callback: y5.a_2)
}
