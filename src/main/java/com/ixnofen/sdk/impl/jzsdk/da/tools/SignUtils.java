package com.ixnofen.sdk.impl.jzsdk.da.tools;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The request sign: MD5 (hex, lower case) of key=value pairs in key order joined with &amp;, then
 * &amp;key=&lt;sign key&gt;. Empty values are left out, as the JSON body leaves out null ones.
 */
public class SignUtils {

    public static String getIxnofenSign(HashMap<String, String> parameter, String key) {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts keys by char code, upper case before lower, e.g. {pf=a, amount=6} gives
        // "amount=6&pf=a&key=K". A null key throws.
        for (Map.Entry<String, String> entry : new TreeMap<>(parameter).entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so a digest starting with 0x0a still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException("MD5", e);
        }
    }
}
