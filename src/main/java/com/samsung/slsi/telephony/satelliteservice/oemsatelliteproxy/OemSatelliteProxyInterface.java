/*
 * Declares the contract between OemSatelliteCommandsHelperHandler and a satellite modem proxy.
 * Every request method takes an android.os.Message, and the proxy answers through that Message
 * rather than with a return value. The nested Callback runs the other way and carries unsolicited
 * modem events to whoever is registered through OemSatelliteProxy.registerForCallback. Requests
 * and events therefore travel on separate paths.
 */
package com.samsung.slsi.telephony.satelliteservice.oemsatelliteproxy;

import android.os.Message;

import com.samsung.slsi.telephony.satelliteservice.OemSatelliteConfig;

import java.util.List;

/**
 * The requests a satellite proxy takes from OemSatelliteCommandsHelperHandler, and the events it
 * reports back. Each request answers on its Message.
 */
public interface OemSatelliteProxyInterface {
    /**
     * Events of one satellite modem.
     */
    interface Callback {
        /**
         * GoogleSatelliteServiceTest expects listeners to hear false when the modem service dies,
         * then true after it reconnects.
         */
        void onRilConnectionChanged(boolean connect);
        void onSatelliteDatagramReceived(byte[] data, int datagramId);
        void onPendingDatagrams();
        void onSatellitePositionChanged(byte[] position);
        void onSatelliteModemStateChanged(int state);
        void onNtnSignalStrengthChanged(int level);
        void onModemMetricEvent(int category, int metric);
    }

    /**
     * The tests expect both flags to reach the modem as two ints, enable first, then demo mode;
     * for example, enable without demo sends ints(1, 0).
     */
    void requestSatelliteEnabled(boolean enableSatellite, boolean enableDemoMode, Message result);
    void requestIsSatelliteEnabled(Message result);
    void requestIsSatelliteSupported(Message result);
    void requestSatelliteCapabilities(Message result);
    /**
     * The datagram bytes go out followed by the emergency flag as a four-byte int, so {7, 8} with
     * true becomes {7, 8, 1, 0, 0, 0}.
     */
    void sendSatelliteDatagram(byte[] datagram, boolean isEmergency, Message result);
    void requestSatelliteModemState(Message result);
    void enableCellularModemWhileSatelliteModeIsOn(boolean enable, Message result);
    void requestIsSatelliteCommunicationAllowedForCurrentLocation(Message result);
    void requestTimeForNextSatelliteVisibility(Message result);
    void startSendingSatellitePointingInfo(Message result);
    void stopSendingSatellitePointingInfo(Message result);
    void pollPendingSatelliteDatagrams(Message result);
    /**
     * GoogleSatelliteServiceTest expects updateCurrentSatelliteConfig to send a position request
     * (730) before the config request (726).
     */
    void sendUePositionInfo(OemSatelliteConfig config, Message result);
    void updateCurrentSatelliteConfig(OemSatelliteConfig config, Message result);
    /**
     * A single int flag, 1 or 0, is what reaches the modem; the timeout the services take is not
     * part of the payload.
     */
    void requestlisteningenabled(boolean enable, Message result);
    void startSendingNtnSignalStrength(Message result);
    void stopSendingNtnSignalStrength(Message result);
    void requestSignalStrength(Message result);
    void requestShutDown(Message result);
    void requestOneShotModemMetric(boolean forSatelliteSession, int modemCategory, Message result);
    void updateSatelliteNiddApn(String apn, Message result);
    void requestIsRilConnected(Message result);
    /**
     * The lists are raw. The tests expect the PLMNs not in the carrier list to be sent first, then
     * the carrier list.
     */
    void setSatellitePlmn(List carrierPlmnList, List allPlmnList, Message result);
    void setSatelliteEnabledForCarrier(boolean enabled, Message result);
    void requestIsSatelliteEnabledForCarrier(Message result);
}
