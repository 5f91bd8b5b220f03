package engine.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import ads.config.AdsPreferences;
import ads.config.AdsResponseHandler;
import app.ads.network.ApiCaller;
import app.ads.push.PrefsStore;
import app.model.request.EncryptedPayload;
import app.push.GcmResponseHandler;
import app.push.NotificationResponseHandler;

/**
 * Push entry point. A new token is stored ("token_3", and "_real_gcm_id_3" until registered) and
 * registered with the engine server (type 2). A push's data ({"data": encrypted notification
 * config}) goes to NotificationResponseHandler: "master_update" refetches the master config,
 * "type1".."type5" show a notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public AdsResponseHandler responseHandler;
    public PrefsStore gcmStore;
    public AdsPreferences masterStore;

    @Override
    public void onCreate() {
        responseHandler = new AdsResponseHandler();
        gcmStore = new PrefsStore(this);
        masterStore = new AdsPreferences(this);
        super.onCreate();
    }

    @Override
    public void onNewToken(String token) {
        System.out.println("MyFirebaseMessagingService new token " + token);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("token_3", token);
        editor.putString("_real_gcm_id_3", token);
        editor.commit();
        ApiCaller caller = new ApiCaller(this, new GcmResponseHandler(this), ApiCaller.TYPE_GCM);
        caller.request.gcmId = token;
        caller.send(new EncryptedPayload());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        System.out.println("MyFirebaseMessagingService message " + remoteMessage.getData());
        new NotificationResponseHandler(this).onSuccess(new Gson().toJson(remoteMessage.getData()), ApiCaller.TYPE_NOTIFICATION, false);
    }
}
