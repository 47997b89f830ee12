/*
 * Pairs a raw List of specifiers with an IIntegerConsumer; the list is stored by reference, so
 * later edits by the caller stay visible through this final field.
 */
package com.google.android.satellite;

import com.google.android.satellite.aidl.IIntegerConsumer;

import java.util.List;

public class SatelliteUtils$SatelliteUpdateSystemSelectionChannels {
  public final List mSystemSelectionSpecifiers;
  
  public final IIntegerConsumer mResultCallback;
  
  SatelliteUtils$SatelliteUpdateSystemSelectionChannels(List systemSelectionSpecifiers, IIntegerConsumer resultCallback) {
    this.mSystemSelectionSpecifiers = systemSelectionSpecifiers;
    this.mResultCallback = resultCallback;
  }
}
