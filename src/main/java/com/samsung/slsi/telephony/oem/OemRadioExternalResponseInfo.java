/*
 * Mutable holder for one response's slot, serial, message id, payload length and error code. The
 * create factory fills it, and every field defaults to 0.
 */
package com.samsung.slsi.telephony.oem;

public final class OemRadioExternalResponseInfo {
    public int  slotId = 0;
    public int  serial = 0;
    public int  messageId = 0;   // message id
    public int  length = 0;      // length of data
    public int  error = 0;

    public static OemRadioExternalResponseInfo create(int slotId, int serial, int messageId, int length, int error) {
        OemRadioExternalResponseInfo value = new OemRadioExternalResponseInfo();
        value.slotId = slotId;
        value.serial = serial;
        value.messageId = messageId;
        value.length = length;
        value.error = error;
        return value;
    }
}
