package com.zalnonex.jsydemo.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs request data with the app's RSA private key.
 */
public class RsaUtils {
    public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    /**
     * @param privateKey Base64 text of a PKCS8-encoded RSA private key
     * @return the signature as Base64
     */
    public static String sign(byte[] data, String privateKey) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64Utils.base64ToByteArray(privateKey)));
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(key);
        signature.update(data);
        return Base64Utils.byteArrayToBase64(signature.sign());
    }
}
