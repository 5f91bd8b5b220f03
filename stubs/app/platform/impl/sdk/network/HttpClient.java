// Stand-in for the AppLovin SDK task framework (internal classes, not served) that the copies in
// src/main/java/app/task name; nothing in the app starts these tasks.
package app.platform.impl.sdk.network;

public final class HttpClient {
    public interface ResponseCallback<T> {
        void onSuccess(T response, int httpResponseCode);

        void onFailure(int attempts);
    }
}
