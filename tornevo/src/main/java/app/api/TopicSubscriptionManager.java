/*
 * Bundles many unrelated roles into one class whose three untyped fields mean different things
 * depending on which constructor built the instance. The roles are view bindings, Custom Tabs
 * service binding and sessions, DRM session manager building and caching, Firebase topic
 * subscriptions kept as JSON lists in SharedPreferences, object pooling, image header parsing over
 * a rewindable stream, AES-CMAC computation and key building, REST client creation, and a
 * bit-level field decoder. The decoder uses numeric, alphanumeric and ISO-646 encodings. Each
 * method casts the fields to the types its role expects, so a method must only be called on an
 * instance from the matching constructor, or the casts throw ClassCastException. The subscription
 * methods share two preference lists, FIREBASE_SLUGS and SUBSCRIBED_FIREBASE_SLUGS, which every
 * subscribe and unsubscribe path reads, changes and writes back.
 */
package app.api;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.G_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import arrays.IntArrays;

import bits.BitSource;

import bytes.ByteXor;

import catalog.Catalog;

import checks.Conditions;
import checks.Platform;

import cmac.AesCmacKey;
import cmac.AesCmacParameters;
import cmac.AesCmacVariant;

import collections.CollectionHelper;
import collections.ListUtil;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.fragment.SubscriptionErrorListener;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.TrustManagerHolder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.material.divider.MaterialDivider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import converter.GsonConverter;

import datasource.MetadataBuilder;

import decoding.DecodeStep;

import drm.DefaultSessionManager;
import drm.DrmSessionHolder;

import engines.EngineFactory;
import engines.KeySizes;

import expanded.CharResult;
import expanded.GeneralFieldParser;
import expanded.NumericResult;
import expanded.SegmentResult;

import fips.StringUtils;

import gcmsiv.AesGcmSivKey;
import gcmsiv.AesGcmSivParameters;
import gcmsiv.AesGcmSivVariant;

import graphics.InsetBounds;

import guard.Guard;

import http.HttpClient;
import http.HttpClientBuilder;

import imaging.BufferedInputStream2;
import imaging.ImageParser;

import interceptors.RequestLogger;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.X509TrustManager;

import keys.KeyBytes;

import logging.Logger;

import media.DrmConfig;
import media.MediaConstants;
import media.PlaybackRequest;

import nullcheck.NullChecks;

import parsing.ParsingState;

import pooling.Factory;
import pooling.Poolable;
import pooling.Resetter;

import pools.ObjectPool2;
import pools.Pool;

import prefixes.ByteKey;

import app.crypto.CipherOperation;

import recycle.ArrayPool;

import registry.Registry;

import rest.RestBuilder;

import retry.RetryPolicy;

import service.RestClient;

import shared.SharedUtils;

import tabs.CallbackStub;
import tabs.TabsCallback;
import tabs.TabsServiceConnection;
import tabs.TabsSession;

import tabservice.TabsService;
import tabservice.TabsServiceProxy;

import text.StringSearchUtils;

import topics.TopicTask;

import app.config.StringListType;
import app.config.TopicListType;

import viewinsets.ItemHolder;
import viewinsets.LayoutState;

public final class TopicSubscriptionManager implements ImageParser, ObjectPool2, CipherOperation {

    public static TopicSubscriptionManager instance;
    /**
     * The roles of state, helper and config depend on the constructor. For subscriptions they are
     * the preferences, the LoginManager and the Gson list Type. For CMAC they are the AES key spec
     * and the two subkeys. For pooling, config is the pool, state the factory and helper the
     * resetter. For images, state wraps the stream, helper is the array pool and config the parser
     * list. For the decoder, state is the BitSource, helper the ParsingState and config the reused
     * StringBuilder.
     */
    public Object state;
    public Object helper;
    public Object config;

    /**
     * Used by the view-binding factories, which pass the root view first and the found child views
     * after it.
     */
    public TopicSubscriptionManager(Object state, Object helper, Object config) {
        this.state = state;
        this.helper = helper;
        this.config = config;
    }

