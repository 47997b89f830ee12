/*
 * Exercises AospSatelliteService through its ISatellite binder, backed by a scripted
 * RadioExternalService. setUp starts the modem, binds the service and installs a Listener that
 * records each event as a short line in mEvents. mIntegers and mBooleans append every consumer
 * answer, error or value, to mResults. Each test either sets a canned reply with setReply(id,
 * error, payload) and checks mResults, or injects indicate(id, slot, payload) and checks mEvents.
 * lastRequest(id) shows the bytes the service sent for a request.
 */
package com.samsung.slsi.telephony.satelliteservice;

import static com.samsung.slsi.telephony.satelliteservice.SatelliteHost.call;
import static com.samsung.slsi.telephony.satelliteservice.SatelliteHost.ints;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.telephony.IBooleanConsumer;
import android.telephony.IIntegerConsumer;
import android.telephony.satellite.stub.INtnSignalStrengthConsumer;
import android.telephony.satellite.stub.ISatellite;
import android.telephony.satellite.stub.ISatelliteCapabilitiesConsumer;
import android.telephony.satellite.stub.ISatelliteListener;
import android.telephony.satellite.stub.NtnSignalStrength;
import android.telephony.satellite.stub.PointingInfo;
import android.telephony.satellite.stub.SatelliteCapabilities;
import android.telephony.satellite.stub.SatelliteDatagram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import vendor.samsung_slsi.telephony.hardware.radioExternal.RadioExternalService;

/** Each job is one call on SDK 35's binder that AospSatelliteService.onBind returns. */
@RunWith(RobolectricTestRunner.class)
public class AospSatelliteServiceTest {
    private RadioExternalService mModem;
    private SatelliteHost mHost;
    private ISatellite mSatellite;
    /**
     * Error and value answers share this list, so a test tells them apart by count and order; a
     * success leaves no error entry.
     */
    private final List<Object> mResults = new ArrayList<>();
    private final List<String> mEvents = new ArrayList<>();

    /**
     * Also serves as the value consumer for int answers such as modem state, so 1 and 60 in one
     * test are both values.
     */
    private final IIntegerConsumer mIntegers = new IIntegerConsumer.Stub() {
        @Override
        public void accept(int result) {
            mResults.add(result);
        }
    };

    private final IBooleanConsumer mBooleans = new IBooleanConsumer.Stub() {
        @Override
        public void accept(boolean result) {
            mResults.add(result);
        }
    };

    @Before
    public void setUp() throws Exception {
        mModem = SatelliteHost.startModem();
        mHost = new SatelliteHost(SatelliteHost.AOSP_ACTION);
        mSatellite = ISatellite.Stub.asInterface(mHost.binder);
        mSatellite.setSatelliteListener(new Listener(mEvents));
        // Settles here so the listener registration is done before any test injects an indication.
        SatelliteHost.settle();
    }

    @After
    public void tearDown() {
        mHost.controller.destroy();
        RadioExternalService.stop("rilExternal");
    }

    @Test
    public void listenerHearsDatagramWithFullScan() throws Exception {
        // A two-byte datagram reaches the listener as text with a pending count of 1.
        call(() -> mModem.indicate(9700, 0, new byte[] {'h', 'i'}));
        assertEquals(List.of("datagram hi 1"), mEvents);
    }

    @Test
    public void listenerHearsModemStateAndSignalStrength() throws Exception {
        // Events arrive in injection order: state 2 first, then signal level 7.
        call(() -> mModem.indicate(9701, 0, ints(2)));
        call(() -> mModem.indicate(9705, 0, ints(7)));
        assertEquals(List.of("state 2", "signal 7"), mEvents);
    }

    @Test
    public void positionPendingAndMetricIndicationsAreOnlyLogged() throws Exception {
        // Position, pending-datagram and metric indications all yield no listener event in this
        // service, whereas GoogleSatelliteServiceTest shows the metric being forwarded.
        call(() -> mModem.indicate(9702, 0, ints(1)));
        call(() -> mModem.indicate(9704, 0, ints(1)));
        call(() -> mModem.indicate(9706, 0, ints(1, 2)));
        assertEquals(List.of(), mEvents);
    }

    @Test
    public void anotherSlotsIndicationIsDropped() throws Exception {
        // The same state indication on slot 1 is dropped, which shows this service follows slot 0
        // only.
        call(() -> mModem.indicate(9701, 1, ints(2)));
        assertEquals(List.of(), mEvents);
    }

