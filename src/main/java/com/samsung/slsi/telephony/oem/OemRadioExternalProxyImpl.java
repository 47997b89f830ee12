/*
 * Keeps one HIDL connection to the radio external service for a slot, trying the 1.1 interface
 * first and then 1.0. getHalServiceProxy acquires the service on demand, links a death recipient
 * with a fresh cookie, registers the response and indication stubs and records the client id;
 * connect just calls it. Requests go out through sendRequestRaw only while connected, and
 * responses and indications return through the stubs to the stored callbacks. When the service
 * dies, a delayed message on a private handler thread resets and reconnects if the cookie still
 * matches. disconnect unregisters and resets without reconnecting.
 */
package com.samsung.slsi.telephony.oem;

import android.os.HandlerThread;
import android.os.IHwBinder;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.slsi.telephony.oem.util.DataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0.IOemSlsiRadioExternal;
import vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0.RadioExternalResponseInfo;

public class OemRadioExternalProxyImpl implements OemRadioExternalProxy {
    static final String TAG = "OemRadioExternalProxy(HIDL)";

    /**
     * Client id and version stay at -1 until a service is acquired and registered, and isConnected
     * requires both to be set.
     */
    private static final int CLIENT_ID_UNSET = -1;
    private static final int HAL_VERSION_UNSET = -1;
    private static final int HAL_VERSION_1_0 = 0;
    private static final int HAL_VERSION_1_1 = 1;
    /**
     * Message what for the delayed reconnect. Its obj is the cookie that LocalHandler compares
     * with mCookie.
     */
    static final int EVENT_SERVICE_PROXY_DEAD = 0;
    /**
     * Delay between a death notice and the reset-and-reconnect attempt.
     */
    private static final long HAL_SERVICE_RECONNECT_DELAY_MILLIS = 1000L;

    /** Thread for LocalHandler */
    private final HandlerThread mHandlerThread;
    /** Handler messages which deal with serviceProxy ({@link #mHalServiceProxy}) */
    private final OemRadioExternalProxyImpl$LocalHandler mHandler;

    /**
     * The stubs are created once and reused on every acquisition, so the service always calls back
     * into this instance.
     */
    private final OemRadioExternalProxyImpl$HalResponse mHalResponse;
    private final OemRadioExternalProxyImpl$HalIndication mHalIndication;

    /**
     * Slot this proxy serves. onIndication drops indications for other slots, and mName is sent to
     * the 1.1 service when registering.
     */
    private final int mSlotId;
    private final String mName;

    /** Cookie used for mHalServiceProxy.linkToDeath */
    final AtomicLong mCookie = new AtomicLong(0);
    /** Client id returned by setResponseFunctions */
    private int mClientId = CLIENT_ID_UNSET;
    /** Hal version exposed by {@link #mHalServiceProxy}; {@link #HAL_VERSION_UNSET} if unknown  */
    private int mHalVersion = HAL_VERSION_UNSET;
    /** The HAL service proxy */
    private IOemSlsiRadioExternal mHalServiceProxy;

    /**
     * Each callback may be null, and each dispatch method checks it before calling.
     */
    private OemRadioExternalCallback$Response mResponseCallback;
    private OemRadioExternalCallback$Indication mIndicationCallback;
    private OemRadioExternalCallback$ServiceConnection mServiceConnectionCallback;

    /**
     * Ids passed to the 1.1 service's setIndicationFilter on each acquisition. init replaces this
     * list before any connect.
     */
    private ArrayList mIndicationFilter = new ArrayList<Integer>();

    /**
     * Copies the fields one to one, with rilcMsgId becoming messageId.
     */
    public static OemRadioExternalResponseInfo fromVendor(RadioExternalResponseInfo oemExternalResponseInfo){
        return OemRadioExternalResponseInfo.create(oemExternalResponseInfo.slotId,
                oemExternalResponseInfo.serial, oemExternalResponseInfo.rilcMsgId,
                oemExternalResponseInfo.length, oemExternalResponseInfo.error);
    }

    /**
     * Sets the callbacks and filters before returning so they are in place for connect. No
     * connection is attempted here.
     */
    public static OemRadioExternalProxy init(int slotId, String name,
                                             OemRadioExternalCallback$Response responseFunctions,
                                             OemRadioExternalCallback$Indication indicationFunctions, int[] filters) {

        OemRadioExternalProxyImpl proxy = new OemRadioExternalProxyImpl(slotId, name);
        proxy.setResponseFunctions(responseFunctions, indicationFunctions);
        proxy.updateIndicationFilters(filters);
        return proxy;
    }

