/*
 * Runs subscriber updates one intent at a time on the IntentService worker thread. For each intent
 * it injects a fresh updater, attaches itself to it, and then calls one updater method chosen by
 * the integer PARAM_TYPE extra. The other extras are read only by the case that uses them.
 * onDestroy detaches the updater from the service.
 */
package co.valmera.app.ui.common.jwplayer.updatesubscriberservice;

import android.app.IntentService;
import android.content.Intent;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.jwplayer.SubscriberData;

import component.DaggerComponentBuilder;

import module.ActivityModule;

import javax.inject.Inject;

import m7.SubscriberUpdater;

public class SubscriberUpdateService extends IntentService {

    @Inject
    public SubscriberUpdater subscriberUpdater;
    /**
     * Static, so it is shared by all instances and outlives each one. It holds -1 until an intent
     * is handled, and also after an intent that has no PARAM_TYPE.
     */
    public static int lastParamType = -1;

    public SubscriberUpdateService() {
        super("SubscriberUpdateService");
        // With redelivery on, an intent whose handling is cut short by the process being killed is
        // delivered again when the service restarts.
        setIntentRedelivery(true);

    }

    @Override
    public void onDestroy() {
        // The null check covers a service destroyed before it handled any intent, when nothing has
        // been injected yet.
        if (subscriberUpdater != null) {
            subscriberUpdater.detachView();
        }

        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // This must run before attachView, because the field stays null until injection. Each
        // intent builds a new updater and replaces the previous one.
        injectDependencies();
        subscriberUpdater.attachView(this);
        if (intent != null) {
            // A missing extra gives -1, which falls through to the default branch.
            int actionType = intent.getIntExtra("PARAM_TYPE", -1);
            lastParamType = actionType;
            switch (actionType) {
                // A missing PARAM_COUNT counts as one view.
                case 1:
                    // increase view count
                    subscriberUpdater.updateViewCount(intent.getStringExtra("PARAM_ID"), intent.getStringExtra("PARAM_TIME_STAMP"), intent.getIntExtra("PARAM_COUNT", 1));
                    break;

                // A missing PARAM_DURATION or PARAM_LAST_SEEK is sent as -1, and a missing current
                // watch duration as 0.
                case 2:
                    // update watch duration and last seek duration
                    subscriberUpdater.updateWatchDuration(
                            intent.getStringExtra("PARAM_ID"),
                            intent.getStringExtra("PARAM_TIME_STAMP"),
                            intent.getLongExtra("PARAM_DURATION", -1),
                            intent.getLongExtra("PARAM_LAST_SEEK", -1),
                            intent.getLongExtra("PARAM_CURRENT_WATCH_DURATION", 0));

                    // The same last-seek value goes to the updater twice: once inside the
                    // watch-duration update and again as its own update.
                    subscriberUpdater.updateLastSeek(
                            intent.getStringExtra("PARAM_ID"),
                            intent.getStringExtra("PARAM_TIME_STAMP"),
                            intent.getLongExtra("PARAM_LAST_SEEK", -1));
                    break;

                case 3:
                    // update last seek duration
                    subscriberUpdater.updateLastSeek(intent.getStringExtra("PARAM_ID"), intent.getStringExtra("PARAM_TIME_STAMP"), intent.getLongExtra("PARAM_LAST_SEEK", -1));
                    break;
                case 4:
                    subscriberUpdater.refreshSubscriber();
                    break;

                case 5:
                    // A missing PARAM_OFFLINE_VIEW counts as one offline view.
                    subscriberUpdater.updateOfflineView(intent.getStringExtra("PARAM_ID"), intent.getIntExtra("PARAM_OFFLINE_VIEW", 1));
                    break;

                default:
                    // Any type outside 1 to 5, including -1, reads a serialized SubscriberData.
                    // The value is null if the extra is absent, and the cast fails if a different
                    // type is stored.
                    SubscriberData subscriberData = (SubscriberData) intent.getSerializableExtra("PARAM_SUBSCRIBER_DATA");
                    subscriberUpdater.updateSubscriber(subscriberData);
            }
        } else {
            System.out.println("intent null");
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

    }

    /**
     * Each call builds a new component around this service. The cast requires the application to
     * be a ValmeraApplication.
     */
    public final void injectDependencies() {
        DaggerComponentBuilder.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((ValmeraApplication) getApplication()).getComponent())
                .build()
                .inject(this);
    }

}
