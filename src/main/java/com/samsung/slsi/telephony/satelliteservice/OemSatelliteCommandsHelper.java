package com.samsung.slsi.telephony.satelliteservice;

import android.content.Context;
import android.os.Binder;
import android.os.Message;
import android.telephony.IBooleanConsumer;
import android.telephony.IIntegerConsumer;
import android.telephony.TelephonyManager;
import android.telephony.satellite.stub.INtnSignalStrengthConsumer;
import android.telephony.satellite.stub.ISatelliteCapabilitiesConsumer;
import android.telephony.satellite.stub.SatelliteDatagram;
import android.util.Log;
import android.util.Pair;

import com.samsung.slsi.telephony.satelliteservice.oemsatelliteproxy.OemSatelliteProxy;
import com.samsung.slsi.telephony.satelliteservice.oemsatelliteproxy.OemSatelliteProxyInterface;

import java.util.Arrays;
import java.util.List;

/**
 * OemSatelliteCommandsHelper
 *
 * Helper class to get OemSatelliteProxy
 */

public class OemSatelliteCommandsHelper {
    private static final String TAG = "OemSatelliteCommandsHelper";

    /**
     * Proxies are built before the handler, so every slot in the proxy array is already filled
     * when the first request is posted. The callback is not registered here; that happens in
     * registerForCallback or setSatelliteProxy.
     */
    OemSatelliteCommandsHelper(Context context, Integer phoneId, boolean mockEnabled) {
        mContext = context;
        mPhoneId = phoneId;
        mMockEnabled = mockEnabled;
        initOemSatelliteProxy();
        mHandler = new OemSatelliteCommandsHelperHandler(this);
    }

    public static OemSatelliteCommandsHelper from(Context context, Integer phoneId, boolean mockEnabled) {
        return new OemSatelliteCommandsHelper(context, phoneId, mockEnabled);
    }

    /**
     * The count is computed once and cached, with 0 meaning "not yet computed". It is clamped to 1
     * or 2: an active modem count of 3 gives 2, and 1 or 0 gives 1.
     */
    private int getPhoneCount() {
        if (mPhoneCount <= 0) {
            mPhoneCount = mContext.getSystemService(TelephonyManager.class).getActiveModemCount() > 1 ? 2 : 1;
        }
        return mPhoneCount;
    }

    /**
     * Creates one proxy per phone slot, indexed 0 and 1. getSatelliteProxy relies on this array
     * being no longer than 2.
     */
    private void initOemSatelliteProxy() {
        mPhoneCount = getPhoneCount();
        mOemSatelliteProxys = new OemSatelliteProxy[mPhoneCount];

        for (int i=0; i<mPhoneCount; i++) {
            mOemSatelliteProxys[i] = OemSatelliteProxy.from(mContext, i, mMockEnabled);
        }
    }

