/*
 * Screen contract that is told one URL string.
 */
package listeners;

public interface UrlView extends BaseView
{
    void setUrl(String url);
}
