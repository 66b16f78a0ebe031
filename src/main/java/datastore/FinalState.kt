package datastore

/** A store's final state: it ended with [cause]. */
class FinalState(val cause: Throwable)
