/*
 * Static entry point that builds the HIDL-backed proxy for one slot. It registers the response and
 * indication callbacks and the indication id filter before returning.
 */
package com.samsung.slsi.telephony.oem;

public abstract class OemRadioExternalProxyFactory {

    public static OemRadioExternalProxy create(int slotId, String name,
                                               OemRadioExternalCallback$Response responseFunctions,
                                               OemRadioExternalCallback$Indication indicationFunctions, int[] filters) {
        return OemRadioExternalProxyImpl.init(slotId, name, responseFunctions, indicationFunctions, filters);
    }
}
