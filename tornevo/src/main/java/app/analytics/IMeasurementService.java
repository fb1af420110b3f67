/*
 * Declares the calls a client can make to the measurement service across a binder;
 * MeasurementServiceProxy implements each one by writing its arguments into a Parcel. Most calls
 * carry a ConsentRequest. Calls declared with RemoteException send without reading a result, while
 * the others return data read from the reply: bytes, a string, one BundleParcel or a list.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the measurement service.
 */
public interface IMeasurementService extends IInterface {
    byte[] getEventBytes(EventParcel eventParcel, String text);

    void resetData(ConsentRequest consentRequest) throws RemoteException;

    /**
     * In the proxy the list holds ValueRecord items rebuilt from the reply.
     */
    List queryEvents(ConsentRequest consentRequest, Bundle bundle);

    void setConsent(ConsentRequest consentRequest, Bundle bundle) throws RemoteException;

    void startSession(ConsentRequest consentRequest) throws RemoteException;

    /**
     * In the proxy the list holds UserAttributeParcel items.
     */
    List getUserProperties(String first, String second, boolean flag, ConsentRequest consentRequest);

    List queryUserProperties(String first, String second, String third, boolean flag);

    String getAppInstanceId(ConsentRequest consentRequest);

    BundleParcel fetchAppInstanceId(ConsentRequest consentRequest);

    void logTimedEvent(long timestamp, String name, String origin, String params) throws RemoteException;

    /**
     * In the proxy the list holds LiveDataObserver items.
     */
    List getConditionalUserProperties(String first, String second, String third);

    void deleteAll(ConsentRequest consentRequest) throws RemoteException;

    void logEvent(EventParcel eventParcel, ConsentRequest consentRequest) throws RemoteException;

    void registerApp(ConsentRequest consentRequest) throws RemoteException;

    void setConditionalUserProperty(LiveDataObserver liveDataObserver, ConsentRequest consentRequest) throws RemoteException;

    void uploadBatch(ConsentRequest consentRequest) throws RemoteException;

    List queryConditionalProperties(String first, String second, ConsentRequest consentRequest);

    void setUserProperty(UserAttributeParcel userAttributeParcel, ConsentRequest consentRequest) throws RemoteException;

    void finishAppSession(ConsentRequest consentRequest) throws RemoteException;
}
