/*
 * A no-argument function object whose invoke result is chosen by kind, with every input read from
 * payload. Kind 0 builds a contextual descriptor for polymorphic serialization, with
 * DispatchFunction kind 0 filling in its elements. Other kinds register a lifecycle observer,
 * describe descriptor elements, forward clicks to bound layouts, create observers bound to request
 * queues or refresh a poller. Any unlisted kind returns payload itself. Callers must pair each
 * kind with the payload type it casts to.
 */
package app.ui;

import descriptors.ClassSerialDescriptorBuilder;
import descriptors.ContextualSerialDescriptor;
import descriptors.SerialDescriptor;
import descriptors.SerialDescriptorImpl;
import descriptors.SerialKind;
import descriptors.SerialKindClass;

import serializers.SerializerUtils;

import runtime.KotlinUnit;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;

import com.tornevo.core.adapter.ListItemViewHolder;
import com.tornevo.core.adapter.ItemViewHolder;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer$initWebView$2;

import functions.Function0;

import intrinsics.FeatureFlags;
import intrinsics.Intrinsics;

import observers.LiveDataObserver;

import app.binding.ProfileCardBinding;
import app.binding.DetailCardBinding;

import text.StringSearchUtils;

import network.ConnectivityUtils;

import lifecycle.LifecycleObserverHolder;
import lifecycle.OwnerLifecycleObserver;

import requests.RequestHolder;
import requests.FormRequestHolder;
import polling.PollingHolder;
import binders.LifecycleBinder;

import linkbindings.CourseLinkBinding;

import reflect.KClass;

import collections.CollectionUtils;

public final class TaskFunction implements Function0 {
    /**
     * Any value above 13 reaches the default branch, which returns payload unchanged.
     */
    public final int kind;
    public final Object payload;

    public TaskFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                SerialKind serialKind = SerialKind.POLYMORPHIC;
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                PolymorphicSerializer serializer = (PolymorphicSerializer) payload;
                DispatchFunction builderAction = new DispatchFunction(serializer, 0);
                Intrinsics.checkNotNullParameter("kotlinx.serialization.Polymorphic", "serialName");
                if (StringSearchUtils.isBlank("kotlinx.serialization.Polymorphic")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                } else if (serialKind.equals(SerialKindClass.CLASS)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                } else {
                    ClassSerialDescriptorBuilder serialDescriptorBuilder = new ClassSerialDescriptorBuilder("kotlinx.serialization.Polymorphic");
                    // The builder first runs DispatchFunction kind 0, which adds "type" and
                    // "value", so the descriptor built next gets an element count of 2.
                    builderAction.invoke(serialDescriptorBuilder);
                    SerialDescriptorImpl descriptor = new SerialDescriptorImpl("kotlinx.serialization.Polymorphic", serialKind, serialDescriptorBuilder.elements.size(), CollectionUtils.asList(typeParameters), serialDescriptorBuilder);
                    KClass baseClass = serializer.baseClass;
                    Intrinsics.checkNotNullParameter(baseClass, "context");
                    // The serializer's base class becomes the context of the wrapping descriptor.
                    return new ContextualSerialDescriptor(descriptor, baseClass);
                }
            case 1:
                LifecycleObserverHolder owner = (LifecycleObserverHolder) payload;
                // The observer receives the owner itself and is added to that same owner's
                // lifecycle.
                owner.getLifecycle().addObserver(new OwnerLifecycleObserver(owner));
                return KotlinUnit.INSTANCE;
            case 2:
                SerialDescriptorImpl serialDescriptor = (SerialDescriptorImpl) payload;
                SerialDescriptor[] typeParameterDescriptors = serialDescriptor.typeParameters;
                return SerializerUtils.describeElements(serialDescriptor, typeParameterDescriptors);
            case 3:
                return FeatureFlags.of((Object[]) payload);
            case 4:
                return ComponentActivity.c((ComponentActivity) payload);
            // Kinds 5, 6 and 8 use callOnClick, which runs only the attached click listener, and
            // return Unit; kinds 7 and 9 use performClick, which also plays the click sound and
            // sends accessibility events, and return null.
            case 5:
                ((LinearLayout) ((ProfileCardBinding) payload).profileLayout).callOnClick();
                return KotlinUnit.INSTANCE;
            case 6:
                ((LinearLayout) ((CourseLinkBinding) payload).linkLayout).callOnClick();
                return KotlinUnit.INSTANCE;
            case 7:
                ItemViewHolder vh = (ItemViewHolder) payload;
                vh.binding.itemLayout.performClick();
                return null;
            case 8:
                ((LinearLayout) ((DetailCardBinding) payload).detailLayout).callOnClick();
                return KotlinUnit.INSTANCE;
            case 9:
                ListItemViewHolder listHolder = (ListItemViewHolder) payload;
                listHolder.binding.itemLayout.performClick();
                return null;
            case 10:
                WebChromeClient.CustomViewCallback customViewCallback = (WebChromeClient.CustomViewCallback) payload;
                return WebViewYouTubePlayer$initWebView$2.a(customViewCallback);
            case 11:
                RequestHolder requestHolder = (RequestHolder) payload;
                // The request must be non-null, or the check throws before any observer is created
                // or bound.
                Intrinsics.checkNotNull(requestHolder.request);
                // Each call creates a new observer and binds it to the holder's queue.
                LiveDataObserver liveData = new LiveDataObserver();
                LifecycleBinder.bind(requestHolder.queue, liveData);
                return liveData;
            case 12:
                // Same steps as kind 11, applied to a form request holder.
                FormRequestHolder formRequestHolder = (FormRequestHolder) payload;
                Intrinsics.checkNotNull(formRequestHolder.request);
                LiveDataObserver formLiveData = new LiveDataObserver();
                LifecycleBinder.bind(formRequestHolder.queue, formLiveData);
                return formLiveData;
            case 13:
                PollingHolder pollingHolder = (PollingHolder) payload;
                // Refresh needs the poller to be neither paused nor stopped and the device online;
                // the connectivity check is skipped when paused or stopped.
                if (!pollingHolder.paused && !pollingHolder.stopped && ConnectivityUtils.isOnline((Context) pollingHolder.contextHolder.context)) {
                    long elapsedMs = pollingHolder.elapsedMs;
                    // Only elapsed times strictly above 500 refresh: 500 is skipped, 501
                    // refreshes.
                    if (elapsedMs > 500) {
                        pollingHolder.refresh();
                    }
                }
                // Returns Unit whether or not a refresh happened.
                return KotlinUnit.INSTANCE;
            default:
                return payload;
        }
    }
}
