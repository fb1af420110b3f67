/*
 * Screen contract that is told to redirect, with a purchased flag.
 */
package listeners;

public interface RedirectView extends BaseView
{
    void redirect(boolean purchased);
}
