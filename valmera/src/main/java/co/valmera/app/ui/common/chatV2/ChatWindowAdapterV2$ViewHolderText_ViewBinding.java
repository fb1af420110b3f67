package co.valmera.app.ui.common.chatV2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;
import co.valmera.app.ui.common.chatV2.ChatWindowAdapterV2.ViewHolderText;

import com.github.siyamed.shapeimageview.CircularImageView;

import k4.b_2;
import k4.c_2;

public class ChatWindowAdapterV2$ViewHolderText_ViewBinding implements Unbinder {
  public ViewHolderText target;

  public View viewMessageLayoutLeft;

  public View viewMessageLayoutRight;

  public ChatWindowAdapterV2$ViewHolderText_ViewBinding(ViewHolderText target, View source) {
    this.target = target;
    View view;

    target.tv_unread_count = c_2.d(source, R.id.tv_unread_count, "field 'tv_unread_count'", TextView.class);
    view = c_2.c(source, R.id.message_layout_left, "field 'message_layout_left' and method 'onMessageClicked'");
    target.message_layout_left = c_2.a(view, R.id.message_layout_left, "field 'message_layout_left'", LinearLayout.class);
    viewMessageLayoutLeft = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onMessageClicked();
      }
    });
    target.message_left = c_2.d(source, R.id.message_left, "field 'message_left'", TextView.class);
    target.time_left = c_2.d(source, R.id.time_left, "field 'time_left'", TextView.class);
    target.tvSenderLeft = c_2.d(source, R.id.sender_left, "field 'tvSenderLeft'", TextView.class);
    target.tvSeenRight = c_2.d(source, R.id.tvSeenRight, "field 'tvSeenRight'", TextView.class);
    target.ivUserImage = c_2.d(source, co.valmera.pias.R.id.iv_user_image, "field 'ivUserImage'", CircularImageView.class);
    target.rl_meta_layout_left = c_2.d(source, R.id.rl_meta_layout_left, "field 'rl_meta_layout_left'", RelativeLayout.class);
    target.iv_meta_left = c_2.d(source, R.id.iv_meta_left, "field 'iv_meta_left'", ImageView.class);
    target.ll_meta_text_left = c_2.d(source, R.id.ll_meta_text_left, "field 'll_meta_text_left'", LinearLayout.class);
    target.delete_image_right = c_2.d(source, R.id.delete_image_right, "field 'delete_image_right'", ImageView.class);
    target.tv_meta_title_left = c_2.d(source, R.id.tv_meta_title_left, "field 'tv_meta_title_left'", TextView.class);
    target.tv_meta_description_left = c_2.d(source, R.id.tv_meta_description_left, "field 'tv_meta_description_left'", TextView.class);
    target.tv_meta_url_left = c_2.d(source, R.id.tv_meta_url_left, "field 'tv_meta_url_left'", TextView.class);
    target.ll_message_right = c_2.d(source, R.id.ll_message_right, "field 'll_message_right'", LinearLayout.class);
    view = c_2.c(source, R.id.message_layout_right, "field 'message_layout_right' and method 'onMessageClicked'");
    target.message_layout_right = c_2.a(view, R.id.message_layout_right, "field 'message_layout_right'", RelativeLayout.class);
    viewMessageLayoutRight = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onMessageClicked();
      }
    });
    target.delete_image = c_2.d(source, R.id.delete_image, "field 'delete_image'", ImageView.class);
    target.message_right = c_2.d(source, R.id.message_right, "field 'message_right'", TextView.class);
    target.time_right = c_2.d(source, R.id.time_right, "field 'time_right'", TextView.class);
    target.textViewTapToResend = c_2.d(source, R.id.textViewTapToResend, "field 'textViewTapToResend'", TextView.class);
    target.message_container_right = c_2.d(source, R.id.message_container_right, "field 'message_container_right'", LinearLayout.class);
    target.ivSentStatus = c_2.d(source, R.id.imageSentStatus_right, "field 'ivSentStatus'", ImageView.class);
    target.rl_meta_layout_right = c_2.d(source, R.id.rl_meta_layout_right, "field 'rl_meta_layout_right'", RelativeLayout.class);
    target.iv_meta_right = c_2.d(source, R.id.iv_meta_right, "field 'iv_meta_right'", ImageView.class);
    target.ll_meta_text_right = c_2.d(source, R.id.ll_meta_text_right, "field 'll_meta_text_right'", LinearLayout.class);
    target.tv_meta_title_right = c_2.d(source, R.id.tv_meta_title_right, "field 'tv_meta_title_right'", TextView.class);
    target.tv_meta_description_right = c_2.d(source, R.id.tv_meta_description_right, "field 'tv_meta_description_right'", TextView.class);
    target.tv_meta_url_right = c_2.d(source, R.id.tv_meta_url_right, "field 'tv_meta_url_right'", TextView.class);
    target.image_text_container_right = c_2.d(source, R.id.image_text_container_right, "field 'image_text_container_right'", LinearLayout.class);
    target.image_text_container_left = c_2.d(source, R.id.image_text_container_left, "field 'image_text_container_left'", LinearLayout.class);
    target.date = c_2.d(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_unread_count = null;
    target.message_layout_left = null;
    target.message_left = null;
    target.time_left = null;
    target.tvSenderLeft = null;
    target.tvSeenRight = null;
    target.ivUserImage = null;
    target.rl_meta_layout_left = null;
    target.iv_meta_left = null;
    target.ll_meta_text_left = null;
    target.delete_image_right = null;
    target.tv_meta_title_left = null;
    target.tv_meta_description_left = null;
    target.tv_meta_url_left = null;
    target.ll_message_right = null;
    target.message_layout_right = null;
    target.delete_image = null;
    target.message_right = null;
    target.time_right = null;
    target.textViewTapToResend = null;
    target.message_container_right = null;
    target.ivSentStatus = null;
    target.rl_meta_layout_right = null;
    target.iv_meta_right = null;
    target.ll_meta_text_right = null;
    target.tv_meta_title_right = null;
    target.tv_meta_description_right = null;
    target.tv_meta_url_right = null;
    target.image_text_container_right = null;
    target.image_text_container_left = null;
    target.date = null;

    viewMessageLayoutLeft.setOnClickListener(null);
    viewMessageLayoutLeft = null;
    viewMessageLayoutRight.setOnClickListener(null);
    viewMessageLayoutRight = null;
  }
}
