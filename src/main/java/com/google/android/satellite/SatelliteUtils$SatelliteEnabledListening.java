/*
 * Holds a boolean flag, an int timeout and an IIntegerConsumer as final fields; the timeout is
 * stored without any check, so zero or negative values pass through as given.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IIntegerConsumer;

public class SatelliteUtils$SatelliteEnabledListening {
  public final boolean mEnable;
  
  public final int mTimeout;
  
  public final IIntegerConsumer mErrorCallback;
  
  SatelliteUtils$SatelliteEnabledListening(boolean enable, int timeout, IIntegerConsumer errorCallback) {
    this.mEnable = enable;
    this.mTimeout = timeout;
    this.mErrorCallback = errorCallback;
  }
}
