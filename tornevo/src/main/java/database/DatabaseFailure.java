/*
 * Carries a failure message to ObserverLambda.onCancelled; the message is fixed once built.
 */
package database;

/** Why a realtime-database read failed. */
public class DatabaseFailure {
    public final String message;

    public DatabaseFailure(String message) {
        this.message = message;
    }
}
