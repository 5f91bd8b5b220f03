/*
 * Shows a full-screen ad between a launch, exit or navigation step and the screen that follows,
 * choosing the route from the "full_ads_type" intent extra. onCreate reads the extras and calls
 * proceedWithoutAds when there is no network. Otherwise it compares AppConstants.appLaunchCount
 * with the counts in AppSettings to decide whether AdHandler shows a launch or exit ad. Each ad
 * path ends in a CompletionListener that finishes this screen and then opens DashboardActivity,
 * exits the app, or starts the class named by "activity_after_fullads". Before a launch or exit
 * decision, the class name is stored under "TransLaunch" in the default shared preferences.
 */
package com.ralrovo.duplicatecontact.engine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ProgressBar;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;

import androidx.appcompat.app.AppCompatActivity;
import app.ads.AdHandler;
import app.ads.callback.CompletionListener;
import ads.config.AppConstants;
import ads.config.AppSettings;
import ads.nativead.AdUtils;

public class TransLaunchFullAdsActivity extends AppCompatActivity
{


	    public AdHandler adHandler;
	    public String fullAdsType;
	    /**
	     * Class name to start after a navigation ad. It is read only when the type is
	     * "navigation", so it stays null for the other types.
	     */
	    public String activityAfterAds;
	    public static final int resultCode = 0;


		

	@Override
	public void onBackPressed()
	{
		// Back skips any pending ad decision and takes the same route as when there is no network.
		proceedWithoutAds();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trans_full_ads_activity);

