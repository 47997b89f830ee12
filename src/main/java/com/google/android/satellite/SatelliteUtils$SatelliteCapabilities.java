/*
 * Bundles an IIntegerConsumer and an ISatelliteCapabilitiesConsumer into one immutable pair of
 * references, and the package-private constructor limits creation to classes in this package.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IIntegerConsumer;
import com.google.android.satellite.aidl.ISatelliteCapabilitiesConsumer;

public final class SatelliteUtils$SatelliteCapabilities {
  public final IIntegerConsumer mErrorCallback;
  
  public final ISatelliteCapabilitiesConsumer mCallback;
  
  SatelliteUtils$SatelliteCapabilities(IIntegerConsumer errorCallback, ISatelliteCapabilitiesConsumer callback) {
    this.mErrorCallback = errorCallback;
    this.mCallback = callback;
  }
}
