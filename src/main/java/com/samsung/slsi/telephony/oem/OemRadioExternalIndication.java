/*
 * Receives unsolicited messages from the proxy and drops any whose slot differs from the OemRil's
 * phone id. It logs the rest and sends each known message id to a handler. Most handlers read a
 * registrant field on the shared OemRil and, if it is set, notify it with one of four things: the
 * raw bytes as a list, one decoded int, a string, or an (id, bytes) pair. The two scan messages
 * instead call broadcast methods on OemRil. Ids not listed are only logged.
 */
package com.samsung.slsi.telephony.oem;

import android.os.AsyncResult;
import android.os.Registrant;
import android.util.Log;
import android.util.Pair;

import com.samsung.slsi.telephony.oem.io.DataReader;
import com.samsung.slsi.telephony.oem.util.DataUtils;

import java.io.IOException;

public class OemRadioExternalIndication implements OemRadioExternalCallback$Indication {

    /**
     * Shared OemRil that gates delivery by phone id and holds the registrant fields. Handlers read
     * these fields on every message, so a registrant set later takes effect on the next
     * indication.
     */
    private final OemRil mOemRil;

    public OemRadioExternalIndication(OemRil oemRil) {
        mOemRil = oemRil;
    }

    @Override
    public void onIndication(int slotId, int messageId, byte[] data) {
        Log.d("OemRil", "Unsol response received for slotId " + slotId);

        // Indications for another slot are dropped. The log records only the id and the payload
        // length, with 0 when data is null.
        if (mOemRil.getPhoneId() != slotId) {
            Log.d("OemRil", "discard: messageId= " + messageId + " "
                    + (data != null ? data.length : 0) + " bytes");
            return;
        }

        unslJLog(messageId, slotId);

        switch (messageId) {
            case 2005: {
                amInd(slotId, data);
                break;
            }
            case 2012: {
                deviceReset(slotId, data);
                break;
            }
            case 2002: {
                displayEngInd(slotId, data);
                break;
            }
            case 2006: {
                scanRssiResult(slotId, data);
                break;
            }
            case 2007: {
                forwardingATCommandInd(slotId, data);
                break;
            }
            case 7001:
                sarRfConnection(slotId, data);
                break;
            case 22001:
                broadcastCatStartNetworkScan();
                break;
            case 22002:
                broadcastCatStopNetworkScan();
                break;
            case 1006:
                notifyAllowedNetworkTypesChanged(slotId, data);
                break;
            case 6501:
                notifyVsimOperationInd(slotId, data);
                break;
            case 1004:
                notifyModemStateChanged(slotId, data);
                break;
            /* OEM SLSI SATELLITE INDICATIONS */
            case 9700:
            case 9701:
            case 9702:
            case 9703:
            case 9704:
            case 9705:
            case 9706:
                // All seven satellite ids share one handler, which passes the id along so the
                // receiver can tell them apart.
                notifySatelliteInd(slotId, messageId, data);
                break;
            default:
                break;
        }
    }

    private void amInd(int slotId, byte[] data) {
        Log.d("OemRil", "amInd()");

        // Only the registrant's presence is checked. The payload is converted to a list and
        // wrapped in an AsyncResult that has no user object and no exception.
        Registrant registrant = mOemRil.mAmRegistrant;
        if (registrant != null) {
            registrant.notifyRegistrant(new AsyncResult(null,
                    DataUtils.primitiveArrayToArrayList(data), null));
        }
    }

    private void deviceReset(int slotId, byte[] data) {
        Log.d("OemRil", "deviceReset()");

        // Needs a registrant and a non-empty payload. The first int read by DataReader is the
        // timeout passed on.
        if (mOemRil.mDeviceResetRegistrant != null && data != null && data.length > 0) {
            DataReader dr = new DataReader(data);
            try {
                // If getInt throws IOException, the catch below swallows it and no notification is
                // sent.
                int timeOut = dr.getInt();
                mOemRil.mDeviceResetRegistrant.notifyResult(timeOut);
            } catch (IOException ignored) {
            }

        }
    }

    private void displayEngInd(int slotId, byte[] data) {
        Log.d("OemRil", "displayEngInd()");

        Registrant registrant = mOemRil.mDisplayEngRegistrant;
        if (registrant != null) {
            registrant.notifyRegistrant(new AsyncResult(null,
                    DataUtils.primitiveArrayToArrayList(data), null));
        }
    }

