package delivery

/** A value [value] for a listener. */
class ListenerValue(val value: Any?)
