/*
 * Stand-in for the MP4 writer wrapper of the camera's media library (native), which can't be had
 * here. A recording is handed on to Android's MP4 muxer (MediaMuxer): Open makes the file with a
 * video track (H.264, or H.265 for 3) and an AAC track when the audio is AAC (259), frames go in as
 * samples (timestamps in ms), Close finishes the file. Other audio has no MP4 track here and its
 * frames are refused. TS2MP4 (a downloaded clip's segments to one MP4) has no Android muxer that
 * reads MPEG-TS under the host here, so JCodec (pure Java) demuxes each segment, in the order given,
 * and writes its H.264 video as the MP4's track (timestamps from the segments); other video (H.265,
 * 3) and the audio have no MP4 track here.
 */
package com.utility;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import org.jcodec.common.Codec;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.muxer.CodecMP4MuxerTrack;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.containers.mps.MPEGDemuxer;
import org.jcodec.containers.mps.MPSDemuxer;
import org.jcodec.containers.mps.MTSDemuxer;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SE_MP4 {
    private static final int AUDIO_AAC = 259;
    private static final Map<Integer, Mp4> open = new ConcurrentHashMap<>();
    private static int nextHandle = 0;

    /** One file being written: its muxer and its tracks (-1: none). */
    private static final class Mp4 {
        MediaMuxer muxer;
        int video;
        int audio = -1;
    }

    public static int SEMP4_GetSdkVer(byte[] chDesc, int nDescMaxSize) {
        return 0x01000000;
    }

    public static int SEMP4_Init(String strAndroidPackageName, int nAndroidBuildVersion) {
        return 0;
    }

    public static synchronized int SEMP4_Open(int[] ppHandle, String filename, int nWidth, int nHeigh, int nVideoType,
                                              int nAudioSampleRate, int nAudioChannel, int nAudioType, int rotate) {
        if (ppHandle == null || ppHandle.length == 0 || filename == null) {
            return -1;
        }
        Mp4 mp4 = new Mp4();
        try {
            mp4.muxer = new MediaMuxer(filename, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            mp4.video = mp4.muxer.addTrack(MediaFormat.createVideoFormat(
                    nVideoType == 3 ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC, nWidth, nHeigh));
            if (nAudioType == AUDIO_AAC) {
                mp4.audio = mp4.muxer.addTrack(MediaFormat.createAudioFormat(
                        MediaFormat.MIMETYPE_AUDIO_AAC, nAudioSampleRate, nAudioChannel));
            }
            mp4.muxer.start();
        } catch (Exception e) {
            if (mp4.muxer != null) {
                mp4.muxer.release();
            }
            return -1;
        }
        ppHandle[0] = nextHandle++;
        open.put(ppHandle[0], mp4);
        return 0;
    }

    public static int SEMP4_AppendAACHead(int pHandle, byte[] bytAACDataRecording, int nAudioSampleRate,
                                          byte[] bytAudioData, int iSrcPos, int nAudioDataSize) {
        return open.containsKey(pHandle) ? 0 : -1;
    }

    public static int SEMP4_AddVideoFrame(int pHandle, byte[] pData, int iSrcPos, int nDataLen, long nTimestamp,
                                          int keyframe) {
        Mp4 mp4 = open.get(pHandle);
        return mp4 == null ? -1 : write(mp4, mp4.video, pData, iSrcPos, nDataLen, nTimestamp,
                keyframe == 1 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
    }

    public static int SEMP4_AddAudioFrame(int pHandle, byte[] pData, int iSrcPos, int nDataLen, long nTimestamp) {
        Mp4 mp4 = open.get(pHandle);
        return mp4 == null ? -1 : write(mp4, mp4.audio, pData, iSrcPos, nDataLen, nTimestamp, 0);
    }

    private static int write(Mp4 mp4, int track, byte[] data, int offset, int size, long timestampMs, int flags) {
        if (track < 0 || data == null) {
            return -1;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(offset, size, timestampMs * 1000, flags);
        synchronized (mp4) {
            try {
                mp4.muxer.writeSampleData(track, ByteBuffer.wrap(data), info);
                return 0;
            } catch (RuntimeException e) { // closed meanwhile, or a frame the muxer refuses
                return -1;
            }
        }
    }

    public static int SEMP4_Close(int[] ppHandle) {
        Mp4 mp4 = ppHandle == null || ppHandle.length == 0 ? null : open.remove(ppHandle[0]);
        if (mp4 == null) {
            return -1;
        }
        synchronized (mp4) {
            try {
                mp4.muxer.stop();
                return 0;
            } catch (RuntimeException e) {
                return -1;
            } finally {
                mp4.muxer.release();
            }
        }
    }

    public static int TS2MP4(String tsFileListByTime, int nVideoType, int nAudioType, int nAudioSampleRate,
                             int nAudioChannel, String outFilename) {
        if (tsFileListByTime == null || outFilename == null || nVideoType == 3) {
            return -1;
        }
        int frames = 0;
        try (SeekableByteChannel out = NIOUtils.writableChannel(new File(outFilename))) {
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(out);
            CodecMP4MuxerTrack video = muxer.addTrack(new CodecMP4MuxerTrack(muxer.getNextTrackId(), MP4TrackType.VIDEO, Codec.H264));
            for (String ts : tsFileListByTime.split(",")) {
                try (SeekableByteChannel in = NIOUtils.readableChannel(new File(ts))) {
                    MTSDemuxer demuxer = new MTSDemuxer(in);
                    for (int pid : demuxer.getPrograms()) {
                        for (MPEGDemuxer.MPEGDemuxerTrack track : new MPSDemuxer(demuxer.getProgram(pid)).getVideoTracks()) {
                            for (Packet frame = track.nextFrame(); frame != null; frame = track.nextFrame()) {
                                video.addFrame(frame);
                                frames++;
                            }
                        }
                    }
                }
            }
            if (frames > 0) {
                muxer.finish();
            }
        } catch (Exception e) { // a missing or broken segment
            frames = 0;
        }
        if (frames == 0) {
            new File(outFilename).delete();
            return -1;
        }
        return 0;
    }
}
