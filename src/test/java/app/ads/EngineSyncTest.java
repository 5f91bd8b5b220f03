/*
 * Tests EngineHandler's sync against EngineServerStandIn. A first start asks the version endpoint,
 * then master, fills AppSettings and caches the reply under _ads_response_3, and a later start
 * with the same version reuses the cache. When the server cannot be reached or the version reply
 * is not JSON, the cached master is used, and without a cache the defaults apply. A referral
 * stored in prefs is posted only once.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ads.config.AppSettings;
import app.ads.crypto.Decryptor;
import engine.server.EngineServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 3: version -> master sync with the server stand-in, cache and default fallbacks, referral. */
@RunWith(RobolectricTestRunner.class)
public class EngineSyncTest {
    /**
     * Master settings the tests read back: exitAdKey "true", launchFullAdsRepeat "4" and a launch
     * rule of "2".
     */
    static final String MASTER = "{\"status\":\"0\",\"update_key\":\"7\",\"exitAdKey\":\"true\","
            + "\"launchFullAdsRepeat\":\"4\",\"launchRateList\":[{\"launch_full\":\"2\"}]}";
    /**
     * Version and master replies together, with the same update_key in each.
     */
    static final String CONFIG = "{\"version\":{\"status\":\"0\",\"update_key\":\"7\"},\"master\":" + MASTER + "}";

    Application app;
    SharedPreferences prefs;
    EngineServerStandIn server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Cleared, so waitFor sees a value written by the sync and not one left over.
        AppSettings.exitAdKey = "";
        AppSettings.launchFullAdsRepeat = "";
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("engine.base.url");
    }

    @Test
    public void firstStartFetchesVersionThenMasterAndFillsSettings() throws Exception {
        server = EngineTestSupport.startServer(CONFIG);
        new EngineHandler(app).startEngine(true);

        // The sync is asynchronous; exitAdKey turning "true" marks that the master reply was
        // applied.
        assertTrue(EngineTestSupport.waitFor(() -> "true".equals(AppSettings.exitAdKey)));
        assertEquals("version", server.requests().get(0).endpoint);
        assertEquals(1, server.requests("master").size());
        assertEquals("4", AppSettings.launchFullAdsRepeat);
        assertEquals("2", AppSettings.launchRateList.get(0).launchFull);
        // The cached entry keeps the reply under a data field.
        assertTrue(prefs.getString("_ads_response_3", "NA").contains("\"data\""));
    }

    @Test
    public void secondStartWithSameVersionUsesTheCache() throws Exception {
        server = EngineTestSupport.startServer(CONFIG);
        new EngineHandler(app).startEngine(true);
        assertTrue(EngineTestSupport.waitFor(() -> "true".equals(AppSettings.exitAdKey)));

        AppSettings.exitAdKey = "";
        new EngineHandler(app).startEngine(true);
        assertTrue(EngineTestSupport.waitFor(() -> "true".equals(AppSettings.exitAdKey)));
        // settle runs before counting, so a late extra request would show up.
        EngineTestSupport.settle();

        // Two version requests but only one master request: the second start reused the cache.
        assertEquals(2, server.requests("version").size());
        assertEquals(1, server.requests("master").size());
    }

    @Test
    public void unreachableServerUsesTheCacheThenTheDefault() throws Exception {
        server = EngineTestSupport.startServer(CONFIG);
        // Stopped before any request, so every call fails.
        server.stop();
        server = null;

        AppSettings.exitAdKey = "unset";
        new EngineHandler(app).startEngine(true);
        // With no cache, exitAdKey falls back to "false".
        assertTrue(EngineTestSupport.waitFor(() -> "false".equals(AppSettings.exitAdKey)));

        // Stores MASTER encrypted in the cache format, so the next failing start must read it
        // back.
        prefs.edit().putString("_ads_response_3", "{\"data\":\"" + Decryptor.encrypt(MASTER) + "\"}").commit();
        new EngineHandler(app).startEngine(true);
        assertTrue(EngineTestSupport.waitFor(() -> "true".equals(AppSettings.exitAdKey)));
    }

    @Test
    public void referralIsRegisteredOnce() throws Exception {
        server = EngineTestSupport.startServer(CONFIG);
        prefs.edit().putString("key_referrerId_3", "campaign_check").commit();
        EngineHandler engine = new EngineHandler(app);

        EngineHandler.requestReferral(engine);
        // The flag marks the referral as registered, so the second request must post nothing.
        assertTrue(EngineTestSupport.waitFor(() -> prefs.getBoolean("_referal_register_3", false)));
        EngineHandler.requestReferral(engine);
        EngineTestSupport.settle();

        assertEquals(1, server.requests("referral").size());
        // The referral id stored in prefs must appear in the posted body.
        assertTrue(server.requests("referral").get(0).body.contains("campaign_check"));
    }

    @Test
    public void aVersionReplyThatIsNotJsonFallsBackToTheCachedConfig() throws Exception {
        prefs.edit().putString("_ads_response_3", "{\"data\":\"" + Decryptor.encrypt(MASTER) + "\"}").commit();
        // Calls the version handler directly with a non-JSON body, which must fall back to the
        // cached master.
        new VersionResponseHandler(new EngineHandler(app)).onSuccess("<html>busy</html>", 0, false);
        assertTrue(EngineTestSupport.waitFor(() -> "true".equals(AppSettings.exitAdKey)));
    }
}
