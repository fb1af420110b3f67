/*
 * Screen contract that adds one adapter setup hook to the BaseView callbacks.
 */
package listeners;

public interface AdapterSetupView extends BaseView {
    void setupAdapter();
}
