/*
 * A static-only utility that asks Google Play services for an OAuth2 access token for a device
 * account, always with the same fixed scope.
 */
package auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.IOException;

/** An OAuth access token for a signed-in Google account, with the read-only YouTube scope the sign-in asked for. */
public final class AccountTokens {
    private static final String YOUTUBE_SCOPE = "oauth2:https://www.googleapis.com/auth/youtube.readonly";

    private AccountTokens() {
    }

    /**
     * Blocks on network I/O, so it must run off the main thread; failures surface as the declared
     * exceptions.
     */
    public static String getToken(Context context, Account account) throws IOException, GoogleAuthException {
        return GoogleAuthUtil.getToken(context, account, YOUTUBE_SCOPE);
    }
}
