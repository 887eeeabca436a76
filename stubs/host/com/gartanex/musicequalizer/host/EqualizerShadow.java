// Stand-in for the device's equalizer effect under Robolectric; robolectric.properties registers it
// for the start and the tests.
package com.gartanex.musicequalizer.host;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * Robolectric 4.18.1's ShadowEqualizer knows only the band count (5) and the preset count (0); for any
 * other parameter ShadowAudioEffect writes a 4-byte int, so the short-valued getters (getBandLevel,
 * getBand, getCurrentPreset) throw ArrayIndexOutOfBoundsException. This shadow answers them with
 * correctly sized, plausible values.
 */
@Implements(Equalizer.class)
public class EqualizerShadow extends ShadowEqualizer {
    private static final int[] CENTER_MILLIHERTZ = {60_000, 230_000, 910_000, 3_600_000, 14_000_000};

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        Optional<ByteBuffer> known = super.getDefaultParameter(parameter);
        if (known.isPresent()) return known;
        ByteBuffer p = parameter.duplicate().order(ByteOrder.nativeOrder());
        int id = p.getInt(0);
        int arg = p.limit() >= 8 ? p.getInt(4) : 0;
        switch (id) {
            case 1: return Optional.of(shorts((short) -1500, (short) 1500));          // PARAM_LEVEL_RANGE (mB)
            case 2: return Optional.of(shorts((short) 0));                             // PARAM_BAND_LEVEL
            case 3: return Optional.of(ints(CENTER_MILLIHERTZ[Math.floorMod(arg, 5)])); // PARAM_CENTER_FREQ
            case 5: return Optional.of(shorts((short) 0));                             // PARAM_GET_BAND
            case 6: return Optional.of(shorts((short) 0));                             // PARAM_CURRENT_PRESET
            default: return Optional.empty();
        }
    }

    private static ByteBuffer shorts(short... v) {
        ByteBuffer b = ByteBuffer.allocate(2 * v.length).order(ByteOrder.nativeOrder());
        for (short s : v) b.putShort(s);
        b.rewind();
        return b;
    }

    private static ByteBuffer ints(int... v) {
        ByteBuffer b = ByteBuffer.allocate(4 * v.length).order(ByteOrder.nativeOrder());
        for (int i : v) b.putInt(i);
        b.rewind();
        return b;
    }
}
