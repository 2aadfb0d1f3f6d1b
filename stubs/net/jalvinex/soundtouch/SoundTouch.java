/*
 * Stand-in for the SoundTouch voice changer wrapper (native), which can't be had here. Samples
 * pass through unchanged: tempo, pitch and rate are kept but not applied.
 */
package net.jalvinex.soundtouch;

import java.io.ByteArrayOutputStream;

public class SoundTouch {
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private float tempo;
    private float pitch;
    private float rate;

    public SoundTouch(int track, int channels, int sampleRate, int bytesPerSample, float tempo, float pitch) {
        this.tempo = tempo;
        this.pitch = pitch;
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public synchronized void putSamples(byte[] input) {
        pending.write(input, 0, input.length);
    }

    /** Moves up to out.length pending bytes into out and returns how many. */
    public synchronized int receiveSamples(byte[] out) {
        byte[] all = pending.toByteArray();
        int n = Math.min(out.length, all.length);
        System.arraycopy(all, 0, out, 0, n);
        pending.reset();
        pending.write(all, n, all.length - n);
        return n;
    }

    public void flush() {
    }

    public synchronized void clear() {
        pending.reset();
    }
}
