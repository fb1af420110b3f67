/*
 * A shared instance that hands each path and password to EncryptionHelper, which replaces the
 * file's contents with their AES encryption.
 */
package com.tornevo.core.utils;

/** Encrypts downloaded videos in place with a password (the same AES scheme as EncryptionHelper). */
public class CryptoUtils {
    private static final CryptoUtils INSTANCE = new CryptoUtils();

    public static CryptoUtils getInstance() {
        return INSTANCE;
    }

    public void encryptWithPassword(String path, String password) throws Exception {
        EncryptionHelper.getInstance().encryptFile(path, password);
    }
}
