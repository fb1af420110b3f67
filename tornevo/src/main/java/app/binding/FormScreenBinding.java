/*
 * Collects the views of a form screen into one object of final fields: buttons, spinners, an input
 * field, a player view and three nested binding objects. The constructor only copies each argument
 * into the field of the same name. It does no lookups itself, so its creator must pass every view
 * in the declared order. Once the object is built, the set of views it refers to cannot change.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import extras.ExtrasBinding;
import app.binding.HeaderBinding;
import options.OptionsBinding;

public final class FormScreenBinding {
    public final LinearLayout rootLayout;
    public final Button actionButton;
    public final RelativeLayout headerLayout;
    public final EditText titleInput;
    public final LinearLayout contentLayout;
    /**
     * optionsSection, extrasSection and commonHeader hold binding objects rather than views, so
     * their child views are reached through those objects' own fields.
     */
    public final OptionsBinding optionsSection;
    public final CircleImageView avatarImage;
    public final TextView nameText;
    /**
     * categorySpinner, qualitySpinner and languageSpinner share one type, so only their place in
     * the constructor's argument list tells them apart.
     */
    public final MaterialSpinner categorySpinner;
    public final Button cancelButton;
    public final Button saveButton;
    public final LinearLayout listLayout;
    public final Button shareButton;
    public final TextView durationText;
    public final ExtrasBinding extrasSection;
    public final LinearLayout optionsLayout;
    public final MaterialSpinner qualitySpinner;
    public final Button retryButton;
    public final Button deleteButton;
    public final RelativeLayout playerLayout;
    public final MaterialSpinner languageSpinner;
    public final TextView statusText;
    public final LinearLayout bottomLayout;
    public final HeaderBinding commonHeader;
    public final RelativeLayout overlayLayout;
    public final PlayerView playerView;
    public final Button uploadButton;
    public final ImageView thumbnailImage;
    public final Button submitButton;
    public final com.google.android.material.bottomappbar.a_2 bottomBar;

    /**
     * The argument list mirrors the field order one to one. Eight parameters are Button and three
     * are MaterialSpinner, so swapping two of a kind still compiles but wires a field to the wrong
     * view.
     */
    public FormScreenBinding(LinearLayout rootLayout, Button actionButton, RelativeLayout headerLayout,
            EditText titleInput, LinearLayout contentLayout, OptionsBinding optionsSection,
            CircleImageView avatarImage, TextView nameText, MaterialSpinner categorySpinner,
            Button cancelButton, Button saveButton, LinearLayout listLayout, Button shareButton,
            TextView durationText, ExtrasBinding extrasSection, LinearLayout optionsLayout,
            MaterialSpinner qualitySpinner, Button retryButton, Button deleteButton,
            RelativeLayout playerLayout, MaterialSpinner languageSpinner, TextView statusText,
            LinearLayout bottomLayout, HeaderBinding commonHeader, RelativeLayout overlayLayout,
            PlayerView playerView, Button uploadButton, ImageView thumbnailImage, Button submitButton,
            com.google.android.material.bottomappbar.a_2 bottomBar) {
        // No argument is checked, so a null passed in stays null in its final field and fails only
        // when a caller first touches it.
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.titleInput = titleInput;
        this.contentLayout = contentLayout;
        this.optionsSection = optionsSection;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.categorySpinner = categorySpinner;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.listLayout = listLayout;
        this.shareButton = shareButton;
        this.durationText = durationText;
        this.extrasSection = extrasSection;
        this.optionsLayout = optionsLayout;
        this.qualitySpinner = qualitySpinner;
        this.retryButton = retryButton;
        this.deleteButton = deleteButton;
        this.playerLayout = playerLayout;
        this.languageSpinner = languageSpinner;
        this.statusText = statusText;
        this.bottomLayout = bottomLayout;
        this.commonHeader = commonHeader;
        this.overlayLayout = overlayLayout;
        this.playerView = playerView;
        this.uploadButton = uploadButton;
        this.thumbnailImage = thumbnailImage;
        this.submitButton = submitButton;
        this.bottomBar = bottomBar;
    }
}
