/*
 * Handles the reply to a version check, reading context, response handler, store and default
 * config from the shared EngineHandler. On success the reply is read as JSON holding an encrypted
 * field, decrypted, and the plain text goes with a callback to the response handler's
 * checkVersion; that callback, when called, starts a master config request answered by
 * MasterResponseListener. When parsing or decryption fails, or the request itself fails, a stored
 * or default ads response is saved as the master response instead, so some config is always
 * applied.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ads.config.AdsResponseHandler;
import ads.config.AppConstants;

import app.model.request.MasterRequest;
import app.model.request.EncryptedPayload;
import app.ads.network.AdResponseListener;
import app.ads.network.ApiCaller;

public class VersionResponseHandler implements AdResponseListener {


    public final EngineHandler engineHandler;

    public VersionResponseHandler(EngineHandler engineHandler) {
        this.engineHandler = engineHandler;
    }

    @Override
    public void onSuccess(Object result, int type, boolean isResultJson) {
        System.out.println("response version OK " + result);
        AdsResponseHandler handler = engineHandler.responseHandler;
        Context context = engineHandler.context;
        String response = result.toString();
        // The callback is built before parsing but only reaches checkVersion when decryption
        // succeeds.
        AdsResponseHandler.VersionUpdateCallback versionCallback = getVersionCallback();
        if (response != null) {
            // A malformed or empty payload also reaches the fallback.
            try {
            EncryptedPayload payload = handler.gson.fromJson(response, EncryptedPayload.class);
            System.out.println("parsing Version data encrypt " + payload.encryptedData);
                // new String(byte[]) decodes the decrypted bytes with the platform default
                // charset.
                String decrypted = new String(handler.decryptor.decrypt(payload.encryptedData));
                System.out.println("parsing Version data decrypt value " + decrypted);
                handler.checkVersion(context, decrypted, versionCallback);
            } catch (Exception e) {
                System.out.println("exception version response " + e);
                // Fall back to the cached ads response, or the default one
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                preferences.edit();
                new AppConstants(context);
                // Reads the "_ads_response_3" key from default shared preferences; when that key
                // is absent, the default response from AppConstants is saved instead.
                handler.saveMasterResponse(context, preferences.getString("_ads_response_3", new AppConstants(context).getDefaultResponse()));
            }
        } else {
            // Same fallback as the catch above, so every path that does not reach checkVersion
            // still saves a master response.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit();
            new AppConstants(context);
            handler.saveMasterResponse(context, preferences.getString("_ads_response_3", new AppConstants(context).getDefaultResponse()));
        }
    }

    @Override
    public void onFailure(String result, int type) {
        System.out.println("response version ERROR " + result);
        // The saved response is applied; getAdsResponse() already gives the default ads config
        // when none is saved, and "NA", in any case, also counts as none.
        String savedMasterConfig = engineHandler.masterStore.getAdsResponse();
        if (!savedMasterConfig.equalsIgnoreCase("NA")) {
            engineHandler.responseHandler.saveMasterResponse(engineHandler.context, engineHandler.masterStore.getAdsResponse());
        } else {
            engineHandler.responseHandler.saveMasterResponse(engineHandler.context, engineHandler.adsConfig.getDefaultResponse());
        }
    }

    AdsResponseHandler.VersionUpdateCallback getVersionCallback() {
        // Each version check sends a fresh MasterRequest whose result goes to
        // MasterResponseListener.
        AdsResponseHandler.VersionUpdateCallback versionUpdateCallback = new AdsResponseHandler.VersionUpdateCallback() {
            @Override
            public void onVersionCheck() {
                System.out.println("checking version flow domasterRequest");
                MasterRequest request = new MasterRequest();
                new ApiCaller(engineHandler.context, new MasterResponseListener(engineHandler), ApiCaller.TYPE_MASTER).fetch(request);
            }
        };
        return versionUpdateCallback;
    }


}
