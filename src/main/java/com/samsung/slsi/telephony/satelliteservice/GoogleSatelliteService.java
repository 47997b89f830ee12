/*
 * Adapts the satellite service framework to a vendor command helper. onCreate builds the helper
 * and onDestroy detaches it. In between, the provider returned by onCreateSatelliteServiceProvider
 * hands most requests to the helper, after wrapping each framework callback with
 * SatelliteConvertUtils. Events come back through mCallback, and modem metric bytes through
 * mBytesConsumer, and both relay to the one listener stored by setSatelliteListener. Nothing
 * reaches the framework until setSatelliteListener has run, because only that call registers
 * mCallback with the helper. Signal strength events also wait for startSendingNtnSignalStrength,
 * since they are gated by mSendingNtnSignalStrengthEnabled.
 */
package com.samsung.slsi.telephony.satelliteservice;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.satellite.SatelliteServiceImpl;
import com.google.android.satellite.SatelliteServiceImpl$SatelliteServiceProvider;
import com.google.android.satellite.aidl.IBooleanConsumer;
import com.google.android.satellite.aidl.IIntegerConsumer;
import com.google.android.satellite.aidl.INtnSignalStrengthConsumer;
import com.google.android.satellite.aidl.ISatelliteCapabilitiesConsumer;
import com.google.android.satellite.aidl.ISatelliteListener;
import com.google.android.satellite.aidl.PointingInfo;
import com.google.android.satellite.aidl.SatelliteDatagram;
import com.google.android.satellite.aidl.SatelliteModemEnableRequestAttributes;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class GoogleSatelliteService extends SatelliteServiceImpl {
    private final static String TAG = "GoogleSatelliteService";

    /**
     * Created in onCreate and set back to null in onDestroy. Every forwarding provider method
     * checks it for null first, so a request made outside that window does nothing and its
     * callbacks are never invoked.
     */
    OemSatelliteCommandsHelper mSatelliteCommandsHelper;
    /**
     * Passed to the helper factory in onCreate and never changed in this class;
     * updateSatellitePhoneId forwards its index to the helper without touching this field.
     */
    private int mPhoneId = 0;
    /**
     * Passed as the mock flag to the helper factory; nothing here sets it to true.
     */
    private boolean mMockEnable = false;

    /**
     * The single framework listener, replaced on each setSatelliteListener call. While it is null,
     * every relay in mCallback and mBytesConsumer drops its event.
     */
    ISatelliteListener mListener = null;
    /**
     * Counts non-null received datagrams for the log line only; it is never reset or reported to
     * the listener.
     */
    int mTotalRxDatagramCnt = 0;

    /**
     * Gate for unsolicited signal strength events. It starts false, so onNtnSignalStrengthChanged
     * relays nothing until startSendingNtnSignalStrength sets it.
     */
    boolean mSendingNtnSignalStrengthEnabled = false;


    public GoogleSatelliteService() {
        logd("constructor");
    }

    private static void logd(String msg) {
        Log.d(TAG, msg);
    }

    private static void logw(String msg) {
        Log.w(TAG, msg);
    }

    /**
     * Receives the helper's events once setSatelliteListener registers it. Each handler checks
     * mListener and catches RemoteException, so a listener whose process has died only produces a
     * warning instead of an exception thrown back into the helper.
     */
    OemSatelliteCommandsHelperInterface.Callback mCallback = new OemSatelliteCommandsHelperInterface.Callback() {
        @Override
        public void onRilConnectionChanged(boolean connected) {
            logd("onRilConnectionChanged, connected : " + connected);

            try {
                if (mListener != null) {
                    mListener.onRilConnectionChanged(connected);
                }
            } catch (RemoteException e) {
                logw("onRilConnectionChanged RemoteException:" + e);
            }
        }

        @Override
        public void onSatelliteDatagramReceived(byte[] datagram, int pendingCount) {
            logd("onSatelliteDatagramReceived");

            try {
                if (mListener != null) {
                    SatelliteDatagram satelliteDatagram = new SatelliteDatagram();
                    // The result code sent with the datagram: 1 when a payload is present, 0 when
                    // none is.
                    int result = 0;

                    // A non-null payload is wrapped and reported with result 1. A null payload is
                    // reported as a null datagram with result 0, and the counter is not advanced.
                    if (datagram != null) {
                        result = 1;
                        mTotalRxDatagramCnt++;
                        satelliteDatagram.data = datagram;

                        // Decodes the payload with the platform default charset purely for
                        // logging; the listener receives the raw bytes.
                        logd("TotalRxDatagramcnt : " + mTotalRxDatagramCnt + ", datagram : " + new String(satelliteDatagram.data));
                    } else {
                        satelliteDatagram = null;
                    }
                    mListener.onSatelliteDatagramReceived(satelliteDatagram, result);
                }
            } catch (RemoteException e) {
                logw("onSatelliteDatagramReceived RemoteException:" + e);
            }
        }

        @Override
        public void onPendingDatagrams() {
            logd("onPendingDatagrams");

            try {
                if (mListener != null) {
                    mListener.onPendingDatagrams();
                }
            } catch (RemoteException e) {
                logw("onPendingDatagrams RemoteException:" + e);
            }
        }

        @Override
        public void onSatellitePositionChanged(byte[] pointingInfo) {
            logd("onSatellitePositionChanged");

            try {
                if (mListener != null) {
                    // The raw pointing bytes are not parsed; an empty PointingInfo is reported
                    PointingInfo pointInfo = new PointingInfo();
                    mListener.onSatellitePositionChanged(pointInfo);
                }
            } catch (RemoteException e) {
                logw("onSatellitePositionChanged RemoteException:" + e);
            }
        }

        @Override
        public void onSatelliteModemStateChanged(int state) {
            logd("onSatelliteModemStateChanged, state : " + state);

            try {
                if (mListener != null) {
                    mListener.onSatelliteModemStateChanged(state);
                }
            } catch (RemoteException e) {
                logw("onSatelliteModemStateChanged RemoteException:" + e);
            }
        }

        @Override
        public void onNtnSignalStrengthChanged(int ntnSignalStrengthLevel) {
            logd("onNtnSignalStrengthChanged, signalstrengthlevel : " + ntnSignalStrengthLevel);

            try {
                // Requires both a listener and the start flag; the modem level is converted to the
                // framework's signal strength type before delivery.
                if (mListener != null && mSendingNtnSignalStrengthEnabled == true) {
                    mListener.onNtnSignalStrengthChanged(SatelliteConvertUtils
                            .convertToGoogleNtnSignalStrength(ntnSignalStrengthLevel));
                }
            } catch (RemoteException e) {
                logw("onNtnSignalStrengthChanged RemoteException:" + e);
            }
        }

        @Override
        public void onModemMetricEvent(int eventId, int eventSize) {
            logd("onModemMetricEvent, eventId : " + eventId);

            try {
                if (mListener != null) {
                    // Only the event id and size travel here. The metric bytes themselves reach
                    // mBytesConsumer, which requestOneShotModemMetric hands to the helper.
                    mListener.onModemMetricEvent(eventId, eventSize);
                }
            } catch (RemoteException e) {
                logw("onModemMetricEvent RemoteException:" + e);
            }
        }
    };

    /**
     * Turns a modem metric byte response into text for the listener. It decodes the bytes as UTF-8
     * and then trims every leading and trailing char at or below U+0020, so a padded buffer such
     * as {"a":1} followed by two zero bytes arrives as {"a":1}.
     */
    OemSatelliteCommandsHelperInterface.SatelliteBytesConsumer mBytesConsumer = new OemSatelliteCommandsHelperInterface.SatelliteBytesConsumer() {
        @Override
        public void accept(byte[] result) {
            logd("SatelliteBytesConsumer accept()");

            try {
                if (mListener != null) {
                    // Java guarantees the UTF-8 charset, so the UnsupportedEncodingException
                    // branch exists only because this String constructor declares it.
                    String modemMetricJson = new String(result, "UTF-8");
                    modemMetricJson = modemMetricJson.trim();

                    mListener.onModemMetricUpdate(modemMetricJson);
                }
            } catch (UnsupportedEncodingException e) {
                logw("onModemMetricUpdate UnsupportedEncodingException :" + e);
            } catch (RemoteException e) {
                logw("onModemMetricUpdate RemoteException :" + e);
            }
        }
    };

    @Override
    public void onCreate() {
        logd("onCreate");
        // The base class is created first; the helper is then built with this service as context,
        // phone id 0 and mock disabled.
        super.onCreate();
        mSatelliteCommandsHelper = OemSatelliteCommandsHelper.from(this, mPhoneId, mMockEnable);
    }

    @Override
    public void onDestroy() {
        logd("onDestroy");

        // The helper is detached and dropped before the base teardown, so later provider calls hit
        // the null check and become no-ops rather than reaching a detached helper.
        if (mSatelliteCommandsHelper != null) {
            mSatelliteCommandsHelper.detach();
            mSatelliteCommandsHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public GoogleSatelliteServiceProvider onCreateSatelliteServiceProvider() {
        // The framework obtains its binder-facing provider here; the provider keeps this service
        // so that its methods can reach the helper, the listener and the signal strength flag.
        return new GoogleSatelliteServiceProvider(this);
    }

    /**
     * Sends a locally decided result code. A null callback is skipped, and a RemoteException is
     * only logged, so callers never see a failure. Its only users here reply with 0.
     */
    final void processResultResponse(IIntegerConsumer resultCallback, int result) {
        if (resultCallback != null) {
            try {
                resultCallback.accept(result);
            } catch (RemoteException e) {
                logw("result_callback not available.");
            }
        }
    }

    /**
     * Binder-side implementation of the framework requests. Each forwarding method logs, checks
     * that the helper exists, converts the framework callbacks and arguments with
     * SatelliteConvertUtils, and calls the matching helper method; results then arrive
     * asynchronously through the converted callbacks.
     */
    class GoogleSatelliteServiceProvider extends SatelliteServiceImpl$SatelliteServiceProvider {
        final GoogleSatelliteService service;

        GoogleSatelliteServiceProvider(GoogleSatelliteService service) {
            super(service);
            this.service = service;
        }

        @Override
        public void setSatelliteListener(ISatelliteListener listener) {
            logd("setSatelliteListener");

            // A null listener is only logged and is still stored below, which clears the listener
            // and makes every relay drop events from then on.
            if (listener == null) {
                logd("listener is invalid");
            }
            service.mListener = listener;
            // Registration with the helper happens on every call, including a null listener, and
            // only if onCreate has already built the helper.
            if (service.mSatelliteCommandsHelper != null) {
                service.mSatelliteCommandsHelper.registerForCallback(service.mCallback);
            }
        }

        @Override
        public void requestSatelliteListeningEnabled(boolean enable, int timeout, IIntegerConsumer resultCallback) {
            logd("requestSatelliteListeningEnabled()");
            if (service.mSatelliteCommandsHelper != null) {
                service.mSatelliteCommandsHelper.requestSatelliteListeningEnabled(enable, timeout,
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback));
            }
        }

        @Override
        public void enableTerrestrialNetworkScanWhileSatelliteModeIsOn(boolean enable, IIntegerConsumer resultCallback) {
            logd("enableTerrestrialNetworkScanWhileSatelliteModeIsOn()");
            if (service.mSatelliteCommandsHelper != null) {
                service.mSatelliteCommandsHelper.enableTerrestrialNetworkScanWhileSatelliteModeIsOn(enable,
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback));
            }
        }

        @Override
        public void requestSatelliteEnabled(SatelliteModemEnableRequestAttributes enableRequestAttributes, IIntegerConsumer resultCallback) {
            logd("requestSatelliteEnabled()");
            if (service.mSatelliteCommandsHelper != null) {
                // Only the isEnabled and isDemoMode fields of the request attributes are read; any
                // other fields are not passed to the helper.
                service.mSatelliteCommandsHelper.requestSatelliteEnabled(enableRequestAttributes.isEnabled,
                        enableRequestAttributes.isDemoMode,
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback));
            }
        }

        @Override
        public void requestIsSatelliteEnabled(IIntegerConsumer resultCallback, IBooleanConsumer booleanResultCallback) {
            logd("requestIsSatelliteEnabled()");
            if (service.mSatelliteCommandsHelper != null) {
                // Two callbacks are converted separately: the integer one carries the result code
                // and the boolean one carries the answer.
                service.mSatelliteCommandsHelper.requestIsSatelliteEnabled(
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback),
                        SatelliteConvertUtils.convertToAospIBooleanConsumer(booleanResultCallback));
            }
        }

        @Override
        public void requestIsSatelliteSupported(IIntegerConsumer resultCallback, IBooleanConsumer booleanResultCallback) {
            logd("requestIsSatelliteSupported()");
            if (service.mSatelliteCommandsHelper != null) {
                service.mSatelliteCommandsHelper.requestIsSatelliteSupported(
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback),
                        SatelliteConvertUtils.convertToAospIBooleanConsumer(booleanResultCallback));
            }
        }

        @Override
        public void requestSatelliteCapabilities(IIntegerConsumer resultCallback, ISatelliteCapabilitiesConsumer satelliteCapabilitiesResultCallback) {
            logd("requestSatelliteCapabilities()");
            if (service.mSatelliteCommandsHelper != null) {
                service.mSatelliteCommandsHelper.requestSatelliteCapabilities(
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback),
                        SatelliteConvertUtils.convertToAospISatelliteCapabilitiesConsumer(satelliteCapabilitiesResultCallback));
            }
        }

        @Override
        public void startSendingSatellitePointingInfo(IIntegerConsumer resultCallback) {
            logd("startSendingSatellitePointingInfo()");
            if (service.mSatelliteCommandsHelper != null) {
                service.mSatelliteCommandsHelper.startSendingSatellitePointingInfo(
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback));
            }
        }

        @Override
        public void stopSendingSatellitePointingInfo(IIntegerConsumer resultCallback) {
            logd("stopSendingSatellitePointingInfo()");
            if (service.mSatelliteCommandsHelper != null) {
                service.mSatelliteCommandsHelper.stopSendingSatellitePointingInfo(
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback));
            }
        }

        @Override
        public void pollPendingSatelliteDatagrams(IIntegerConsumer resultCallback) {
            logd("pollPendingSatelliteDatagrams()");
            if (service.mSatelliteCommandsHelper != null) {
                service.mSatelliteCommandsHelper.pollPendingSatelliteDatagrams(
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback));
            }
        }

        @Override
        public void sendSatelliteDatagram(SatelliteDatagram satelliteDatagram, boolean needFullScreenPointingUI, IIntegerConsumer resultCallback) {
            logd("sendSatelliteDatagram()");
            if (service.mSatelliteCommandsHelper != null) {
                // The framework datagram is converted to the helper's datagram type, and the
                // full-screen pointing flag is passed through unchanged.
                service.mSatelliteCommandsHelper.sendSatelliteDatagram(
                        SatelliteConvertUtils.convertToAospSatelliteDatagram(satelliteDatagram),
                        needFullScreenPointingUI,
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback));
            }
        }

        @Override
        public void requestSatelliteModemState(IIntegerConsumer resultCallback, IIntegerConsumer satelliteModemStateCallback) {
            logd("requestSatelliteModemState()");
            if (service.mSatelliteCommandsHelper != null) {
                // Both arguments are integer consumers: the first gets the result code, the second
                // gets the modem state value.
                service.mSatelliteCommandsHelper.requestSatelliteModemState(
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback),
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(satelliteModemStateCallback));
            }
        }

        @Override
        public void requestIsSatelliteCommunicationAllowedForCurrentLocation(IIntegerConsumer resultCallback, IBooleanConsumer booleanResultCallback) {
            logd("requestIsSatelliteCommunicationAllowedForCurrentLocation()");
            if (service.mSatelliteCommandsHelper != null) {
                service.mSatelliteCommandsHelper.requestIsSatelliteCommunicationAllowedForCurrentLocation(
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback),
                        SatelliteConvertUtils.convertToAospIBooleanConsumer(booleanResultCallback));
            }
        }

        @Override
        public void requestTimeForNextSatelliteVisibility(IIntegerConsumer resultCallback, IIntegerConsumer satelliteNextVisibilityCallback) {
            logd("requestTimeForNextSatelliteVisibility()");
            if (service.mSatelliteCommandsHelper != null) {
                // The second integer consumer receives the next-visibility value, and the first
                // receives the result code.
                service.mSatelliteCommandsHelper.requestTimeForNextSatelliteVisibility(
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback),
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(satelliteNextVisibilityCallback));
            }
        }

        @Override
        public void updateCurrentSatelliteConfig(int satelliteId, int plmnId, int[] bandArr,
                                                 int[] bandwidthArr, String fallbackPlmnId,
                                                 double latitude, double longitude, double altitude,
                                                 long dateSec, int dataPlan,
                                                 IBooleanConsumer booleanResultCallback) {
            logd("updateCurrentSatelliteConfig()");
            if (service.mSatelliteCommandsHelper != null) {
                // The ten configuration values are packed into one OemSatelliteConfig in the same
                // order they arrive; the outcome is reported only through the boolean callback.
                OemSatelliteConfig sateliteConfig = new OemSatelliteConfig(satelliteId, plmnId, bandArr, bandwidthArr, fallbackPlmnId, latitude, longitude, altitude, dateSec, dataPlan);
                service.mSatelliteCommandsHelper.updateCurrentSatelliteConfig(sateliteConfig,
                        SatelliteConvertUtils.convertToAospIBooleanConsumer(booleanResultCallback));
            }
        }

        @Override
        public void startSendingNtnSignalStrength(IIntegerConsumer resultCallback) {
            logd("startSendingNtnSignalStrength()");

            // Handled locally without the helper, so it replies 0 even before onCreate or after
            // onDestroy. Its only effect is opening the gate checked in
            // onNtnSignalStrengthChanged.
            service.mSendingNtnSignalStrengthEnabled = true;
            service.processResultResponse(resultCallback, 0);
        }

        @Override
        public void stopSendingNtnSignalStrength(IIntegerConsumer resultCallback) {
            logd("stopSendingNtnSignalStrength()");

            // Closes the same gate and replies 0 locally. Events already being relayed are not
            // affected, but later ones are dropped.
            service.mSendingNtnSignalStrengthEnabled = false;
            service.processResultResponse(resultCallback, 0);
        }

        @Override
        public void requestSignalStrength(IIntegerConsumer resultCallback, INtnSignalStrengthConsumer ntnSignalStrengthResultCallback) {
            logd("requestSignalStrength()");
            if (service.mSatelliteCommandsHelper != null) {
                // A one-off query through the helper whose answer comes back on the converted
                // signal strength consumer. Unlike the pushed events, it is not gated by
                // mSendingNtnSignalStrengthEnabled.
                service.mSatelliteCommandsHelper.requestSignalStrength(
                        SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback),
                        SatelliteConvertUtils.convertToAospINtnSignalStrengthConsumer(ntnSignalStrengthResultCallback));
            }
        }

        @Override
        public void requestEfsSync(IBooleanConsumer booleanResultCallback) {
            logd("requestEfsSync()");
            if (service.mSatelliteCommandsHelper != null) {
                service.mSatelliteCommandsHelper.requestEfsSync(
                        SatelliteConvertUtils.convertToAospIBooleanConsumer(booleanResultCallback));
            }
        }

        @Override
        public void requestOneShotModemMetric(boolean isAllDataRequested, int requestEventId) {
            logd("requestOneShotModemMetric()");
            if (service.mSatelliteCommandsHelper != null) {
                // There is no caller callback. The response goes to the shared mBytesConsumer,
                // which forwards it to whichever listener is current as onModemMetricUpdate.
                service.mSatelliteCommandsHelper.requestOneShotModemMetric(isAllDataRequested,
                        requestEventId, service.mBytesConsumer);
            }
        }

        @Override
        public void updateSatellitePhoneId(String dualSatNodePpiid, int modemIdx, IBooleanConsumer booleanResultCallback) {
            logd("updateSatellitePhoneId(), phoneId : " + modemIdx);

            if (service.mSatelliteCommandsHelper != null) {
                // Forwards the modem index and node string to the helper as they are. mPhoneId,
                // which is read only in onCreate, stays unchanged.
                service.mSatelliteCommandsHelper.updateSatellitePhoneId(dualSatNodePpiid, modemIdx,
                        SatelliteConvertUtils.convertToAospIBooleanConsumer(booleanResultCallback));
            }
        }

        @Override
        public void updateSatelliteNiddApn(String niddApn, IBooleanConsumer booleanResultCallback) {
            logd("updateSatelliteNiddApn()");
            // A null APN skips only the log line; it is still forwarded to the helper below.
            if (niddApn != null) {
                logd("niddApn : " + niddApn);
            }

            if (service.mSatelliteCommandsHelper != null) {
                service.mSatelliteCommandsHelper.updateSatelliteNiddApn(niddApn,
                        SatelliteConvertUtils.convertToAospIBooleanConsumer(booleanResultCallback));
            }
        }

        @Override
        public void requestIsRilConnected(IBooleanConsumer booleanResultCallback) {
            logd("requestIsRilConnected()");
            if (service.mSatelliteCommandsHelper != null) {
                service.mSatelliteCommandsHelper.requestIsRilConnected(
                        SatelliteConvertUtils.convertToAospIBooleanConsumer(booleanResultCallback));
            }
        }

        @Override
        public void setSatellitePlmn(int subId, List carrierPlmnList, List allSatellitePlmnList, IIntegerConsumer resultCallback) {
            logd("setSatellitePlmn()");
            if (service.mSatelliteCommandsHelper != null) {
                // Both PLMN lists are raw List values handed to the helper without conversion;
                // only the result callback is wrapped.
                service.mSatelliteCommandsHelper.setSatellitePlmn(subId, carrierPlmnList, allSatellitePlmnList,
                    SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback));
            }
        }

        @Override
        public void setSatelliteEnabledForCarrier(int subId, boolean isSatelliteEnabled, IIntegerConsumer resultCallback) {
            logd("> setSatelliteEnabledForCarrier()");
            if (service.mSatelliteCommandsHelper != null) {
                // Passes the subscription id and enable flag through unchanged; the result code
                // returns on the converted integer callback.
                service.mSatelliteCommandsHelper.setSatelliteEnabledForCarrier(subId, isSatelliteEnabled,
                    SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback));
            }
        }

        @Override
        public void requestIsSatelliteEnabledForCarrier(int subId, IIntegerConsumer resultCallback, IBooleanConsumer booleanResultCallback) {
            logd("> requestIsSatelliteEnabledForCarrier()");
            if (service.mSatelliteCommandsHelper != null) {
                // The integer callback gets the result code and the boolean callback gets the
                // per-carrier enabled state for that subscription.
                service.mSatelliteCommandsHelper.requestIsSatelliteEnabledForCarrier(subId,
                    SatelliteConvertUtils.convertToAospIIntegerConsumer(resultCallback),
                    SatelliteConvertUtils.convertToAospIBooleanConsumer(booleanResultCallback));
            }
        }

        @Override
        public void close() {
            // Only logs; the helper, the listener and the callback registration stay in place
            // until onDestroy.
            logd("close()");
        }
    }
}
