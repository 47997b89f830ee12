/*
 * Declares the listener types used by the commands helper: Callback receives modem events that the
 * helper forwards from its current phone's proxy only while one is registered, and
 * SatelliteBytesConsumer is passed with the one-shot modem metric request.
 */
package com.samsung.slsi.telephony.satelliteservice;

/**
 * OemSatelliteCommandsHelperInterface
 *
 * Interfaces used by OemSatelliteCommandsHelper
 */

public interface OemSatelliteCommandsHelperInterface {
    /**
     * callback interface of OemSatelliteCommandsHelper
     */
    interface Callback {
         void onRilConnectionChanged(boolean isConnected);
         /**
          * The datagram bytes and pendingCount arrive exactly as the proxy reported them; the
          * helper does not change them.
          */
         void onSatelliteDatagramReceived(byte[] datagram, int pendingCount);
         void onPendingDatagrams();
         void onSatellitePositionChanged(byte[] positionInfo);
         void onSatelliteModemStateChanged(int state);
         void onNtnSignalStrengthChanged(int level);
         void onModemMetricEvent(int category, int metric);
    }

    /**
     * Consumer of byte results from OemSatelliteCommandsHelper
     */
    interface SatelliteBytesConsumer {
        void accept(byte[] value);
    }
}
