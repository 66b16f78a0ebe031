package components;

/** The source of a value: field picks which one. */
public final class ValueSource {
    public final int field;

    public ValueSource(int field) {
        this.field = field;
    }
}
