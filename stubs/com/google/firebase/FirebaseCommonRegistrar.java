/* Stand-in for the Firebase SDK's common registrar (not served by a registry reached here). */
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** name made safe for a user agent: spaces and slashes become underscores. */
    public static String safeValue(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
