/*
 * Holds RelativeLayout tiles and polls live stats for them on the main thread. Once run is posted,
 * while a StatsManager is set and enabled, it refreshes stats for each tile that shows a stats
 * label and reposts itself every 2000 ms. reset, which also runs on detach, cancels the loop and
 * clears the children and ids together.
 */
package co.valmera.app.ui.live.ui;

import livestats.StatsManager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StudentVideoGridContainer extends RelativeLayout implements Runnable {

    public StatsManager statsManager;
    public Handler handler;
    public SparseArray<ViewGroup> views = new SparseArray<>(4);

    /**
     * Entry i is the id refreshed for child i, so the list must stay in child order and have at
     * least as many entries as there are children while polling.
     */
    public List<Integer> childIds = new ArrayList<>(4);

    public StudentVideoGridContainer(Context context) {
        super(context);
        createHandler();
    }

    public StudentVideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        createHandler();
    }

    public StudentVideoGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createHandler();
    }

    public final void reset() {
        removeAllViews();
        views.clear();
        childIds.clear();
        handler.removeCallbacks(this);
    }

    public final void createHandler() {
        // Bound to the main looper so each run touches the child views on the UI thread.
        handler = new Handler(getContext().getMainLooper());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    @Override
    public void run() {
        if(statsManager!=null && statsManager.isEnabled()) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                RelativeLayout itemView = (RelativeLayout) getChildAt(i);
                // The stats label of a child carries the child's hash code as its id
                TextView ratingText = (TextView) itemView.findViewById(itemView.hashCode());

                if (ratingText != null) {
                    statsManager.refreshStats(childIds.get(i));
                }
            }
            handler.postDelayed(this, 2000);
        }
    }

    public void setStatsManager(StatsManager manager) {
        this.statsManager = manager;
    }

    public void setIsTutorLayout(boolean isTutorLayout){
    }
}
