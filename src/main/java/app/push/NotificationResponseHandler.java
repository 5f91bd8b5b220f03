/*
 * Handles a notification config reply fetched by the messaging service. The reply is parsed as
 * JSON holding an encrypted field, decrypted, and the plain JSON goes to a local callback that
 * reads it as a ConfigResponse. When the status is "0", the type "master_update" starts a master
 * config request answered by MasterResponseHandler, and types "type1" to "type5" each pick a
 * handler that shows a notification built from the parsed response. A failed request is only
 * logged.
 */
package app.push;

import android.content.Context;

import ads.config.AdsResponseHandler;

import app.ads.crypto.Decryptor;
import app.model.request.MasterRequest;
import app.model.request.EncryptedPayload;
import app.ads.network.AdResponseListener;
import app.ads.network.ApiCaller;
import app.notify.NotificationHandler;
import app.notify.Type1Handler;
import app.notify.Type2Handler;
import app.notify.Type3Handler;
import app.notify.Type4Handler;
import app.notify.Type5Handler;
import app.notify.model.ConfigResponse;

import com.google.gson.Gson;

import engine.app.MyFirebaseMessagingService;

public class NotificationResponseHandler implements AdResponseListener {

    public final MyFirebaseMessagingService service;


    public NotificationResponseHandler(MyFirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object result, int type, boolean isResultJson) {
        Gson gson = new Gson();
        Decryptor decryptor = new Decryptor();
        String configResponse = null;
        String encryptedResponse = result.toString();
        AdsResponseHandler.ConfigCallback configCallback = new AdsResponseHandler.ConfigCallback() {
            @Override
            public void onResult(String value) {
                ConfigResponse response = new Gson().fromJson(value, ConfigResponse.class);
                // Only a status of "0", compared ignoring case, is acted on. A null status throws
                // NullPointerException, which reaches the catch below because onResult runs inside
                // that try.
                if (response.status.equalsIgnoreCase("0")) {
                    String notificationType = response.type;
                    if (notificationType != null) {
                        if (notificationType.equalsIgnoreCase("master_update")) {
                            MasterRequest request = new MasterRequest();
                            // The service serves as both the context and the context argument of
                            // MasterResponseHandler, so its reply is saved through the same
                            // service.
                            new ApiCaller(service, new MasterResponseHandler(service, service), 1).fetch(request);
                        } else {
                            Context applicationContext = service.getApplicationContext();
                            NotificationHandler handler = null;
                            // Type names compare ignoring case, so "TYPE2" also selects
                            // Type2Handler.
                            if (response.type.equalsIgnoreCase("type1")) {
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
                            // Unknown notification types are ignored
                            if (handler != null) {
                                handler.showNotification(applicationContext, response);
                            }
                        }
                    }
                }
            }
        };
        if (encryptedResponse != null) {
            try {
            EncryptedPayload payload = gson.fromJson(encryptedResponse, EncryptedPayload.class);
            System.out.println("parsing Notification data encrypt " + payload.encryptedData);
                // The decrypted bytes are decoded with the platform default charset before being
                // handed to the callback.
                configResponse = new String(decryptor.decrypt(payload.encryptedData));
                System.out.println("parsing Notification data decrypt value " + configResponse);
                configCallback.onResult(configResponse);
            } catch (Exception e) {
                // Parse, decrypt and handler errors are printed and the notification is dropped;
                // nothing is retried.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String result, int type) {
        System.out.println("response on notification ERROR " + result);
    }

}
