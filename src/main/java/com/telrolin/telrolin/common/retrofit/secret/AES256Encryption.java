package com.telrolin.telrolin.common.retrofit.secret;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 (CBC, PKCS5 padding) of request parameters, Base64 encoded. The key is the SHA-256 of
 * KEY, the IV sixteen zero bytes; the server decrypts with the same.
 */
public class AES256Encryption {
    private static final String KEY = "telrolin";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String content) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(KEY.getBytes(UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF_8)), Base64.NO_WRAP);
    }
}
