package start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/**
 * The host's view of a shown window (an activity's or a dialog's decor view): where each view lies,
 * which controls a person could not use there (0 px, off the window, or not reached by a touch on
 * their middle), and a tap by touch, as a finger gives it.
 */
public final class Screen {
    private Screen() {}

    /** "[left,top width x height]" of the view in its window. */
    public static String place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return "[" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]";
    }

    /**
     * The shown controls and texts under {@code root} that a person cannot use: a button, field, check
     * box, clickable view, text with words or image with a picture that is 0 px, lies off the window
     * (outside a scrolling list or page), or does not get a touch on its middle.
     */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        collect(root, root, false, faults);
        return faults;
    }

    private static void collect(View root, View view, boolean scrolled, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (used(view)) {
            String name = name(view) + " " + place(view);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add("0 px: " + name);
            } else if (!scrolled && (at[0] + view.getWidth() <= 0 || at[1] + view.getHeight() <= 0
                    || at[0] >= root.getWidth() || at[1] >= root.getHeight())) {
                faults.add("off the screen: " + name);
            } else if (view.isClickable() && view.isEnabled() && !scrolled && !reached(root, view)) {
                faults.add("not reached by a touch: " + name);
            }
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view.getClass().getName().endsWith("RecyclerView")
                    || view.getClass().getName().endsWith("ViewPager") || view.getClass().getName().endsWith("ViewPager2")
                    || view.getClass().getName().endsWith("NestedScrollView");
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(root, group.getChildAt(i), scrolls, faults);
        }
    }

    private static boolean used(View view) {
        if (view instanceof EditText || view instanceof CompoundButton) return true;
        if (view instanceof TextView) return ((TextView) view).getText().length() > 0 || view.isClickable();
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null || view.isClickable();
        if (view instanceof ViewGroup) return view.isClickable() && view.getId() != View.NO_ID;
        return view.isClickable();
    }

    /** The view's id name, class and text. */
    public static String name(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        return view.getClass().getSimpleName() + id + (text == null || text.length() == 0 ? "" : " \"" + text + "\"");
    }

    /** Whether a finger put down on the middle of the view reaches it (the touch is cancelled, so nothing is clicked). */
    public static boolean reached(View root, View view) {
        return touch(root, view, MotionEvent.ACTION_CANCEL);
    }

    /**
     * Taps the middle of the view by touch, through its window's root as a finger does, then runs the
     * main looper; answers whether the touch reached the view.
     */
    public static boolean tap(View view) {
        boolean got = touch(view.getRootView(), view, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        return got;
    }

    /** Puts a finger down on the middle of the view through {@code root}, then lifts it ({@code end}: up or cancel). */
    private static boolean touch(View root, View view, int end) {
        boolean[] got = new boolean[1];
        listen(view, got);
        try {
            float[] middle = middle(view);
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle[0], middle[1], 0);
            MotionEvent last = MotionEvent.obtain(now, now + 50, end, middle[0], middle[1], 0);
            root.dispatchTouchEvent(down);
            root.dispatchTouchEvent(last);
            down.recycle();
            last.recycle();
        } finally {
            unlisten(view);
        }
        return got[0];
    }

    private static float[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** Puts a touch listener in front of the view's own one (kept and still called) that notes a touch. */
    private static void listen(View view, boolean[] got) {
        View.OnTouchListener own = ownTouchListener(view);
        view.setOnTouchListener((v, event) -> {
            got[0] = true;
            return own != null && own.onTouch(v, event);
        });
        view.setTag(TAG, own == null ? NONE : own);
    }

    private static void unlisten(View view) {
        Object own = view.getTag(TAG);
        view.setOnTouchListener(own == NONE ? null : (View.OnTouchListener) own);
        view.setTag(TAG, null);
    }

    private static View.OnTouchListener ownTouchListener(View view) {
        Object info = ReflectionHelpers.getField(view, "mListenerInfo");
        return info == null ? null : ReflectionHelpers.getField(info, "mOnTouchListener");
    }

    private static final int TAG = 0x7f5c4ee0;
    private static final Object NONE = new Object();
}
