/*
 * Receives the GCM registration result. A failure clears the GCM-registered flag, and a success
 * passes the raw response text to AdsResponseHandler.saveGcmResponse.
 */
package app.ads;

import app.ads.network.AdResponseListener;

public class GcmResponseListener implements AdResponseListener {
	public final EngineHandler engineHandler;

	public GcmResponseListener(EngineHandler engineHandler) {
		this.engineHandler = engineHandler;
	}

	@Override
	public void onFailure(String msg, int type) {
		System.out.println("response GCM Failed receiver " + msg);
		engineHandler.prefs.setGcmRegistered(false);
	}

	@Override
	public void onSuccess(Object data, int type, boolean isFromCache) {
		engineHandler.responseHandler.saveGcmResponse(engineHandler.context, data.toString());
	}
}
