/*
 * Bundles a SatelliteDatagram, an emergency flag and an IIntegerConsumer; unlike most holders
 * here, its fields are package-private and not final, so code in this package can reassign them.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IIntegerConsumer;
import com.google.android.satellite.aidl.SatelliteDatagram;

public class SatelliteUtils$SatelliteSendDatagram {
  IIntegerConsumer mErrorCallback;
  
  SatelliteDatagram mDatagram;
  
  boolean mIsEmergency;
  
  SatelliteUtils$SatelliteSendDatagram(SatelliteDatagram datagram, boolean isEmergency, IIntegerConsumer errorCallback) {
    this.mDatagram = datagram;
    this.mIsEmergency = isEmergency;
    this.mErrorCallback = errorCallback;
  }
}
