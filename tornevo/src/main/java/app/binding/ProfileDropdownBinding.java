/*
 * Holds the views of fragment_profile_dropdown as public final fields, all supplied by the caller,
 * with no inflation or lookup here. The root is the SwipeRefreshLayout itself, so its refresh
 * gesture covers the whole form. Seven of the fields are Spinners, and the rest are the name,
 * phone and email inputs, the email row with its image, two further images and the update button.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of fragment_profile_dropdown (ProfileDropdownFragment): the name, phone and email, the dropdowns and the update button. */
public final class ProfileDropdownBinding {
    /**
     * The layout's top view; since it is a SwipeRefreshLayout, every other view here sits inside
     * its refresh area.
     */
    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final Spinner batchSpinner;

    @NonNull
    public final Spinner collegeYearSpinner;

    @NonNull
    public final Spinner countrySpinner;

    @NonNull
    public final Spinner districtSpinner;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final ImageView emailImage;

    @NonNull
    public final RelativeLayout emailLayout;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final Spinner collegeNameSpinner;

    @NonNull
    public final Spinner programSpinner;

    @NonNull
    public final Spinner stateSpinner;

    @NonNull
    public final Button updateButton;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    /**
     * Arguments are positional and seven of them are Spinners, so passing two spinners in swapped
     * order compiles and silently binds, for example, districtSpinner to the state view. Callers
     * must follow this exact parameter order.
     */
    public ProfileDropdownBinding(@NonNull SwipeRefreshLayout root, @NonNull Spinner batchSpinner, @NonNull Spinner collegeYearSpinner, @NonNull Spinner countrySpinner, @NonNull Spinner districtSpinner, @NonNull EditText emailInput, @NonNull ImageView emailImage, @NonNull RelativeLayout emailLayout, @NonNull EditText phoneInput, @NonNull EditText nameInput, @NonNull Spinner collegeNameSpinner, @NonNull Spinner programSpinner, @NonNull Spinner stateSpinner, @NonNull Button updateButton, @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
        this.root = root;
        this.batchSpinner = batchSpinner;
        this.collegeYearSpinner = collegeYearSpinner;
        this.countrySpinner = countrySpinner;
        this.districtSpinner = districtSpinner;
        this.emailInput = emailInput;
        this.emailImage = emailImage;
        this.emailLayout = emailLayout;
        this.phoneInput = phoneInput;
        this.nameInput = nameInput;
        this.collegeNameSpinner = collegeNameSpinner;
        this.programSpinner = programSpinner;
        this.stateSpinner = stateSpinner;
        this.updateButton = updateButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
