/*
 * Runs the engine's startup and topic work. When startEngine is called with true, it sends a
 * version request and may connect the install-referrer client, whose InstallReferrerListener
 * stores the referrer and then calls requestReferral. When called with false, it loads the cached
 * master ads response instead. subscribeTopics posts a topic list, decrypts the reply and may
 * schedule an onboarding alarm. The prefs editor, appVersion and the two topic lists are public
 * and shared with the listener classes in this package.
 */
package app.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.gson.Gson;

import engine.app.receiver.TopicAlarmReceiver;

import java.util.ArrayList;

import ads.config.AdsPreferences;
import ads.config.AdsResponseHandler;
import ads.config.AppConstants;
import app.ads.crypto.Decryptor;
import app.model.request.EncryptedPayload;
import ads.nativead.AdUtils;
import app.ads.network.AdResponseListener;
import app.ads.network.ApiCaller;
import app.ads.push.PrefsStore;
import app.ads.push.TopicResponse;

public class EngineHandler {
	public Context context;
	public AdsPreferences masterStore;
	public PrefsStore prefs;
	public InstallReferrerClient referrerClient;
	public AdsResponseHandler responseHandler;
	public AppConstants adsConfig;
	public ArrayList<String> subscribedTopics;
	public ArrayList<String> topicsToSubscribe;
	public String appVersion;

	/**
	 * The referrer client is built only after the null check, but the stores and
	 * AdsResponseHandler above receive the context before it is checked.
	 */
	public EngineHandler(Context context) {
		masterStore = new AdsPreferences(context);
		responseHandler = new AdsResponseHandler();
		adsConfig = new AppConstants(context);
		prefs = new PrefsStore(context);
		this.context = context;
		if (this.context == null) {
			throw new IllegalArgumentException("Please provide a valid Context.");
		}

		referrerClient = InstallReferrerClient.newBuilder(context).build();
	}

	/**
	 * With true, this does network work: a version request plus the referrer lookup. With false,
	 * it only reads the cache.
	 */
	public void startEngine(boolean isCreate) {
		if (isCreate) {
			EncryptedPayload payload = new EncryptedPayload();
			ApiCaller responseApi = new ApiCaller(context, new VersionResponseHandler(this), ApiCaller.TYPE_VERSION);
			// Each request here and below is sent only when the caller's canRequest returns true.
			if (responseApi.canRequest()) {
				responseApi.requester.sendRequest(responseApi.versionUrl, payload, responseApi.requestType, "NA", "NA");
			}

			System.out.println("EngineHandler New InstallReferrer " + prefs.isReferralRegistered() + "  " + prefs.getReferrerId());
			// "NA" marks that no referrer is stored. The referrer connection opens only when
			// nothing is registered and no id is stored yet, and the rest of the flow continues in
			// InstallReferrerListener.
			if (!prefs.isReferralRegistered() && prefs.getReferrerId().equalsIgnoreCase("NA")) {
				referrerClient.startConnection(new InstallReferrerListener(this));
			}
		} else {
			// load master response from cache
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			preferences.edit();
			new AppConstants(context);
			// Reads "_ads_response_3" from the default preferences and falls back to AppConstants'
			// default response when the key is absent.
			System.out.println("get pref data " + preferences.getString("_ads_response_3", new AppConstants(context).getDefaultResponse()));
			AdsResponseHandler cacheHandler = new AdsResponseHandler();
			SharedPreferences cachePreferences = PreferenceManager.getDefaultSharedPreferences(context);
			cachePreferences.edit();
			new AppConstants(context);
			// Passes the cached or default response to saveMasterResponse, the same call
			// MasterResponseListener makes with its fallback on failure.
			cacheHandler.saveMasterResponse(context, cachePreferences.getString("_ads_response_3", new AppConstants(context).getDefaultResponse()));
		}
	}

	/**
	 * Called by InstallReferrerListener after it stores the referrer id. It sends the referral
	 * request only when the referral is not yet registered and the stored id is not "NA".
	 */
	public static void requestReferral(EngineHandler engineHandler) {
		if (!engineHandler.prefs.isReferralRegistered()) {
			if (!engineHandler.prefs.getReferrerId().equalsIgnoreCase("NA")) {
				EncryptedPayload payload = new EncryptedPayload();
				ApiCaller referralRequester = new ApiCaller(engineHandler.context, new ReferralResponseListener(engineHandler),
						ApiCaller.TYPE_REFERRAL);
				if (referralRequester.canRequest()) {
					referralRequester.requester.sendRequest(referralRequester.referralUrl, payload, referralRequester.requestType, "NA", "NA");
				}
			}
		}
	}

