package com.fenlerix.aikewulianclient;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;

import nfc.sim.SimulatedNfcTag;

/**
 * IsoDep shadow that carries each exchange to the stand-in tag (stubs/nfc/sim) the IsoDep was got
 * for. Use with {@code @Config(shadows = NfcTagSupport.class)}; deliver the tag with
 * {@link #tagIntent(Tag)} the way foreground dispatch does.
 */
@Implements(IsoDep.class)
public class NfcTagSupport extends ShadowIsoDep {
    private Tag tag;

    @Implementation
    @Override
    protected void __constructor__(Tag tag) {
        this.tag = tag;
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws IOException {
        SimulatedNfcTag device = SimulatedNfcTag.find(tag);
        // A tag with no simulated device falls back to ShadowIsoDep's own behaviour, so plain
        // shadow-based tests still work under this shadow.
        return device != null ? device.transceive(data) : super.transceive(data);
    }

    /** The intent Android's foreground dispatch hands to onNewIntent for a discovered tag. */
    public static Intent tagIntent(Tag tag) {
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }
}
