package z5

/** Connection states: [c] disconnected, [d] failed to connect. */
enum class e_2 { c, d }
