/*
 * Has one method, so a lambda or method reference can supply each tab's fragment.
 */
package functions;

import androidx.fragment.app.Fragment;

/** Makes a tab's fragment when its page is first shown. */
public interface TabFragmentFactory {
    Fragment invoke();
}
