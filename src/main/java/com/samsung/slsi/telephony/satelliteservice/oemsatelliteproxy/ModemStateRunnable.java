/*
 * Blocks the running thread for five seconds, then reports modem state 2 through the owner's
 * callback as read at that moment; an interrupt cancels the report.
 */
package com.samsung.slsi.telephony.satelliteservice.oemsatelliteproxy;

class ModemStateRunnable implements Runnable {
    final OemSatelliteMockImpl owner;

    ModemStateRunnable(OemSatelliteMockImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            owner.mCallback.onSatelliteModemStateChanged(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
