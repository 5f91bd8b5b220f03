/*
 * Saves the master ads response. On success the fresh data is saved. On failure it falls back
 * first to the stored response, then to AppConstants' default.
 */
package app.ads;

import app.ads.network.AdResponseListener;

public class MasterResponseListener implements AdResponseListener {
	public final EngineHandler engineHandler;

	public MasterResponseListener(EngineHandler engineHandler) {
		this.engineHandler = engineHandler;
	}

	@Override
	public void onFailure(String msg, int type) {
		System.out.println("response master Failed " + msg + " :type " + type);
		// "NA" means nothing is stored. Any other stored value is reused, and only "NA" leads to
		// the built-in default.
		if (!engineHandler.masterStore.getAdsResponse().equalsIgnoreCase("NA"))
			engineHandler.responseHandler.saveMasterResponse(engineHandler.context, engineHandler.masterStore.getAdsResponse());
		else
			engineHandler.responseHandler.saveMasterResponse(engineHandler.context, engineHandler.adsConfig.getDefaultResponse());
	}

	@Override
	public void onSuccess(Object data, int type, boolean isFromCache) {
		System.out.println("response master OK " + data.toString() + " :" + type);
		System.out.println("response master OK long " + data.toString().length());
		engineHandler.responseHandler.saveMasterResponse(engineHandler.context, data.toString());
	}
}
