/*
 * Stand-in for the vendor radioExternal HIDL reply header 1.0, which is not published.
 */
package vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0;

public final class RadioExternalResponseInfo {
    public int slotId;
    public int serial;
    public int rilcMsgId;
    public int length;
    public int error;
}
