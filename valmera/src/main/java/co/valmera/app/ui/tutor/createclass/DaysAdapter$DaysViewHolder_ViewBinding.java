/*
 * Binding class for DaysAdapter$DaysViewHolder. The constructor looks up the required tv_day_name
 * TextView in the source view. No target reference is kept, and unbind always throws
 * IllegalStateException.
 */
package co.valmera.app.ui.tutor.createclass;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valmera.app.R;

public class DaysAdapter$DaysViewHolder_ViewBinding implements Unbinder {

  public DaysAdapter$DaysViewHolder_ViewBinding(DaysAdapter$DaysViewHolder target, View source) {
    TextView dayName = Utils.findRequiredViewAsType(source, R.id.tv_day_name, "field 'tv_day_name'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
