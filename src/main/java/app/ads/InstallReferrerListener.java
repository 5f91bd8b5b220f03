/*
 * Handles the install-referrer connection started by EngineHandler.startEngine. On OK it reads the
 * referrer details, commits the referrer string under "key_referrerId_3", calls
 * EngineHandler.requestReferral and closes the connection. The other response codes are only
 * logged.
 */
package app.ads;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class InstallReferrerListener implements InstallReferrerStateListener {
	public final EngineHandler engineHandler;

	public InstallReferrerListener(EngineHandler engineHandler) {
		this.engineHandler = engineHandler;
	}

	@Override
	public void onInstallReferrerSetupFinished(int responseCode) {
		switch (responseCode) {
		case InstallReferrerClient.InstallReferrerResponse.OK:
			try {
				// Connection established
				ReferrerDetails response = engineHandler.referrerClient.getInstallReferrer();
				String referrerId = response.getInstallReferrer();
				long referrerClickTime = response.getReferrerClickTimestampSeconds();
				long appInstallTime = response.getInstallBeginTimestampSeconds();
				boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
				System.out.println("EngineHandler New InstallReferrer response ok.. " + referrerId + "  " + referrerClickTime + "  " + appInstallTime + "  " + instantExperienceLaunched + "  " + engineHandler.prefs.isReferralRegistered() + "  " + engineHandler.prefs.getReferrerId());
				engineHandler.prefs.editor.putString("key_referrerId_3", referrerId);
				engineHandler.prefs.editor.commit();
				// The referral request is issued only after the referrer id has been committed.
				EngineHandler.requestReferral(engineHandler);
				// close connection
				engineHandler.referrerClient.endConnection();
			}
			catch (Exception e) {
				// Resets the id to "NA" and marks the referral unregistered. These are the exact
				// conditions startEngine(true) checks, so the next such call reconnects.
				engineHandler.prefs.editor.putString("key_referrerId_3", "NA");
				engineHandler.prefs.editor.commit();
				engineHandler.prefs.setReferralRegistered(false);
				engineHandler.referrerClient.endConnection();
			}
			break;
		// These codes are only logged. No retry is made and endConnection is not called for them.
		case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
			System.out.println("EngineHandler New InstallReferrer Response.FEATURE_NOT_SUPPORTED");
			// API version not available on this device.
			break;
		case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
			// Connection couldn't be established.
			System.out.println("EngineHandler New InstallReferrer Response.SERVICE_UNAVAILABLE");
			break;
		case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
			System.out.println("EngineHandler New InstallReferrer Response.SERVICE_DISCONNECTED");
			break;
		case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
			System.out.println("EngineHandler New InstallReferrer Response.DEVELOPER_ERROR");
			break;
		}
	}

	@Override
	public void onInstallReferrerServiceDisconnected() {
		System.out.println("EngineHandler.onInstallReferrerServiceDisconnected ");
	}
}
