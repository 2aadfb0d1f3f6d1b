package com.p2p;

/**
 * Message type codes for APP_send and APPT_recv. They are not declared in numeric order, so check
 * for clashes before adding one.
 */
public class AppProtocolClient {
    public static final int E_MSG_UNKN = 			0;
    /**
     * The stream pattern is start, start+1 response, start+2 stop. Video is 0x100/0x101/0x102 and
     * audio is 0x104/0x105/0x106.
     */
    public static final int E_MSG_VIDEO_START = 	0x100;	// IPC -> PHONE
    public static final int E_MSG_AUDIO_START = 	0x104;	// IPC -> PHONE
    public static final int E_MSG_AUDIO_START_RESP = 0x105;	// PHONE -> IPC
    public static final int E_MSG_DEV_PARAM_SET = 	0x95;
    public static final int E_MSG_SUBDEV_SLEEP = 	0x92;
    /**
     * The decimal and hex codes interleave: wakeup is 144/145, sleep 0x92 (146) and 147, and the
     * wakeup timeout is 148.
     */
    public static final int E_MSG_SUBDEV_WAKEUP = 144;
    public static final int E_MSG_SUBDEV_WAKEUP_RESP = 145;
    public static final int E_MSG_SUBDEV_SLEEP_RESP = 147;
    public static final int E_MSG_SUBDEV_WAKEUP_TIMEOUT = 148;
    public static final int E_MSG_CONNECT_STATE = 153;
    /**
     * The PTZ position codes 321/322 are 0x141/0x142, followed by linkage at 323/324.
     */
    public static final int E_MSG_PTZ_POSITION_REQ = 321;    // PHONE -> IPC, 获取PTZ位置
    public static final int E_MSG_PTZ_POSITION_RESP = 322;    // IPC -> PHONE, 返回PTZ位置
    /**
     * 0xF54 is 3924.
     */
    public static final int E_MSG_RTC_DIAG_REPORT = 0xF54;	// IPC -> Server
    public static final int E_MSG_LINKAGE_CORRECT_REQ = 323;
    public static final int E_MSG_LINKAGE_CORRECT_RESP= 324;
    /**
     * SD codes must stay within 337..358, since AppAPI.isSdMsg uses that range to route
     * child-camera messages. A new SD code outside it is not rerouted.
     */
    public static final int E_MSG_SD_CALENDAR = 337;	// PHONE -> IPC
    public static final int E_MSG_SD_CALENDAR_RESP = 338;	// IPC -> PHONE
    public static final int E_MSG_SD_GROUP_LIST = 339;	// PHONE -> IPC
    public static final int E_MSG_SD_GET_JPEG = 341;	// PHONE -> IPC
    public static final int E_MSG_SD_GET_JPEG_RESP = 342;	// IPC -> PHONE
    public static final int E_MSG_SD_MPEGTS_START = 343;	// PHONE -> IPC
    public static final int E_MSG_SD_MPEGTS_STOP = 345;
    /**
     * The two-way codes 0x12a..0x12c are 298..300, outside the SD range.
     */
    public static final int E_MSG_AV_TWO_WAY_DATA = 0x12a;            // PHONE -> IPC or IPC -> PHONE
    public static final int E_MSG_AV_TWO_WAY = 0x12b;            // PHONE -> IPC
    public static final int E_MSG_SD_MPEGTS_PAUSE = 347;	// PHONE -> IPC
    public static final int E_MSG_SD_MPEGTS_RESUME = 348;	// PHONE -> IPC
    public static final int E_MSG_SD_MPEGTS_SEEK = 350;	// PHONE -> IPC
    public static final int E_MSG_SD_MPEGTS_SEEK_RESP = 351;	// IPC -> PHONE
    public static final int E_MSG_SD_DOWNLOAD = 353;	// PHONE -> IPC
    public static final int E_MSG_SD_DOWNLOAD_RESP = 354;	// IPC -> PHONE
    public static final int E_MSG_SD_DOWNLOAD_FILE = 355;	// PHONE -> IPC
    public static final int E_MSG_SD_DOWNLOAD_FILE_RESP = 356;	// IPC -> PHONE
    public static final int E_MSG_SD_DOWNLOAD_CANCEL = 357;	// PHONE -> IPC
    public static final int E_MSG_SD_DOWNLOAD_CANCEL_RESP = 358;	// IPC -> PHONE
    public static final int E_MSG_AV_TWO_WAY_RESP = 0x12c;
    public static final int E_MSG_APPT = 0x126;	// PHONE <--> IPC
    public static final int E_MSG_APPT_RESP = 0x127;	// PHONE --> IPC & IPC -> PHONE
    /**
     * 258 is 0x102 and 262 is 0x106, completing the video and audio triples.
     */
    public static final int E_MSG_VIDEO_STOP = 258;
    public static final int E_MSG_AUDIO_STOP = 262;
    public static final int E_MSG_SD_MPEGTS_START_RESP = 344;	// IPC -> PHONE
    public static final int E_MSG_SD_MPEGTS_CHG_SPEED = 349;	// PHONE -> IPC
    public static final int E_MSG_SD_MPEGTS_STOP_RESP = 346;
    /**
     * The talk codes are start 0x108, response 0x109 (265), data 0x10a and stop 0x10c.
     */
    public static final int E_MSG_TALK_START = 	0x108;	// PHONE -> IPC
    public static final int E_MSG_TALK_STOP = 	0x10c;	// IPC <-> PHONE
    public static final int E_MSG_TALK_FORBID = 0x132;	// PHONE -> IPC, 禁止门铃再发起对讲

