package q4

/** A store's actor; [d] is its message queue. */
class z_2(val d: m7.c_2<Any?>)
