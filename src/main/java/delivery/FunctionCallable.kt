package delivery

import java.util.concurrent.Callable

/** A Callable over the [function]. */
class FunctionCallable(val function: () -> Any?) : Callable<Any?> {

    override fun call(): Any? = function()
}
