/*
 * Runs GoogleSatelliteService end to end against a scripted RadioExternalService modem and prints
 * each answer and event instead of asserting. The order matters: the provider is created before
 * any request, since GoogleSatelliteServiceTest shows that requests without a provider go
 * unanswered. The listener is set next, then requests are sent, and a datagram indication is
 * injected before shutdown.
 */
package com.samsung.slsi.telephony.satelliteservice;

import static com.samsung.slsi.telephony.satelliteservice.SatelliteHost.ints;

import com.google.android.satellite.aidl.ISatellite$Stub;
import com.google.android.satellite.aidl.SatelliteModemEnableRequestAttributes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vendor.samsung_slsi.telephony.hardware.radioExternal.RadioExternalService;

/**
 * The framework's part for GoogleSatelliteService: binds it, sets a listener, sends a few requests
 * and prints each answer and event. Run with: mvn -q test -Dtest=GoogleSatelliteServiceExample
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSatelliteServiceExample {

    @Test
    public void run() throws Exception {
        RadioExternalService modem = SatelliteHost.startModem();
        // Reply 1 to 712 prints supported true, and 3 to 715 prints modem state 3.
        modem.setReply(712, 0, ints(1));
        modem.setReply(715, 0, ints(3));

        SatelliteHost host = new SatelliteHost(SatelliteHost.GOOGLE_ACTION);
        // The binder is used as the stub class itself, not through asInterface, so its methods
        // take lambdas directly.
        ISatellite$Stub satellite = (ISatellite$Stub) host.binder;
        satellite.createSatelliteServiceProvider();
        satellite.setSatelliteListener(new GoogleSatelliteServiceTest.Listener(SatelliteHost.printedEvents()));

        satellite.requestIsSatelliteSupported(error -> System.out.println("supported error: " + error),
                supported -> System.out.println("supported: " + supported));
        SatelliteModemEnableRequestAttributes enable = new SatelliteModemEnableRequestAttributes();
        enable.isEnabled = true;
        // Enabled true with the default demo flag should send ints(1, 0) to request 710 and print
        // result 0.
        satellite.requestSatelliteEnabled(enable, result -> System.out.println("enable result: " + result));
        satellite.requestSatelliteModemState(error -> System.out.println("modem state error: " + error),
                state -> System.out.println("modem state: " + state));
        SatelliteHost.settle();

        // The five bytes reach the listener as "datagram hello 1".
        modem.indicate(9700, 0, "hello".getBytes());
        SatelliteHost.settle();
        host.controller.destroy();
        RadioExternalService.stop("rilExternal");
    }
}
