package com.samsung.slsi.telephony.satelliteservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import vendor.samsung_slsi.telephony.hardware.radioExternal.RadioExternalService;

/**
 * Does the framework's part: resolves a service by its action through the package manager (from
 * the manifest), creates and binds it, and runs its loopers until the answers are in.
 */
final class SatelliteHost {
    static final String GOOGLE_ACTION = "com.google.android.satellite.SatelliteServiceImpl";
    static final String AOSP_ACTION = "android.telephony.satellite.SatelliteService";

    final ServiceController<? extends Service> controller;
    final IBinder binder;

    SatelliteHost(String action) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        Class<? extends Service> serviceClass =
                Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        controller = Robolectric.buildService(serviceClass, intent).create();
        binder = controller.get().onBind(intent);
    }

    /** The modem behind the HAL, started under the name the RIL asks for. */
    static RadioExternalService startModem() {
        return RadioExternalService.start("rilExternal");
    }

    /** The ints as the modem sends them, little-endian. */
    static byte[] ints(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    interface Call {
        void run() throws Exception;
    }

    /** Makes the call, then runs the loopers until its answers are in. */
    static void call(Call call) throws Exception {
        call.run();
        settle();
    }

    /** A list that prints each listener event as it is added, for the examples. */
    static List<String> printedEvents() {
        return new ArrayList<>() {
            @Override
            public boolean add(String event) {
                System.out.println("listener: " + event);
                return super.add(event);
            }
        };
    }

    /** Runs every looper until nothing is left to do now. */
    static void settle() {
        for (int round = 0; round < 3; round++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
        }
    }
}
