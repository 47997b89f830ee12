/*
 * Holds an int SIM slot plus an IIntegerConsumer and an IBooleanConsumer in final fields; the slot
 * is stored without range checks, so any int, negatives included, is kept as given.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IBooleanConsumer;
import com.google.android.satellite.aidl.IIntegerConsumer;

public class SatelliteUtils$SatelliteIsSatelliteEnabledForCarrier {
  public final int mSimSlot;
  
  public final IIntegerConsumer mResultCallback;
  
  public final IBooleanConsumer mCallback;
  
  SatelliteUtils$SatelliteIsSatelliteEnabledForCarrier(int simSlot, IIntegerConsumer resultCallback, IBooleanConsumer callback) {
    this.mSimSlot = simSlot;
    this.mResultCallback = resultCallback;
    this.mCallback = callback;
  }
}
