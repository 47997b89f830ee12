/*
 * Holds a slot id, two raw Lists and an IIntegerConsumer in final fields.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IIntegerConsumer;

import java.util.List;

public class SatelliteUtils$SatelliteSetSatellitePlmn {
  public final int mSlotId;
  
  /**
   * The raw List types carry no element type, and both lists are kept by reference, so later
   * changes by the caller are visible here; final fixes only the reference.
   */
  public final List mCarrierPlmnList;
  
  public final List mAllSatellitePlmnList;
  
  public final IIntegerConsumer mResultCallback;
  
  SatelliteUtils$SatelliteSetSatellitePlmn(int slotId, List carrierPlmnList, List allSatellitePlmnList, IIntegerConsumer resultCallback) {
    this.mSlotId = slotId;
    this.mCarrierPlmnList = carrierPlmnList;
    this.mAllSatellitePlmnList = allSatellitePlmnList;
    this.mResultCallback = resultCallback;
  }
}
