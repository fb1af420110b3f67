/*
 * Connects StudentListActivity's fields and click handlers to views inside a given view tree, and
 * undoes that on unbind. The constructor looks up each view by id as a required view of the
 * expected type. It keeps the two clickable views and routes their clicks to checkSelection and
 * onSearchClicked through debouncing listeners. unbind nulls every bound field and removes both
 * listeners; it can run only once, because target becomes null and a second call throws.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

public class StudentListActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; a null value after unbind is how a repeated unbind is
     * detected.
     */
    public StudentListActivity target;
    /**
     * Kept so unbind can remove the click listeners again.
     */
    public View selectView;
    public View searchLayoutView;

    @UiThread
    public StudentListActivity_ViewBinding(final StudentListActivity studentListActivity, View source) {
        target = studentListActivity;
        // Each required lookup throws, naming the field, if the view is missing or has another
        // type.
        studentListActivity.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        studentListActivity.tv_no_items = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_no_items, "field 'tv_no_items'", TextView.class);
        studentListActivity.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
        studentListActivity.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
        studentListActivity.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        studentListActivity.ll_sort_type = Utils.findRequiredViewAsType(source, R.id.ll_sort_type, "field 'll_sort_type'", LinearLayout.class);
        studentListActivity.tv_sort_type = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tv_sort_type'", TextView.class);
        studentListActivity.iv_sortType = Utils.findRequiredViewAsType(source, R.id.iv_sortType, "field 'iv_sortType'", ImageView.class);
        studentListActivity.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        studentListActivity.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        // ll_select is looked up once and serves as both the bound field and the click source.
        View view = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select' and method 'checkSelection'");
        studentListActivity.ll_select = Utils.castView(view, R.id.ll_select, "field 'll_select'", LinearLayout.class);
        selectView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // fast double tap cannot toggle select-all twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                studentListActivity.checkSelection();
            }
        });
        studentListActivity.rl_selected = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rl_selected, "field 'rl_selected'", RelativeLayout.class);
        studentListActivity.tv_select = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_select, "field 'tv_select'", TextView.class);
        // layout_search has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.layout_search, "method 'onSearchClicked'");
        searchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                studentListActivity.onSearchClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentListActivity studentListActivity = target;
        if (studentListActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        studentListActivity.rv_list = null;
        studentListActivity.tv_no_items = null;
        studentListActivity.iv_filter = null;
        studentListActivity.search_view = null;
        studentListActivity.tv_search = null;
        studentListActivity.ll_sort_type = null;
        studentListActivity.tv_sort_type = null;
        studentListActivity.iv_sortType = null;
        studentListActivity.ll_filter = null;
        studentListActivity.tv_filter = null;
        studentListActivity.ll_select = null;
        studentListActivity.rl_selected = null;
        studentListActivity.tv_select = null;
        // The anonymous listeners capture the activity, so they are removed before the stored
        // views are dropped.
        selectView.setOnClickListener(null);
        selectView = null;
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
    }
}
