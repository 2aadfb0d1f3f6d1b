/*
 * Stand-in for the WebRTC audio-processing wrapper (native), which can't be had here. Settings are
 * kept but no processing is done: the capture and render streams pass through unchanged, the AGC
 * level stays where it was set, and there is no resampler (InitializeReSampler answers false, and
 * the callers then resample themselves).
 */
package net.jalvinex.webrtcapm;

public class Apm {
    public enum AECM_RoutingMode { QuietEarpieceOrHeadset, Earpiece, LoudEarpiece, Speakerphone, LoudSpeakerphone }

    public enum NS_Level { Low, Moderate, High, VeryHigh }

    public enum AGC_Mode { AdaptiveAnalog, AdaptiveDigital, FixedDigital }

    private int analogLevel;

    public Apm(boolean aecExtendFilter, boolean speechIntelligibilityEnhance, boolean delayAgnostic,
               boolean beamforming, boolean nextGenerationAec, boolean experimentalNs, boolean experimentalAgc) {
    }

    public int AECM(boolean enable) {
        return 0;
    }

    public int AECMSetSuppressionLevel(AECM_RoutingMode mode) {
        return 0;
    }

    public int NS(boolean enable) {
        return 0;
    }

    public int NSSetLevel(NS_Level level) {
        return 0;
    }

    public int VAD(boolean enable) {
        return 0;
    }

    public boolean VADHasVoice() {
        return false;
    }

    public int AGC(boolean enable) {
        return 0;
    }

    public int AGCSetAnalogLevelLimits(int minimum, int maximum) {
        return 0;
    }

    public int AGCSetMode(AGC_Mode mode) {
        return 0;
    }

    public int AGCSetTargetLevelDbfs(int level) {
        return 0;
    }

    public int AGCSetcompressionGainDb(int gain) {
        return 0;
    }

    public int AGCEnableLimiter(boolean enable) {
        return 0;
    }

    public int AGCSetStreamAnalogLevel(int level) {
        analogLevel = level;
        return 0;
    }

    public int AGCStreamAnalogLevel() {
        return analogLevel;
    }

    public int SetStreamDelay(int delayMs) {
        return 0;
    }

    public int ProcessCaptureStream(short[] nearEnd, int offset) {
        return 0;
    }

    public int ProcessRenderStream(short[] farEnd, int offset) {
        return 0;
    }

    public boolean InitializeReSampler(int inRate, int outRate, int channels) {
        return false;
    }

    public int ResetReSamplerIfNeeded(int inRate, int outRate, int channels) {
        return -1;
    }

    public int BytesPushToReSample(short[] in, int inLen, short[] out, int maxOutLen, int outLen) {
        return -1;
    }

    public void DestroyReSampler() {
    }

    public void close() {
    }
}
