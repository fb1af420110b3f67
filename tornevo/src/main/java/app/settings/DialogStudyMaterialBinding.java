/*
 * Serves, depending on which constructor filled it, as the view binding of the study-material
 * dialog, as a download client, as a per-group listener registry or as a loader of cached
 * settings. Its nine untyped fields change meaning with the constructor, and each method casts
 * them to the type it needs, so a method only works on an instance built with matching values.
 * Most client methods take stateLock and then post a task to dispatcher, so work runs in posting
 * order on that handler instead of on the caller's thread. Group listeners are kept under
 * listenerLock as WeakReferences in a set per id.
 */
package app.settings;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.adapter.AdapterTask;
import com.google.common.reflect.G_2;

import fa.i_2;

import download.DownloadListener;
import download.LiveDataObserverLambda;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import downloadutil.ResultCallback;
import downloadutil.FormLogger;

import parsing.DefaultSettingsParser;

import util.UrlBuilder;

public final class DialogStudyMaterialBinding implements download.DownloadClient {
   /**
    * Each field's runtime type depends on the constructor used. For example, stateLock is a plain
    * lock object in one constructor and a Handler in another.
    */
   public Object owner;
   public Object dispatcher;
   public Object listenerLock;
   public Object listenerMap;
   public Object logger;
   public Object pendingList;
   public Object stateLock;
   public Object settingsHolder;
   public Object timeoutRunnable;

   /**
    * Used only by inflate, which places the eight child views into the fields in this order.
    */
   public DialogStudyMaterialBinding(ViewGroup root, Object icon, View title, Object subtitle, View detail, View info, View firstRow, View secondRow, TextView label) {
      this.owner = root;
      this.dispatcher = icon;
      this.listenerLock = title;
      this.listenerMap = subtitle;
      this.logger = detail;
      this.pendingList = info;
      this.stateLock = firstRow;
      this.settingsHolder = secondRow;
      this.timeoutRunnable = label;
   }

