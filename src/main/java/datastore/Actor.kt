package datastore

import channels.BufferedChannel

/** A store's actor; [queue] is its message queue. */
class Actor(val queue: BufferedChannel<Any?>)
