/*
 * Runs the main dashboard screen: a three-page ViewPager with custom tab headers, a sliding drawer
 * menu whose eight entries open settings, contact lists, rating, sharing, feedback and about
 * screens, and the prompt and ad logic tied to app launch and exit. onCreate starts an in-app
 * update query and passes launchCallback to its listeners; when that callback's onStop fires it
 * calls onAppLaunch. onAppLaunch shows at most one launch prompt, preloads full and exit ads, may
 * show an update dialog, re-registers for push, and refreshes messaging topics. onBackPressed
 * closes the drawer if it is open; otherwise it applies matching exit rules and then finishes,
 * opens an exit ad screen or shows an exit prompt. The companion constants are the drawer
 * positions, and createMenuItem, the adapter list and onItemClick all rely on them.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity

import com.google.firebase.analytics.FirebaseAnalytics
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import android.text.Html
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.ralrovo.duplicatecontact.R
import app.ads.ExitAdsHelper as ExitAdHelper
import com.ralrovo.duplicatecontact.engine.TransLaunchFullAdsActivity
import app.net.result.ErrorDetails
import com.ralrovo.duplicatecontact.model.data.local.Contact
import app.scan.state.AppUtils
import app.scan.adapter.listener.DashboardCardProgressListener
import app.scan.adapter.listener.DashboardDragListener
import app.scan.adapter.listener.DashboardTabListener
import app.scan.state.ItemViewHolder
import app.scan.base.BaseActivity
import app.contacts.callback.listeners.ContactsLoadCallback
import app.contact.adapter.DrawerOptionAdapter
import app.contact.adapter.MultiTypeAdapter
import app.contact.adapter.ThreePagePagerAdapter
import app.merge.viewmodel.NumberResultViewModel
import app.merge.viewmodel.ViewModelFactory
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder

import app.ads.network.ApiCaller
import ads.config.AppConstants
import ads.config.AppSettings
import app.ads.AdHandler as AHandler
import app.ads.EngineHandler
import app.ads.GcmResponseListener
import app.ads.ClickIntentHandler as Launcher
import engine.app.handler.RateHelper
import app.ads.TopicCreateListener
import app.ads.TopicSubscribeListener
import app.ads.TopicUnsubscribeListener
import ads.nativead.AdUtils
import app.inapp.InAppUpdateManager
import app.inapp.UpdateFailureListener
import app.inapp.UpdateSuccessListener
import app.inapp.InstallStateListener
import app.inapp.FlexibleUpdateListener
import app.ads.callback.LifecycleCallback
import app.ads.model.AdState
import app.model.request.EncryptedPayload
import app.ads.network.util.DeviceUtils
import engine.app.ui.AboutUsActivity
import engine.app.ui.ExitAdsActivity

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class DashboardActivity : BaseActivity(), MultiTypeAdapter.OnItemClickListener, ContactsLoadCallback {

    /**
     * Lazily created by findViewCached. Null lookups are stored too, but because the cache test is
     * for null, a missing view is searched for again on every call.
     */
    private var viewIdCache: HashMap<Int, View?>? = null
    /**
     * Assigned in onCreate and linked to viewPager; its three tabs get custom views from the
     * custom_tab layout.
     */
    private var tabLayout: TabLayout? = null
    /**
     * Assigned only when the "my_backup" push value is handled and at least one backup folder
     * could be listed.
     */
    private var myBackupButton: Button? = null
    private var pagerAdapter: ThreePagePagerAdapter? = null
    /**
     * Set in onCreate before the push-value switch, which moves it to page 1 or 2.
     */
    private lateinit var viewPager: ViewPager
    /**
     * Created in initViews by viewModelFactory. Nothing in this class assigns viewModelFactory, so
     * it must be set before initViews runs; otherwise accessing the lateinit property throws.
     */
    lateinit var dashViewModel: NumberResultViewModel
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built by inject() in onCreate; onBackPressed reads it to decide whether a back press only
     * closes the menu.
     */
    lateinit var slidingRootNav: SlidingRootNav
    /**
     * Kept after onCreate so each onResume can query update state again.
     */
    private var inAppUpdateManager: InAppUpdateManager? = null
    /**
     * Used only by the drawer's Rate Us entry. Launch and exit prompts use the separate rateHelper
     * held by the ad handler.
     */
    var rateDialog: RateHelper? = null

    // Update check outcome: with an update available the update flow runs (onStart); with none,
    // or when the check fails, the launch prompts run (onStop).
    val launchCallback = object : LifecycleCallback {
        override fun onStart() {}
        // Both update listeners receive this callback, so onAppLaunch depends on the update query
        // reporting back.
        override fun onStop() {
            onAppLaunch()
        }
    }


    /**
     * Builds the drawer row for position i from screenIcons[i] and screenTitles[i]. Both arrays
     * must already be filled, as onCreate does before building the adapter; otherwise the !!
     * throws. All four colours are white, so selected and unselected rows look the same.
     */
    private fun createMenuItem(i: Int): ItemViewHolder<*> {
        val drawable = screenIcons!![i]
        val str = screenTitles!![i]
        val selectedIconColor = DrawerOptionAdapter(drawable, str)
        selectedIconColor.selectedIconColor = ContextCompat.getColor(this, R.color.white)
        selectedIconColor.unselectedTextColor = ContextCompat.getColor(this, R.color.white)
        selectedIconColor.selectedTextColor = ContextCompat.getColor(this, R.color.white)
        selectedIconColor.unselectedIconColor = ContextCompat.getColor(this, R.color.white)
        return selectedIconColor
    }


    /**
     * i is the clicked drawer position. Position 0 is settings and has no constant; 1 to 7 match
     * the companion constants. Each branch logs its own Firebase event first, and any other
     * position does nothing.
     */
    override fun onItemClick(i: Int) {

        if (i == 0) {
            FirebaseAnalytics.getInstance(this).logEvent("AN_App_setting", null)
            startActivity(Intent(this, SettingActivity::class.java))
            // The full ad is requested after the new screen is started, so it is shown over that
            // screen's launch.
            AHandler.getInstance().showFullAds(this, false)
        } else if (i == menuAllContacts) {
            FirebaseAnalytics.getInstance(this).logEvent("AN_All_contacts", null)
            startActivity(Intent(this, AllContactActivity::class.java).putExtra("FROM_WHERE", 0))
            AHandler.getInstance().showFullAds(this, false)
        } else if (i == menuAllAccounts) {
            FirebaseAnalytics.getInstance(this).logEvent("AN_All_accounts", null)
            startActivity(Intent(this, AllContactActivity::class.java).putExtra("FROM_WHERE", 1))
            AHandler.getInstance().showFullAds(this, false)
        } else if (i == menuRateUs) {
            FirebaseAnalytics.getInstance(this).logEvent("AN_NAVI_RATEUS", null)
            // rateDialog is set in onCreate, so the rate dialog is skipped only if a click arrives
            // before that.
            val rateHelper = rateDialog
            if (rateHelper != null) {
                rateHelper.showRateDialog(true, this)
            }
        } else if (i == menuMoreApps) {
            FirebaseAnalytics.getInstance(this).logEvent("AN_NAVI_MORE_APPS", null)
            // Opens AppSettings.developerUrl in any app that handles VIEW. If no app matches or
            // the URI is unusable, the exception is only printed and nothing opens.
            try {
                val parse = Uri.parse(AppSettings.developerUrl)
                val intent = Intent("android.intent.action.VIEW", parse)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        } else if (i == menuShareApp) {
            FirebaseAnalytics.getInstance(this).logEvent("AN_NAVI_SHARE_APP", null)
            val str = AppSettings.storeUrl
            // The share text is a greeting line, then feedbackUrl and storeUrl separated by a
            // space. Html.fromHtml then turns any markup or entities in these settings into plain
            // text.
            var str2 = "" + "Hi, Download this cool and fast performance App\n"
            str2 += AppSettings.feedbackUrl + " " + str + ""
            val intent2 = Intent("android.intent.action.SEND")
            intent2.type = "text/plain"
            intent2.putExtra("android.intent.extra.TEXT", Html.fromHtml(str2).toString())
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // A chooser is always shown, even when one app could handle the send.
            startActivity(Intent.createChooser(intent2, "Share using"))
        } else if (i == menuFeedback) {
            FirebaseAnalytics.getInstance(this).logEvent("AN_NAVI_FEEDBACK", null)
            AdUtils().sendFeedback(this)
        } else if (i == menuAboutUs) {
            FirebaseAnalytics.getInstance(this).logEvent("AN_NAVI_ABOUTUS", null)
            AHandler.getInstance()
            AppConstants(this)
            startActivity(Intent(this, AboutUsActivity::class.java))
        }

    }

    @JvmField var dragStepCount = 0

    /**
     * Filled from ld_activityScreenTitles in onCreate and indexed by drawer position.
     */
    var screenTitles: Array<String>? = null

    /**
     * Filled from ld_activityScreenIcons in onCreate. A slot stays null when its array entry has
     * no resource id.
     */
    var screenIcons: Array<Drawable?>? = null

    /**
     * Runs from launchCallback.onStop. Plan-less users get at most one launch prompt, plus full
     * and exit ad preloads. Then, for every user, the update dialog settings are checked, push
     * registration is renewed when device details changed, messaging topics are refreshed, and
     * Launcher is posted.
     */
    fun onAppLaunch() {

        val adsHandler = AHandler.getInstance()
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        val sharedPrefEditor = sharedPref.edit()
        // commit writes synchronously, so the class name is stored under "DashboardName" before
        // the rest of this method runs.
        sharedPrefEditor.putString("DashboardName", javaClass.name)
        sharedPrefEditor.commit()

        // Prompts and ads apply only without an active plan; the individual plan flags are only
        // printed.
        if (!AppSettings.hasActivePlan(this)) {
            println("CHECK CHECK 1 PRO " + AppSettings.anyPlanActive)
            println("CHECK CHECK 2 WEEKLY " + AppSettings.weeklyActive)
            println("CHECK CHECK 3 MONTHLY " + AppSettings.monthlyActive)
            println("CHECK CHECK 4 HALF_YEARLY " + AppSettings.halfYearlyActive)
            println("CHECK CHECK 5 YEARLY " + AppSettings.yearlyActive)

            println("here inside applaunch 02")
            // a matching launch rule skips the repeat checks below
            run launchPrompt@{
                // Rules are checked in list order, and each value is parsed with AdUtils.parseInt.
                // Within a rule, rate is tested before exit and exit before remove-ads against
                // appLaunchCount. For example, with count 5, a rule of rate 3 and exit 5 shows the
                // launch cp. The first match leaves the block.
                val launchRateList = AppSettings.launchRateList
                if (launchRateList != null && launchRateList.size > 0) {
                    for (i in launchRateList.indices) {
                        val aa = AdUtils.parseInt(launchRateList[i].launchRate)
                        val cc = AdUtils.parseInt(launchRateList[i].launchExit)
                        val dd = AdUtils.parseInt(launchRateList[i].launchFull)
                        val ee = AdUtils.parseInt(launchRateList[i].launchRemoveAds)
                        println(
                            "handle launch count  "
                                    + AppConstants.appLaunchCount + " " + aa + " "
                                    + cc + " " + dd + " " + ee
                        )
                        if (AppConstants.appLaunchCount == aa) {
                            println("handle launch prompt inside 1 rate")
                            // The helper is created on the shared ad handler only once, and later
                            // prompts reuse it.
                            if (adsHandler.rateHelper == null) {
                                adsHandler.rateHelper = RateHelper()
                            }
                            adsHandler.rateHelper!!.showRateDialog(false, this)
                            return@launchPrompt
                        } else if (AppConstants.appLaunchCount == cc) {
                            println("handle launch prompt ding check inside 2 cp start")
                            adsHandler.showLaunchCp(this)
                            return@launchPrompt
                        } else if (AppConstants.appLaunchCount == ee) {
                            println("handle launch prompt inside 4 removeads")
                            adsHandler.showRemoveAdsDialog(this)
                            return@launchPrompt
                        }
                    }
                }

                println(
                    "handle launch prompt repease "
                            + AppConstants.appLaunchCount + " " + AppSettings.launchFullAdsRepeat
                            + "  " + AppSettings.launchCpRepeat + "  " + AppSettings.launchRateRepeat
                )
                // Repeat settings are tested in the order cp, rate, remove-ads. The first one that
                // is non-null, non-empty and divides appLaunchCount evenly is shown, and the rest
                // are skipped. For example, with cp "4" and rate "3": count 8 shows cp, count 6
                // shows the rate dialog, and count 7 shows neither.
                val launchCpRepeat = AppSettings.launchCpRepeat
                if (launchCpRepeat != null && !launchCpRepeat.equals(
                        "",
                        ignoreCase = true
                    ) && AppConstants.appLaunchCount % AdUtils.parseInt(AppSettings.launchCpRepeat) == 0
                ) {
                    println("handle launch prompt inside 12 cp exit")
                    adsHandler.showLaunchCp(this)
                } else {
                    val launchRateRepeat = AppSettings.launchRateRepeat
                    if (launchRateRepeat != null && !launchRateRepeat.equals(
                            "",
                            ignoreCase = true
                        ) && AppConstants.appLaunchCount % AdUtils.parseInt(AppSettings.launchRateRepeat) == 0
                    ) {
                        println("handle launch prompt inside 11 rate")
                        if (adsHandler.rateHelper == null) {
                            adsHandler.rateHelper = RateHelper()
                        }
                        adsHandler.rateHelper!!.showRateDialog(false, this)
                    } else {
                        val launchRemoveAdsRepeat = AppSettings.launchRemoveAdsRepeat
                        if (launchRemoveAdsRepeat != null && !launchRemoveAdsRepeat.equals(
                                "",
                                ignoreCase = true
                            ) && AppConstants.appLaunchCount % AdUtils.parseInt(AppSettings.launchRemoveAdsRepeat) == 0
                        ) {
                            println("handle launch prompt inside 14 removeads")
                            adsHandler.showRemoveAdsDialog(this)
                        }
                    }
                }
            }

            println(
                "BBB AHandler.onFullAdLoaded111..." + AppSettings.hasActivePlan(this)
            )
            // The plan is checked again here, and the first full ad is loaded starting at index 0.
            if (!AppSettings.hasActivePlan(this)) {
                val adState = AdState()
                adState.index = 0
                adsHandler.loadFullAds(this, adState)
            }


            // Here exitAdKey must equal "true" exactly, while onBackPressed compares it ignoring
            // case. When it matches, an exit full ad is preloaded for users without a plan.
            if (AppSettings.exitAdKey == "true") {

                Log.d("AHandler", "Hello showFullAdsOnExit fullads checked 001 aa")

                if (!AppSettings.hasActivePlan(this)) {

                    Log.d("AHandler", "Hello showFullAdsOnExit fullads checked 001 bb")

                    val exitAdState = AdState()
                    exitAdState.index = 0
                    adsHandler.loadExitFullAds(this, exitAdState)
                }
            }
        }

        // This part runs for all users, including those with a plan. Creating the helper here
        // keeps the !! uses below from failing.
        if (adsHandler.rateHelper == null) {
            adsHandler.rateHelper = RateHelper()
        }
        val rateHelper = adsHandler.rateHelper
        // When contactUrl is "1" and getCurrentVersion differs from instagramUrl, showUpdateDialog
        // runs with twitterUrl and true on every launch. Any exception is printed, and the method
        // continues.
        try {
            if (AppSettings.contactUrl == "1") {
                if (rateHelper!!.getCurrentVersion(this) != AppSettings.instagramUrl) {
                    rateHelper.showUpdateDialog(
                        this, AppSettings.twitterUrl,
                        true
                    )
                }
            }
        } catch (ae: Exception) {
            ae.printStackTrace()
        }
        val repeatRateHelper = adsHandler.rateHelper
        println("checking " + AppSettings.contactUrl)
        // When contactUrl is "2", the dialog appears only on launches divisible by 3 (3, 6, 9 …)
        // and receives false. This check has no try block.
        if (AppSettings.contactUrl == "2") {
            if (repeatRateHelper!!.getCurrentVersion(this) != AppSettings.instagramUrl && AppConstants.appLaunchCount % 3 == 0) {
                repeatRateHelper.showUpdateDialog(
                    this, AppSettings.twitterUrl,
                    false
                )
            }
        }


        // Supplies the context, preferences and topic state used by the push registration and
        // topic steps below.
        val engineHandler = EngineHandler(this)

        println("353 Logs >> 00")

        // register again when app version, android version, device, country or app name changed
        var doGCMRequest = false

        // The decision to register again is set below by comparing current device details with
        // those saved in preferences.
        val engineContext = engineHandler.context
        val prefs = PreferenceManager.getDefaultSharedPreferences(engineContext)
        prefs.edit()

        // doGCMRequest is set if any of these differ from the stored value: app version (compared
        // with the stored int as a string, default 0), OS version, device name, SIM country, or
        // the literal "YOUR_APP_ID" stored under key_reg_app_3. Missing strings default to " ", so
        // a first run counts as changed. For example, stored version 12 against a running 13
        // triggers a request.
        if (!(DeviceUtils.getVersion(engineContext).equals(prefs.getInt("key_app_version_3", 0).toString(), ignoreCase = true)
                    && DeviceUtils.getOsVersion().equals(prefs.getString("key_android_version_3", " "), ignoreCase = true)
                    && DeviceUtils.getDVersion().equals(prefs.getString("key_device_name_3", " "), ignoreCase = true)
                    && (engineContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso.equals(
                prefs.getString(
                    "key_country_3",
                    " "
                ), ignoreCase = true
            )
                    && "YOUR_APP_ID".equals(prefs.getString("key_reg_app_3", " "), ignoreCase = true))
        ) doGCMRequest = true



        // A request is also sent when _gcm_registration_3 is still false, or when _real_gcm_id_3
        // holds something other than "NA".
        if (doGCMRequest || !engineHandler.prefs.sharedPrefs.getBoolean("_gcm_registration_3", false)
            || !engineHandler.prefs.sharedPrefs.getString("_real_gcm_id_3", "NA")!!.equals("NA", ignoreCase = true)
        ) {
            println("353 Logs >> 01")
            val payload = EncryptedPayload()
            val apiCaller = ApiCaller(
                engineHandler.context,
                GcmResponseListener(engineHandler),
                ApiCaller.TYPE_GCM
            )
            // The request carries the stored id, or "NA" if none is stored. The reply goes to
            // GcmResponseListener with this engineHandler.
            apiCaller.request.gcmId = engineHandler.prefs.sharedPrefs.getString("_real_gcm_id_3", "NA")
            apiCaller.send(payload)
            println("EngineHandler.doGCMRequest already register")
        }


        // Topics are rebuilt when the saved topicVersion is not "AV_" plus the current app
        // version, or when _register_all_topics is still false.
        if (!("AV_" + DeviceUtils.getVersion(engineHandler.context)).equals(engineHandler.prefs.topicVersion.toString(), ignoreCase = true)
            || !engineHandler.prefs.sharedPrefs.getBoolean(
                "_register_all_topics",
                false
            )
        ) {
            // Every topic name has a type prefix: C_ country, AV_ app version, OS_, DV_ device,
            // and DT_ date. With no SIM country the country topic is just "C_".
            val countryTopic = "C_" + (engineContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
            engineHandler.appVersion = "AV_" + DeviceUtils.getVersion(engineContext)
            val OS = "OS_" + DeviceUtils.getOsVersion()
            val DV = "DV_" + DeviceUtils.getDVersion()
            var DT = "DT_" + DeviceUtils.getCreationDate()

            val instance = Calendar.getInstance()
            // The month topic is "DT_" followed by the abbreviated month and four-digit year,
            // computed in the America/Los_Angeles zone using the device's default locale.
            val sDf1 = SimpleDateFormat("MMM-yyyy")
            sDf1.timeZone = TimeZone.getTimeZone("America/Los_Angeles")
            val monthTopic = "DT_" + sDf1.format(instance.time)

            var isValid: Boolean

            // The creation date is parsed strictly against dd-MMM-yyyy. A blank value counts as
            // valid and is kept. A value that fails to parse makes DT today's date in that
            // pattern.
            val str = DeviceUtils.getCreationDate()
            if (!str.trim { it <= ' ' }.equals("")) {
                val sdf = SimpleDateFormat("dd-MMM-yyyy")
                sdf.isLenient = false
                try {
                    sdf.parse(str)
                    println("validateJavaDate $str is valid date format")
                    isValid = true
                } catch (ex: ParseException) {
                    println("validateJavaDate $str is Invalid Date format")
                    isValid = false
                }
            } else {
                isValid = true
            }

            if (!isValid) {
                val timeStamp = System.currentTimeMillis()
                val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
                calendar.setTimeInMillis(timeStamp)
                val date: String = DateFormat.format("dd-MMM-yyyy", calendar).toString()
                DT = "DT_$date"

                println("EngineHandler.createTopics not valid $DT")
            }

            // Seven topics are subscribed in this order: all, country, app version, OS, device,
            // creation date, month. subscribedTopics is reset to an empty list.
            engineHandler.topicsToSubscribe = ArrayList()
            engineHandler.topicsToSubscribe.add("all")
            engineHandler.topicsToSubscribe.add(countryTopic)
            engineHandler.topicsToSubscribe.add(engineHandler.appVersion)
            engineHandler.topicsToSubscribe.add(OS)
            engineHandler.topicsToSubscribe.add(DV)
            engineHandler.topicsToSubscribe.add(DT)
            engineHandler.topicsToSubscribe.add(monthTopic)

            engineHandler.subscribedTopics = ArrayList()

            println("EngineHandler.createTopics " + engineHandler.prefs.sharedPrefs.getBoolean("allsubscribeTopic", false))
            println("EngineHandler.createTopics topic ver " + engineHandler.appVersion + " " + engineHandler.prefs.topicVersion)
            // On the first full subscription each topic is subscribed on its own, and the result
            // goes to TopicSubscribeListener. An exception thrown while starting one topic is
            // printed, and the loop continues with the next.
            if (!engineHandler.prefs.sharedPrefs.getBoolean("allsubscribeTopic", false)) {
                for (t in engineHandler.topicsToSubscribe.indices) {
                    val topicStr = engineHandler.topicsToSubscribe[t]
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic(topicStr)
                            .addOnCompleteListener(TopicSubscribeListener(engineHandler, topicStr))
                    } catch (e: Exception) {
                        println("Subscribed to $topicStr topic failed " + e.message)
                    }

                }
            } else {
                // After a full subscription, a version change only moves the app-version topic:
                // the old topic is unsubscribed and the new one subscribed, each with its own
                // completion listener.
                if (!engineHandler.appVersion.equals(engineHandler.prefs.topicVersion, ignoreCase = true)) {
                    val oldTopic = engineHandler.prefs.topicVersion
                    val newTopic = engineHandler.appVersion
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(oldTopic)
                        .addOnCompleteListener(
                            TopicUnsubscribeListener(
                                engineHandler,
                                oldTopic
                            )
                        )
                    FirebaseMessaging.getInstance().subscribeToTopic(newTopic)
                        .addOnCompleteListener(TopicCreateListener(engineHandler, newTopic))
                } else {
                    println("EngineHandler.createTopics hi sammm ")
                    // If the version is unchanged but _register_all_topics is false, the whole
                    // list is passed to engineHandler.subscribeTopics.
                    if (!engineHandler.prefs.sharedPrefs.getBoolean("_register_all_topics", false)) {
                        engineHandler.subscribeTopics(
                            engineHandler.topicsToSubscribe
                        )
                    }
                }
            }


        }

        // Launcher runs 2000 ms later on the current thread's looper, whatever path the method
        // took.
        Handler().postDelayed(Launcher(adsHandler, this), 2000)
    }



    /**
     * onCreate sets the update manager before any resume, so every return to this screen asks for
     * update info again, and FlexibleUpdateListener handles the answer.
     */
    override fun onResume() {
        super.onResume()


        val updateManager = this.inAppUpdateManager


        if (updateManager != null) {
            val appUpdateInfoTask = updateManager.appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener(FlexibleUpdateListener(updateManager))
        }
    }


    /**
     * super.onBackPressed is never called. This screen closes only through finishAffinity below or
     * through what the exit screens and prompts do.
     */
    override fun onBackPressed() {

        if (!slidingRootNav.isMenuClosed) {
            slidingRootNav.closeMenu(true)
            return
        }


        val adsHandler = AHandler.getInstance()

        // a matching exit rule skips the repeat checks below
        run exitPrompt@{
            if (!AppSettings.hasActivePlan(this)) {

                Log.d("AHandler", "Hello v2ManageAppExit here i m >>>>> " + AppSettings.exitAdKey)

                // These are the launch rules applied to exit. They also compare against
                // appLaunchCount and use the same rate, exit, remove-ads order. The first match
                // leaves the block.
                val adRateList = AppSettings.adRateList
                if (adRateList != null && adRateList.size > 0) {
                    for (i in adRateList.indices) {
                        val aa = AdUtils.parseInt(adRateList[i].rate)
                        val cc = AdUtils.parseInt(adRateList[i].exit)
                        val dd = AdUtils.parseInt(adRateList[i].full)
                        val ee = AdUtils.parseInt(adRateList[i].removeAds)
                        println(
                            "handle exit "
                                    + AppConstants.appLaunchCount + " " + aa + " "
                                    + cc + " " + dd + " " + ee
                        )
                        if (AppConstants.appLaunchCount == aa) {
                            println("handle exit inside 1 rate")
                            if (adsHandler.rateHelper == null) {
                                adsHandler.rateHelper = RateHelper()
                            }
                            adsHandler.rateHelper!!.showRateDialog(false, this)
                            return@exitPrompt
                        } else if (AppConstants.appLaunchCount == cc) {
                            println("handle exit inside 2 cp exit")
                            adsHandler.showExitCp(this)
                            return@exitPrompt
                        } else if (AppConstants.appLaunchCount == ee) {
                            println("handle exit inside 4 removeads")
                            adsHandler.showRemoveAdsDialog(this)
                            return@exitPrompt
                        }
                    }
                }
                println("handle exit repeat check " + AppConstants.appLaunchCount + " " + AppSettings.exitFullAdsRepeat)
                // Exit repeats are tested in the order cp, rate, remove-ads, and only the first
                // setting that divides appLaunchCount is shown.
                val exitCpRepeat = AppSettings.exitCpRepeat
                if (exitCpRepeat != null && !exitCpRepeat.equals(
                        "",
                        ignoreCase = true
                    ) && AppConstants.appLaunchCount % AdUtils.parseInt(AppSettings.exitCpRepeat) == 0
                ) {
                    println("handle exit inside 12 cp exit")
                    adsHandler.showExitCp(this)
                } else {
                    val exitRateRepeat = AppSettings.exitRateRepeat
                    if (exitRateRepeat != null && !exitRateRepeat.equals(
                            "",
                            ignoreCase = true
                        ) && AppConstants.appLaunchCount % AdUtils.parseInt(AppSettings.exitRateRepeat) == 0
                    ) {
                        println("handle exit inside 11 rate")
                        if (adsHandler.rateHelper == null) {
                            adsHandler.rateHelper = RateHelper()
                        }
                        adsHandler.rateHelper!!.showRateDialog(false, this)
                    } else {
                        val exitRemoveAdsRepeat = AppSettings.exitRemoveAdsRepeat
                        if (exitRemoveAdsRepeat != null && !exitRemoveAdsRepeat.equals(
                                "",
                                ignoreCase = true
                            ) && AppConstants.appLaunchCount % AdUtils.parseInt(AppSettings.exitRemoveAdsRepeat) == 0
                        ) {
                            println("handle exit inside 14 removeads")
                            adsHandler.showRemoveAdsDialog(this)
                        }
                    }
                }

            }
        }

        AHandler.getInstance()
        ExitAdHelper.getInstance()
        ExitAdHelper.getInstance()
        // The last logged value is the negation of the condition that opens the exit ad screen
        // below, except that here exitAdKey must not equal "true".
        Log.d(
            "AHandler",
            "NewEngine  Test v2CallOnExitPrompt... "
                    + ExitAdsActivity.isExitAdShown
                    + " "
                    + AppSettings.hasActivePlan(this)
                    + "  "
                    + AppSettings.exitPromptKey
                    + "  "
                    + AppSettings.exitAdKey
                    + "  "
                    + !(!AppSettings.hasActivePlan(this) && AdUtils.isNetworkAvailable(this) && !AppSettings.exitAdKey.equals("true", ignoreCase = true))
        )
        // This choice runs even after a rule or repeat prompt was shown above, because the
        // labelled return only leaves the run block. If an exit ad was already shown, the flag is
        // cleared and every activity in the task is finished.
        if (ExitAdsActivity.isExitAdShown) {
            ExitAdsActivity.isExitAdShown = false
            finishAffinity()
        } else if (!AppSettings.hasActivePlan(this) && AdUtils.isNetworkAvailable(this) && AppSettings.exitAdKey.equals("true", ignoreCase = true)) {
            this.startActivity(
                Intent(this, TransLaunchFullAdsActivity::class.java).putExtra(
                    "full_ads_type",
                    "Exit"
                )
            )
        } else {

            AHandler.getInstance().showExitPrompt(this)
        }

        // The exit state is set to 0 after every back press that did not just close the drawer.
        AdUtils.setAppExitState(this, 0)

    }


    /**
     * Only the size is kept, in the shared AppUtils.contactCount; the list itself is not stored.
     */
    override fun onContactListLoaded(contacts: ArrayList<Contact>) {

        // The count of the loaded contacts, zero included; an empty result is not reloaded.
        AppUtils.contactCount = contacts.size
    }


    /**
     * Creates the view model from viewModelFactory and registers this activity with it as the
     * listener.
     */
    override fun initViews() {
        println(" alex test: viewModelFactory: $viewModelFactory")
        dashViewModel = viewModelFactory.createViewModel(NumberResultViewModel::class.java)

        println(" alex test: dashViewModel: $dashViewModel")

        dashViewModel.setListener(this)

    }


    fun observeViewModel() {

    }

    /**
     * Supplies activity_dashboard as this screen's layout.
     */
    override fun getLayoutResId(): Int = R.layout.activity_dashboard

    /**
     * Starts the update check, sets up the three-page pager with custom tabs, builds the sliding
     * drawer and its menu list, then handles any click_value extra sent with the launching intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The update manager is kept in inAppUpdateManager so onResume can query update state again.
        // Success and failure of this first query go to separate listeners.
        val inAppUpdateManager = InAppUpdateManager(this)
        this.inAppUpdateManager = inAppUpdateManager
        // appUpdateManager must be set before appUpdateInfo is read on the next line.
        inAppUpdateManager.appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = inAppUpdateManager.appUpdateManager.appUpdateInfo
        // The install listener is attached before the query's success or failure listeners can
        // run.
        inAppUpdateManager.installListener = InstallStateListener(inAppUpdateManager)
        appUpdateInfoTask.addOnSuccessListener(UpdateSuccessListener(inAppUpdateManager, launchCallback))
        appUpdateInfoTask.addOnFailureListener(UpdateFailureListener(inAppUpdateManager, launchCallback))


        this.rateDialog = RateHelper()


        // Instantiate a ViewPager and a PagerAdapter.
        pagerAdapter = ThreePagePagerAdapter(supportFragmentManager, 3)
        // The adapter is told to provide 3 pages. An offscreen limit of 3 is more than the other
        // two pages need, so all pages stay loaded and switching tabs does not recreate them.
        viewPager = findViewById<View>(R.id.container) as ViewPager
        viewPager.setAdapter(pagerAdapter)
        viewPager.offscreenPageLimit = 3


        tabLayout = findViewById(R.id.tabs)

        // setupWithViewPager creates one tab per page. This must happen before getTabAt, which
        // would return null and fail the !! below.
        tabLayout?.setupWithViewPager(viewPager, true)


        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // One custom_tab layout is inflated, and its three RelativeLayouts become the custom views
        // of tabs 0, 1 and 2. The header texts and icons are found inside those layouts.
        val view2 = inflater.inflate(R.layout.custom_tab, null, false)
        val tab1 = view2.findViewById<View>(R.id.rl_tab1) as RelativeLayout
        val tab2 = view2.findViewById<View>(R.id.rl_tab2) as RelativeLayout
        val tab3 = view2.findViewById<View>(R.id.rl_tab3) as RelativeLayout

        val headerText = view2.findViewById<View>(R.id.header_text) as TextView
        val headerText2 = view2.findViewById<View>(R.id.header_text2) as TextView
        val headerText3 = view2.findViewById<View>(R.id.header_text3) as TextView


        val headerIcon = view2.findViewById<View>(R.id.header_icon) as ImageView
        val headerIcon2 = view2.findViewById<View>(R.id.header_icon2) as ImageView
        val headerIcon3 = view2.findViewById<View>(R.id.header_icon3) as ImageView

        val topSlideInAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.push_top_in)


        tabLayout!!.getTabAt(0)!!.customView = tab1
        tabLayout!!.getTabAt(1)!!.customView = tab2
        tabLayout!!.getTabAt(2)!!.customView = tab3

        val title = resources.getString(R.string.du_contact_title)
        setToolbarTitle(title)

        // This sets the look of the first tab as selected: tab 1 shows its icon and hides its
        // text, while tabs 2 and 3 show text and hide icons. DashboardTabListener gets these same
        // views and the slide-in animation to swap them when the selection changes.
        headerText.visibility = View.GONE
        headerIcon.visibility = View.VISIBLE

        headerText2.setTextColor(resources.getColor(R.color.header_text))
        headerText3.setTextColor(resources.getColor(R.color.header_text))

        headerIcon2.visibility = View.GONE
        headerIcon3.visibility = View.GONE

        headerText2.visibility = View.VISIBLE
        headerText3.visibility = View.VISIBLE


        // Removes the default underline, so only the header views mark the selected tab.
        tabLayout?.setSelectedTabIndicator(null)


        tabLayout?.addOnTabSelectedListener(
            DashboardTabListener(
                this,
                headerText,
                headerIcon2,
                headerIcon3,
                headerText2,
                headerText3,
                headerIcon,
                topSlideInAnimation
            )
        )


        //BELOW CREATE MENU PORTION
        val slidingRootNavBuilder = SlidingRootNavBuilder(this)
            .withDragDistance(265)
            .withRootViewScale(0.92f)
            .withRootViewYTranslation(4)
            .withToolbarMenuToggle(findViewCached(R.id.toolbar) as Toolbar)
        // The drawer starts closed and content stays clickable while it is open. Both drag
        // listeners receive this activity.
        slidingRootNav = slidingRootNavBuilder
            .withMenuOpened(false)
            .withContentClickableWhenMenuOpened(true)
            .withMenuLayout(R.layout.menu_left_drawer)
            .addDragListener(DashboardCardProgressListener(this))
            .addDragStateListener(DashboardDragListener(this))
            .inject()
        // navigation icon set on the toolbar
        (findViewCached(R.id.toolbar) as Toolbar).navigationIcon = resources.getDrawable(R.drawable.ic_dashboard, null)


        // The typed array must be recycled once read. Entries whose resource id is 0 leave a null
        // icon.
        val array = resources.obtainTypedArray(R.array.ld_activityScreenIcons)
        val icons = arrayOfNulls<Drawable>(array.length())
        for (i in 0 until array.length()) {
            val id = array.getResourceId(i, 0)
            if (id != 0) {
                icons[i] = this.getDrawable(id)
            }
        }
        array.recycle()
        screenIcons = icons

        screenTitles = this.resources.getStringArray(R.array.ld_activityScreenTitles)


        // The list order 0, 1 … 7 equals the constant values, so adapter position, array index and
        // the onItemClick tests agree. Reordering this list requires changing the constants as
        // well.
        val adapter =
            MultiTypeAdapter(
                Arrays.asList<ItemViewHolder<*>>(
                    createMenuItem(0),
                    createMenuItem(menuAllContacts),
                    createMenuItem(menuAllAccounts),
                    createMenuItem(menuRateUs),
                    createMenuItem(menuMoreApps),
                    createMenuItem(menuShareApp),
                    createMenuItem(menuFeedback),
                    createMenuItem(menuAboutUs)
                )
            )
        adapter.listener = this

        val list = findViewById<View>(R.id.list) as RecyclerView
        // Nested scrolling is turned off for the drawer list.
        list.isNestedScrollingEnabled = false
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter


        val viewHolder1 = findViewCached(R.id.ll_ads) as LinearLayout
        viewHolder1.addView(rootView)


        // click_value selects where a push-opened launch goes, and each case logs its own event.
        // "backup" and "auto_merge" switch this pager to pages 2 and 1. An unknown value changes
        // nothing.
        val value = intent.getStringExtra("click_value")
        if (value != null) {
            when (value) {
                "all_contact" -> {
                    FirebaseAnalytics.getInstance(this).logEvent("AN_PushNotification_all_contact", null)
                    startActivity(Intent(this, AllContactActivity::class.java).putExtra("FROM_WHERE", 0))

                }
                "all_account" -> {
                    FirebaseAnalytics.getInstance(this).logEvent("AN_PushNotification_all_account", null)
                    startActivity(Intent(this, AllContactActivity::class.java).putExtra("FROM_WHERE", 1))

                }
                "backup" -> {
                    FirebaseAnalytics.getInstance(this).logEvent("AN_PushNotification_backup", null)
                    viewPager.setCurrentItem(2, true)

                }
                "auto_merge" -> {
                    FirebaseAnalytics.getInstance(this).logEvent("AN_PushNotification_auto_merge", null)
                    viewPager.setCurrentItem(1, true)
                }
                "my_backup" -> {
                    FirebaseAnalytics.getInstance(this).logEvent("AN_PushNotification_my_backups", null)

                    // Backup files are listed from "Contact Cleaner/vcf" and "Contact Cleaner/pdf"
                    // under external storage. listFiles returns null for a missing or unreadable
                    // folder, and that list then stays empty.
                    val vcfPath = Environment.getExternalStorageDirectory().absolutePath + "/Contact Cleaner/vcf"
                    val vcfFiles: Array<File>? = File(vcfPath).listFiles()

                    val pdfFolderPath = Environment.getExternalStorageDirectory().absolutePath + "/Contact Cleaner"
                    val pdfFiles: Array<File>? = File(pdfFolderPath, "pdf").listFiles()

                    val vcfList = ArrayList<String>()
                    val pdfList = ArrayList<String>()

                    if (vcfFiles != null) {
                        Arrays.asList(*vcfFiles)
                            .forEach { file -> vcfList.add(file.path) }
                    }

                    if (pdfFiles != null) {
                        Arrays.asList(*pdfFiles)
                            .forEach { file -> pdfList.add(file.path) }
                    }

                    // The backup button is shown if either folder could be listed, even if it is
                    // empty. MyBackupsActivity starts either way, with both path lists.
                    if (vcfFiles != null || pdfFiles != null) {
                        myBackupButton = findViewById<View>(R.id.button_my_backup) as Button?
                        myBackupButton?.visibility = View.VISIBLE
                    }

                    startActivity(
                        Intent(
                            this,
                            MyBackupsActivity::class.java
                        ).putStringArrayListExtra(
                            "vcfList", vcfList
                        ).putStringArrayListExtra("pdfList", pdfList)
                    )


                }
                "app_setting" -> {
                    FirebaseAnalytics.getInstance(this).logEvent("AN_PushNotification_app_setting", null)
                    startActivity(Intent(this, SettingActivity::class.java))

                }
            }
        }

    }

    override fun onContactListError(error: ErrorDetails) {

    }

    /**
     * Returns the cached view for id, or looks it up and stores the result. The toolbar is looked
     * up twice in onCreate, but the search runs only once.
     */
    override fun findViewCached(id: Int): View? {
        if (viewIdCache == null) {
            viewIdCache = HashMap<Int, View?>()
        }
        var view: View? = viewIdCache!![id]
        if (view == null) {
            view = this.findViewById<View>(id)
            viewIdCache!![id] = view
        }
        return view
    }

    /**
     * Drawer positions 1 to 7. Position 0 is settings and uses a literal. The same values index
     * the icon and title arrays in createMenuItem.
     */
    companion object {

        private const val menuAllContacts = 1

        private const val menuAllAccounts = 2

        private const val menuRateUs = 3

        private const val menuMoreApps = 4

        private const val menuShareApp = 5

        private const val menuFeedback = 6

        private const val menuAboutUs = 7
    }





}