    private void scanRssiResult(int slotId, byte[] data) {
        Log.d("OemRil", "scanRssiResult()");

        Registrant registrant = mOemRil.mRssiScanResultRegistrant;
        if (registrant != null) {
            // notifyResult is used here rather than notifyRegistrant, so the converted list itself
            // is the result.
            registrant.notifyResult(DataUtils.primitiveArrayToArrayList(data));
        }
    }

    private void forwardingATCommandInd(int slotId, byte[] data) {
        Log.d("OemRil", "forwardingATCommandInd()");

        if (mOemRil.mATCommandListenerRegistrant != null && data != null && data.length > 0) {
            // The bytes are decoded with the default charset. A null or empty payload is never
            // forwarded.
            String result = new String(data);
            mOemRil.mATCommandListenerRegistrant.notifyResult(result);
        }
    }

    private void sarRfConnection(int slotId, byte[] data) {
        Log.d("OemRil", "sarRfConnection()");

        Registrant registrant = mOemRil.mSarRfConnectionRegistrant;
        if (registrant != null && data != null && data.length > 0) {
            // Only the first byte is used, read unsigned: a byte 0xFF gives 255 rather than -1.
            // Any further bytes are ignored.
            int rfConnectedState = data[0] & 0xFF;
            registrant.notifyResult(rfConnectedState);
        }
    }

    private void notifyVsimOperationInd(int slotId, byte[] data) {
        Log.d("OemRil", "notifyVsimOperationInd()");

        Registrant registrant = mOemRil.mVsimOperationRegistrant;
        if (registrant != null) {
            registrant.notifyRegistrant(new AsyncResult(null,
                    DataUtils.primitiveArrayToArrayList(data), null));
        }
    }

    private void notifyModemStateChanged(int slotId, byte[] data) {
        Log.d("OemRil", "notifyModemStateChanged()");

        // Same decoding as deviceReset: the leading int is the reset type sent to the registrants,
        // and a failed read sends nothing.
        if (mOemRil.mModemStateChangedRegistrants != null && data != null && data.length > 0) {
            DataReader dr = new DataReader(data);
            try {
                int resetType = dr.getInt();
                mOemRil.mModemStateChangedRegistrants.notifyResult(resetType);
            } catch (IOException ignored) {
            }

        }
    }

    private void notifyAllowedNetworkTypesChanged(int slotId, byte[] data) {
        Log.d("OemRil", "notifyAllowedNetworkTypesChanged()");

        Registrant registrant = mOemRil.mAllowedNetworkTypesRegistrant;
        if (registrant != null) {
            // -1 is sent when data is null, when it is shorter than four bytes (for example, 2
            // bytes skip the read) or when the read fails. So a set registrant is always notified.
            int networkTypeBitmask = -1;
            if (data != null && data.length >= 4) {
                DataReader dr = new DataReader(data);
                try {
                    networkTypeBitmask = dr.getInt();
                } catch (IOException ignored) {
                }
            }
            registrant.notifyResult(networkTypeBitmask);
        }
    }

    private void broadcastCatStartNetworkScan() {
        Log.d("OemRil", "broadcastCatStartNetworkScan");

        // Forwards to OemRil without looking at the payload.
        mOemRil.broadcastCatStartNetworkScan();
    }

    private void broadcastCatStopNetworkScan() {
        Log.d("OemRil", "broadcastCatStopNetworkScan");

        mOemRil.broadcastCatStopNetworkScan();
    }

    private void notifySatelliteInd(int slotId, int indicationId, byte[] data) {
        Log.d("OemRil", "notifySatelliteInd()");

        Registrant registrant = mOemRil.mSatelliteRegistrant;
        if (registrant != null) {
            // The indication id is paired with the untouched payload, so one registrant serves
            // every satellite id.
            Pair<Integer, byte[]> pair = new Pair<>(indicationId, data);
            registrant.notifyRegistrant(new AsyncResult(null, pair, null));
        }
    }

    /**
     * Verbose log line with the id's name from OemRilConstants and the slot as SUB plus its
     * number.
     */
    void unslJLog(int msg, int slot) {
        Log.v("OemRil", "[UNSL]< " + OemRilConstants.requestToString(msg) + " [SUB" + slot + "]");
    }
}
