package com.google.android.satellite;

import com.google.android.satellite.aidl.IBooleanConsumer;
import com.google.android.satellite.aidl.IIntegerConsumer;
import com.google.android.satellite.aidl.INtnSignalStrengthConsumer;
import com.google.android.satellite.aidl.ISatelliteCapabilitiesConsumer;
import com.google.android.satellite.aidl.ISatelliteListener;
import com.google.android.satellite.aidl.SatelliteDatagram;
import com.google.android.satellite.aidl.SatelliteModemEnableRequestAttributes;

import java.util.List;

/** Class to be inherited and implemented by OEMs to complete satellite services */
public abstract class SatelliteServiceImpl$SatelliteServiceProvider implements AutoCloseable {
  /**
   * Instances come from onCreateSatelliteServiceProvider. Every method below is called on the
   * service's handler thread, one call at a time, and only while this instance is the current
   * provider. close() is called there too, on a remove request or when the last client unbinds.
   * After close() the field is cleared, so no further request reaches this instance. Methods
   * return nothing: the binder call has already returned, and any result or error must be
   * delivered through the consumer arguments. A call that blocks delays every queued request
   * behind it, because all requests share one thread. An exception thrown here is not caught by
   * the handler and escapes on that looper thread. abortSendingSatelliteDatagrams,
   * updateSatelliteSubscription and updateSystemSelectionChannels have empty default bodies, so
   * unless they are overridden their callbacks are never invoked. requestOneShotModemMetric
   * receives no callback at all.
   */
  public SatelliteServiceImpl$SatelliteServiceProvider(SatelliteServiceImpl service) {}

  /** Close satellite service provider after removing app */
  @Override
  public abstract void close();

  /**
   * Callback from telephony to OEM implementation to set listener for satellite status change
   */
  public abstract void setSatelliteListener(ISatelliteListener listener);

  /** Callback from telephony to OEM implementation to enable satellite listening mode */
  public abstract void requestSatelliteListeningEnabled(
      boolean enable, int timeout, IIntegerConsumer errorCallback);

  /**
   * Callback from telephony to OEM implementation to enable terrestrial network scan while
   * satellite mode is on
   */
  public abstract void enableTerrestrialNetworkScanWhileSatelliteModeIsOn(
      boolean enable, IIntegerConsumer errorCallback);

  /** Callback from telephony to OEM implementation to enable satellite mode */
  public abstract void requestSatelliteEnabled(
      SatelliteModemEnableRequestAttributes requestAttributes,
      IIntegerConsumer errorCallback);

  /** Callback from telephony to OEM implementation to check if satellite is enabled */
  public abstract void requestIsSatelliteEnabled(
      IIntegerConsumer resultCallback, IBooleanConsumer callback);

  /** Callback from telephony to OEM implementation to check if satellite is supported */
  public abstract void requestIsSatelliteSupported(
      IIntegerConsumer errorCallback, IBooleanConsumer callback);

  /** Callback from telephony to OEM implementation to get satellite capabilities */
  public abstract void requestSatelliteCapabilities(
      IIntegerConsumer errorCallback, ISatelliteCapabilitiesConsumer callback);

  /** Callback from telephony to OEM implementation to start pointing to satellite */
  public abstract void startSendingSatellitePointingInfo(IIntegerConsumer errorCallback);

  /** Callback from telephony to OEM implementation to stop pointing to satellite */
  public abstract void stopSendingSatellitePointingInfo(IIntegerConsumer errorCallback);

  /** Callback from telephony to OEM implementation to pull message from satellite */
  public abstract void pollPendingSatelliteDatagrams(IIntegerConsumer errorCallback);

  /**
   * Callback from telephony to OEM implementation to send a datagram to satellite
   */
  public abstract void sendSatelliteDatagram(
      SatelliteDatagram datagram, boolean isEmergency, IIntegerConsumer errorCallback);

  /** Callback from telephony to OEM implementation to update satellite config */
  public abstract void updateCurrentSatelliteConfig(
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
      IBooleanConsumer callback);

  /** Callback from telephony to OEM implementation to request satellite modem state */
  public abstract void requestSatelliteModemState(
      IIntegerConsumer errorCallback, IIntegerConsumer callback);

  /**
   * Callback from telephony to OEM implementation to check if satellite modem is allowed to
   * communicate to satellite
   */
  public abstract void requestIsSatelliteCommunicationAllowedForCurrentLocation(
      IIntegerConsumer errorCallback, IBooleanConsumer callback);

  /** Callback from telephony to OEM implementation to request visibility of satellite */
  public abstract void requestTimeForNextSatelliteVisibility(
      IIntegerConsumer errorCallback, IIntegerConsumer callback);

  /** Callback from telephony to OEM implementation to request signal strength */
  public abstract void requestSignalStrength(
      IIntegerConsumer errorCallback, INtnSignalStrengthConsumer callback);

  /** Callback from telephony to OEM implementation to start signal strength */
  public abstract void startSendingNtnSignalStrength(IIntegerConsumer errorCallback);

  /** Callback from telephony to OEM implementation to stop signal strength */
  public abstract void stopSendingNtnSignalStrength(IIntegerConsumer errorCallback);

  /** Callback from telephony to OEM implementation to request EFS sync */
  public abstract void requestEfsSync(IBooleanConsumer callback);

  /** Callback from telephony to OEM implementation to request modem metric */
  public abstract void requestOneShotModemMetric(boolean reset, int transactionId);

  /**
   * Callback from telephony to OEM implementation to set satellite PLMN configuration for
   * carrier
   */
  public abstract void setSatellitePlmn(
      int simSlot,
      List carrierPlmnList,
      List allSatellitePlmnList,
      IIntegerConsumer resultCallback);

  /**
   * Callback from telephony to OEM implementation to enable satellite for carrier and allowed
   * carrier
   */
  public abstract void setSatelliteEnabledForCarrier(
      int simSlot, boolean enabled, IIntegerConsumer resultCallback);

  /** Callback from telephony to OEM implementation to check if satellite is enabled for carrier */
  public abstract void requestIsSatelliteEnabledForCarrier(
      int simSlot, IIntegerConsumer resultCallback, IBooleanConsumer callback);

  /** Callback from telephony to OEM implementation to discard messages in UE side queue */
  public void abortSendingSatelliteDatagrams(IIntegerConsumer errorCallback) {}

  /**
   * Callback from telephony to OEM implementation to update the satellite subscription
   */
  public void updateSatelliteSubscription(String iccId,
      IIntegerConsumer resultCallback) {}

  /**
   * Callback from telephony to OEM implementation to update system selection channels
   */
  public void updateSystemSelectionChannels(List systemSelectionSpecifiers,
      IIntegerConsumer resultCallback) {}

  /** Callback from telephony to OEM implementation to update the phone ID of a subscription */
  public abstract void updateSatellitePhoneId(
      String iccId, int phoneId, IBooleanConsumer callback);

  /** Callback from telephony to OEM implementation to set non IP apn name */
  public abstract void updateSatelliteNiddApn(
      String nonIpApn, IBooleanConsumer callback);

  /** Callback from telephony to OEM to check all modems are attached to satellite RIL */
  public abstract void requestIsRilConnected(IBooleanConsumer callback);
}
