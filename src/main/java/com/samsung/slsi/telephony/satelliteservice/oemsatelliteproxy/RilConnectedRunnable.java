/*
 * Waits half a second on the running thread, then reports the RIL as connected through the owner's
 * current callback; an interrupt during the wait skips the report.
 */
package com.samsung.slsi.telephony.satelliteservice.oemsatelliteproxy;

class RilConnectedRunnable implements Runnable {
    final OemSatelliteMockImpl owner;

    RilConnectedRunnable(OemSatelliteMockImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            owner.mCallback.onRilConnectionChanged(true);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
