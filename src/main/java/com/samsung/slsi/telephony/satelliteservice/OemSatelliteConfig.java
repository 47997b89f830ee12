/*
 * Holds one set of satellite modem settings (band, scan timer, EARFCN and antenna slots, satellite
 * id, a timestamped geodetic position and a SAR value) that is built once by the package-private
 * constructor and then only read through getters. The constructor copies the caller's arrays into
 * fixed-length slot arrays, and unused slots are marked with -1. ConvertGeodeticToECEF works only
 * from its own arguments, not the stored fields. It turns degrees and metres into whole-metre
 * WGS84 Earth-centred coordinates and logs them.
 */
package com.samsung.slsi.telephony.satelliteservice;

import android.util.Log;

import java.util.Arrays;

public class OemSatelliteConfig {

    private int mBand;
    private int mScanTimer;
    /**
     * Fixed slot counts: at most 10 EARFCNs and 4 antennas; any slot not supplied keeps -1.
     */
    private int[] mEarfcnList = new int[10];
    private int[] mAntennaList = new int[4];
    private String mSatelliteId;
    private double mLatitude;
    private double mLongitude;
    private double mAltitude;
    private long mLocTimeMillis;
    private int mSarValue;

    /**
     * earfcnList may hold at most 10 entries and antennaList at most 4, or the copy loops throw
     * ArrayIndexOutOfBoundsException; null arrays throw NullPointerException.
     */
    OemSatelliteConfig(int band,
                        int scanTimer,
                        int[] earfcnList,
                        int[] antennaList,
                        String satelliteId,
                        double latitude,
                        double longitude,
                        double altitude,
                        long ltm,
                        int sar) {
        this.mBand = band;
        this.mScanTimer = scanTimer;

        // Fill first so that a shorter input, e.g. 3 EARFCNs, leaves slots 3 to 9 at -1 instead of
        // 0.
        Arrays.fill(mEarfcnList, -1);
        Arrays.fill(mAntennaList, -1);
        for(int i=0; i < earfcnList.length ; i++) {
            this.mEarfcnList[i] = earfcnList[i];
        }
        for(int i=0; i < antennaList.length ; i++) {
            this.mAntennaList[i] = antennaList[i];
        }

        this.mSatelliteId = satelliteId;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mAltitude = altitude;
        this.mLocTimeMillis = ltm;
        this.mSarValue = sar;
    }


    public int getBand() {
        return this.mBand;
    }

    public int getScanTimer() {
        return this.mScanTimer;
    }

    /**
     * Returns the internal array itself, so a caller's writes change this object.
     */
    public int[] getEarfcnList() {
        return this.mEarfcnList;
    }

    public int[] getAntennaList() {
        return this.mAntennaList;
    }

    public String getSatelliteId() {
        return this.mSatelliteId;
    }

    public double getLatitude() {
        return this.mLatitude;
    }

    public double getLongitude() {
        return this.mLongitude;
    }

    public double getAltitude() {
        return this.mAltitude;
    }

    public long getLocTimeMillis() {
        return this.mLocTimeMillis;
    }

    public int getSarValue() {
        return this.mSarValue;
    }

    /**
     * Takes latitude and longitude in degrees and altitude in metres above the ellipsoid, and
     * returns {X, Y, Z} rounded to the nearest metre. For example, 0, 0, 0 gives N = a, so the
     * result is {6378137, 0, 0}.
     */
    public int[] ConvertGeodeticToECEF(double latitude, double longitude, double altitude) {
        int ecefX, ecefY, ecefZ;
        int[] ResultECEF = new int[3];
        final double a = 6378137.0;
        // WGS84 first eccentricity squared
        final double e = 0.0066943799901413165;

        double lat = Math.toRadians(latitude);
        double lon = Math.toRadians(longitude);

        // N is the prime-vertical radius of curvature. It grows from a at the equator toward the
        // poles as sin(lat) rises.
        double N = a / Math.sqrt(1.0 - e * Math.sin(lat) * Math.sin(lat));

        ecefX = (int)Math.round((N + altitude) * Math.cos(lat) * Math.cos(lon));
        ecefY = (int)Math.round((N + altitude) * Math.cos(lat) * Math.sin(lon));
        // 0.9933056200098587 equals 1 - e, the WGS84 factor that shortens the Z axis for the
        // ellipsoid's flattening.
        ecefZ = (int)Math.round(((0.9933056200098587 * N) + altitude) * Math.sin(lat));
        String ecef = "ECEF Coordinates: X = " + ecefX + ", Y = " + ecefY + ", Z = " + ecefZ;
        ResultECEF[0] = ecefX;
        ResultECEF[1] = ecefY;
        ResultECEF[2] = ecefZ;

        Log.d("OemSatelliteConfig", ecef);

        return ResultECEF;
    }
    @Override
    public String toString() {
        // The reported sizes are always 10 and 4, because the arrays have fixed length and are
        // never reassigned.
        return "OemSatelliteConfig{" +
                " band=" + mBand +
                " scantimer=" + mScanTimer +
                " earfcnlist size=" + (mEarfcnList != null ? mEarfcnList.length : 0) +
                " antennalist size=" + (mAntennaList != null ? mAntennaList.length : 0) +
                " satelliteid=" + mSatelliteId +
                " latitude=" + mLatitude +
                " longitude=" + mLongitude +
                " altitude=" + mAltitude +
                " locTimeMillis=" + mLocTimeMillis +
                " sarValue=" + mSarValue +
                " }";
    }
}
