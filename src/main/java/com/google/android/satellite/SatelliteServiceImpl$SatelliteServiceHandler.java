/*
 * Runs each satellite request on the service's handler thread. The message code picks one provider
 * call, and msg.obj is cast back to the argument or holder object posted for that code. The
 * handler reads the service's current provider once per message. Code 2 installs a provider and
 * code 1 closes and clears it. Because one looper handles messages one at a time, requests queued
 * before code 2 or after code 1 find no provider. They are then dropped after logging, with none
 * of their callbacks invoked.
 */
package com.google.android.satellite;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.satellite.aidl.IBooleanConsumer;
import com.google.android.satellite.aidl.IIntegerConsumer;
import com.google.android.satellite.aidl.ISatelliteListener;

class SatelliteServiceImpl$SatelliteServiceHandler extends Handler {
  /**
   * Back reference used to read and replace the service's mSatelliteServiceProvider and to call
   * onCreateSatelliteServiceProvider.
   */
  final SatelliteServiceImpl service;

  /**
   * The service passes its own HandlerThread's looper here, so every handleMessage call runs on
   * that thread rather than on a binder thread.
   */
  SatelliteServiceImpl$SatelliteServiceHandler(SatelliteServiceImpl service, Looper looper) {
    super(looper);
    this.service = service;
  }

