/*
 * Sleeps five seconds, hands the four bytes of "Test" with datagram id 1 to the owner's callback,
 * sleeps five more seconds, then reports modem state 2; an interrupt ends the sequence wherever it
 * lands.
 */
package com.samsung.slsi.telephony.satelliteservice.oemsatelliteproxy;

class DatagramAndModemStateRunnable implements Runnable {
    final OemSatelliteMockImpl owner;

    DatagramAndModemStateRunnable(OemSatelliteMockImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            byte data[] = {'T', 'e', 's', 't'};
            owner.mCallback.onSatelliteDatagramReceived(data, 1);
            Thread.sleep(5000);
            owner.mCallback.onSatelliteModemStateChanged(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
