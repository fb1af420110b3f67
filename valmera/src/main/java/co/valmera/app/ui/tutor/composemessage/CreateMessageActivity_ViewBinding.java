/*
 * Connects CreateMessageActivity to its inflated layout. The constructor looks up each required
 * view by id, stores it in the activity's fields and attaches touch and click listeners that call
 * the activity's handlers. The views that carry listeners are also kept here, so unbind can detach
 * them. unbind clears the activity's fields and those listeners, and may run only once, because
 * the first call nulls the target.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.lzyzsd.circleprogress.DonutProgress;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Set from construction until unbind, and a null value marks the bindings as cleared.
 */
public class CreateMessageActivity_ViewBinding implements Unbinder {
  public CreateMessageActivity target;

  /**
   * Kept only so unbind can remove its listener. The other View fields below follow the same
   * pattern.
   */
  public View messageView;

  public View addRecipientView;

  public View attachView;

  public View recyclerParentView;

  @SuppressLint("ClickableViewAccessibility")
  public CreateMessageActivity_ViewBinding(final CreateMessageActivity target, View source) {
    this.target = target;

    View view;
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    target.rl_recipients = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rl_recipients, "field 'rl_recipients'", RelativeLayout.class);
    target.rv_recipients = Utils.findRequiredViewAsType(source, R.id.rv_recipients, "field 'rv_recipients'", RecyclerView.class);
    target.tv_type_msg = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_type_msg, "field 'tv_type_msg'", TextView.class);
    // Looked up first as a plain View, so the same object can be cast for the field and also given
    // the touch listener.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.et_message, "field 'et_message' and method 'onEditMessageTouched'");
    target.et_message = Utils.castView(view, co.valmera.app.R.id.et_message, "field 'et_message'", EditText.class);
    messageView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The handler's return value decides whether the touch is consumed. Returning true keeps
        // the EditText from handling the event itself.
        return target.onEditMessageTouched(v, event);
      }
    });
    target.rv_attachments_photos = Utils.findRequiredViewAsType(source, R.id.rv_attachments_photos, "field 'rv_attachments_photos'", RecyclerView.class);
    target.rv_attachments_docs = Utils.findRequiredViewAsType(source, R.id.rv_attachments_docs, "field 'rv_attachments_docs'", RecyclerView.class);
    target.rv_attachments_audio = Utils.findRequiredViewAsType(source, R.id.rv_attachments_audio, "field 'rv_attachments_audio'", RecyclerView.class);
    target.rv_attachments_prefilled = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rv_attachments_prefilled, "field 'rv_attachments_prefilled'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_recipient, "field 'iv_add_recipient' and method 'onAddRecipientsClicked'");
    target.iv_add_recipient = Utils.castView(view, R.id.iv_add_recipient, "field 'iv_add_recipient'", ImageView.class);
    addRecipientView = view;
    // The debouncing listener drops clicks that come too close after another, so quick repeated
    // taps run onAddRecipientsClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddRecipientsClicked();
      }
    });
    target.cb_send_sms = Utils.findRequiredViewAsType(source, R.id.cb_send_sms, "field 'cb_send_sms'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_attach, "field 'll_attach' and method 'onAttachClicked'");
    // ll_attach is stored as a plain View, so no cast is needed.
    target.ll_attach = view;
    attachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachClicked();
      }
    });
    target.ll_sms_progress = Utils.findRequiredView(source, co.valmera.app.R.id.ll_sms_progress, "field 'll_sms_progress'");
    target.donut_progress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donut_progress'", DonutProgress.class);
    target.tv_recipient_label = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_recipient_label, "field 'tv_recipient_label'", TextView.class);
    target.selected_text = Utils.findRequiredViewAsType(source, R.id.selected_text, "field 'selected_text'", TextView.class);
    target.card_recipients = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.card_recipients, "field 'card_recipients'", CardView.class);
    target.info_btn = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'info_btn'", ImageView.class);
    // This container has no field in the activity. Only its click handler is bound, and
    // recyclerParentView keeps the view for unbind.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.rl_recycler_parent, "method 'onEmptySpaceClicked'");
    recyclerParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptySpaceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreateMessageActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nested_scroll_view = null;
    target.rl_recipients = null;
    target.rv_recipients = null;
    target.tv_type_msg = null;
    target.et_message = null;
    target.rv_attachments_photos = null;
    target.rv_attachments_docs = null;
    target.rv_attachments_audio = null;
    target.rv_attachments_prefilled = null;
    target.iv_add_recipient = null;
    target.cb_send_sms = null;
    target.ll_attach = null;
    target.ll_sms_progress = null;
    target.donut_progress = null;
    target.tv_recipient_label = null;
    target.selected_text = null;
    target.card_recipients = null;
    target.info_btn = null;

    // The listener views are still reachable after the activity's fields are cleared, because this
    // object holds them.
    messageView.setOnTouchListener(null);
    messageView = null;
    addRecipientView.setOnClickListener(null);
    addRecipientView = null;
    attachView.setOnClickListener(null);
    attachView = null;
    recyclerParentView.setOnClickListener(null);
    recyclerParentView = null;
  }
}
