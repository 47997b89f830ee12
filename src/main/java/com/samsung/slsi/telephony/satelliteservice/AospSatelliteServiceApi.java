/*
 * Implements the satellite stub on top of OemSatelliteCommandsHelper: each request method after
 * setSatelliteListener passes its arguments and consumers unchanged to the helper and does nothing
 * when the helper is null. Events flow the other way through mCallback, which this class registers
 * with the helper only in setSatelliteListener. Its handlers check mListener, wrap modem data in
 * the stub parcelables the listener takes, and log a RemoteException instead of rethrowing it. So
 * in this class no event reaches the framework until setSatelliteListener has run.
 */
package com.samsung.slsi.telephony.satelliteservice;

import android.content.Context;
import android.os.RemoteException;
import android.telephony.IBooleanConsumer;
import android.telephony.IIntegerConsumer;
import android.telephony.satellite.stub.INtnSignalStrengthConsumer;
import android.telephony.satellite.stub.ISatelliteCapabilitiesConsumer;
import android.telephony.satellite.stub.ISatelliteListener;
import android.telephony.satellite.stub.NtnSignalStrength;
import android.telephony.satellite.stub.PointingInfo;
import android.telephony.satellite.stub.SatelliteDatagram;
import android.telephony.satellite.stub.SatelliteImplBase;
import android.util.Log;

import com.samsung.slsi.telephony.satelliteservice.OemSatelliteCommandsHelperInterface.Callback;

import java.util.List;
import java.util.concurrent.Executor;

public class AospSatelliteServiceApi extends SatelliteImplBase {
    private final String TAG = "AospSatelliteServiceApi";
    private OemSatelliteCommandsHelper mSatelliteCommandsHelper;
    /**
     * Set by setSatelliteListener; while it is null, every event handler in mCallback drops its
     * event.
     */
    ISatelliteListener mListener = null;
    private Context mContext = null;
    private int mPhoneId = -1;
    /**
     * Counts received datagrams that carried a payload; in this class it only feeds the log line
     * in onSatelliteDatagramReceived.
     */
    int mTotalRxDatagramCnt = 0;

    /**
     * The executor goes to SatelliteImplBase to run incoming calls; the context and phone id are
     * only stored here.
     */
    public AospSatelliteServiceApi(Executor executor, OemSatelliteCommandsHelper satelliteCommands, Context context, int phone_id) {
        super(executor);
        Log.d(TAG, "constructor");
        mSatelliteCommandsHelper = satelliteCommands;
        mContext = context;
        mPhoneId = phone_id;
    }

