package v

import java.util.concurrent.Callable

/** A Callable over the function [a]. */
class f_2(val a: () -> Any?) : Callable<Any?> {

    override fun call(): Any? = a()
}
