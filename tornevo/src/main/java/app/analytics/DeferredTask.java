/*
 * Packs the arguments for one of several deferred jobs into generic fields. On run, it casts them
 * back according to kind: a coupon countdown that reschedules itself on a Handler, a screen_view
 * log, a plain event log, or an update of the listener's current screen. Field meanings differ by
 * kind, so callers must pass objects of the types their branch casts to.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import binding.PollViewBinding;
import com.tornevo.core.adapter.CourseSubjectAdapter;
import com.tornevo.core.model.FeaturedDiscountDataModel;
import com.tornevo.core.utils.AppUtils;
import textutil.StringUtils;

public final class DeferredTask implements Runnable {
    public final int kind;
    /**
     * Deadline in epoch milliseconds for the countdown. Other kinds pass it on as a time value.
     */
    public final long expiryTime;
    public final Object value;
    public final Object name;
    public final Object data;
    public final Object context;

    public DeferredTask(Object context, Object value, Object name, Object data, long expiryTime, int kind) {
        this.kind = kind;
        this.value = value;
        this.name = name;
        this.data = data;
        this.expiryTime = expiryTime;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Reached by kind 3, which the adapter constructor sets, and by any other kind without
            // a case.
            default: {
                long remaining = this.expiryTime - System.currentTimeMillis();
                Handler handler = (Handler) this.context;
                PollViewBinding pollViewBinding = (PollViewBinding) this.value;
                // While time remains, the label is rewritten and the task reposts itself one
                // second later. Once the deadline passes, it shows Expired and removes its pending
                // callbacks, which ends the loop.
                if (remaining > 0L) {
                    TextView textView = (TextView) pollViewBinding.textView;
                    // The remainder is split into units. For example, 3725000 ms gives 0 days, 1
                    // h, 2 m and 5 s, shown as 1h 2m 5s. With days above zero, the day count leads
                    // and every unit is printed.
                    long seconds = remaining / 1000 % 60;
                    long minutes = remaining / 60000 % 60;
                    long hours = remaining / 3600000 % 24;
                    long days = remaining / 86400000;
                    textView.setText("Expires in: " + (days > 0L
                            ? StringUtils.appendAndBuild(new StringBuilder().append(days).append("d ").append(hours).append("h ")
                            .append(minutes).append("m "), seconds, "s")
                            : hours > 0L ? hours + "h " + minutes + "m " + seconds + "s" : minutes + "m " + seconds + "s")
                            + "\nCoupon Expires on: "
                            + AppUtils.formatDate(((FeaturedDiscountDataModel) this.data).getExpiryDate()));
                    handler.postDelayed(this, 1000L);
                    return;
                }
                ((TextView) pollViewBinding.textView).setText("Expired");
                handler.removeCallbacks(this);
                return;
            }
            // Kind 2 strips the screen name and class from the passed bundle, builds screen_view
            // parameters from it, and logs the screen view with the two ScreenEvents.
            case 2: {
                ((Bundle) this.value).remove("screen_name");
                ((Bundle) this.value).remove("screen_class");
                ScreenTracker screenTracker = (ScreenTracker) this.context;
                Bundle bundle = screenTracker.getUtils().buildEventParams("screen_view", (Bundle) this.value, null, false);
                screenTracker.logScreenView((ScreenEvent) this.name, (ScreenEvent) this.data, this.expiryTime, true, bundle);
                return;
            }
            case 1: {
                ((EventSink) this.context).logEvent(this.expiryTime, this.data, (String) this.value, (String) this.name);
                return;
            }
            case 0: {
                String newScreenName = (String) this.name;
                ServiceHolder serviceHolder = (ServiceHolder) this.context;
                String screenValue = (String) this.value;
                // With no screen value, the stored name is replaced only if none is set or it
                // already matches, and the current event is cleared.
                if (screenValue == null) {
                    ClickListener clickListener = serviceHolder.listener;
                    clickListener.getScheduler().checkOnWorkerThread();
                    String screenName = clickListener.screenName;
                    if (screenName == null || screenName.equals(newScreenName)) {
                        clickListener.screenName = newScreenName;
                        clickListener.currentScreenEvent = null;
                    }
                } else {
                    // With a value, a new ScreenEvent is built from data, value and time, and both
                    // listener fields are overwritten unconditionally.
                    ScreenEvent screenEvent = new ScreenEvent((String) this.data, screenValue, this.expiryTime);
                    ClickListener clickListener = serviceHolder.listener;
                    clickListener.getScheduler().checkOnWorkerThread();
                    String screenName = clickListener.screenName;
                    if (screenName != null) {
                        screenName.equals(newScreenName);
                    }
                    clickListener.screenName = newScreenName;
                    clickListener.currentScreenEvent = screenEvent;
                }
                return;
            }
        }
    }

    /**
     * Builds a countdown task for a coupon label. The adapter is stored in name, but the countdown
     * branch never reads it.
     */
    public DeferredTask(long expiryTime, PollViewBinding pollViewBinding, CourseSubjectAdapter courseSubjectAdapter, FeaturedDiscountDataModel featuredDiscountDataModel, Handler handler) {
        this.kind = 3;
        this.expiryTime = expiryTime;
        this.value = pollViewBinding;
        this.name = courseSubjectAdapter;
        this.data = featuredDiscountDataModel;
        this.context = handler;
    }
}
