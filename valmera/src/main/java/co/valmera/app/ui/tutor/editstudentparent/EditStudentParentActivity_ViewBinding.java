/*
 * Connects EditStudentParentActivity's annotated fields and its deleteParent click handler to
 * views inside the given root. The two edit texts are looked up and cast into fields. Three views,
 * the delete-parent row, its icon and its text, are each given a click listener that calls
 * deleteParent(), and those views are kept so that unbind() can remove the listeners again.
 */
package co.valmera.app.ui.tutor.editstudentparent;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditStudentParentActivity_ViewBinding implements Unbinder
{
  public EditStudentParentActivity target;

  public View llDeleteParentView;

  public View tvDeleteParentView;

  public View ivDeleteParentView;

  public EditStudentParentActivity_ViewBinding(final EditStudentParentActivity target, View source)
  {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile_no = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'et_mobile_no'", EditText.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error that a missing id raises.
    view = Utils.findRequiredView(source, R.id.ll_delete_parent, "field 'll_delete_parent' and method 'deleteParent'");
    target.ll_delete_parent = Utils.castView(view, R.id.ll_delete_parent, "field 'll_delete_parent'", LinearLayout.class);
    llDeleteParentView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one already handled, which
    // keeps fast repeated taps from opening several delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.deleteParent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_parent, "method 'deleteParent'");
    tvDeleteParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.deleteParent();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_parent, "method 'deleteParent'");
    ivDeleteParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.deleteParent();
      }
    });
  }

  @Override
  public void unbind()
  {
    EditStudentParentActivity target = this.target;
    // unbind() may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_mobile_no = null;
    target.ll_delete_parent = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    llDeleteParentView.setOnClickListener(null);
    llDeleteParentView = null;
    tvDeleteParentView.setOnClickListener(null);
    tvDeleteParentView = null;
    ivDeleteParentView.setOnClickListener(null);
    ivDeleteParentView = null;
  }
}
