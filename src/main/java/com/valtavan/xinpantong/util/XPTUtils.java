/*
 * Builds a Cookie request header from the stored login data. It also turns a string into a short
 * base-36 key via MD5.
 */
package com.valtavan.xinpantong.util;

import android.util.Log;

import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class XPTUtils {
    public XPTUtils() {
    }

    public static Map<String, String> getAddingHeader() {
        Map<String, String> headers = null;
        ModelWrapper.LoginAllData loginAllData = PortUtil.getLoginAllData();
        // Returns null, not an empty map, when no login data is stored.
        if (loginAllData == null) return null;
        headers = new HashMap<>();
        // Example: region "sh" and sessionId "s1" give "region=sh;sid=s1".
        headers.put("Cookie", "region=" + loginAllData.region + ";sid=" + loginAllData.sessionId);
        return headers;
    }

    public static String generate(String imageUri) {
        // getBytes uses the platform default charset.
        byte[] md5 = getMD5(imageUri.getBytes());
        // BigInteger reads the bytes as a signed two's-complement number. abs keeps a leading "-"
        // out of the key.
        BigInteger bi = new BigInteger(md5).abs();
        // Radix 36 uses digits 0-9 and a-z, giving a key of up to 25 characters.
        return bi.toString(36);
    }

    public static byte[] getMD5(byte[] data) {
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            Log.e("Md5FileNameGenerator", e.toString());
        }

        // This is null when MD5 is unavailable, and generate then fails when building the
        // BigInteger.
        return hash;
    }
}
