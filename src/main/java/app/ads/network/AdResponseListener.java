package app.ads.network;

/**
 * Result of an engine server request made by {@link ApiCaller}. Both methods run on the main
 * thread; type is the request type the caller was built with.
 */
public interface AdResponseListener {

    /** The server's raw reply text, normally {"data": "..."}. */
    void onSuccess(Object response, int type, boolean isFromServer);

    void onFailure(String error, int type);
}
