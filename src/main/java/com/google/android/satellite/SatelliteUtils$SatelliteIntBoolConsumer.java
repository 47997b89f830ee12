/*
 * Pairs an IIntegerConsumer with an IBooleanConsumer in final fields so one object carries both;
 * nulls are accepted, since the constructor checks neither argument.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IBooleanConsumer;
import com.google.android.satellite.aidl.IIntegerConsumer;

public final class SatelliteUtils$SatelliteIntBoolConsumer {
  public final IIntegerConsumer mErrorCallback;
  
  public final IBooleanConsumer mCallback;
  
  SatelliteUtils$SatelliteIntBoolConsumer(IIntegerConsumer errorCallback, IBooleanConsumer callback) {
    this.mErrorCallback = errorCallback;
    this.mCallback = callback;
  }
}