	/**
	 * Called from TopicCreateListener with topicsToSubscribe and from TopicSubscribeListener with
	 * subscribedTopics.
	 */
	public final void subscribeTopics(final ArrayList<String> topics) {
		EncryptedPayload payload = new EncryptedPayload();
		ApiCaller caller = new ApiCaller(context, new AdResponseListener() {
			@Override
			public void onFailure(String msg, int type) {
				System.out.println("response FCM topic Failed receiver " + msg);
				// A failed request records "_register_all_topics" as false.
				prefs.editor.putBoolean("_register_all_topics", false);
				prefs.editor.commit();
			}

			@Override
			public void onSuccess(Object data, int type, boolean isFromCache) {
				System.out.println("response FCM topic " + data);
				Gson gson = new Gson();
				Decryptor decryptor = new Decryptor();
				String msg = data.toString();
				AdsResponseHandler.ConfigCallback configCallback = new AdsResponseHandler.ConfigCallback() {
					@Override
					public void onResult(final String responseData) {
						TopicResponse topicResponse = new Gson().fromJson(responseData, TopicResponse.class);
						// The decrypted JSON must carry status "0" for the registration flag and
						// topic app version to be written.
						if (topicResponse.status.equalsIgnoreCase("0")) {
							prefs.editor.putBoolean("_register_all_topics", true);
							prefs.editor.commit();
							prefs.editor.putString("key_topic_app_ver", appVersion);
							prefs.editor.commit();
							if(topicResponse.topicInfo != null) {
								try {
									String value = topicResponse.topicInfo.value;
									// The value is split on '#' into onboard id, enabled flag and
									// delay. For example, "42#yes#3600" stores id "42" and
									// schedules with a delay of 3600. Fewer than three parts or a
									// non-numeric delay throws, and the catch below swallows it.
									if (value != null && value.contains("#")) {
										String[] arr = topicResponse.topicInfo.value.split("#");
										String onboardId = arr[0];
										String enabled = arr[1];
										String delay = arr[2];
										if(enabled != null && enabled.equalsIgnoreCase("yes")) {// onboarding notification enabled
											prefs.editor.putString("key_onboard_noti_id", onboardId);
											prefs.editor.commit();
											scheduleTopicAlarm(context, Integer.parseInt(delay));
										}
									}
								}catch (Exception e){
									e.printStackTrace();
								}
							}
						}
					}
				};

				if (msg != null) {
					// The reply is an EncryptedPayload JSON whose encryptedData is decrypted and
					// handed to the callback. A decrypt or parse error is only logged and leaves
					// the stored flags unchanged.
					EncryptedPayload p = gson.fromJson(msg, EncryptedPayload.class);
					System.out.println("parsing FCMTopicData data encrypt " + p.encryptedData);
					try {
						String responseData = new String(decryptor.decrypt(p.encryptedData));
						System.out.println("parsing FCMTopicData data decrypt value " + responseData);
						configCallback.onResult(responseData);

					}
					catch (Exception e) {
						System.out.println("parsing FCMTopicData Exception  " + e.getMessage());
					}
				}
			}
		}, ApiCaller.TYPE_TOPICS);
		// The topic list is attached to the requester before the request is sent.
		caller.requester.topics = topics;
		if (caller.canRequest()) {
			caller.requester.sendRequest(caller.topicUrl, payload, caller.requestType, "NA", "NA");
		}
	}

	public final void scheduleTopicAlarm(Context context, int delay) {
		// The delay is first passed through AdUtils.getRandomDelay, and the result is stored and
		// then added to currentTimeMillis, so it is used as milliseconds.
		delay = AdUtils.getRandomDelay(delay);
		prefs.editor.putInt("key_fcm_random_onboard", delay);
		prefs.editor.commit();
		System.out.println("response FCM topic setFCMAlarm " + delay);
		Intent intent = new Intent(context, TopicAlarmReceiver.class);

		// A fixed request code of 1 means every call yields the same PendingIntent, so a new alarm
		// replaces any earlier one. FLAG_IMMUTABLE is required for PendingIntents on Android 12
		// and later.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (alarmManager != null) {
			// setExactAndAllowWhileIdle exists from API 23 and can fire during Doze. Older devices
			// use setExact. RTC does not wake a sleeping device.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis() + delay, pendingIntent);
			} else {
				alarmManager.setExact(AlarmManager.RTC, System.currentTimeMillis() + delay, pendingIntent);
			}
		}
	}
}
