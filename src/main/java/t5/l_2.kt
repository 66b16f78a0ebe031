package t5

/** Kind 7: nothing more to do. */
class l_2(val kind: Int) : () -> Any? {

    override fun invoke(): Any? = Unit
}
