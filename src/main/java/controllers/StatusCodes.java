package controllers;

import java.util.Set;

public final class StatusCodes {
    private StatusCodes() {
    }

    /** The statuses worth a retry: 7 a network error, 20 the connection suspended. */
    public static final Set<Integer> retryCodes = Set.of(7, 20);
}
