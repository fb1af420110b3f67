/*
 * Contract the sign-up screen talks to: attaching and detaching the view, the email check,
 * permissions, the sign-up request, and the user's role.
 */
package signup;

import rebus.permissionutils.PermissionEnum;
import repository.ApiRepository;

/** The sign-up form's presenter. */
public interface MvpPresenter<V extends SignupView> {
    void onAttach(V view);

    void onDetach();

    boolean isValidEmail(String email);

    ApiRepository getDataManager();

    PermissionEnum[] getPermissionItems(String... permissions);

    /** Registers the user; the view then goes home, or first verifies the mobile by OTP when the server asks. */
    void signUp(int loginType, int userType, String name, String dialCode, String mobile, String email,
                String otpToken, String photoUrl, long sessionId, String registrationToken);

    boolean isStudent();

    /** A signed-up parent checks in again through the user check (the login) instead of a home. */
    boolean shouldCheckUser();
}
