/*
 * Turns satellite requests from the helper into asynchronous modem proxy calls and routes each
 * reply back to the binder callbacks packed inside the request. A CMD_ message carries a
 * MainThreadRequest. Its case reads the typed arguments from req.argument, builds a reply Message
 * whose obj is that same request, and passes both to a proxy obtained from
 * mOemSatelliteCommandsHelper. The matching EVENT_ case later unwraps the AsyncResult, recovers
 * the request from userObj, decodes the result bytes and calls the right callback through
 * processResultResponse or processErrorResponse. Shutdown replies share a counter and a callback
 * list, so success is reported only once every outstanding shutdown has answered.
 */
package com.samsung.slsi.telephony.satelliteservice;

import android.os.AsyncResult;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.telephony.IBooleanConsumer;
import android.telephony.IIntegerConsumer;
import android.telephony.satellite.stub.INtnSignalStrengthConsumer;
import android.telephony.satellite.stub.ISatelliteCapabilitiesConsumer;
import android.telephony.satellite.stub.NtnSignalStrength;
import android.telephony.satellite.stub.SatelliteCapabilities;
import android.telephony.satellite.stub.SatelliteDatagram;
import android.util.Log;
import android.util.Pair;

import com.samsung.slsi.telephony.oem.io.DataReader;
import com.samsung.slsi.telephony.oem.util.ByteUtil;
import com.samsung.slsi.telephony.satelliteservice.OemSatelliteCommandsHelper.MainThreadRequest;
import com.samsung.slsi.telephony.satelliteservice.OemSatelliteCommandsHelperInterface.SatelliteBytesConsumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OemSatelliteCommandsHelperHandler extends Handler {

    private static final String TAG = "OemSatelliteCommandsHelperHandler";

    /**
     * Status codes given to IIntegerConsumer callbacks. RIL_SUCCESS marks a completed request.
     * RIL_ERROR_GENERIC_FAILURE marks an exception or, in query replies, a missing or unusable
     * result.
     */
    private static final int RIL_SUCCESS = 0;
    private static final int RIL_ERROR_GENERIC_FAILURE = 10;

    /**
     * Modem state pushed to the helper's callback after a successful enable in demo mode.
     */
    private static final int SATELLITE_MODEM_STATE_IN_SERVICE = 7;

    // requests
    static final int CMD_REQ_SATELLITE_SET_ENABLED = 1;
    /**
     * Request codes share the single switch in handleMessage with the reply codes below, so every
     * code in both sets must stay distinct. UPDATE_PHONEID is answered locally and has no reply
     * code.
     */
    static final int CMD_REQ_SATELLITE_GET_ENABLED = 2;
    static final int CMD_REQ_SATELLITE_GET_SUPPORTED = 3;
    static final int CMD_REQ_SATELLITE_GET_CAPABILITIES = 4;
    static final int CMD_REQ_SATELLITE_SEND_DATAGRAMS = 5;
    static final int CMD_REQ_SATELLITE_GET_MODEM_STATE = 6;
    static final int CMD_REQ_SATELLITE_ENABLE_CELLULAR_MODEM = 7;
    static final int CMD_REQ_SATELLITE_GET_COMMUNICATION_ALLOWED = 8;
    static final int CMD_REQ_SATELLITE_GET_TIME_FOR_NEXT_SATEL_VISIBILITY = 9;
    static final int CMD_REQ_SATELLITE_START_SENDING_POINTING_INFO = 10;
    static final int CMD_REQ_SATELLITE_STOP_SENDING_POINTING_INFO = 11;
    static final int CMD_REQ_SATELLITE_POLL_PENDING_DATAGRAMS = 15;
    static final int CMD_REQ_SATELLITE_ENABLE_LISTENING_MODE = 16;
    static final int CMD_REQ_SATELLITE_UPDATE_CONFIG = 17;
    static final int CMD_REQ_SATELLITE_START_SENDING_NTN_SIGNAL_STRENGHTH = 18;
    static final int CMD_REQ_SATELLITE_STOP_SENDING_NTN_SIGNAL_STRENGHTH = 19;
    static final int CMD_REQ_SATELLITE_GET_NTN_SIGNAL_STRENGHTH = 20;
    static final int CMD_REQ_SATELLITE_SHUT_DOWN = 21;
    static final int CMD_REQ_SATELLITE_ONE_SHOT_MODEM_METRIC = 22;
    static final int CMD_REQ_SATELLITE_UPDATE_PHONEID = 23;
    static final int CMD_REQ_SATELLITE_UPDATE_NIDD_APN = 24;
    static final int CMD_REQ_SATELLITE_REQUEST_IS_RIL_CONNECTED = 25;
    static final int CMD_REQ_SATELLITE_SET_SATELLITE_PLMN = 26;
    static final int CMD_REQ_SATELLITE_SET_SAT_MODE = 27;
    static final int CMD_REQ_SATELLITE_GET_SAT_MODE = 28;
    static final int CMD_REQ_SATELLITE_UE_POSITION_INFO = 101;

    // responses
    private static final int EVENT_REQ_SATELLITE_SET_ENABLED_DONE = 201;
    /**
     * Each reply code is its request code plus 200; for UE_POSITION_INFO, 101 becomes 301. The
     * reply Message built in each request case carries this code as its what, so the answer lands
     * in the matching case.
     */
    private static final int EVENT_REQ_SATELLITE_GET_ENABLED_DONE = 202;
    private static final int EVENT_REQ_SATELLITE_GET_SUPPORTED_DONE = 203;
    private static final int EVENT_REQ_SATELLITE_GET_CAPABILITIES_DONE = 204;
    private static final int EVENT_REQ_SATELLITE_SEND_DATAGRAMS_DONE = 205;
    private static final int EVENT_REQ_SATELLITE_GET_MODEM_STATE_DONE = 206;
    private static final int EVENT_REQ_SATELLITE_ENABLE_CELLULAR_MODEM_DONE = 207;
    private static final int EVENT_REQ_SATELLITE_GET_COMMUNICATION_ALLOWED_DONE = 208;
    private static final int EVENT_REQ_SATELLITE_GET_TIME_FOR_NEXT_SATEL_VISIBILITY_DONE = 209;
    private static final int EVENT_REQ_SATELLITE_START_SENDING_POINTING_INFO_DONE = 210;
    private static final int EVENT_REQ_SATELLITE_STOP_SENDING_POINTING_INFO_DONE = 211;
    private static final int EVENT_REQ_SATELLITE_POLL_PENDING_DATAGRAMS_DONE = 215;
    private static final int EVENT_REQ_SATELLITE_ENABLE_LISTENING_MODE_DONE = 216;
    private static final int EVENT_REQ_SATELLITE_UPDATE_CONFIG_DONE = 217;
    private static final int EVENT_REQ_SATELLITE_START_SENDING_NTN_SIGNAL_STRENGHTH_DONE = 218;
    private static final int EVENT_REQ_SATELLITE_STOP_SENDING_NTN_SIGNAL_STRENGHTH_DONE = 219;
    private static final int EVENT_REQ_SATELLITE_GET_NTN_SIGNAL_STRENGHTH_DONE = 220;
    private static final int EVENT_REQ_SATELLITE_SHUT_DOWN_DONE = 221;
    private static final int EVENT_REQ_SATELLITE_ONE_SHOT_MODEM_METRIC_DONE = 222;
    private static final int EVENT_REQ_SATELLITE_UPDATE_NIDD_APN_DONE = 224;
    private static final int EVENT_REQ_SATELLITE_REQUEST_IS_RIL_CONNECTED_DONE = 225;
    private static final int EVENT_REQ_SATELLITE_SET_SATELLITE_PLMN_DONE = 226;
    private static final int EVENT_REQ_SATELLITE_SET_SATELLITE_MODE = 227;
    private static final int EVENT_REQ_SATELLITE_GET_SATELLITE_MODE = 228;
    private static final int EVENT_REQ_SATELLITE_UE_POSITION_INFO_DONE = 301;

    /**
     * Source of the modem proxies (default or chosen by phone id), the framework callback
     * mCallback, and updatePhoneId. It is set once in the constructor.
     */
    private OemSatelliteCommandsHelper mOemSatelliteCommandsHelper;
    /**
     * Number of shutdown requests sent but not yet answered. It is raised in the SHUT_DOWN request
     * case, lowered in its reply case, and reset to 0 by initShutDownCount.
     */
    private int mShutDownReqCnt = 0;
    /** Callbacks of successful shutdown replies, told true once the count reaches 0. */
    private final List<IBooleanConsumer> mShutDownDoneCallbacks = new ArrayList<>();

    /**
     * The implicit no-argument Handler constructor binds this handler to the Looper of the
     * constructing thread. Every case of handleMessage runs on that thread, one message at a time.
     */
    public OemSatelliteCommandsHelperHandler(OemSatelliteCommandsHelper helper) {
        mOemSatelliteCommandsHelper = helper;
    }

    /**
     * Clears only the pending shutdown count. Callbacks already held in mShutDownDoneCallbacks are
     * kept and are flushed by a later reply that brings the count back to 0.
     */
    public void initShutDownCount() {
        mShutDownReqCnt = 0;
    }

    /**
     * Request cases expect msg.obj to be a MainThreadRequest; reply cases expect an AsyncResult
     * whose userObj is that request. Every cast of req.argument must match the shape the sender
     * packed for that code, a List or a Pair at fixed indexes. A mismatch throws
     * ClassCastException on this thread.
     */
    @Override
    public void handleMessage(Message msg) {
        AsyncResult ar;
        MainThreadRequest req;

        switch (msg.what) {
            case CMD_REQ_SATELLITE_SET_ENABLED:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_SET_ENABLED");
                req = (MainThreadRequest) msg.obj;
                // Passing req as obj ties the reply to this request. The reply case reads the same
                // list, so its layout [enable, demoMode, IIntegerConsumer] serves both cases.
                Message rspSetEnabled = obtainMessage(EVENT_REQ_SATELLITE_SET_ENABLED_DONE, req);
                boolean enable = (boolean)((List<Object>)req.argument).get(0);
                boolean demoMode = (boolean)((List<Object>)req.argument).get(1);
                // Uses the default proxy from getSatelliteProxy(). The shutdown, PLMN and
                // carrier-mode cases instead pick a proxy by phone id.
                mOemSatelliteCommandsHelper.getSatelliteProxy().requestSatelliteEnabled(enable, demoMode, rspSetEnabled);
                break;
            case CMD_REQ_SATELLITE_GET_ENABLED:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_GET_ENABLED");
                req = (MainThreadRequest) msg.obj;
                // argument is a Pair of an error IIntegerConsumer and a result IBooleanConsumer.
                // Both are read only in the reply case.
                Message rspGetEnabled = obtainMessage(EVENT_REQ_SATELLITE_GET_ENABLED_DONE, req);
                mOemSatelliteCommandsHelper.getSatelliteProxy().requestIsSatelliteEnabled(rspGetEnabled);
                break;
            case CMD_REQ_SATELLITE_GET_SUPPORTED:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_GET_SUPPORTED");
                req = (MainThreadRequest) msg.obj;
                Message rspGetSupported = obtainMessage(EVENT_REQ_SATELLITE_GET_SUPPORTED_DONE, req);
                mOemSatelliteCommandsHelper.getSatelliteProxy().requestIsSatelliteSupported(rspGetSupported);
                break;
            case CMD_REQ_SATELLITE_GET_CAPABILITIES:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_GET_CAPABILITIES");
                req = (MainThreadRequest) msg.obj;
                // argument Pair holds an IIntegerConsumer for errors and an
                // ISatelliteCapabilitiesConsumer for the decoded capabilities.
                Message rspCapabilities = obtainMessage(EVENT_REQ_SATELLITE_GET_CAPABILITIES_DONE, req);
                mOemSatelliteCommandsHelper.getSatelliteProxy().requestSatelliteCapabilities(rspCapabilities);
                break;
            case CMD_REQ_SATELLITE_SEND_DATAGRAMS:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_SEND_DATAGRAMS");
                req = (MainThreadRequest) msg.obj;
                Message rspSendDatagrams = obtainMessage(EVENT_REQ_SATELLITE_SEND_DATAGRAMS_DONE, req);
                // List layout is [SatelliteDatagram, emergency flag, IIntegerConsumer]. Only the
                // datagram's data bytes and the flag go to the proxy.
                SatelliteDatagram datagram = (SatelliteDatagram)((List<Object>)req.argument).get(0);
                boolean isEmergency = (boolean)((List<Object>)req.argument).get(1);
                mOemSatelliteCommandsHelper.getSatelliteProxy().sendSatelliteDatagram(datagram.data, isEmergency, rspSendDatagrams);
                break;
            case CMD_REQ_SATELLITE_GET_MODEM_STATE:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_GET_MODEM_STATE");
                req = (MainThreadRequest) msg.obj;
                // argument Pair holds an IIntegerConsumer for errors and a second IIntegerConsumer
                // for the decoded modem state.
                Message msgModemState = obtainMessage(EVENT_REQ_SATELLITE_GET_MODEM_STATE_DONE, req);
                mOemSatelliteCommandsHelper.getSatelliteProxy().requestSatelliteModemState(msgModemState);
                break;
            case CMD_REQ_SATELLITE_ENABLE_CELLULAR_MODEM:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_ENABLE_CELLULAR_MODEM");
                req = (MainThreadRequest) msg.obj;
                Message msgEnableCellularModem = obtainMessage(EVENT_REQ_SATELLITE_ENABLE_CELLULAR_MODEM_DONE, req);
                // Pair.first is the on/off flag. Pair.second is the IIntegerConsumer read in the
                // reply case.
                Boolean enableCellularModem = (Boolean)((Pair)req.argument).first;
                mOemSatelliteCommandsHelper.getSatelliteProxy().enableCellularModemWhileSatelliteModeIsOn(enableCellularModem, msgEnableCellularModem);
                break;
            case CMD_REQ_SATELLITE_GET_COMMUNICATION_ALLOWED:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_GET_COMMUNICATION_ALLOWED");
                req = (MainThreadRequest) msg.obj;
                // argument Pair holds an error IIntegerConsumer and an IBooleanConsumer, decoded
                // the same way as the enabled query.
                Message msgCommunicationAllowed = obtainMessage(EVENT_REQ_SATELLITE_GET_COMMUNICATION_ALLOWED_DONE, req);
                mOemSatelliteCommandsHelper.getSatelliteProxy().requestIsSatelliteCommunicationAllowedForCurrentLocation(msgCommunicationAllowed);
                break;
            case CMD_REQ_SATELLITE_GET_TIME_FOR_NEXT_SATEL_VISIBILITY:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_GET_TIME_FOR_NEXT_SATEL_VISIBILITY");
                req = (MainThreadRequest) msg.obj;
                // argument Pair holds an error IIntegerConsumer and an IIntegerConsumer for the
                // decoded time value.
                Message msgTimeNextVisibility = obtainMessage(EVENT_REQ_SATELLITE_GET_TIME_FOR_NEXT_SATEL_VISIBILITY_DONE, req);
                mOemSatelliteCommandsHelper.getSatelliteProxy().requestTimeForNextSatelliteVisibility(msgTimeNextVisibility);
                break;
            case CMD_REQ_SATELLITE_START_SENDING_POINTING_INFO:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_START_SENDING_POINTING_INFO");
                req = (MainThreadRequest) msg.obj;
                // For the pointing-info and poll requests, argument is the IIntegerConsumer itself
                // rather than a List or Pair.
                Message msgStartSendingPointingInfo = obtainMessage(EVENT_REQ_SATELLITE_START_SENDING_POINTING_INFO_DONE, req);
                mOemSatelliteCommandsHelper.getSatelliteProxy().startSendingSatellitePointingInfo(msgStartSendingPointingInfo);
                break;
            case CMD_REQ_SATELLITE_STOP_SENDING_POINTING_INFO:
                 Log.d(TAG, "--> CMD_REQ_SATELLITE_STOP_SENDING_POINTING_INFO");
                req = (MainThreadRequest) msg.obj;
                Message msgStopSendingPointingInfo = obtainMessage(EVENT_REQ_SATELLITE_STOP_SENDING_POINTING_INFO_DONE, req);
                mOemSatelliteCommandsHelper.getSatelliteProxy().stopSendingSatellitePointingInfo(msgStopSendingPointingInfo);
                break;
            case CMD_REQ_SATELLITE_POLL_PENDING_DATAGRAMS:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_POLL_PENDING_DATAGRAMS");
                req = (MainThreadRequest) msg.obj;
                Message msgPollPendingDatagrams = obtainMessage(EVENT_REQ_SATELLITE_POLL_PENDING_DATAGRAMS_DONE, req);
                mOemSatelliteCommandsHelper.getSatelliteProxy().pollPendingSatelliteDatagrams(msgPollPendingDatagrams);
                break;
            case CMD_REQ_SATELLITE_UE_POSITION_INFO:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_UE_POSITION_INFO");
                req = (MainThreadRequest) msg.obj;
                // Pair.first is the OemSatelliteConfig and Pair.second the IBooleanConsumer. The
                // reply case reuses both for a follow-up config update.
                Message rspUePositionInfo = obtainMessage(EVENT_REQ_SATELLITE_UE_POSITION_INFO_DONE, req);
                OemSatelliteConfig satelliteConfig = (OemSatelliteConfig)((Pair<Object, Object>)req.argument).first;
                mOemSatelliteCommandsHelper.getSatelliteProxy().sendUePositionInfo(satelliteConfig, rspUePositionInfo);
                break;
            case EVENT_REQ_SATELLITE_UE_POSITION_INFO_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_UE_POSITION_INFO_DONE");
                ar = (AsyncResult) msg.obj;

                req = (MainThreadRequest) ar.userObj;
                // after the position info, push the current config to the modem
                Log.d(TAG, "--> CMD_REQ_SATELLITE_UPDATE_CONFIG");
                // Reusing req as obj sends the config update's reply to
                // EVENT_REQ_SATELLITE_UPDATE_CONFIG_DONE with the original Pair. The
                // IBooleanConsumer therefore reports the config update's outcome. ar.exception
                // from the position-info step is not read here.
                Message msgUpdateConfig = obtainMessage(EVENT_REQ_SATELLITE_UPDATE_CONFIG_DONE, req);
                OemSatelliteConfig config = (OemSatelliteConfig)((Pair<Object, Object>)req.argument).first;
                mOemSatelliteCommandsHelper.getSatelliteProxy().updateCurrentSatelliteConfig(config, msgUpdateConfig);
                break;
            case CMD_REQ_SATELLITE_UPDATE_CONFIG:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_UPDATE_CONFIG");
                req = (MainThreadRequest) msg.obj;
                // Same reply path as the position-info chain, without the position step.
                Message rspUpdateConfig = obtainMessage(EVENT_REQ_SATELLITE_UPDATE_CONFIG_DONE, req);
                OemSatelliteConfig currentConfig = (OemSatelliteConfig)((Pair<Object, Object>)req.argument).first;
                mOemSatelliteCommandsHelper.getSatelliteProxy().updateCurrentSatelliteConfig(currentConfig, rspUpdateConfig);
                break;
            case EVENT_REQ_SATELLITE_UPDATE_CONFIG_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_UPDATE_CONFIG_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;

                // The result bytes are not read. The IBooleanConsumer in Pair.second gets false on
                // an exception and true otherwise.
                if (ar.exception != null)
                {
                    processErrorResponse((IBooleanConsumer) ((Pair) req.argument).second,
                                         false);
                }
                else
                {
                    processErrorResponse((IBooleanConsumer) ((Pair) req.argument).second,
                                          true);
                }
                break;
            case EVENT_REQ_SATELLITE_SET_ENABLED_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_SET_ENABLED_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;
                // The callback sits at index 2 of the list packed by the request case.
                IIntegerConsumer resultCallback = (IIntegerConsumer)((List<Object>)req.argument).get(2);

                if (ar.exception != null)
                {
                    processErrorResponse(resultCallback, RIL_ERROR_GENERIC_FAILURE);
                    // Breaking here skips the demo and phone-id steps, so a failed enable or
                    // disable changes nothing in the helper.
                    break;
                }

                // Success is reported before the follow-up steps, so the caller has RIL_SUCCESS
                // even while the demo delay below is still running.
                processErrorResponse(resultCallback, RIL_SUCCESS);

                boolean enable_ = (boolean)((List<Object>)req.argument).get(0);
                boolean demoMode_ = (boolean)((List<Object>)req.argument).get(1);
                // There are three outcomes. Enable with demo mode waits and then reports
                // in-service. Disable resets the phone id to 0. Enable without demo mode does
                // nothing more.
                if (enable_ && demoMode_)
                {
                    // give the modem time before reporting the in-service state
                    try { Thread.sleep(2000); } catch (InterruptedException e) { e.printStackTrace(); }

                    Log.d(TAG, "send onSatelliteModemStateChanged(SATELLITE_MODEM_STATE_IN_SERVICE)");
                    // The 2000 ms sleep above runs on this handler's thread. No other queued
                    // message is handled until it ends and this state is pushed through mCallback.
                    mOemSatelliteCommandsHelper.mCallback.onSatelliteModemStateChanged(
                         SATELLITE_MODEM_STATE_IN_SERVICE);
                }
                else if (enable_ == false)
                {
                    // Disabling points the helper back at phone id 0.
                    // CMD_REQ_SATELLITE_UPDATE_PHONEID calls the same updatePhoneId.
                    mOemSatelliteCommandsHelper.updatePhoneId(0);
                }
                break;
            case EVENT_REQ_SATELLITE_GET_ENABLED_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_GET_ENABLED_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;

                IIntegerConsumer getEnabledErrorCallback = (IIntegerConsumer)((Pair) req.argument).first;
                IBooleanConsumer getEnabledResultCallback = (IBooleanConsumer)((Pair) req.argument).second;
                // A null result counts as failure just like an exception, since there is nothing
                // to decode.
                if ((ar.exception != null) || (ar.result == null) )
                {
                    processErrorResponse(getEnabledErrorCallback, RIL_ERROR_GENERIC_FAILURE);
                    break;
                }

                // The reply is read as one int. Exactly 1 gives true; any other value, such as 0,
                // 2 or -1, gives false.
                processResultResponse(getEnabledResultCallback,
                                      (ByteUtil.primitiveArrayToInt((byte[])ar.result) == 1));
                break;
            case EVENT_REQ_SATELLITE_GET_SUPPORTED_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_GET_SUPPORTED_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;

                IIntegerConsumer getSupportedErrorCallback = (IIntegerConsumer)((Pair) req.argument).first;
                IBooleanConsumer getSupportedResultCallback = (IBooleanConsumer)((Pair) req.argument).second;
                if ((ar.exception != null) || (ar.result == null) )
                {
                    processErrorResponse(getSupportedErrorCallback, RIL_ERROR_GENERIC_FAILURE);
                    break;
                }

                // Decoded like the enabled query: only an int of 1 means supported.
                processResultResponse(getSupportedResultCallback,
                                      (ByteUtil.primitiveArrayToInt((byte[])ar.result) == 1));
                break;
            case EVENT_REQ_SATELLITE_GET_CAPABILITIES_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_GET_CAPABILITIES_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;

                IIntegerConsumer capabilitiesErrorCallback = (IIntegerConsumer)((Pair) req.argument).first;
                ISatelliteCapabilitiesConsumer capabilitiesResultCallback = (ISatelliteCapabilitiesConsumer)((Pair) req.argument).second;
                if ((ar.exception != null) || (ar.result == null) )
                {
                    processErrorResponse(capabilitiesErrorCallback, RIL_ERROR_GENERIC_FAILURE);
                    break;
                }

                // Fields are filled from three getInt calls on one reader, in this order: radio
                // technology, pointing flag, maximum datagram size. The reply layout must match
                // that order.
                SatelliteCapabilities satelliteCapabilities = new SatelliteCapabilities();
                DataReader buf = new DataReader((byte[]) ar.result);
                try
                {
                    // Two-entry array: the decoded technology first, then 0.
                    satelliteCapabilities.supportedRadioTechnologies = new int[] {buf.getInt(), 0};
                    satelliteCapabilities.isPointingRequired = buf.getInt()==1;   // boolean as in Int
                    satelliteCapabilities.maxBytesPerOutgoingDatagram = buf.getInt();
                    // The reply carries no antenna position data, so both arrays are left null.
                    satelliteCapabilities.antennaPositionKeys = null;
                    satelliteCapabilities.antennaPositionValues = null;

                    processResultResponse(capabilitiesResultCallback, satelliteCapabilities);
                }
                catch (IOException e)
                {
                    // If any getInt throws IOException, neither the error nor the result callback
                    // is called; only the stack trace is printed.
                    e.printStackTrace();
                }
                break;
            case EVENT_REQ_SATELLITE_SEND_DATAGRAMS_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_SEND_DATAGRAMS_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;
                // The callback is at index 2 of [datagram, emergency flag, callback]. Only
                // ar.exception decides the status; the result is not read.
                IIntegerConsumer sendDatagramsCallback = (IIntegerConsumer)((List<Object>)req.argument).get(2);

                if (ar.exception != null)
                {
                    processErrorResponse(sendDatagramsCallback, RIL_ERROR_GENERIC_FAILURE);
                }
                else
                {
                    processErrorResponse(sendDatagramsCallback, RIL_SUCCESS);
                }
                break;
            case EVENT_REQ_SATELLITE_GET_MODEM_STATE_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_GET_MODEM_STATE_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;

                IIntegerConsumer modemErrorCallback = (IIntegerConsumer)((Pair) req.argument).first;
                IIntegerConsumer modemResultCallback = (IIntegerConsumer)((Pair) req.argument).second;
                if ((ar.exception != null) || (ar.result == null))
                {
                    processErrorResponse(modemErrorCallback, RIL_ERROR_GENERIC_FAILURE);
                    break;
                }
                // The state is decoded from the bytes as one int and passed on unchanged.
                int i = ByteUtil.primitiveArrayToInt((byte[])ar.result);
                Log.d(TAG, "result : " + i);
                // Integer.MAX_VALUE is treated as no state. For example, a decoded 3 reaches the
                // result callback as 3, while MAX_VALUE sends RIL_ERROR_GENERIC_FAILURE to the
                // error callback.
                if (i != Integer.MAX_VALUE)
                {
                    processResultResponse(modemResultCallback, i);
                }
                else
                {
                    processErrorResponse(modemErrorCallback, RIL_ERROR_GENERIC_FAILURE);
                }
                break;
            case EVENT_REQ_SATELLITE_ENABLE_CELLULAR_MODEM_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_ENABLE_CELLULAR_MODEM_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;
                // Only Pair.second is read here. Pair.first was the flag already sent in the
                // request case.
                IIntegerConsumer enableCellularModemResultCallback = (IIntegerConsumer)((Pair) req.argument).second;

                if (ar.exception != null)
                {
                    processErrorResponse(enableCellularModemResultCallback, RIL_ERROR_GENERIC_FAILURE);
                }
                else
                {
                    processErrorResponse(enableCellularModemResultCallback, RIL_SUCCESS);
                }
                break;
            case EVENT_REQ_SATELLITE_GET_COMMUNICATION_ALLOWED_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_GET_COMMUNICATION_ALLOWED_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;

                // These locals were declared in earlier cases of the same switch. Java scopes them
                // to the whole switch block, so here they are reassigned rather than redeclared.
                modemErrorCallback = (IIntegerConsumer)((Pair) req.argument).first;
                getEnabledResultCallback = (IBooleanConsumer)((Pair) req.argument).second;
                // Same rule as the enabled query: a failed or empty reply goes to the error
                // callback, and only an int of exactly 1 gives true.
                if ((ar.exception != null) || (ar.result == null))
                {
                    processErrorResponse(modemErrorCallback, RIL_ERROR_GENERIC_FAILURE);
                    break;
                }

                processResultResponse(getEnabledResultCallback,
                                      (ByteUtil.primitiveArrayToInt((byte[])ar.result) == 1));
                break;
            case EVENT_REQ_SATELLITE_GET_TIME_FOR_NEXT_SATEL_VISIBILITY_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_GET_TIME_FOR_NEXT_SATEL_VISIBILITY_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;

                IIntegerConsumer getTimeNextErrorCallback = (IIntegerConsumer)((Pair) req.argument).first;
                IIntegerConsumer getTimeNextResultCallback = (IIntegerConsumer)((Pair) req.argument).second;
                // The decoded int is handed on unchanged. Only an exception or a null result goes
                // to the error callback.
                if ((ar.exception != null) || (ar.result == null))
                {
                    processErrorResponse(getTimeNextErrorCallback, RIL_ERROR_GENERIC_FAILURE);
                    break;
                }
                processResultResponse(getTimeNextResultCallback,
                                      ByteUtil.primitiveArrayToInt((byte[])ar.result));
                break;
            case EVENT_REQ_SATELLITE_START_SENDING_POINTING_INFO_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_START_SENDING_POINTING_INFO_DONE");
                ar = (AsyncResult) msg.obj;
                // argument is the IIntegerConsumer itself, and that one callback receives both
                // failure and RIL_SUCCESS.
                IIntegerConsumer startSendingDoneCallback =  (IIntegerConsumer)((MainThreadRequest) ar.userObj).argument;
                if (ar.exception != null)
                {
                    processErrorResponse(startSendingDoneCallback, RIL_ERROR_GENERIC_FAILURE);
                }
                else
                {
                    processErrorResponse(startSendingDoneCallback, RIL_SUCCESS);
                }
                break;
            case EVENT_REQ_SATELLITE_STOP_SENDING_POINTING_INFO_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_STOP_SENDING_POINTING_INFO_DONE");
                ar = (AsyncResult) msg.obj;
                // Same handling as the start case: the status depends only on ar.exception.
                IIntegerConsumer stopSendingDoneCallback =  (IIntegerConsumer)((MainThreadRequest) ar.userObj).argument;
                if (ar.exception != null)
                {
                    processErrorResponse(stopSendingDoneCallback, RIL_ERROR_GENERIC_FAILURE);
                }
                else
                {
                    processErrorResponse(stopSendingDoneCallback, RIL_SUCCESS);
                }
                break;
            case EVENT_REQ_SATELLITE_POLL_PENDING_DATAGRAMS_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_POLL_PENDING_DATAGRAMS_DONE");
                ar = (AsyncResult) msg.obj;
                // always reported as success
                IIntegerConsumer pollPendingDoneCallback =  (IIntegerConsumer)((MainThreadRequest) ar.userObj).argument;
                processErrorResponse(pollPendingDoneCallback, RIL_SUCCESS);
                // Called after every poll reply with a null datagram and a count of 0, whatever
                // the modem answered.
                mOemSatelliteCommandsHelper.mCallback.onSatelliteDatagramReceived(null, 0);
                break;

            case CMD_REQ_SATELLITE_ENABLE_LISTENING_MODE:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_ENABLE_LISTENING_MODE");
                req = (MainThreadRequest) msg.obj;
                // List layout is [enable flag, Integer, IIntegerConsumer]. The reply case reads
                // the callback from index 2.
                Message rspListeningEnabled = obtainMessage(EVENT_REQ_SATELLITE_ENABLE_LISTENING_MODE_DONE, req);
                boolean isenable =(boolean)((List<Object>)req.argument).get(0);
                int seconds = (Integer)((List<Object>)req.argument).get(1);
                mOemSatelliteCommandsHelper.getSatelliteProxy().requestlisteningenabled(isenable, rspListeningEnabled);
                break;
    
            case EVENT_REQ_SATELLITE_ENABLE_LISTENING_MODE_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_ENABLE_LISTENING_MODE_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;
                // The status depends only on ar.exception; the result is not read.
                IIntegerConsumer resultCallbackListeningEvent = (IIntegerConsumer)((List<Object>)req.argument).get(2);
                if (ar.exception != null)
                {
                    processErrorResponse(resultCallbackListeningEvent, RIL_ERROR_GENERIC_FAILURE);

                }
                else
                {
                    processErrorResponse(resultCallbackListeningEvent, RIL_SUCCESS);
                }
                break;
    
            case CMD_REQ_SATELLITE_START_SENDING_NTN_SIGNAL_STRENGHTH:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_START_SENDING_NTN_SIGNAL_STRENGHTH");
                req = (MainThreadRequest) msg.obj;
                // For both NTN start and stop, argument is the IIntegerConsumer itself, and the
                // reply cases read it straight from argument.
                Message msgStartSendNTN = obtainMessage(EVENT_REQ_SATELLITE_START_SENDING_NTN_SIGNAL_STRENGHTH_DONE, req);
                mOemSatelliteCommandsHelper.getSatelliteProxy().startSendingNtnSignalStrength(msgStartSendNTN);
                break;
    
            case EVENT_REQ_SATELLITE_START_SENDING_NTN_SIGNAL_STRENGHTH_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_START_SENDING_NTN_SIGNAL_STRENGHTH_DONE");
                ar = (AsyncResult) msg.obj;
                IIntegerConsumer startErrorConsumer =  (IIntegerConsumer)((MainThreadRequest) ar.userObj).argument;
                if (ar.exception != null)
                {
                    processErrorResponse(startErrorConsumer, RIL_ERROR_GENERIC_FAILURE);

                }
                else
                {
                    processErrorResponse(startErrorConsumer, RIL_SUCCESS);
                }
                break;
    
            case CMD_REQ_SATELLITE_STOP_SENDING_NTN_SIGNAL_STRENGHTH:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_STOP_SENDING_NTN_SIGNAL_STRENGHTH");
                req = (MainThreadRequest) msg.obj;
                Message msgStopSendNTN = obtainMessage(EVENT_REQ_SATELLITE_STOP_SENDING_NTN_SIGNAL_STRENGHTH_DONE, req);
                mOemSatelliteCommandsHelper.getSatelliteProxy().stopSendingNtnSignalStrength(msgStopSendNTN);
                break;
    
            case EVENT_REQ_SATELLITE_STOP_SENDING_NTN_SIGNAL_STRENGHTH_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_STOP_SENDING_NTN_SIGNAL_STRENGHTH_DONE");
                ar = (AsyncResult) msg.obj;
                IIntegerConsumer stopErrorConsumer =  (IIntegerConsumer)((MainThreadRequest) ar.userObj).argument;
                if (ar.exception != null)
                {
                    processErrorResponse(stopErrorConsumer, RIL_ERROR_GENERIC_FAILURE);
    
                }
                else
                {
                    processErrorResponse(stopErrorConsumer, RIL_SUCCESS);
                }
                break;

            case CMD_REQ_SATELLITE_GET_NTN_SIGNAL_STRENGHTH:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_GET_NTN_SIGNAL_STRENGHTH");
                req = (MainThreadRequest) msg.obj;
                // argument Pair holds an error IIntegerConsumer and an INtnSignalStrengthConsumer
                // for the level.
                Message msgNtn = obtainMessage(EVENT_REQ_SATELLITE_GET_NTN_SIGNAL_STRENGHTH_DONE, req);
                mOemSatelliteCommandsHelper.getSatelliteProxy().requestSignalStrength(msgNtn);
                break;
            case EVENT_REQ_SATELLITE_GET_NTN_SIGNAL_STRENGHTH_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_GET_NTN_SIGNAL_STRENGHTH_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;
    
                IIntegerConsumer ntnErrorCallback = (IIntegerConsumer)((Pair) req.argument).first;
                INtnSignalStrengthConsumer ntnResultCallback = (INtnSignalStrengthConsumer)((Pair) req.argument).second;
                if ((ar.exception != null) || (ar.result == null) )
                {
                    processErrorResponse(ntnErrorCallback, RIL_ERROR_GENERIC_FAILURE);
                    break;
                }

                // Only signalStrengthLevel is set, from the reply decoded as one int. The other
                // fields keep the values a new NtnSignalStrength starts with.
                NtnSignalStrength ntnsignalStrength = new NtnSignalStrength();
                ntnsignalStrength.signalStrengthLevel = ByteUtil.primitiveArrayToInt((byte[])ar.result);
                processResultResponse(ntnResultCallback, ntnsignalStrength);
    
                break;

            case CMD_REQ_SATELLITE_SHUT_DOWN:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_SHUT_DOWN");
                req = (MainThreadRequest) msg.obj;
                // List layout is [phone id, IBooleanConsumer]. The request goes to the proxy for
                // that phone id.
                Message rspShutDown = obtainMessage(EVENT_REQ_SATELLITE_SHUT_DOWN_DONE, req);
                int shutDownPhoneId = (int)((List<Object>)req.argument).get(0);
                Log.d(TAG, "shoutdown phone id : " + shutDownPhoneId);
                // The count rises once per request and each reply lowers it once. It returns to 0
                // only when every shutdown sent since the last initShutDownCount has answered.
                mShutDownReqCnt ++;
                mOemSatelliteCommandsHelper.getSatelliteProxy(shutDownPhoneId).requestShutDown(rspShutDown);
                break;

            case EVENT_REQ_SATELLITE_SHUT_DOWN_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_SHUT_DOWN_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;
                // The phone id is read only for the log; the callback is at index 1.
                int shutDownDonePhoneId = (int)((List<Object>)req.argument).get(0);
                Log.d(TAG, "shoutdown phone id : " + shutDownDonePhoneId);
                IBooleanConsumer resultShutDownCallback = (IBooleanConsumer)((List<Object>)req.argument).get(1);
                // A failed reply still lowers the count and reports false to its own callback at
                // once. A successful reply's callback waits in mShutDownDoneCallbacks until the
                // reply that brings the count to 0, failed or not; then each waiting callback is
                // told true, once per successful shutdown.
                mShutDownReqCnt --;
                // Example: two requests raise the count to 2. A success from phone 0 drops it to 1
                // and queues its callback. A failure from phone 1 drops it to 0 and tells its own
                // callback false. The queued callback is then told true after the 1.5 s wait.
                if (ar.exception != null)
                {
                    processErrorResponse(resultShutDownCallback, false);
                }
                else
                {
                    mShutDownDoneCallbacks.add(resultShutDownCallback);
                }
                // report success only once all pending shutdown requests are done
                if (mShutDownReqCnt == 0 && !mShutDownDoneCallbacks.isEmpty()) {
                    // If every reply in the batch failed, the list is empty, so neither the wait
                    // nor any true report happens.
                    Log.d(TAG, "shutdown done successfully, wait for 1.5 sec");
                    // The 1500 ms sleep holds this handler's thread before the true reports go
                    // out.
                    try { Thread.sleep(1500); } catch (InterruptedException e) { e.printStackTrace(); }
                    for (IBooleanConsumer doneCallback : mShutDownDoneCallbacks) {
                        processErrorResponse(doneCallback, true);
                    }
                    // Clearing after the loop keeps a callback from being told true a second time
                    // when a later batch completes.
                    mShutDownDoneCallbacks.clear();
                }
                break;

            case CMD_REQ_SATELLITE_ONE_SHOT_MODEM_METRIC:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_ONE_SHOT_MODEM_METRIC");
                req = (MainThreadRequest) msg.obj;
                Message rspOneShotModemMetric = obtainMessage(EVENT_REQ_SATELLITE_ONE_SHOT_MODEM_METRIC_DONE, req);
                // List layout is [Boolean IMS flag, Integer modem type, SatelliteBytesConsumer].
                // Both leading values go to the proxy unchanged.
                Boolean isThroughIms = (Boolean) ((List<Object>)req.argument).get(0);
                Integer satelliteModemType = (Integer) ((List<Object>)req.argument).get(1);
                mOemSatelliteCommandsHelper.getSatelliteProxy().requestOneShotModemMetric(isThroughIms, satelliteModemType, rspOneShotModemMetric);
                break;
 
            case EVENT_REQ_SATELLITE_ONE_SHOT_MODEM_METRIC_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_ONE_SHOT_MODEM_METRIC_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;
                SatelliteBytesConsumer oneShotModemResultCallback = (SatelliteBytesConsumer)((List<Object>)req.argument).get(2);

                // The raw reply bytes are passed on undecoded. On an exception or a null result
                // the callback is not called at all.
                if (ar.exception == null && ar.result != null)
                {
                    processErrorResponse(oneShotModemResultCallback, (byte[]) ar.result);
                }
                break;

            case CMD_REQ_SATELLITE_UPDATE_PHONEID:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_UPDATE_PHONEID");
                req = (MainThreadRequest) msg.obj;
                // Handled here without any modem call. Index 1 is the phone id and index 2 the
                // callback; index 0 is not read.
                Integer phoneID = (Integer) (((List<Object>)req.argument).get(1));
                IBooleanConsumer callbackSelectBindedSatelliteSubscription = (IBooleanConsumer)((List<Object>)req.argument).get(2);
                mOemSatelliteCommandsHelper.updatePhoneId(phoneID);
                // true is reported as soon as updatePhoneId returns; its effect is not checked.
                processErrorResponse(callbackSelectBindedSatelliteSubscription, true);
                break;

            case CMD_REQ_SATELLITE_UPDATE_NIDD_APN:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_UPDATE_NIDD_APN");
                req = (MainThreadRequest) msg.obj;
                Message message = obtainMessage(EVENT_REQ_SATELLITE_UPDATE_NIDD_APN_DONE, req);
                // Pair.first is the new APN string. Pair.second is the IBooleanConsumer told true
                // or false in the reply case.
                String newNiddApn = (String) ((Pair<Object, Object>) req.argument).first;
                mOemSatelliteCommandsHelper.getSatelliteProxy().updateSatelliteNiddApn(newNiddApn, message);
                break;

            case EVENT_REQ_SATELLITE_UPDATE_NIDD_APN_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_UPDATE_NIDD_APN_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;
                IBooleanConsumer callbackDone = (IBooleanConsumer)((Pair) req.argument).second;
                if (ar.exception != null) {
                    processErrorResponse(callbackDone, false);
                } else {
                    processErrorResponse(callbackDone, true);
                }
                break;

            case CMD_REQ_SATELLITE_REQUEST_IS_RIL_CONNECTED:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_REQUEST_IS_RIL_CONNECTED");
                req = (MainThreadRequest) msg.obj;
                Message msgIsConnected = obtainMessage(EVENT_REQ_SATELLITE_REQUEST_IS_RIL_CONNECTED_DONE, req);
                mOemSatelliteCommandsHelper.getSatelliteProxy().requestIsRilConnected(msgIsConnected);
                break;

            case EVENT_REQ_SATELLITE_REQUEST_IS_RIL_CONNECTED_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_REQUEST_IS_RIL_CONNECTED_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;
                // argument is the IBooleanConsumer itself. It is called only when the reply has no
                // exception and a non-null result, with true for exactly 1; otherwise nothing is
                // reported.
                IBooleanConsumer resultCallbackForIsConntected = (IBooleanConsumer) req.argument;

                if (ar.exception == null && ar.result != null) {
                    processResultResponse(resultCallbackForIsConntected,
                            (ByteUtil.primitiveArrayToInt((byte[]) ar.result) == 1));
                }
                break;

            case CMD_REQ_SATELLITE_SET_SATELLITE_PLMN:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_SET_SATELLITE_PLMN");
                req = (MainThreadRequest) msg.obj;
                Message msgSetSatPlmn = obtainMessage(EVENT_REQ_SATELLITE_SET_SATELLITE_PLMN_DONE, req);
                // List layout is [phone id, carrier PLMN list, all-satellite PLMN list,
                // IIntegerConsumer]. The proxy is chosen by the phone id.
                int plmnPhoneId = (int)((List<Object>)req.argument).get(0);
                List<String> carrierPlmnList = (List<String>)((List<Object>)req.argument).get(1);
                List<String> allSatellitePlmnList = (List<String>)((List<Object>)req.argument).get(2);
                mOemSatelliteCommandsHelper.getSatelliteProxy(plmnPhoneId).setSatellitePlmn(carrierPlmnList, allSatellitePlmnList, msgSetSatPlmn);
                break;

            case EVENT_REQ_SATELLITE_SET_SATELLITE_PLMN_DONE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_SET_SATELLITE_PLMN_DONE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;
                // Index 3 is the fourth entry of the request list. The PLMN lists are not read
                // again in the reply.
                IIntegerConsumer resultCallbackSetPlmn = (IIntegerConsumer)((List<Object>)req.argument).get(3);
                if (ar.exception != null) {
                    processErrorResponse(resultCallbackSetPlmn, RIL_ERROR_GENERIC_FAILURE);
                } else {
                    processErrorResponse(resultCallbackSetPlmn, RIL_SUCCESS);
                }
                break;

            case CMD_REQ_SATELLITE_SET_SAT_MODE:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_SET_SAT_MODE");
                req = (MainThreadRequest) msg.obj;

                Message msgSetSatEnable = obtainMessage(EVENT_REQ_SATELLITE_SET_SATELLITE_MODE, req);
                // List layout is [phone id, carrier flag, IIntegerConsumer]. The proxy is chosen
                // by the phone id.
                int setModePhoneId = (int)((List<Object>)req.argument).get(0);
                boolean carrierEnabled = (boolean)((List<Object>)req.argument).get(1);
                mOemSatelliteCommandsHelper.getSatelliteProxy(setModePhoneId).setSatelliteEnabledForCarrier(carrierEnabled, msgSetSatEnable);
                break;

            case EVENT_REQ_SATELLITE_SET_SATELLITE_MODE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_SET_SATELLITE_MODE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;
                IIntegerConsumer resultCallbackSetEnable = (IIntegerConsumer)((List<Object>)req.argument).get(2);
                if (ar.exception != null) {
                    processErrorResponse(resultCallbackSetEnable, RIL_ERROR_GENERIC_FAILURE);
                } else {
                    // The IIntegerConsumer overloads of processResultResponse and
                    // processErrorResponse differ only in log text. RIL_SUCCESS reaches the
                    // callback here just as in the other set cases.
                    processResultResponse(resultCallbackSetEnable, RIL_SUCCESS);
                }
                break;

            case CMD_REQ_SATELLITE_GET_SAT_MODE:
                Log.d(TAG, "--> CMD_REQ_SATELLITE_GET_SAT_MODE");
                req = (MainThreadRequest) msg.obj;

                Message msgSetSatGetEnabled = obtainMessage(EVENT_REQ_SATELLITE_GET_SATELLITE_MODE, req);
                // List layout is [phone id, error IIntegerConsumer, result IBooleanConsumer]. The
                // request case reads only the phone id.
                int getModePhoneId = (int)((List<Object>)req.argument).get(0);
                mOemSatelliteCommandsHelper.getSatelliteProxy(getModePhoneId).requestIsSatelliteEnabledForCarrier(msgSetSatGetEnabled);
                break;

            case EVENT_REQ_SATELLITE_GET_SATELLITE_MODE:
                Log.d(TAG, "<-- EVENT_REQ_SATELLITE_GET_SATELLITE_MODE");
                ar = (AsyncResult) msg.obj;
                req = (MainThreadRequest) ar.userObj;
                IIntegerConsumer errorCallbackGetEnabled = (IIntegerConsumer)((List<Object>)req.argument).get(1);
                IBooleanConsumer resultCallbackGetEnabled = (IBooleanConsumer)((List<Object>)req.argument).get(2);
                if ((ar.exception != null) || (ar.result == null) )
                {
                    processErrorResponse(errorCallbackGetEnabled, RIL_ERROR_GENERIC_FAILURE);
                    break;
                }

                // Same decoding as the enabled query: exactly 1 gives true.
                processResultResponse(resultCallbackGetEnabled,
                                      (ByteUtil.primitiveArrayToInt((byte[])ar.result) == 1));
                break;
            // Any what without a case is dropped without a reply.
            default:
                break;
        }
    }

    /**
     * Delivers an int to an IIntegerConsumer. A null callback is skipped. A RemoteException from
     * the binder call is logged and swallowed, so a gone caller never makes handleMessage fail.
     */
    private void processResultResponse(IIntegerConsumer callback, int status) {
        if (callback == null) {
            return;
        }

        try {
            callback.accept(status);
        } catch (RemoteException e) {
            Log.w(TAG, "result_callback not available.");
        }
    }

    /**
     * Boolean variant of the same null check and RemoteException handling.
     */
    private void processResultResponse(IBooleanConsumer callback, boolean status) {
        if (callback == null) {
            return;
        }

        try {
            callback.accept(status);
        } catch (RemoteException e) {
            Log.w(TAG, "result_callback not available.");
        }
    }

    /**
     * Passes the capabilities object built in the capabilities reply case, with the same null and
     * RemoteException handling.
     */
    private void processResultResponse(ISatelliteCapabilitiesConsumer callback, SatelliteCapabilities capabilities) {
        if (callback == null) {
            return;
        }

        try {
            callback.accept(capabilities);
        } catch (RemoteException e) {
            Log.w(TAG, "result_callback not available.");
        }
    }

    /**
     * Passes the signal strength built in the NTN reply case, with the same null and
     * RemoteException handling.
     */
    private void processResultResponse(INtnSignalStrengthConsumer callback, NtnSignalStrength ntnSignalStrength) {
        if (callback == null) {
            return;
        }

        try {
            callback.accept(ntnSignalStrength);
        } catch (RemoteException e) {
            Log.w(TAG, "result_callback not available.");
        }
    }

    /**
     * Identical to the IIntegerConsumer processResultResponse apart from the log text. Callers use
     * it for both failure codes and RIL_SUCCESS.
     */
    private void processErrorResponse(IIntegerConsumer callback, int errorCode) {
        if (callback == null) {
            return;
        }

        try {
            callback.accept(errorCode);
        } catch (RemoteException e) {
            Log.w(TAG, "error_callback not available.");
        }
    }

    /**
     * Carries boolean outcomes both ways, true for success and false for failure, despite its
     * name. The shutdown, config and APN replies all report through it.
     */
    private void processErrorResponse(IBooleanConsumer callback, boolean result) {
        if (callback == null) {
            return;
        }

        try {
            callback.accept(result);
        } catch (RemoteException e) {
            Log.w(TAG, "error_callback not available.");
        }
    }

    /**
     * This accept is called outside any try block, so no RemoteException handling applies. A null
     * callback is still skipped, and any unchecked exception from accept leaves handleMessage.
     */
    private void processErrorResponse(SatelliteBytesConsumer callback, byte[] resultData) {
        if (callback == null) {
            return;
        }

        callback.accept(resultData);
    }
}
