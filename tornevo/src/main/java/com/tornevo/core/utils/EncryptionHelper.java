/*
 * One SHA-256 digest of the key string gives both the AES key and the IV. The file is streamed
 * through an AES/CBC cipher into a sibling ".enc" file, which is then renamed over the original.
 * The same key string therefore always yields the same key and IV, so decryption must derive them
 * in the same way.
 */
package com.tornevo.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts downloaded files in place with AES, the key made from the SHA-256 of the key passed. */
public class EncryptionHelper {
    private static final EncryptionHelper INSTANCE = new EncryptionHelper();

    public static EncryptionHelper getInstance() {
        return INSTANCE;
    }

    public void encryptFile(String path, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The digest is 32 bytes: bytes 0 to 15 become the AES-128 key, and bytes 16 to 31 the IV.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        File file = new File(path);
        File encrypted = new File(path + ".enc");
        // The rename waits until this block has closed both streams, because closing the
        // CipherOutputStream writes the last padded block: a 20-byte file becomes 32 bytes.
        try (InputStream in = new FileInputStream(file);
             OutputStream out = new CipherOutputStream(new FileOutputStream(encrypted), cipher)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        }
        // When the rename fails, the original is left unchanged and the ".enc" file stays beside
        // it.
        if (!encrypted.renameTo(file)) throw new java.io.IOException("cannot replace " + path);
    }
}
