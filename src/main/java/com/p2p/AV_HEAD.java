/*
 * Models a 48-byte audio/video frame header. setData parses a received buffer into fields, and
 * toBytes writes the fields back into a fresh 48-byte array at the same offsets. The single int
 * sPARAM carries either audio or video meaning: channel, bit depth and sample rate for audio, or
 * height and width for video. The caller picks the matching accessors. Both constructors and reset
 * give every numeric field the same defaults, with the version flag set to FIX_AV_VER_FLAG and the
 * camera index to SUBDEV_INDEX_UNKN.
 */
package com.p2p;

import java.util.Arrays;

import unnamed.ByteConverter;

public class AV_HEAD {
	public static final int FIX_PB_VER_FLAG = 0x33304848;
	public static final int FIX_FILE_VER_FLAG = 0x34304848;
	public static final int FIX_MSG_VER_FLAG = 0x31304848;
	public static final int FIX_AV_VER_FLAG = 0x32304848;
	public static final int SUBDEV_INDEX_UNKN = 127;
	/**
	 * Size of the serialized header. setData rejects shorter buffers, and toBytes always returns
	 * exactly this many bytes.
	 */
	public static final int MY_LEN = 48;
	public static final int E_VIDEO_FRAME_FLAG_I = 0;
	public static final int E_VIDEO_FRAME_FLAG_P = 1;
	public static final int E_VIDEO_FRAME_FLAG_B = 2;

	public static final int E_QUALITY_UNKNOWN = 0;
	public static final int E_QUALITY_SD = 1;
	public static final int E_QUALITY_HD = 2;
	public static final int E_QUALITY_FHD = 5;
	public static final int E_QUALITY_3M = 6;
	public static final int E_QUALITY_4M = 7;
	public static final int E_QUALITY_5M = 8;
	public static final int E_QUALITY_6M = 9;
	public static final int E_QUALITY_7M = 10;
	public static final int E_QUALITY_8M = 11;

	public static final int E_DBL_SENSOR1_SFOCUS = 0;
	public static final int E_DBL_SENSOR1_LFOCUS = 1;

	///////////////////// 编码器支持列表
	public static final int E_CODECID_UNKNOWN = 0;

	// video
	public static final int E_CODECID_VIDEO_MJPEG = 1;
	public static final int E_CODECID_VIDEO_H264 = 2;
	public static final int E_CODECID_VIDEO_H265 = 3;

	// audio
	public static final int E_CODECID_AUDIO_ADPCM = 0x100;
	public static final int E_CODECID_AUDIO_G726 = E_CODECID_AUDIO_ADPCM + 1;
	public static final int E_CODECID_AUDIO_G711A = E_CODECID_AUDIO_ADPCM + 2;
	public static final int E_CODECID_AUDIO_AAC = E_CODECID_AUDIO_ADPCM + 3;

	int nVerFlag;
	int nSubDevIDIndex;
	int nCurSensorIdx;
	int nCodecType;
	/**
	 * Packed parameter word. For audio, the channel count is in bits 24-31, the bit depth in bits
	 * 16-23 and the sample rate in bits 0-15. For video, the height is in the high 16 bits and the
	 * width in the low 16.
	 */
	int sPARAM;
	int nSize;
	long nTimeStamp;

	byte nFlag;	// VIDEO: E_VIDEO_FRAME_FLAG_I/E_VIDEO_FRAME_FLAG_P/E_VIDEO_FRAME_FLAG_B

	byte nFPSOfVideo;

	public String sSubDevID;

	int sequence;
	byte playOffsetSec;

	public int getAudioChn() {
		// Example: sPARAM 0x0210AC44 gives channel 2, while getAudioDataBit gives 16 and
		// getAudioSampleRate gives 44100 from the same word.
		int Value = (sPARAM & 0xFF000000);
		Value = Value >> 24;
		return Value;
	}

