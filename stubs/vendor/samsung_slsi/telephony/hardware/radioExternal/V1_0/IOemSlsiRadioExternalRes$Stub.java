/*
 * Stand-in for the vendor radioExternal HIDL response callback stub 1.0, which is not published:
 * the replies a client receives.
 */
package vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0;

import java.util.ArrayList;

public abstract class IOemSlsiRadioExternalRes$Stub {
    public abstract void sendRequestRawResponse(RadioExternalResponseInfo info, ArrayList<Byte> data);

    public abstract void sendRequestRawResponseSeg(RadioExternalResponseInfo info,
            ArrayList<Byte> data, int totalSize, int offset);
}
