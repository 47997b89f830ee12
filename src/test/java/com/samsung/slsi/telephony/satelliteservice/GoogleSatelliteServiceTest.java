package com.samsung.slsi.telephony.satelliteservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.android.satellite.aidl.IIntegerConsumer;
import com.google.android.satellite.aidl.ISatellite$Stub;
import com.google.android.satellite.aidl.SatelliteModemEnableRequestAttributes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import vendor.samsung_slsi.telephony.hardware.radioExternal.RadioExternalService;

@RunWith(RobolectricTestRunner.class)
public class GoogleSatelliteServiceTest {
    private RadioExternalService mModem;
    private SatelliteHost mHost;
    private ISatellite$Stub mSatellite;
    private final List<Object> mResults = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mModem = SatelliteHost.startModem();
        mHost = new SatelliteHost(SatelliteHost.GOOGLE_ACTION);
        mSatellite = (ISatellite$Stub) mHost.binder;
        mSatellite.createSatelliteServiceProvider();
    }

    @After
    public void tearDown() {
        mHost.controller.destroy();
        RadioExternalService.stop("rilExternal");
    }

    @Test
    public void enableSendsBothFlagsAndAnswersSuccess() throws Exception {
        SatelliteModemEnableRequestAttributes attributes = new SatelliteModemEnableRequestAttributes();
        attributes.isEnabled = true;
        mSatellite.requestSatelliteEnabled(attributes, mResults::add);
        SatelliteHost.settle();

        assertEquals(List.of(0), mResults);
        assertArrayEquals(new byte[] {1, 0, 0, 0, 0, 0, 0, 0}, mModem.lastRequest(710));
    }
}
