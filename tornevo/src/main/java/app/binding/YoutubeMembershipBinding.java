/*
 * Inflates youtube_membership and keeps its root, its inner layout and its text for callers to
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornevo.core.R;

/** Binding of youtube_membership: the button that links or unlinks the user's YouTube channel. */
public final class YoutubeMembershipBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LinearLayout layout;
    @NonNull public final TextView textView;

    private YoutubeMembershipBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout, @NonNull TextView textView) {
        this.root = root;
        this.layout = layout;
        this.textView = textView;
    }

    /**
     * Inflates detached and adds the view to parent only when attachToParent is true; parent still
     * lends the inflater its layout params. Both inner views are found under the cast root, so
     * either is null if its id is absent.
     */
    @NonNull
    public static YoutubeMembershipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.youtube_membership, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        LinearLayout root = (LinearLayout) view;
        return new YoutubeMembershipBinding(root, root.findViewById(R.id.layout), root.findViewById(R.id.textView));
    }
}
