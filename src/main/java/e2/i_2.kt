package e2

/** A value [a] for a request's callback. */
class i_2(val a: Any?)
