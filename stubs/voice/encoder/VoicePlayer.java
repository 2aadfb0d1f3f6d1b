/*
 * Stand-in for the sound-wave pairing player (native libvoiceRecog), which can't be had here: the
 * tone coding belongs to the gateway, so nothing is played; what the tone carries goes to the
 * device stand-in listening on this machine, if one runs (standin.device.LocalDevice).
 */
package voice.encoder;

public class VoicePlayer {
    /** Who hears the tones: set by the device stand-in while it runs. */
    public static volatile java.util.function.Consumer<String> listener;

    public VoicePlayer(int sampleRate) {
    }

    public void setFreqs(int[] freqs) {
    }

    public void setVolume(double volume) {
    }

    public void play(String data, int playCount, int muteInterval) {
        java.util.function.Consumer<String> hearer = listener;
        if (hearer != null) {
            hearer.accept(data);
        }
    }

    public void stop() {
    }
}
