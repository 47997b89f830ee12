/*
 * Stand-in for the satellite AIDL binder stub of the framework's satellite service, which is not
 * published: a local Binder with the calls SatelliteServiceImpl implements. No parcel marshalling;
 * a caller in the same process calls the methods directly.
 */
package com.google.android.satellite.aidl;

import android.os.Binder;
import android.os.RemoteException;

import java.util.List;

/**
 * Unlike a generated AIDL stub, this one attaches no interface descriptor and does not override
 * onTransact, so queryLocalInterface gives null and a call through transact gets only Binder's
 * default handling; it also has no static asInterface to wrap a binder from another process.
 */
public abstract class ISatellite$Stub extends Binder {
    public abstract void createSatelliteServiceProvider() throws RemoteException;
    public abstract void removeSatelliteServiceProvider() throws RemoteException;
    public abstract void setSatelliteListener(ISatelliteListener listener) throws RemoteException;
    public abstract void requestSatelliteListeningEnabled(boolean enable, int timeout,
            IIntegerConsumer errorCallback) throws RemoteException;
    public abstract void enableTerrestrialNetworkScanWhileSatelliteModeIsOn(boolean enable,
            IIntegerConsumer errorCallback) throws RemoteException;
    public abstract void requestSatelliteEnabled(SatelliteModemEnableRequestAttributes requestAttributes,
            IIntegerConsumer errorCallback) throws RemoteException;
    public abstract void requestIsSatelliteEnabled(IIntegerConsumer resultCallback,
            IBooleanConsumer callback) throws RemoteException;
    public abstract void requestIsSatelliteSupported(IIntegerConsumer errorCallback,
            IBooleanConsumer callback) throws RemoteException;
    public abstract void requestSatelliteCapabilities(IIntegerConsumer errorCallback,
            ISatelliteCapabilitiesConsumer callback) throws RemoteException;
    public abstract void startSendingSatellitePointingInfo(IIntegerConsumer errorCallback) throws RemoteException;
    public abstract void stopSendingSatellitePointingInfo(IIntegerConsumer errorCallback) throws RemoteException;
    public abstract void pollPendingSatelliteDatagrams(IIntegerConsumer errorCallback) throws RemoteException;
    public abstract void sendSatelliteDatagram(SatelliteDatagram datagram, boolean isEmergency,
            IIntegerConsumer errorCallback) throws RemoteException;
    public abstract void updateCurrentSatelliteConfig(int band, int earfcnScanTimerMillis,
            int[] earfcnList, int[] antennaList, String satelliteId, double latitude,
            double longitude, double altitude, long locTimeMillis, int sarPolicy,
            IBooleanConsumer callback) throws RemoteException;
    public abstract void requestSatelliteModemState(IIntegerConsumer errorCallback,
            IIntegerConsumer callback) throws RemoteException;
    public abstract void requestIsSatelliteCommunicationAllowedForCurrentLocation(
            IIntegerConsumer errorCallback, IBooleanConsumer callback) throws RemoteException;
    public abstract void requestTimeForNextSatelliteVisibility(IIntegerConsumer errorCallback,
            IIntegerConsumer callback) throws RemoteException;
    public abstract void requestSignalStrength(IIntegerConsumer resultCallback,
            INtnSignalStrengthConsumer callback) throws RemoteException;
    public abstract void startSendingNtnSignalStrength(IIntegerConsumer errorCallback) throws RemoteException;
    public abstract void stopSendingNtnSignalStrength(IIntegerConsumer errorCallback) throws RemoteException;
    public abstract void requestEfsSync(IBooleanConsumer callback) throws RemoteException;
    public abstract void requestOneShotModemMetric(boolean reset, int transactionId) throws RemoteException;
    public abstract void setSatellitePlmn(int simSlot, List carrierPlmnList, List allSatellitePlmnList,
            IIntegerConsumer resultCallback) throws RemoteException;
    public abstract void setSatelliteEnabledForCarrier(int simSlot, boolean enabled,
            IIntegerConsumer resultCallback) throws RemoteException;
    public abstract void requestIsSatelliteEnabledForCarrier(int simSlot, IIntegerConsumer resultCallback,
            IBooleanConsumer callback) throws RemoteException;
    public abstract void abortSendingSatelliteDatagrams(IIntegerConsumer errorCallback) throws RemoteException;
    public abstract void updateSatelliteSubscription(String iccId, IIntegerConsumer resultCallback) throws RemoteException;
    public abstract void updateSystemSelectionChannels(List systemSelectionSpecifiers,
            IIntegerConsumer resultCallback) throws RemoteException;
    public abstract void updateSatellitePhoneId(String iccId, int phoneId, IBooleanConsumer callback) throws RemoteException;
    public abstract void updateSatelliteNiddApn(String nonIpApn, IBooleanConsumer callback) throws RemoteException;
    public abstract void requestIsRilConnected(IBooleanConsumer callback) throws RemoteException;
}
