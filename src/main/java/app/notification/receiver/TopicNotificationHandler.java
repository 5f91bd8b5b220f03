/*
 * Handles an encrypted topic config response and shows the matching notification, using the same
 * steps as FirebaseNotificationHandler but created with a TopicAlarmReceiver. onSuccess reads the
 * response as JSON, decrypts the data field, then parses the plaintext as a ConfigResponse. A
 * status of "0" plus a known type chooses the handler that draws the notification with the stored
 * context.
 */
package app.notification.receiver;

import android.content.Context;

import com.google.gson.Gson;

import engine.app.receiver.TopicAlarmReceiver;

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

public class TopicNotificationHandler implements AdResponseListener {
    public final TopicAlarmReceiver receiver;

    public final Context context;

    /**
     * The stored context is the one passed to whichever type handler is chosen later.
     */
    public TopicNotificationHandler(TopicAlarmReceiver receiver, Context context) {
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


        // toString must yield the raw JSON of the encrypted envelope for the parse below to work.
        String data = o.toString();
        // The callback is called directly after decryption, on the same thread, and is not
        // registered anywhere.
        AdsResponseHandler.ConfigCallback callback = new AdsResponseHandler.ConfigCallback() {
            @Override
            public void onResult(String decryptedValue) {
                ConfigResponse response = new Gson().fromJson(decryptedValue, ConfigResponse.class);
                // Only a status of "0" goes on to handler selection; every other status is
                // ignored.
                if (response.status.equalsIgnoreCase("0")) {
                    String type = response.type;
                    if (type != null) {
                        NotificationHandler handler = null;
                        // Type names compare ignoring case; for example "Type2" picks
                        // Type2Handler, and an unknown name leaves handler null so nothing is
                        // shown.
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
            // One try block covers decryption, JSON parsing and showing the notification, so any
            // exception there is printed and the notification is skipped.
            try {
                byte[] decryptedData = decryptor.decrypt(requestEncrypt.encryptedData);
                // Decoded with the platform default charset.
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
