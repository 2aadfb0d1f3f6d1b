package org.webrtc;

/**
 * WebRTC stand-in: receives a connection's statistics report.
 */
public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