  @Override
  public void handleMessage(Message msg) {
    // Read once before the switch. Cases 1 and 3 to 31 act on this local, while case 2 writes the
    // field directly, so a new provider serves only later messages.
    SatelliteServiceImpl$SatelliteServiceProvider provider = service.mSatelliteServiceProvider;
    // Logged before dispatch, so even requests dropped for lack of a provider, or codes with no
    // case, leave a trace.
    Log.d(SatelliteServiceImpl.TAG, "handleMessage: " + msg.what);
    switch (msg.what) {
      case 2:
        {
          // A non-null result is stored as the current provider. A null result falls to break and
          // leaves the field as it was.
          SatelliteServiceImpl$SatelliteServiceProvider newProvider =
              service.onCreateSatelliteServiceProvider();
          if (newProvider != null) {
            service.mSatelliteServiceProvider = newProvider;
            return;
          }
          break;
        }
      // Closes and then clears the provider. With no provider this does nothing, so code 1
      // arriving both from removeSatelliteServiceProvider and from onUnbind is harmless.
      case 1:
        if (provider != null) {
          provider.close();
          service.mSatelliteServiceProvider = null;
          return;
        }
        break;
      case 3:
        // Every request case has this guard, and break leaves the method silently. For example,
        // code 10 queued before any code 2 never reaches startSendingSatellitePointingInfo, and
        // its consumer is never called.
        if (provider == null) break;
        provider.setSatelliteListener((ISatelliteListener) msg.obj);
        return;
      case 4:
        if (provider == null) break;
        // The holder exists because a Message carries one obj. Its fields are passed in the same
        // order the binder method received them.
        SatelliteUtils$SatelliteEnabledListening listeningRequest = (SatelliteUtils$SatelliteEnabledListening) msg.obj;
        provider.requestSatelliteListeningEnabled(
            listeningRequest.mEnable, listeningRequest.mTimeout, listeningRequest.mErrorCallback);
        return;
      case 5:
        if (provider == null) break;
        SatelliteUtils$SatelliteEnableCellularMode cellularModeRequest = (SatelliteUtils$SatelliteEnableCellularMode) msg.obj;
        provider.enableTerrestrialNetworkScanWhileSatelliteModeIsOn(
            cellularModeRequest.mEnable, cellularModeRequest.mErrorCallback);
        return;
      case 6:
        if (provider == null) break;
        SatelliteUtils$SatelliteEnabledRequest enabledRequest = (SatelliteUtils$SatelliteEnabledRequest) msg.obj;
        provider.requestSatelliteEnabled(enabledRequest.mRequestAttributes, enabledRequest.mErrorCallback);
        return;
      case 7:
        if (provider == null) break;
        SatelliteUtils$SatelliteIsEnabledRequest isEnabledRequest = (SatelliteUtils$SatelliteIsEnabledRequest) msg.obj;
        provider.requestIsSatelliteEnabled(isEnabledRequest.mResultCallback, isEnabledRequest.mCallback);
        return;
      case 8:
        if (provider == null) break;
        // Codes 8 and 15 share SatelliteIntBoolConsumer as their payload. Only msg.what decides
        // whether the supported check or the location check runs.
        SatelliteUtils$SatelliteIntBoolConsumer supportedRequest = (SatelliteUtils$SatelliteIntBoolConsumer) msg.obj;
        provider.requestIsSatelliteSupported(supportedRequest.mErrorCallback, supportedRequest.mCallback);
        return;
      case 9:
        if (provider == null) break;
        SatelliteUtils$SatelliteCapabilities capabilitiesRequest = (SatelliteUtils$SatelliteCapabilities) msg.obj;
        provider.requestSatelliteCapabilities(capabilitiesRequest.mErrorCallback, capabilitiesRequest.mCallback);
        return;
      case 10:
        if (provider == null) break;
        provider.startSendingSatellitePointingInfo((IIntegerConsumer) msg.obj);
        return;
      case 11:
        if (provider == null) break;
        provider.stopSendingSatellitePointingInfo((IIntegerConsumer) msg.obj);
        return;
      case 12:
        if (provider == null) break;
        provider.pollPendingSatelliteDatagrams((IIntegerConsumer) msg.obj);
        return;
      case 13:
        if (provider == null) break;
        SatelliteUtils$SatelliteSendDatagram datagramRequest = (SatelliteUtils$SatelliteSendDatagram) msg.obj;
        provider.sendSatelliteDatagram(
            datagramRequest.mDatagram, datagramRequest.mIsEmergency, datagramRequest.mErrorCallback);
        return;
      case 14:
        if (provider == null) break;
        // Codes 14 and 16 share SatelliteIntIntConsumer as their payload. In both, mErrorCallback
        // goes first and mCallback second.
        SatelliteUtils$SatelliteIntIntConsumer modemStateRequest = (SatelliteUtils$SatelliteIntIntConsumer) msg.obj;
        provider.requestSatelliteModemState(modemStateRequest.mErrorCallback, modemStateRequest.mCallback);
        return;
      case 15:
        if (provider == null) break;
        SatelliteUtils$SatelliteIntBoolConsumer communicationAllowedRequest = (SatelliteUtils$SatelliteIntBoolConsumer) msg.obj;
        provider.requestIsSatelliteCommunicationAllowedForCurrentLocation(
            communicationAllowedRequest.mErrorCallback, communicationAllowedRequest.mCallback);
        return;
      case 16:
        if (provider == null) break;
        SatelliteUtils$SatelliteIntIntConsumer visibilityRequest = (SatelliteUtils$SatelliteIntIntConsumer) msg.obj;
        provider.requestTimeForNextSatelliteVisibility(visibilityRequest.mErrorCallback, visibilityRequest.mCallback);
        return;
      case 17:
        if (provider == null) break;
        SatelliteUtils$SatelliteConfig configRequest = (SatelliteUtils$SatelliteConfig) msg.obj;
        // Passes all eleven config values positionally. mSarRule lands in the provider's sarPolicy
        // parameter, so the argument order must match the provider signature exactly.
        provider.updateCurrentSatelliteConfig(
            configRequest.mBand,
            configRequest.mEarfcnScanTimerMillis,
            configRequest.mEarfcnList,
            configRequest.mAntennaList,
            configRequest.mSatelliteId,
            configRequest.mLatitude,
            configRequest.mLongitude,
            configRequest.mAltitude,
            configRequest.mLocTimeMillis,
            configRequest.mSarRule,
            configRequest.mCallback);
        return;
      case 18:
        if (provider == null) break;
        SatelliteUtils$SatelliteRequestSignalStrength signalStrengthRequest = (SatelliteUtils$SatelliteRequestSignalStrength) msg.obj;
        provider.requestSignalStrength(signalStrengthRequest.mResultCallback, signalStrengthRequest.mCallback);
        return;
      case 19:
        if (provider == null) break;
        provider.startSendingNtnSignalStrength((IIntegerConsumer) msg.obj);
        return;
      case 20:
        if (provider == null) break;
        provider.stopSendingNtnSignalStrength((IIntegerConsumer) msg.obj);
        return;
      case 21:
        if (provider == null) break;
        provider.requestEfsSync((IBooleanConsumer) msg.obj);
        return;
      case 22:
        if (provider == null) break;
        // This request has no callback, so the provider is the only party that can act on the
        // transaction id.
        SatelliteUtils$SatelliteRequestOneShotModemMetric metricRequest = (SatelliteUtils$SatelliteRequestOneShotModemMetric) msg.obj;
        provider.requestOneShotModemMetric(
            metricRequest.reset, metricRequest.transactionId);
        return;
      case 23:
        if (provider == null) break;
        // Both PLMN lists are raw Lists, handed to the provider unchanged along with the slot.
        SatelliteUtils$SatelliteSetSatellitePlmn plmnRequest =
            (SatelliteUtils$SatelliteSetSatellitePlmn) msg.obj;
        provider.setSatellitePlmn(
            plmnRequest.mSlotId,
            plmnRequest.mCarrierPlmnList,
            plmnRequest.mAllSatellitePlmnList,
            plmnRequest.mResultCallback);
        return;
      case 24:
        if (provider == null) break;
        SatelliteUtils$SatelliteSetSatelliteEnabledForCarrier carrierEnabledRequest =
            (SatelliteUtils$SatelliteSetSatelliteEnabledForCarrier) msg.obj;
        provider.setSatelliteEnabledForCarrier(
            carrierEnabledRequest.mSimSlot, carrierEnabledRequest.mSatelliteEnabled, carrierEnabledRequest.mCallback);
        return;
      case 25:
        if (provider == null) break;
        SatelliteUtils$SatelliteIsSatelliteEnabledForCarrier isCarrierEnabledRequest =
            (SatelliteUtils$SatelliteIsSatelliteEnabledForCarrier) msg.obj;
        provider.requestIsSatelliteEnabledForCarrier(
            isCarrierEnabledRequest.mSimSlot, isCarrierEnabledRequest.mResultCallback, isCarrierEnabledRequest.mCallback);
        return;
      case 26:
        if (provider == null) break;
        // In the provider base class, abortSendingSatelliteDatagrams, updateSatelliteSubscription
        // and updateSystemSelectionChannels have empty bodies. Unless a subclass overrides them,
        // codes 26, 27 and 30 finish without calling their consumers.
        provider.abortSendingSatelliteDatagrams((IIntegerConsumer) msg.obj);
        return;
      case 27:
        if (provider == null) break;
        SatelliteUtils$SatelliteUpdateSatelliteSubscription subscriptionRequest =
            (SatelliteUtils$SatelliteUpdateSatelliteSubscription) msg.obj;
        provider.updateSatelliteSubscription(subscriptionRequest.mIccId, subscriptionRequest.mResultCallback);
        return;
      case 28:
        if (provider == null) break;
        SatelliteUtils$SatelliteUpdateSatellitePhoneId phoneIdRequest =
            (SatelliteUtils$SatelliteUpdateSatellitePhoneId) msg.obj;
        // Code 28 carries an IBooleanConsumer, unlike code 27, which uses an IIntegerConsumer for
        // the same iccId kind of request.
        provider.updateSatellitePhoneId(
            phoneIdRequest.mIccId, phoneIdRequest.mPhoneId, phoneIdRequest.mCallback);
        return;
      case 29:
        if (provider == null) break;
        SatelliteUtils$SatelliteUpdateSatelliteNiddApn niddApnRequest =
            (SatelliteUtils$SatelliteUpdateSatelliteNiddApn) msg.obj;
        provider.updateSatelliteNiddApn(niddApnRequest.mNiddApn, niddApnRequest.mCallback);
        return;
      case 30:
        if (provider == null) break;
        SatelliteUtils$SatelliteUpdateSystemSelectionChannels channelsRequest =
            (SatelliteUtils$SatelliteUpdateSystemSelectionChannels) msg.obj;
        provider.updateSystemSelectionChannels(
            channelsRequest.mSystemSelectionSpecifiers, channelsRequest.mResultCallback);
        return;
      case 31:
        if (provider == null) break;
        // Last handled code. Any other msg.what matches no case and is only logged.
        provider.requestIsRilConnected((IBooleanConsumer) msg.obj);
        return;
    }
  }
}
