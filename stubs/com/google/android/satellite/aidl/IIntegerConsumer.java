/*
 * Stand-in for the satellite AIDL type IIntegerConsumer of the framework's satellite service, which is not
 * published: the members this project calls.
 */
package com.google.android.satellite.aidl;

import android.os.RemoteException;

public interface IIntegerConsumer {
    void accept(int result) throws RemoteException;
}
