/*
 * Turns raw responses into completions of pending requests. OemRil.processResponse finds the
 * RilRequest for the response info, and its result Message gets the slot in arg1 and the error in
 * arg2. Only an error of 0 sends that Message with the payload. processResponseDone runs for every
 * found request, with null data on error.
 */
package com.samsung.slsi.telephony.oem;

import android.os.AsyncResult;
import android.os.Message;

public class OemRadioExternalResponse implements OemRadioExternalCallback$Response {

    private final OemRil mOemRil;

    public OemRadioExternalResponse(OemRil oemRil) {
        this.mOemRil = oemRil;
    }

    static void sendMessageResponse(Message msg, Object ret) {
        if (msg != null) {
            AsyncResult.forMessage(msg, ret, null);
            msg.sendToTarget();
        }
    }

    @Override
    public void onResponse(OemRadioExternalResponseInfo responseInfo, byte[] data) {
        RilRequest rr = mOemRil.processResponse(responseInfo);

        if (rr != null) {
            byte[] ret = null;
            Message msg = rr.mResult;

            if (msg != null) {
                msg.arg1 = responseInfo.slotId;
                msg.arg2 = responseInfo.error;
                if (msg.arg2 == 0) {
                    ret = data;
                    sendMessageResponse(msg, ret);
                }
            }

            mOemRil.processResponseDone(rr, responseInfo, ret);
        }
    }
}