    public static final int E_MSG_PTZ_REQ = 			0x110;	// PHONE -> IPC
    public static final int E_MSG_TALK_PERMIT = 0x131;	// PHONE -> IPC
    public static final int E_MSG_TALK_DATA = 	0x10a;	// IPC --> PHONE & PHONE --> IPC

    public static final int E_MSG_CHG_VIDEO_QUALITY_REQ =  0x10e;	// PHONE -> IPC
    public static final int E_MSG_CHG_VIDEO_QUALITY_RESP =	0x10f;	// IPC -> PHONE
    public static final int E_MSG_VIDEO_START_RESP = 0x101;
    public static final int E_MSG_PTZ_RESP =   0x111;	// IPC -> PHONE
    public static final int E_MSG_SD_GROUP_LIST_RESP = 340;	// IPC -> PHONE

    public static final int E_MSG_BUTTON_CALL_REQ = 0x20a;	// IPC -> APP
    public static final int E_MSG_SDCARD_INFO_UPDATE = 0x231;//SD卡信息
    public static final int E_MSG_BATTERY_INFO_UPDATE = 0x232;	// IPC -> APP
    public static final int E_MSG_WSS_READY = 0x201;	// 门铃告诉手机ok
    public static final int E_MSG_UPGRADE_FIRMWARE_REQ = 0x202;	// APP -> 门铃
    public static final int E_MSG_SNAPSHOT_REQ = 0x206;	// APP -> 门铃
    public static final int E_MSG_SNAPSHOT_RESP =0x207;	// 门铃-> APP
    public static final int E_MSG_UPGRADE_FIRMWARE_RESP =0x203;	// 门铃-> APP
    public static final int E_MSG_BUTTON_CALL_RESP =	0x20b;	// APP -> IPC
    public static final int E_MSG_RING_CALL =	0x209;	// APP -> 门铃
    public static final int E_MSG_HTTPD_READY =0x208;	// 门铃告诉手机ok
    public static final int E_MSG_TALK_START_RESP =	265;	// IPC -> PHONE
    public static final int E_MSG_FACTORY_RESET_REQ =0x204;	// APP -> 门铃
    public static final int E_MSG_FACTORY_RESET_RESP =0x205;	// 门铃-> APP

