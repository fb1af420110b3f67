/*
 * Has one method, so a lambda can serve; its result is returned as Object.
 */
package functions;

/** A one-argument callback (a Kotlin lambda's body) handed a task's result. */
public interface SurveySubmitListener {
    Object invoke(Object value);
}
