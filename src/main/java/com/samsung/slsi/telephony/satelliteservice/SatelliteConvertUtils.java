/*
 * Adapts between two parallel sets of satellite AIDL types: consumer callbacks and data types from
 * the com.google.android.satellite.aidl package on one side, and the android.telephony ones on the
 * other. Each consumer converter wraps a Google-side callback in a new AOSP Stub. When the AOSP
 * side calls accept, the stub converts the value if needed and forwards it to the wrapped
 * callback. A null input gives a null result, so callers can pass optional callbacks straight
 * through. The remaining methods convert a datagram to the AOSP type and an integer level to the
 * Google signal-strength type, and every method logs under one tag.
 */
package com.samsung.slsi.telephony.satelliteservice;

import android.os.RemoteException;
import android.telephony.IBooleanConsumer;
import android.telephony.IIntegerConsumer;
import android.telephony.satellite.stub.INtnSignalStrengthConsumer;
import android.telephony.satellite.stub.ISatelliteCapabilitiesConsumer;
import android.telephony.satellite.stub.SatelliteCapabilities;
import android.telephony.satellite.stub.SatelliteDatagram;
import android.util.Log;

import com.google.android.satellite.aidl.NtnSignalStrength;

public abstract class SatelliteConvertUtils {
    private static final String TAG = "SatelliteConvertUtils";

    /**
     * The returned Stub passes each result unchanged. Any RemoteException from the wrapped
     * consumer goes back to the caller of accept.
     */
    public static IIntegerConsumer convertToAospIIntegerConsumer(final com.google.android.satellite.aidl.IIntegerConsumer consumer) {
        Log.d(TAG, "convertIIntegerConsumer()");
        if (consumer == null)
            return null;
        return new IIntegerConsumer.Stub() {
                public void accept(int result) throws RemoteException {
                    Log.d(TAG, "convertIIntegerConsumer(), accept : " + result);
                    consumer.accept(result);
                }
            };
    }


    public static IBooleanConsumer convertToAospIBooleanConsumer(final com.google.android.satellite.aidl.IBooleanConsumer consumer) {
        Log.d(TAG, "convertIBooleanConsumer()");
        if (consumer == null)
            return null;
        return new IBooleanConsumer.Stub() {
                public void accept(boolean result) throws RemoteException {
                    Log.d(TAG, "convertIBooleanConsumer(), accept : " + result);
                    consumer.accept(result);
                }
            };
    }

    /**
     * Copies only the data field. It assigns the same reference, so the new datagram shares its
     * contents with the source.
     */
    public static SatelliteDatagram convertToAospSatelliteDatagram(com.google.android.satellite.aidl.SatelliteDatagram datagram) {
        Log.d(TAG, "convertToAospSatelliteDatagram()");
        if (datagram == null)
            return null;
        SatelliteDatagram aospDatagram = new SatelliteDatagram();
        aospDatagram.data = datagram.data;

        return aospDatagram;
    }

    /**
     * Only three capability fields go across. Antenna position keys and values are always sent as
     * null, so the Google-side receiver gets no antenna positions.
     */
    public static ISatelliteCapabilitiesConsumer convertToAospISatelliteCapabilitiesConsumer(final com.google.android.satellite.aidl.ISatelliteCapabilitiesConsumer consumer) {
        Log.d(TAG, "convertISatelliteCapabilitiesConsumer()");
        if (consumer == null)
            return null;
        return new ISatelliteCapabilitiesConsumer.Stub() {
                public void accept(SatelliteCapabilities capabilities) throws RemoteException {
                    Log.d(TAG, "aosp -> google, accept(maxsize) : " + capabilities.maxBytesPerOutgoingDatagram);
                    com.google.android.satellite.aidl.SatelliteCapabilities googleCapa = new com.google.android.satellite.aidl.SatelliteCapabilities();
                    googleCapa.supportedRadioTechnologies = capabilities.supportedRadioTechnologies;
                    googleCapa.isPointingRequired = capabilities.isPointingRequired;
                    googleCapa.maxBytesPerOutgoingDatagram = capabilities.maxBytesPerOutgoingDatagram;
                    googleCapa.antennaPositionKeys = null;
                    googleCapa.antennaPositionValues = null;
                    
                    consumer.accept(googleCapa);
                }
            };
    }


    /**
     * Only signalStrengthLevel is copied into a new Google object before forwarding.
     */
    public static INtnSignalStrengthConsumer convertToAospINtnSignalStrengthConsumer(final com.google.android.satellite.aidl.INtnSignalStrengthConsumer consumer) {
        Log.d(TAG, "convertToAospINtnSignalStrengthConsumer()");
        if (consumer == null)
            return null;
        return new INtnSignalStrengthConsumer.Stub() {
                public void accept(android.telephony.satellite.stub.NtnSignalStrength strength) throws RemoteException {
                    Log.d(TAG, "aosp -> google, accept : " + strength);
                    com.google.android.satellite.aidl.NtnSignalStrength googleStrength = new com.google.android.satellite.aidl.NtnSignalStrength();
                    googleStrength.signalStrengthLevel = strength.signalStrengthLevel;
                    consumer.accept(googleStrength);
                }
            };
    }

    /**
     * Maps levels 0 to 4 one to one. For example, state 3 gives signalStrengthLevel 3.
     */
    public static com.google.android.satellite.aidl.NtnSignalStrength convertToGoogleNtnSignalStrength(int state) {
        Log.d(TAG, "convertToGoogleNtnSignalStrength()");
        com.google.android.satellite.aidl.NtnSignalStrength converted = new com.google.android.satellite.aidl.NtnSignalStrength();
        switch(state) {
            case 0:
                converted.signalStrengthLevel = 0;
                break;
            case 1:
                converted.signalStrengthLevel = 1;
                break;
            case 2:
                converted.signalStrengthLevel = 2;
                break;
            case 3:
                converted.signalStrengthLevel = 3;
                break;
            case 4:
                converted.signalStrengthLevel = 4;
                break;
            // Any other state, such as -1 or 5, leaves signalStrengthLevel at whatever the new
            // object starts with. It is not rejected.
            default:
                break;
        }
        return converted;
    }
}
