/*
 * Stores the course home screen's root, two lists, offline text and course layout exactly as they
 * are passed to the constructor; nothing here inflates or finds views.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Binding of fragment_course_home (CourseHomeFragment): the new courses, the categories and the offline text. */
public final class FragmentCourseHomeBinding {
    public final RelativeLayout root;
    public final RecyclerView courseRecycler;
    public final RecyclerView categoryRecycler;
    public final TextView noConnectionText;
    public final LinearLayout courseLayout;

    /**
     * courseRecycler and categoryRecycler share a type, so passing them in swapped order compiles
     * but binds each name to the other list.
     */
    public FragmentCourseHomeBinding(RelativeLayout root, RecyclerView courseRecycler, RecyclerView categoryRecycler, TextView noConnectionText, LinearLayout courseLayout) {
        this.root = root;
        this.courseRecycler = courseRecycler;
        this.categoryRecycler = categoryRecycler;
        this.noConnectionText = noConnectionText;
        this.courseLayout = courseLayout;
    }
}
