package androidx.lifecycle;

public final class l_2 {
    private l_2() {
    }

    public static void u(String message) {
        throw new IllegalStateException(message);
    }

    public static void w(String message) {
        throw new NullPointerException(message);
    }
}
