package com.google.android.satellite;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.google.android.satellite.aidl.IBooleanConsumer;
import com.google.android.satellite.aidl.IIntegerConsumer;
import com.google.android.satellite.aidl.INtnSignalStrengthConsumer;
import com.google.android.satellite.aidl.ISatellite$Stub;
import com.google.android.satellite.aidl.ISatelliteCapabilitiesConsumer;
import com.google.android.satellite.aidl.ISatelliteListener;
import com.google.android.satellite.aidl.SatelliteDatagram;
import com.google.android.satellite.aidl.SatelliteModemEnableRequestAttributes;

import java.util.List;

/**
 * Implementation of satellite base service For OEM to implement base service
 */
public abstract class SatelliteServiceImpl extends Service {

    /**
     * Also names the handler thread and tags the log lines of both this class and its handler.
     */
    static final String TAG = SatelliteServiceImpl.class.getSimpleName();

    /**
     * The handler sets this on a create message and clears it on a remove message. While it is
     * null, every other request is dropped without a reply.
     */
    SatelliteServiceImpl$SatelliteServiceProvider mSatelliteServiceProvider = null;

    private final HandlerThread mHandlerThread;

    final SatelliteServiceImpl$SatelliteServiceHandler mHandler;

    public SatelliteServiceImpl() {
        // The thread must be started before getLooper() is called, because
        // HandlerThread.getLooper() returns null for a thread that is not alive.
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();

        // The handler is bound to this thread's looper, so every provider call runs here one at a
        // time in posting order, never on a binder thread.
        mHandler = new SatelliteServiceImpl$SatelliteServiceHandler(this, mHandlerThread.getLooper());

        Log.d(TAG, "Satellite service created");
    }

    /**
     * Each method checks the caller and then posts a message, returning before the provider runs.
     * The work runs later on the handler's looper thread instead of on the binder thread. The
     * arguments go either as the bare consumer or listener or inside a SatelliteUtils holder
     * object. Results reach the caller only through the callbacks it passed. Each message code
     * must match the case in SatelliteServiceHandler that casts msg.obj to the same type.
     */
    private final IBinder mBinder = new ISatellite$Stub() {
        @Override
        public void createSatelliteServiceProvider() {
            // checkCallerUid runs before anything is queued, so an exception from it ends the
            // call with no message posted.
            checkCallerUid();
            // Code 2 makes the handler ask the service for a new provider; it needs no argument,
            // so obj stays null.
            Message.obtain(mHandler, 2).sendToTarget();
        }

        @Override
        public void removeSatelliteServiceProvider() {
            checkCallerUid();
            // Code 1 makes the handler close and clear the current provider. It is also posted by
            // onUnbind. Closing an absent provider is a no-op, so a
            // repeat is harmless.
            Message.obtain(mHandler, 1).sendToTarget();
        }

        @Override
        public void setSatelliteListener(ISatelliteListener listener) {
            checkCallerUid();
            // Requests with a single argument post that object directly as msg.obj; for code 3
            // the handler casts obj straight back to ISatelliteListener.
            Message.obtain(mHandler, 3, listener).sendToTarget();
        }

        @Override
        public void requestSatelliteListeningEnabled(boolean enable, int timeout,
                IIntegerConsumer errorCallback) {
            checkCallerUid();
            // A Message carries only one obj, so requests with several arguments are packed into a
            // holder that the handler unpacks, here as mEnable, mTimeout and mErrorCallback.
            Message.obtain(mHandler, 4,
                            new SatelliteUtils$SatelliteEnabledListening(
                                    enable, timeout, errorCallback)).sendToTarget();
        }

        @Override
        public void enableTerrestrialNetworkScanWhileSatelliteModeIsOn(
                boolean enable, IIntegerConsumer errorCallback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            5,
                            new SatelliteUtils$SatelliteEnableCellularMode(enable, errorCallback))
                    .sendToTarget();
        }

