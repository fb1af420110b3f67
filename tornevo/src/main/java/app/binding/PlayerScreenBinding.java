/*
 * Gathers the views of a media screen into one object of final fields: a PlayerView with its
 * surrounding layouts, three spinners, many buttons, text fields, images, two plain View dividers
 * and four nested binding objects. The constructor only copies each argument into the field of the
 * same name. It does no lookups, so its caller must pass all forty-one values in the declared
 * order. The set of referenced views is fixed once the object exists.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import details.DetailsBinding;
import extras.ExtrasBinding;
import app.binding.HeaderBinding;
import options.OptionsBinding;

public final class PlayerScreenBinding {
    public final LinearLayout rootLayout;
    public final Button actionButton;
    public final RelativeLayout headerLayout;
    public final EditText titleInput;
    public final LinearLayout contentLayout;
    public final LinearLayout extraLayout;
    /**
     * optionsSection, extrasSection, commonHeader and detailsSection are binding objects, not
     * views; their children are reached through their own fields.
     */
    public final OptionsBinding optionsSection;
    public final CircleImageView avatarImage;
    public final TextView nameText;
    /**
     * categorySpinner, qualitySpinner and languageSpinner share one type, so only argument
     * position decides which spinner lands in which field.
     */
    public final MaterialSpinner categorySpinner;
    public final Button cancelButton;
    public final Button saveButton;
    public final LinearLayout listLayout;
    public final ImageView coverImage;
    public final Button shareButton;
    public final Button likeButton;
    public final TextView durationText;
    public final ExtrasBinding extrasSection;
    public final LinearLayout optionsLayout;
    public final MaterialSpinner qualitySpinner;
    public final Button retryButton;
    public final ImageView iconImage;
    public final ImageView thumbnailImage;
    public final RelativeLayout playerLayout;
    public final MaterialSpinner languageSpinner;
    public final Button reportButton;
    /**
     * elapsedText and durationText are separate TextViews, and nothing here keeps their contents
     * in step.
     */
    public final TextView elapsedText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final LinearLayout bottomLayout;
    public final HeaderBinding commonHeader;
    public final LinearLayout footerLayout;
    public final DetailsBinding detailsSection;
    /**
     * topDivider and bottomDivider are typed as plain View, so any view type can be passed for
     * them without a compile error.
     */
    public final View topDivider;
    public final View bottomDivider;
    public final RelativeLayout overlayLayout;
    public final PlayerView playerView;
    public final Button uploadButton;
    public final Button playButton;
    public final Button submitButton;
    public final com.google.android.material.bottomappbar.a_2 bottomBar;

    /**
     * Parameters mirror the field order one to one. There are ten Button, three MaterialSpinner,
     * three ImageView and five TextView parameters, so swapping two of a kind still compiles and
     * silently wires the wrong view.
     */
    public PlayerScreenBinding(LinearLayout rootLayout, Button actionButton, RelativeLayout headerLayout,
            EditText titleInput, LinearLayout contentLayout, LinearLayout extraLayout, OptionsBinding optionsSection,
            CircleImageView avatarImage, TextView nameText, MaterialSpinner categorySpinner, Button cancelButton,
            Button saveButton, LinearLayout listLayout, ImageView coverImage, Button shareButton, Button likeButton,
            TextView durationText, ExtrasBinding extrasSection, LinearLayout optionsLayout,
            MaterialSpinner qualitySpinner, Button retryButton, ImageView iconImage, ImageView thumbnailImage,
            RelativeLayout playerLayout, MaterialSpinner languageSpinner, Button reportButton, TextView elapsedText,
            TextView subtitleText, TextView statusText, LinearLayout bottomLayout, HeaderBinding commonHeader,
            LinearLayout footerLayout, DetailsBinding detailsSection, View topDivider, View bottomDivider,
            RelativeLayout overlayLayout, PlayerView playerView, Button uploadButton, Button playButton,
            Button submitButton, com.google.android.material.bottomappbar.a_2 bottomBar) {
        // No argument is null-checked, so a null passed in remains in its final field and fails
        // only when first used.
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.titleInput = titleInput;
        this.contentLayout = contentLayout;
        this.extraLayout = extraLayout;
        this.optionsSection = optionsSection;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.categorySpinner = categorySpinner;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.listLayout = listLayout;
        this.coverImage = coverImage;
        this.shareButton = shareButton;
        this.likeButton = likeButton;
        this.durationText = durationText;
        this.extrasSection = extrasSection;
        this.optionsLayout = optionsLayout;
        this.qualitySpinner = qualitySpinner;
        this.retryButton = retryButton;
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.playerLayout = playerLayout;
        this.languageSpinner = languageSpinner;
        this.reportButton = reportButton;
        this.elapsedText = elapsedText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.bottomLayout = bottomLayout;
        this.commonHeader = commonHeader;
        this.footerLayout = footerLayout;
        this.detailsSection = detailsSection;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.overlayLayout = overlayLayout;
        this.playerView = playerView;
        this.uploadButton = uploadButton;
        this.playButton = playButton;
        this.submitButton = submitButton;
        this.bottomBar = bottomBar;
    }
}
