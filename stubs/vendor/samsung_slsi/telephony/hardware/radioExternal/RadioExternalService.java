/*
 * Stand-in for the modem behind the vendor radioExternal HAL, which is a device: a plain
 * in-process service. It answers each request at once as told (setReply), records what it was
 * sent (lastRequest), sends indications on demand (indicate) and can die (die). The project's
 * code does all encoding, decoding and routing.
 */
package vendor.samsung_slsi.telephony.hardware.radioExternal;

import android.os.IHwBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0.IOemSlsiRadioExternalInd$Stub;
import vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0.IOemSlsiRadioExternalRes$Stub;
import vendor.samsung_slsi.telephony.hardware.radioExternal.V1_0.RadioExternalResponseInfo;
import vendor.samsung_slsi.telephony.hardware.radioExternal.V1_1.IOemSlsiRadioExternal;

public class RadioExternalService implements IOemSlsiRadioExternal {

    private static final Map<String, RadioExternalService> sServices = new HashMap<>();

    private final Map<Integer, IOemSlsiRadioExternalRes$Stub> mResponses = new HashMap<>();
    private final Map<Integer, IOemSlsiRadioExternalInd$Stub> mIndications = new LinkedHashMap<>();
    private final Map<IHwBinder.DeathRecipient, Long> mDeathRecipients = new LinkedHashMap<>();
    private final Map<Integer, Integer> mReplyErrors = new HashMap<>();
    private final Map<Integer, byte[]> mReplyData = new HashMap<>();
    private final Map<Integer, byte[]> mLastRequests = new HashMap<>();
    private int mNextClientId = 1;

    /** Starts a service under the name, replacing any started before. */
    public static synchronized RadioExternalService start(String name) {
        RadioExternalService service = new RadioExternalService();
        sServices.put(name, service);
        return service;
    }

    public static synchronized void stop(String name) {
        sServices.remove(name);
    }

    /** What getService of either version returns. */
    public static synchronized RadioExternalService get(String name) {
        RadioExternalService service = sServices.get(name);
        if (service == null) {
            throw new NoSuchElementException("no radioExternal service " + name);
        }
        return service;
    }

    /** The answer to later requests with this id; without one, error 0 and no data. */
    public synchronized void setReply(int messageId, int error, byte[] data) {
        mReplyErrors.put(messageId, error);
        mReplyData.put(messageId, data);
    }

    /** The payload of the last request with this id, or null if none came. */
    public synchronized byte[] lastRequest(int messageId) {
        return mLastRequests.get(messageId);
    }

    /** Sends an unsolicited indication to each client. */
    public void indicate(int indicationId, int slotId, byte[] data) {
        ArrayList<IOemSlsiRadioExternalInd$Stub> clients;
        synchronized (this) {
            clients = new ArrayList<>(mIndications.values());
        }
        for (IOemSlsiRadioExternalInd$Stub client : clients) {
            client.rilExternalRawIndication(indicationId, slotId, toList(data),
                    data == null ? 0 : data.length);
        }
    }

    /** The service process dies: its clients are gone, and each linked recipient is told. */
    public void die() {
        Map<IHwBinder.DeathRecipient, Long> recipients;
        synchronized (this) {
            recipients = new LinkedHashMap<>(mDeathRecipients);
            mDeathRecipients.clear();
            mResponses.clear();
            mIndications.clear();
        }
        recipients.forEach(IHwBinder.DeathRecipient::serviceDied);
    }

    @Override
    public synchronized boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) {
        mDeathRecipients.put(recipient, cookie);
        return true;
    }

    @Override
    public synchronized boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) {
        return mDeathRecipients.remove(recipient) != null;
    }

    @Override
    public synchronized int setResponseFunctions(IOemSlsiRadioExternalRes$Stub response,
            IOemSlsiRadioExternalInd$Stub indication) {
        int clientId = mNextClientId++;
        mResponses.put(clientId, response);
        mIndications.put(clientId, indication);
        return clientId;
    }

    @Override
    public int setResponseFunctions_1_1(IOemSlsiRadioExternalRes$Stub response,
            IOemSlsiRadioExternalInd$Stub indication, String clientName) {
        return setResponseFunctions(response, indication);
    }

    /** Accepted, not applied: indications go to every client. */
    @Override
    public void setIndicationFilter(int clientId, ArrayList<Integer> indicationIds) {
    }

    @Override
    public synchronized void clearResponseFunctions(int clientId) {
        mResponses.remove(clientId);
        mIndications.remove(clientId);
    }

    /**
     * Answers at once through the client's response callback; a client that is not registered
     * (after die(), say) gets a RemoteException as from a dead service.
     */
    @Override
    public void sendRequestRaw(int serial, int clientId, int messageId, int slotId, int length,
            ArrayList<Byte> data) throws RemoteException {
        IOemSlsiRadioExternalRes$Stub client;
        RadioExternalResponseInfo info = new RadioExternalResponseInfo();
        byte[] reply;
        synchronized (this) {
            client = mResponses.get(clientId);
            if (client == null) {
                throw new RemoteException("client " + clientId + " is not registered");
            }
            byte[] request = new byte[data.size()];
            for (int i = 0; i < request.length; i++) {
                request[i] = data.get(i);
            }
            mLastRequests.put(messageId, request);
            info.error = mReplyErrors.getOrDefault(messageId, 0);
            reply = mReplyData.get(messageId);
        }
        info.slotId = slotId;
        info.serial = serial;
        info.rilcMsgId = messageId;
        info.length = reply == null ? 0 : reply.length;
        client.sendRequestRawResponse(info, toList(reply));
    }

    private static ArrayList<Byte> toList(byte[] data) {
        ArrayList<Byte> list = new ArrayList<>();
        if (data != null) {
            for (byte b : data) {
                list.add(b);
            }
        }
        return list;
    }
}
