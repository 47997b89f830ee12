/*
 * Holds a boolean reset flag and an int transaction id, both final and public.
 */
package com.google.android.satellite;

public class SatelliteUtils$SatelliteRequestOneShotModemMetric {
  public final boolean reset;
  
  public final int transactionId;
  
  SatelliteUtils$SatelliteRequestOneShotModemMetric(boolean reset, int transactionId) {
    this.reset = reset;
    this.transactionId = transactionId;
  }
}