    /**
     * Starts a dedicated HandlerThread named after the class plus the slot (slot 0 gives
     * OemRadioExternalProxyImpl0), and its looper runs LocalHandler.
     */
    OemRadioExternalProxyImpl(int slotId, String name) {
        mSlotId = slotId;
        mName = name;
        mHalResponse = new OemRadioExternalProxyImpl$HalResponse(this);
        mHalIndication = new OemRadioExternalProxyImpl$HalIndication(this);
        mHandlerThread = new HandlerThread(OemRadioExternalProxyImpl.class.getSimpleName() + slotId);
        mHandlerThread.start();
        mHandler = new OemRadioExternalProxyImpl$LocalHandler(this, mHandlerThread.getLooper());
    }

    /**
     * Receives the cookie given to linkToDeath and passes it to serviceDied.
     */
    private final IHwBinder.DeathRecipient mHalDeathRecipient = l -> serviceDied(l);

    /**
     * Acquires and links a handle to the radio external HAL service.
     * @return The HAL service proxy; {@code null} if it could not be loaded
     */
    private synchronized IOemSlsiRadioExternal getHalServiceProxy() {
        // An existing proxy is returned at once and without re-notifying, so only a fresh
        // acquisition reaches onServiceConnected.
        IOemSlsiRadioExternal localServiceProxy = mHalServiceProxy;
        try {
            if (localServiceProxy != null) {
                return localServiceProxy;
            } else { // acquire a new instance
                // Version is cleared first so a failed acquisition leaves isConnected false.
                mHalVersion = HAL_VERSION_UNSET;
                try { // try to connect to 1.1 implementation
                    localServiceProxy = mHalServiceProxy =
                            vendor.samsung_slsi.telephony.hardware.radioExternal.V1_1.IOemSlsiRadioExternal.getService("rilExternal", true);
                    mHalVersion = HAL_VERSION_1_1;
                } catch (NoSuchElementException e) {
                    // A missing 1.1 instance leads to the 1.0 attempt below.
                    localServiceProxy = null;
                }

                if (localServiceProxy == null) {  // try to connect to 1.0 implementation
                    try {
                        localServiceProxy = mHalServiceProxy =
                                IOemSlsiRadioExternal.getService("rilExternal", true);
                        mHalVersion = HAL_VERSION_1_0;
                    } catch (NoSuchElementException ne) {
                    }
                }

                if (localServiceProxy != null) {
                    // Each acquisition links with a new cookie value, so death messages carrying
                    // an earlier cookie no longer match in LocalHandler.
                    localServiceProxy.linkToDeath(mHalDeathRecipient, mCookie.incrementAndGet());

                    if (mHalVersion == HAL_VERSION_1_1) {
                        // The 1.1 path registers with the client name and then applies the
                        // indication filter under the returned client id. The 1.0 path gets
                        // neither a name nor a filter.
                        vendor.samsung_slsi.telephony.hardware.radioExternal.V1_1.IOemSlsiRadioExternal mHalServiceProxy_V1_1 =
                                (vendor.samsung_slsi.telephony.hardware.radioExternal.V1_1.IOemSlsiRadioExternal) mHalServiceProxy;
                        mClientId = mHalServiceProxy_V1_1.setResponseFunctions_1_1(mHalResponse, mHalIndication, mName);
                        mHalServiceProxy_V1_1.setIndicationFilter(mClientId, mIndicationFilter);
                    } else {
                        mClientId = localServiceProxy.setResponseFunctions(mHalResponse, mHalIndication);
                    }

                } else {
                    Log.e(TAG, "getHalServiceProxy: mHalServiceProxy == null");
                }
            }
        } catch (RemoteException | RuntimeException e) {
            // A remote or runtime failure during acquisition or registration discards the proxy,
            // so the next call starts over.
            mHalServiceProxy = localServiceProxy = null;
            Log.e(TAG, "getHalServiceProxy: getService/setResponseFunctions", e);
        }

        // The connected callback runs outside the try, once per successful acquisition.
        if (localServiceProxy != null) {
            onServiceConnected();
        }

        return localServiceProxy;
    }

    /**
     * Used by disconnect. It removes any queued death message first so that message cannot
     * reconnect after an explicit disconnect.
     */
    private void resetServiceProxy() {
        // Pending reconnect requests are no longer valid
        mHandler.removeMessages(EVENT_SERVICE_PROXY_DEAD);

        resetServiceProxy(false);
    }

