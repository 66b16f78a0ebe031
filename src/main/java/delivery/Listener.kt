package delivery

/** A listener: hands what it hears to [consumer]. */
class Listener(val consumer: (Any?) -> Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = consumer(value)
}
