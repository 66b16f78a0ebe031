package messages;

public final class ResultSender {
    private ResultSender() {
    }

    /** Replies to the caller with response. */
    public static void send(Object response, callbacks.ReplyCallback callback) {
        callback.reply(response);
    }
}
