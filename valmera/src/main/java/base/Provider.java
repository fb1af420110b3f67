/*
 * Generic over the settings type T; getUserType returns the user type as an int code.
 */
package base;

/** Hands a list its org's settings and the signed-in user's type (the sign-ups list asks it which menu items to show). */
public interface Provider<T> {
    T getInstitute();

    int getUserType();
}
