/*
 * Stand-in for the vendor radioExternal HIDL interface 1.1, which is not published: 1.0 plus
 * named clients and an indication filter.
 */
package vendor.samsung_slsi.telephony.hardware.radioExternal.V1_1;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import vendor.samsung_slsi.telephony.hardware.radioExternal.RadioExternalService;
import vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0.IOemSlsiRadioExternalInd$Stub;
import vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0.IOemSlsiRadioExternalRes$Stub;

public interface IOemSlsiRadioExternal
        extends vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0.IOemSlsiRadioExternal {

    /**
     * The retry flag is ignored, so an unregistered name throws at once, whereas HIDL's getService
     * with retry set waits for the service to register.
     */
    static IOemSlsiRadioExternal getService(String serviceName, boolean retry)
            throws RemoteException, NoSuchElementException {
        return RadioExternalService.get(serviceName);
    }

    /** @return the client id */
    int setResponseFunctions_1_1(IOemSlsiRadioExternalRes$Stub response,
            IOemSlsiRadioExternalInd$Stub indication, String clientName) throws RemoteException;

    void setIndicationFilter(int clientId, ArrayList<Integer> indicationIds) throws RemoteException;
}
