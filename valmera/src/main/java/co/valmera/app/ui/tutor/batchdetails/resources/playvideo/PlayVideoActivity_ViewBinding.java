/*
 * Binds the views of a PlayVideoActivity layout to the activity's fields and routes taps on the
 * play/pause image to the activity, then clears all of it again on unbind. The constructor looks
 * up each id in the given source view, and a missing view or wrong type fails the binding at once.
 * The play/pause view is also kept here so that unbind can detach its click listener after nulling
 * the activity's fields. Unbind may run only once per binding.
 */
package co.valmera.app.ui.tutor.batchdetails.resources.playvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.google.android.youtube.player.YouTubePlayerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a second unbind is
   * detected.
   */
  public PlayVideoActivity target;

  /**
   * Kept separately because the activity's own field is nulled first in unbind, yet the listener
   * must still be removed afterwards.
   */
  public View playPauseView;

  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.layout_controls = Utils.findRequiredView(source, R.id.layout_controls, "field 'layout_controls'");
    // One lookup serves both the field cast and the click listener, so the description names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play_pause' and method 'onPlayPauseClicked'");
    target.iv_play_pause = Utils.castView(view, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
    playPauseView = view;
    // The debouncing listener drops rapid repeat taps, so the toggle runs once per tap rather than
    // flipping twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPauseClicked();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
    // The share bar views come from the co.valmera.pias resource class rather than
    // co.valmera.app.R. All of them are still required, so the binding fails if one is missing
    // from the layout.
    target.whatsAppShareBar = Utils.findRequiredView(source, co.valmera.app.R.id.whatsAppShareBar, "field 'whatsAppShareBar'");
    target.closeShareButton = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ivCloseButton, "field 'closeShareButton'", AppCompatImageView.class);
    target.llShareWhatsAppButton = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.llShareWhatsAppVideo, "field 'llShareWhatsAppButton'", LinearLayout.class);
    target.cvShareContent = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.cvContent, "field 'cvShareContent'", CardView.class);
    target.bgImage = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.frontImage = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.frontImage, "field 'frontImage'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvOrgName, "field 'tvOrgName'", TextView.class);
    target.tvFooterSubtitle = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvFooterSubtitle, "field 'tvFooterSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayVideoActivity target = this.target;
    // Guards against a second call, which would otherwise null fields that a newer binding may
    // have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_controls = null;
    target.iv_play_pause = null;
    target.seekBar = null;
    target.youTubePlayerView = null;
    target.whatsAppShareBar = null;
    target.closeShareButton = null;
    target.llShareWhatsAppButton = null;
    target.cvShareContent = null;
    target.bgImage = null;
    target.frontImage = null;
    target.ivLogo = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvOrgName = null;
    target.tvFooterSubtitle = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    playPauseView.setOnClickListener(null);
    playPauseView = null;
  }
}
