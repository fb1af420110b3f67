/*
 * Gathers a video form's widgets in final public fields. These are a YouTube player view, a
 * category spinner, an input field, title and description texts, thumbnail and play images, six
 * buttons, a controls panel, and nested media-header and progress-state bindings. All of them are
 * passed to a single constructor.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import views.AvatarHeaderBinding;
import progress.ProgressStateBinding;

public final class VideoFormBinding {
    public final Button cancelButton;
    public final MaterialSpinner categorySpinner;
    public final ConstraintLayout contentLayout;
    public final LinearLayout controlsPanel;
    public final TextView descText;
    public final Button doneButton;
    public final Button firstButton;
    public final FrameLayout frameContainer;
    public final AvatarHeaderBinding mediaHolder;
    public final ProgressStateBinding detailHolder;
    public final EditText inputField;
    public final Button nextButton;
    public final ImageView playIcon;
    public final Button prevButton;
    public final Button sendButton;
    public final ImageView thumbImage;
    public final TextView titleText;
    public final YouTubePlayerView videoPlayer;

    /**
     * Parameters follow a fixed positional order that differs from the field order. Six of them
     * are Buttons, so arguments shifted among them compile but land in the wrong fields. The
     * Buttons fill firstButton, sendButton, cancelButton, prevButton, nextButton and doneButton,
     * in that order. The root FrameLayout is kept as frameContainer.
     */
    public VideoFormBinding(FrameLayout frameLayout, Button button, ConstraintLayout constraintLayout, EditText editText, AvatarHeaderBinding avatarHeaderBinding, Button button2, Button button3, ImageView imageView, ImageView imageView2, Button button4, Button button5, Button button6, MaterialSpinner materialSpinner, TextView textView, LinearLayout linearLayout, TextView textView2, ProgressStateBinding progressStateBinding, YouTubePlayerView youTubePlayerView) {
        this.frameContainer = frameLayout;
        this.firstButton = button;
        this.contentLayout = constraintLayout;
        this.inputField = editText;
        this.mediaHolder = avatarHeaderBinding;
        this.sendButton = button2;
        this.cancelButton = button3;
        // The two ImageViews map to thumbImage and then playIcon. The two TextViews map to
        // titleText and then descText, with the controls panel between them in the parameter list.
        this.thumbImage = imageView;
        this.playIcon = imageView2;
        this.prevButton = button4;
        this.nextButton = button5;
        this.doneButton = button6;
        this.categorySpinner = materialSpinner;
        this.titleText = textView;
        this.controlsPanel = linearLayout;
        this.descText = textView2;
        this.detailHolder = progressStateBinding;
        this.videoPlayer = youTubePlayerView;
    }
}
