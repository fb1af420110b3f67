/*
 * Carries the result screen's views as final public fields stored once by the constructor. It
 * looks nothing up and sets no listener, chip or visibility, so the code holding the binding does
 * all of that.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

/** View binding of fragment_test_result: a test result's answer list with its search and section chips. */
public final class NewTestResultBinding {
    public final LinearLayout root;
    public final ImageView searchImageView;
    public final ChipGroup sectionChipGroup;
    public final MaterialCardView searchCardView;
    public final EditText searchEditText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * The root is a public field with no getRoot method. Each argument is kept exactly as passed,
     * with no null check.
     */
    public NewTestResultBinding(LinearLayout root, ImageView searchImageView, ChipGroup sectionChipGroup, MaterialCardView searchCardView, EditText searchEditText, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.searchImageView = searchImageView;
        this.sectionChipGroup = sectionChipGroup;
        this.searchCardView = searchCardView;
        this.searchEditText = searchEditText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