    @Test
    public void listeningMode() throws Exception {
        // The timeout of 10 is not sent: the modem sees only ints(0) for the false flag, and the
        // answer is 0.
        call(() -> mSatellite.requestSatelliteListeningEnabled(false, 10, mIntegers));
        assertEquals(List.of(0), mResults);
        assertArrayEquals(ints(0), mModem.lastRequest(725));
    }

    @Test
    public void terrestrialScanIsACallOnTheServiceApi() throws Exception {
        // The binder is an inner object of AospSatelliteServiceApi. Its this$0 field holds the
        // enclosing instance, which is where the terrestrial-scan call lives.
        AospSatelliteServiceApi api = ReflectionHelpers.getField(mHost.binder, "this$0");
        call(() -> api.enableTerrestrialNetworkScanWhileSatelliteModeIsOn(true, mIntegers));
        assertEquals(List.of(0), mResults);
        // A true flag reaches request 716 as ints(1).
        assertArrayEquals(ints(1), mModem.lastRequest(716));
    }

    @Test
    public void isEnabledAndIsSupported() throws Exception {
        // Reply 1 reads as true and 0 as false. Since mResults holds only two booleans, neither
        // error consumer fired.
        mModem.setReply(711, 0, ints(1));
        mModem.setReply(712, 0, ints(0));
        call(() -> mSatellite.requestIsSatelliteEnabled(mIntegers, mBooleans));
        call(() -> mSatellite.requestIsSatelliteSupported(mIntegers, mBooleans));
        assertEquals(List.of(true, false), mResults);
    }

    @Test
    public void capabilities() throws Exception {
        // ints(4, 0, 100) yields technologies {4, 0}, isPointingRequired false and 100 max bytes
        // per datagram. GoogleSatelliteServiceTest feeds 3, 1, 255 and gets {3, 0}, which shows
        // the second array entry stays 0 while the second int is the pointing flag.
        mModem.setReply(713, 0, ints(4, 0, 100));
        call(() -> mSatellite.requestSatelliteCapabilities(mIntegers, new ISatelliteCapabilitiesConsumer.Stub() {
            @Override
            public void accept(SatelliteCapabilities capabilities) {
                mResults.add(capabilities);
            }
        }));
        SatelliteCapabilities capabilities = (SatelliteCapabilities) mResults.get(0);
        assertArrayEquals(new int[] {4, 0}, capabilities.supportedRadioTechnologies);
        assertEquals(false, capabilities.isPointingRequired);
        assertEquals(100, capabilities.maxBytesPerOutgoingDatagram);
    }

    @Test
    public void pointingInfoStartsAndStops() throws Exception {
        call(() -> mSatellite.startSendingSatellitePointingInfo(mIntegers));
        call(() -> mSatellite.stopSendingSatellitePointingInfo(mIntegers));
        assertEquals(List.of(0, 0), mResults);
        // Stopping pointing info sends request 720 with an empty payload.
        assertArrayEquals(new byte[0], mModem.lastRequest(720));
    }

    @Test
    public void pollThenReportsNullDatagram() throws Exception {
        // Polling answers 0 and then reports a null datagram with pending count 0 to the listener.
        call(() -> mSatellite.pollPendingSatelliteDatagrams(mIntegers));
        assertEquals(List.of(0), mResults);
        assertEquals(List.of("datagram null 0"), mEvents);
    }

    @Test
    public void sendDatagram() throws Exception {
        SatelliteDatagram datagram = new SatelliteDatagram();
        datagram.data = new byte[] {5};
        call(() -> mSatellite.sendSatelliteDatagram(datagram, false, mIntegers));
        assertEquals(List.of(0), mResults);
        // Data {5} plus the false emergency flag as four zero bytes gives {5, 0, 0, 0, 0}.
        assertArrayEquals(new byte[] {5, 0, 0, 0, 0}, mModem.lastRequest(714));
    }

    @Test
    public void modemStateAndTimeToVisibility() throws Exception {
        mModem.setReply(715, 0, ints(1));
        mModem.setReply(718, 0, ints(60));
        call(() -> mSatellite.requestSatelliteModemState(mIntegers, mIntegers));
        call(() -> mSatellite.requestTimeForNextSatelliteVisibility(mIntegers, mIntegers));
        assertEquals(List.of(1, 60), mResults);
    }

