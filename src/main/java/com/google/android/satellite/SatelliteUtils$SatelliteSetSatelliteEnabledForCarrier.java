/*
 * Holds an int SIM slot, a boolean enable flag and an IIntegerConsumer in public final fields, all
 * taken directly from the package-private constructor.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IIntegerConsumer;

public class SatelliteUtils$SatelliteSetSatelliteEnabledForCarrier {
  public final int mSimSlot;
  
  public final boolean mSatelliteEnabled;
  
  public final IIntegerConsumer mCallback;
  
  SatelliteUtils$SatelliteSetSatelliteEnabledForCarrier(int simSlot, boolean satelliteEnabled, IIntegerConsumer callback) {
    this.mSimSlot = simSlot;
    this.mSatelliteEnabled = satelliteEnabled;
    this.mCallback = callback;
  }
}
