// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase is not served
// here). On its first creation it hands the app the token FirebaseMessaging made (kept in its own
// preferences file, so it is handed once); each MESSAGING_EVENT start command becomes a
// RemoteMessage for onMessageReceived. A push is sent by starting the service with that action and
// string extras.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = getSharedPreferences("firebase_messaging_standin", MODE_PRIVATE);
        String stored = prefs.getString("token", null);
        if (stored == null) {
            String token = FirebaseMessaging.getInstance().currentToken();
            prefs.edit().putString("token", token).commit();
            onNewToken(token);
        } else {
            FirebaseMessaging.getInstance().setToken(stored);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
