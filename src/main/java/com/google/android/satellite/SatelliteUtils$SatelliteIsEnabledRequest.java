/*
 * Pairs an IIntegerConsumer and an IBooleanConsumer in final fields, set only by a package-private
 * constructor that stores both references without checking them.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IBooleanConsumer;
import com.google.android.satellite.aidl.IIntegerConsumer;

public final class SatelliteUtils$SatelliteIsEnabledRequest {
  public final IIntegerConsumer mResultCallback;
  
  public final IBooleanConsumer mCallback;
  
  SatelliteUtils$SatelliteIsEnabledRequest(IIntegerConsumer resultCallback, IBooleanConsumer callback) {
    this.mResultCallback = resultCallback;
    this.mCallback = callback;
  }
}
