package q2

/** A value [a] for a listener. */
class g_2(val a: Any?)
