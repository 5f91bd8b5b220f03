/*
 * Receives the master config reply for a request started from the messaging service. On success
 * the reply text is saved as the master response through the service's response handler, using the
 * context given at construction. On failure the stored ads response is saved again, or the
 * AppConstants default when the store returns "NA" in any case, so a config is applied even
 * without a network reply.
 */
package app.push;

import android.content.Context;

import ads.config.AppConstants;

import app.ads.network.AdResponseListener;

import engine.app.MyFirebaseMessagingService;

public class MasterResponseHandler implements AdResponseListener {

    public final MyFirebaseMessagingService service;
    public final Context context;

    public MasterResponseHandler(MyFirebaseMessagingService service,  Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result, int type, boolean isResultJson) {
        System.out.println("response master OK from firebase " + result.toString() + " :" + type);
        service.responseHandler.saveMasterResponse(context, result.toString());
    }

    @Override
    public void onFailure(String result, int resType) {
        System.out.println("response master Failed  from firebase " + result + " :type " + resType);
        String savedMasterConfig = service.masterStore.getAdsResponse();
        // getAdsResponse() gives the built-in default when no response was saved ("NA", in any
        // case, also counts as none), so some config is applied either way.
        if (!savedMasterConfig.equalsIgnoreCase("NA")) {
            service.responseHandler.saveMasterResponse(context, service.masterStore.getAdsResponse());
        } else {
            AppConstants noAds = new AppConstants(context);
            service.responseHandler.saveMasterResponse(context, noAds.getDefaultResponse());
        }
    }
}
