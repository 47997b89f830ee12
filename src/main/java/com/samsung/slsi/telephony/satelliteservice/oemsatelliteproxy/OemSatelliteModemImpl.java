/*
 * Bridges a satellite service to the modem through OemRil for one phone slot. Each request method
 * packs its arguments into a byte array with DataWriter. It then hands that array, a numeric
 * request ID and the caller's reply Message to sendRilRequest, which forwards them raw, and the
 * reply goes straight to that Message. In the other direction, the constructor registers mHandler
 * for connect, disconnect and satellite indication events. handleSatelliteInd decodes each
 * indication and passes it to the callback set by registerForCallback, and detach undoes the
 * registrations made in the constructor.
 */
package com.samsung.slsi.telephony.satelliteservice.oemsatelliteproxy;

import android.content.Context;
import android.os.AsyncResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.samsung.slsi.telephony.oem.OemRil;
import com.samsung.slsi.telephony.oem.io.DataWriter;
import com.samsung.slsi.telephony.oem.util.ByteUtil;
import com.samsung.slsi.telephony.satelliteservice.OemSatelliteConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one OemRil link and the last known connection state; indications can arrive before any
 * callback is registered, because mCallback starts as the log-only default.
 */
public class OemSatelliteModemImpl implements OemSatelliteProxy {
    private static final String TAG = "OemSatelliteModemImpl";

    /**
     * Null when OemRil.init returned null in the constructor; every modem request then only logs,
     * and its reply Message is not sent.
     */
    private OemRil mOemRil = null;
    /**
     * Set from the constructor's satelliteId and used only in log prefixes; it is -1 until the
     * constructor assigns it.
     */
    int mPhoneId = -1;
    /**
     * Log-only receiver used when no callback is registered or null is passed to
     * registerForCallback, so mCallback is never null and dispatch needs no null checks.
     */
    Callback mNullCallback = new Callback() {
        public void onRilConnectionChanged(boolean connect) {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onRilConnectionChanged, Callback is null");
        }

        public void onSatelliteDatagramReceived(byte[] data, int datagramId) {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onSatelliteDatagramReceived, Callback is null");
        }

        public void onPendingDatagrams() {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onPendingDatagrams, Callback is null");
        }

        public void onSatellitePositionChanged(byte[] position) {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onSatellitePositionChanged, Callback is null");
        }

        public void onSatelliteModemStateChanged(int state) {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onSatelliteModemStateChanged, Callback is null");
        }

        public void onNtnSignalStrengthChanged(int level) {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onNtnSignalStrengthChanged, Callback is null");
        }

        public void onModemMetricEvent(int category, int metric) {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onModemMetricEvent, Callback is null");
        }
    };
    /**
     * Receives decoded indications and connection changes; the constructor and registerForCallback
     * always leave it non-null.
     */
    Callback mCallback;
    /**
     * The RIL connection state last reported by mHandler; requestIsRilConnected answers from it.
     */
    boolean mRilConnected = false;