        @Override
        public void requestSatelliteEnabled(
                SatelliteModemEnableRequestAttributes requestAttributes,
                IIntegerConsumer errorCallback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            6,
                            new SatelliteUtils$SatelliteEnabledRequest(
                                    requestAttributes, errorCallback))
                    .sendToTarget();
        }

        @Override
        public void requestIsSatelliteEnabled(
                IIntegerConsumer resultCallback, IBooleanConsumer callback) {
            checkCallerUid();
            // The holder keeps the two consumers in order: the handler passes mResultCallback
            // then mCallback.
            Message.obtain(
                            mHandler,
                            7,
                            new SatelliteUtils$SatelliteIsEnabledRequest(resultCallback, callback))
                    .sendToTarget();
        }

        @Override
        public void requestIsSatelliteSupported(
                IIntegerConsumer errorCallback, IBooleanConsumer callback) {
            checkCallerUid();
            // Codes 8 and 15 share the SatelliteUtils$SatelliteIntBoolConsumer holder; only the
            // what value tells the handler which provider method to call.
            Message.obtain(
                            mHandler,
                            8,
                            new SatelliteUtils$SatelliteIntBoolConsumer(errorCallback, callback))
                    .sendToTarget();
        }

        @Override
        public void requestSatelliteCapabilities(
                IIntegerConsumer errorCallback, ISatelliteCapabilitiesConsumer callback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            9,
                            new SatelliteUtils$SatelliteCapabilities(errorCallback, callback))
                    .sendToTarget();
        }

        @Override
        public void startSendingSatellitePointingInfo(IIntegerConsumer errorCallback) {
            checkCallerUid();
            // Codes 10, 11, 12, 19, 20 and 26 send the bare IIntegerConsumer as obj, so the
            // handler's cast for those codes must stay IIntegerConsumer.
            Message.obtain(
                            mHandler,
                            10,
                            errorCallback)
                    .sendToTarget();
        }

        @Override
        public void stopSendingSatellitePointingInfo(IIntegerConsumer errorCallback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            11,
                            errorCallback)
                    .sendToTarget();
        }

        @Override
        public void pollPendingSatelliteDatagrams(IIntegerConsumer errorCallback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            12,
                            errorCallback)
                    .sendToTarget();
        }

        @Override
        public void sendSatelliteDatagram(
                SatelliteDatagram datagram,
                boolean isEmergency,
                IIntegerConsumer errorCallback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            13,
                            new SatelliteUtils$SatelliteSendDatagram(
                                    datagram, isEmergency, errorCallback))
                    .sendToTarget();
        }

        @Override
        public void updateCurrentSatelliteConfig(
                int band,
                int earfcnScanTimerMillis,
                int[] earfcnList,
                int[] antennaList,
                String satelliteId,
                double latitude,
                double longitude,
                double altitude,
                long locTimeMillis,
                int sarPolicy,
                IBooleanConsumer callback) {
            checkCallerUid();
            // The sarPolicy argument reaches the provider through the holder field mSarRule. Code
            // 17 sits out of numeric order among these methods; the code, not the method's
            // position, links it to the handler case that unpacks all eleven values.
            Message.obtain(
                            mHandler,
                            17,
                            new SatelliteUtils$SatelliteConfig(
                                    band, earfcnScanTimerMillis, earfcnList, antennaList,
                                    satelliteId, latitude, longitude, altitude, locTimeMillis,
                                    sarPolicy, callback))
                    .sendToTarget();
        }

        @Override
        public void requestSatelliteModemState(
                IIntegerConsumer errorCallback, IIntegerConsumer callback) {
            checkCallerUid();
            // Codes 14 and 16 both use SatelliteUtils$SatelliteIntIntConsumer; in the handler the
            // first consumer becomes mErrorCallback and the second becomes mCallback.
            Message.obtain(
                            mHandler,
                            14,
                            new SatelliteUtils$SatelliteIntIntConsumer(errorCallback, callback))
                    .sendToTarget();
        }

        @Override
        public void requestIsSatelliteCommunicationAllowedForCurrentLocation(
                IIntegerConsumer errorCallback, IBooleanConsumer callback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            15,
                            new SatelliteUtils$SatelliteIntBoolConsumer(errorCallback, callback))
                    .sendToTarget();
        }

        @Override
        public void requestTimeForNextSatelliteVisibility(
                IIntegerConsumer errorCallback, IIntegerConsumer callback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            16,
                            new SatelliteUtils$SatelliteIntIntConsumer(errorCallback, callback))
                    .sendToTarget();
        }

        @Override
        public void requestSignalStrength(
                IIntegerConsumer resultCallback, INtnSignalStrengthConsumer callback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            18,
                            new SatelliteUtils$SatelliteRequestSignalStrength(
                                    resultCallback, callback))
                    .sendToTarget();
        }

        @Override
        public void startSendingNtnSignalStrength(IIntegerConsumer errorCallback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            19,
                            errorCallback)
                    .sendToTarget();
        }

        @Override
        public void stopSendingNtnSignalStrength(IIntegerConsumer errorCallback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            20,
                            errorCallback)
                    .sendToTarget();
        }

        @Override
        public void requestEfsSync(IBooleanConsumer callback) {
            checkCallerUid();
            // Code 21 passes the IBooleanConsumer directly, so for this code the handler casts to
            // IBooleanConsumer, not IIntegerConsumer.
            Message.obtain(
                            mHandler,
                            21,
                            callback)
                    .sendToTarget();
        }

        @Override
        public void requestOneShotModemMetric(boolean reset, int transactionId) {
            checkCallerUid();
            // This request carries no callback, so nothing reports back through this call; the
            // transaction id travels to the provider unchanged.
            Message.obtain(
                            mHandler,
                            22,
                            new SatelliteUtils$SatelliteRequestOneShotModemMetric(
                                    reset, transactionId))
                    .sendToTarget();
        }

        @Override
        public void setSatellitePlmn(
                int simSlot, List carrierPlmnList, List allSatellitePlmnList,
                IIntegerConsumer resultCallback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            23,
                            new SatelliteUtils$SatelliteSetSatellitePlmn(
                                    simSlot, carrierPlmnList, allSatellitePlmnList, resultCallback))
                    .sendToTarget();
        }

        @Override
        public void setSatelliteEnabledForCarrier(
                int simSlot, boolean enabled, IIntegerConsumer resultCallback) {
            checkCallerUid();
            // Carrier requests carry the SIM slot in their holder; the handler forwards it as
            // mSimSlot along with the flag and the callback.
            Message.obtain(
                            mHandler,
                            24,
                            new SatelliteUtils$SatelliteSetSatelliteEnabledForCarrier(
                                    simSlot, enabled, resultCallback))
                    .sendToTarget();
        }

        @Override
        public void requestIsSatelliteEnabledForCarrier(
                int simSlot, IIntegerConsumer resultCallback, IBooleanConsumer callback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            25,
                            new SatelliteUtils$SatelliteIsSatelliteEnabledForCarrier(
                                    simSlot, resultCallback, callback))
                    .sendToTarget();
        }

        @Override
        public void abortSendingSatelliteDatagrams(IIntegerConsumer errorCallback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            26,
                            errorCallback)
                    .sendToTarget();
        }

        @Override
        public void updateSatelliteSubscription(String iccId,
                IIntegerConsumer resultCallback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            27,
                            new SatelliteUtils$SatelliteUpdateSatelliteSubscription(
                                    iccId, resultCallback))
                    .sendToTarget();
        }

        @Override
        public void updateSystemSelectionChannels(List systemSelectionSpecifiers,
                IIntegerConsumer resultCallback) {
            checkCallerUid();
            // Codes 28 to 30 are posted out of method order. Only the pairing of a code with its
            // handler case matters, not their sequence: otherwise the payload is cast to the
            // wrong holder type on the handler thread.
            Message.obtain(
                            mHandler,
                            30,
                            new SatelliteUtils$SatelliteUpdateSystemSelectionChannels(
                                    systemSelectionSpecifiers, resultCallback))
                    .sendToTarget();
        }

        @Override
        public void updateSatellitePhoneId(String iccId, int phoneId, IBooleanConsumer callback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            28,
                            new SatelliteUtils$SatelliteUpdateSatellitePhoneId(
                                    iccId, phoneId, callback))
                    .sendToTarget();
        }

        @Override
        public void updateSatelliteNiddApn(String nonIpApn, IBooleanConsumer callback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            29,
                            new SatelliteUtils$SatelliteUpdateSatelliteNiddApn(
                                    nonIpApn, callback))
                    .sendToTarget();
        }

        @Override
        public void requestIsRilConnected(IBooleanConsumer callback) {
            checkCallerUid();
            Message.obtain(
                            mHandler,
                            31,
                            callback)
                    .sendToTarget();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Only the action equal to this class's full name gets the binder. A null intent or any
        // other action gets null, so that bind yields no interface.
        if (intent == null
                || !"com.google.android.satellite.SatelliteServiceImpl".equals(intent.getAction())) {
            Log.d(TAG, "Unexpected intent " + intent);
            return null;
        }
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Closes and clears the provider on the handler thread when the last client unbinds. A
        // later client must send a create request again before other requests take effect.
        Message.obtain(mHandler, 1).sendToTarget();
        // Satellite service rebinding is not required
        return false;
    }

    @Override
    public void onDestroy() {
        // quitSafely still delivers messages that are already due, including a remove posted by
        // onUnbind. Messages posted after this point are never delivered.
        mHandlerThread.getLooper().quitSafely();
        super.onDestroy();
    }

    /**
     * Satellite service implementation should override this method
     *
     * @return Instance of SatelliteServiceProvider object
     */
    public abstract SatelliteServiceImpl$SatelliteServiceProvider onCreateSatelliteServiceProvider();

    /**
     * Allows only this app's own UID or the system UID. Any other caller gets a SecurityException
     * before anything is posted, so no provider method runs.
     */
    final void checkCallerUid() {
        // Called from the binder methods, where this returns the remote caller's UID. On the
        // service's own thread it would return this process's UID.
        int uid = Binder.getCallingUid();
        if (uid != Process.myUid() && uid != Process.SYSTEM_UID) {
            throw new SecurityException("Calling UID is not allowed: " + uid);
        }
    }
}
