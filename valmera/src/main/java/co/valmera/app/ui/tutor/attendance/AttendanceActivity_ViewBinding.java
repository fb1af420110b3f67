/*
 * Binds the attendance screen's views into the activity's fields and routes taps on five views to
 * its handler methods, then undoes both in unbind. The constructor runs when the activity's
 * initDependencies calls ButterKnife.bind, after setContentView has inflated the layout, so every
 * lookup searches the attendance layout. Every view here is required, so a missing id or wrong
 * widget type fails during binding rather than later in setupViews. The activity keeps the
 * returned Unbinder, and unbind may run only once.
 */
package co.valmera.app.ui.tutor.attendance;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AttendanceActivity_ViewBinding implements Unbinder {
    /**
     * The target stays non-null only while the bindings are live, and unbind uses null here as its
     * already-cleared marker.
     */
    public AttendanceActivity target;

    /**
     * Clickable views are kept so unbind can remove their listeners. Views that are bound without
     * a handler need no reference.
     */
    public View viewButtonAttendance;
    public View viewLayoutSearch;
    public View viewAddTopic;
    public View viewTopName;
    public View viewTopic;

    public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message if the id is absent or the
        // view is not a FrameLayout.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        // One view serves as both a bound field and a click target, so it is located once and then
        // cast.
        view = Utils.findRequiredView(source, co.valmera.app.R.id.layout_search, "field 'layout_search' and method 'onSearchClicked'");
        target.layout_search = Utils.castView(view, co.valmera.app.R.id.layout_search, "field 'layout_search'", LinearLayout.class);
        viewLayoutSearch = view;
        // Debounced listeners drop a repeat tap that arrives before the current one finishes. A
        // quick double tap therefore gives one handler call instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
        target.search_view = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.search_view, "field 'search_view'", SearchView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_search, "field 'tv_search'", TextView.class);
        // This tap leads to the permission check and the confirm sheet, so the debounce stops a
        // double tap from opening two sheets.
        view = Utils.findRequiredView(source, R.id.button_attendance, "field 'button_attendance' and method 'onMarkUpdateClicked'");
        target.button_attendance = Utils.castView(view, R.id.button_attendance, "field 'button_attendance'", Button.class);
        viewButtonAttendance = view;
        // The listener captures the final constructor parameter, not the field, so it keeps
        // pointing at the activity until the listener itself is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMarkUpdateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_topic, "field 'tv_add_topic' and method 'onAddTopicClicked'");
        target.tv_add_topic = Utils.castView(view, R.id.tv_add_topic, "field 'tv_add_topic'", TextView.class);
        viewAddTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddTopicClicked();
            }
        });
        // Both the add-topic label and the topic row open the same topic dialog.
        view = Utils.findRequiredView(source, R.id.ll_topic, "field 'll_topic' and method 'onAddTopicClicked'");
        target.ll_topic = Utils.castView(view, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
        viewTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddTopicClicked();
            }
        });
        // These views are only read or updated by the activity, so they are looked up directly
        // with a type check and need no stored reference.
        target.tv_topic_label = Utils.findRequiredViewAsType(source, R.id.tv_topic_label, "field 'tv_topic_label'", TextView.class);
        target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
        target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
        target.tv_batch_name = Utils.findRequiredViewAsType(source, R.id.tv_batch_name, "field 'tv_batch_name'", TextView.class);
        target.tv_students_total = Utils.findRequiredViewAsType(source, R.id.tv_students_total, "field 'tv_students_total'", TextView.class);
        target.tv_students = Utils.findRequiredViewAsType(source, R.id.tv_students, "field 'tv_students'", TextView.class);
        target.iv_rating = Utils.findRequiredViewAsType(source, R.id.iv_rating, "field 'iv_rating'", ImageView.class);
        target.ll_help_videos = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ll_help_videos, "field 'll_help_videos'", LinearLayout.class);
        target.ll_data = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ll_data, "field 'll_data'", LinearLayout.class);
        target.iv_down_icon = Utils.findRequiredViewAsType(source, R.id.iv_down_icon, "field 'iv_down_icon'", ImageView.class);
        // ll_top_name only has a click handler and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.ll_top_name, "method 'switchHeaderVisibilty'");
        viewTopName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchHeaderVisibilty();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first so the field can be cleared before the view fields
        // are nulled.
        AttendanceActivity target = this.target;
        // A second unbind fails fast, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null, so any callback that reaches the
        // activity later and touches a view would throw.
        target.frameLayout = null;
        target.layout_search = null;
        target.search_view = null;
        target.tv_search = null;
        target.button_attendance = null;
        target.tv_add_topic = null;
        target.ll_topic = null;
        target.tv_topic_label = null;
        target.tv_topic = null;
        target.tv_rating = null;
        target.tv_batch_name = null;
        target.tv_students_total = null;
        target.tv_students = null;
        target.iv_rating = null;
        target.ll_help_videos = null;
        target.ll_data = null;
        target.iv_down_icon = null;

        // Clearing listeners drops the inner-class references to the activity, so the views no
        // longer keep it alive.
        viewLayoutSearch.setOnClickListener(null);
        // The stored view references are dropped too, so this binding object no longer holds any
        // part of the view tree.
        viewLayoutSearch = null;
        viewButtonAttendance.setOnClickListener(null);
        viewButtonAttendance = null;
        viewAddTopic.setOnClickListener(null);
        viewAddTopic = null;
        viewTopic.setOnClickListener(null);
        viewTopic = null;
        viewTopName.setOnClickListener(null);
        viewTopName = null;
    }
}
