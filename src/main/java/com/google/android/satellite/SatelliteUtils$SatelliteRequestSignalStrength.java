/*
 * Pairs an IIntegerConsumer with an INtnSignalStrengthConsumer in final fields; the
 * package-private constructor stores both references unchanged, null included.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IIntegerConsumer;
import com.google.android.satellite.aidl.INtnSignalStrengthConsumer;

public class SatelliteUtils$SatelliteRequestSignalStrength {
  public final IIntegerConsumer mResultCallback;
  
  public final INtnSignalStrengthConsumer mCallback;
  
  SatelliteUtils$SatelliteRequestSignalStrength(IIntegerConsumer resultCallback, INtnSignalStrengthConsumer callback) {
    this.mResultCallback = resultCallback;
    this.mCallback = callback;
  }
}
