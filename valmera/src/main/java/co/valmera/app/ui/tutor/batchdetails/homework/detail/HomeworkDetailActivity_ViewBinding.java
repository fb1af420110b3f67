/*
 * Looks up the homework detail screen's views inside a root view and stores them in fields of a
 * HomeworkDetailActivity. It also wires nine clickable views to the activity's handler methods
 * through debouncing click listeners. The constructor does all lookup and wiring in one pass, and
 * it keeps each clickable view in a field of this object so unbind can later detach its listener.
 * unbind clears the activity's view fields and removes the nine listeners; it works only once and
 * throws if the target is already gone.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

import com.google.android.material.appbar.AppBarLayout;

public class HomeworkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null and treats that null as the sign
   * that bindings were already cleared.
   */
  public HomeworkDetailActivity target;

  /**
   * Each of the nine View fields keeps one view that was given a click listener, so unbind can
   * reset it. The names do not always match the bound id: filterView holds tvFilter, and
   * searchView holds the layout_search container rather than the SearchView.
   */
  public View viewDetailsView;

  public View hideDetailsView;

  public View readMoreView;

  public View readLessView;

  public View attachmentViewLessView;

  public View attachmentViewMoreView;

  public View editStatusView;

  public View filterView;

  public View searchView;

  /**
   * source must already contain every id looked up here. findRequiredView throws
   * IllegalStateException naming the field when an id is absent, and castView throws when the view
   * has another class. A layout change can therefore stop binding partway, with earlier fields
   * already assigned.
   */
  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each clickable view is found once as a plain View and then cast for the field. The same
    // instance both fills target.btn_edit_status and receives the listener. The quoted description
    // is used only in the exception message.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.btn_edit_status, "field 'btn_edit_status' and method 'onEditStatusClicked'");
    target.btn_edit_status = Utils.castView(view, co.valmera.app.R.id.btn_edit_status, "field 'btn_edit_status'", Button.class);
    editStatusView = view;
    // DebouncingOnClickListener passes a click to doClick and then drops further clicks until a
    // runnable posted to the view re-enables it, so a quick double tap runs onEditStatusClicked
    // once. The anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditStatusClicked();
      }
    });
    target.tvHomeworkTopic = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvHomeworkTopic, "field 'tvHomeworkTopic'", TextView.class);
    target.tvHomeworkTutor = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvHomeworkTutor, "field 'tvHomeworkTutor'", TextView.class);
    target.tvHomeworkDateTime = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvHomeworkDateTime, "field 'tvHomeworkDateTime'", TextView.class);
    target.tvHomeworkStatus = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvHomeworkStatus, "field 'tvHomeworkStatus'", TextView.class);
    // The find, cast, store and listen sequence repeats for each clickable view; only the id,
    // field type and handler change.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.rlViewDetails, "field 'rlViewDetails' and method 'onViewDetailsClicked'");
    target.rlViewDetails = Utils.castView(view, co.valmera.app.R.id.rlViewDetails, "field 'rlViewDetails'", RelativeLayout.class);
    viewDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewDetailsClicked();
      }
    });
    view = Utils.findRequiredView(source, co.valmera.app.R.id.rlHideDetails, "field 'rlHideDetails' and method 'onHideDetailsClicked'");
    target.rlHideDetails = Utils.castView(view, co.valmera.app.R.id.rlHideDetails, "field 'rlHideDetails'", RelativeLayout.class);
    hideDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHideDetailsClicked();
      }
    });
    target.ll_notes = Utils.findRequiredViewAsType(source, R.id.ll_notes, "field 'll_notes'", LinearLayout.class);
    target.tv_notes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tv_notes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_read_more, "field 'tv_read_more' and method 'onReadMoreClicked'");
    target.tv_read_more = Utils.castView(view, R.id.tv_read_more, "field 'tv_read_more'", TextView.class);
    readMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_less, "field 'tv_read_less' and method 'onReadLessClicked'");
    target.tv_read_less = Utils.castView(view, R.id.tv_read_less, "field 'tv_read_less'", TextView.class);
    readLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadLessClicked();
      }
    });
    target.llDetails = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.llDetails, "field 'llDetails'", LinearLayout.class);
    target.ll_attachments = Utils.findRequiredViewAsType(source, R.id.ll_attachments, "field 'll_attachments'", LinearLayout.class);
    target.tv_attachment_heading = Utils.findRequiredViewAsType(source, R.id.tv_attachment_heading, "field 'tv_attachment_heading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attachment_view_less, "field 'tv_attachment_view_less' and method 'onAttachmentViewLessClicked'");
    target.tv_attachment_view_less = Utils.castView(view, R.id.tv_attachment_view_less, "field 'tv_attachment_view_less'", TextView.class);
    attachmentViewLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachmentViewLessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attachment_view_more, "field 'tv_attachment_view_more' and method 'onAttachmentViewMoreClicked'");
    target.tv_attachment_view_more = Utils.castView(view, R.id.tv_attachment_view_more, "field 'tv_attachment_view_more'", TextView.class);
    attachmentViewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachmentViewMoreClicked();
      }
    });
    target.tv_students_heading = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_students_heading, "field 'tv_students_heading'", TextView.class);
    target.rv_attachements = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rv_attachements, "field 'rv_attachements'", RecyclerView.class);
    target.rv_hw_status = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rv_hw_status, "field 'rv_hw_status'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    // dot_view and horizontalView are kept as plain View with no cast, so any view type under
    // those ids is accepted. horizontalView comes from the id view2.
    target.dot_view = Utils.findRequiredView(source, R.id.dot_view, "field 'dot_view'");
    // A tap on tvFilter goes to onStatusClicked; iv_filter, bound just above, gets no listener
    // here.
    view = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onStatusClicked'");
    target.tvFilter = Utils.castView(view, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClicked();
      }
    });
    target.horizontalView = Utils.findRequiredView(source, co.valmera.app.R.id.view2, "field 'horizontalView'");
    target.tvLateSubmission = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvLateSubmission, "field 'tvLateSubmission'", TextView.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.rl_head = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rl_head, "field 'rl_head'", ConstraintLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // The search click target is the layout_search container, not the SearchView bound a few lines
    // earlier.
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layout_search' and method 'onSearchClicked'");
    target.layout_search = Utils.castView(view, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked();
      }
    });
    target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    // ll_edit_status is typed as CardView, so the view under that id must be a CardView or the
    // cast throws.
    target.ll_edit_status = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ll_edit_status, "field 'll_edit_status'", CardView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled at once while the activity's fields are
    // still cleared through the local.
    HomeworkDetailActivity target = this.target;
    // A second call fails here, before any view or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field makes the activity drop its references to the view hierarchy.
    // Activity code that reads these fields after unbind gets null.
    target.toolbar = null;
    target.btn_edit_status = null;
    target.tvHomeworkTopic = null;
    target.tvHomeworkTutor = null;
    target.tvHomeworkDateTime = null;
    target.tvHomeworkStatus = null;
    target.rlViewDetails = null;
    target.rlHideDetails = null;
    target.ll_notes = null;
    target.tv_notes = null;
    target.tv_read_more = null;
    target.tv_read_less = null;
    target.llDetails = null;
    target.ll_attachments = null;
    target.tv_attachment_heading = null;
    target.tv_attachment_view_less = null;
    target.tv_attachment_view_more = null;
    target.tv_students_heading = null;
    target.rv_attachements = null;
    target.rv_hw_status = null;
    target.appBarLayout = null;
    target.iv_filter = null;
    target.dot_view = null;
    target.tvFilter = null;
    target.horizontalView = null;
    target.tvLateSubmission = null;
    target.search_view = null;
    target.tv_search = null;
    target.rl_head = null;
    target.ll_no_data = null;
    target.layout_search = null;
    target.ll_hint = null;
    target.ll_edit_status = null;

    // Each listener still holds the activity through its captured target, so it is detached from
    // its view first. The field is then nulled so this binding lets go of the view as well.
    editStatusView.setOnClickListener(null);
    editStatusView = null;
    viewDetailsView.setOnClickListener(null);
    viewDetailsView = null;
    hideDetailsView.setOnClickListener(null);
    hideDetailsView = null;
    readMoreView.setOnClickListener(null);
    readMoreView = null;
    readLessView.setOnClickListener(null);
    readLessView = null;
    attachmentViewLessView.setOnClickListener(null);
    attachmentViewLessView = null;
    attachmentViewMoreView.setOnClickListener(null);
    attachmentViewMoreView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