		adHandler = AdHandler.getInstance();
		Intent intent = getIntent();
 		if (intent != null)
		{
			fullAdsType = intent.getStringExtra("full_ads_type");
			// A missing extra becomes "", so the equalsIgnoreCase calls below always have a
			// string; "" matches none of the branches.
			if (fullAdsType == null) fullAdsType = "";
			if (fullAdsType.equalsIgnoreCase("navigation")) 
			{
				activityAfterAds = intent.getStringExtra("activity_after_fullads");
				boolean isForceNext = intent.getBooleanExtra("is_Force", false);
			}
		}

		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		// With no network no ad is requested, and the screen moves straight on to the next step
		// for its type.
		if (!AdUtils.isNetworkAvailable(this))
		{
			proceedWithoutAds();
			
		} else {

			System.out.println(new StringBuilder("TransLaunchFullAdsActivity.onCreate...").append(fullAdsType).toString());

			if (fullAdsType.equalsIgnoreCase("Launch"))
			{
				AdHandler mCurrentWrapper = AdHandler.getInstance();
				// Runs after the ad closes or when no ad is due: it finishes this screen and opens
				// the dashboard through launchActivity, which carries the click extras over.
				CompletionListener mCompletionListener = new CompletionListener() {
					@Override
	    	    		public void onComplete() {
	    	    			finish();
							Log.d("AHandler","TransLaunchFullAdsActivity onClosedFullAds adclosed >>>>>> 00223");

	    	    			launchActivity(DashboardActivity.class);
	    	    		}

	    	    	};

				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			    SharedPreferences.Editor editor = preferences.edit();
			    // commit writes the value synchronously, before any ad is requested.
			    editor.putString("TransLaunch", getClass().getName());
			    editor.commit();

			    // show full ads when the counter matches one of the configured launch counts
			    if(AppSettings.launchRateList!=null && AppSettings.launchRateList.size()>0)
			    {
				    // The first configured count equal to the launch counter shows the ad and
				    // returns, so the repeat rule below is skipped. With counts 1 and 4 and a
				    // counter of 4, the second entry matches.
				    for(int i=0; i<AppSettings.launchRateList.size(); i++) 
				    {
				    	int launchFull = AdUtils.parseInt(AppSettings.launchRateList.get(i).launchFull);
				    	System.out.println(new StringBuilder("handle launch trans fullads  ").append(AppConstants.appLaunchCount).append(" ").append(launchFull).toString());
						if (AppConstants.appLaunchCount == launchFull) 
						{
							System.out.println("handle launch trans fullads non repeat..");	
					    	// open ads
							mCurrentWrapper.showLaunchAd(this,mCompletionListener);					
							return;
						}
				    }
			    }

				// repeat fullads based on prompt repeat value of ad display

				System.out.println(new StringBuilder("handle launch trans prompt repease ").append(AppConstants.appLaunchCount).append(" ").append(AppSettings.launchFullAdsRepeat).toString());
			    // Repeat rule: an ad shows when the counter is a multiple of the launchFullAdsRepeat
			    // value. With 3, counters 3, 6 and 9 show it. A null or empty value skips to the
			    // listener.
			    if (AppSettings.launchFullAdsRepeat != null && !AppSettings.launchFullAdsRepeat.equalsIgnoreCase("")
			    		&& AdUtils.parseInt(AppSettings.launchFullAdsRepeat) > 0 && AppConstants.appLaunchCount%AdUtils.parseInt(AppSettings.launchFullAdsRepeat)==0) 
			    {
				    System.out.println("handle launch trans fullads repeat..");	
				    mCurrentWrapper.showLaunchAd(this,mCompletionListener);
			    } else {
				    // No rule matched, so the listener runs at once and the dashboard opens
				    // without an ad.
				    mCompletionListener.onComplete();
			    }

			} else if (fullAdsType.equalsIgnoreCase("Exit")) {

				AdHandler mCurrentWrapper = AdHandler.getInstance();
	    	    		// Runs after the exit ad closes or when none is due: it finishes this
	    	    		// screen and hands off to AdHandler.exitApp.
	    	    		CompletionListener mCompletionListener = new CompletionListener() {
	    	    	        @Override
	    	    	        public void onComplete() {
							Log.d("AHandler","TransLaunchFullAdsActivity onClosedFullAds adclosed on exit >>>>>> 00223..");

	    	    	            finish();
	    	    	            AdHandler.getInstance().exitApp(TransLaunchFullAdsActivity.this);
	    	    	        }

	    	    		};

					SharedPreferences preferences = PreferenceManager.
					getDefaultSharedPreferences(this);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("TransLaunch", getClass().getName());
					editor.commit();
				    // show full ads when the counter matches one of the configured ad counts
				    if(AppSettings.adRateList!=null && AppSettings.adRateList.size()>0)
				    {
					    for (int i=0; i<AppSettings.adRateList.size(); i++) 
					    {
					    	int fullcount = AdUtils.parseInt(AppSettings.adRateList.get(i).full);
					    	System.out.println(new StringBuilder("handle exit trans fullads. ").append(AppConstants.appLaunchCount).append(" ").append(fullcount).toString());
							// A match ends the method here whatever exitAdKey holds, so the repeat
							// rule is not checked; without the exit ad the app exits at once.
							if (AppConstants.appLaunchCount == fullcount) 
							{
								// open ads
								System.out.println("handle exit trans fullads inside 3 fullads");
								// The check is case-sensitive, so only the exact text "true" shows
								// the exit ad; any other value runs the listener at once.
								if (AppSettings.exitAdKey.equals("true")) 
								{
									mCurrentWrapper.showExitAd(this,mCompletionListener);
								} else {
									mCompletionListener.onComplete();
								}
								return;
							}
					    }	
				    }

				    // repeat fullads based on prompt repeat value of ad display
				    System.out.println(new StringBuilder("handle exit trans fullads repeat check ").append(AppConstants.appLaunchCount).append(" ").append(AppSettings.exitFullAdsRepeat).toString());

				    // Repeat rule for exit: the counter is a multiple of exitFullAdsRepeat. With 5,
				    // counters 5 and 10 qualify.
				    if (AppSettings.exitFullAdsRepeat != null && !AppSettings.exitFullAdsRepeat.equalsIgnoreCase("")) 
				    {
				    	// The "> 0" test comes first, so a zero repeat value never reaches the
				    	// modulo and cannot divide by zero.
				    	if(AdUtils.parseInt(AppSettings.exitFullAdsRepeat) > 0 && AppConstants.appLaunchCount%AdUtils.parseInt(AppSettings.exitFullAdsRepeat)==0)
					    {
				    		System.out.println(new StringBuilder("handle exit trans fullads inside 13 fullads ").append(AppSettings.exitAdKey).toString());
				    		// When exitAdKey is not "true", control falls through to the listener
				    		// below and the app exits without an ad.
				    		if (AppSettings.exitAdKey.equals("true")) 
							{
								mCurrentWrapper.showExitAd(this,mCompletionListener);
								return;
							}
					    }
				    }	

				    // Reached when no configured count matched and the repeat rule did not show an
				    // ad.
				    mCompletionListener.onComplete();


			} else if (fullAdsType.equalsIgnoreCase("navigation")) {
				// The navigation ad, then the activity named by activity_after_fullads.
				adHandler.showFull(this, AppSettings.fullAdList, adHandler.fullAds, new CompletionListener() {
					@Override
					public void onComplete() {
						// After the navigation ad, proceedWithoutAds starts the target class and
						// finishes this screen.
						proceedWithoutAds();
					}
				});
			}
			
		}


	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
	    System.out.println("TransLaunchFullAdsActivityOn Destroy called");
	}

	/**
	 * Used when there is no network or back is pressed, and after the navigation ad. "navigation"
	 * opens the activity named by activity_after_fullads.
	 */
	public final void proceedWithoutAds()
	{
		System.out.println(new StringBuilder("TransLaunchFullAdsActivity.isNetworkConnected..").append(fullAdsType).append("  ").toString());
		// takeAction Without ads 		
		if(fullAdsType.equalsIgnoreCase("Launch"))
		{				
			launchActivity(DashboardActivity.class);
		}else if(fullAdsType.equalsIgnoreCase("Exit"))
		{
			AdHandler.getInstance().exitApp(this);

		} else if (fullAdsType.equalsIgnoreCase("navigation")) 
		{
			// With no target class, the method only finishes this screen.
			if (activityAfterAds != null) {
				// setClassName with a Context resolves the class inside this app's own package.
				startActivity(new Intent().setClassName(this, activityAfterAds));
			}
		}	
		
		// Runs for every type, after the next screen is started, so this screen never stays in the
		// back stack.
		finish();
	}

	/**
	 * Forwards "click_type" and "click_value" to the target only when both extras are present, and
	 * then also tags the target with "full_ads_type" set to "Launch". If building or starting that
	 * intent throws, the target is started plainly, without the extras.
	 */
	public final void launchActivity(Class<?> activity)
	{
		Intent intent = getIntent();

		String strType = intent.getStringExtra("click_type");
		String strValue = intent.getStringExtra("click_value");
		
		System.out.println("SplashActivityV3.appLaunch 00 "+strType+" "+strValue);

		try {
			if( strType!=null && strValue!=null) {

				System.out.println("SplashActivityV3.appLaunch 01 ");
                Intent i = new Intent(this, activity).putExtra("click_type", strType).putExtra("click_value", strValue).putExtra("full_ads_type", "Launch");
				startActivity(i);
			}else{
				System.out.println("SplashActivityV3.appLaunch 02 ");
				startActivity(new Intent(this, activity));
			}
		}catch (Exception e){
			System.out.println("SplashActivityV3.appLaunch 03 ");
			startActivity(new Intent(this, activity));
		}
	}





}