    /**
     * Any phoneId outside 0..1, or any phoneId on a single-phone device, falls back to slot 0. For
     * example, -1 gives slot 0, and 1 with one phone also gives slot 0. This keeps the array index
     * in bounds.
     */
    public OemSatelliteProxy getSatelliteProxy(int phoneId) {
        OemSatelliteProxy satelliteProxy = null;
        if (phoneId < 0 || phoneId > 1 || mPhoneCount == 1) {
            satelliteProxy = mOemSatelliteProxys[0];
        }
        else {
            satelliteProxy = mOemSatelliteProxys[phoneId];
        }
        return satelliteProxy;
    }
    public OemSatelliteProxy getSatelliteProxy() {
        return getSatelliteProxy(mPhoneId);
    }
    /**
     * Clears the callback on every proxy first, so only one proxy forwards events at a time. The
     * proxy that gets the callback is chosen from mPhoneId, not from the argument, so mPhoneId
     * must already hold the new value.
     */
    public void setSatelliteProxy(int phoneId) {
        Log.d(TAG, "setSatelliteProxy(), phoneId : " + phoneId);
        for (int i=0; i<mPhoneCount; i++) {
            mOemSatelliteProxys[i].registerForCallback(null);
        }
        getSatelliteProxy().registerForCallback(mCallback);
    }
    /**
     * mPhoneId is assigned before setSatelliteProxy because that method picks the proxy through
     * mPhoneId. Reversing the two steps would re-register the old phone.
     */
    public void updatePhoneId(int phoneId)
    {
        Log.d(TAG, "updatePhoneId(), phoneId : " + phoneId);
        mPhoneId = phoneId;
        setSatelliteProxy(mPhoneId);
    }
    /**
     * Slots are null-checked here, unlike in setSatelliteProxy, so detach does not throw on an
     * unfilled slot.
     */
    public void detach() {
        Log.d(TAG, "detach()");
        for (int i=0; i<mPhoneCount; i++) {
            if (mOemSatelliteProxys[i] != null) {
                mOemSatelliteProxys[i].detach();
            }
        }

    }
    /**
     * Only the proxy for the current mPhoneId is registered or cleared. A null callback detaches
     * the proxy but leaves the previous mHelperCallback in place.
     */
    public void registerForCallback(OemSatelliteCommandsHelperInterface.Callback callback) {
        Log.d(TAG, "> registerForCallback()");

        if (null != callback) {
            Log.d(TAG, "callback is valid");
            mHelperCallback = callback;
            getSatelliteProxy().registerForCallback(mCallback);
        }
        else {
            Log.d(TAG, "callback is invalid");
            getSatelliteProxy().registerForCallback(null);
        }

    }
    /**
     * This function requests to enable or disable satellite listening.
     *
     * @param enabled {@code true} to enable listening and
     *               {@code false} to disable it.
     * @param timeout listening timeout, passed on with the request.
     * @param callback To identify which callback to call
     */
    public void requestSatelliteListeningEnabled(boolean enabled, int timeout, IIntegerConsumer callback) {
        Log.d(TAG, "> requestSatelliteListeningEnabled(), enabled : " + enabled);

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_ENABLE_LISTENING_MODE,
                        Arrays.asList(enabled, timeout, callback));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }
    /**
     * Allow cellular modem scans while satellite mode is on.
     *
     * @param enable {@code true} enable cellular modem while satellite mode is on
     *               {@code false} disable cellular modem while satellite mode is on
     * @param callback Consumer to identify which callback to call
     */
    public void enableTerrestrialNetworkScanWhileSatelliteModeIsOn(boolean enable, IIntegerConsumer callback) {
        Log.d(TAG, "> enableTerrestrialNetworkScanWhileSatelliteModeIsOn()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_ENABLE_CELLULAR_MODEM,
                        Pair.create(enable, callback));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Request to enable or disable the satellite modem.
     *
     * @param enableSatellite {@code true} to turn on satellite modem
     *                       {@code false} to turn off satellite modem.
     * @param enableDemoMode {@code true} to turn on demo mode
     *                      {@code false} to turn off demo mode.
     * @param consumer Consumer to identify which callback to call
     */
    public void requestSatelliteEnabled(boolean enableSatellite, boolean enableDemoMode, IIntegerConsumer consumer) {
        Log.d(TAG, "> requestSatelliteEnabled(),  enableSatellite : " + enableSatellite + ", enableDemoMode : " + enableDemoMode);

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_SET_ENABLED,
                        Arrays.asList(enableSatellite, enableDemoMode, consumer));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Request to get whether the satellite modem is enabled.
     *
     * @param consumer Consumer to identify which callback to call
     * @param enabledConsumer state of enabling the satellite modem
     */
    public void requestIsSatelliteEnabled(IIntegerConsumer consumer, IBooleanConsumer enabledConsumer) {
        Log.d(TAG, "> requestIsSatelliteEnabled()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_GET_ENABLED,
                        Pair.create(consumer, enabledConsumer));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Request to get whether satellite communication is supported on the device.
     *
     * @param consumer Consumer to identify which callback to call
     * @param supportedConsumer state of supporting the satellite communication
     */
    public void requestIsSatelliteSupported(IIntegerConsumer consumer, IBooleanConsumer supportedConsumer) {
        Log.d(TAG, "> requestIsSatelliteSupported()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_GET_SUPPORTED,
                        Pair.create(consumer, supportedConsumer));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Request to get the SatelliteCapabilities of the satellite service.
     * @param consumer Consumer to identify which callback to call
     * @param capabilitiesConsumer SatelliteCapabilities of satellite service
     */
    public void requestSatelliteCapabilities(IIntegerConsumer consumer, ISatelliteCapabilitiesConsumer capabilitiesConsumer) {
        Log.d(TAG, "> requestSatelliteCapabilities()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_GET_CAPABILITIES,
                        Pair.create(consumer, capabilitiesConsumer));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Start receiving satellite position updates.
     * @param consumer Consumer to identify which callback to call
     */
    public void startSendingSatellitePointingInfo(IIntegerConsumer consumer) {
        Log.d(TAG, "> startSendingSatellitePointingInfo()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_START_SENDING_POINTING_INFO, consumer);
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Stop receiving satellite position updates.
     * @param consumer Consumer to identify which callback to call
     */
    public void stopSendingSatellitePointingInfo(IIntegerConsumer consumer) {
        Log.d(TAG, "> stopSendingSatellitePointingInfo()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_STOP_SENDING_POINTING_INFO, consumer);
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Poll pending satellite datagrams over satellite.
     * @param consumer Consumer to identify which callback to call
     */
    public void pollPendingSatelliteDatagrams(IIntegerConsumer consumer) {
        Log.d(TAG, "> pollPendingSatelliteDatagrams()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_POLL_PENDING_DATAGRAMS, consumer);
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Send datagram over satellite.
     * @param datagram Datagram to send in satellite.
     * @param isEmergency  {@code true}, it's emergency mode.
     *                     {@code false}, it's non-emergency mode.
     * @param consumer Consumer to identify which callback to call
     */
    public void sendSatelliteDatagram(SatelliteDatagram datagram, boolean isEmergency, IIntegerConsumer consumer) {
        Log.d(TAG, "> sendSatelliteDatagram()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_SEND_DATAGRAMS, Arrays.asList(datagram, isEmergency, consumer));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Request to get the current modem state.
     * @param consumer Consumer to identify which callback to call
     * @param modemStateConsumer current modem state.
     */
    public void requestSatelliteModemState(IIntegerConsumer consumer, IIntegerConsumer modemStateConsumer) {
        Log.d(TAG, "> requestSatelliteModemState()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_GET_MODEM_STATE, Pair.create(consumer, modemStateConsumer));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Request to get whether satellite communication is allowed for the current location.
     * @param consumer Consumer to identify which callback to call
     * @param accessAllowed satellite communication allowed state
     */
    public void requestIsSatelliteCommunicationAllowedForCurrentLocation(IIntegerConsumer consumer, IBooleanConsumer accessAllowed) {
        Log.d(TAG, "> requestIsSatelliteCommunicationAllowedForCurrentLocation()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_GET_COMMUNICATION_ALLOWED,
                        Pair.create(consumer, accessAllowed));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Requests to get the time after which the satellite will be visible.
     * @param consumer Consumer to identify which callback to call
     * @param errType second result consumer
     */
    public void requestTimeForNextSatelliteVisibility(IIntegerConsumer consumer, IIntegerConsumer errType) {
        Log.d(TAG, "> requestTimeForNextSatelliteVisibility()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_GET_TIME_FOR_NEXT_SATEL_VISIBILITY,
                        Pair.create(consumer, errType));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Request to set the satellite PLMN information.
     * @param phoneId to identify sim card.
     * @param carrierPlmnList Satellite PLMN info about all the networks
     * @param allSatellitePlmnList All the PLMN supporting satellite
     * @param consumer Consumer to identify which callback to call
     */
    public void setSatellitePlmn(int phoneId, List carrierPlmnList, List allSatellitePlmnList, IIntegerConsumer consumer) {
        Log.d(TAG, "> setSatellitePlmn()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy(phoneId) != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_SET_SATELLITE_PLMN,
                        Arrays.asList(phoneId, carrierPlmnList, allSatellitePlmnList, consumer));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Notify satellite service that the satellite enabled state has been changed for the carrier.
     * @param phoneId to identify sim card.
     * @param isEnabled {@code true} satellite is enabled for the carrier
     *                  {@code false} satellite is not enabled for the carrier.
     * @param consumer Consumer to identify which callback to call
     */
    public void setSatelliteEnabledForCarrier(int phoneId, boolean isEnabled, IIntegerConsumer consumer) {
        Log.d(TAG, "> setSatelliteEnabledForCarrier()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy(phoneId) != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_SET_SAT_MODE,
                        Arrays.asList(phoneId, isEnabled, consumer));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Request to get whether satellite is enabled for the carrier.
     * @param phoneId to identify sim card.
     * @param consumer Consumer to identify which callback to call
     * @param result {@code true} satellite is enabled for the carrier
     *                  {@code false} satellite is not enabled for the carrier.
     */
    public void requestIsSatelliteEnabledForCarrier(int phoneId, IIntegerConsumer consumer, IBooleanConsumer result) {
        Log.d(TAG, "> requestIsSatelliteEnabledForCarrier()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy(phoneId) != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_GET_SAT_MODE,
                        Arrays.asList(phoneId, consumer, result));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Update the OEM satellite config.
     * @param satelliteConfig Satellite config
     * @param result Consumer to identify which callback to call
     */
    public void updateCurrentSatelliteConfig(OemSatelliteConfig satelliteConfig, IBooleanConsumer result) {
        Log.d(TAG, "> updateCurrentSatelliteConfig()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_UE_POSITION_INFO, Pair.create(satelliteConfig, result));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Start receiving non-terrestrial network signal strength updates.
     * @param consumer Consumer to identify which callback to call
     */
    public void startSendingNtnSignalStrength(IIntegerConsumer consumer) {
        Log.d(TAG, "> startSendingNtnSignalStrength()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_START_SENDING_NTN_SIGNAL_STRENGHTH, consumer);
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Stop receiving non-terrestrial network signal strength updates.
     * @param consumer Consumer to identify which callback to call
     */
    public void stopSendingNtnSignalStrength(IIntegerConsumer consumer) {
        Log.d(TAG, "> stopSendingNtnSignalStrength()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_STOP_SENDING_NTN_SIGNAL_STRENGHTH, consumer);
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Requests current signal strength from satellite modem.
     * @param consumer identify which Consumer to send callback.
     * @param signalStrengthConsumer non-terrestrial network signal strength.
     */
    public void requestSignalStrength(IIntegerConsumer consumer, INtnSignalStrengthConsumer signalStrengthConsumer) {
        Log.d(TAG, "> requestSignalStrength()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_GET_NTN_SIGNAL_STRENGHTH,
                        Pair.create(consumer, signalStrengthConsumer));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Requests EFS sync on every available phone.
     * @param consumer Consumer to identify which callback to call
     */
    public void requestEfsSync(IBooleanConsumer consumer) {
        Log.d(TAG, "> requestEfsSync()");

        final long identity = Binder.clearCallingIdentity();
        try {
            mHandler.initShutDownCount();
            for (int i=0; i<mPhoneCount; i++) {
                if (mOemSatelliteProxys[i] != null) {
                    sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_SHUT_DOWN, Arrays.asList(i, consumer));
                }
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Request to collect the satellite modem metric once.
     * @param isThroughIms Through the IMS channel or not.
     * @param satelliteModemType SatelliteType
     * @param consumer Consumer to identify which callback to call
     */
    public void requestOneShotModemMetric(boolean isThroughIms, int satelliteModemType,
                                          OemSatelliteCommandsHelperInterface.SatelliteBytesConsumer consumer) {
        Log.d(TAG, "> requestOneShotModemMetric()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_ONE_SHOT_MODEM_METRIC,
                        Arrays.asList(isThroughIms, satelliteModemType, consumer));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Update the phone used for satellite.
     * @param iccId ICCID of the SIM
     * @param phoneId phone to use
     * @param consumer Consumer to identify which callback to call
     */
    public void updateSatellitePhoneId(String iccId, int phoneId, IBooleanConsumer consumer) {
        Log.d(TAG, "> updateSatellitePhoneId()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_UPDATE_PHONEID, Arrays.asList(iccId, phoneId, consumer));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Notify Satellite NIDD APN information
     * @param apn apn name
     * @param consumer Consumer to identify which callback to call
     */
    public void updateSatelliteNiddApn(String apn, IBooleanConsumer consumer) {
        Log.d(TAG, "> updateSatelliteNiddApn()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_UPDATE_NIDD_APN, Pair.create(apn, consumer));
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Request to get whether RIL is connected.
     * @param consumer Consumer to identify which callback to call
     */
    public void requestIsRilConnected(IBooleanConsumer consumer) {
        Log.d(TAG, "> requestIsRilConnected()");

        final long identity = Binder.clearCallingIdentity();
        try {
            if (getSatelliteProxy() != null) {
                sendRequestAsync(OemSatelliteCommandsHelperHandler.CMD_REQ_SATELLITE_REQUEST_IS_RIL_CONNECTED, consumer);
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Every public request goes through here. The command number becomes Message.what and the
     * argument becomes Message.obj wrapped in a MainThreadRequest. sendToTarget queues the message
     * on the handler's looper, so the call returns before any work is done.
     */
    private void sendRequestAsync(int command, Object argument) {
        MainThreadRequest request =
                new MainThreadRequest(argument);
        Message msg = mHandler.obtainMessage(command, request);
        msg.sendToTarget();
    }

    /**
     * Request passed to the handler.
     */
    public final class MainThreadRequest {
        /** The argument to use for the request */
        public Object argument;

        public MainThreadRequest(Object argument) {
            this.argument = argument;
        }
    }

    /**
     * This field is initialized before the constructor body runs, so the callback object already
     * exists when proxies are registered later. Each event is forwarded only if mHelperCallback is
     * set; otherwise it is logged and dropped.
     */
    OemSatelliteProxyInterface.Callback mCallback = new OemSatelliteProxyInterface.Callback() {

        @Override
        public void onRilConnectionChanged(boolean isConnected) {
            Log.d(TAG, "[OemSatelliteCommandsHelper_" + mPhoneId + "]> onRilConnectionChanged, connected = " + isConnected);
            if (mHelperCallback != null) {
                mHelperCallback.onRilConnectionChanged(isConnected);
            } else {
                Log.e(TAG, "onRilConnectionChanged, mHelperCallback is null.");
            }
        }

        @Override
        public void onSatelliteDatagramReceived(byte[] datagram, int pendingCount) {
            Log.d(TAG, "[OemSatelliteCommandsHelper_" + mPhoneId + "]> onSatelliteDatagramReceived");
            if (mHelperCallback != null) {
                mHelperCallback.onSatelliteDatagramReceived(datagram, pendingCount);
            } else {
                Log.e(TAG, "onSatelliteDatagramReceived, mHelperCallback is null.");
            }
        }

        @Override
        public void onPendingDatagrams() {
            Log.d(TAG, "[OemSatelliteCommandsHelper_" + mPhoneId + "]> onPendingDatagrams");
            if (mHelperCallback != null) {
                mHelperCallback.onPendingDatagrams();
            } else {
                Log.e(TAG, "onPendingDatagrams, mHelperCallback is null.");
            }
        }

        @Override
        public void onSatellitePositionChanged(byte[] positionInfo) {
            Log.d(TAG, "[OemSatelliteCommandsHelper_" + mPhoneId + "]> onSatellitePositionChanged");
            if (mHelperCallback != null) {
                mHelperCallback.onSatellitePositionChanged(positionInfo);
            } else {
                Log.e(TAG, "onSatellitePositionChanged, mHelperCallback is null.");
            }
        }

        @Override
        public void onSatelliteModemStateChanged(int state) {
            Log.d(TAG, "[OemSatelliteCommandsHelper_" + mPhoneId + "]> onSatelliteModemStateChanged");
            if (mHelperCallback != null) {
                mHelperCallback.onSatelliteModemStateChanged(state);
            } else {
                Log.e(TAG, "onSatelliteModemStateChanged, mHelperCallback is null.");
            }
        }

        @Override
        public void onNtnSignalStrengthChanged(int level) {
            Log.d(TAG, "[OemSatelliteCommandsHelper_" + mPhoneId + "]> onNtnSignalStrengthChanged");
            if (mHelperCallback != null) {
                mHelperCallback.onNtnSignalStrengthChanged(level);
            } else {
                Log.e(TAG, "onNtnSignalStrengthChanged, mHelperCallback is null.");
            }
        }
        @Override
        public void onModemMetricEvent(int category, int metric) {
            Log.d(TAG, "[OemSatelliteCommandsHelper_" + mPhoneId + "]> onModemMetricEvent, eventId : " + category);
            if (mHelperCallback != null) {
                mHelperCallback.onModemMetricEvent(category, metric);
            } else {
                Log.e(TAG, "onModemMetricEvent, mHelperCallback is null.");
            }
        }

    };

    /**
     * Sized by getPhoneCount, so it has either 1 or 2 entries.
     */
    private OemSatelliteProxy[] mOemSatelliteProxys = null;
    private Context mContext;
    /**
     * 0 means not yet computed; see getPhoneCount.
     */
    private int mPhoneCount = 0;
    /**
     * -1 until the constructor assigns it. Used as-is, -1 would select slot 0.
     */
    int mPhoneId = -1;
    /**
     * Remains set after registerForCallback(null); it is replaced only by a non-null callback.
     */
    OemSatelliteCommandsHelperInterface.Callback mHelperCallback = null;

    private OemSatelliteCommandsHelperHandler mHandler;
    private boolean mMockEnabled = false;
}
