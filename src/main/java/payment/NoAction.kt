package payment

/** Kind 7: nothing more to do. */
class NoAction(val kind: Int) : () -> Any? {

    override fun invoke(): Any? = Unit
}
