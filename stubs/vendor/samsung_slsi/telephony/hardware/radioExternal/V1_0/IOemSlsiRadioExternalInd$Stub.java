/*
 * Stand-in for the vendor radioExternal HIDL indication callback stub 1.0, which is not
 * published: the unsolicited messages a client receives.
 */
package vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0;

import java.util.ArrayList;

public abstract class IOemSlsiRadioExternalInd$Stub {
    public abstract void rilExternalRawIndication(int rilIndId, int slotId, ArrayList<Byte> data,
            int totalSize);

    public abstract void rilExternalRawIndicationSeg(int rilIndId, int slotId,
            ArrayList<Byte> data, int totalSize, int offset, int dataLenSeg);
}
