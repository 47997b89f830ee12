/*
 * On message code 100, which OemRil.onServiceDied posts, fails and clears every pending request on
 * this handler's thread; it ignores all other codes.
 */
package com.samsung.slsi.telephony.oem;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ProxyDeathHandler extends Handler {
    final OemRil oemRil;

    ProxyDeathHandler(OemRil oemRil) {
        this.oemRil = oemRil;
    }

    public void handleMessage(Message msg) {
        if (msg.what != 100) {
            return;
        }
        Log.e("OemRil", "handleMessage: EVENT_RADIO_PROXY_DEAD cookie");
        this.oemRil.resetProxyAndRequestList();
    }
}
