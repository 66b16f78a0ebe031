package billing;

/** How a product query went: the store's response code and its debug message. */
public final class QueryStatus {
    public final int responseCode;
    public final String debugMessage;

    public QueryStatus(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
