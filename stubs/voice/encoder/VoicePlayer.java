/*
 * Stand-in for the sound-wave pairing player (native libvoiceRecog), which can't be had here: the
 * tone coding belongs to the gateway, so nothing is played.
 */
package voice.encoder;

public class VoicePlayer {
    public VoicePlayer(int sampleRate) {
    }

    public void setFreqs(int[] freqs) {
    }

    public void setVolume(double volume) {
    }

    public void play(String data, int playCount, int muteInterval) {
    }
}