    @Test
    public void satellitePlmn() throws Exception {
        // Carrier list ["X"] and all-PLMN list ["X"] give an empty other-PLMN part (count 0), then
        // count 1 and "X" with its zero terminator, which is 10 bytes.
        call(() -> mSatellite.setSatellitePlmn(0, new ArrayList<>(List.of("X")),
                new ArrayList<>(List.of("X")), mIntegers));
        assertEquals(List.of(0), mResults);
        assertArrayEquals(new byte[] {0, 0, 0, 0, 1, 0, 0, 0, 'X', 0}, mModem.lastRequest(735));
    }

    @Test
    public void carrierEnableAndQuery() throws Exception {
        // The set call answers 0 and sends ints(0) for false; the query then reads reply 1 as
        // true.
        mModem.setReply(734, 0, ints(1));
        call(() -> mSatellite.setSatelliteEnabledForCarrier(0, false, mIntegers));
        call(() -> mSatellite.requestIsSatelliteEnabledForCarrier(0, mIntegers, mBooleans));
        assertEquals(List.of(0, true), mResults);
        assertArrayEquals(ints(0), mModem.lastRequest(733));
    }

    @Test
    public void isEnabledForCarrierFailsAs10() throws Exception {
        // A modem error of 2 on the carrier query becomes error 10 on the error consumer, and the
        // boolean consumer gets nothing.
        mModem.setReply(734, 2, null);
        call(() -> mSatellite.requestIsSatelliteEnabledForCarrier(0, mIntegers, mBooleans));
        assertEquals(List.of(10), mResults);
    }

    @Test
    public void signalStrength() throws Exception {
        // The level consumer gets the reply int as signalStrengthLevel.
        mModem.setReply(727, 0, ints(3));
        call(() -> mSatellite.requestSignalStrength(mIntegers, new INtnSignalStrengthConsumer.Stub() {
            @Override
            public void accept(NtnSignalStrength strength) {
                mResults.add(strength.signalStrengthLevel);
            }
        }));
        assertEquals(List.of(3), mResults);
    }

    @Test
    public void ntnSignalStrengthStartAndStopGoToTheModem() throws Exception {
        // Start succeeds and does reach the modem (728 was sent). Stop's modem error 1 comes back
        // as 10, which differs from GoogleSatelliteServiceTest, where 728 is never sent.
        mModem.setReply(729, 1, null);
        call(() -> mSatellite.startSendingNtnSignalStrength(mIntegers));
        call(() -> mSatellite.stopSendingNtnSignalStrength(mIntegers));
        assertEquals(List.of(0, 10), mResults);
        assertTrue(mModem.lastRequest(728) != null);
    }

    /** Records each event as a short line. */
    static class Listener extends ISatelliteListener.Stub {
        /**
         * The list is shared with the caller, so events are seen by the test or printer without
         * copying.
         */
        private final List<String> mEvents;

        Listener(List<String> events) {
            mEvents = events;
        }

        @Override
        public void onSatelliteProvisionStateChanged(boolean provisioned) {
            mEvents.add("provisioned " + provisioned);
        }

        @Override
        public void onSatelliteDatagramReceived(SatelliteDatagram datagram, int pendingCount) {
            // A null datagram prints as "null". Otherwise the bytes are decoded with the platform
            // default charset.
            mEvents.add("datagram " + (datagram == null ? "null" : new String(datagram.data)) + " " + pendingCount);
        }

        @Override
        public void onPendingDatagrams() {
            mEvents.add("pending");
        }

        @Override
        public void onSatellitePositionChanged(PointingInfo pointingInfo) {
            mEvents.add("position");
        }

        @Override
        public void onSatelliteModemStateChanged(int state) {
            mEvents.add("state " + state);
        }

        @Override
        public void onNtnSignalStrengthChanged(NtnSignalStrength strength) {
            mEvents.add("signal " + strength.signalStrengthLevel);
        }

        @Override
        public void onSatelliteCapabilitiesChanged(SatelliteCapabilities capabilities) {
            mEvents.add("capabilities");
        }

        @Override
        public void onSatelliteSupportedStateChanged(boolean supported) {
            mEvents.add("supported " + supported);
        }

        @Override
        public void onRegistrationFailure(int cause) {
            mEvents.add("registration failure " + cause);
        }
    }
}
