package app.ads.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the "data" field of the engine server's replies. The original key and algorithm are not
 * part of this code base; this build uses Base64 over UTF-8 text, which is what the server
 * stand-in (stubs/engine/server/EngineServerStandIn) writes and reads.
 */
public class Decryptor {

    public byte[] decrypt(String data) throws Exception {
        if (data == null) {
            throw new IllegalArgumentException("no data");
        }
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /** The reverse of decrypt, used for the "data" field of request bodies. */
    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
