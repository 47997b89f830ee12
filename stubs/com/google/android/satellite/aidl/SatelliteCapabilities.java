/*
 * Stand-in for the satellite AIDL type SatelliteCapabilities of the framework's satellite service, which is not
 * published: the members this project calls.
 */
package com.google.android.satellite.aidl;

public class SatelliteCapabilities {
    public int[] supportedRadioTechnologies;
    public boolean isPointingRequired;
    public int maxBytesPerOutgoingDatagram;
    /** Only ever set to null by this project. */
    public int[] antennaPositionKeys;
    public Object[] antennaPositionValues;
}
