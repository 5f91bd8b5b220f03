/*
 * Handles the referral request reply. A failure marks the referral unregistered. A success parses
 * an EncryptedPayload from the JSON text, decrypts it with the handler's decryptor and passes the
 * plaintext to handleReferralResponse.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ads.config.AdsResponseHandler;
import app.model.request.EncryptedPayload;
import app.ads.network.AdResponseListener;

public class ReferralResponseListener implements AdResponseListener {
	public final EngineHandler engineHandler;

	public ReferralResponseListener(EngineHandler engineHandler) {
		this.engineHandler = engineHandler;
	}

	@Override
	public void onFailure(String msg, int type) {
		System.out.println("response referal Failed app launch 1 " + msg);
		engineHandler.prefs.setReferralRegistered(false);
	}

	@Override
	public void onSuccess(Object data, int type, boolean isFromCache) {
		System.out.println("response referal success ");
		AdsResponseHandler responseHandler = engineHandler.responseHandler;
		Context context = engineHandler.context;
		String msg = data.toString();
		if (msg != null) {
			// Uses the Gson instance and decryptor owned by the engine's shared
			// AdsResponseHandler.
			EncryptedPayload payload = responseHandler.gson.fromJson(msg, EncryptedPayload.class);
			System.out.println("parsing FCM data encrypt " + payload.encryptedData);
			try {
				String responseData = new String(responseHandler.decryptor.decrypt(payload.encryptedData));
				System.out.println("parsing FCM data decrypt value " + responseData);
				responseHandler.handleReferralResponse(context, responseData);
			}
			catch (Exception e) {
				// A decrypt or handling error writes "_referal_register_3" as false straight into
				// the default SharedPreferences.
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
				editor.putBoolean("_referal_register_3", false);
				editor.commit();
			}
		}
	}
}
