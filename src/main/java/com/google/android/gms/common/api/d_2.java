package com.google.android.gms.common.api;

/** A failure answered by Play services, with its status code. */
public class d_2 extends Exception {
    private final int statusCode;

    public d_2(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
