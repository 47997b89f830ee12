/*
 * Bound service that, when asked for the satellite service action, builds an
 * OemSatelliteCommandsHelper and an AospSatelliteServiceApi around it and returns that API's
 * binder, while any other action gets null. On destruction it detaches the helper made by the
 * latest bind.
 */
package com.samsung.slsi.telephony.satelliteservice;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.satellite.stub.SatelliteService;
import android.util.Log;

/**
 * Entry Point
 */
public class AospSatelliteService extends SatelliteService {

    private final String TAG = AospSatelliteService.class.getSimpleName();
    public final String SERVICE_INTERFACE = "android.telephony.satellite.SatelliteService";

    private Context mContext;
    private int mPhoneId = 0;
    private boolean mMockEnable = false;
    private OemSatelliteCommandsHelper mSatelliteCommandsHelper = null;

    @Override
    public IBinder onBind(Intent intent) {
        if (SERVICE_INTERFACE.equals(intent.getAction())) {
            Log.d(TAG,"onBind");
            mContext = getApplicationContext();

            mSatelliteCommandsHelper = new OemSatelliteCommandsHelper(mContext, mPhoneId,  mMockEnable);

            // Runnable::run makes the executor run each dispatched call on the thread that
            // dispatches it, with no hand-off to another thread.
            AospSatelliteServiceApi service =  new AospSatelliteServiceApi(Runnable::run, mSatelliteCommandsHelper, mContext, mPhoneId);
            return service.getBinder();
        }

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy");
        if (mSatelliteCommandsHelper != null) {
            mSatelliteCommandsHelper.detach();
        }
    }
}