    /**
     * Turns helper events into the matching ISatelliteListener calls; onRilConnectionChanged and
     * onModemMetricEvent only log.
     */
    Callback mCallback = new Callback() {
        @Override
        public void onRilConnectionChanged(boolean connected) {
            Log.d(TAG, "onRilConnectionChanged, connected : " + connected);
        }

        @Override
        public void onSatelliteDatagramReceived(byte[] buffer, int pendingCount) {
            Log.d(TAG, "onSatelliteDatagramReceived");
            // A null buffer leaves this at 0 and sends a null datagram; a payload raises it to 1,
            // builds a datagram and bumps the counter.
            int needFullScan = 0;
            try {
                if (mListener != null) {
                    SatelliteDatagram datagram = null;

                    if (buffer != null) {
                        mTotalRxDatagramCnt++;
                        needFullScan = 1;
                        datagram = new SatelliteDatagram();
                        datagram.data = buffer;
                        // The payload is decoded with the platform default charset purely for the
                        // log.
                        Log.d(TAG, "TotalRxDatagramcnt : " + mTotalRxDatagramCnt + ", datagram : " + new String(datagram.data));
                    }
                    mListener.onSatelliteDatagramReceived(datagram, needFullScan);
                }
            } catch (RemoteException e) {
                Log.w(TAG, "onSatelliteDatagramReceived RemoteException:" + e);
            }
        }

        @Override
        public void onPendingDatagrams() {
            Log.d(TAG, "onPendingDatagrams");
            try {
                if (mListener != null) {
                    mListener.onPendingDatagrams();
                }
            } catch (RemoteException e) {
                Log.w(TAG, "onPendingDatagrams RemoteException:" + e);
            }
        }

        @Override
        public void onSatellitePositionChanged(byte[] buffer) {
            Log.d(TAG, "onSatellitePositionChanged");
            try {
                if (mListener != null) {
                    PointingInfo pointingInfo  = new PointingInfo();

                    mListener.onSatellitePositionChanged(pointingInfo);
                }
            } catch (RemoteException e) {
                Log.w(TAG, "onSatellitePositionChanged RemoteException:" + e);
            }
        }

        @Override
        public void onSatelliteModemStateChanged(int state) {
            Log.d(TAG, "onSatelliteModemStateChanged, state : " + state);
            try {
                if (mListener != null) {
                    mListener.onSatelliteModemStateChanged(state);
                }
            } catch (RemoteException e) {
                Log.w(TAG, "onSatelliteModemStateChanged RemoteException:" + e);
            }
        }

        @Override
        public void onNtnSignalStrengthChanged(int signalstrengthlevel) {
            Log.d(TAG, "onNtnSignalStrengthChanged, signalstrengthlevel : " + signalstrengthlevel);
            try {
                if (mListener != null) {
                    // Wraps the bare level in NtnSignalStrength, the parcelable type the listener
                    // method takes.
                    NtnSignalStrength sns = new NtnSignalStrength();
                    sns.signalStrengthLevel = signalstrengthlevel;
                    mListener.onNtnSignalStrengthChanged(sns);
                }
            } catch (RemoteException e) {
                Log.w(TAG, "onNtnSignalStrengthChanged RemoteException:" + e);
            }
        }

        // Metric events are logged and dropped; nothing is forwarded.
        @Override
        public void onModemMetricEvent(int metric, int value) {
            Log.d(TAG, "onModemMetricEvent, There is no mapped API on AospSatelliteService");
        }
    };

    /**
     * Stores the framework's listener and registers mCallback with the helper; this runs on every
     * call, not just the first.
     */
    @Override
    public void setSatelliteListener(ISatelliteListener listener) {
        Log.d(TAG, "setSatelliteListener");
        // A null listener is only logged; it is still stored below, which switches off event
        // delivery.
        if (listener == null) {
            Log.d(TAG, "listener is invalid");
        }

        mListener = listener;

        // The listener is assigned before registration so that an event arriving right after
        // registration already sees it.
        mSatelliteCommandsHelper.registerForCallback(mCallback);
    }

    @Override
    public void requestSatelliteListeningEnabled(boolean enable, int timeout, IIntegerConsumer errorCallback) {
        // When the helper is null the request is dropped and errorCallback is never called.
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.requestSatelliteListeningEnabled(enable, timeout, errorCallback);
    }

