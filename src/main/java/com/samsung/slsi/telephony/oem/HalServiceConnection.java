/*
 * Passes each connected, disconnected and died callback from the radio proxy straight to the
 * matching OemRil method.
 */
package com.samsung.slsi.telephony.oem;

class HalServiceConnection implements OemRadioExternalCallback$ServiceConnection {
    final OemRil oemRil;

    HalServiceConnection(OemRil oemRil) {
        this.oemRil = oemRil;
    }

    public void onServiceConnected() {
        oemRil.onServiceConnected();
    }

    public void onServiceDisconnected() {
        oemRil.onServiceDisconnected();
    }

    public void onServiceDied() {
        oemRil.onServiceDied();
    }
}
