package com.google.android.gms.internal.firebase_auth_api;

/** Holds the event store d. */
public final class y1_2 {
    public final eventstore.EventStore d;

    public y1_2(eventstore.EventStore d) {
        this.d = d;
    }
}
