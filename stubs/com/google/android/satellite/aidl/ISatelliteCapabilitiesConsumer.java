/*
 * Stand-in for the satellite AIDL type ISatelliteCapabilitiesConsumer of the framework's satellite service, which is not
 * published: the members this project calls.
 */
package com.google.android.satellite.aidl;

import android.os.RemoteException;

public interface ISatelliteCapabilitiesConsumer {
    void accept(SatelliteCapabilities result) throws RemoteException;
}
