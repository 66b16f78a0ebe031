package messaging;

public final class AppIdentity {
    private AppIdentity() {
    }

    /** The app's sender id: the number after the first ':' of its application id ("1:42:android:ab" gives "42"). */
    public static String forApp(apps.AppInstance app) {
        return app.options.applicationId.split(":")[1];
    }
}
