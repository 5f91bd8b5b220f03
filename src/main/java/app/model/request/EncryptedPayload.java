/*
 * Gson wrapper that holds the ciphertext carried in a JSON data field.
 */
package app.model.request;

import com.google.gson.annotations.SerializedName;

public class EncryptedPayload {
    @SerializedName("data")
    public String encryptedData;

}
