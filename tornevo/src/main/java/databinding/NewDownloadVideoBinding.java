/*
 * Holds the video tab's views as final public fields set once by the constructor: the
 * switchWifiOnly toggle, a search box with its icon and clear frame, the list, and its empty-state
 * text and layout.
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

/** View binding of the downloads screen's video tab (fragment_new_download_video). */
public final class NewDownloadVideoBinding {
    /**
     * Public even though getRoot returns it too; both give the same object.
     */
    public final ConstraintLayout rootView;
    public final SwitchCompat switchWifiOnly;
    public final TextView noDataText;
    public final LinearLayout noDataLayout;
    public final RecyclerView recyclerView;
    public final FrameLayout clearSearchLayout;
    public final ImageView searchIcon;
    public final EditText searchEditText;

    /**
     * An EditText is a TextView, so passing searchEditText where noDataText belongs would compile.
     * The binding does no type or null check beyond the declared parameter types.
     */
    public NewDownloadVideoBinding(ConstraintLayout rootView, SwitchCompat switchWifiOnly, TextView noDataText, LinearLayout noDataLayout,
            RecyclerView recyclerView, FrameLayout clearSearchLayout, ImageView searchIcon, EditText searchEditText) {
        this.rootView = rootView;
        this.switchWifiOnly = switchWifiOnly;
        this.noDataText = noDataText;
        this.noDataLayout = noDataLayout;
        this.recyclerView = recyclerView;
        this.clearSearchLayout = clearSearchLayout;
        this.searchIcon = searchIcon;
        this.searchEditText = searchEditText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
