package app.request

import app.client.Connection

/** What a request runs with: the service connection, once there is one. */
class RequestContext(val connection: Connection?)
