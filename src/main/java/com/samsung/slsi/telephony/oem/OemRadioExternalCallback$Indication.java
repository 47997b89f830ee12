/*
 * Callback for unsolicited messages, given the slot, the message id and the raw bytes.
 */
package com.samsung.slsi.telephony.oem;

public interface OemRadioExternalCallback$Indication {
    public void onIndication(int slotId, int messageId, byte[] data);
}
