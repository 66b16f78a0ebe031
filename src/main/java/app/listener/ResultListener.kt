package app.listener

/** Takes a query's reply: the details, or the failure. */
fun interface ResultListener {
    fun onResult(reply: Any?)
}
