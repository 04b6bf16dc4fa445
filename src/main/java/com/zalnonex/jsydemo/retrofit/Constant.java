/*
 * Holds app-wide constants and encrypts strings with an RSA private key that is loaded once, when
 * the class initializes. The static block decodes the Base64 PKCS#8 key text in rsakey into
 * privateKey. encryptByPrivateKey then passes the message bytes and the key's encoding to
 * RSAUtils2 and returns the result as Base64 text.
 */
package com.zalnonex.jsydemo.retrofit;

import android.util.Log;

import com.zalnonex.jsydemo.utils.Base64Utils;
import com.zalnonex.jsydemo.utils.RSAUtils2;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

public class Constant {

    public static int APP_ID = 7;
    public static final String RSA = "RSA";// 非对称加密密钥算法
    public static final String ECB_PKCS1_PADDING = "RSA/None/PKCS1Padding";//加密填充方式


    public static String key = "{\"reqKey\":\"" +
                    "YOUR_REQ_KEY" +

            "\"}";

    //私钥（PKCS8，Base64编码）
    public static String rsakey = "YOUR_RSA_PRIVATE_KEY";

    /**
     * Any failure is only printed, including a key that failed to load and left privateKey null.
     * In that case the empty array is encoded and returned instead of ciphertext.
     */
    public static String encryptByPrivateKey(String message) {
        byte[] bytes = new byte[0];
        try {
            bytes = RSAUtils2.encryptByPrivateKeyForSpilt(message.getBytes(), privateKey.getEncoded());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //通过Base64将2进制数据转化为字符串。
        String s = Base64Utils.byteArrayToBase64(bytes);
        Log.d(RSA, "加密后的数据：" + s);
        return s;
    }

    private static RSAPrivateKey privateKey;

    static {
        // Runs once, when the class loads, after rsakey has been assigned. A load failure is only
        // printed and leaves privateKey null.
        try {
            privateKey = (RSAPrivateKey) loadPrivateKey(rsakey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param key the private key part of the key pair
     */
    private static PrivateKey loadPrivateKey(String key) throws Exception {
        // Each failure is rethrown as a plain Exception whose message names the cause. A
        // NullPointerException raised while decoding or building the key is reported as empty key
        // data.
        try {
            // 将已编码的私钥解码
            byte[] buffer = Base64Utils.base64ToByteArray(key);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            return keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }
}
