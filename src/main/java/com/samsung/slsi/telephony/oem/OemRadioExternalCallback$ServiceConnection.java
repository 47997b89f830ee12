/*
 * Callback told when the backing service connects, dies or disconnects.
 */
package com.samsung.slsi.telephony.oem;

public interface OemRadioExternalCallback$ServiceConnection {
    public void onServiceConnected();
    public void onServiceDied();
    public void onServiceDisconnected();
}
