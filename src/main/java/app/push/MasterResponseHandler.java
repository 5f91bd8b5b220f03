package app.push;

import android.content.Context;

import ads.config.AppConstants;

import app.network.AdResponseListener;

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
        service.responseHandler.storeResponse(context, result.toString());
    }

    @Override
    public void onFailure(String result, int resType) {
        System.out.println("response master Failed  from firebase " + result + " :type " + resType);
        String masterConfigOLd = service.masterStore.getSavedResponse();
        // "NA", in any case, means no response was saved. Then the built-in default response is
        // stored instead, so some config is stored either way.
        if (!masterConfigOLd.equalsIgnoreCase("NA")) {
            service.responseHandler.storeResponse(context, service.masterStore.getSavedResponse());
        } else {
            AppConstants noAds = new AppConstants(context);
            service.responseHandler.storeResponse(context, noAds.defaultResponse());
        }
    }
}
