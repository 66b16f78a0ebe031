package o0

/** A store's final state: it ended with [a]. */
class o0_2(val a: Throwable)
