/*
 * Turns an encrypted config response into a notification on screen. onSuccess parses the response
 * text as an EncryptedPayload, decrypts its data field with Decryptor, and hands the plaintext to
 * a local callback that parses it as a ConfigResponse. When the status is "0", the type string
 * chooses one of five NotificationHandler implementations, ignoring case, and that handler shows
 * the notification using the stored context. Failures are only printed.
 */
package app.notification.receiver;

import android.content.Context;

import com.google.gson.Gson;

import engine.app.receiver.FirebaseAlarmReceiver;

import app.notify.model.ConfigResponse;
import app.notify.NotificationHandler;
import app.notify.Type1Handler;
import app.notify.Type2Handler;
import app.notify.Type3Handler;
import app.notify.Type4Handler;
import app.notify.Type5Handler;
import ads.config.AdsResponseHandler;
import app.model.request.EncryptedPayload;
import app.ads.network.AdResponseListener;
import app.ads.crypto.Decryptor;

public class FirebaseNotificationHandler implements AdResponseListener {
    public final FirebaseAlarmReceiver receiver;

    public final Context context;

    /**
     * The context passed here is the one every type handler later receives to build its
     * notification.
     */
    public FirebaseNotificationHandler(FirebaseAlarmReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onFailure(String error, int id) {

        String debuggingMessage = "response on notification ERROR " + error;
        System.out.println(debuggingMessage);
    }

    @Override
    public void onSuccess(Object o, int id, boolean isLocal) {
        Gson gson = new Gson();
        Decryptor decryptor = new Decryptor();


        // The response object is read through toString, so it must render as the JSON text of the
        // payload.
        String data = o.toString();
        // Built before decryption so the plaintext is routed through ConfigCallback. It is called
        // directly, so it runs on the same thread as onSuccess.
        AdsResponseHandler.ConfigCallback callback = new AdsResponseHandler.ConfigCallback() {
            @Override
            public void onResult(String decryptedValue) {
                ConfigResponse response = new Gson().fromJson(decryptedValue, ConfigResponse.class);
                // Any status other than "0" drops the response without a notification.
                if (response.status.equalsIgnoreCase("0")) {
                    String type = response.type;
                    if (type != null) {
                        NotificationHandler handler = null;
                        // Matching ignores case, so "TYPE3" selects Type3Handler; any other value,
                        // such as "type6", leaves handler null.
                        if (type.equalsIgnoreCase("type1")) {
                            handler = new Type1Handler();
                        } else if (response.type.equalsIgnoreCase("type2")) {
                            handler = new Type2Handler();
                        } else if (response.type.equalsIgnoreCase("type3")) {
                            handler = new Type3Handler();
                        } else if (response.type.equalsIgnoreCase("type4")) {
                            handler = new Type4Handler();
                        } else if (response.type.equalsIgnoreCase("type5")) {
                            handler = new Type5Handler();
                        }
                        // unknown notification types are ignored
                        if (handler != null) {
                            handler.showNotification(context, response);
                        }
                    }
                }
            }
        };


        if (data != null) {
            EncryptedPayload requestEncrypt = gson.fromJson(data, EncryptedPayload.class);
            String encryptLog = "parsing Notification data encrypt " + requestEncrypt.encryptedData;
            System.out.println(encryptLog);
            // Decryption, parsing and display share one try block. An exception from any of them
            // is only printed, and no notification is shown.
            try {
                byte[] decryptedData = decryptor.decrypt(requestEncrypt.encryptedData);
                // new String converts the decrypted bytes using the platform default charset.
                String requestDecrypted = new String(decryptedData);
                String decryptLog = "parsing Notification data decrypt value " + requestDecrypted;
                System.out.println(decryptLog);
                callback.onResult(requestDecrypted);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }


}
