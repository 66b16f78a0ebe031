/*
 * Helpers that throw IllegalStateException or NullPointerException with a message; they never
 * return normally.
 */
package errors;

public final class Failures {
    private Failures() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }
}