	public int getAudioDataBit() {
		int Value = (sPARAM & 0x00FF0000);
		Value = Value >> 16;
		return Value;
	}

	public int getAudioSampleRate() {
		return sPARAM & 0x0000FFFF;
	}

	public int getCamIndex() {
		return nSubDevIDIndex;
	}

	public int getCodeType() {
		return nCodecType;
	}

	public int getCurSensorIdx() {
		int sensor_id = nCurSensorIdx;
		// A negative index is reported as sensor 0. Values parsed by setData are already limited
		// to 0..3 by the two-bit mask.
		if(sensor_id < 0){
			sensor_id = 0;
		}
		return sensor_id;
	}

	public int getFPSOfVideo() {
		return nFPSOfVideo;
	}

	public int getFlag() {
		return nFlag;
	}

	public int getParam() {
		return sPARAM;
	}

	public int getPlayOffsetSec() {
		// Masked so the stored byte reads as unsigned, giving 0..255 rather than -128..127.
		return playOffsetSec & 0xFF;
	}

	public int getSequence() {
		return sequence;
	}

	public int getSize() {
		return nSize;
	}

	public long getTimestamp() {
		return nTimeStamp;
	}

	public int getVerFlag() {
		return nVerFlag;
	}

	public int getVideoHeight() {
		int Value = (sPARAM >> 16);
		Value = Value & 0xFFFF;
		return Value;
	}

	public int getVideoWidth() {
		return sPARAM & 0x0000FFFF;
	}

	public AV_HEAD() {
		nVerFlag = FIX_AV_VER_FLAG;
		nSubDevIDIndex = SUBDEV_INDEX_UNKN;
		nCurSensorIdx = 0;
		nCodecType = E_CODECID_UNKNOWN;

		sPARAM = 0;
		nSize = 0;
		nTimeStamp = 0;

		nFlag = 0x00;

		nFPSOfVideo = 0x00;

		sSubDevID = "";
		sequence = 0;
		playOffsetSec = 0;
	}

	public AV_HEAD(byte[] buf) {
		nVerFlag = FIX_AV_VER_FLAG;
		nSubDevIDIndex = SUBDEV_INDEX_UNKN;
		nCurSensorIdx = 0;
		nCodecType = E_CODECID_UNKNOWN;

		sPARAM = 0;
		nSize = 0;
		nTimeStamp = 0;

		nFlag = 0x00;

		nFPSOfVideo = 0x00;

		sSubDevID = "";
		sequence = 0;
		playOffsetSec = 0;

		// setData runs after the defaults are set, so a null or short buffer leaves a header equal
		// to the no-argument constructor's.
		setData(buf);
	}

	/**
	 * Restores the constructor defaults for every field except sSubDevID, which keeps its previous
	 * value.
	 */
	public void reset() {
		nVerFlag = FIX_AV_VER_FLAG;
		nSubDevIDIndex = SUBDEV_INDEX_UNKN;
		nCurSensorIdx = 0;
		nCodecType = E_CODECID_UNKNOWN;

		sPARAM = 0;
		nSize = 0;
		nTimeStamp = 0;

		nFlag = 0x00;

		nFPSOfVideo = 0x00;

		sequence = 0;
		playOffsetSec = 0;
	}

	public void setAudioChn(int iChn) {
		// Each audio setter ORs its bits into sPARAM without clearing the old ones, so they
		// combine correctly only on a zero sPARAM, as after construction or reset. For example,
		// setAudioChn(1), setAudioDataBit(16) and setAudioSampleRate(8000) build 0x01101F40.
		sPARAM = sPARAM | (iChn << 24);
	}

	public void setAudioDataBit(int iBit) {
		sPARAM = sPARAM | (iBit << 16);
	}

	public void setAudioSampleRate(int iSampleRate) {
		sPARAM = sPARAM | iSampleRate;
	}

