package com.samsung.slsi.telephony.satelliteservice.oemsatelliteproxy;

import android.content.Context;

/**
 * The satellite proxy of one phone, as OemSatelliteCommandsHelper holds it.
 */
public interface OemSatelliteProxy extends OemSatelliteProxyInterface {

    /**
     * The modem proxy for the phone; this version holds no mock modem, so mockEnabled changes
     * nothing.
     */
    static OemSatelliteProxy from(Context context, int phoneId, boolean mockEnabled) {
        return new OemSatelliteModemImpl(context, phoneId);
    }

    void registerForCallback(Callback callback);

    void detach();
}
