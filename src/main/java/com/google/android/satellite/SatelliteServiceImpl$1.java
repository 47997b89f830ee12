/*
 * Implements the satellite binder interface by turning each incoming call into a Message for
 * mService.mHandler, so the work runs later on that handler's looper thread instead of on the
 * binder thread. Each method first calls mService.checkCallerUid(). It then packs its arguments,
 * either as the bare consumer or listener or inside a SatelliteUtils holder object, and posts them
 * with a fixed what code. These codes are the contract with SatelliteServiceHandler.handleMessage,
 * which switches on them and casts message.obj back to the matching type. The call returns once
 * the message is queued, so results reach the caller only through the consumer objects it passed
 * in.
 */
package com.google.android.satellite;

import android.os.Message;

import com.google.android.satellite.aidl.IBooleanConsumer;
import com.google.android.satellite.aidl.IIntegerConsumer;
import com.google.android.satellite.aidl.INtnSignalStrengthConsumer;
import com.google.android.satellite.aidl.ISatellite$Stub;
import com.google.android.satellite.aidl.ISatelliteCapabilitiesConsumer;
import com.google.android.satellite.aidl.ISatelliteListener;
import com.google.android.satellite.aidl.SatelliteDatagram;
import com.google.android.satellite.aidl.SatelliteModemEnableRequestAttributes;

import java.util.List;

// Binder entry point: checks the caller and forwards every request to the service handler thread.
class SatelliteServiceImpl$1 extends ISatellite$Stub
{
    /**
     * The owning service, which supplies both the caller check and the handler that every request
     * is posted to.
     */
    final SatelliteServiceImpl mService;
    
    SatelliteServiceImpl$1(final SatelliteServiceImpl service) {
        mService = service;
    }
    
    @Override
    public void createSatelliteServiceProvider() {
        // checkCallerUid runs before anything is queued, so an exception from it ends the call
        // with no message posted.
        mService.checkCallerUid();
        // Code 2 makes the handler ask the service for a new provider; it needs no argument, so
        // obj stays null.
        Message.obtain(mService.mHandler, 2).sendToTarget();
    }
    
    @Override
    public void removeSatelliteServiceProvider() {
        mService.checkCallerUid();
        // Code 1 makes the handler close and clear the current provider; if none exists, nothing
        // happens there.
        Message.obtain(mService.mHandler, 1).sendToTarget();
    }
    
    @Override
    public void setSatelliteListener(final ISatelliteListener listener) {
        mService.checkCallerUid();
        // The listener itself is the payload; for code 3 the handler casts obj straight back to
        // ISatelliteListener.
        Message.obtain(mService.mHandler, 3, listener).sendToTarget();
    }
    
    @Override
    public void requestSatelliteListeningEnabled(final boolean enable, final int timeout, final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        // A Message carries a single obj, so enable, timeout and the consumer are bundled into one
        // holder; the handler reads them back as mEnable, mTimeout and mErrorCallback.
        Message.obtain(mService.mHandler, 4, new SatelliteUtils$SatelliteEnabledListening(enable, timeout, integerConsumer)).sendToTarget();
    }
    
