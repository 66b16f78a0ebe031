package g6

/** A connection; [a] is its state. */
class d_2 {
    var a: z5.e_2? = null
}
