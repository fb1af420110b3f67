/*
 * Holds the file tab's views as final public fields set once by the constructor: a switch, a
 * search box with its icon and clear image, a name text, the list and its no-download layout.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of the downloads screen's file tab (download_fragment). */
public final class NewDownloadFragmentBinding {
    /**
     * Public even though getRoot also returns it, so both routes yield the same object.
     */
    public final ConstraintLayout rootView;
    public final SwitchCompat allCourseChoice;
    public final ImageView clearSearch;
    public final TextView name;
    public final LinearLayout noDownload;
    public final RecyclerView recyclerView;
    public final FrameLayout searchFrame;
    public final ImageView searchIcon;
    public final EditText searchView;

    /**
     * clearSearch and searchIcon are both ImageView arguments, the third and eighth. Swapping them
     * compiles but binds each field to the other view.
     */
    public NewDownloadFragmentBinding(ConstraintLayout rootView, SwitchCompat allCourseChoice, ImageView clearSearch, TextView name,
            LinearLayout noDownload, RecyclerView recyclerView, FrameLayout searchFrame, ImageView searchIcon, EditText searchView) {
        this.rootView = rootView;
        this.allCourseChoice = allCourseChoice;
        this.clearSearch = clearSearch;
        this.name = name;
        this.noDownload = noDownload;
        this.recyclerView = recyclerView;
        this.searchFrame = searchFrame;
        this.searchIcon = searchIcon;
        this.searchView = searchView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
