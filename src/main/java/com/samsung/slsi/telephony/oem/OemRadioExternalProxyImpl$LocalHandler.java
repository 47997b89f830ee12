/*
 * Handler on the proxy's own thread that processes delayed service-death messages. It resets and
 * reconnects only when the message's cookie equals the proxy's current cookie, so a death notice
 * for an older link does nothing.
 */
package com.samsung.slsi.telephony.oem;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class OemRadioExternalProxyImpl$LocalHandler extends Handler {
    final OemRadioExternalProxyImpl proxy;

    OemRadioExternalProxyImpl$LocalHandler(OemRadioExternalProxyImpl proxy, Looper looper) {
        super(looper);
        this.proxy = proxy;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case OemRadioExternalProxyImpl.EVENT_SERVICE_PROXY_DEAD: {
                Log.w(OemRadioExternalProxyImpl.TAG, "EVENT_SERVICE_PROXY_DEAD");
                if ((long) msg.obj == proxy.mCookie.get()) {
                    proxy.resetServiceProxy(true);
                }
                break;
            }
        }
    }
}
