/*
 * Pairs an mIccId String with an IIntegerConsumer in public final fields, set once by a
 * package-private constructor.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IIntegerConsumer;

public class SatelliteUtils$SatelliteUpdateSatelliteSubscription {
  public final String mIccId;
  
  public final IIntegerConsumer mResultCallback;
  
  SatelliteUtils$SatelliteUpdateSatelliteSubscription(String iccId, IIntegerConsumer resultCallback) {
    this.mIccId = iccId;
    this.mResultCallback = resultCallback;
  }
}
