/*
 * Blocks its thread for 5000 ms, then delivers the bytes of "Test" with datagram id 1 to the
 * owner's callback as a received datagram.
 */
package com.samsung.slsi.telephony.satelliteservice.oemsatelliteproxy;

import android.util.Log;

class DatagramRunnable implements Runnable {
    private static final String TAG = "OemSatelliteMockImpl";
    final OemSatelliteMockImpl owner;

    DatagramRunnable(OemSatelliteMockImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // An interrupt during this sleep goes straight to the catch block, so neither the log
            // line nor the delivery happens.
            Thread.sleep(5000);
            byte data[] = {'T', 'e', 's', 't'};
            Log.d(TAG, "After 2 secs, send onSatelliteDatagramReceived");
            owner.mCallback.onSatelliteDatagramReceived(data, 1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
