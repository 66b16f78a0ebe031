/*
 * Stand-in for Google Play services' ApiException, a failure answered with a status code. Its
 * library is served only as an AAR, which Maven puts on no compile class path.
 */
package com.google.android.gms.common.api;

/** A failure answered by Play services, with its status code. */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