   /**
    * Inflates with a null parent and no attaching, so the caller must attach the root. Required
    * children are looked up in a fixed order, and id always holds the one being tried. The first
    * text view and the button panel are checked but not stored, and the root must be a
    * RelativeLayout.
    */
   public static DialogStudyMaterialBinding inflate(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.dialog_study_material, (ViewGroup)null, false);
      int id = R.id.dialog_study_material_binding_text_view_1;
      if ((TextView)ViewBindings.findChildViewById(view, R.id.dialog_study_material_binding_text_view_1) != null) {
         id = R.id.dialog_study_material_binding_icon;
         ImageView icon = ViewBindings.findChildViewById(view, R.id.dialog_study_material_binding_icon);
         if (icon != null) {
            id = R.id.dialog_study_material_binding_title;
            TextView title = ViewBindings.findChildViewById(view, R.id.dialog_study_material_binding_title);
            if (title != null) {
               id = R.id.subtitle;
               TextView subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
               if (subtitle != null) {
                  id = R.id.detail;
                  TextView detail = ViewBindings.findChildViewById(view, R.id.detail);
                  if (detail != null) {
                     id = R.id.info;
                     TextView info = ViewBindings.findChildViewById(view, R.id.info);
                     if (info != null) {
                        id = R.id.first_row;
                        LinearLayout firstRow = ViewBindings.findChildViewById(view, R.id.first_row);
                        if (firstRow != null) {
                           id = R.id.second_row;
                           LinearLayout secondRow = ViewBindings.findChildViewById(view, R.id.second_row);
                           if (secondRow != null) {
                              id = R.id.label;
                              TextView label = ViewBindings.findChildViewById(view, R.id.label);
                              if (label != null) {
                                 id = R.id.buttonPanelFrameLayout;
                                 if ((FrameLayout)ViewBindings.findChildViewById(view, R.id.buttonPanelFrameLayout) != null) {
                                    return new DialogStudyMaterialBinding((RelativeLayout)view, icon, title, subtitle, detail, info, firstRow, secondRow, label);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id still names the first lookup that failed. For example, if subtitle is absent, id is
      // R.id.subtitle and the message names that resource.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Posts a ListenerTask of kind 0 under stateLock and returns this so calls can be chained.
    */
   public DialogStudyMaterialBinding addListener(DownloadListener listener) {
      i_2.f(listener, "listener");
      synchronized (this.stateLock) {
         ((FormLogger)this.dispatcher).post(new downloadimpl.ListenerTask(this, listener, 0));
      }
      return this;
   }

   /**
    * A new set is made when the id has none, and the set is put back every time. Because
    * WeakReference uses identity equality, adding the same listener twice stores two entries, and
    * the map does not keep the listener alive.
    */
   public void addGroupListener(int id, DownloadListener fetchListener) {
      i_2.f(fetchListener, "fetchListener");
      synchronized (this.listenerLock) {
         Set listeners = (Set)((LinkedHashMap)this.listenerMap).get(id);
         if (listeners == null) {
            listeners = new LinkedHashSet();
         }
         listeners.add(new WeakReference(fetchListener));
         Integer key = id;
         ((LinkedHashMap)this.listenerMap).put(key, listeners);
      }
   }

   /**
    * Clears all four containers in one lock hold, so no listener call sees them half cleared. The
    * casts match the types set by the constructor that takes a Handler.
    */
   public void clearAll() {
      synchronized (this.listenerLock) {
         ((LinkedHashMap)this.listenerMap).clear();
         ((LinkedHashMap)this.logger).clear();
         ((ArrayList)this.pendingList).clear();
         ((LinkedHashMap)this.settingsHolder).clear();
      }
   }

   /**
    * The single request is wrapped in a list. The adapter of kind 7 receives otherCallback before
    * callback, the reverse of the parameter order.
    */
   public DialogStudyMaterialBinding enqueueRequests(LiveDataObserverLambda request, ResultCallback callback, ResultCallback otherCallback) {
      List requests = common.CollectionUtils.listOf(request);
      callbacks.CallbackAdapter adapter = new callbacks.CallbackAdapter(this, otherCallback, callback, 7);
      synchronized (this.stateLock) {
         ((FormLogger)this.dispatcher).post(new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.b_2(requests, this, otherCallback, adapter, 1));
      }
      return this;
   }

   public void postAction(ui.TabFragmentFactory factory, com.google.androidbrowserhelper.trusted.g_2 helper) {
      synchronized (this.stateLock) {
         ((FormLogger)this.dispatcher).post(new downloadimpl.RequestTask(factory, this, helper, 3));
      }
   }

   /**
    * Returns null when behavior 2 is asked for, when no JSON is cached, when the snapshot has
    * expired, or when anything throws. Otherwise it returns the parsed snapshot.
    */
   public SettingsSnapshot loadSettings(int cacheBehavior) {
      SettingsSnapshot snapshot;
      try {
         if (UrlBuilder.isSame(2, cacheBehavior)) {
            return null;
         }

         JSONObject json = ((cache.CachedSettingsStore)this.logger).readCachedSettings();
         if (json == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            return null;
         }

         // The transform supplies the time provider that the parser receives.
         transform.SettingsJsonTransform settingsTransform = (transform.SettingsJsonTransform)this.listenerLock;
         settingsTransform.getClass();
         // The cached JSON's version picks the parser
         snapshot = (json.getInt("settings_version") != 3 ? new DefaultSettingsParser(3) : new settingsjson.SettingsV3Parser(3)).parseSettings(settingsTransform.currentTimeProvider, json);
         json.toString();
         Log.isLoggable("FirebaseCrashlytics", 3);
         ((time.CurrentTimeProvider)this.listenerMap).getClass();
         long currentTimeMillis = System.currentTimeMillis();
         // Behavior 3 keeps a stale snapshot. For any other behavior, expiresAt 1000 with now 2000
         // gives null.
         if (!UrlBuilder.isSame(3, cacheBehavior) && snapshot.expiresAt < currentTimeMillis) {
            Log.isLoggable("FirebaseCrashlytics", 2);
            return null;
         }
      } catch (Exception e) {
         // A missing "settings_version" key or a parser error also ends up here and returns null.
         return null;
      }

      try {
         Log.isLoggable("FirebaseCrashlytics", 2);
         return snapshot;
      } catch (Exception e) {
         return snapshot;
      }
   }

   /**
    * Posts an AdapterTask of kind 3 that carries the id and the callback.
    */
   public DialogStudyMaterialBinding enqueueWithId(int id, ResultCallback callback) {
      synchronized (this.stateLock) {
         ((FormLogger)this.dispatcher).post(new AdapterTask(this, id, callback, 3));
      }
      return this;
   }

   /**
    * Returns whatever the holder contains, which is null if nothing has been set.
    */
   public SettingsSnapshot getCurrentSettings() {
      return (SettingsSnapshot)((AtomicReference)this.settingsHolder).get();
   }

   /**
    * The empty block returns only once no other thread holds stateLock. This lets a caller wait
    * for a post already in progress to finish.
    */
   public void syncBarrier() {
      synchronized (this.stateLock) {
      }
   }

   /**
    * Wraps the id in a list and posts a RequestTask of kind 2 with a helper of kind 12.
    */
   public DialogStudyMaterialBinding fetchGroup(int id) {
      List ids = common.CollectionUtils.listOf(id);
      com.google.androidbrowserhelper.trusted.g_2 helper = new com.google.androidbrowserhelper.trusted.g_2(12);
      synchronized (this.stateLock) {
         ((FormLogger)this.dispatcher).post(new downloadimpl.RequestTask(ids, this, helper, 2));
      }
      return this;
   }

   /**
    * Schedules timeoutRunnable 300000 ms (five minutes) later. closed is checked under the
    * wrapper's lock, so a concurrent close cannot slip in between the check and the post.
    */
   public void scheduleRunnable() {
      ((download.DownloadConfiguration)this.owner).getClass();
      FormLogger handlerWrapper = (FormLogger)this.dispatcher;
      downloadimpl.PeriodicCheckRunnable runnable = (downloadimpl.PeriodicCheckRunnable)this.timeoutRunnable;
      i_2.f(runnable, "runnable");
      synchronized (handlerWrapper.lock) {
         if (!handlerWrapper.closed) {
            handlerWrapper.handler.postDelayed(runnable, 300000L);
         }
      }
   }

   /**
    * Unlike its sibling methods, this one goes through postAction, so an ActionTask of kind 1 is
    * wrapped in a RequestTask of kind 3.
    */
   public DialogStudyMaterialBinding cancelGroup(int id) {
      List ids = common.CollectionUtils.listOf(id);
      com.google.androidbrowserhelper.trusted.g_2 helper = new com.google.androidbrowserhelper.trusted.g_2(10);
      this.postAction(new downloadimpl.ActionTask(this, ids, 1), helper);
      return this;
   }

   /**
    * Same as addListener, but the ListenerTask has kind 1.
    */
   public DialogStudyMaterialBinding addCompletedListener(DownloadListener listener) {
      i_2.f(listener, "listener");
      synchronized (this.stateLock) {
         ((FormLogger)this.dispatcher).post(new downloadimpl.ListenerTask(this, listener, 1));
      }
      return this;
   }

   /**
    * Removes only the first entry that matches and then stops. A listener added twice therefore
    * needs two calls to be removed. An id with no set does nothing.
    */
   public void removeFetchListener(int id, DownloadListener fetchListener) {
      i_2.f(fetchListener, "fetchListener");
      synchronized (this.listenerLock) {
         Set listeners = (Set)((LinkedHashMap)this.listenerMap).get(id);
         Iterator iterator;
         if (listeners != null) {
            iterator = listeners.iterator();
         } else {
            iterator = null;
         }

         if (iterator != null) {
            while (iterator.hasNext()) {
               if (i_2.a(((WeakReference)iterator.next()).get(), fetchListener)) {
                  iterator.remove();
                  break;
               }
            }
         }
      }
   }

   /**
    * Posts a RequestTask of kind 0 with a helper of kind 11 for the single id.
    */
   public DialogStudyMaterialBinding deleteGroup(int id) {
      List ids = common.CollectionUtils.listOf(id);
      com.google.androidbrowserhelper.trusted.g_2 helper = new com.google.androidbrowserhelper.trusted.g_2(11);
      synchronized (this.stateLock) {
         ((FormLogger)this.dispatcher).post(new downloadimpl.RequestTask(ids, this, helper, 0));
      }
      return this;
   }

   /**
    * Uses the RequestTask constructor that takes this first and has no kind argument, with a
    * helper of kind 13.
    */
   public DialogStudyMaterialBinding retryGroup(int id) {
      List ids = common.CollectionUtils.listOf(id);
      com.google.androidbrowserhelper.trusted.g_2 helper = new com.google.androidbrowserhelper.trusted.g_2(13);
      synchronized (this.stateLock) {
         ((FormLogger)this.dispatcher).post(new downloadimpl.RequestTask(this, ids, helper));
      }
      return this;
   }

   /**
    * Posts an ActionTask of kind 2 that carries the observer.
    */
   public DialogStudyMaterialBinding setFetchObserver(download.DownloadObserver observer) {
      synchronized (this.stateLock) {
         ((FormLogger)this.dispatcher).post(new downloadimpl.ActionTask(this, observer, 2));
      }
      return this;
   }

   /**
    * Starts a HandlerThread named FetchNotificationsIO and stores a Handler on its looper in
    * stateLock, so that field holds a Handler here.
    */
   public DialogStudyMaterialBinding(G_2 owner, com.google.android.material.navigationrail.a_2 helper, Handler uiHandler) {
      i_2.f(uiHandler, "uiHandler");
      this.owner = owner;
      this.dispatcher = uiHandler;
      this.listenerLock = new Object();
      this.listenerMap = new LinkedHashMap();
      this.logger = new LinkedHashMap();
      this.pendingList = new ArrayList();
      HandlerThread thread = new HandlerThread("FetchNotificationsIO");
      thread.start();
      this.stateLock = new Handler(thread.getLooper());
      this.settingsHolder = new LinkedHashMap();
      this.timeoutRunnable = new downloadimpl.NotificationRunnable(this);
   }

   /**
    * The InitTask is posted before the periodic check is scheduled, so it is queued ahead of that
    * check. The check's delay and closed guard match scheduleRunnable.
    */
   public DialogStudyMaterialBinding(download.DownloadConfiguration fetchConfiguration, FormLogger handlerWrapper, Handler uiHandler, downloadimpl.FetchHandler fetchHandler, downloadutil.DownloadLogger logger, DialogStudyMaterialBinding listenerCoordinator, database.DatabaseManager databaseManager) {
      i_2.f(fetchConfiguration, "fetchConfiguration");
      i_2.f(uiHandler, "uiHandler");
      i_2.f(fetchHandler, "fetchHandler");
      i_2.f(logger, "logger");
      this.owner = fetchConfiguration;
      this.dispatcher = handlerWrapper;
      this.listenerLock = uiHandler;
      this.listenerMap = fetchHandler;
      this.logger = logger;
      this.pendingList = listenerCoordinator;
      this.stateLock = new Object();
      this.settingsHolder = new LinkedHashSet();
      downloadimpl.PeriodicCheckRunnable runnable = new downloadimpl.PeriodicCheckRunnable(this);
      this.timeoutRunnable = runnable;
      handlerWrapper.post(new downloadimpl.InitTask(this, 1));
      synchronized (handlerWrapper.lock) {
         if (!handlerWrapper.closed) {
            handlerWrapper.handler.postDelayed(runnable, 300000L);
         }
      }
   }

   /**
    * Leaves every field null, so any method called before the fields are set throws.
    */
   public DialogStudyMaterialBinding() {
   }
}
