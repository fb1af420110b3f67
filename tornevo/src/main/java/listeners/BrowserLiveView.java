/*
 * Screen contract that is told whether live data exists for the browser view.
 */
package listeners;

public interface BrowserLiveView extends BaseView
{
    void setBrowserLiveUI(boolean isLiveDataExists);
}