    /**
     * Clears the proxy and client id and notifies disconnection. With reconnect true, as
     * LocalHandler passes, it tries to acquire again at once.
     */
    final synchronized void resetServiceProxy(boolean reconnect) {
        Log.d(TAG, "resetServiceProxy reconnect=" + reconnect);

        mHalServiceProxy = null;
        mClientId = CLIENT_ID_UNSET;
        onServiceDisconnected();

        if (reconnect) {
            getHalServiceProxy();
        }
    }

    /**
     * Boxes each int into a new list, and an empty array gives an empty filter. The list is only
     * read when the 1.1 service is acquired.
     */
    private void updateIndicationFilters(int[] indicationFilter) {
        mIndicationFilter = new ArrayList<>(
                Arrays.stream(indicationFilter).boxed().collect(Collectors.toList()));
    }

    @Override
    public String toString() {
        return "OemRadioExternal{"
                + "mHalServiceProxy=" + mHalServiceProxy
                + "mHalVersion=" + mHalVersion
                + " mClientId=" + mClientId + "}";
    }

    @Override
    public void connect() {
        getHalServiceProxy();
    }

    @Override
    synchronized public boolean isConnected() {
        // All three must hold: a proxy, a known version and a registered client id.
        return mHalServiceProxy != null && mHalVersion != HAL_VERSION_UNSET && mClientId != CLIENT_ID_UNSET;
    }

    @Override
    public void disconnect() {
        // Only a registered client is unregistered and unlinked. RemoteException is ignored and
        // the reset always runs.
        if (isConnected()) {
            try {
                this.mHalServiceProxy.clearResponseFunctions(mClientId);
                this.mHalServiceProxy.unlinkToDeath(mHalDeathRecipient);
            } catch (RemoteException e) {
                // nop
            }
        }
        resetServiceProxy();
    }

    public void setResponseFunctions(OemRadioExternalCallback$Response responseFunctions,
                                     OemRadioExternalCallback$Indication indicationFunctions) {
        this.mResponseCallback = responseFunctions;
        this.mIndicationCallback = indicationFunctions;
    }

    @Override
    public void sendRequestRaw(int serial, int messageId, int slotId, byte[] data) throws RemoteException {

        // Refuses to send before connect has succeeded, putting the current state from toString
        // into the RemoteException.
        if (!isConnected())
        {
            String errMsg = "No HalServiceProxy available: " + toString();
            Log.e(TAG, errMsg);
            throw new RemoteException(errMsg);
        }

        // The payload is boxed into a Byte list for HIDL. Since isConnected held,
        // getHalServiceProxy below returns the cached proxy unless it was reset in between.
        ArrayList<Byte> requestData = DataUtils.primitiveArrayToArrayList(data);

        // Passes both the caller's slot id and the actual list size.
        getHalServiceProxy().sendRequestRaw(serial, mClientId, messageId, slotId, requestData.size(), requestData);
    }

    @Override
    public void setServiceConnection(OemRadioExternalCallback$ServiceConnection callback) {
        this.mServiceConnectionCallback = callback;
    }

    /**
     * Called from HalResponse. The response is dropped when no callback is set.
     */
    final void onResponse(OemRadioExternalResponseInfo responseInfo, byte[] data) {
        if (mResponseCallback != null) {
            mResponseCallback.onResponse(responseInfo, data);
        }
    }

    final void onIndication(int slotId, int messageId, byte[] data) {
        // Indications for other slots stop here, before OemRadioExternalIndication's own phone id
        // check.
        if (mSlotId == slotId) {
            if (mIndicationCallback != null) {
                mIndicationCallback.onIndication(slotId, messageId, data);
            }
        }
    }

    /**
     * Reports the death at once but delays the reset by HAL_SERVICE_RECONNECT_DELAY_MILLIS. While
     * a death message is already queued, no second one is added, so at most one reconnect is
     * pending.
     */
    private void serviceDied(long cookie) {
        if (mServiceConnectionCallback != null) {
            mServiceConnectionCallback.onServiceDied();
        }

        if (!mHandler.hasMessages(EVENT_SERVICE_PROXY_DEAD)) {
            // must reconnect after a delay
            mHandler.sendMessageDelayed(
                    mHandler.obtainMessage(EVENT_SERVICE_PROXY_DEAD, cookie),
                    HAL_SERVICE_RECONNECT_DELAY_MILLIS);
        }
    }

    private void onServiceConnected() {
        if (mServiceConnectionCallback != null) {
            mServiceConnectionCallback.onServiceConnected();
        }
    }

    private void onServiceDisconnected() {
        if (mServiceConnectionCallback != null) {
            mServiceConnectionCallback.onServiceDisconnected();
        }
    }
}
