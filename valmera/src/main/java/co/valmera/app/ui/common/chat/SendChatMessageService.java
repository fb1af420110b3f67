/*
 * Sends chat messages from a started, unbound service, using the same per-start pattern. Each
 * command injects a ChatPresenter, registers the service as its message callback, and runs a
 * ChatMessageTask on the thread pool. The task gets a Message holding the start id and the
 * "param_bundle" extra.
 */
package co.valmera.app.ui.common.chat;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.Message;

import co.valmera.app.ValmeraApplication;

import component.DaggerComponentBuilder;

import javax.inject.Inject;

import chat.ChatPresenter;
import chat.ChatView;

import module.ActivityModule;

public class SendChatMessageService extends Service implements ChatMessageTask.Callback {

    @Inject
    public ChatPresenter<ChatView> presenter;

    /**
     * Stops only when serviceId is the latest start id, so earlier sends finishing do not end
     * later ones.
     */
    @Override
    public void onTaskComplete(int serviceId) {
        stopSelf(serviceId);
    }

    public final void injectDependencies() {
        DaggerComponentBuilder.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((ValmeraApplication) getApplication()).getComponent())
                .build()
                .inject(this);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers no intent, so that start id is stopped and no task runs.
        if (intent == null) {
            stopSelf(startId);
            return START_STICKY;
        }
        injectDependencies();
        presenter.setMessageCallback(this);

        Message msg = new Message();
        msg.arg1 = startId;
        msg.setData(intent.getBundleExtra("param_bundle"));
        ChatMessageTask task = new ChatMessageTask(presenter.getDataManager());
        task.setCallback(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, msg);

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
