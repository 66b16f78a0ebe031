/* Stand-in for the Firebase messaging service (its SDK is not served by a registry reached here). */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Ends the work on intent: the service stops. */
    public void finishTask(Intent intent) {
        stopSelf();
    }
}
