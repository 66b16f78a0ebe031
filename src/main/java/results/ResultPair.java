/*
 * Holds two untyped results together, so callers must cast each field back.
 */
package results;

public final class ResultPair {
    public final Object first;
    public final Object second;

    public ResultPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
