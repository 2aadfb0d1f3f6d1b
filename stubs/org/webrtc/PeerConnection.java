/* Stand-in for the WebRTC library (native), which can't be had here; see PeerConnection for what it does. */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A connection to a camera with no video. The offer is a plain SDP text; setting it as the local
 * description completes ICE gathering at once; setting the remote answer connects (ICE checking,
 * then connected) and opens the data channels. No stream or track ever arrives, and recording
 * writes nothing. Observer and SDP callbacks run on the connection's own thread, as the library's
 * signalling thread would run them.
 */
public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final Observer observer;
    private final ExecutorService signaling = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "WebRTC stand-in signaling");
        t.setDaemon(true);
        return t;
    });
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile PeerConnectionState connectionState = PeerConnectionState.NEW;
    private volatile boolean recording;
    private volatile boolean audioPlayout = true;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    /**
     * Returns nothing and ignores the stream ids, unlike the real addTrack, which returns an
     * RtpSender; it only records a send-and-receive transceiver for the offer.
     */
    public void addTrack(MediaStreamTrack track, List<String> streamIds) {
        transceivers.add(new RtpTransceiver(track instanceof VideoTrack
                ? MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO : MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO,
                RtpTransceiver.RtpTransceiverDirection.SEND_RECV));
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        RtpTransceiver transceiver = new RtpTransceiver(mediaType, init.getDirection());
        transceivers.add(transceiver);
        return transceiver;
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label);
        dataChannels.add(channel);
        return channel;
    }

    /**
     * The constraints are ignored and failure is never reported; the offer lists only m-lines,
     * mids and directions, without the ICE credentials, fingerprint or codec lines a real offer
     * carries.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signaling.execute(() -> sdpObserver.onCreateSuccess(
                new SessionDescription(SessionDescription.Type.OFFER, offerSdp())));
    }

    /**
     * HAVE_LOCAL_OFFER is reported whatever the description's type, and no candidate is gathered:
     * onIceCandidate is never called here, unlike the real connection, and gathering goes straight
     * to complete.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        signaling.execute(() -> {
            localDescription = description;
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(SignalingState.HAVE_LOCAL_OFFER);
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        });
    }

    /**
     * The answer's text is never parsed, and the connection is reported connected with no network
     * traffic, so any description set after a local one succeeds.
     */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        signaling.execute(() -> {
            if (localDescription == null) {
                sdpObserver.onSetFailure("no local description");
                return;
            }
            remoteDescription = description;
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(SignalingState.STABLE);
            connectionState = PeerConnectionState.CONNECTING;
            observer.onIceConnectionChange(IceConnectionState.CHECKING);
            connectionState = PeerConnectionState.CONNECTED;
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            for (DataChannel channel : dataChannels) {
                channel.setState(DataChannel.State.OPEN);
            }
        });
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public PeerConnectionState connectionState() {
        return connectionState;
    }

    /** Recording starts only on a live connection; with no video, nothing is written. */
    /** Whether received audio is played out; the stand-in receives none. */
    public void setAudioPlayout(boolean playout) {
        audioPlayout = playout;
    }

    /** The connection's statistics: no media flows through the stand-in, so the report is empty. */
    public void getStats(RTCStatsCollectorCallback callback) {
        // The report's map is always empty here, where the real report holds transport, codec and
        // RTP entries.
        signaling.execute(() -> callback.onStatsDelivered(
                new RTCStatsReport(System.currentTimeMillis() * 1000, java.util.Collections.emptyMap())));
    }

    public int startRecorder(int direction, String path) {
        if (connectionState != PeerConnectionState.CONNECTED || path == null) {
            return -1;
        }
        recording = true;
        return 0;
    }

    public int stopRecorder(int direction) {
        if (!recording) {
            return -1;
        }
        recording = false;
        return 0;
    }

    public void close() {
        connectionState = PeerConnectionState.CLOSED;
        for (DataChannel channel : dataChannels) {
            channel.setState(DataChannel.State.CLOSED);
        }
        signaling.shutdown();
    }

    public void dispose() {
        close();
    }

    private String offerSdp() {
        StringBuilder sdp = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(System.identityHashCode(this)).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n");
        int mid = 0;
        for (RtpTransceiver t : transceivers) {
            boolean video = t.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
            sdp.append(video ? "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n" : "m=audio 9 UDP/TLS/RTP/SAVPF 8\r\n")
                    .append("a=mid:").append(mid++).append("\r\n")
                    .append(t.getDirection() == RtpTransceiver.RtpTransceiverDirection.RECV_ONLY ? "a=recvonly\r\n" : "a=sendrecv\r\n");
        }
        if (!dataChannels.isEmpty()) {
            sdp.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n").append("a=mid:").append(mid).append("\r\n");
        }
        return sdp.toString();
    }
}
