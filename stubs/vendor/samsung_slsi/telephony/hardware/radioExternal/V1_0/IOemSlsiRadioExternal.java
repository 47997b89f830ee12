/*
 * Stand-in for the vendor radioExternal HIDL interface 1.0, which is not published: the calls
 * OemRadioExternalProxyImpl makes. RadioExternalService is the modem behind it.
 */
package vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0;

import android.os.IHwBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import vendor.samsung_slsi.telephony.hardware.radioExternal.RadioExternalService;

public interface IOemSlsiRadioExternal {

    /**
     * The service registered under the name; NoSuchElementException while none is.
     */
    static IOemSlsiRadioExternal getService(String serviceName, boolean retry)
            throws RemoteException, NoSuchElementException {
        return RadioExternalService.get(serviceName);
    }

    boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie);

    boolean unlinkToDeath(IHwBinder.DeathRecipient recipient);

    /** @return the client id */
    int setResponseFunctions(IOemSlsiRadioExternalRes$Stub response,
            IOemSlsiRadioExternalInd$Stub indication) throws RemoteException;

    void clearResponseFunctions(int clientId) throws RemoteException;

    void sendRequestRaw(int serial, int clientId, int messageId, int slotId, int length,
            ArrayList<Byte> data) throws RemoteException;
}
