package co.valmera.app.ui.common.chatV2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import co.valmera.app.R;
import co.valmera.app.ui.common.chatV2.ChatWindowAdapterV2.ViewHolderMultimedia;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatWindowAdapterV2$ViewHolderMultimedia_ViewBinding implements Unbinder {
  public ViewHolderMultimedia target;

  public View viewMessageLayoutLeft;

  public View viewWidthChangeLayoutLeftInner;

  public View viewImageDownloadLeft;

  public View viewFabDoodleLeft;

  public View viewMessageLayoutRight;

  public View viewWidthChangeLayoutRightInner;

  public View viewImageDownloadRight;

  public View viewResendClickRight;

  public View viewFabDoodleRight;

  public View viewResendClickLeft;

  public ChatWindowAdapterV2$ViewHolderMultimedia_ViewBinding(final ViewHolderMultimedia target,
      View source) {
    this.target = target;
    View view;

    target.tv_unread_count = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tv_unread_count'", TextView.class);
    target.tvSenderLeft = Utils.findRequiredViewAsType(source, R.id.sender_left, "field 'tvSenderLeft'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.iv_user_image, "field 'ivUserImage'", CircularImageView.class);
    target.tvSeenRight = Utils.findRequiredViewAsType(source, R.id.tvSeenRight, "field 'tvSeenRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_layout_left, "field 'message_layout_left' and method 'onMessageClicked'");
    target.message_layout_left = Utils.castView(view, R.id.message_layout_left, "field 'message_layout_left'", LinearLayout.class);
    viewMessageLayoutLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMessageClicked();
      }
    });
    target.message_width_change_layout_left_outer = Utils.findRequiredViewAsType(source, R.id.message_width_change_layout_left_outer, "field 'message_width_change_layout_left_outer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.message_width_change_layout_left_inner, "field 'message_width_change_layout_left_inner' and method 'onImageDownloadLeftClicked'");
    target.message_width_change_layout_left_inner = Utils.castView(view, R.id.message_width_change_layout_left_inner, "field 'message_width_change_layout_left_inner'", RelativeLayout.class);
    viewWidthChangeLayoutLeftInner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageDownloadLeftClicked();
      }
    });
    target.imageView_message_left = Utils.findRequiredViewAsType(source, R.id.imageView_message_left, "field 'imageView_message_left'", ImageView.class);
    target.progress_bar_left = Utils.findRequiredViewAsType(source, R.id.progress_bar_left, "field 'progress_bar_left'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imageView_download_left, "field 'imageView_download_left' and method 'onImageDownloadLeftClicked'");
    target.imageView_download_left = Utils.castView(view, R.id.imageView_download_left, "field 'imageView_download_left'", ImageView.class);
    viewImageDownloadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageDownloadLeftClicked();
      }
    });
    target.message_left = Utils.findRequiredViewAsType(source, R.id.message_left, "field 'message_left'", TextView.class);
    target.time_left = Utils.findRequiredViewAsType(source, R.id.time_left, "field 'time_left'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fabDoodleLeft, "field 'fab_doodle_left' and method 'onDoodleOptionClicked'");
    target.fab_doodle_left = Utils.castView(view, R.id.fabDoodleLeft, "field 'fab_doodle_left'", FloatingActionButton.class);
    viewFabDoodleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoodleOptionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_layout_right, "field 'message_layout_right' and method 'onMessageClicked'");
    target.message_layout_right = Utils.castView(view, R.id.message_layout_right, "field 'message_layout_right'", RelativeLayout.class);
    viewMessageLayoutRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMessageClicked();
      }
    });
    target.message_width_change_layout_right_outer = Utils.findRequiredViewAsType(source, R.id.message_width_change_layout_right_outer, "field 'message_width_change_layout_right_outer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.message_width_change_layout_right_inner, "field 'message_width_change_layout_right_inner' and method 'onImageDownloadRightClicked'");
    target.message_width_change_layout_right_inner = Utils.castView(view, R.id.message_width_change_layout_right_inner, "field 'message_width_change_layout_right_inner'", RelativeLayout.class);
    viewWidthChangeLayoutRightInner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageDownloadRightClicked();
      }
    });
    target.imageView_message_right = Utils.findRequiredViewAsType(source, R.id.imageView_message_right, "field 'imageView_message_right'", ImageView.class);
    target.progress_bar_right = Utils.findRequiredViewAsType(source, R.id.progress_bar_right, "field 'progress_bar_right'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imageView_download_right, "field 'imageView_download_right' and method 'onImageDownloadRightClicked'");
    target.imageView_download_right = Utils.castView(view, R.id.imageView_download_right, "field 'imageView_download_right'", ImageView.class);
    viewImageDownloadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageDownloadRightClicked();
      }
    });
    target.message_right = Utils.findRequiredViewAsType(source, R.id.message_right, "field 'message_right'", TextView.class);
    target.time_right = Utils.findRequiredViewAsType(source, R.id.time_right, "field 'time_right'", TextView.class);
    target.textViewTapToResend = Utils.findRequiredViewAsType(source, R.id.textViewTapToResend, "field 'textViewTapToResend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_layout_resend_click_right, "field 'message_layout_resend_click_right' and method 'onMessageClicked'");
    target.message_layout_resend_click_right = Utils.castView(view, R.id.message_layout_resend_click_right, "field 'message_layout_resend_click_right'", LinearLayout.class);
    viewResendClickRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabDoodleRight, "field 'fab_doodle_right' and method 'onDoodleOptionClicked'");
    target.fab_doodle_right = Utils.castView(view, R.id.fabDoodleRight, "field 'fab_doodle_right'", FloatingActionButton.class);
    viewFabDoodleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoodleOptionClicked();
      }
    });
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.deletedMsgRight = Utils.findRequiredViewAsType(source, R.id.deletedMsgRight, "field 'deletedMsgRight'", TextView.class);
    target.deletedMsgLeft = Utils.findRequiredViewAsType(source, R.id.deletedMsgLeft, "field 'deletedMsgLeft'", TextView.class);
    target.llReplyLayoutLeft = Utils.findRequiredViewAsType(source, R.id.llReplyLayout, "field 'llReplyLayoutLeft'", ConstraintLayout.class);
    target.llReplyLayoutRight = Utils.findRequiredViewAsType(source, R.id.llReplyLayoutRight, "field 'llReplyLayoutRight'", ConstraintLayout.class);
    target.tvMetaTitleLeft = Utils.findRequiredViewAsType(source, R.id.tvMetaTitle, "field 'tvMetaTitleLeft'", TextView.class);
    target.tvMetaTitleRight = Utils.findRequiredViewAsType(source, R.id.tvMetaTitleRight, "field 'tvMetaTitleRight'", TextView.class);
    target.ivReplyImageLeft = Utils.findRequiredViewAsType(source, R.id.ivReplyImage, "field 'ivReplyImageLeft'", ImageView.class);
    target.ivReplyImageRight = Utils.findRequiredViewAsType(source, R.id.ivReplyImageRight, "field 'ivReplyImageRight'", ImageView.class);
    target.tvParentTextUserNameLeft = Utils.findRequiredViewAsType(source, R.id.tvParentTextUserName, "field 'tvParentTextUserNameLeft'", TextView.class);
    target.tvParentTextUserNameRight = Utils.findRequiredViewAsType(source, R.id.tvParentTextUserNameRight, "field 'tvParentTextUserNameRight'", TextView.class);
    target.tvParentUserTextLeft = Utils.findRequiredViewAsType(source, R.id.tvParentUserText, "field 'tvParentUserTextLeft'", TextView.class);
    target.tvParentUserTextRight = Utils.findRequiredViewAsType(source, R.id.tvParentUserTextRight, "field 'tvParentUserTextRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_layout_resend_click_left, "method 'onMessageClicked'");
    viewResendClickLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMessageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ViewHolderMultimedia target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_unread_count = null;
    target.tvSenderLeft = null;
    target.ivUserImage = null;
    target.tvSeenRight = null;
    target.message_layout_left = null;
    target.message_width_change_layout_left_outer = null;
    target.message_width_change_layout_left_inner = null;
    target.imageView_message_left = null;
    target.progress_bar_left = null;
    target.imageView_download_left = null;
    target.message_left = null;
    target.time_left = null;
    target.fab_doodle_left = null;
    target.message_layout_right = null;
    target.message_width_change_layout_right_outer = null;
    target.message_width_change_layout_right_inner = null;
    target.imageView_message_right = null;
    target.progress_bar_right = null;
    target.imageView_download_right = null;
    target.message_right = null;
    target.time_right = null;
    target.textViewTapToResend = null;
    target.message_layout_resend_click_right = null;
    target.fab_doodle_right = null;
    target.date = null;
    target.deletedMsgRight = null;
    target.deletedMsgLeft = null;
    target.llReplyLayoutLeft = null;
    target.llReplyLayoutRight = null;
    target.tvMetaTitleLeft = null;
    target.tvMetaTitleRight = null;
    target.ivReplyImageLeft = null;
    target.ivReplyImageRight = null;
    target.tvParentTextUserNameLeft = null;
    target.tvParentTextUserNameRight = null;
    target.tvParentUserTextLeft = null;
    target.tvParentUserTextRight = null;

    viewMessageLayoutLeft.setOnClickListener(null);
    viewMessageLayoutLeft = null;
    viewWidthChangeLayoutLeftInner.setOnClickListener(null);
    viewWidthChangeLayoutLeftInner = null;
    viewImageDownloadLeft.setOnClickListener(null);
    viewImageDownloadLeft = null;
    viewFabDoodleLeft.setOnClickListener(null);
    viewFabDoodleLeft = null;
    viewMessageLayoutRight.setOnClickListener(null);
    viewMessageLayoutRight = null;
    viewWidthChangeLayoutRightInner.setOnClickListener(null);
    viewWidthChangeLayoutRightInner = null;
    viewImageDownloadRight.setOnClickListener(null);
    viewImageDownloadRight = null;
    viewResendClickRight.setOnClickListener(null);
    viewResendClickRight = null;
    viewFabDoodleRight.setOnClickListener(null);
    viewFabDoodleRight = null;
    viewResendClickLeft.setOnClickListener(null);
    viewResendClickLeft = null;
  }
}
