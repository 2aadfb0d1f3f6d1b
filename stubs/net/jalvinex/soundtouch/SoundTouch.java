/*
 * Stand-in for the SoundTouch voice changer wrapper (native), which can't be had here. Samples
 * pass through unchanged: tempo, pitch and rate are kept but not applied. The talk screens call it
 * under two sets of names (setTempo/g, setPitch/e, setRate/f, putSamples/d, receiveSamples/c,
 * flush/b, clear/a).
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

    public void g(float tempo) {
        setTempo(tempo);
    }

    public void e(float pitch) {
        setPitch(pitch);
    }

    public void f(float rate) {
        setRate(rate);
    }

    public void d(byte[] input) {
        putSamples(input);
    }

    public int c(byte[] out) {
        return receiveSamples(out);
    }

    public void b() {
        flush();
    }

    public void a() {
        clear();
    }
}
