/*
 * Stand-in for the satellite AIDL type ISatelliteListener of the framework's satellite service, which is not
 * published: the members this project calls.
 */
package com.google.android.satellite.aidl;

import android.os.RemoteException;

public interface ISatelliteListener {
    void onRilConnectionChanged(boolean connected) throws RemoteException;
    void onSatelliteDatagramReceived(SatelliteDatagram datagram, int pendingCount) throws RemoteException;
    void onPendingDatagrams() throws RemoteException;
    void onSatellitePositionChanged(PointingInfo pointingInfo) throws RemoteException;
    void onSatelliteModemStateChanged(int state) throws RemoteException;
    void onNtnSignalStrengthChanged(NtnSignalStrength ntnSignalStrength) throws RemoteException;
    void onModemMetricEvent(int eventId, int eventSize) throws RemoteException;
    void onModemMetricUpdate(String modemMetricJson) throws RemoteException;
}
