package payment

/** Connection states: [c] disconnected, [d] failed to connect. */
enum class ConnectionState { c, d }
