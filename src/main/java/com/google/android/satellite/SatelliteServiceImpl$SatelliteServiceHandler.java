package com.google.android.satellite;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.satellite.aidl.IBooleanConsumer;
import com.google.android.satellite.aidl.IIntegerConsumer;
import com.google.android.satellite.aidl.ISatelliteListener;

/**
 * Runs every provider call on the service's HandlerThread, one message at a time, in the order the
 * binder stub posted them. Each case must expect the same obj type the stub posts for that code.
 */
class SatelliteServiceImpl$SatelliteServiceHandler extends Handler {
  final SatelliteServiceImpl service;

  SatelliteServiceImpl$SatelliteServiceHandler(SatelliteServiceImpl service, Looper looper) {
    super(looper);
    this.service = service;
  }

  @Override
  public void handleMessage(Message msg) {
    // The provider is read once, before the switch. Each message therefore sees a single value,
    // even though cases 1 and 2 change the field.
    SatelliteServiceImpl$SatelliteServiceProvider provider = service.mSatelliteServiceProvider;
    Log.d(SatelliteServiceImpl.TAG, "handleMessage: " + msg.what);
    // A code with no case falls out of the switch and is ignored.
    switch (msg.what) {
      // A null result from onCreateSatelliteServiceProvider leaves the field unchanged. A non-null
      // result replaces the current provider.
      case 2:
        {
          SatelliteServiceImpl$SatelliteServiceProvider provider1 =
              service.onCreateSatelliteServiceProvider();
          if (provider1 != null) {
            service.mSatelliteServiceProvider = provider1;
            return;
          }
          break;
        }
      // close() runs before the field is cleared, so the provider is still reachable while it
      // shuts down. With no provider, nothing happens.
      case 1:
        if (provider != null) {
          provider.close();
          service.mSatelliteServiceProvider = null;
          return;
        }
        break;
      // Every request below needs a provider. Without one, the message is dropped and the
      // callbacks it carries are never invoked, so the caller gets no reply.
      case 3:
        if (provider == null) break;
        provider.setSatelliteListener((ISatelliteListener) msg.obj);
        return;
      case 4:
        if (provider == null) break;
        // A holder type that differs from the one posted for this code throws ClassCastException
        // on the handler thread.
        SatelliteUtils$SatelliteEnabledListening params = (SatelliteUtils$SatelliteEnabledListening) msg.obj;
        provider.requestSatelliteListeningEnabled(
            params.mEnable, params.mTimeout, params.mErrorCallback);
        return;
      case 5:
        if (provider == null) break;
        SatelliteUtils$SatelliteEnableCellularMode params1 = (SatelliteUtils$SatelliteEnableCellularMode) msg.obj;
        provider.enableTerrestrialNetworkScanWhileSatelliteModeIsOn(
            params1.mEnable, params1.mErrorCallback);
        return;
      case 6:
        if (provider == null) break;
        SatelliteUtils$SatelliteEnabledRequest params2 = (SatelliteUtils$SatelliteEnabledRequest) msg.obj;
        provider.requestSatelliteEnabled(params2.mRequestAttributes, params2.mErrorCallback);
        return;
      case 7:
        if (provider == null) break;
        SatelliteUtils$SatelliteIsEnabledRequest params3 = (SatelliteUtils$SatelliteIsEnabledRequest) msg.obj;
        provider.requestIsSatelliteEnabled(params3.mResultCallback, params3.mCallback);
        return;
      case 8:
        if (provider == null) break;
        SatelliteUtils$SatelliteIntBoolConsumer params4 = (SatelliteUtils$SatelliteIntBoolConsumer) msg.obj;
        provider.requestIsSatelliteSupported(params4.mErrorCallback, params4.mCallback);
        return;
      case 9:
        if (provider == null) break;
        SatelliteUtils$SatelliteCapabilities params5 = (SatelliteUtils$SatelliteCapabilities) msg.obj;
        provider.requestSatelliteCapabilities(params5.mErrorCallback, params5.mCallback);
        return;
      case 10:
        if (provider == null) break;
        IIntegerConsumer errorCallback = (IIntegerConsumer) msg.obj;
        provider.startSendingSatellitePointingInfo(errorCallback);
        return;
      case 11:
        if (provider == null) break;
        IIntegerConsumer errorCallback1 = (IIntegerConsumer) msg.obj;
        provider.stopSendingSatellitePointingInfo(errorCallback1);
        return;
      case 12:
        if (provider == null) break;
        IIntegerConsumer errorCallback2 = (IIntegerConsumer) msg.obj;
        provider.pollPendingSatelliteDatagrams(errorCallback2);
        return;
      case 13:
        if (provider == null) break;
        SatelliteUtils$SatelliteSendDatagram params6 = (SatelliteUtils$SatelliteSendDatagram) msg.obj;
        provider.sendSatelliteDatagram(
            params6.mDatagram, params6.mIsEmergency, params6.mErrorCallback);
        return;
      case 14:
        if (provider == null) break;
        SatelliteUtils$SatelliteIntIntConsumer params7 = (SatelliteUtils$SatelliteIntIntConsumer) msg.obj;
        provider.requestSatelliteModemState(params7.mErrorCallback, params7.mCallback);
        return;
      case 15:
        if (provider == null) break;
        SatelliteUtils$SatelliteIntBoolConsumer params8 = (SatelliteUtils$SatelliteIntBoolConsumer) msg.obj;
        provider.requestIsSatelliteCommunicationAllowedForCurrentLocation(
            params8.mErrorCallback, params8.mCallback);
        return;
      case 16:
        if (provider == null) break;
        SatelliteUtils$SatelliteIntIntConsumer params9 = (SatelliteUtils$SatelliteIntIntConsumer) msg.obj;
        provider.requestTimeForNextSatelliteVisibility(params9.mErrorCallback, params9.mCallback);
        return;
      case 17:
        if (provider == null) break;
        // The field mSarRule holds the value the stub received as sarPolicy.
        SatelliteUtils$SatelliteConfig params10 = (SatelliteUtils$SatelliteConfig) msg.obj;
        provider.updateCurrentSatelliteConfig(
            params10.mBand,
            params10.mEarfcnScanTimerMillis,
            params10.mEarfcnList,
            params10.mAntennaList,
            params10.mSatelliteId,
            params10.mLatitude,
            params10.mLongitude,
            params10.mAltitude,
            params10.mLocTimeMillis,
            params10.mSarRule,
            params10.mCallback);
        return;
      case 18:
        if (provider == null) break;
        SatelliteUtils$SatelliteRequestSignalStrength params11 = (SatelliteUtils$SatelliteRequestSignalStrength) msg.obj;
        provider.requestSignalStrength(params11.mResultCallback, params11.mCallback);
        return;
      case 19:
        if (provider == null) break;
        IIntegerConsumer errorCallback3 = (IIntegerConsumer) msg.obj;
        provider.startSendingNtnSignalStrength(errorCallback3);
        return;
      case 20:
        if (provider == null) break;
        IIntegerConsumer errorCallback4 = (IIntegerConsumer) msg.obj;
        provider.stopSendingNtnSignalStrength(errorCallback4);
        return;
      case 21:
        if (provider == null) break;
        IBooleanConsumer callback = (IBooleanConsumer) msg.obj;
        provider.requestEfsSync(callback);
        return;
      case 22:
        if (provider == null) break;
        SatelliteUtils$SatelliteRequestOneShotModemMetric params12 = (SatelliteUtils$SatelliteRequestOneShotModemMetric) msg.obj;
        provider.requestOneShotModemMetric(
            params12.reset, params12.transactionId);
        return;
      case 23:
        if (provider == null) break;
        SatelliteUtils$SatelliteSetSatellitePlmn params13 =
            (SatelliteUtils$SatelliteSetSatellitePlmn) msg.obj;
        provider.setSatellitePlmn(
            params13.mSlotId,
            params13.mCarrierPlmnList,
            params13.mAllSatellitePlmnList,
            params13.mResultCallback);
        return;
      case 24:
        if (provider == null) break;
        SatelliteUtils$SatelliteSetSatelliteEnabledForCarrier params14 =
            (SatelliteUtils$SatelliteSetSatelliteEnabledForCarrier) msg.obj;
        provider.setSatelliteEnabledForCarrier(
            params14.mSimSlot, params14.mSatelliteEnabled, params14.mCallback);
        return;
      case 25:
        if (provider == null) break;
        SatelliteUtils$SatelliteIsSatelliteEnabledForCarrier params15 =
            (SatelliteUtils$SatelliteIsSatelliteEnabledForCarrier) msg.obj;
        provider.requestIsSatelliteEnabledForCarrier(
            params15.mSimSlot, params15.mResultCallback, params15.mCallback);
        return;
      case 26:
        if (provider == null) break;
        IIntegerConsumer errorCallback5 = (IIntegerConsumer) msg.obj;
        provider.abortSendingSatelliteDatagrams(errorCallback5);
        return;
      case 27:
        if (provider == null) break;
        SatelliteUtils$SatelliteUpdateSatelliteSubscription params16 =
            (SatelliteUtils$SatelliteUpdateSatelliteSubscription) msg.obj;
        provider.updateSatelliteSubscription(params16.mIccId, params16.mResultCallback);
        return;
      case 28:
        if (provider == null) break;
        SatelliteUtils$SatelliteUpdateSatellitePhoneId params17 =
            (SatelliteUtils$SatelliteUpdateSatellitePhoneId) msg.obj;
        provider.updateSatellitePhoneId(
            params17.mIccId, params17.mPhoneId, params17.mCallback);
        return;
      case 29:
        if (provider == null) break;
        SatelliteUtils$SatelliteUpdateSatelliteNiddApn params18 =
            (SatelliteUtils$SatelliteUpdateSatelliteNiddApn) msg.obj;
        provider.updateSatelliteNiddApn(params18.mNiddApn, params18.mCallback);
        return;
      case 30:
        if (provider == null) break;
        SatelliteUtils$SatelliteUpdateSystemSelectionChannels params19 =
            (SatelliteUtils$SatelliteUpdateSystemSelectionChannels) msg.obj;
        provider.updateSystemSelectionChannels(
            params19.mSystemSelectionSpecifiers, params19.mResultCallback);
        return;
      case 31:
        if (provider == null) break;
        IBooleanConsumer callback1 = (IBooleanConsumer) msg.obj;
        provider.requestIsRilConnected(callback1);
        return;
    }
  }
}
