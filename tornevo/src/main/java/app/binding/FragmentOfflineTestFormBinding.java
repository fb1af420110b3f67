/*
 * Holds the views of the offline test sign-up form. These are text fields for name, care-of, date
 * of birth, email, mobile and address; spinners for exam, option, two languages, state, district,
 * tehsil and exam centre; a yes/no enrolled choice; and the submit button. It only stores the
 * references given to its constructor and exposes the root through getRoot.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;

/** View binding of layout fragment_offline_test_form (the offline test's sign-up form). */
public final class FragmentOfflineTestFormBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final EditText address;
    @NonNull public final EditText careOf;
    @NonNull public final Spinner districtSpinner;
    @NonNull public final EditText dob;
    @NonNull public final EditText email;
    @NonNull public final Spinner examCenterSpinner;
    @NonNull public final EditText fullName;
    @NonNull public final Spinner language1Spinner;
    @NonNull public final Spinner language2Spinner;
    @NonNull public final EditText mobile;
    @NonNull public final Button submitButton;
    /**
     * enrolledYes and enrolledNo are kept alongside their RadioGroup, so the choice can be read
     * either through the group's checked id or from each button's checked state.
     */
    @NonNull public final RadioGroup enrolledGroup;
    @NonNull public final RadioButton enrolledNo;
    @NonNull public final RadioButton enrolledYes;
    @NonNull public final Spinner examSpinner;
    @NonNull public final Spinner optionSpinner;
    @NonNull public final Spinner stateSpinner;
    @NonNull public final Spinner tehsilSpinner;

    /**
     * Parameters match the field order. With many Spinner and EditText arguments side by side,
     * swapped arguments still compile and bind the wrong view.
     */
    public FragmentOfflineTestFormBinding(@NonNull RelativeLayout root, @NonNull EditText address, @NonNull EditText careOf,
            @NonNull Spinner districtSpinner, @NonNull EditText dob, @NonNull EditText email, @NonNull Spinner examCenterSpinner,
            @NonNull EditText fullName, @NonNull Spinner language1Spinner, @NonNull Spinner language2Spinner,
            @NonNull EditText mobile, @NonNull Button submitButton, @NonNull RadioGroup enrolledGroup,
            @NonNull RadioButton enrolledNo, @NonNull RadioButton enrolledYes, @NonNull Spinner examSpinner,
            @NonNull Spinner optionSpinner, @NonNull Spinner stateSpinner, @NonNull Spinner tehsilSpinner) {
        this.root = root;
        this.address = address;
        this.careOf = careOf;
        this.districtSpinner = districtSpinner;
        this.dob = dob;
        this.email = email;
        this.examCenterSpinner = examCenterSpinner;
        this.fullName = fullName;
        this.language1Spinner = language1Spinner;
        this.language2Spinner = language2Spinner;
        this.mobile = mobile;
        this.submitButton = submitButton;
        this.enrolledGroup = enrolledGroup;
        this.enrolledNo = enrolledNo;
        this.enrolledYes = enrolledYes;
        this.examSpinner = examSpinner;
        this.optionSpinner = optionSpinner;
        this.stateSpinner = stateSpinner;
        this.tehsilSpinner = tehsilSpinner;
    }

    /**
     * Returns the root passed in, the same object as the public root field.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
