/*
 * Handles the reply to the push registration request from the messaging service: success saves the
 * reply text through the service's response handler, and failure clears the registered flag in
 * gcmStore.
 */
package app.push;

import app.ads.network.AdResponseListener;

import engine.app.MyFirebaseMessagingService;

public class GcmResponseHandler implements AdResponseListener {

    public final MyFirebaseMessagingService service;
    public GcmResponseHandler(MyFirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object result, int type, boolean isResultJson) {
        service.responseHandler.saveGcmResponse(service.getApplicationContext(), result.toString());

    }

    @Override
    public void onFailure(String result, int type) {
        System.out.println("response GCM Failed receiver " + result);
        service.gcmStore.setGcmRegistered(false);

    }


}
