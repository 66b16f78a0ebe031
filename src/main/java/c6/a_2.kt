package c6

/** The purchase flow; [c] takes its outcome. */
class a_2(val c: y5.d_2)
