package delivery

/** A value [value] for a request's callback. */
class RequestValue(val value: Any?)
