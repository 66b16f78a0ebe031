package s4

/** A request: [b] holds its callback, [kind] is the request's number. */
class c_2(val b: Any?, val kind: Int)
