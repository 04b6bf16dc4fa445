/*
 * Checks RsaUtils and RSAUtils2 against the JDK's own RSA. A fresh key pair's PKCS#8 private key,
 * passed as Base64, must give a SHA256withRSA signature that the public key verifies. It must also
 * give block-wise private-key encryption that the public key decrypts back to the input. The
 * second test expects the placeholder key text to make signing throw, and
 * Constant.encryptByPrivateKey to return an empty string.
 */
package com.zalnonex.jsydemo.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zalnonex.jsydemo.retrofit.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    @Test
    public void signsAndEncryptsInBlocksWithAPkcs8PrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key makes every RSA block 128 bytes.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // 300 bytes are more than one PKCS#1 block can hold, so the data has to be split; values
        // past 127 wrap when cast to byte.
        byte[] data = new byte[300];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }

        String sign = RsaUtils.sign(data, Base64Utils.byteArrayToBase64(pair.getPrivate().getEncoded()));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update(data);
        assertTrue(verifier.verify(Base64Utils.base64ToByteArray(sign)));

        String text = Base64Utils.byteArrayToBase64(
                RSAUtils2.encryptByPrivateKeyForSpilt(data, pair.getPrivate().getEncoded()));
        byte[] encrypted = Base64Utils.base64ToByteArray(text);
        // Three 128-byte blocks, 384 bytes in all, show that the 300 bytes were cut into three
        // chunks.
        assertEquals(3 * 128, encrypted.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPublic());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each block is decrypted on its own, and the pieces are joined in order.
        for (int offset = 0; offset < encrypted.length; offset += 128) {
            out.write(cipher.doFinal(Arrays.copyOfRange(encrypted, offset, offset + 128)));
        }
        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    public void thePlaceholderKeysGiveNoSignatureAndAnEmptyEncryption() {
        try {
            RsaUtils.sign(new byte[1], "YOUR_RSA_PRIVATE_KEY");
            fail();
        } catch (Exception expected) {
        }
        assertEquals("", Constant.encryptByPrivateKey("message"));
    }
}
