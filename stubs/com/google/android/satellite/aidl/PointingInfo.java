/*
 * Stand-in for the satellite AIDL type PointingInfo of the framework's satellite service, which is not
 * published: the members this project calls.
 */
package com.google.android.satellite.aidl;

public class PointingInfo {
}
