/*
 * Stand-in for the satellite AIDL type INtnSignalStrengthConsumer of the framework's satellite service, which is not
 * published: the members this project calls.
 */
package com.google.android.satellite.aidl;

import android.os.RemoteException;

public interface INtnSignalStrengthConsumer {
    void accept(NtnSignalStrength result) throws RemoteException;
}
