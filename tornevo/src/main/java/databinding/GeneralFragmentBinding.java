/*
 * Groups the account settings screen's views into final public fields that the constructor fills
 * by position and never changes. The caller finds all 31 views and passes them in the declared
 * order, then reads these fields to wire clicks, fill texts and show or hide rows. The binding
 * runs no logic of its own, so every visibility, text and listener comes from the code that holds
 * it.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;

/** Binding of fragment_general (GeneralFragment): the account settings' links, name form, hidden rows and version label. */
public final class GeneralFragmentBinding {
    /**
     * The root is itself a SwipeRefreshLayout, and the swipeRefresh field below is a second
     * reference of the same type. The binding keeps both exactly as passed and does not check
     * whether they are one view.
     */
    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final RelativeLayout currencyLayout;

    /**
     * Only the spinner reference is held; no adapter or selection is set here.
     */
    @NonNull
    public final Spinner currencySpinner;

    @NonNull
    public final TextView developerAccessText;

    @NonNull
    public final TextView disableAccountText;

    @NonNull
    public final TextView firstRowText;

    /**
     * The six hidden rows are plain RelativeLayout references. Their numbering, first to sixth, is
     * positional only, and the binding changes no visibility.
     */
    @NonNull
    public final RelativeLayout firstHiddenRow;

    @NonNull
    public final RelativeLayout secondHiddenRow;

    @NonNull
    public final TextView secondRowText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RelativeLayout noInternetLayout;

    /**
     * nameEditText is a TextInputEditText, a different type from nameText, so a call site cannot
     * swap those two without a compile error.
     */
    @NonNull
    public final TextInputEditText nameEditText;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Button saveNameButton;

    @NonNull
    public final TextView saveNameLabel;

    @NonNull
    public final FrameLayout versionLayout;

    @NonNull
    public final TextView thirdRowText;

    @NonNull
    public final RelativeLayout thirdHiddenRow;

    @NonNull
    public final TextView fourthRowText;

    @NonNull
    public final RelativeLayout fourthHiddenRow;

    @NonNull
    public final RelativeLayout fifthHiddenRow;

    @NonNull
    public final TextView referEarnText;

    @NonNull
    public final Button aadhaarButton;

    @NonNull
    public final TextView aadhaarLabel;

    @NonNull
    public final TextView updatePasswordText;

    @NonNull
    public final TextView updateNameText;

    @NonNull
    public final RelativeLayout sixthHiddenRow;

    @NonNull
    public final TextView versionText;

    /**
     * Arguments are positional, and many neighbours share a type. For example, firstRowText,
     * firstHiddenRow, secondHiddenRow and secondRowText do not alternate row and text. A call site
     * that drifts by one between two RelativeLayouts or two TextViews still compiles but binds the
     * wrong views.
     */
    public GeneralFragmentBinding(@NonNull SwipeRefreshLayout root, @NonNull LinearLayout topLayout, @NonNull RelativeLayout currencyLayout, @NonNull Spinner currencySpinner, @NonNull TextView developerAccessText, @NonNull TextView disableAccountText, @NonNull TextView firstRowText, @NonNull RelativeLayout firstHiddenRow, @NonNull RelativeLayout secondHiddenRow, @NonNull TextView secondRowText, @NonNull LinearLayout contentLayout, @NonNull TextView nameLabel, @NonNull TextView nameText, @NonNull RelativeLayout noInternetLayout, @NonNull TextInputEditText nameEditText, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Button saveNameButton, @NonNull TextView saveNameLabel, @NonNull FrameLayout versionLayout, @NonNull TextView thirdRowText, @NonNull RelativeLayout thirdHiddenRow, @NonNull TextView fourthRowText, @NonNull RelativeLayout fourthHiddenRow, @NonNull RelativeLayout fifthHiddenRow, @NonNull TextView referEarnText, @NonNull Button aadhaarButton, @NonNull TextView aadhaarLabel, @NonNull TextView updatePasswordText, @NonNull TextView updateNameText, @NonNull RelativeLayout sixthHiddenRow, @NonNull TextView versionText) {
        // Each argument is stored unchanged, with no lookup, cast or null check, so the @NonNull
        // marks are a contract the caller must keep.
        this.root = root;
        this.topLayout = topLayout;
        this.currencyLayout = currencyLayout;
        this.currencySpinner = currencySpinner;
        this.developerAccessText = developerAccessText;
        this.disableAccountText = disableAccountText;
        this.firstRowText = firstRowText;
        this.firstHiddenRow = firstHiddenRow;
        this.secondHiddenRow = secondHiddenRow;
        this.secondRowText = secondRowText;
        this.contentLayout = contentLayout;
        this.nameLabel = nameLabel;
        this.nameText = nameText;
        this.noInternetLayout = noInternetLayout;
        this.nameEditText = nameEditText;
        this.swipeRefresh = swipeRefresh;
        this.saveNameButton = saveNameButton;
        this.saveNameLabel = saveNameLabel;
        this.versionLayout = versionLayout;
        this.thirdRowText = thirdRowText;
        this.thirdHiddenRow = thirdHiddenRow;
        this.fourthRowText = fourthRowText;
        this.fourthHiddenRow = fourthHiddenRow;
        this.fifthHiddenRow = fifthHiddenRow;
        this.referEarnText = referEarnText;
        this.aadhaarButton = aadhaarButton;
        this.aadhaarLabel = aadhaarLabel;
        this.updatePasswordText = updatePasswordText;
        this.updateNameText = updateNameText;
        this.sixthHiddenRow = sixthHiddenRow;
        this.versionText = versionText;
    }
}
