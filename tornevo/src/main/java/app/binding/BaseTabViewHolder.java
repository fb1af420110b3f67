/*
 * Keeps the root view in BindingBase and five child views (an icon image, a TabLayout, a
 * ViewPager, a container layout and a RecyclerView) in final fields. The constructor sets each
 * field once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import databinding.BindingBase;

import com.google.android.material.tabs.TabLayout;

public abstract class BaseTabViewHolder extends BindingBase {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final RecyclerView recyclerView;


    public BaseTabViewHolder(@NonNull View view, @NonNull ImageView imageView, @NonNull TabLayout tabView,
            @NonNull ViewPager viewPager,
            @NonNull LinearLayout linearLayout3,
            @NonNull RecyclerView recyclerView) {
        // The root must go to BindingBase first, as Java requires. The children are then stored as
        // given: @NonNull is only an annotation, and nothing here checks for null. TabBindingImpl
        // supplies these views from its mapped view array.
        super(view);
        this.iconImage = imageView;
        this.tabLayout = tabView;
        this.viewPager = viewPager;
        this.containerLayout = linearLayout3;
        this.recyclerView = recyclerView;
    }
}
