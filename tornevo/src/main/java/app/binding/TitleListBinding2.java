/*
 * Inflates the title_list2 layout and binds its title text and item RecyclerView to the
 * LinearLayout root. It throws a NullPointerException naming the first required ID that is not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class TitleListBinding2 {
    public final RecyclerView itemList;
    public final LinearLayout rootLayout;
    public final TextView titleText;

    public TitleListBinding2(LinearLayout rootLayout, TextView titleText, RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.itemList = itemList;
    }

    /**
     * Inflates detached with a null parent, so the caller attaches rootLayout. The title is read
     * from the view with id leftLabel, and the view with id leftPanel must exist as a TextView but
     * is not kept. Checks run in the order leftLabel, leftPanel, titleList2ItemList. The nested
     * ifs send a missing item list to the first throw below and a missing leftPanel to the second.
     */
    public static TitleListBinding2 inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.title_list2, (ViewGroup) null, false);
        TextView titleText = ViewBindings.findChildViewById(view, R.id.leftLabel);
        if (titleText == null) {
            String resourceName = view.getResources().getResourceName(R.id.leftLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        if (((TextView) ViewBindings.findChildViewById(view, R.id.leftPanel)) != null) {
            RecyclerView itemList = ViewBindings.findChildViewById(view, R.id.titleList2ItemList);
            if (itemList != null) {
                return new TitleListBinding2((LinearLayout) view, titleText, itemList);
            }
            String resourceName2 = view.getResources().getResourceName(R.id.titleList2ItemList);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        String resourceName3 = view.getResources().getResourceName(R.id.leftPanel);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
    }
}
