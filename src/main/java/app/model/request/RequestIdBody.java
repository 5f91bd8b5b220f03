/*
 * Gson body that carries one request id under the JSON key reqid.
 */
package app.model.request;

import com.google.gson.annotations.SerializedName;

public class RequestIdBody {

    @SerializedName("reqid")
    public String requestId;

    public RequestIdBody(String requestId) {
        this.requestId = requestId;
    }
}
