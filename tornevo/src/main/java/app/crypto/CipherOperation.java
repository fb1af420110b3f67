package app.crypto;

import java.security.GeneralSecurityException;

/**
 * Processes the given input bytes in the given mode and returns the output bytes.
 */
public interface CipherOperation {
    byte[] process(int mode, byte[] input) throws GeneralSecurityException;
}
