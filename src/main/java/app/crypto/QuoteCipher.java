package app.crypto;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Stands for the cipher that the quotes are stored under. Its key is not part of this project and
 * no decoder is written in its place, so every text is refused.
 */
public final class QuoteCipher {
    public static String decrypt(String text) throws GeneralSecurityException, IOException {
        throw new GeneralSecurityException("The quote key is not part of this project");
    }
}
