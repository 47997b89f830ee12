/*
 * Waits 5000 ms on the running thread, logs, then reports modem state 0 to whatever callback the
 * owner holds at that moment; an interrupt skips both the log and the report.
 */
package com.samsung.slsi.telephony.satelliteservice.oemsatelliteproxy;

import android.util.Log;

class ModemStateOffRunnable implements Runnable {
    private static final String TAG = "OemSatelliteMockImpl";
    final OemSatelliteMockImpl owner;

    ModemStateOffRunnable(OemSatelliteMockImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            Log.d(TAG, "After 5 secs, send onSatelliteModemStateChanged");
            owner.mCallback.onSatelliteModemStateChanged(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
