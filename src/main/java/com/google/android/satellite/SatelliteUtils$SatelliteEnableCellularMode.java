/*
 * Holds a boolean flag and an IIntegerConsumer as final fields, set once by a constructor callable
 * only within this package.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IIntegerConsumer;

public class SatelliteUtils$SatelliteEnableCellularMode {
  public final boolean mEnable;
  
  public final IIntegerConsumer mErrorCallback;
  
  SatelliteUtils$SatelliteEnableCellularMode(boolean enable, IIntegerConsumer errorCallback) {
    this.mEnable = enable;
    this.mErrorCallback = errorCallback;
  }
}
