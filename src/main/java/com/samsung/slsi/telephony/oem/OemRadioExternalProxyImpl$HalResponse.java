/*
 * HIDL response stub that converts the vendor response info through fromVendor and the byte list
 * into an array. It hands both to the proxy's onResponse, which forwards them to the registered
 * response callback if one is set.
 */
package com.samsung.slsi.telephony.oem;

import com.samsung.slsi.telephony.oem.util.DataUtils;

import java.util.ArrayList;

import vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0.IOemSlsiRadioExternalRes$Stub;
import vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0.RadioExternalResponseInfo;

class OemRadioExternalProxyImpl$HalResponse extends IOemSlsiRadioExternalRes$Stub {
    final OemRadioExternalProxyImpl proxy;

    OemRadioExternalProxyImpl$HalResponse(OemRadioExternalProxyImpl proxy) {
        this.proxy = proxy;
    }

    @Override
    public void sendRequestRawResponse(RadioExternalResponseInfo extResInfo, ArrayList<Byte> extResData) {
        proxy.onResponse(OemRadioExternalProxyImpl.fromVendor(extResInfo), DataUtils.arrayListToPrimitiveArray(extResData));
    }

    @Override
    public void sendRequestRawResponseSeg(RadioExternalResponseInfo extResInfo, ArrayList<Byte> extResData, int totalSize, int offset) {
    }
}
