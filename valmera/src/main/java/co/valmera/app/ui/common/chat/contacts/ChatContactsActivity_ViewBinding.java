/*
 * Wires ChatContactsActivity's view fields to the views in its layout and sends clicks on the
 * search row to onSearchClicked. unbind reverses both steps. The one-argument constructor looks
 * the views up under the window's decor view, so the layout must already be set. Otherwise the
 * required-view lookups throw.
 */
package co.valmera.app.ui.common.chat.contacts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import co.valmera.app.R;

public class ChatContactsActivity_ViewBinding implements Unbinder {
  private ChatContactsActivity target;

  /**
   * This is kept only so that unbind can detach the click listener set on it.
   */
  private View viewSource;

  public ChatContactsActivity_ViewBinding(ChatContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatContactsActivity_ViewBinding(final ChatContactsActivity target, View source) {
    this.target = target;

    View view;
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.rv_chat_contacts = Utils.findRequiredViewAsType(source, R.id.rv_chat_contacts, "field 'rv_chat_contacts'", RecyclerView.class);
    target.tv_no_contacts = Utils.findRequiredViewAsType(source, R.id.tv_no_contacts, "field 'tv_no_contacts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layout_search' and method 'onSearchClicked'");
    target.layout_search = Utils.castView(view, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
    viewSource = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap calls onSearchClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatContactsActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view = null;
    target.rv_chat_contacts = null;
    target.tv_no_contacts = null;
    target.layout_search = null;
    target.tv_search = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