    /**
     * Receives the indications this class does not forward, satellite position and pending
     * datagrams; it only logs, whatever callback is registered.
     */
    Callback mNotSupportCallback = new Callback() {
        public void onRilConnectionChanged(boolean connect) {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onRilConnectionChanged, Callback is not supported");
        }

        public void onSatelliteDatagramReceived(byte[] data, int datagramId) {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onSatelliteDatagramReceived, Callback is not supported");
        }

        public void onPendingDatagrams() {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onPendingDatagrams, Callback is not supported");
        }

        public void onSatellitePositionChanged(byte[] position) {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onSatellitePositionChanged, Callback is not supported");
        }

        public void onSatelliteModemStateChanged(int state) {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onSatelliteModemStateChanged, Callback is not supported");
        }

        public void onNtnSignalStrengthChanged(int level) {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onNtnSignalStrengthChanged, Callback is not supported");
        }

        public void onModemMetricEvent(int category, int metric) {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId
                    + "]> onModemMetricEvent, Callback is not supported");
        }
    };

    /**
     * The what codes 1, 2 and 3 passed to the register calls below are the ones mHandler switches
     * on, so changing one side requires changing the other.
     */
    OemSatelliteModemImpl(Context context, int satelliteId) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> OemSatelliteModemImpl Create");
        mPhoneId = satelliteId;
        mCallback = mNullCallback;

        // Satellite unsolicited indications handled in handleSatelliteInd()
        ArrayList<Integer> unsolInfos = new ArrayList<>();
        // These six indication IDs are handed to OemRil.init, and handleSatelliteInd has one case
        // for each; an ID added here without a matching case there is logged and then ignored.
        unsolInfos.add(9700);
        unsolInfos.add(9704);
        unsolInfos.add(9702);
        unsolInfos.add(9701);
        unsolInfos.add(9705);
        unsolInfos.add(9706);

        // If init returns null, the else branch leaves mOemRil null and no events are registered,
        // so the callback never hears of connection changes.
        mOemRil = OemRil.init(context, satelliteId, TAG, unsolInfos);
        if (mOemRil != null) {
            mOemRil.registerForOemRilConnected(mHandler, 1);
            mOemRil.registerForOemRilDisconnected(mHandler, 2);
            mOemRil.registerForSatelliteInd(mHandler, 3, null);
        } else {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> mOemRil is null");
        }
    }

    /**
     * Passing null restores the log-only default instead of storing null, which keeps
     * handleSatelliteInd and onRilConnectionChanged free of null checks.
     */
    public void registerForCallback(Callback callback) {
        if (callback == null) {
            mCallback = mNullCallback;
        } else {
            mCallback = callback;
        }
    }

    /**
     * Bound to the main looper, so connection changes, indications and every callback they trigger
     * run on the main thread, whichever thread built this object.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    onRilConnectionChanged(true);
                    break;
                case 2:
                    onRilConnectionChanged(false);
                    break;
                case 3:
                    // For what 3, msg.obj is the AsyncResult whose result handleSatelliteInd reads
                    // as a Pair of indication ID and raw payload bytes.
                    AsyncResult ar = (AsyncResult) msg.obj;
                    handleSatelliteInd(ar);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Decodes one indication: first is the ID, second the payload bytes. A result that is not a
     * Pair fails the unchecked cast with ClassCastException. IDs without a case fall out of the
     * switch after the log line.
     */
    final void handleSatelliteInd(AsyncResult ar) {
        if (ar.result == null) {
            Log.w(TAG, "[" + TAG + "_" + mPhoneId + "]> handleSatelliteInd(), AsyncResult is null");
            return;
        }
        Pair<Integer, byte[]> rawData = (Pair<Integer, byte[]>) ar.result;
        // Checked because switching on a null Integer would throw NullPointerException when it is
        // unboxed.
        if (rawData.first == null) {
            Log.w(TAG, "[" + TAG + "_" + mPhoneId + "]> handleSatelliteInd(), Indication is null");
            return;
        }

        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> handleSatelliteInd(), Ind : " + rawData.first);
        switch (rawData.first) {
            case 9700: {
                if (rawData.second != null) {
                    // The payload bytes are passed through unchanged, and the datagram ID argument
                    // is always 1.
                    mCallback.onSatelliteDatagramReceived(rawData.second, 1);
                }
                break;
            }
            // This case and the next are consumed here: they go to mNotSupportCallback without
            // their payload, so the registered callback never receives them.
            case 9702: {
                mNotSupportCallback.onSatellitePositionChanged(null);
                break;
            }
            case 9704: {
                mNotSupportCallback.onPendingDatagrams();
                break;
            }
            case 9701: {
                if (rawData.second != null) {
                    // A converted value of Integer.MAX_VALUE is not forwarded, so the callback
                    // never sees that value as a modem state.
                    int state = ByteUtil.primitiveArrayToInt(rawData.second);
                    if (state != Integer.MAX_VALUE) {
                        mCallback.onSatelliteModemStateChanged(state);
                    }
                }
                break;
            }
            case 9705: {
                if (rawData.second != null) {
                    // Same rule as the modem state: a payload that converts to Integer.MAX_VALUE
                    // is dropped.
                    int signalStrength = ByteUtil.primitiveArrayToInt(rawData.second);
                    if (signalStrength != Integer.MAX_VALUE) {
                        mCallback.onNtnSignalStrengthChanged(signalStrength);
                    }
                }
                break;
            }
            case 9706: {
                // Payloads shorter than 4 bytes are dropped. The category comes from
                // primitiveArrayToInt on the whole payload. The metric is the int in bytes 4 to 7
                // when at least 8 bytes arrived, otherwise 0. For example, a 6-byte payload yields
                // its category with metric 0, while a 12-byte payload reads bytes 4 to 7 and
                // ignores the rest.
                if (rawData.second != null && rawData.second.length >= 4) {
                    int category = ByteUtil.primitiveArrayToInt(rawData.second);
                    int metric = 0;
                    if (rawData.second.length >= 8) {
                        byte[] metricArr = new byte[4];
                        System.arraycopy(rawData.second, 4, metricArr, 0 , 4);
                        metric = ByteUtil.primitiveArrayToInt(metricArr);
                    }
                    mCallback.onModemMetricEvent(category, metric);
                }
                break;
            }
        }
    }

    /**
     * Updates the cached state before notifying, so a callback that calls requestIsRilConnected
     * already sees the new value.
     */
    public void onRilConnectionChanged(boolean connect) {
        mRilConnected = connect;
        mCallback.onRilConnectionChanged(connect);
    }

    /**
     * Removes the three handler registrations made in the constructor, then detaches OemRil;
     * mCallback and mRilConnected keep their values.
     */
    public void detach() {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> detach");
        if (mOemRil != null) {
            mOemRil.unregisterForOemRilConnected(mHandler);
            mOemRil.unregisterForOemRilDisconnected(mHandler);
            mOemRil.unregisterForSatelliteInd(mHandler);
            mOemRil.detach();
        } else {
            Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> mOemRil is null");
        }
    }

    /**
     * The payload is one int, 1 to enable or 0 to disable. The send sits inside the try, so if the
     * write throws, no request goes out and result is not sent.
     */
    public void enableCellularModemWhileSatelliteModeIsOn(boolean enable, Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> enableCellularModemWhileSatelliteModeIsOn() enabled=" + enable);
        DataWriter os = new DataWriter();
        try {
            os.writeInt(enable ? 1 : 0);
            sendRilRequest(716, os.toByteArray(), result);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is two ints in this order: satellite on or off, then demo mode on or off, each
     * as 1 or 0.
     */
    public void requestSatelliteEnabled(boolean enableSatellite, boolean enableDemoMode, Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> requestSatelliteEnabled() enableSatellite=" + enableSatellite +
                ", enableDemoMode=" + enableDemoMode);
        DataWriter os = new DataWriter();
        try {
            os.writeInt(enableSatellite ? 1 : 0);
            os.writeInt(enableDemoMode ? 1 : 0);
            sendRilRequest(710, os.toByteArray(), result);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests without arguments use the two-argument sendRilRequest, which passes a null payload.
     */
    public void requestIsSatelliteEnabled(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> requestIsSatelliteEnabled()");
        sendRilRequest(711, result);
    }

    public void requestIsSatelliteSupported(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> requestIsSatelliteSupported()");
        sendRilRequest(712, result);
    }

    public void requestSatelliteCapabilities(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> requestSatelliteCapabilities()");
        sendRilRequest(713, result);
    }

    public void startSendingSatellitePointingInfo(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> startSendingSatellitePointingInfo()");
        sendRilRequest(719, result);
    }

    public void stopSendingSatellitePointingInfo(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> stopSendingSatellitePointingInfo()");
        sendRilRequest(720, result);
    }

    public void pollPendingSatelliteDatagrams(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> pollPendingSatelliteDatagrams()");
        sendRilRequest(724, result);
    }

    /**
     * The payload is the datagram bytes followed by an int emergency flag. The send comes after
     * the try, so the request still goes out if a write threw, carrying whatever had been written.
     */
    public void sendSatelliteDatagram(byte[] datagram, boolean isEmergency, Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> sendSatelliteDatagram()");
        DataWriter os = new DataWriter();
        try {
            os.writeBytes(datagram);
            os.writeInt(isEmergency ? 1 : 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendRilRequest(714, os.toByteArray(), result);
    }

    public void requestSatelliteModemState(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> requestSatelliteModemState()");
        sendRilRequest(715, result);
    }

    public void requestIsSatelliteCommunicationAllowedForCurrentLocation(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> requestIsSatelliteCommunicationAllowedForCurrentLocation()");
        sendRilRequest(717, result);
    }

    public void requestTimeForNextSatelliteVisibility(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> requestTimeForNextSatelliteVisibility()");
        sendRilRequest(718, result);
    }

    /**
     * The payload is one int, 1 or 0. As in enableCellularModemWhileSatelliteModeIsOn, the request
     * is only sent if the write succeeds.
     */
    public void requestlisteningenabled(boolean enable, Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> requestlisteningenabled()");
        DataWriter os = new DataWriter();
        try {
            os.writeInt(enable ? 1 : 0);
            sendRilRequest(725, os.toByteArray(), result);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * config.toString() in the log means a null config throws before anything is sent. Fields are
     * appended in a fixed order: band, scan timer, EARFCN list, antenna list, SAR value, then
     * satellite ID.
     */
    public void updateCurrentSatelliteConfig(OemSatelliteConfig config, Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> updateCurrentSatelliteConfig() : " + config.toString());
        DataWriter os = new DataWriter();
        try {
            os.writeInt(config.getBand());
            os.writeInt(config.getScanTimer());
            os.writeInts(config.getEarfcnList());
            os.writeInts(config.getAntennaList());
            os.writeInt(config.getSarValue());
            os.writeString(config.getSatelliteId());
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendRilRequest(726, os.toByteArray(), result);
    }

    public void startSendingNtnSignalStrength(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> startSendingNtnSignalStrength()");
        sendRilRequest(728, result);
    }

    public void stopSendingNtnSignalStrength(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> stopSendingNtnSignalStrength()");
        sendRilRequest(729, result);
    }

    public void requestSignalStrength(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> requestSignalStrength()");
        sendRilRequest(727, result);
    }

    public void requestShutDown(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> requestShutDown()");
        sendRilRequest(75, result);
    }

    /**
     * The config converts latitude, longitude and altitude to an ECEF int array, which is written
     * first, followed by the location time as a long; a null config throws at the log line.
     */
    public void sendUePositionInfo(OemSatelliteConfig config, Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> sendUePositionInfo() : " + config.toString());
        DataWriter os = new DataWriter();
        try {
            os.writeInts(config.ConvertGeodeticToECEF(config.getLatitude(), config.getLongitude(), config.getAltitude()));
            os.writeLong(config.getLocTimeMillis());
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendRilRequest(730, os.toByteArray(), result);
    }

    /**
     * The payload is the session flag as 1 or 0, then the category int unchanged.
     */
    public void requestOneShotModemMetric(boolean forSatelliteSession, int modemCategory, Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> requestOneShotModemMetric() ");
        DataWriter os = new DataWriter();
        try {
            os.writeInt(forSatelliteSession ? 1 : 0);
            os.writeInt(modemCategory);
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendRilRequest(731, os.toByteArray(), result);
    }

    /**
     * The APN string written by writeString is the whole payload.
     */
    public void updateSatelliteNiddApn(String apn, Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> updateSatelliteNiddApn() ");
        DataWriter os = new DataWriter();
        try {
            os.writeString(apn);
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendRilRequest(732, os.toByteArray(), result);
    }

    public void setSatellitePlmn(List carrierPlmnList, List allPlmnList, Message result) {
        Log.d(TAG, "setSatellitePlmn() carrierPlmnList: " + carrierPlmnList.toString()
                + " allSatellitePlmnList : " + allPlmnList.toString());
        // removeAll changes the caller's allPlmnList in place, so after this call that list holds
        // only the entries not in the carrier list.
        allPlmnList.removeAll(carrierPlmnList);
        // The arrays are built as String[], so any element that is not a String throws
        // ArrayStoreException here.
        String[] allSatellitePlmnList = (String[]) allPlmnList.toArray(String[]::new);
        String[] carrierPlmns = (String[]) carrierPlmnList.toArray(String[]::new);
        DataWriter os = new DataWriter();
        try {
            // Each list is written as its count followed by its strings, non-carrier list first.
            // Example: carrier [A, B] and all [A, B, C] leave [C], giving 1, C, 2, A, B.
            os.writeInt(allSatellitePlmnList.length);
            os.writeStrings(allSatellitePlmnList);
            os.writeInt(carrierPlmns.length);
            os.writeStrings(carrierPlmns);
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendRilRequest(735, os.toByteArray(), result);
    }

    /**
     * The payload is one int, 1 when enabled and 0 otherwise.
     */
    public void setSatelliteEnabledForCarrier(boolean enabled, Message result) {
        Log.d(TAG, "setSatelliteEnabledForCarrier() enabled: " + enabled);
        DataWriter os = new DataWriter();
        try {
            os.writeInt(enabled ? 1 : 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendRilRequest(733, os.toByteArray(), result);
    }

    public void requestIsSatelliteEnabledForCarrier(Message result) {
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> requestIsSatelliteEnabled()");
        sendRilRequest(734, result);
    }

    /**
     * No modem request exists for this: the answer is the connection state last reported to this
     * proxy, as a 4-byte int that is 1 when connected.
     */
    public void requestIsRilConnected(Message result) {
        // Answered locally without calling OemRil, so it replies even when mOemRil is null; result
        // must be non-null because sendToTarget is called on it.
        Log.d(TAG, "[" + TAG + "_" + mPhoneId + "]> requestIsRilConnected() connected=" + mRilConnected);
        DataWriter os = new DataWriter();
        try {
            os.writeInt(mRilConnected ? 1 : 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // forMessage stores an AsyncResult holding the bytes and no exception in result.obj before
        // the message is sent.
        AsyncResult.forMessage(result, os.toByteArray(), null);
        result.sendToTarget();
    }
    public void sendRilRequest(int requestId, Message result) {
        sendRilRequest(requestId, null, result);
    }

    /**
     * Every modem request ends here, and params may be null. When mOemRil is null the request is
     * dropped with a log and result is never sent, so a caller waiting on it gets no reply.
     */
    public void sendRilRequest(int requestId, byte[] params, Message result) {
        if (mOemRil != null) {
            mOemRil.invokeRequestRaw(requestId, params, result);
        } else {
            Log.d(TAG, "mOemRil is null");
        }
    }
}
