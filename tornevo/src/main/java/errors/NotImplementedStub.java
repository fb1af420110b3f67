/*
 * Extends Error, so catch blocks for Exception do not stop it.
 */
package errors;

/** Thrown by a member the app declares but does not implement (Kotlin's TODO()). */
public class NotImplementedStub extends Error {
    public NotImplementedStub(String message) {
        super(message);
    }
}
