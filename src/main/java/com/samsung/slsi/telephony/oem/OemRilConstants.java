/*
 * Turns the numeric request and indication ids exchanged with the modem into readable names for
 * log lines. requestToString is one switch. Ids 75 and 710 to 735 name commands sent to the modem,
 * and every id from 1004 up names an unsolicited UNSOL_ indication. Any id without a case falls
 * through to its decimal text, so an unlisted id still logs as something.
 */
package com.samsung.slsi.telephony.oem;

/**
 * Log names of the request and indication ids this code sends or handles.
 */
public abstract class OemRilConstants {

    /**
     * Each name follows the method that sends or handles the id; any other id prints as its
     * number.
     */
    public static String requestToString(int request) {
        // The ranges have gaps: 721 to 723, 1005, 9703 and the ids between the named UNSOL_ values
        // have no case, so they reach the default branch.
        switch (request) {
            // 75 is the only request id outside the 710 to 735 block; GoogleSatelliteServiceTest
            // sends it for requestEfsSync.
            case 75: return "REQUEST_SHUT_DOWN";
            case 710: return "REQUEST_SATELLITE_ENABLED";
            case 711: return "REQUEST_IS_SATELLITE_ENABLED";
            case 712: return "REQUEST_IS_SATELLITE_SUPPORTED";
            case 713: return "REQUEST_SATELLITE_CAPABILITIES";
            case 714: return "SEND_SATELLITE_DATAGRAM";
            case 715: return "REQUEST_SATELLITE_MODEM_STATE";
            case 716: return "ENABLE_CELLULAR_MODEM_WHILE_SATELLITE_MODE_IS_ON";
            case 717: return "REQUEST_IS_SATELLITE_COMMUNICATION_ALLOWED_FOR_CURRENT_LOCATION";
            case 718: return "REQUEST_TIME_FOR_NEXT_SATELLITE_VISIBILITY";
            case 719: return "START_SENDING_SATELLITE_POINTING_INFO";
            case 720: return "STOP_SENDING_SATELLITE_POINTING_INFO";
            case 724: return "POLL_PENDING_SATELLITE_DATAGRAMS";
            case 725: return "REQUEST_LISTENING_ENABLED";
            case 726: return "UPDATE_CURRENT_SATELLITE_CONFIG";
            case 727: return "REQUEST_SIGNAL_STRENGTH";
            case 728: return "START_SENDING_NTN_SIGNAL_STRENGTH";
            case 729: return "STOP_SENDING_NTN_SIGNAL_STRENGTH";
            case 730: return "SEND_UE_POSITION_INFO";
            case 731: return "REQUEST_ONE_SHOT_MODEM_METRIC";
            case 732: return "UPDATE_SATELLITE_NIDD_APN";
            case 733: return "SET_SATELLITE_ENABLED_FOR_CARRIER";
            case 734: return "REQUEST_IS_SATELLITE_ENABLED_FOR_CARRIER";
            case 735: return "SET_SATELLITE_PLMN";
            // Ids from here down are modem-originated indications rather than answers to a
            // request, which is why their names carry the UNSOL_ prefix.
            case 1004: return "UNSOL_MODEM_STATE_CHANGED";
            case 1006: return "UNSOL_ALLOWED_NETWORK_TYPES_CHANGED";
            case 2002: return "UNSOL_DISPLAY_ENG";
            case 2005: return "UNSOL_AM";
            case 2006: return "UNSOL_SCAN_RSSI_RESULT";
            case 2007: return "UNSOL_FORWARDING_AT_COMMAND";
            case 2012: return "UNSOL_DEVICE_RESET";
            case 6501: return "UNSOL_VSIM_OPERATION";
            case 7001: return "UNSOL_SAR_RF_CONNECTION";
            case 9700: return "UNSOL_SATELLITE_DATAGRAM_RECEIVED";
            case 9701: return "UNSOL_SATELLITE_MODEM_STATE_CHANGED";
            case 9702: return "UNSOL_SATELLITE_POSITION_CHANGED";
            case 9704: return "UNSOL_SATELLITE_PENDING_DATAGRAMS";
            case 9705: return "UNSOL_NTN_SIGNAL_STRENGTH_CHANGED";
            case 9706: return "UNSOL_MODEM_METRIC_EVENT";
            // 22001 and 22002 are the two CAT scan indications; GoogleSatelliteServiceTest shows
            // them turning into start and stop broadcasts.
            case 22001: return "UNSOL_CAT_START_NETWORK_SCAN";
            case 22002: return "UNSOL_CAT_STOP_NETWORK_SCAN";
            // For example, requestToString(9703) returns "9703" and requestToString(-1) returns
            // "-1".
            default: return String.valueOf(request);
        }
    }
}
