/*
 * Holds one pending request: a serial taken from the shared counter in OemRil, the payload buffer
 * sent to the proxy, and the Message that receives the reply.
 */
package com.samsung.slsi.telephony.oem;

import android.os.AsyncResult;
import android.os.Message;
import android.util.Log;

import com.samsung.slsi.telephony.oem.io.DataWriter;
import com.samsung.slsi.telephony.oem.util.StringUtil;

class RilRequest {

    int mRequest;
    Message mResult;
    DataWriter mOut;
    int mSerial;
    int mChannel;

    RilRequest(OemRil oemRil, int request, Message result) {
        mChannel = oemRil.getPhoneId();
        mSerial = OemRil.sNextSerial.getAndIncrement();
        mOut = new DataWriter();
        mRequest = request;
        mResult = result;
    }

    void release() {
        mSerial = -1;
        mRequest = 0;
        mResult = null;
        mOut.reset();
    }

    /**
     * Maps the error code to an exception and delivers it with ret through the reply Message when
     * there is one; release then sets the serial to -1 and empties the buffer.
     */
    void onError(int error, Object ret) {
        OemCommandException ex = OemCommandException.fromRilErrno(error);
        Log.e("OemRil", "Error: " + ex + " ret=" + StringUtil.retToString(mRequest, ret));

        if (mResult != null) {
            AsyncResult.forMessage(mResult, ret, ex);
            mResult.sendToTarget();
        }
        release();
    }

    public String toString() {
        String value = String.format("RILRequest{channel:%d request:%d serial:%d data:%s}", mChannel, mRequest, mSerial, StringUtil.bytesToHexString(mOut.toByteArray()));
        return value;
    }
}
