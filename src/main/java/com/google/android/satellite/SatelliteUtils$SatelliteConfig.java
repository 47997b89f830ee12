/*
 * Gathers a band, a scan timer, channel and antenna arrays, an id string, a position with its
 * time, a rule value and a boolean consumer into one object.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IBooleanConsumer;

public class SatelliteUtils$SatelliteConfig {
  int mEarfcnScanTimerMillis;
  
  int[] mEarfcnList;
  
  int[] mAntennaList;
  
  String mSatelliteId;
  
  double mLatitude;
  
  double mLongitude;
  
  double mAltitude;
  
  long mLocTimeMillis;
  
  int mSarRule;
  
  IBooleanConsumer mCallback;
  
  int mBand;
  
  /**
   * Stores every argument as given and keeps arrays by reference, so later changes to the caller's
   * arrays show through; the fields are not final, so code in this package may overwrite them.
   */
  SatelliteUtils$SatelliteConfig(int band, int earfcnScanTimerMillis, int[] earfcnList, int[] antennaList, String satelliteId, double latitude, double longitude, double altitude, long locTimeMillis, int sarRule, IBooleanConsumer callback) {
    this.mBand = band;
    this.mEarfcnScanTimerMillis = earfcnScanTimerMillis;
    this.mEarfcnList = earfcnList;
    this.mAntennaList = antennaList;
    this.mSatelliteId = satelliteId;
    this.mLatitude = latitude;
    this.mLongitude = longitude;
    this.mAltitude = altitude;
    this.mLocTimeMillis = locTimeMillis;
    this.mSarRule = sarRule;
    this.mCallback = callback;
  }
}
