// Stand-in for the AppLovin SDK task framework (internal classes, not served) that the copies in
// src/main/java/app/task name; nothing in the app starts these tasks.
package app.platform.impl.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.task.ResponseHandler;

/** The SDK's core: identifiers, settings and the request queue. */
public class SdkCore {
    public final Identifiers identifiers = new Identifiers();
    public final RequestQueue requestQueue = new RequestQueue();
    public final Logger logger = new Logger();
    public final Map<String, Object> settings = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(SettingKeys<T> key) {
        Object value = settings.get(key.name);
        return value != null ? (T) value : key.defaultValue;
    }

    public static final class Identifiers {
        public String cuid = "";
        public String compassRandomToken = "";
        public String sdkRandomToken = "";
    }

    /** Runs queued requests one after another on a background thread. */
    public static final class RequestQueue {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void enqueue(ResponseHandler<?> handler) {
            executor.execute(handler);
        }
    }
}
