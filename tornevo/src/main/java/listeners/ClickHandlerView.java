/*
 * Routes a clicked Android View together with a string tag and its list position.
 */
package listeners;

import android.view.View;

public interface ClickHandlerView extends BaseView {
    void onClick(View view, String modal, int position);
}
