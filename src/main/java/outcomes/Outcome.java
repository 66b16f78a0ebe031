package outcomes;

/** The caller's result sink: one of the two is called once. */
public interface Outcome {
    void success(Object result);

    void error(Object error);
}
