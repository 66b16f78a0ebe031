package io.flutter.plugin.editing;

/** An installment plan: a payments committed to, then b more payments committed to. */
public final class j_2 {
    public final int a;
    public final int b;

    public j_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
