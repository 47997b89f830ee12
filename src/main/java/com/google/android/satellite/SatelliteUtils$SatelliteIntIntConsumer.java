/*
 * Holds two IIntegerConsumer references in final fields; since both share one type, swapping the
 * constructor arguments still compiles but exchanges the two roles.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IIntegerConsumer;

public final class SatelliteUtils$SatelliteIntIntConsumer {
  public final IIntegerConsumer mErrorCallback;
  
  public final IIntegerConsumer mCallback;
  
  SatelliteUtils$SatelliteIntIntConsumer(IIntegerConsumer errorCallback, IIntegerConsumer callback) {
    this.mErrorCallback = errorCallback;
    this.mCallback = callback;
  }
}
