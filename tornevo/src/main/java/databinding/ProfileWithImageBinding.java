/*
 * Inflates the profile screen and finds thirty-nine views by id once, keeping them in final
 * fields. The constructor is private, so one of the two inflate methods must build the binding.
 * The one-argument form inflates with no parent, and the three-argument form can attach to a
 * parent. getRoot returns the inflated RelativeLayout, and every other view is read through its
 * public field. The binding sets no text, listener or visibility itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;

/** Binding of the profile-with-image screen (fragment_profile_with_image). */
public final class ProfileWithImageBinding {
    /**
     * Private, unlike the other views, so getRoot is the only way to reach the root.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout profileLayout;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView topText;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final FrameLayout progressFrame;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView usernameText;

    @NonNull
    public final TextView updatePasswordText;

    @NonNull
    public final LinearLayout infoLayout;

    /**
     * countryText is the only EditText among the info fields; the other info fields are TextViews.
     */
    @NonNull
    public final EditText countryText;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView districtText;

    @NonNull
    public final LinearLayout addressLayout;

    @NonNull
    public final TextView dobText;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final LinearLayout socialLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout pageLayout;

    @NonNull
    public final TextView pageCount;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final LinearLayout logoutLayout;

    @NonNull
    public final TextView logoutText;

    @NonNull
    public final LinearLayout supportLayout;

    @NonNull
    public final TextView supportText;

    @NonNull
    public final LinearLayout linkLayout;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final TextView socialText;

    @NonNull
    public final LinearLayout deleteLayout;

    /**
     * passwordLayout and updatePasswordText are separate views; nothing in this binding links a
     * change in one to the other.
     */
    @NonNull
    public final LinearLayout passwordLayout;

    @NonNull
    public final LinearLayout spinnerLayout;

    /**
     * Only the spinner reference is held; no adapter or selection is set here.
     */
    @NonNull
    public final Spinner spinner;

    private ProfileWithImageBinding(@NonNull RelativeLayout root) {
        this.root = root;
        this.refreshLayout = root.findViewById(R.id.refreshLayout);
        this.profileLayout = root.findViewById(R.id.profileLayout);
        this.topLayout = root.findViewById(R.id.topLayout);
        this.topText = root.findViewById(R.id.topText);
        this.headerLayout = root.findViewById(R.id.headerLayout);
        this.progressFrame = root.findViewById(R.id.progressFrame);
        this.avatarImage = root.findViewById(R.id.avatarImage);
        this.nameText = root.findViewById(R.id.nameText);
        this.levelText = root.findViewById(R.id.levelText);
        this.usernameText = root.findViewById(R.id.usernameText);
        this.updatePasswordText = root.findViewById(R.id.updatePasswordText);
        this.infoLayout = root.findViewById(R.id.infoLayout);
        this.countryText = root.findViewById(R.id.countryText);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.phoneLayout = root.findViewById(R.id.phoneLayout);
        this.phoneText = root.findViewById(R.id.phoneText);
        this.emailText = root.findViewById(R.id.emailText);
        this.districtText = root.findViewById(R.id.districtText);
        this.addressLayout = root.findViewById(R.id.addressLayout);
        this.dobText = root.findViewById(R.id.dobText);
        this.genderText = root.findViewById(R.id.genderText);
        this.addressText = root.findViewById(R.id.addressText);
        this.socialLayout = root.findViewById(R.id.socialLayout);
        this.statusText = root.findViewById(R.id.statusText);
        this.pageLayout = root.findViewById(R.id.pageLayout);
        this.pageCount = root.findViewById(R.id.pageCount);
        this.shareLayout = root.findViewById(R.id.shareLayout);
        this.shareText = root.findViewById(R.id.shareText);
        this.logoutLayout = root.findViewById(R.id.logoutLayout);
        this.logoutText = root.findViewById(R.id.logoutText);
        this.supportLayout = root.findViewById(R.id.supportLayout);
        this.supportText = root.findViewById(R.id.supportText);
        this.linkLayout = root.findViewById(R.id.linkLayout);
        this.linkText = root.findViewById(R.id.linkText);
        this.socialText = root.findViewById(R.id.socialText);
        this.deleteLayout = root.findViewById(R.id.deleteLayout);
        this.passwordLayout = root.findViewById(R.id.passwordLayout);
        this.spinnerLayout = root.findViewById(R.id.spinnerLayout);
        this.spinner = root.findViewById(R.id.spinner);
    }

    /**
     * Returns the same root the constructor stored, never a new view.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given layout params from
     * a parent; the caller must add it to a container.
     */
    @NonNull
    public static ProfileWithImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileWithImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false resolves the root's layout_ attributes for
        // that parent's type without attaching the root yet.
        View root = inflater.inflate(R.layout.fragment_profile_with_image, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException unless the layout's root is a RelativeLayout.
        return new ProfileWithImageBinding((RelativeLayout) root);
    }
}
