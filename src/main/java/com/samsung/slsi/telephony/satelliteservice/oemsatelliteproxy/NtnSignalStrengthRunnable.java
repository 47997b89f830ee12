/*
 * Waits 5000 ms on the running thread, logs, then reports signal strength 4 through the owner's
 * callback as it stands when the wait ends; an interrupt skips the report.
 */
package com.samsung.slsi.telephony.satelliteservice.oemsatelliteproxy;

import android.util.Log;

class NtnSignalStrengthRunnable implements Runnable {
    private static final String TAG = "OemSatelliteMockImpl";
    final OemSatelliteMockImpl owner;

    NtnSignalStrengthRunnable(OemSatelliteMockImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            Log.d(TAG, "After 5 secs, send onNtnSignalStrengthChanged");
            owner.mCallback.onNtnSignalStrengthChanged(4);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
