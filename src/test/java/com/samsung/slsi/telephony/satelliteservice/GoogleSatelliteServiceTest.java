/*
 * Exercises GoogleSatelliteService through the ISatellite$Stub its onBind returns, on a device
 * with two active modems. setUp creates the service provider and installs a Listener recording
 * events in mEvents, while lambdas such as mResults::add capture every consumer answer. Beyond the
 * request and reply layouts, the tests cover provider removal, phone switching, ignoring other
 * slots, modem errors becoming 10, a per-phone efsSync, the calling-uid check, and reconnecting
 * after the modem service dies. They also check that destroy detaches the service from the modem.
 */
package com.samsung.slsi.telephony.satelliteservice;

import static com.samsung.slsi.telephony.satelliteservice.SatelliteHost.call;
import static com.samsung.slsi.telephony.satelliteservice.SatelliteHost.ints;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.google.android.satellite.aidl.ISatellite$Stub;
import com.google.android.satellite.aidl.ISatelliteListener;
import com.google.android.satellite.aidl.NtnSignalStrength;
import com.google.android.satellite.aidl.PointingInfo;
import com.google.android.satellite.aidl.SatelliteCapabilities;
import com.google.android.satellite.aidl.SatelliteDatagram;
import com.google.android.satellite.aidl.SatelliteModemEnableRequestAttributes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vendor.samsung_slsi.telephony.hardware.radioExternal.RadioExternalService;

