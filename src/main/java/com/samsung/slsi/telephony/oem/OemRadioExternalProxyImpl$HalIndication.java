/*
 * HIDL indication stub that converts the raw byte list to an array. It calls the proxy's
 * onIndication with the slot and id reordered into the proxy's argument order. totalSize is not
 * used when forwarding.
 */
package com.samsung.slsi.telephony.oem;

import com.samsung.slsi.telephony.oem.util.DataUtils;

import java.util.ArrayList;

import vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0.IOemSlsiRadioExternalInd$Stub;

class OemRadioExternalProxyImpl$HalIndication extends IOemSlsiRadioExternalInd$Stub {
    final OemRadioExternalProxyImpl proxy;

    OemRadioExternalProxyImpl$HalIndication(OemRadioExternalProxyImpl proxy) {
        this.proxy = proxy;
    }

    @Override
    public void rilExternalRawIndication(int rilIndId, int slotId, ArrayList<Byte> indData, int totalSize) {
        proxy.onIndication(slotId, rilIndId, DataUtils.arrayListToPrimitiveArray(indData));
    }

    @Override
    public void rilExternalRawIndicationSeg(int rilIndId, int slotId, ArrayList<Byte> indData, int totalSize, int offset, int dataLenSeg) {
    }
}
