/*
 * Builds a JSON body for each request type, wraps it in an envelope and POSTs it from a shared
 * background pool. The reply text, or the exception text, is then handed to the listener on the
 * main looper. The URLs are fixed when the instance is built. Callers must set the Requester
 * values before sending, because bodyFor reads them only at send time.
 */
package app.ads.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.ralrovo.duplicatecontact.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.config.AppRequest;
import ads.nativead.AdUtils;
import app.ads.crypto.Decryptor;
import app.model.request.EncryptedPayload;
import app.model.request.GcmRegistrationRequest;
import app.model.request.MasterRequest;
import app.model.request.ReferrerRequest;
import app.model.request.RequestIdBody;
import app.model.request.TopicSubscriptionRequest;

/**
 * One request to the engine server. The type picks the endpoint and the request body: 1 master,
 * 2 gcm, 3 notification, 4 version, 5 referral, 7 topics. The body goes out as
 * {"data": encrypt(json)}; the raw reply text reaches the listener on the main thread.
 * The server address is the system property "engine.base.url", else the string resource
 * engine_base_url.
 */
public class ApiCaller {
    /**
     * Type 6 has no constant. urlFor sends any type without a case to the topics endpoint, and
     * bodyFor builds the version body for it.
     */
    public static final int TYPE_MASTER = 1;
    public static final int TYPE_GCM = 2;
    public static final int TYPE_NOTIFICATION = 3;
    public static final int TYPE_VERSION = 4;
    public static final int TYPE_REFERRAL = 5;
    public static final int TYPE_TOPICS = 7;

    /**
     * One cached pool serves every ApiCaller, and each request runs on its own worker. Replies to
     * concurrent requests can therefore reach their listeners in either order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final Context context;
    public final AdResponseListener listener;
    public final int requestType;
    public final Requester requester;
    /** The same object as requester. */
    public final Requester request;

    /**
     * Each endpoint is the normalised base plus a fixed suffix. For a base of "api", masterUrl
     * becomes "api/master".
     */
    public final String masterUrl;
    public final String gcmUrl;
    public final String notificationUrl;
    public final String versionUrl;
    public final String referralUrl;
    public final String topicUrl;

    public ApiCaller(Context context, AdResponseListener listener, int requestType) {
        this.context = context;
        this.listener = listener;
        this.requestType = requestType;
        this.requester = new Requester();
        this.request = requester;
        String baseUrl = getBaseUrl(context);
        masterUrl = baseUrl + "master";
        gcmUrl = baseUrl + "gcm";
        notificationUrl = baseUrl + "notification";
        versionUrl = baseUrl + "version";
        referralUrl = baseUrl + "referral";
        topicUrl = baseUrl + "topics";
    }

    /**
     * The system property overrides the resource only when it is set and non-empty.
     */
    public static String getBaseUrl(Context context) {
        String url = System.getProperty("engine.base.url");
        if (url == null || url.isEmpty()) {
            url = context.getString(R.string.engine_base_url);
        }
        // A trailing slash is added only when missing, so "api" and "api/" both give "api/".
        return url.endsWith("/") ? url : url + "/";
    }

    public boolean canRequest() {
        return AdUtils.isNetworkAvailable(context);
    }

    /** Posts the master request to this type's endpoint. */
    public void fetch(MasterRequest body) {
        // fill runs before serialization, so the values it sets appear in the posted JSON. This
        // body is posted as given; bodyFor is not used.
        body.fill(context);
        requester.post(urlFor(requestType), body);
    }

    /** Fills the payload with this type's request body and posts it. */
    public void send(EncryptedPayload payload) {
        // The body comes from bodyFor(requestType), and any data already in the payload is
        // overwritten.
        requester.sendRequest(urlFor(requestType), payload, requestType, "NA", "NA");
    }

    public void execute(EncryptedPayload payload) {
        send(payload);
    }

    public String urlFor(int type) {
        switch (type) {
            case TYPE_MASTER:
                return masterUrl;
            case TYPE_GCM:
                return gcmUrl;
            case TYPE_NOTIFICATION:
                return notificationUrl;
            case TYPE_VERSION:
                return versionUrl;
            case TYPE_REFERRAL:
                return referralUrl;
            default:
                return topicUrl;
        }
    }

    /** Request values set by callers before sending, and the sending itself. */
    public class Requester {
        /**
         * The defaults are sent unchanged if no caller sets them: an empty topic list, a gcmId of
         * "NA" and an empty notification id.
         */
        public ArrayList<String> topics = new ArrayList<>();
        public String gcmId = "NA";
        public String notificationId = "";

        /**
         * Builds a new body on every call from the outer context and the fields above. Types 4 and
         * any unknown type get the version AppRequest.
         */
        public Object bodyFor(int type) {
            switch (type) {
                case TYPE_MASTER:
                    MasterRequest master = new MasterRequest();
                    master.fill(context);
                    return master;
                case TYPE_GCM:
                    return new GcmRegistrationRequest(context, gcmId);
                case TYPE_NOTIFICATION:
                    return new RequestIdBody(notificationId);
                case TYPE_REFERRAL:
                    // Reads the same preference key as PrefsStore.getReferrerId, so the value
                    // stays "NA" until a referrer has been stored.
                    return new ReferrerRequest(context, PreferenceManager.getDefaultSharedPreferences(context).getString("key_referrerId_3", "NA"));
                case TYPE_TOPICS:
                    return new TopicSubscriptionRequest(context, topics);
                default:
                    return new AppRequest(context, "version");
            }
        }

        /** The payload is the envelope; the body for type goes into its data field. */
        public void sendRequest(String url, Object payload, int type, String cacheKey, String extra) {
            // A non-EncryptedPayload argument is replaced by a new, empty envelope.
            EncryptedPayload envelope = payload instanceof EncryptedPayload ? (EncryptedPayload) payload : new EncryptedPayload();
            // The body is turned into Gson JSON and then encoded by Decryptor.encrypt. The
            // envelope itself is then serialized to JSON again for posting.
            envelope.encryptedData = Decryptor.encrypt(new Gson().toJson(bodyFor(type)));
            postJson(url, new Gson().toJson(envelope));
        }

        public void post(String url, Object body) {
            EncryptedPayload envelope = new EncryptedPayload();
            envelope.encryptedData = Decryptor.encrypt(new Gson().toJson(body));
            postJson(url, new Gson().toJson(envelope));
        }

        /**
         * The Handler is created on the calling thread but bound to the main looper, so both
         * callbacks run on the main thread whichever thread calls this.
         */
        void postJson(final String url, final String json) {
            final Handler main = new Handler(Looper.getMainLooper());
            System.out.println("ApiCaller request " + requestType + " " + url);
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String reply = postNow(url, json);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                // The listener always receives the outer requestType and
                                // isFromServer true, even when sendRequest was given a different
                                // type.
                                listener.onSuccess(reply, requestType, true);
                            }
                        });
                    } catch (final Exception e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                // The exception's string form is passed on. A 500 reply, for
                                // example, arrives as "java.io.IOException: HTTP 500".
                                listener.onFailure(String.valueOf(e), requestType);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Blocking call that must run off the main thread. It returns the whole response body decoded
     * as UTF-8, or throws.
     */
    static String postNow(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The connect and read limits are each 15 seconds, so a stalled server ends in an
            // exception and then onFailure.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = connection.getResponseCode();
            // Any status outside 200 to 299 is turned into an exception, so error bodies are never
            // read or returned.
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // The body is copied in 4096-byte chunks until read returns -1, then decoded once at
            // the end so multi-byte characters are not split.
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            connection.disconnect();
        }
    }
}
