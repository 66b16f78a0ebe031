package callbacks;

/** Takes the reply to a message; the caller hands it in. */
public interface ReplyCallback {
    void reply(Object reply);
}
