package delivery


/** Kind 21: hands [value] to the [consumer]. */
class HandOff(val kind: Int, val consumer: Any?, val value: Any?) : Runnable {

    override fun run() {
        when (kind) {
            else -> (consumer as Consumer).accept(value)
        }
    }
}
