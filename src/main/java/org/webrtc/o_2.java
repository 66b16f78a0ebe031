package org.webrtc;

/** The source of a value; {@link #g} fails on a state that cannot happen. */
public final class o_2 {
    public final int a;

    public o_2(int a) {
        this.a = a;
    }

    public static void g(String message) {
        throw new IllegalStateException(message);
    }
}
