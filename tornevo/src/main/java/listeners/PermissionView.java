/*
 * Screen contract that is told a permission outcome, a message and an extra integer.
 */
package listeners;

public interface PermissionView extends BaseView
{
    void setPermission(boolean success, String message, int extra);
}
