package com.ixnofen.sdk.impl.jzsdk.da.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request body's encryption: AES/ECB/PKCS5Padding with the SDK's key, then Base64.
 */
public class AESUtils {
    /**
     * Shared with the server, as NetConstants.SIGN_KEY is.
     */
    private static final String KEY = "YOUR_AES_KEY_128";
    /**
     * ECB takes no IV, so both sides need only the key. PKCS5 pads to whole 16-byte blocks, e.g.
     * 20 bytes of text give 32 bytes, 44 Base64 characters.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String getEncryptedString(String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Wraps the checked exceptions so callers need not catch them.
            throw new IllegalStateException("AES", e);
        }
    }

    /**
     * The server side of the protocol: a body back to its JSON.
     */
    public static String getDecryptedString(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        // Throws on a body that is not Base64 or whose padding does not check.
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