    public void enableTerrestrialNetworkScanWhileSatelliteModeIsOn(boolean enable, IIntegerConsumer consumer) {
        Log.d(TAG, "enableTerrestrialNetworkScanWhileSatelliteModeIsOn()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.enableTerrestrialNetworkScanWhileSatelliteModeIsOn(enable, consumer);
    }

    @Override
    public void requestIsSatelliteEnabled(IIntegerConsumer errorCallback, IBooleanConsumer enableCallback) {
        Log.d(TAG, "requestIsSatelliteEnabled()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.requestIsSatelliteEnabled(errorCallback, enableCallback);
    }

    @Override
    public void requestIsSatelliteSupported(IIntegerConsumer errorCallback, IBooleanConsumer supportCallback) {
        Log.d(TAG, "requestIsSatelliteSupported()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.requestIsSatelliteSupported(errorCallback, supportCallback);
    }

    @Override
    public void requestSatelliteCapabilities(IIntegerConsumer errorCallback, ISatelliteCapabilitiesConsumer callback) {
        Log.d(TAG, "requestSatelliteCapabilities()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.requestSatelliteCapabilities(errorCallback, callback);
    }

    /**
     * Pairs with stopSendingSatellitePointingInfo; on the event side, onSatellitePositionChanged
     * in mCallback passes a PointingInfo to the listener.
     */
    @Override
    public void startSendingSatellitePointingInfo(IIntegerConsumer consumer) {
        Log.d(TAG, "startSendingSatellitePointingInfo()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.startSendingSatellitePointingInfo(consumer);
    }

    @Override
    public void stopSendingSatellitePointingInfo(IIntegerConsumer consumer) {
        Log.d(TAG, "stopSendingSatellitePointingInfo()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.stopSendingSatellitePointingInfo(consumer);
    }

    @Override
    public void pollPendingSatelliteDatagrams(IIntegerConsumer consumer) {
        Log.d(TAG, "pollPendingSatelliteDatagrams()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.pollPendingSatelliteDatagrams(consumer);
    }

    /**
     * The datagram object and the emergency flag reach the helper exactly as received.
     */
    @Override
    public void sendSatelliteDatagram(SatelliteDatagram datagram, boolean emergency, IIntegerConsumer consumer) {
        Log.d(TAG, "sendSatelliteDatagram()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.sendSatelliteDatagram(datagram, emergency, consumer);
    }

    /**
     * The helper receives the two IIntegerConsumers in this order, error callback first.
     */
    @Override
    public void requestSatelliteModemState(IIntegerConsumer errorCallback, IIntegerConsumer consumer) {
        Log.d(TAG, "requestSatelliteModemState()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.requestSatelliteModemState(errorCallback, consumer);
    }

    @Override
    public void requestTimeForNextSatelliteVisibility(IIntegerConsumer errorCallback, IIntegerConsumer consumer) {
        Log.d(TAG, "requestTimeForNextSatelliteVisibility()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.requestTimeForNextSatelliteVisibility(errorCallback, consumer);
    }

    /**
     * Raw List parameters are passed through untyped; the helper gets the carrier id and both PLMN
     * lists as given.
     */
    @Override
    public void setSatellitePlmn(int carrierId, List carrierPlmnList, List satellitePlmnList, IIntegerConsumer consumer) {
        Log.d(TAG, "setSatellitePlmn()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.setSatellitePlmn(carrierId, carrierPlmnList, satellitePlmnList, consumer);

    }

    /**
     * subId and the enabled flag are forwarded unchanged with the consumer.
     */
    @Override
    public void setSatelliteEnabledForCarrier(int subId, boolean satelliteEnabled, IIntegerConsumer consumer) {
        Log.d(TAG, "setSatelliteEnabledForCarrier()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.setSatelliteEnabledForCarrier(subId, satelliteEnabled, consumer);

    }

    @Override
    public void requestIsSatelliteEnabledForCarrier(int subId, IIntegerConsumer errorCallback, IBooleanConsumer isSatelliteCallback) {
        Log.d(TAG, "requestIsSatelliteEnabledForCarrier()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.requestIsSatelliteEnabledForCarrier(subId, errorCallback, isSatelliteCallback);

    }

    /**
     * The helper gets the error callback first and the NtnSignalStrength consumer second.
     */
    @Override
    public void requestSignalStrength(IIntegerConsumer errorCallback, INtnSignalStrengthConsumer signalStrengthCallback) {
        Log.d(TAG, "requestSignalStrength()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.requestSignalStrength(errorCallback, signalStrengthCallback);

    }

    /**
     * Pairs with stopSendingNtnSignalStrength; on the event side, onNtnSignalStrengthChanged in
     * mCallback wraps each level for the listener.
     */
    @Override
    public void startSendingNtnSignalStrength(IIntegerConsumer consumer) {
        Log.d(TAG, "startSendingNtnSignalStrength()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.startSendingNtnSignalStrength(consumer);

    }

    /**
     * Forwards only the consumer, like its start counterpart.
     */
    @Override
    public void stopSendingNtnSignalStrength(IIntegerConsumer consumer) {
        Log.d(TAG, "stopSendingNtnSignalStrength()");
        if (mSatelliteCommandsHelper != null)
            mSatelliteCommandsHelper.stopSendingNtnSignalStrength(consumer);

    }

}
