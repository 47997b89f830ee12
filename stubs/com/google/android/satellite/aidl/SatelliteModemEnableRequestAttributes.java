/*
 * Stand-in for the satellite AIDL type SatelliteModemEnableRequestAttributes of the framework's satellite service, which is not
 * published: the members this project calls.
 */
package com.google.android.satellite.aidl;

public class SatelliteModemEnableRequestAttributes {
    public boolean isEnabled;
    public boolean isDemoMode;
}
