package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ads.config.AdsResponseHandler;
import ads.config.AppConstants;

import app.model.request.MasterRequest;
import app.model.response.EncryptedPayload;
import app.network.AdResponseListener;
import app.network.ApiCaller;

public class VersionResponseHandler implements AdResponseListener {


    public final EngineHandler state;

    public VersionResponseHandler(EngineHandler state) {
        this.state = state;
    }

    @Override
    public void onSuccess(Object result, int type, boolean isResultJson) {
        System.out.println("response version OK " + result);
        AdsResponseHandler handler = state.responseHandler;
        Context context = state.context;
        String response = result.toString();
        AdsResponseHandler.VersionUpdateCallback versionCallback = getVersionCallback();
        if (response != null) {
            // fromJson sits outside the try, so a malformed payload throws from onSuccess rather
            // than reaching the fallback.
            EncryptedPayload payload = handler.gson.fromJson(response, EncryptedPayload.class);
            System.out.println("parsing Version data encrypt " + payload.encryptedData);
            try {
                String decrypted = new String(handler.decryptor.decrypt(payload.encryptedData));
                System.out.println("parsing Version data decrypt value " + decrypted);
                handler.checkVersion(context, decrypted, versionCallback);
            } catch (Exception e) {
                System.out.println("exception version response " + e);
                // Fall back to the cached ads response, or the default one
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                preferences.edit();
                new AppConstants(context);
                handler.storeResponse(context, preferences.getString("_ads_response_3", new AppConstants(context).defaultResponse()));
            }
        } else {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit();
            new AppConstants(context);
            handler.storeResponse(context, preferences.getString("_ads_response_3", new AppConstants(context).defaultResponse()));
        }
    }

    @Override
    public void onFailure(String result, int type) {
        System.out.println("response version ERROR " + result);
        // "NA", in any case, means the referrer store holds no saved response. Then the default
        // ads config is stored instead.
        String masterConfigOLd = state.referrerStore.getSavedResponse();
        if (!masterConfigOLd.equalsIgnoreCase("NA")) {
            state.responseHandler.storeResponse(state.context, state.referrerStore.getSavedResponse());
        } else {
            state.responseHandler.storeResponse(state.context, state.adsConfig.defaultResponse());
        }
    }

    AdsResponseHandler.VersionUpdateCallback getVersionCallback() {
        // Each version check sends a fresh MasterRequest whose result goes to
        // MasterRequestHandler.
        AdsResponseHandler.VersionUpdateCallback versionUpdateCallback = new AdsResponseHandler.VersionUpdateCallback() {
            @Override
            public void onVersionCheck() {
                System.out.println("checking version flow domasterRequest");
                MasterRequest request = new MasterRequest();
                new ApiCaller(state.context, new MasterRequestHandler(state), 1).fetch(request);
            }
        };
        return versionUpdateCallback;
    }


}
