/*
 * Runs one of five jobs, chosen by taskType, on an AsyncTask worker thread, then handles the
 * result on the main thread. Type 0 checks Google Play services availability for an activity and
 * reports the outcome through a ResultCallback. Every other type takes a GoogleSignInAccount and
 * fetches a token for its account with AccountTokens.getToken. A non-null token is then passed to
 * the owner's hitApiForYoutube. The constructor does not check owner and argument against
 * taskType, so taskType alone decides how both are cast in doInBackground and onPostExecute.
 */
package app.auth.tasks;

import android.accounts.Account;
import android.os.AsyncTask;

import auth.AccountTokens;

import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.activity.OttCourseDetailPage;
import com.tornevo.core.activity.YoutubeMembershipActivity;
import com.tornevo.core.fragment.FolderAllCoursesFragment;
import com.tornevo.core.fragment.YoutubeMembership;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import kotlin.jvm.internal.Intrinsics;

public final class TokenFetchTask extends AsyncTask<Void, Void, Object> {
    /**
     * 0 selects the Play services check, and 1 to 3 each pick one owner class. Any other value
     * falls through to the default branch, whose owner is a YoutubeMembership.
     */
    public final int taskType;
    /**
     * The owner is a CustomAppCompatActivity for 0, OttCourseDetailPage for 1,
     * YoutubeMembershipActivity for 2, FolderAllCoursesFragment for 3, and YoutubeMembership
     * otherwise.
     */
    public final Object owner;
    /**
     * The argument is a ResultCallback for type 0 and a GoogleSignInAccount for every other type.
     */
    public final Object argument;

    public TokenFetchTask(int taskType, Object owner, Object argument) {
        this.taskType = taskType;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object doInBackground(Void[] params) {
        // Type 0 returns an Integer status, and the other types return a token String or null.
        // This matches the cast that onPostExecute applies for the same taskType.
        switch (this.taskType) {
            case 0: {
                Void[] p0 = (Void[]) params;
                try {
                    PlayServicesChecker.checkAvailability((CustomAppCompatActivity) this.owner);
                    // Zero signals that Play services are available; onPostExecute treats any
                    // non-zero Integer as an error code.
                    return 0;
                } catch (GooglePlayServicesRepairableException e) {
                    // A repairable failure yields its connection status code and a non-repairable
                    // one its errorCode, so both reach onPostExecute as a plain Integer.
                    return Integer.valueOf(e.getConnectionStatusCode());
                } catch (GooglePlayServicesNotAvailableException e) {
                    return Integer.valueOf(e.errorCode);
                }
            }
            case 1: {
                Void[] p0 = (Void[]) params;
                Intrinsics.checkNotNullParameter(p0, "p0");
                try {
                    // getAccount may return null, and checkNotNull then throws
                    // NullPointerException. The catch below turns this into a null result, the
                    // same outcome as a failed token request.
                    Account account = ((GoogleSignInAccount) this.argument).getAccount();
                    Intrinsics.checkNotNull(account);
                    String token = AccountTokens.getToken((OttCourseDetailPage) this.owner, account);
                    Intrinsics.checkNotNullExpressionValue(token, "getToken(...)");
                    return token;
                } catch (Exception e) {
                    // Any failure here, including a wrong owner or argument type, is only printed.
                    // Returning null makes onPostExecute skip the API call.
                    e.printStackTrace();
                    return null;
                }
            }
            case 2: {
                Void[] p0 = (Void[]) params;
                Intrinsics.checkNotNullParameter(p0, "p0");
                try {
                    Account account = ((GoogleSignInAccount) this.argument).getAccount();
                    Intrinsics.checkNotNull(account);
                    // This branch returns the token without a non-null check; a null token still
                    // only causes hitApiForYoutube to be skipped.
                    return AccountTokens.getToken((YoutubeMembershipActivity) this.owner, account);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 3: {
                Void[] p0 = (Void[]) params;
                Intrinsics.checkNotNullParameter(p0, "p0");
                try {
                    CustomAppCompatActivity customAppCompatActivity = ((FolderAllCoursesFragment) this.owner).activity;
                    // An unset activity property raises UninitializedPropertyAccessException,
                    // which the catch below turns into a null result, so no token is requested.
                    if (customAppCompatActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    Account account = ((GoogleSignInAccount) this.argument).getAccount();
                    Intrinsics.checkNotNull(account);
                    String token = AccountTokens.getToken(customAppCompatActivity, account);
                    Intrinsics.checkNotNullExpressionValue(token, "getToken(...)");
                    return token;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // Reached for any taskType outside 0 to 3, with the same unset-activity and
            // null-account handling as case 3.
            default: {
                Void[] p0 = (Void[]) params;
                Intrinsics.checkNotNullParameter(p0, "p0");
                try {
                    CustomAppCompatActivity customAppCompatActivity = ((YoutubeMembership) this.owner).activity;
                    if (customAppCompatActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    Account account = ((GoogleSignInAccount) this.argument).getAccount();
                    Intrinsics.checkNotNull(account);
                    String token = AccountTokens.getToken(customAppCompatActivity, account);
                    Intrinsics.checkNotNullExpressionValue(token, "getToken(...)");
                    return token;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Runs on the main thread with the value doInBackground returned, and each cast relies on
        // the same taskType having produced it.
        switch (this.taskType) {
            case 0: {
                Integer num = (Integer) result;
                // A code of 0 calls only onSuccess. Any other code is first shown on the owner
                // activity through errorHandler and then passed to onError, so the callback
                // receives exactly one of the two calls.
                if (num.intValue() == 0) {
                    ((ResultCallback) this.argument).onSuccess();
                    return;
                } else {
                    PlayServicesChecker.errorHandler.showError(num.intValue(), (CustomAppCompatActivity) this.owner, "pi");
                    ((ResultCallback) this.argument).onError(num.intValue());
                    return;
                }
            }
            case 1: {
                String token = (String) result;
                // A null token means the fetch failed. Nothing further happens, and no callback
                // reports the failure.
                if (token != null) {
                    ((OttCourseDetailPage) this.owner).hitApiForYoutube(token);
                    return;
                }
                return;
            }
            case 2: {
                String token = (String) result;
                if (token != null) {
                    ((YoutubeMembershipActivity) this.owner).hitApiForYoutube(token);
                    return;
                }
                return;
            }
            case 3: {
                String token = (String) result;
                if (token != null) {
                    ((FolderAllCoursesFragment) this.owner).hitApiForYoutube(token);
                    return;
                }
                return;
            }
            default: {
                String token = (String) result;
                if (token != null) {
                    ((YoutubeMembership) this.owner).hitApiForYoutube(token);
                    return;
                }
                return;
            }
        }
    }
}
