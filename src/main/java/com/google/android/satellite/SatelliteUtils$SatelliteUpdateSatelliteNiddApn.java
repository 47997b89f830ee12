/*
 * Pairs a String with an IBooleanConsumer in public final fields, both stored unchanged by a
 * package-private constructor.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IBooleanConsumer;

public class SatelliteUtils$SatelliteUpdateSatelliteNiddApn {
  public final String mNiddApn;
  
  public final IBooleanConsumer mCallback;
  
  SatelliteUtils$SatelliteUpdateSatelliteNiddApn(String niddApn, IBooleanConsumer callback) {
    this.mNiddApn = niddApn;
    this.mCallback = callback;
  }
}
