/*
 * Callback that receives a request's response metadata and its raw payload.
 */
package com.samsung.slsi.telephony.oem;

public interface OemRadioExternalCallback$Response {
    public void onResponse(OemRadioExternalResponseInfo responsInfo, byte[] data);
}