	public void setCamIndex(int nIndex) {
		// Stored through a byte cast, so 0..127 pass unchanged but 200 becomes -56. toBytes masks
		// with 0xFF and still writes 200.
		nSubDevIDIndex = (byte) nIndex;
	}

	public void setCodecType(int nCodecType) {
		this.nCodecType = nCodecType;
	}

	public void setData(byte[] buf) {
		// A null buffer or one shorter than 48 bytes does not throw; it resets the header instead.
		if (buf == null || buf.length < MY_LEN) {
			reset();
			return;
		}

		// Layout: bytes 0-3 version flag, 4 sub-device index, 5 sensor index in its low two bits,
		// 6-7 codec, 8-11 parameter word, 12-15 size, 16-23 timestamp, 24 frame flag, 25 frame
		// rate, from 26 the sub-device ID string, 44-45 sequence, 46 play offset.
		nVerFlag = ByteConverter.bytesToInt(buf, 0);
		nSubDevIDIndex = (int) (buf[4] & 0xFF);
		nCurSensorIdx = (int) (buf[5] & 0x3);
		// Codec and sequence are read as unsigned 16-bit values, so the audio codec 0x100 stays
		// 256.
		nCodecType = (int) (ByteConverter.bytesToShort(buf, 6) & 0xFFFF);
		sPARAM = ByteConverter.bytesToInt(buf, 8);
		nSize = (ByteConverter.bytesToInt(buf, 12));
		nTimeStamp = ByteConverter.bytesToLong(buf, 16);

		nFlag = buf[24];
		nFPSOfVideo = buf[25];

		sSubDevID = ByteConverter.bytesToString(buf, 26);

		sequence = (int) (ByteConverter.bytesToShort(buf, 44) & 0xFFFF);
		playOffsetSec = buf[46];
	}

	public void setFPSOfVideo(int nFPS) {
		nFPSOfVideo = (byte) nFPS;
	}

	public void setFlag(int nFlag) {
		this.nFlag = (byte) nFlag;
	}

	public void setSize(int nSize) {
		this.nSize = nSize;
	}

	public void setTimestamp(long nTimeStamp) {
		this.nTimeStamp = nTimeStamp;
	}

	public void setVideoHeight(int iHeight) {
		// Replaces only the high half and keeps the width. setVideoHeight(1080) and
		// setVideoWidth(1920) give 0x04380780 in either order.
		sPARAM = iHeight << 16 | (sPARAM & 0x0000FFFF);
	}

	public void setVideoWidth(int iWidth) {
		sPARAM = iWidth | (sPARAM & 0xFFFF0000);
	}

	public byte[] toBytes() {
		// Starts from a zeroed array and writes each field at the offset setData reads it from.
		// sSubDevID is not written, so bytes 26-43 and 47 stay zero.
		final byte buf[] = new byte[MY_LEN];
		Arrays.fill(buf, (byte) 0);

		System.arraycopy(ByteConverter.intToBytes(nVerFlag), 0, buf, 0, 4);

		buf[4] = (byte) (nSubDevIDIndex & 0xFF);
		buf[5] = (byte) (nCurSensorIdx & 0xFF);

		// The short cast keeps the low 16 bits of the codec ID, matching the unsigned read in
		// setData.
		System.arraycopy(ByteConverter.shortToBytes((short) nCodecType), 0, buf, 6, 2);

		System.arraycopy(ByteConverter.intToBytes(sPARAM), 0, buf, 8, 4);

		System.arraycopy(ByteConverter.intToBytes(nSize), 0, buf, 12, 4);
		System.arraycopy(ByteConverter.longToBytes(nTimeStamp), 0, buf, 16, 8);

		// [24]
		buf[24] = (byte) (nFlag & 0xFF);
		buf[25] = (byte) (nFPSOfVideo & 0xFF);

		System.arraycopy(ByteConverter.shortToBytes((short) sequence), 0, buf, 44, 2);
		buf[46] = (byte) (playOffsetSec & 0xFF);

		return buf;
	}
}
