package app.params

/** The SKU ids of a query. */
class RequestParams(val ids: List<String>)