/** Each job is one call on the binder GoogleSatelliteService.onBind returns, on a two-phone device. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSatelliteServiceTest {
    private RadioExternalService mModem;
    private SatelliteHost mHost;
    private ISatellite$Stub mSatellite;
    /** What the consumers got, in order. */
    private final List<Object> mResults = new ArrayList<>();
    /** What the listener heard, in order. */
    private final List<String> mEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Two active modems let updateSatellitePhoneId pick phone 1, and make requestEfsSync
        // answer twice.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setActiveModemCount(2);
        mModem = SatelliteHost.startModem();
        mHost = new SatelliteHost(SatelliteHost.GOOGLE_ACTION);
        mSatellite = (ISatellite$Stub) mHost.binder;
        // Without a provider, requests are dropped unanswered, as the first test shows.
        mSatellite.createSatelliteServiceProvider();
        mSatellite.setSatelliteListener(new Listener(mEvents));
        SatelliteHost.settle();
    }

    @After
    public void tearDown() {
        // mHost is null after destroyDetachesFromTheModem has destroyed it itself.
        if (mHost != null) {
            mHost.controller.destroy();
        }
        RadioExternalService.stop("rilExternal");
    }

    @Test
    public void removedProviderDropsRequestsUntilCreatedAgain() throws Exception {
        mModem.setReply(712, 0, ints(1));
        // After removal, the supported query neither reaches the modem (no 712 request) nor
        // answers; after re-creation it answers true.
        call(() -> mSatellite.removeSatelliteServiceProvider());
        call(() -> mSatellite.requestIsSatelliteSupported(mResults::add, mResults::add));
        assertEquals(List.of(), mResults);
        assertNull(mModem.lastRequest(712));

        call(() -> mSatellite.createSatelliteServiceProvider());
        call(() -> mSatellite.requestIsSatelliteSupported(mResults::add, mResults::add));
        assertEquals(List.of(true), mResults);
    }

    @Test
    public void listenerHearsModemState() throws Exception {
        call(() -> mModem.indicate(9701, 0, ints(3)));
        assertEquals(List.of("state 3"), mEvents);
    }

    @Test
    public void listeningModeSendsFlag() throws Exception {
        // Timeout 30 is not sent; only the flag reaches request 725, as ints(1).
        call(() -> mSatellite.requestSatelliteListeningEnabled(true, 30, mResults::add));
        assertEquals(List.of(0), mResults);
        assertArrayEquals(ints(1), mModem.lastRequest(725));
    }

    @Test
    public void terrestrialScanSendsFlag() throws Exception {
        // Unlike the AOSP binder, this stub has the terrestrial-scan call directly; a true flag
        // reaches 716 as ints(1).
        call(() -> mSatellite.enableTerrestrialNetworkScanWhileSatelliteModeIsOn(true, mResults::add));
        assertEquals(List.of(0), mResults);
        assertArrayEquals(ints(1), mModem.lastRequest(716));
    }

    /**
     * Builds the enable attributes with both flags set explicitly.
     */
    private SatelliteModemEnableRequestAttributes enable(boolean enabled, boolean demo) {
        SatelliteModemEnableRequestAttributes attributes = new SatelliteModemEnableRequestAttributes();
        attributes.isEnabled = enabled;
        attributes.isDemoMode = demo;
        return attributes;
    }

    @Test
    public void enableSendsBothFlags() throws Exception {
        // Enable without demo sends ints(1, 0), answers 0 and produces no listener event.
        call(() -> mSatellite.requestSatelliteEnabled(enable(true, false), mResults::add));
        assertEquals(List.of(0), mResults);
        assertArrayEquals(ints(1, 0), mModem.lastRequest(710));
        assertEquals(List.of(), mEvents);
    }

    @Test
    public void demoEnableReportsInServiceState() throws Exception {
        // Demo enable sends ints(1, 1) and also reports state 7 to the listener by itself, with no
        // modem indication injected.
        call(() -> mSatellite.requestSatelliteEnabled(enable(true, true), mResults::add));
        assertEquals(List.of(0), mResults);
        assertArrayEquals(ints(1, 1), mModem.lastRequest(710));
        assertEquals(List.of("state 7"), mEvents);
    }

    @Test
    public void disableSelectsPhoneZero() throws Exception {
        // Phone 1 is selected first (answer true). Disabling then sends ints(0, 0) and switches
        // back to phone 0, so the slot 1 state 4 is ignored and only slot 0's state 5 is heard.
        call(() -> mSatellite.updateSatellitePhoneId("8982", 1, mResults::add));
        call(() -> mSatellite.requestSatelliteEnabled(enable(false, false), mResults::add));
        assertArrayEquals(ints(0, 0), mModem.lastRequest(710));
        call(() -> mModem.indicate(9701, 1, ints(4)));
        call(() -> mModem.indicate(9701, 0, ints(5)));
        assertEquals(List.of(true, 0), mResults);
        assertEquals(List.of("state 5"), mEvents);
    }

    @Test
    public void isEnabledReadsOne() throws Exception {
        // Reply 1 reads as true.
        mModem.setReply(711, 0, ints(1));
        call(() -> mSatellite.requestIsSatelliteEnabled(mResults::add, mResults::add));
        assertEquals(List.of(true), mResults);
    }

    @Test
    public void isSupportedReadsOtherValuesAsFalse() throws Exception {
        // Only 1 counts as true; reply 2 gives false, not an error.
        mModem.setReply(712, 0, ints(2));
        call(() -> mSatellite.requestIsSatelliteSupported(mResults::add, mResults::add));
        assertEquals(List.of(false), mResults);
    }

    @Test
    public void capabilitiesAreReadInOrder() throws Exception {
        // On success the error consumer stays silent, so mResults is empty. The capabilities come
        // from ints(3, 1, 255) as technologies {3, 0}, pointing required, and 255 bytes.
        mModem.setReply(713, 0, ints(3, 1, 255));
        List<SatelliteCapabilities> capabilities = new ArrayList<>();
        call(() -> mSatellite.requestSatelliteCapabilities(mResults::add, capabilities::add));
        assertEquals(List.of(), mResults);
        assertArrayEquals(new int[] {3, 0}, capabilities.get(0).supportedRadioTechnologies);
        assertTrue(capabilities.get(0).isPointingRequired);
        assertEquals(255, capabilities.get(0).maxBytesPerOutgoingDatagram);
    }

    @Test
    public void pointingInfoStartsAndStops() throws Exception {
        // Start (719) and stop (720) both go out with empty payloads and both answer 0.
        call(() -> mSatellite.startSendingSatellitePointingInfo(mResults::add));
        call(() -> mSatellite.stopSendingSatellitePointingInfo(mResults::add));
        assertEquals(List.of(0, 0), mResults);
        assertArrayEquals(new byte[0], mModem.lastRequest(719));
        assertArrayEquals(new byte[0], mModem.lastRequest(720));
    }

    @Test
    public void pollThenReportsNullDatagram() throws Exception {
        // Poll sends an empty 724 request, answers 0 and reports a null datagram with count 0.
        call(() -> mSatellite.pollPendingSatelliteDatagrams(mResults::add));
        assertEquals(List.of(0), mResults);
        assertArrayEquals(new byte[0], mModem.lastRequest(724));
        assertEquals(List.of("datagram null 0"), mEvents);
    }

    @Test
    public void sendDatagramAppendsEmergencyFlag() throws Exception {
        SatelliteDatagram datagram = new SatelliteDatagram();
        datagram.data = new byte[] {7, 8};
        // Data {7, 8} is followed by the true flag as four bytes, giving {7, 8, 1, 0, 0, 0}.
        call(() -> mSatellite.sendSatelliteDatagram(datagram, true, mResults::add));
        assertEquals(List.of(0), mResults);
        assertArrayEquals(new byte[] {7, 8, 1, 0, 0, 0}, mModem.lastRequest(714));
    }

    private void updateConfig() throws Exception {
        // Passes frequency list {100, 200}, band list {1} and name "S1", with three zero ints, the
        // long 0x0102030405060708 and a final 3. Both update-config tests share this call.
        call(() -> mSatellite.updateCurrentSatelliteConfig(5, 1000, new int[] {100, 200},
                new int[] {1}, "S1", 0, 0, 0, 0x0102030405060708L, 3, mResults::add));
    }

    @Test
    public void updateConfigSendsPositionThenConfig() throws Exception {
        updateConfig();
        assertEquals(List.of(true), mResults);
        // Request 730 gets 20 little-endian bytes: 6378137, 0 and 0 as ints, then the long
        // argument.
        ByteBuffer position = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(6378137).putInt(0).putInt(0).putLong(0x0102030405060708L);
        assertArrayEquals(position.array(), mModem.lastRequest(730));
        byte[] config = mModem.lastRequest(726);
        // The first 68 bytes are 17 ints: 5 and 1000, then {100, 200} padded with -1 to 10
        // entries, then {1} padded to 4 entries, then 3. The name follows as "S1" with a zero
        // byte.
        assertArrayEquals(ints(5, 1000, 100, 200, -1, -1, -1, -1, -1, -1, -1, -1, 1, -1, -1, -1, 3),
                Arrays.copyOf(config, 68));
        assertArrayEquals(new byte[] {'S', '1', 0}, Arrays.copyOfRange(config, 68, config.length));
    }

    @Test
    public void updateConfigAnswersFalseWhenConfigFails() throws Exception {
        // A modem error on the config request turns this method's boolean answer to false, not
        // error 10.
        mModem.setReply(726, 3, null);
        updateConfig();
        assertEquals(List.of(false), mResults);
    }

    @Test
    public void modemStateIsForwarded() throws Exception {
        mModem.setReply(715, 0, ints(3));
        // Reply 3 reaches the state consumer as 3.
        call(() -> mSatellite.requestSatelliteModemState(mResults::add, state -> mResults.add("state " + state)));
        assertEquals(List.of("state 3"), mResults);
    }

    @Test
    public void communicationAllowedFollowsTheModem() throws Exception {
        // Reply 1 gives true, 0 gives false, and modem error 1 gives 10 on the error consumer. The
        // request itself carries no payload.
        mModem.setReply(717, 0, ints(1));
        call(() -> mSatellite.requestIsSatelliteCommunicationAllowedForCurrentLocation(mResults::add, mResults::add));
        mModem.setReply(717, 0, ints(0));
        call(() -> mSatellite.requestIsSatelliteCommunicationAllowedForCurrentLocation(mResults::add, mResults::add));
        mModem.setReply(717, 1, null);
        call(() -> mSatellite.requestIsSatelliteCommunicationAllowedForCurrentLocation(mResults::add, mResults::add));
        assertEquals(List.of(true, false, 10), mResults);
        assertArrayEquals(new byte[0], mModem.lastRequest(717));
    }

    @Test
    public void timeToNextVisibility() throws Exception {
        // Reply 120 is passed through as seconds.
        mModem.setReply(718, 0, ints(120));
        call(() -> mSatellite.requestTimeForNextSatelliteVisibility(mResults::add, seconds -> mResults.add("time " + seconds)));
        assertEquals(List.of("time 120"), mResults);
    }

    @Test
    public void signalStrength() throws Exception {
        // Reply 2 becomes signalStrengthLevel 2.
        mModem.setReply(727, 0, ints(2));
        call(() -> mSatellite.requestSignalStrength(mResults::add,
                strength -> mResults.add("level " + strength.signalStrengthLevel)));
        assertEquals(List.of("level 2"), mResults);
    }

    @Test
    public void ntnSignalStrengthEventsOnlyWhileStarted() throws Exception {
        // Signal indications reach the listener only between start and stop, so of levels 1, 2 and
        // 3 only 2 is heard. Both calls answer 0 locally without sending request 728.
        call(() -> mModem.indicate(9705, 0, ints(1)));
        call(() -> mSatellite.startSendingNtnSignalStrength(mResults::add));
        call(() -> mModem.indicate(9705, 0, ints(2)));
        call(() -> mSatellite.stopSendingNtnSignalStrength(mResults::add));
        call(() -> mModem.indicate(9705, 0, ints(3)));
        assertEquals(List.of(0, 0), mResults);
        assertEquals(List.of("signal 2"), mEvents);
        assertNull(mModem.lastRequest(728));
    }

    @Test
    public void efsSyncShutsDownEveryPhone() throws Exception {
        // Shutdown request 75 goes out with an empty payload, and the consumer is called once per
        // active phone, hence true twice.
        call(() -> mSatellite.requestEfsSync(mResults::add));
        assertEquals(List.of(true, true), mResults);
        assertArrayEquals(new byte[0], mModem.lastRequest(75));
    }

    @Test
    public void efsSyncFailsWhenShutdownFails() throws Exception {
        // A shutdown error gives false for each of the two phones.
        mModem.setReply(75, 1, null);
        call(() -> mSatellite.requestEfsSync(mResults::add));
        assertEquals(List.of(false, false), mResults);
    }

    @Test
    public void oneShotModemMetricReachesListenerAsText() throws Exception {
        // The reply is JSON text followed by two zero bytes, and the listener gets the text
        // without them. The request carries ints(1, 9): true as 1, then category 9.
        mModem.setReply(731, 0, "{\"a\":1}\0\0".getBytes(StandardCharsets.UTF_8));
        call(() -> mSatellite.requestOneShotModemMetric(true, 9));
        assertArrayEquals(ints(1, 9), mModem.lastRequest(731));
        assertEquals(List.of("update {\"a\":1}"), mEvents);
    }

    @Test
    public void satellitePlmnSendsOtherPlmnsThenCarrierPlmns() throws Exception {
        // Carrier list [B] against all [A, B, C] gives count 2 with "A\0C\0", then count 1 with
        // "B\0". That is 14 bytes, so the 16-byte buffer is cut to 14 for the comparison.
        call(() -> mSatellite.setSatellitePlmn(0, new ArrayList<>(List.of("B")),
                new ArrayList<>(List.of("A", "B", "C")), mResults::add));
        assertEquals(List.of(0), mResults);
        ByteBuffer expected = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(2).put(new byte[] {'A', 0, 'C', 0}).putInt(1).put(new byte[] {'B', 0});
        assertArrayEquals(Arrays.copyOf(expected.array(), 14), mModem.lastRequest(735));
    }

    @Test
    public void satelliteEnabledForCarrier() throws Exception {
        // Enabling for the carrier sends ints(1) on 733 and answers 0.
        call(() -> mSatellite.setSatelliteEnabledForCarrier(0, true, mResults::add));
        assertEquals(List.of(0), mResults);
        assertArrayEquals(ints(1), mModem.lastRequest(733));
    }

    @Test
    public void isEnabledForCarrier() throws Exception {
        mModem.setReply(734, 0, ints(1));
        call(() -> mSatellite.requestIsSatelliteEnabledForCarrier(0, mResults::add, mResults::add));
        assertEquals(List.of(true), mResults);
    }

    @Test
    public void updatePhoneIdMovesListenerToThatPhone() throws Exception {
        // After moving to phone 1, the slot 0 state 4 is ignored and the slot 1 state 5 is heard.
        call(() -> mSatellite.updateSatellitePhoneId("8982", 1, mResults::add));
        call(() -> mModem.indicate(9701, 0, ints(4)));
        call(() -> mModem.indicate(9701, 1, ints(5)));
        assertEquals(List.of(true), mResults);
        assertEquals(List.of("state 5"), mEvents);
    }

    @Test
    public void niddApnIsSentAsString() throws Exception {
        // The APN is sent as its bytes plus a zero terminator, the DataWriter.writeString layout.
        call(() -> mSatellite.updateSatelliteNiddApn("nidd", mResults::add));
        assertEquals(List.of(true), mResults);
        assertArrayEquals(new byte[] {'n', 'i', 'd', 'd', 0}, mModem.lastRequest(732));
    }

    @Test
    public void isRilConnected() throws Exception {
        // With the modem service up, the answer is true.
        call(() -> mSatellite.requestIsRilConnected(mResults::add));
        assertEquals(List.of(true), mResults);
    }

    @Test
    public void callerOfAnotherUidIsRefused() throws Exception {
        // A caller uid other than this process's is refused by throwing, before any answer is
        // given. After the uid is reset to SYSTEM_UID, the same call succeeds.
        ShadowBinder.setCallingUid(Process.myUid() + 1);
        assertThrows(SecurityException.class, () -> mSatellite.requestIsRilConnected(mResults::add));
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        call(() -> mSatellite.requestIsRilConnected(mResults::add));
        assertEquals(List.of(true), mResults);
    }

    @Test
    public void modemErrorReachesErrorCallbackAs10() throws Exception {
        // Modem error 5 reaches the error consumer as 10, as errors 1 and 2 do in other tests.
        mModem.setReply(711, 5, null);
        call(() -> mSatellite.requestIsSatelliteEnabled(mResults::add, mResults::add));
        assertEquals(List.of(10), mResults);
    }

    @Test
    public void shortOrMaxValueModemStateIsAFailure() throws Exception {
        // A two-byte reply is too short for ByteUtil.primitiveArrayToInt, which then returns
        // Integer.MAX_VALUE. A real MAX_VALUE reply is treated the same, so both give 10.
        mModem.setReply(715, 0, new byte[] {3, 0});
        call(() -> mSatellite.requestSatelliteModemState(mResults::add, state -> mResults.add("state " + state)));
        mModem.setReply(715, 0, ints(Integer.MAX_VALUE));
        call(() -> mSatellite.requestSatelliteModemState(mResults::add, state -> mResults.add("state " + state)));
        assertEquals(List.of(10, 10), mResults);
    }

    @Test
    public void shortIndicationsAreDropped() throws Exception {
        // A one-byte state and a two-byte metric payload are dropped without any event.
        call(() -> mModem.indicate(9701, 0, new byte[] {3}));
        call(() -> mModem.indicate(9706, 0, new byte[] {1, 0}));
        assertEquals(List.of(), mEvents);
    }

    @Test
    public void datagramAndMetricIndicationsReachListener() throws Exception {
        // The datagram and the metric (2, 7) reach the listener, while position and
        // pending-datagram indications produce nothing.
        call(() -> mModem.indicate(9700, 0, new byte[] {'h', 'i'}));
        call(() -> mModem.indicate(9706, 0, ints(2, 7)));
        call(() -> mModem.indicate(9702, 0, ints(1)));
        call(() -> mModem.indicate(9704, 0, ints(1)));
        assertEquals(List.of("datagram hi 1", "metric 2 7"), mEvents);
    }

    @Test
    public void catScanIndicationsAreBroadcast() throws Exception {
        // Both CAT indications carry no payload. The start broadcast has sub id 0, max search time
        // 300 and periodicity 3; the stop broadcast follows it.
        call(() -> mModem.indicate(22001, 0, null));
        call(() -> mModem.indicate(22002, 0, null));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.google.android.apps.scone.cat.action.ACTION_CAT_START_NETWORK_SCAN",
                broadcasts.get(0).getAction());
        assertEquals(0, broadcasts.get(0).getIntExtra("network_scan_sub_id", -1));
        assertEquals(300, broadcasts.get(0).getIntExtra("network_scan_max_search_time", -1));
        assertEquals(3, broadcasts.get(0).getIntExtra("network_scan_incremental_results_periodicity", -1));
        assertEquals("com.google.android.apps.scone.cat.action.ACTION_CAT_STOP_NETWORK_SCAN",
                broadcasts.get(1).getAction());
    }

    @Test
    public void halDeathFailsRequestsThenReconnectsAfterOneSecond() throws Exception {
        // Right after the modem dies, requests fail with 10.
        call(() -> mModem.die());
        call(() -> mSatellite.requestSatelliteModemState(mResults::add, mResults::add));
        assertEquals(List.of(10), mResults);

        // Reconnection waits one second on the main looper. After that the listener has heard
        // connected false then true, and the state request works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SatelliteHost.settle();
        assertEquals(List.of("connected false", "connected true"), mEvents);
        mModem.setReply(715, 0, ints(2));
        call(() -> mSatellite.requestSatelliteModemState(mResults::add, mResults::add));
        assertEquals(List.of(10, 2), mResults);
    }

    @Test
    public void withoutHalRequestsFailAndRilIsNotConnected() throws Exception {
        // Here the modem is stopped before a new host is bound, so the service starts with no
        // modem service. The enabled query fails with 10, and requestIsRilConnected answers false.
        mHost.controller.destroy();
        RadioExternalService.stop("rilExternal");
        mHost = new SatelliteHost(SatelliteHost.GOOGLE_ACTION);
        mSatellite = (ISatellite$Stub) mHost.binder;
        call(() -> mSatellite.createSatelliteServiceProvider());
        call(() -> mSatellite.requestIsSatelliteEnabled(mResults::add, mResults::add));
        call(() -> mSatellite.requestIsRilConnected(mResults::add));
        assertEquals(List.of(10, false), mResults);
    }

    @Test
    public void destroyDetachesFromTheModem() throws Exception {
        // After destroy, neither a state indication nor the modem's death reaches the listener.
        mHost.controller.destroy();
        mHost = null;
        call(() -> mModem.indicate(9701, 0, ints(3)));
        call(() -> mModem.die());
        assertEquals(List.of(), mEvents);
    }

    /** Records each event as a short line. */
    static class Listener implements ISatelliteListener {
        /**
         * The list is shared with the caller, which reads it after each call.
         */
        private final List<String> mEvents;

        Listener(List<String> events) {
            mEvents = events;
        }

        @Override
        public void onRilConnectionChanged(boolean connected) {
            mEvents.add("connected " + connected);
        }

        @Override
        public void onSatelliteDatagramReceived(SatelliteDatagram datagram, int pendingCount) {
            // A null datagram, as after a poll, prints as "null" followed by its pending count.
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
        public void onNtnSignalStrengthChanged(NtnSignalStrength ntnSignalStrength) {
            mEvents.add("signal " + ntnSignalStrength.signalStrengthLevel);
        }

        @Override
        public void onModemMetricEvent(int eventId, int eventSize) {
            mEvents.add("metric " + eventId + " " + eventSize);
        }

        @Override
        public void onModemMetricUpdate(String modemMetricJson) {
            // Receives the one-shot metric text that requestOneShotModemMetric asks for.
            mEvents.add("update " + modemMetricJson);
        }
    }
}
