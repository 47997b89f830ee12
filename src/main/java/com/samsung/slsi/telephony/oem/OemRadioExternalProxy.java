/*
 * Connection lifecycle, raw request sending and a connection-state callback for the radio external
 * service.
 */
package com.samsung.slsi.telephony.oem;

import android.os.RemoteException;

public interface OemRadioExternalProxy {
    void connect();
    void disconnect();
    boolean isConnected();
    void setServiceConnection(OemRadioExternalCallback$ServiceConnection callback);
    void sendRequestRaw(int serial, int messageId, int slotId, byte[] data) throws RemoteException;
}
