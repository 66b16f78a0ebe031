package apps;

/** The app as Firebase knows it, with its options; once deleted it may not be used. */
public final class AppInstance {
    public final AppOptions options;
    private volatile boolean deleted;

    public AppInstance(AppOptions options) {
        this.options = options;
    }

    public void delete() {
        deleted = true;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("The app was deleted");
        }
    }
}
