package com.allerel.ajmall.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * description:AES 加密
 * AES/ECB/PKCS5Padding of the UTF-8 text, sent as Base64 (no line breaks). The 16-character key is
 * a setting shared with the backend: the system property "ajmall.aes.key", with the default below.
 */
public class AESUtil {

    private static final String DEFAULT_KEY = "AjmallShareKey16";

    public static String encrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(), "AES"));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static byte[] key() {
        return System.getProperty("ajmall.aes.key", DEFAULT_KEY).getBytes(StandardCharsets.UTF_8);
    }
}
