/*
 * Runs AospSatelliteService end to end against a scripted RadioExternalService modem and prints
 * what comes back instead of asserting it. Canned replies are set up before binding, and the
 * listener is set before any request. Each request's answer is printed by its consumer. A modem
 * indication is then injected so the listener's printout shows, and finally the service and modem
 * are shut down.
 */
package com.samsung.slsi.telephony.satelliteservice;

import static com.samsung.slsi.telephony.satelliteservice.SatelliteHost.ints;

import android.telephony.IBooleanConsumer;
import android.telephony.IIntegerConsumer;
import android.telephony.satellite.stub.ISatellite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vendor.samsung_slsi.telephony.hardware.radioExternal.RadioExternalService;

/**
 * The framework's part for AospSatelliteService: binds it, sets a listener, sends a few requests
 * and prints each answer and event. Run with: mvn -q test -Dtest=AospSatelliteServiceExample
 */
@RunWith(RobolectricTestRunner.class)
public class AospSatelliteServiceExample {

    /**
     * One factory serves both error and value consumers; the label tells which one fired, since on
     * success only the value consumer prints.
     */
    private static IIntegerConsumer printInt(String what) {
        return new IIntegerConsumer.Stub() {
            @Override
            public void accept(int result) {
                System.out.println(what + ": " + result);
            }
        };
    }

    @Test
    public void run() throws Exception {
        RadioExternalService modem = SatelliteHost.startModem();
        // A reply of ints(1) to 711 makes the enabled query print true, and 600 makes the
        // visibility query print 600 seconds.
        modem.setReply(711, 0, ints(1));
        modem.setReply(718, 0, ints(600));

        SatelliteHost host = new SatelliteHost(SatelliteHost.AOSP_ACTION);
        ISatellite satellite = ISatellite.Stub.asInterface(host.binder);
        // The test's Listener is reused here with the printing list from
        // SatelliteHost.printedEvents, so each event is printed as a short line.
        satellite.setSatelliteListener(new AospSatelliteServiceTest.Listener(SatelliteHost.printedEvents()));

        satellite.requestIsSatelliteEnabled(printInt("enabled error"), new IBooleanConsumer.Stub() {
            @Override
            public void accept(boolean enabled) {
                System.out.println("enabled: " + enabled);
            }
        });
        satellite.requestTimeForNextSatelliteVisibility(printInt("visibility error"),
                printInt("seconds to next visibility"));
        satellite.startSendingSatellitePointingInfo(printInt("start pointing info result"));
        // Lets the queued answers run, so the three results print before the indication below.
        SatelliteHost.settle();

        // Slot 0 with state 4 should print as "state 4"; AospSatelliteServiceTest shows that a
        // slot 1 indication would print nothing.
        modem.indicate(9701, 0, ints(4));
        SatelliteHost.settle();
        // The service controller is destroyed before the modem named "rilExternal" is stopped, the
        // same order every test in these files uses.
        host.controller.destroy();
        RadioExternalService.stop("rilExternal");
    }
}
