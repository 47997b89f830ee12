/*
 * Holds an mIccId string, an int phone id and an IBooleanConsumer as public final fields, set once
 * by the package-private constructor.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IBooleanConsumer;

public class SatelliteUtils$SatelliteUpdateSatellitePhoneId {
  public final String mIccId;
  
  public final int mPhoneId;
  
  public final IBooleanConsumer mCallback;
  
  SatelliteUtils$SatelliteUpdateSatellitePhoneId(String iccId, int phoneId, IBooleanConsumer callback) {
    this.mIccId = iccId;
    this.mPhoneId = phoneId;
    this.mCallback = callback;
  }
}
