/*
 * Screen contract that is told a post succeeded, along with its message.
 */
package listeners;

public interface PostView extends BaseView
{
    void postedSuccessfully(String message);
}