    public static final int E_MSG_LULLABY_PLAY	                =0x211;	// APP -> 门铃
    public static final int E_MSG_LULLABY_PLAY_RESP	            =0x212;	// 门铃-> APP
    public static final int E_MSG_LULLABY_PLAY_PREV	            =0x213;	// APP -> 门铃
    public static final int E_MSG_LULLABY_PLAY_NEXT	            =0x214;	// APP -> 门铃
    public static final int E_MSG_LULLABY_STOP	                =0x215;	// APP -> 门铃
    public static final int E_MSG_LULLABY_STOP_RESP	            =0x216;	// 门铃-> APP
    public static final int E_MSG_LULLABY_PAUSE	                =0x217;	// APP -> 门铃
    public static final int E_MSG_LULLABY_PAUSE_RESP	        =0x218;	// 门铃-> APP
    public static final int E_MSG_LULLABY_RESUME	            =0x219;	// APP -> 门铃
    public static final int E_MSG_LULLABY_RESUME_RESP	        =0x21A;	// 门铃-> APP
    public static final int E_MSG_LULLABY_PLAYING	            =0x21B;	// APP -> 门铃, 返回播放中的歌曲信息
    public static final int E_MSG_LULLABY_PLAYING_RESP	        =0x21C;	// 门铃-> APP, 返回播放中的歌曲信息
    public static final int E_MSG_LULLABY_PLAY_VOLUME	        =0x21D;	// APP -> 门铃
    public static final int E_MSG_LULLABY_PLAY_VOLUME_RESP	    =0x21E;	// 门铃-> APP
    public static final int E_MSG_LULLABY_PLAY_INFO	            =0x222;	// 门铃-> APP
    public static final int E_MSG_LULLABY_PLAY_INFO_RESP	    =0x223;	// APP -> 门铃

    public static final int E_MSG_LOW_DATA_MODE                 =0x241;       //APP -> 门铃


    /**
     * This inclusive range gives 256 user codes; the pet-play messages take offsets 1 to 7.
     */
    public static final int E_MSG_USER_DEFINE_START             =0xa00;      //自定义信令开始
    public static final int E_MSG_USER_DEFINE_END               =0xaff;     //自定义信令结束

    public static final int E_MSG_PET_PLAY_GET_PARAM =              E_MSG_USER_DEFINE_START+1;//0xa01;
    public static final int E_MSG_PET_PLAY_GET_PARAM_RESP =         E_MSG_USER_DEFINE_START+2;//0xa02;
    public static final int E_MSG_PET_PLAY_SET_PARAM =              E_MSG_USER_DEFINE_START+3;//0xa03;
    public static final int E_MSG_PET_PLAY_SET_PARAM_RESP =         E_MSG_USER_DEFINE_START+4;//0xa04;
    public static final int E_MSG_PET_PLAY_START_AUTO =             E_MSG_USER_DEFINE_START+5;//0xa05;
    public static final int E_MSG_PET_PLAY_START_AUTO_RESP =        E_MSG_USER_DEFINE_START+6;//0xa06;
    public static final int E_MSG_PET_PLAY_END_NOTIFY =             E_MSG_USER_DEFINE_START+7;//0xa07;

    // double light
    public static final int E_MSG_DBL_SENSOR1_LSFOCUS_GET_REQ = 0x116;
    public static final int E_MSG_DBL_SENSOR1_LSFOCUS_GET_RESP = 0x117;
    public static final int E_MSG_DBL_SENSOR1_LSFOCUS_SET_REQ = 0x114;
    public static final int E_MSG_DBL_SENSOR1_LSFOCUS_SET_RESP = 0x115;

    // PTZ Ctrl Code
    public static final int PTZ_CTRL_STOP 		= 0;
    public static final int PTZ_CTRL_UP 		= 1;
    public static final int PTZ_CTRL_DOWN 		= 2;
    public static final int PTZ_CTRL_LEFT 		= 3;
    public static final int PTZ_CTRL_RIGHT 		= 4;
    public static final int PTZ_CTRL_RESET 		= 5;


    /**
     * SET is 0x40 and GOTO is 0x41.
     */
    public static final int PTZ_CTRL_PRESET_BIT_SET 	= 1 << 6;

    public static final int PTZ_CTRL_PRESET_BIT_GOTO 	= (1 << 6)+1;

    public static final int PTZ_CTRL_CRUISE_V 		= 0x31;
    public static final int PTZ_CTRL_CRUISE_H 		= 0x30;

    /**
     * The zoom and focus codes run 0x60..0x64, separate from the direction codes 0..5.
     */
    public static final int PTZ_CTRL_ZOOMIN = 0x60;    // 0110 0000
    public static final int PTZ_CTRL_ZOOMOUT = 0x61;    // 0110 0001
    public static final int PTZ_CTRL_FOCUSIN = 0x62;    // 0110 0010
    public static final int PTZ_CTRL_FOCUSOUT = 0x63;    // 0110 0011
    public static final int PTZ_CTRL_ZOOM_FOCUS_STOP = 0x64;    // 0110 0100
    public static final int PTZ_CTRL_GOTO_POSITION = 0x70;
}