    @Override
    public void enableTerrestrialNetworkScanWhileSatelliteModeIsOn(final boolean enable, final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 5, new SatelliteUtils$SatelliteEnableCellularMode(enable, integerConsumer)).sendToTarget();
    }
    
    @Override
    public void requestSatelliteEnabled(final SatelliteModemEnableRequestAttributes satelliteModemEnableRequestAttributes, final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 6, new SatelliteUtils$SatelliteEnabledRequest(satelliteModemEnableRequestAttributes, integerConsumer)).sendToTarget();
    }
    
    @Override
    public void requestIsSatelliteEnabled(final IIntegerConsumer integerConsumer, final IBooleanConsumer booleanConsumer) {
        mService.checkCallerUid();
        // The holder keeps the two consumers in order: the handler passes mResultCallback then
        // mCallback, which match integerConsumer then booleanConsumer here.
        Message.obtain(mService.mHandler, 7, new SatelliteUtils$SatelliteIsEnabledRequest(integerConsumer, booleanConsumer)).sendToTarget();
    }
    
    @Override
    public void requestIsSatelliteSupported(final IIntegerConsumer integerConsumer, final IBooleanConsumer booleanConsumer) {
        mService.checkCallerUid();
        // Codes 8 and 15 share the SatelliteUtils$SatelliteIntBoolConsumer holder; only the what
        // value tells the handler which provider method to call.
        Message.obtain(mService.mHandler, 8, new SatelliteUtils$SatelliteIntBoolConsumer(integerConsumer, booleanConsumer)).sendToTarget();
    }
    
    @Override
    public void requestSatelliteCapabilities(final IIntegerConsumer integerConsumer, final ISatelliteCapabilitiesConsumer satelliteCapabilitiesConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 9, new SatelliteUtils$SatelliteCapabilities(integerConsumer, satelliteCapabilitiesConsumer)).sendToTarget();
    }
    
    @Override
    public void startSendingSatellitePointingInfo(final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        // Codes 10, 11, 12, 19, 20 and 26 send the bare IIntegerConsumer as obj, so the handler's
        // cast for those codes must stay IIntegerConsumer.
        Message.obtain(mService.mHandler, 10, integerConsumer).sendToTarget();
    }
    
    @Override
    public void stopSendingSatellitePointingInfo(final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 11, integerConsumer).sendToTarget();
    }
    
    @Override
    public void pollPendingSatelliteDatagrams(final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 12, integerConsumer).sendToTarget();
    }
    
    @Override
    public void sendSatelliteDatagram(final SatelliteDatagram satelliteDatagram, final boolean isEmergency, final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 13, new SatelliteUtils$SatelliteSendDatagram(satelliteDatagram, isEmergency, integerConsumer)).sendToTarget();
    }
    
    @Override
    public void updateCurrentSatelliteConfig(final int band, final int earfcnScanTimerMillis, final int[] earfcnList, final int[] antennaList, final String satelliteId, final double latitude, final double longitude, final double altitude, final long locTimeMillis, final int sarRule, final IBooleanConsumer booleanConsumer) {
        mService.checkCallerUid();
        // Code 17 sits out of numeric order among these methods; the code, not the method's
        // position, links it to the handler case that unpacks all eleven values.
        Message.obtain(mService.mHandler, 17, new SatelliteUtils$SatelliteConfig(band, earfcnScanTimerMillis, earfcnList, antennaList, satelliteId, latitude, longitude, altitude, locTimeMillis, sarRule, booleanConsumer)).sendToTarget();
    }
    
    @Override
    public void requestSatelliteModemState(final IIntegerConsumer integerConsumer, final IIntegerConsumer integerConsumer2) {
        mService.checkCallerUid();
        // Codes 14 and 16 both use SatelliteUtils$SatelliteIntIntConsumer; in the handler the
        // first consumer becomes mErrorCallback and the second becomes mCallback.
        Message.obtain(mService.mHandler, 14, new SatelliteUtils$SatelliteIntIntConsumer(integerConsumer, integerConsumer2)).sendToTarget();
    }
    
    @Override
    public void requestIsSatelliteCommunicationAllowedForCurrentLocation(final IIntegerConsumer integerConsumer, final IBooleanConsumer booleanConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 15, new SatelliteUtils$SatelliteIntBoolConsumer(integerConsumer, booleanConsumer)).sendToTarget();
    }
    
    @Override
    public void requestTimeForNextSatelliteVisibility(final IIntegerConsumer integerConsumer, final IIntegerConsumer integerConsumer2) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 16, new SatelliteUtils$SatelliteIntIntConsumer(integerConsumer, integerConsumer2)).sendToTarget();
    }
    
    @Override
    public void requestSignalStrength(final IIntegerConsumer integerConsumer, final INtnSignalStrengthConsumer ntnSignalStrengthConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 18, new SatelliteUtils$SatelliteRequestSignalStrength(integerConsumer, ntnSignalStrengthConsumer)).sendToTarget();
    }
    
    @Override
    public void startSendingNtnSignalStrength(final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 19, integerConsumer).sendToTarget();
    }
    
    @Override
    public void stopSendingNtnSignalStrength(final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 20, integerConsumer).sendToTarget();
    }
    
    @Override
    public void requestEfsSync(final IBooleanConsumer booleanConsumer) {
        mService.checkCallerUid();
        // Code 21 passes the IBooleanConsumer directly, so for this code the handler casts to
        // IBooleanConsumer, not IIntegerConsumer.
        Message.obtain(mService.mHandler, 21, booleanConsumer).sendToTarget();
    }
    
    @Override
    public void requestOneShotModemMetric(final boolean reset, final int transactionId) {
        mService.checkCallerUid();
        // This request takes no consumer, so it gives the caller no result path; the transaction
        // id travels to the provider unchanged.
        Message.obtain(mService.mHandler, 22, new SatelliteUtils$SatelliteRequestOneShotModemMetric(reset, transactionId)).sendToTarget();
    }
    
    @Override
    public void setSatellitePlmn(final int slotId, final List carrierPlmnList, final List allSatellitePlmnList, final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 23, new SatelliteUtils$SatelliteSetSatellitePlmn(slotId, carrierPlmnList, allSatellitePlmnList, integerConsumer)).sendToTarget();
    }
    
    @Override
    public void setSatelliteEnabledForCarrier(final int simSlot, final boolean satelliteEnabled, final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        // Carrier requests carry the SIM slot in their holder; the handler forwards it as mSimSlot
        // along with the flag and the callback.
        Message.obtain(mService.mHandler, 24, new SatelliteUtils$SatelliteSetSatelliteEnabledForCarrier(simSlot, satelliteEnabled, integerConsumer)).sendToTarget();
    }
    
    @Override
    public void requestIsSatelliteEnabledForCarrier(final int simSlot, final IIntegerConsumer integerConsumer, final IBooleanConsumer booleanConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 25, new SatelliteUtils$SatelliteIsSatelliteEnabledForCarrier(simSlot, integerConsumer, booleanConsumer)).sendToTarget();
    }
    
    @Override
    public void abortSendingSatelliteDatagrams(final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 26, integerConsumer).sendToTarget();
    }
    
    @Override
    public void updateSatelliteSubscription(final String iccId, final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 27, new SatelliteUtils$SatelliteUpdateSatelliteSubscription(iccId, integerConsumer)).sendToTarget();
    }
    
    @Override
    public void updateSystemSelectionChannels(final List systemSelectionSpecifiers, final IIntegerConsumer integerConsumer) {
        mService.checkCallerUid();
        // This method uses code 30, while the next two use 28 and 29. Each code must stay equal to
        // its handler case, or the payload is cast to the wrong holder type on the handler thread.
        Message.obtain(mService.mHandler, 30, new SatelliteUtils$SatelliteUpdateSystemSelectionChannels(systemSelectionSpecifiers, integerConsumer)).sendToTarget();
    }
    
    @Override
    public void updateSatellitePhoneId(final String iccId, final int phoneId, final IBooleanConsumer booleanConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 28, new SatelliteUtils$SatelliteUpdateSatellitePhoneId(iccId, phoneId, booleanConsumer)).sendToTarget();
    }
    
    @Override
    public void updateSatelliteNiddApn(final String niddApn, final IBooleanConsumer booleanConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 29, new SatelliteUtils$SatelliteUpdateSatelliteNiddApn(niddApn, booleanConsumer)).sendToTarget();
    }
    
    @Override
    public void requestIsRilConnected(final IBooleanConsumer booleanConsumer) {
        mService.checkCallerUid();
        Message.obtain(mService.mHandler, 31, booleanConsumer).sendToTarget();
    }
}
