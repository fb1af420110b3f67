/*
 * Holds the profile form's views as public final fields supplied by a caller; no inflation or
 * lookup happens here. The root is a SwipeRefreshLayout, so the refresh gesture covers the whole
 * form. Most fields come in triples of an EditText, an ImageView and a RelativeLayout (details,
 * info1, dob, info2), alongside the name and phone inputs, the state Spinner, the update Button
 * and two photo ImageViews.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of the profile form (layout 0x7f0d0265): the fields, their icons and rows, the state picker, the update button and the photo. */
public final class ProfileFragmentBinding {
    public final SwipeRefreshLayout root;
    public final EditText detailsInput;
    public final ImageView detailsIcon;
    public final RelativeLayout detailsLayout;
    public final EditText info1Input;
    public final ImageView info1Icon;
    public final RelativeLayout info1MainLayout;
    public final EditText phoneInput;
    public final EditText nameInput;
    public final EditText dobInput;
    public final ImageView dobIcon;
    public final RelativeLayout dobLayout;
    public final EditText info2Input;
    public final ImageView info2Icon;
    public final RelativeLayout info2Layout;
    public final RelativeLayout formLayout;
    public final Spinner stateSpinner;
    public final Button updateButton;
    public final ImageView photoView;
    public final ImageView photoEditView;

    /**
     * Twenty positional arguments in repeating types (EditText, ImageView, RelativeLayout), so a
     * shifted argument still compiles. The order must match exactly: for example, the fifth
     * argument is info1Input and the seventh is info1MainLayout.
     */
    public ProfileFragmentBinding(SwipeRefreshLayout root, EditText detailsInput, ImageView detailsIcon, RelativeLayout detailsLayout, EditText info1Input, ImageView info1Icon, RelativeLayout info1MainLayout, EditText phoneInput, EditText nameInput, EditText dobInput, ImageView dobIcon, RelativeLayout dobLayout, EditText info2Input, ImageView info2Icon, RelativeLayout info2Layout, RelativeLayout formLayout, Spinner stateSpinner, Button updateButton, ImageView photoView, ImageView photoEditView) {
        this.root = root;
        this.detailsInput = detailsInput;
        this.detailsIcon = detailsIcon;
        this.detailsLayout = detailsLayout;
        this.info1Input = info1Input;
        this.info1Icon = info1Icon;
        this.info1MainLayout = info1MainLayout;
        this.phoneInput = phoneInput;
        this.nameInput = nameInput;
        this.dobInput = dobInput;
        this.dobIcon = dobIcon;
        this.dobLayout = dobLayout;
        this.info2Input = info2Input;
        this.info2Icon = info2Icon;
        this.info2Layout = info2Layout;
        this.formLayout = formLayout;
        this.stateSpinner = stateSpinner;
        this.updateButton = updateButton;
        this.photoView = photoView;
        this.photoEditView = photoEditView;
    }
}

