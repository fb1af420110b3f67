/*
 * Drives the app under Robolectric: it drains activities already started, builds the first intent
 * from start.activity or the manifest's launcher (else the fallback) with typed start.extras, then
 * loops, each round loading the intent's class, setting it up, pausing and stopping the previous
 * activity, and letting settle run the main looper to pick up the next started activity. The bound
 * is inclusive, so the default start.steps of 5 allows up to 6 activities. The last one set up is
 * printed, with its visible views, any showing dialog, the latest toast, Screen's faults and a
 * PNG, followed by the backend's answered lines.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * The start: under Robolectric (run by {@link StartRunner}, which has already started the backend
 * stand-in and let Robolectric create the app's Application), starts the launcher activity of the
 * manifest (or -Dstart.activity=&lt;class&gt; with -Dstart.extras=key=value,key:int=1,...), lets the app
 * follow its own navigation (at most -Dstart.steps=5 next started activities), then prints the screen
 * it shows (each view with its place: left, top, width x height), the controls a person could not use
 * there, and saves a PNG of it under target/screens/.
 */
public final class Launcher {
    private Launcher() {}

    /** Starts the app; {@code fallback} is the activity started while the manifest names no launcher. */
    public static void run(String fallback) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("start: " + app.getClass().getName() + ", backend " + Backend.url() + " answering from "
                + new File(System.getProperty("start.data", "src/main/sample-data")).getAbsolutePath());
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Intent intent = first(app, fallback);
        ActivityController<? extends Activity> shown = null;
        for (int step = 0; intent != null && step <= Integer.getInteger("start.steps", 5); step++) {
            Class<? extends Activity> cls = load(intent);
            if (cls == null) break;
            System.out.println("start: " + cls.getName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
            ActivityController<? extends Activity> next = null;
            try {
                next = Robolectric.buildActivity(cls, intent);
                next.setup();
            } catch (Throwable e) {
                System.out.println("start: " + cls.getName() + " failed:");
                e.printStackTrace(System.out);
                if (next == null) break;
            }
            try {
                if (shown != null) shown.pause().stop();
            } catch (RuntimeException e) {
                System.out.println("start: stopping " + shown.get().getClass().getName() + " failed: " + e);
            }
            shown = next;
            intent = settle(app);
        }
        if (shown != null) print(shown.get());
        for (String line : Backend.answered()) System.out.println("backend: " + line);
    }

    private static Intent first(Application app, String fallback) {
        String name = System.getProperty("start.activity");
        Intent intent;
        if (name != null) {
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getClass().getPackage().getName() + name : name);
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("start: the manifest names no LAUNCHER activity; trying " + fallback);
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, fallback);
            }
        }
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1), type = "";
            if (key.contains(":")) {
                type = key.substring(key.indexOf(':') + 1);
                key = key.substring(0, key.indexOf(':'));
            }
            switch (type) {
                case "int": intent.putExtra(key, Integer.parseInt(value)); break;
                case "long": intent.putExtra(key, Long.parseLong(value)); break;
                case "bool": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                case "double": intent.putExtra(key, Double.parseDouble(value)); break;
                default: intent.putExtra(key, value);
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> load(Intent intent) {
        if (intent.getComponent() == null) {
            System.out.println("start: next is " + intent + " (no activity class: not followed)");
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName(), false,
                    Launcher.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.out.println("start: next is " + intent.getComponent().getClassName() + ", which is not in the build");
            return null;
        }
    }

    /**
     * Runs the main looper (its clock moving 100 ms a round) until 1 s passes with no request and no
     * task pending, or 3 rounds after the app starts an activity, at most 15 s of app time; returns the
     * last activity the app started meanwhile, or null.
     */
    private static Intent settle(Application app) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int quiet = 0, requests = -1, started = 0;
        for (int round = 0; round < 150 && quiet < 10 && started < 3; round++) {
            main.idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            int now = Backend.sent().size();
            quiet = now != requests || !main.getNextScheduledTaskTime().isZero() ? 0 : quiet + 1;
            requests = now;
            if (shadowOf(app).peekNextStartedActivity() != null) started++;
        }
        Intent last = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; last = i) {
            if (last != null) System.out.println("start: also started " + last);
        }
        return last;
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        dump(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (String fault : Screen.faults(activity.getWindow().getDecorView())) System.out.println("fault: " + fault);
        png(activity);
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = String.valueOf(view.getId());
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text != null && text.length() == 0 && ((TextView) view).getHint() != null) text = "hint: " + ((TextView) view).getHint();
        boolean shows = !id.isEmpty() && !id.matches("\\d+") && !view.getResources().getResourcePackageName(view.getId()).equals("android")
                || text != null && text.length() > 0;
        if (shows) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (text == null || text.length() == 0 ? "" : " \"" + text.toString().replace("\n", "\\n") + "\"") + " " + Screen.place(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), shows ? indent + "  " : indent);
        }
    }

    private static void png(Activity activity) {
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        try {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("png: not drawn: " + e);
        }
    }
}
