package g6

/** The feature-config callback: [a] takes the answer, [b] the failure. */
class f_2 {
    var a: ((Any?) -> Any?)? = null
    var b: ((Any?) -> Any?)? = null
}
