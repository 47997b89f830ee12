/*
 * Pairs a SatelliteModemEnableRequestAttributes object with an IIntegerConsumer in final fields;
 * both are stored by reference, so the attributes object is shared with the caller, not copied.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IIntegerConsumer;
import com.google.android.satellite.aidl.SatelliteModemEnableRequestAttributes;

public final class SatelliteUtils$SatelliteEnabledRequest {
  public final SatelliteModemEnableRequestAttributes mRequestAttributes;
  
  public final IIntegerConsumer mErrorCallback;
  
  SatelliteUtils$SatelliteEnabledRequest(SatelliteModemEnableRequestAttributes requestAttributes, IIntegerConsumer errorCallback) {
    this.mRequestAttributes = requestAttributes;
    this.mErrorCallback = errorCallback;
  }
}
