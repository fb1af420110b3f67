/*
 * Client side of the measurement service binder interface. Each method gets a request Parcel from
 * a_(), writes its arguments in a fixed order, and sends it with an integer code through zza or
 * zzb inherited from zzbu. Methods that return data use zza, which gives back a reply Parcel; they
 * read one value from it (a byte array, a string, one BundleParcel, or a typed list built with a
 * CREATOR), recycle the reply, and return the value. Void methods use zzb and read nothing back.
 * The argument order in each method must match the order the receiving side reads them, since a
 * Parcel is read back in the order it was written.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbu;
import com.google.android.gms.internal.measurement.zzbw;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends zzbu implements IMeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string names the remote interface this proxy is bound to.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final byte[] getEventBytes(EventParcel eventParcel, String text) {
        Parcel parcel = a_();
        zzbw.zza(parcel, eventParcel);
        parcel.writeString(text);
        // The byte array is copied out before recycle, because the reply must not be read once it
        // is recycled.
        Parcel reply = zza(9, parcel);
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void resetData(ConsentRequest consentRequest) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, consentRequest);
        zzb(18, parcel);
    }

    @Override
    public final List queryEvents(ConsentRequest consentRequest, Bundle bundle) {
        Parcel parcel = a_();
        zzbw.zza(parcel, consentRequest);
        zzbw.zza(parcel, bundle);
        Parcel reply = zza(24, parcel);
        // Each element is rebuilt through ValueRecord.CREATOR, so the element type is set here,
        // not by the raw List in the interface.
        ArrayList createTypedArrayList = reply.createTypedArrayList(ValueRecord.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void startSession(ConsentRequest consentRequest) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, consentRequest);
        zzb(4, parcel);
    }

    @Override
    public final List getUserProperties(String first, String second, boolean flag, ConsentRequest consentRequest) {
        Parcel parcel = a_();
        parcel.writeString(first);
        parcel.writeString(second);
        // The boolean goes through the zzbw helper, between the two strings and the request, so
        // the read side must expect it at that position.
        zzbw.zza(parcel, flag);
        zzbw.zza(parcel, consentRequest);
        Parcel reply = zza(14, parcel);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List queryUserProperties(String first, String second, String third, boolean flag) {
        Parcel parcel = a_();
        parcel.writeString(null);
        parcel.writeString(second);
        parcel.writeString(third);
        zzbw.zza(parcel, flag);
        Parcel reply = zza(15, parcel);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final String getAppInstanceId(ConsentRequest consentRequest) {
        Parcel parcel = a_();
        zzbw.zza(parcel, consentRequest);
        Parcel reply = zza(11, parcel);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final BundleParcel fetchAppInstanceId(ConsentRequest consentRequest) {
        Parcel parcel = a_();
        zzbw.zza(parcel, consentRequest);
        Parcel reply = zza(21, parcel);
        // A single parcelable is read from the reply through the zzbw helper with
        // BundleParcel.CREATOR, instead of as a typed list.
        BundleParcel bundleParcel = zzbw.zza(reply, BundleParcel.CREATOR);
        reply.recycle();
        return bundleParcel;
    }

    @Override
    public final void logTimedEvent(long timestamp, String name, String origin, String params) throws RemoteException {
        Parcel parcel = a_();
        // Written as long, then three strings; the read side must use the same order.
        parcel.writeLong(timestamp);
        parcel.writeString(name);
        parcel.writeString(origin);
        parcel.writeString(params);
        zzb(10, parcel);
    }

    @Override
    public final List getConditionalUserProperties(String first, String second, String third) {
        Parcel parcel = a_();
        parcel.writeString(null);
        parcel.writeString(second);
        parcel.writeString(third);
        Parcel reply = zza(17, parcel);
        // The reply is decoded as LiveDataObserver items, the same type that
        // setConditionalUserProperty sends.
        ArrayList createTypedArrayList = reply.createTypedArrayList(LiveDataObserver.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void deleteAll(ConsentRequest consentRequest) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, consentRequest);
        zzb(25, parcel);
    }

    @Override
    public final void logEvent(EventParcel eventParcel, ConsentRequest consentRequest) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, eventParcel);
        zzbw.zza(parcel, consentRequest);
        // The event comes before the request; zzb returns nothing used here, so the caller gets no
        // result or acknowledgement.
        zzb(1, parcel);
    }

    @Override
    public final void registerApp(ConsentRequest consentRequest) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, consentRequest);
        zzb(6, parcel);
    }

    @Override
    public final void setConditionalUserProperty(LiveDataObserver liveDataObserver, ConsentRequest consentRequest) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, liveDataObserver);
        zzbw.zza(parcel, consentRequest);
        zzb(12, parcel);
    }

    @Override
    public final void uploadBatch(ConsentRequest consentRequest) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, consentRequest);
        zzb(26, parcel);
    }

    @Override
    public final List queryConditionalProperties(String first, String second, ConsentRequest consentRequest) {
        Parcel parcel = a_();
        parcel.writeString(first);
        parcel.writeString(second);
        zzbw.zza(parcel, consentRequest);
        Parcel reply = zza(16, parcel);
        // Same element type as getConditionalUserProperties, but this query also sends a
        // ConsentRequest after the two strings.
        ArrayList createTypedArrayList = reply.createTypedArrayList(LiveDataObserver.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setUserProperty(UserAttributeParcel userAttributeParcel, ConsentRequest consentRequest) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, userAttributeParcel);
        zzbw.zza(parcel, consentRequest);
        zzb(2, parcel);
    }

    @Override
    public final void finishAppSession(ConsentRequest consentRequest) throws RemoteException {
        Parcel parcel = a_();
        zzbw.zza(parcel, consentRequest);
        zzb(20, parcel);
    }

    @Override
    public final void setConsent(ConsentRequest consentRequest, Bundle bundle) throws RemoteException {
        Parcel parcel = a_();
        // The bundle is written before the request, the reverse of the parameter order and of
        // queryEvents, which writes the request first.
        zzbw.zza(parcel, bundle);
        zzbw.zza(parcel, consentRequest);
        zzb(19, parcel);
    }
}