    // View binding: divider, title and list
    public static TopicSubscriptionManager bindListSection(View view) {
        // missingId always holds the id of the view being looked up next, so the exception names
        // the first one missing. For example, if the divider is found but the title is not,
        // missingId is the title id when the throw is reached.
        int missingId = R.id.topic_subscription_manager_material_divider_1;
        if ((MaterialDivider) ViewBindings.findChildViewById(view, R.id.topic_subscription_manager_material_divider_1) != null) {
            missingId = R.id.topic_subscription_manager_title;
            TextView title = ViewBindings.findChildViewById(view, R.id.topic_subscription_manager_title);
            if (title != null) {
                missingId = R.id.topic_subscription_manager_list;
                RecyclerView list = ViewBindings.findChildViewById(view, R.id.topic_subscription_manager_list);
                if (list != null) {
                    // The root is cast to ConstraintLayout here, so any other root type throws
                    // ClassCastException even when all three children exist.
                    return new TopicSubscriptionManager((ConstraintLayout) view, title, list);
                }
            }
        }
        // Turns the numeric id into its resource name so the message shows a readable view name
        // instead of an integer.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // View binding: a row with a single label
    public static TopicSubscriptionManager bindLabelRow(View view) {
        // The cast happens before the child lookup, so a root that is not a LinearLayout fails
        // with ClassCastException rather than the missing-view message.
        LinearLayout layout = (LinearLayout) view;
        TextView label = ViewBindings.findChildViewById(view, R.id.emptyText);
        if (label == null) {
            String resourceName = view.getResources().getResourceName(R.id.emptyText);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout is passed as both state and helper, and the label becomes config.
        return new TopicSubscriptionManager(layout, layout, label);
    }

    // View binding: card slider with its indicator
    public static TopicSubscriptionManager bindSlider(View view) {
        // Same first-missing-id pattern as bindListSection: the indicator is checked first, then
        // the pager.
        int missingId = R.id.topic_subscription_manager_indicator;
        CardSliderIndicator indicator = ViewBindings.findChildViewById(view, R.id.topic_subscription_manager_indicator);
        if (indicator != null) {
            missingId = R.id.topic_subscription_manager_pager;
            CardSliderViewPager pager = ViewBindings.findChildViewById(view, R.id.topic_subscription_manager_pager);
            if (pager != null) {
                // The root is cast to LinearLayout, with the indicator in helper and the pager in
                // config.
                return new TopicSubscriptionManager((LinearLayout) view, indicator, pager);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static boolean bindCustomTabsService(Context context, String packageName, TabsServiceConnection connection) {
        // The application context is stored on the connection before binding, so the connection
        // never holds the possibly short-lived caller context.
        connection.appContext = context.getApplicationContext();
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        // With a null or empty package name the intent keeps no package, so the system resolves
        // any service that handles the action. Otherwise it is restricted to that package.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // Returns whatever bindService reports. A false result means no binding was made, and the
        // connection will not receive callbacks.
        return context.bindService(intent, connection, 33);
    }

    /**
     * Builds a fresh DefaultSessionManager from a DrmConfig. It copies the license URL and request
     * headers into a new callback, checks the forced track types, and puts the key set id into
     * mode 0. getDrmSessionManager calls this only when the config differs from the cached one.
     */
    public static DefaultSessionManager buildDrmSessionManager(DrmConfig drmConfig) {
        MetadataBuilder dataSourceFactory = new MetadataBuilder();
        byte[] noKeySetId = null;
        dataSourceFactory.userAgent = null;
        Uri licenseUri;
        // A missing license URI becomes a null URL string rather than an exception.
        DrmCallback callback = new DrmCallback((licenseUri = drmConfig.licenseUri) == null ? null : licenseUri.toString(), dataSourceFactory);
        Iterator iterator = drmConfig.licenseRequestHeaders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // The getClass calls act as null checks: a null header key or value throws
            // NullPointerException before anything is stored.
            key.getClass();
            value.getClass();
            HashMap properties;
            properties = (HashMap) callback.requestProperties;
            // Each put is made while holding the lock of the property map itself, so concurrent
            // readers of that map see whole entries.
            synchronized (properties) {
                ((HashMap) callback.requestProperties).put(key, value);
            }
        }
        HashMap parameters = new HashMap<>();
        UUID defaultUuid = MediaConstants.DEFAULT_UUID;
        RetryPolicy retryPolicy = new RetryPolicy(14);
        UUID scheme = drmConfig.scheme;
        // A null scheme UUID throws NullPointerException here, before the manager is created.
        scheme.getClass();
        int[] trackTypes = IntArrays.toArray(drmConfig.forcedTrackTypes);
        for (int trackType : trackTypes) {
            // Every forced track type must be 1 or 2, otherwise Conditions.checkArgument rejects
            // the config. An empty forcedTrackTypes list passes with no checks.
            Conditions.checkArgument(trackType == 2 || trackType == 1);
        }
        // The manager receives a clone, so the array checked above cannot be changed through the
        // manager afterwards.
        int[] trackTypesCopy = (int[]) trackTypes.clone();
        DefaultSessionManager manager = new DefaultSessionManager(scheme, callback, parameters, trackTypesCopy, retryPolicy);
        byte[] keySetId = drmConfig.keySetId;
        // A present key set id is passed as a fresh copy, so later changes to drmConfig.keySetId
        // do not reach the manager. A missing one is passed as null.
        manager.setMode(0, keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : noKeySetId);
        return manager;
    }

    /**
     * Reads count bits starting at position as an unsigned big-endian number: the first bit read
     * becomes the most significant. For example, bits 1,0,1 with count 3 set 1<<2 and 1<<0, giving
     * 5. Counts up to 31 keep the result non-negative.
     */
    public static int readBits(int position, int count, BitSource bits) {
        int value = 0;
        for (int offset = 0; offset < count; offset++) {
            if (bits.get(position + offset)) {
                value |= 1 << count - offset - 1;
            }
        }
        return value;
    }

    /**
     * Acts only on holders whose typeMask shares a bit with 519. It drops the holder from the
     * helper map, so computeInsets no longer applies its sides, then walks the list b of config
     * from the end and decrements each element's field c.
     */
    public void removeFromInsets(ItemHolder holder) {
        if ((holder.impl.typeMask() & 519) != 0) {
            ((HashMap) this.helper).remove(holder);
            androidx.core.view.insets.c_2 tracker = (androidx.core.view.insets.c_2) this.config;
            for (int index = tracker.b.size() - 1; index >= 0; index--) {
                androidx.core.view.insets.b_2 entry = (androidx.core.view.insets.b_2) tracker.b.get(index);
                int count = entry.c;
                // wasActive records whether the counter was positive before the decrement, so the
                // following check only reacts when this call takes it from positive to exactly
                // zero.
                boolean wasActive = count > 0;
                count--;
                entry.c = count;
                if (wasActive && count == 0) {
                    ArrayList items = entry.a;
                    int last = items.size() - 1;
                    if (last >= 0) {
                        throw G_2.f(last, items);
                    }
                }
            }
        }
    }

    /**
     * Counterpart of removeFromInsets with the same 519 mask test: it increments field c on every
     * element of config's list b, walking from the end.
     */
    public void addToInsets(ItemHolder holder) {
        if ((holder.impl.typeMask() & 519) != 0) {
            androidx.core.view.insets.c_2 tracker = (androidx.core.view.insets.c_2) this.config;
            for (int index = tracker.b.size() - 1; index >= 0; index--) {
                ((androidx.core.view.insets.b_2) tracker.b.get(index)).c++;
            }
        }
    }

    public void computeInsets(LayoutState layoutState, List list) {
        // Every side starts at 1.0, so sides that no holder sets keep 1.0.
        RectF offsets = new RectF(1.0F, 1.0F, 1.0F, 1.0F);
        // The list is walked from the end, so for a side set by several holders the one nearest
        // the front of the list is applied last and wins.
        for (int index = list.size() - 1; index >= 0; index--) {
            ItemHolder holder = (ItemHolder) list.get(index);
            Integer sides = (Integer) ((HashMap) this.helper).get(holder);
            if (sides != null) {
                // The mask stored in the helper map selects sides: bit 1 left, 2 top, 4 right, 8
                // bottom. For example, mask 5 sets left and right to the holder's fraction and
                // leaves top and bottom untouched.
                int mask = sides;
                float fraction = holder.impl.fraction();
                if ((mask & 1) != 0) {
                    offsets.left = fraction;
                }
                if ((mask & 2) != 0) {
                    offsets.top = fraction;
                }
                if ((mask & 4) != 0) {
                    offsets.right = fraction;
                }
                if ((mask & 8) != 0) {
                    offsets.bottom = fraction;
                }
            }
        }
        androidx.core.view.insets.c_2 tracker = (androidx.core.view.insets.c_2) this.config;
        tracker.getClass();
        InsetBounds.combine(layoutState.impl.insets(519), layoutState.impl.insets(64));
        ArrayList entries = tracker.b;
        for (int index = entries.size() - 1; index >= 0; index--) {
            ArrayList items = ((androidx.core.view.insets.b_2) entries.get(index)).a;
            int last = items.size() - 1;
            if (last >= 0) {
                throw G_2.f(last, items);
            }
        }
    }

    /**
     * Replaces the course topic set stored under key. It builds the new topic names, unsubscribes
     * old topics that no longer belong, saves the new list, then subscribes everything saved. A
     * null courses list fails the parameter check. An empty one saves an empty list.
     */
    public void subscribeCourses(String key, List<CourseModel> courses) {
        NullChecks.requireParameter(courses, "courses");
        ArrayList<String> currentSubscribed = new ArrayList<>();
        for (CourseModel course : courses) {
            // Each course gives two topics: the prefix plus its slug, and that plus "-room_" and
            // its id. For example, slug "abc" with id 7 gives "<prefix>abc" and
            // "<prefix>abc-room_7".
            currentSubscribed.add("co.valmera.pias-" + course.getCourseSlug());
            currentSubscribed.add("co.valmera.pias-" + course.getCourseSlug() + "-room_" + course.getId());
        }

        Gson gson = new Gson();
        SharedPreferences prefs = (SharedPreferences) this.state;
        // Reads the previously saved list. When nothing is stored, getString returns null and Gson
        // returns null, so the cleanup block below is skipped.
        ArrayList<String> existingSubscribed = (ArrayList<String>) gson.fromJson(prefs.getString(key, null), (Type) this.config);
        if (!AppUtils.isNullOrEmpty(existingSubscribed)) {
            ArrayList<String> topicsToKeep = new ArrayList<>();
            ArrayList<String> topicsToRemove = new ArrayList<>();

            // currentSubscribed is empty only when courses is empty, and then every stored topic
            // becomes a candidate for removal.
            if (AppUtils.isNullOrEmpty(currentSubscribed)) {
                NullChecks.requireNotNull(existingSubscribed);
                topicsToKeep.addAll(existingSubscribed);
            } else {
                NullChecks.requireNotNull(existingSubscribed);
                Iterator<String> iterator = existingSubscribed.iterator();
                NullChecks.requireValue(iterator, "iterator(...)");
                while (iterator.hasNext()) {
                    String topic = iterator.next();
                    // Candidates are stored topics absent from the new set whose text does not
                    // contain "room". Room topics are instead caught below through the plain
                    // course topic they contain.
                    if (!currentSubscribed.contains(topic) && !StringSearchUtils.contains(topic, "room", false)) {
                        topicsToKeep.add(topic);
                    }
                }
            }
            // Each candidate pulls in every stored topic containing it as a substring. For
            // example, stored P-a, P-a-room_1, P-b, P-b-room_2 with only course a now gives
            // candidate P-b, which removes both P-b and P-b-room_2.
            if (topicsToKeep.size() > 0) {
                Iterator<String> iterator = topicsToKeep.iterator();
                NullChecks.requireValue(iterator, "iterator(...)");
                while (iterator.hasNext()) {
                    String topicPrefix = iterator.next();
                    ArrayList<String> matchingTopics = new ArrayList<>();
                    Iterator iterator2 = existingSubscribed.iterator();
                    while (iterator2.hasNext()) {
                        Object topic = iterator2.next();
                        if (StringSearchUtils.contains((String) topic, topicPrefix, false)) {
                            matchingTopics.add((String) topic);
                        }
                    }
                    ArrayList results = new ArrayList<>(ListUtil.sizeOrDefault(matchingTopics, 10));
                    for (String topic : matchingTopics) {
                        // A topic matched by several candidates is added more than once.
                        // unsubscribeTopics only sends a request while the topic is still in the
                        // subscribed list, so repeats produce one request.
                        results.add(Boolean.valueOf(topicsToRemove.add(topic)));
                    }
                }
            }
            unsubscribeTopics(topicsToRemove);
        }
        // The new list must be saved before the next call, because resubscribeSavedTopics reads it
        // back from preferences under the same key.
        prefs.edit().putString(key, new Gson().toJson(currentSubscribed)).apply();
        resubscribeSavedTopics(key);
    }

    public void subscribeNonPaidItem(String type) {
        "Subscribing to Non Paid Item ".concat(type);
        Logger.log();
        ArrayList<String> arrayList = new ArrayList<>();
        // Only "COURSE" and "TEST_SERIES" map to a topic. Any other type leaves the list empty,
        // and nothing is subscribed.
        if (type.equals("COURSE")) {
            arrayList.add("co.valmera.pias-np-course-all");
            subscribeTopics("-np-course-all", arrayList);
        } else if (type.equals("TEST_SERIES")) {
            arrayList.add("co.valmera.pias-np-test-series-all");
            subscribeTopics("-np-test-series-all", arrayList);
        }
    }

    /**
     * Loads the JSON list stored under key with the config Type and subscribes to all of it. A
     * missing key or an empty list does nothing.
     */
    public void resubscribeSavedTopics(String key) {
        List topics = (List) new Gson().fromJson(((SharedPreferences) this.state).getString(key, null), (Type) this.config);
        if (!AppUtils.isNullOrEmpty(topics)) {
            NullChecks.requireNotNull(topics);
            // The topics are handed over as a mutable list, since subscribeTopics takes an
            // ArrayList.
            subscribeTopics(key, CollectionHelper.toMutableList((Collection) topics));
        }
    }

    public void subscribeTopics(final String str, final ArrayList<String> arrayList) {
        // Both bookkeeping lists are loaded before the empty check. The getters return empty
        // mutable lists when nothing is stored, so the adds below always work.
        List<String> slugs = getFirebaseSlugs();
        List<String> subscribedSlugs = getSubscribedSlugs();
        if (!AppUtils.isNullOrEmpty(arrayList)) {
            Logger.log();
            Iterator<String> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                Logger.log();
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                messaging.getClass();
                // Mode 0 builds a subscribe task for this topic, and mode 1 is used by the
                // unsubscribe paths. The task is chained with onSuccessTask and runs
                // asynchronously, and failures only reach the SubscriptionErrorListener.
                TopicTask task = new TopicTask(next, 0);
                messaging.h.onSuccessTask(task).addOnFailureListener(new SubscriptionErrorListener(next, 2));
                NullChecks.requireNotNull(subscribedSlugs);
                // The lists are updated right away, without waiting for the Firebase task. A topic
                // already present is not added again, so neither list gets duplicates.
                if (!subscribedSlugs.contains(next)) {
                    subscribedSlugs.add(next);
                    Logger.log();
                } else {
                    Logger.log();
                }
                NullChecks.requireNotNull(slugs);
                if (!slugs.contains(next)) {
                    slugs.add(next);
                }
                Logger.log();
            }
            SharedPreferences prefs = (SharedPreferences) this.state;
            // Both lists are written back as JSON. apply commits asynchronously, but later reads
            // through the same SharedPreferences already see the new values.
            prefs.edit().putString("FIREBASE_SLUGS", new Gson().toJson(slugs)).apply();
            prefs.edit().putString("SUBSCRIBED_FIREBASE_SLUGS", new Gson().toJson(subscribedSlugs)).apply();
            NullChecks.requireNotNull(slugs);
            slugs.size();
            NullChecks.requireNotNull(subscribedSlugs);
            subscribedSlugs.size();
            Logger.log();
        }
    }

    public void unsubscribeNonPaidItem(String type) {
        "Unsubscribing to Non Paid Item ".concat(type);
        Logger.log();
        ArrayList<String> arrayList = new ArrayList<>();
        // Types other than "COURSE" and "TEST_SERIES" give an empty list, which unsubscribeTopics
        // ignores.
        if (type.equals("COURSE")) {
            arrayList.add("co.valmera.pias-np-course-all");
        } else if (type.equals("TEST_SERIES")) {
            arrayList.add("co.valmera.pias-np-test-series-all");
        }
        unsubscribeTopics(arrayList);
    }

    public void unsubscribeCourseGroupChat() {
        // This list is read with TopicListType rather than the config Type the other readers use.
        Type type = new TopicListType().getType();
        NullChecks.requireValue(type, "getType(...)");
        List list = (List) new Gson().fromJson(((SharedPreferences) this.state).getString("COURSE_GROUP_CHAT", null), type);
        // Does nothing when no group chat topics are stored. Otherwise the stored list goes
        // through the normal unsubscribe path, which also updates both bookkeeping lists.
        if (!AppUtils.isNullOrEmpty(list)) {
            NullChecks.requireNotNull(list);
            unsubscribeTopics(list);
        }
    }

    /**
     * Sends an unsubscribe request for each topic that appears in both lists, then deletes both
     * preference keys. A topic present only in SUBSCRIBED_FIREBASE_SLUGS gets no request here.
     */
    public void unsubscribeAllTopics() {
        List slugs = getFirebaseSlugs();
        List subscribedSlugs = getSubscribedSlugs();
        ArrayList removed = new ArrayList<>();
        NullChecks.requireNotNull(slugs);
        for (String slug : (List<String>) CollectionHelper.toList((Iterable) slugs)) {
            Logger.log();
            NullChecks.requireNotNull(subscribedSlugs);
            // Only topics still marked as subscribed get a mode-1 (unsubscribe) task. Every slug
            // is recorded as removed either way.
            if (subscribedSlugs.contains(slug)) {
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                messaging.getClass();
                TopicTask task = new TopicTask(slug, 1);
                messaging.h.onSuccessTask(task);
                subscribedSlugs.remove(slug);
            }
            removed.add(slug);
            Logger.log();
        }
        if (!AppUtils.isNullOrEmpty(removed)) {
            slugs.removeAll(removed);
        }
        SharedPreferences prefs = (SharedPreferences) this.state;
        // Passing null to putString removes the key, so the getters afterwards return empty lists
        // no matter what the in-memory lists held.
        prefs.edit().putString("FIREBASE_SLUGS", null).apply();
        prefs.edit().putString("SUBSCRIBED_FIREBASE_SLUGS", null).apply();
    }

    /**
     * For each given topic, sends an unsubscribe request only if it is in the subscribed list, and
     * drops it from both lists. Both lists are then saved. A null or empty input does nothing, not
     * even a preference read.
     */
    public void unsubscribeTopics(List<String> list) {
        if (!AppUtils.isNullOrEmpty(list)) {
            List<String> slugs = getFirebaseSlugs();
            List<String> subscribedSlugs = getSubscribedSlugs();
            for (String next : list) {
                Logger.log();
                NullChecks.requireNotNull(subscribedSlugs);
                if (subscribedSlugs.contains(next)) {
                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    messaging.getClass();
                    TopicTask task = new TopicTask(next, 1);
                    messaging.h.onSuccessTask(task);
                    subscribedSlugs.remove(next);
                }
                NullChecks.requireNotNull(slugs);
                // The topic leaves FIREBASE_SLUGS whether or not a request was sent, so topics
                // that were never subscribed are also forgotten.
                slugs.remove(next);
                Logger.log();
            }
            SharedPreferences prefs = (SharedPreferences) this.state;
            prefs.edit().putString("FIREBASE_SLUGS", new Gson().toJson(slugs)).apply();
            // The subscribed list is saved through ActivityUtils.saveList, while FIREBASE_SLUGS is
            // written directly as JSON.
            ActivityUtils.saveList(subscribedSlugs, prefs.edit(), "SUBSCRIBED_FIREBASE_SLUGS");
        }
    }

    /**
     * Asks the bound Custom Tabs service if it is available. A RemoteException, for example from a
     * dead service process, counts as not ready.
     */
    public boolean isServiceReady() {
        try {
            return ((TabsServiceProxy) (TabsService) this.state).isAvailable();
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public boolean release(Object item) {
        // The item is marked released before it goes back to the pool. acquire clears the flag, so
        // the pair tracks whether a holder still owns the item.
        if (item instanceof Poolable) {
            ((Poolable) item).verifier().released = true;
        }
        ((Resetter) this.helper).reset(item);
        return ((Pool) this.config).release(item);
    }

    @Override
    public int getOrientation() throws IOException {
        // The wrapped stream is reset to its mark first, so every header query starts reading at
        // the same place whatever earlier queries consumed.
        BufferedInputStream2 stream = (BufferedInputStream2) ((com.bumptech.glide.load.data.h) this.state).b;
        stream.reset();
        ArrayList parsers = (ArrayList) this.config;
        // Delegates to the helper with the array pool, the rewound stream and the parser list held
        // in config.
        return android.support.v4.media.session.b_2.a((ArrayPool) this.helper, stream, parsers);
    }

    // AES-CMAC over the given data, truncated to outputLength bytes
    @Override
    public byte[] process(int outputLength, byte[] data) throws GeneralSecurityException {
        // Outputs longer than one AES block are rejected. A negative length makes Arrays.copyOf at
        // the end throw NegativeArraySizeException, and 0 yields an empty array.
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
        }
        // Fails with the FIPS-mode message when the compatibility check for level 1 does not pass.
        // The constructor makes the same check.
        if (!StringUtils.isCompatible(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        Cipher cipher = (Cipher) EngineFactory.CIPHER.policy.getInstance("AES/ECB/NoPadding");
        // Mode 1 is Cipher.ENCRYPT_MODE. The key spec comes from the byte[] constructor.
        cipher.init(1, (SecretKeySpec) this.state);
        // At least one block is always used, so empty input is still processed. For example, 20
        // bytes give ceil(1.25) = 2 blocks and 32 bytes give 2.
        int blockCount = Math.max(1, (int) Math.ceil(data.length / 16.0));
        byte[] lastBlock;
        // A complete final block is XORed with the first subkey held in helper. For 32 bytes,
        // bytes 16 to 31 are XORed with helper.
        if (blockCount * 16 == data.length) {
            lastBlock = ByteXor.xorRange(data, (blockCount - 1) * 16, (byte[]) this.helper, 0, 16);
        } else {
            byte[] tail = Arrays.copyOfRange(data, (blockCount - 1) * 16, data.length);
            if (tail.length >= 16) {
                throw new IllegalArgumentException("x must be smaller than a block.");
            }
            // A short or empty final block is padded with one 0x80 byte followed by zeros, then
            // XORed with the second subkey in config. For 20 bytes, the 4 tail bytes become 4
            // bytes, 0x80 and 11 zeros.
            byte[] padded = Arrays.copyOf(tail, 16);
            padded[tail.length] = -128;
            lastBlock = ByteXor.xor(padded, (byte[]) this.config);
        }
        byte[] chain = new byte[16];
        // CBC chaining with a zero starting block covers every block except the last, which was
        // already combined with its subkey.
        for (int block = 0; block < blockCount - 1; block++) {
            chain = cipher.doFinal(ByteXor.xorRange(chain, 0, data, block * 16, 16));
        }
        // The last block is XORed with the chain and encrypted once more, and the 16-byte tag is
        // cut to outputLength.
        return Arrays.copyOf(cipher.doFinal(ByteXor.xor(lastBlock, chain)), outputLength);
    }

    @Override
    public Object acquire() {
        // Reuses a pooled item when there is one, and otherwise asks the factory in state for a
        // new one.
        Object item = ((Pool) this.config).acquire();
        if (item == null) {
            item = ((Factory) this.state).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                item.getClass().toString();
            }
        }
        // Clears the released mark that release sets, so the item counts as in use again.
        if (item instanceof Poolable) {
            ((Poolable) item).verifier().released = false;
        }
        return item;
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        BufferedInputStream2 stream = (BufferedInputStream2) ((com.bumptech.glide.load.data.h) this.state).b;
        // Rewinds to the mark before decoding, so decoding starts at the beginning even after
        // header parsing has read ahead.
        stream.reset();
        return BitmapFactory.decodeStream(stream, null, options);
    }

    @Override
    public void rewind() {
        BufferedInputStream2 stream = (BufferedInputStream2) ((com.bumptech.glide.load.data.h) this.state).b;
        // Sets the mark limit to the current buffer length while holding the stream's own lock,
        // which guards against other users of that stream.
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        BufferedInputStream2 stream = (BufferedInputStream2) ((com.bumptech.glide.load.data.h) this.state).b;
        // Like getOrientation: it rewinds first, then passes the array pool, stream and parsers to
        // the helper.
        stream.reset();
        ArrayList parsers = (ArrayList) this.config;
        return android.support.v4.media.session.b_2.b((ArrayPool) this.helper, stream, parsers);
    }

    /**
     * Needs parameters in state and key material in helper, otherwise it throws. The length of the
     * KeyBytes reached through the key material must equal parameters.keySize. config holds the
     * optional Integer id, which must be present exactly when the variant is not NO_PREFIX.
     */
    public AesGcmSivKey buildAesGcmSivKey() throws GeneralSecurityException {
        AesGcmSivParameters parameters = (AesGcmSivParameters) this.state;
        if (parameters != null) {
            com.google.android.material.appbar.l_2 keyMaterial = (com.google.android.material.appbar.l_2) this.helper;
            if (keyMaterial != null) {
                int length = ((KeyBytes) keyMaterial.b).data.length;
                if (parameters.keySize != length) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                AesGcmSivVariant noPrefix = AesGcmSivVariant.NO_PREFIX;
                AesGcmSivVariant variant = parameters.variant;
                if (variant != noPrefix && (Integer) this.config == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (variant == noPrefix && (Integer) this.config != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                KeyBytes outputPrefix;
                if (variant == noPrefix) {
                    // NO_PREFIX keys get an empty output prefix.
                    outputPrefix = KeyBytes.copyFrom(new byte[0]);
                } else if (variant == AesGcmSivVariant.CRUNCHY) {
                    // A CRUNCHY prefix is five bytes: 0x00 followed by the id as a big-endian int,
                    // ByteBuffer's default order. For example, id 258 gives 00 00 00 01 02.
                    outputPrefix = KeyBytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.config).intValue()).array());
                } else {
                    // TINK uses the same layout with a leading 0x01. Any variant not handled above
                    // throws IllegalStateException.
                    if (variant != AesGcmSivVariant.TINK) {
                        throw new IllegalStateException("Unknown AesGcmSivParameters.Variant: " + ((AesGcmSivParameters) this.state).variant);
                    }
                    outputPrefix = KeyBytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.config).intValue()).array());
                }
                return new AesGcmSivKey(parameters, keyMaterial, outputPrefix, (Integer) this.config);
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Same checks as buildAesGcmSivKey, applied to AES-CMAC parameters: both inputs present, key
     * length equal to keySize, and an id present exactly when the variant has a prefix.
     */
    public AesCmacKey buildAesCmacKey() throws GeneralSecurityException {
        AesCmacParameters parameters = (AesCmacParameters) this.state;
        if (parameters != null) {
            com.google.android.material.appbar.l_2 keyMaterial = (com.google.android.material.appbar.l_2) this.helper;
            if (keyMaterial != null) {
                int length = ((KeyBytes) keyMaterial.b).data.length;
                if (parameters.keySize != length) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                AesCmacVariant noPrefix = AesCmacVariant.NO_PREFIX;
                AesCmacVariant variant = parameters.variant;
                if (variant != noPrefix && (Integer) this.config == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (variant == noPrefix && (Integer) this.config != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                KeyBytes outputPrefix;
                if (variant == noPrefix) {
                    outputPrefix = KeyBytes.copyFrom(new byte[0]);
                } else if (variant != AesCmacVariant.LEGACY && variant != AesCmacVariant.CRUNCHY) {
                    if (variant != AesCmacVariant.TINK) {
                        throw new IllegalStateException("Unknown AesCmacParametersParameters.Variant: "
                                + ((AesCmacParameters) this.state).variant);
                    }
                    // Five bytes: the marker byte followed by the big-endian id. For example, id 1
                    // under TINK gives 01 00 00 00 01.
                    outputPrefix = KeyBytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.config).intValue()).array());
                } else {
                    outputPrefix = KeyBytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.config).intValue()).array());
                }
                return new AesCmacKey((AesCmacParameters) this.state, outputPrefix);
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Builds a REST client for baseUrl on an HTTP client that uses the TrustManagerHolder kept in
     * helper, the interceptors, 10-unit timeouts and a lenient Gson converter.
     */
    public RestClient createApi(String baseUrl) {
        RequestLogger logger = new RequestLogger(0);
        try {
            // The trust holder is created only once per instance and then reused. If its creation
            // throws one of the listed exceptions, the stack trace is printed and helper stays
            // null.
            if ((TrustManagerHolder) this.helper == null) {
                this.helper = new TrustManagerHolder();
            }
        } catch (KeyStoreException | KeyManagementException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.connectionSpecs(SharedUtils.defaultConnectionSpecs());
        TrustManagerHolder trustHolder = (TrustManagerHolder) this.helper;
        // The socket factory is set up with the holder and its first trust manager, cast to
        // X509TrustManager.
        builder.sslSocketFactory(trustHolder, (X509TrustManager) trustHolder.trustManagers[0]);
        RequestInterceptor interceptor = new RequestInterceptor(this);
        ArrayList interceptors = builder.interceptors;
        // RequestInterceptor, which receives this instance, is added before the logging
        // interceptor, and the two stay in that order in the list.
        interceptors.add(interceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L);
        builder.writeTimeout(10L);
        builder.readTimeout(10L);
        interceptors.add(logger);
        HttpClient client = new HttpClient(builder);
        // Lenient Gson accepts some malformed JSON, such as unquoted names, that strict parsing
        // would reject.
        Gson gson = new GsonBuilder().setLenient().create();
        RestBuilder restBuilder = new RestBuilder(4);
        restBuilder.baseUrl(baseUrl);
        GsonConverter converter = GsonConverter.create(gson);
        ((ArrayList) restBuilder.converterFactories).add(converter);
        restBuilder.client = client;
        return restBuilder.build();
    }

    /**
     * Decodes segments one after another from position and appends the GeneralFieldParser output
     * of each non-null parse to builder. It returns the builder text once a segment ends where it
     * began, so a decode that makes no progress ends the loop.
     */
    public String decodeSegments(int position, StringBuilder builder) throws FormatException, NotFoundException {
        String remaining = null;
        while (true) {
            SegmentResult segment = decodeSegment(position, remaining);
            String parsed = GeneralFieldParser.parse(segment.text);
            if (parsed != null) {
                builder.append(parsed);
            }
            // A numeric segment can end with one leftover digit. It is passed as text, so the next
            // decodeSegment starts its buffer with it. For example, leftover 7 becomes "7".
            remaining = segment.hasRemaining ? String.valueOf(segment.remainingValue) : null;
            int next = segment.newPosition;
            if (position == next) {
                return builder.toString();
            }
            position = next;
        }
    }

    // Decodes characters in the current encoding (numeric, alphanumeric or ISO-646)
    // until a terminator is met or the position stops moving
    public SegmentResult decodeSegment(int position, String remaining) throws FormatException {
        // The StringBuilder in config is cleared on each call and reused, so the text of a
        // returned segment is copied out with toString before the next call.
        StringBuilder buffer = (StringBuilder) this.config;
        buffer.setLength(0);
        if (remaining != null) {
            buffer.append(remaining);
        }
        ParsingState parsingState = (ParsingState) this.helper;
        parsingState.position = position;
        int startPosition;
        boolean finished;
        DecodeStep step;
        int endPosition;
        // Each pass decodes in the current encoding: 1 or anything else numeric, 2 alphanumeric, 3
        // ISO-646. A latch can change the encoding and advance the position. The condition reduces
        // to: repeat while the position moved and no segment finished.
        do {
            startPosition = parsingState.position;
            int encoding = parsingState.encoding;
            BitSource bits = (BitSource) this.state;
            if (encoding == 2) {
                while (true) {
                    int current = parsingState.position;
                    alphanumeric: {
                        if (current + 5 <= bits.size) {
                            int fiveBits = readBits(current, 5, bits);
                            // Valid alphanumeric input is a 5-bit value in [5,16) or a 6-bit value
                            // in [16,63). Anything else, or running out of bits, goes to the latch
                            // and terminator checks below.
                            if (fiveBits < 5 || fiveBits >= 16) {
                                if (current + 6 > bits.size) {
                                    break alphanumeric;
                                }
                                int sixBits = readBits(current, 6, bits);
                                if (sixBits < 16 || sixBits >= 63) {
                                    break alphanumeric;
                                }
                            }
                            int charStart = parsingState.position;
                            int value = readBits(charStart, 5, bits);
                            CharResult decoded;
                            // 5-bit 15 is '$', which ends the segment. Values 5 to 14 add 43,
                            // giving digit codes 48 to 57, so value 7 gives code 50.
                            if (value == 15) {
                                decoded = new CharResult(charStart + 5, '$');
                            } else if (value >= 5 && value < 15) {
                                decoded = new CharResult(charStart + 5, (char) (value + 43));
                            } else {
                                int sixBitValue = readBits(charStart, 6, bits);
                                // 6-bit values 32 to 57 add 33, giving codes 65 to 90. For
                                // example, 32 gives 65. Values 58 to 62 map to the symbol codes in
                                // the switch.
                                if (sixBitValue >= 32 && sixBitValue < 58) {
                                    decoded = new CharResult(charStart + 6, (char) (sixBitValue + 33));
                                } else {
                                    int symbol;
                                    switch (sixBitValue) {
                                        case 58:
                                            symbol = 42;
                                            break;
                                        case 59:
                                            symbol = 44;
                                            break;
                                        case 60:
                                            symbol = 45;
                                            break;
                                        case 61:
                                            symbol = 46;
                                            break;
                                        case 62:
                                            symbol = 47;
                                            break;
                                        default:
                                            throw new IllegalStateException("Decoding invalid alphanumeric value: "
                                                    .concat(String.valueOf(sixBitValue)));
                                    }
                                    decoded = new CharResult(charStart + 6, (char) symbol);
                                }
                            }
                            int next = parsingState.position = decoded.position;
                            char character = decoded.value;
                            // '$' is never appended: it finishes the segment with the text so far
                            // and the position after it.
                            if (character == '$') {
                                SegmentResult result = new SegmentResult(next, buffer.toString());
                                step = new DecodeStep(result, true);
                                break;
                            }
                            buffer.append(character);
                            continue;
                        }
                    }
                    int latchStart = parsingState.position;
                    int latchEnd = latchStart + 3;
                    latch: {
                        // Three zero bits latch to numeric: the position skips them and the
                        // encoding becomes 1. Fewer than three bits left, or any set bit, goes to
                        // the terminator check instead.
                        if (latchEnd <= bits.size) {
                            while (true) {
                                if (latchStart >= latchEnd) {
                                    parsingState.position += 3;
                                    parsingState.encoding = 1;
                                    break latch;
                                }
                                if (bits.get(latchStart)) {
                                    break;
                                }
                                latchStart++;
                            }
                        }
                        // A terminator pattern skips five bits, or stops at the end of the data,
                        // and switches to ISO-646 (3). If neither pattern matches, the position
                        // stays put and the outer loop stops.
                        if (isTerminatorAt(parsingState.position)) {
                            int terminatorStart = parsingState.position;
                            int size = bits.size;
                            if (terminatorStart + 5 < size) {
                                parsingState.position = terminatorStart + 5;
                            } else {
                                parsingState.position = size;
                            }
                            parsingState.encoding = 3;
                        }
                    }
                    step = new DecodeStep((Object) null, false);
                    break;
                }
                finished = step.finished;
            } else if (encoding == 3) {
                while (true) {
                    int current = parsingState.position;
                    isoIec646: {
                        // ISO-646 accepts a 5-bit value in [5,16), a 7-bit value in [64,116) or an
                        // 8-bit value in [232,253). Values outside these, or too few bits, go to
                        // the latch checks.
                        if (current + 5 <= bits.size) {
                            int fiveBits = readBits(current, 5, bits);
                            if (fiveBits < 5 || fiveBits >= 16) {
                                if (current + 7 > bits.size) {
                                    break isoIec646;
                                }
                                int sevenBits = readBits(current, 7, bits);
                                if (sevenBits < 64 || sevenBits >= 116) {
                                    if (current + 8 > bits.size) {
                                        break isoIec646;
                                    }
                                    int eightBits = readBits(current, 8, bits);
                                    if (eightBits < 232 || eightBits >= 253) {
                                        break isoIec646;
                                    }
                                }
                            }
                            int charStart = parsingState.position;
                            int value = readBits(charStart, 5, bits);
                            CharResult decoded;
                            if (value == 15) {
                                decoded = new CharResult(charStart + 5, '$');
                            } else if (value >= 5 && value < 15) {
                                decoded = new CharResult(charStart + 5, (char) (value + 43));
                            } else {
                                int sevenBitValue = readBits(charStart, 7, bits);
                                // 7-bit values 64 to 89 add 1, so 64 gives 65. Values 90 to 115
                                // add 7, so 90 gives 97.
                                if (sevenBitValue >= 64 && sevenBitValue < 90) {
                                    decoded = new CharResult(charStart + 7, (char) (sevenBitValue + 1));
                                } else if (sevenBitValue >= 90 && sevenBitValue < 116) {
                                    decoded = new CharResult(charStart + 7, (char) (sevenBitValue + 7));
                                } else {
                                    int symbol;
                                    // 8-bit values 232 to 252 map to the character codes listed.
                                    // For example, 252 gives 32, a space. Anything else throws
                                    // FormatException.
                                    switch (readBits(charStart, 8, bits)) {
                                        case 232:
                                            symbol = 33;
                                            break;
                                        case 233:
                                            symbol = 34;
                                            break;
                                        case 234:
                                            symbol = 37;
                                            break;
                                        case 235:
                                            symbol = 38;
                                            break;
                                        case 236:
                                            symbol = 39;
                                            break;
                                        case 237:
                                            symbol = 40;
                                            break;
                                        case 238:
                                            symbol = 41;
                                            break;
                                        case 239:
                                            symbol = 42;
                                            break;
                                        case 240:
                                            symbol = 43;
                                            break;
                                        case 241:
                                            symbol = 44;
                                            break;
                                        case 242:
                                            symbol = 45;
                                            break;
                                        case 243:
                                            symbol = 46;
                                            break;
                                        case 244:
                                            symbol = 47;
                                            break;
                                        case 245:
                                            symbol = 58;
                                            break;
                                        case 246:
                                            symbol = 59;
                                            break;
                                        case 247:
                                            symbol = 60;
                                            break;
                                        case 248:
                                            symbol = 61;
                                            break;
                                        case 249:
                                            symbol = 62;
                                            break;
                                        case 250:
                                            symbol = 63;
                                            break;
                                        case 251:
                                            symbol = 95;
                                            break;
                                        case 252:
                                            symbol = 32;
                                            break;
                                        default:
                                            throw FormatException.getFormatInstance();
                                    }
                                    decoded = new CharResult(charStart + 8, (char) symbol);
                                }
                            }
                            int next = parsingState.position = decoded.position;
                            char character = decoded.value;
                            if (character == '$') {
                                SegmentResult result = new SegmentResult(next, buffer.toString());
                                step = new DecodeStep(result, true);
                                break;
                            }
                            buffer.append(character);
                            continue;
                        }
                    }
                    int latchStart = parsingState.position;
                    int latchEnd = latchStart + 3;
                    latch: {
                        if (latchEnd <= bits.size) {
                            while (true) {
                                if (latchStart >= latchEnd) {
                                    parsingState.position += 3;
                                    parsingState.encoding = 1;
                                    break latch;
                                }
                                if (bits.get(latchStart)) {
                                    break;
                                }
                                latchStart++;
                            }
                        }
                        // Same latches as the alphanumeric branch, except a terminator here
                        // switches back to alphanumeric (2).
                        if (isTerminatorAt(parsingState.position)) {
                            int terminatorStart = parsingState.position;
                            int size = bits.size;
                            if (terminatorStart + 5 < size) {
                                parsingState.position = terminatorStart + 5;
                            } else {
                                parsingState.position = size;
                            }
                            parsingState.encoding = 2;
                        }
                    }
                    step = new DecodeStep((Object) null, false);
                    break;
                }
                finished = step.finished;
            } else {
                while (true) {
                    int current = parsingState.position;
                    int size = bits.size;
                    boolean numeric;
                    numericCheck: {
                        // With seven or more bits left, input counts as numeric unless the first
                        // four bits are all zero. With fewer than seven, it is numeric when at
                        // least four bits remain.
                        if (current + 7 <= size) {
                            int index = current;
                            while (true) {
                                int end = current + 3;
                                if (index >= end) {
                                    numeric = bits.get(end);
                                    break numericCheck;
                                }
                                if (bits.get(index)) {
                                    break;
                                }
                                index++;
                            }
                            numeric = true;
                        } else {
                            if (current + 4 > size) {
                                numeric = false;
                            } else {
                                numeric = true;
                            }
                        }
                    }
                    if (numeric) {
                        int numericStart = parsingState.position;
                        int numericEnd = numericStart + 7;
                        NumericResult decoded;
                        // With fewer than seven bits left, four bits are read. 0 gives the
                        // terminator pair (10,10), and any other value v gives digit v-1 followed
                        // by 10. The position jumps to the end of the data.
                        if (numericEnd > bits.size) {
                            int fourBits = readBits(numericStart, 4, bits);
                            if (fourBits == 0) {
                                decoded = new NumericResult(bits.size, 10, 10);
                            } else {
                                decoded = new NumericResult(bits.size, fourBits - 1, 10);
                            }
                        } else {
                            // A 7-bit value minus 8 encodes two digits in base 11, where 10 stands
                            // for the terminator. For example, 61 gives 53, so the digits are 4
                            // and 9. 118 gives 110, so the digits are 10 and 0.
                            int sevenBits = readBits(numericStart, 7, bits) - 8;
                            int first = sevenBits / 11;
                            int second = sevenBits % 11;
                            decoded = new NumericResult(numericEnd, first, second);
                        }
                        int next = decoded.position;
                        parsingState.position = next;
                        int firstDigit = decoded.firstDigit;
                        boolean firstIsTerminator = firstDigit == 10;
                        int secondDigit = decoded.secondDigit;
                        // A leading terminator finishes the segment. If the second digit is not
                        // 10, it is kept as the leftover digit that decodeSegments carries into
                        // the next segment.
                        if (firstIsTerminator) {
                            SegmentResult result = secondDigit == 10 ? new SegmentResult(next, buffer.toString()) : new SegmentResult(next, buffer.toString(), secondDigit);
                            step = new DecodeStep(result, true);
                        } else {
                            buffer.append(firstDigit);
                            // Both digits are appended and decoding goes on. A terminator in
                            // second place finishes the segment after the first digit.
                            if (secondDigit != 10) {
                                buffer.append(secondDigit);
                                continue;
                            }
                            SegmentResult result = new SegmentResult(parsingState.position, buffer.toString());
                            step = new DecodeStep(result, true);
                        }
                    } else {
                        int latchStart = parsingState.position;
                        // Not numeric: up to four zero bits, with the end of data also counting,
                        // latch to alphanumeric and advance by four. A set bit among them leaves
                        // everything unchanged, which ends the outer loop.
                        if (latchStart + 1 <= bits.size) {
                            int offset = 0;
                            while (true) {
                                if (offset < 4) {
                                    int index = offset + latchStart;
                                    if (index < bits.size) {
                                        if (bits.get(index)) {
                                            break;
                                        }
                                        offset++;
                                        continue;
                                    }
                                }
                                parsingState.encoding = 2;
                                parsingState.position += 4;
                                break;
                            }
                        }
                        step = new DecodeStep((Object) null, false);
                    }
                    finished = step.finished;
                    break;
                }
            }
            endPosition = parsingState.position;
        } while ((startPosition != endPosition || finished) && !finished);
        // The result only carries a leftover digit when a numeric pair ended the segment. The
        // returned text is always the full buffer at endPosition.
        SegmentResult result = (SegmentResult) step.result;
        if (result != null && result.hasRemaining) {
            return new SegmentResult(endPosition, buffer.toString(), result.remainingValue);
        }
        return new SegmentResult(endPosition, buffer.toString());
    }

    public DrmSessionHolder getDrmSessionManager(PlaybackRequest request) {
        // Throws NullPointerException when the request has no local config.
        request.localConfig.getClass();
        DrmConfig drmConfig = request.localConfig.drmConfig;
        // DRM is offered only for a non-null DrmConfig on SDK 18 or later. Otherwise the shared
        // UNSUPPORTED holder is returned.
        if (drmConfig != null && Platform.SDK_INT >= 18) {
            DefaultSessionManager manager;
            // state is the lock object from the no-argument constructor, helper the last DrmConfig
            // and config its manager. A new manager is built only when the incoming config is not
            // equal to the cached one, so equal configs share a manager.
            synchronized (this.state) {
                if (!drmConfig.equals((DrmConfig) this.helper)) {
                    this.helper = drmConfig;
                    this.config = buildDrmSessionManager(drmConfig);
                }
                manager = (DefaultSessionManager) this.config;
                manager.getClass();
            }
            return manager;
        }
        return DrmSessionHolder.UNSUPPORTED;
    }

    /**
     * Returns the stored list, or a new empty ArrayList when nothing is stored. Callers may add to
     * it, but changes are only kept once written back to preferences.
     */
    public List getFirebaseSlugs() {
        List list = (List) new Gson().fromJson(((SharedPreferences) this.state).getString("FIREBASE_SLUGS", null), (Type) this.config);
        return AppUtils.isNullOrEmpty(list) ? new ArrayList<>() : list;
    }

    public List getEntriesForPrefix(byte[] prefix) {
        // The byte prefix is wrapped in a ByteKey before the lookup in the concurrent map held in
        // state.
        ByteKey key = new ByteKey(prefix);
        List list = (List) ((ConcurrentHashMap) this.state).get(key);
        if (list != null) {
            return list;
        }
        // An absent prefix returns the immutable Collections.EMPTY_LIST, so callers must not add
        // to the result.
        return Collections.EMPTY_LIST;
    }

    /**
     * Same contract as getFirebaseSlugs, for SUBSCRIBED_FIREBASE_SLUGS.
     */
    public List getSubscribedSlugs() {
        List list = (List) new Gson()
                .fromJson(((SharedPreferences) this.state).getString("SUBSCRIBED_FIREBASE_SLUGS", null), (Type) this.config);
        return AppUtils.isNullOrEmpty(list) ? new ArrayList<>() : list;
    }

    /**
     * Creates the Registry in state on first call and returns the same one afterwards. If state
     * holds another type, the cast throws ClassCastException.
     */
    public Registry getRegistry() {
        if ((Registry) this.state == null) {
            this.state = new Registry();
        }
        return (Registry) this.state;
    }

    /**
     * Same lazy creation as getRegistry, for a Catalog kept in the same state field.
     */
    public Catalog getCatalog() {
        if ((Catalog) this.state == null) {
            this.state = new Catalog();
        }
        return (Catalog) this.state;
    }

    /**
     * Matches the five-bit pattern 0,0,1,0,0 starting at position, with at least one bit required.
     * Bits past the end are not checked, so a cut-off pattern near the end still matches. For
     * example, "001" as the last three bits returns true.
     */
    public boolean isTerminatorAt(int position) {
        BitSource bits = (BitSource) this.state;
        if (position + 1 > bits.size) {
            return false;
        }
        for (int offset = 0; offset < 5; offset++) {
            int index = offset + position;
            if (index >= bits.size) {
                break;
            }
            if (offset == 2) {
                if (!bits.get(position + 2)) {
                    return false;
                }
            } else if (bits.get(index)) {
                return false;
            }
        }
        return true;
    }

    public TabsSession newSession(TabsCallback callback, PendingIntent intent) {
        // The callback is wrapped in a stub, which is both sent to the service and stored in the
        // session.
        CallbackStub stub = new CallbackStub(callback);
        TabsService service = (TabsService) this.state;
        try {
            boolean created;
            // With a PendingIntent, it goes into a Bundle under the session-id extra and the call
            // with extras is used. Without one, the plain newSession call is used.
            if (intent != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", intent);
                created = ((TabsServiceProxy) service).newSessionWithExtras(stub, bundle);
            } else {
                created = ((TabsServiceProxy) service).newSession(stub);
            }
            // A refused session or a RemoteException returns null rather than a session.
            if (!created) {
                return null;
            }
        } catch (RemoteException e) {
            return null;
        }
        // helper holds the ComponentName of the bound service, and state the service proxy.
        return new TabsSession(service, stub, (ComponentName) this.helper, intent);
    }

    /**
     * Kind 20 sets up the subscription role: private preferences in state, the LoginManager in
     * helper and the string-list Type in config. Any other kind stores the application context in
     * config and builds the REST client into state.
     */
    public TopicSubscriptionManager(Context context, int kind) {
        switch (kind) {
            case 20:
                {
                    NullChecks.requireParameter(context, "context");
                    SharedPreferences sharedPreferences = context.getSharedPreferences("perfection_iasacademy", Context.MODE_PRIVATE);
                    NullChecks.requireValue(sharedPreferences, "getAppPreferences(...)");
                    this.state = sharedPreferences;
                    this.helper = LoginManager.getInstance();
                    Type type = new StringListType().getType();
                    NullChecks.requireValue(type, "getType(...)");
                    this.config = type;
                    return;
                }
            default:
                this.config = context.getApplicationContext();
                // helper is still null here, so createApi creates the TrustManagerHolder during
                // construction.
                this.state = createApi("https://api.tutorhub.example/");
                return;
        }
    }

    public TopicSubscriptionManager(ArrayPool arrayPool, InputStream stream, ArrayList parsers) {
        // Both the array pool and the parser list must be non-null. The stream itself is wrapped
        // together with the pool into state.
        Guard.notNull(arrayPool, "Argument must not be null");
        this.helper = arrayPool;
        Guard.notNull(parsers, "Argument must not be null");
        this.config = parsers;
        this.state = new com.bumptech.glide.load.data.h(stream, arrayPool);
    }

    public TopicSubscriptionManager() {
        // The fresh Object is the lock that getDrmSessionManager synchronizes on, and helper and
        // config start null so the first DrmConfig always builds a manager.
        this.state = new Object();
    }

    // AES-CMAC key with its two derived subkeys
    public TopicSubscriptionManager(byte[] key) throws GeneralSecurityException {
        // The key length must be valid for AES before anything is stored. The key spec is stored
        // before the FIPS check, which can still throw.
        KeySizes.validateAes(key.length);
        SecretKeySpec spec = new SecretKeySpec(key, "AES");
        this.state = spec;
        if (!StringUtils.isCompatible(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        Cipher cipher = (Cipher) EngineFactory.CIPHER.policy.getInstance("AES/ECB/NoPadding");
        cipher.init(1, spec);
        // The first subkey doubles the encryption of a zero block, and the second doubles the
        // first. process uses helper for complete final blocks and config for padded ones.
        byte[] firstSubkey = SharedUtils.doubleBlock(cipher.doFinal(new byte[16]));
        this.helper = firstSubkey;
        this.config = SharedUtils.doubleBlock(firstSubkey);
    }

    /**
     * Pooling role: acquire takes from the pool, then falls back to the factory, and release runs
     * the resetter before returning the item to the pool.
     */
    public TopicSubscriptionManager(Pool pool, Factory factory, Resetter resetter) {
        this.config = pool;
        this.state = factory;
        this.helper = resetter;
    }

    /**
     * Leaves all three fields null. getRegistry and getCatalog then create their object on first
     * use.
     */
    public TopicSubscriptionManager(int kind) {}
}
