/*
 * Client side of a radio HAL proxy: the constructor builds the proxy with response and indication
 * callbacks and connects it at once. invokeRequestRaw stores each RilRequest under its serial in
 * mRequestList and then sends it. When a reply arrives, processResponse takes that request out
 * again and processResponseDone fails it if the reply carries an error. Connect and disconnect
 * callbacks notify the registered handlers, while a service death is posted to ProxyDeathHandler,
 * which fails every pending request. mRequestList is guarded by its own lock and the registrant
 * lists by mStateMonitor.
 */
package com.samsung.slsi.telephony.oem;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Registrant;
import android.os.RegistrantList;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.slsi.telephony.oem.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class OemRil {
    /**
     * True on any build type other than user.
     */
    final private static boolean VDBG = !Build.TYPE.equals("user");
    protected Registrant mRssiScanResultRegistrant;
    protected Registrant mSarRfConnectionRegistrant;
    protected Registrant mAllowedNetworkTypesRegistrant;
    protected Registrant mVsimOperationRegistrant;
    protected Registrant mSatelliteRegistrant;
    protected Registrant mDeviceResetRegistrant;
    protected Registrant mAmRegistrant;
    protected Registrant mDisplayEngRegistrant;
    protected Registrant mATCommandListenerRegistrant;
    protected RegistrantList mModemStateChangedRegistrants;
    protected Object mStateMonitor;
    private final Executor mExecutor;
    /**
     * Static, so serials start at 0 and stay distinct across every OemRil in the process until the
     * int wraps; getAndIncrement keeps them distinct across threads.
     */
    static AtomicInteger sNextSerial;
    private static int CMD_SIZE_LIMIT = 1048576; //1Mbyte

    int mPhoneId;
    private String mName;
    private int mClientId;
    private Context mContext;

    private RegistrantList mOemRilConntectedRegistrants;
    private RegistrantList mOemRilDisconntectedRegistrants;

    private final OemRadioExternalProxy mRadioProxy;
    /**
     * Maps serial to pending RilRequest; entries are added in send and removed one at a time by
     * findAndRemoveRequestFromList or all at once by resetProxyAndRequestList, always while
     * holding this object's lock.
     */
    private SparseArray mRequestList;
    private Handler mHandler;

    static {
        sNextSerial = new AtomicInteger(0);
    }

    OemRil(Context context, int phoneId, String rilName, ArrayList<Integer> indicationFilter) {

        mPhoneId = 0;
        mClientId = -1;
        mStateMonitor = new Object();
        mRequestList = new SparseArray();
        mOemRilConntectedRegistrants = new RegistrantList();
        mOemRilDisconntectedRegistrants = new RegistrantList();
        mModemStateChangedRegistrants = new RegistrantList();
        // Created with no explicit Looper, so it binds to the looper of the thread that calls the
        // constructor, and death resets run there.
        mHandler = new ProxyDeathHandler(this);
        mContext = context;
        mExecutor = Runnable::run;
        // The same phone id goes to the proxy factory and into mName.
        mPhoneId = phoneId;

        // For example, rilName OemRil, pid 123, uid 1000, package com.example and phone 0 give
        // OemRil{pid=123 uid=1000 callingPackage=com.example phoneId=0}.
        mName = String.format("%s{pid=%d uid=%d callingPackage=%s phoneId=%d}",
                rilName, Binder.getCallingPid(), Binder.getCallingUid(),
                context.getOpPackageName(), mPhoneId);

        // A null filter becomes an empty list so the stream below has something to convert into
        // the int array.
        if (indicationFilter == null) { indicationFilter = new ArrayList<Integer>(); }
        mRadioProxy = OemRadioExternalProxyFactory.create(phoneId, rilName,
                new OemRadioExternalResponse(OemRil.this),
                new OemRadioExternalIndication(OemRil.this),
                indicationFilter.stream().mapToInt(Integer::intValue).toArray());
        // The connection callback is set before connect so that callbacks raised during or after
        // connecting reach onServiceConnected.
        mRadioProxy.setServiceConnection(new HalServiceConnection(OemRil.this));
        mRadioProxy.connect();
    }
    /**
     * Only one satellite registrant is kept; registering again replaces the previous one.
     */
    public void registerForSatelliteInd(Handler h, int what, Object obj) {
        mSatelliteRegistrant = new Registrant(h, what, obj);
    }
    public void unregisterForSatelliteInd(Handler h) {
        // Clears only when h is the handler currently registered, compared by identity; otherwise
        // nothing changes.
        if (mSatelliteRegistrant != null && mSatelliteRegistrant.getHandler() == h) {
            mSatelliteRegistrant.clear();
            mSatelliteRegistrant = null;
        }
    }

    public static OemRil init(Context context, int phoneId, String rilName,
                              ArrayList<Integer> indicationFilter) {
        return new OemRil(context, phoneId, rilName, indicationFilter);
    }

    public int getPhoneId() {
        return mPhoneId;
    }

    RilRequest CreateRILRequest(int request, Message result) {
        return new RilRequest(this, request, result);
    }

    /**
     * Fails every pending request with error code 2, then empties the list; onError sends each
     * failure to its caller's Message and releases the request. Runs on detach, on send failures
     * and on service death.
     */
    final void resetProxyAndRequestList() {

        synchronized (this.mRequestList) {
            int size = this.mRequestList.size();
            for (int j = 0; j < size; ++j) {
                ((RilRequest) this.mRequestList.valueAt(j)).onError(2, null);
            }

            this.mRequestList.clear();
        }
    }

    /**
     * Fails all pending requests, including rr itself, because send appended it before the proxy
     * call threw.
     */
    private void handleRadioProxyExceptionForRR(RilRequest rr, String caller, Exception e) {
        Log.e("OemRil", caller + ": " + e);
        this.resetProxyAndRequestList();
    }

    /**
     * Lookup and removal happen in one locked step, so a serial is matched at most once; returns
     * null if no request has that serial.
     */
    private RilRequest findAndRemoveRequestFromList(int serial) {
        RilRequest rr = null;
        synchronized (this.mRequestList) {
            rr = (RilRequest)this.mRequestList.get(serial);
            if (rr != null) {
                this.mRequestList.remove(serial);
            }
        }

        return rr;
    }

    /**
     * The proxy is disconnected first, then every pending request gets error 2.
     */
    public void detach() {
        Log.d("OemRil","detach()");
        mRadioProxy.disconnect();
        resetProxyAndRequestList();
    }

    private void send(RilRequest rr) {
        try {
            synchronized(this.mRequestList) {
                // Stored before the proxy call so that a reply arriving quickly can still be
                // matched by serial.
                this.mRequestList.append(rr.mSerial, rr);
            }

            mRadioProxy.sendRequestRaw(rr.mSerial, rr.mRequest, mPhoneId, rr.mOut.toByteArray());
        } catch (RemoteException | RuntimeException e) {
            this.handleRadioProxyExceptionForRR(rr, "send", e);
        }
    }

    private void sendMultiFrame(RilRequest rr) {
        Log.d("OemRil","need to implement: multi frame");
    }

    public void invokeRequestRaw(int request, byte[] data, Message result) {
        RilRequest rr = this.CreateRILRequest(request,result);
        try {
            // If writing the payload throws IOException, the request is neither stored nor sent,
            // and result gets no reply.
            rr.mOut.writeBytes(data);
            Log.v("OemRil", "[OemRil_" + rr.mSerial + "]> " + OemRilConstants.requestToString(rr.mRequest) + " " + StringUtil.bytesToHexString(data) + " [SUB" + rr.mChannel + "]");

            // The size is checked after the whole payload is written: 1048577 bytes goes to
            // sendMultiFrame, while 1048576 bytes still goes to send.
            if (rr.mOut.size() > CMD_SIZE_LIMIT) {
                sendMultiFrame(rr);
            } else {
                this.send(rr);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null and logs if no pending request has the reply's serial, for example a late reply
     * after the list was reset, so callers must check for null.
     */
    RilRequest processResponse(OemRadioExternalResponseInfo responseInfo) {
        int serial = responseInfo.serial;
        int error = responseInfo.error;
        RilRequest rr = this.findAndRemoveRequestFromList(serial);

        if (rr == null) {
            Log.e("OemRil", "processResponse: Unexpected response! serial: " + serial + " error: " + error);
        }
        return rr;
    }

    /**
     * Expects a non-null rr from processResponse. Error 0 means success and is only logged here;
     * any other code goes to rr.onError, which reports it through the caller's Message and
     * releases rr.
     */
    void processResponseDone(RilRequest rr, OemRadioExternalResponseInfo responseInfo, Object ret) {
        if (responseInfo.error == 0) {
            Log.v("OemRil", "[OemRil_" + rr.mSerial + "] < " + OemRilConstants.requestToString(rr.mRequest) + " " + StringUtil.retToString(rr.mRequest, ret) + " [SUB" + rr.mChannel + "]");
        } else {
            Log.v("OemRil", "[OemRil_" + rr.mSerial + "] < " + OemRilConstants.requestToString(rr.mRequest) + " error " + responseInfo.error);
            rr.onError(responseInfo.error, ret);
        }
    }

    /**
     * If the proxy is already connected, the new handler is notified at once so it does not miss
     * that state; the add holds mStateMonitor but the notify does not.
     */
    public void registerForOemRilConnected(Handler h, int what) {
        Registrant r = new Registrant(h, what, null);
        synchronized(this.mStateMonitor) {
            this.mOemRilConntectedRegistrants.add(r);
        }
        if (mRadioProxy.isConnected()) {
            r.notifyRegistrant();
        }
    }

    /**
     * Unlike the connected registration, nothing is sent at once; only later disconnects reach h.
     */
    public void registerForOemRilDisconnected(Handler h, int what) {
        Registrant r = new Registrant(h, what, null);
        synchronized(this.mStateMonitor) {
            this.mOemRilDisconntectedRegistrants.add(r);
        }
    }

    public void unregisterForOemRilConnected(Handler h) {
        synchronized(this.mStateMonitor) {
            this.mOemRilConntectedRegistrants.remove(h);
        }
    }

    public void unregisterForOemRilDisconnected(Handler h) {
        synchronized(this.mStateMonitor) {
            this.mOemRilDisconntectedRegistrants.remove(h);
        }
    }

    void notifyForOemRilConnected() {
        mOemRilConntectedRegistrants.notifyRegistrants();
    }

    void notifyForOemRilDisconnected() {
        mOemRilDisconntectedRegistrants.notifyRegistrants();
    }

    final void onServiceConnected() {
        Log.e("OemRil", "onServiceConnected");
        notifyForOemRilConnected();
    }

    final void onServiceDisconnected() {
        Log.e("OemRil", "onServiceDisconnected");
        notifyForOemRilDisconnected();
    }

    /**
     * Does no cleanup itself; it posts message 100 to ProxyDeathHandler, which resets the request
     * list on its own thread.
     */
    final void onServiceDied() {
        Log.e("OemRil", "onServiceDied");
        this.mHandler.sendEmptyMessage(100);
    }

    /**
     * Sends fixed scan settings for this phone: type 0, interval 5, max search time 300, and
     * incremental results on with periodicity 3.
     */
    protected void broadcastCatStartNetworkScan() {
        Log.d("OemRil","broadcastCatStartNetworkScan");
        Intent intent = new Intent("com.google.android.apps.scone.cat.action.ACTION_CAT_START_NETWORK_SCAN");
        intent.putExtra("network_scan_sub_id", mPhoneId);
        intent.putExtra("network_scan_type", 0);
        intent.putExtra("network_scan_interval", 5);
        intent.putExtra("network_scan_max_search_time", 300);
        intent.putExtra("network_scan_incremental_results", 1);
        intent.putExtra("network_scan_incremental_results_periodicity", 3);
        mContext.sendBroadcast(intent);
    }

    protected void broadcastCatStopNetworkScan() {
        Log.d("OemRil","broadcastCatStopNetworkScan");
        // The stop intent carries no extras, so it names no phone.
        Intent intent = new Intent("com.google.android.apps.scone.cat.action.ACTION_CAT_STOP_NETWORK_SCAN");
        mContext.sendBroadcast(intent);
    }
}
