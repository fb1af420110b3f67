/*
 * Screen contract with a single request to move to the main activity.
 */
package listeners;

public interface MainActivityView extends BaseView
{
    void moveToMainActivity();
}
