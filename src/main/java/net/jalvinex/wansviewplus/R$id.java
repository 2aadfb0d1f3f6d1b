package net.jalvinex.wansviewplus;

/**
 * Each field is an Android resource ID of the form 0xPPTTEEEE. The top byte 0x7f is the package,
 * 0x0a is the type shared by every field here, and the low 16 bits are the entry index. Indices
 * start at 0 and rise by one per field in name order, so ALT is 0x7f0a0000 and cb_7 is 0x7f0a01a1.
 * A number changed by hand points at a different ID or at none, and lookups with it then miss.
 */
public final class R$id {
    /**
     * The uppercase names ALT through TOP_START take entries 0 to 13 ahead of every lowercase name
     * because uppercase letters sort first. A new uppercase name would shift every lowercase ID by
     * one.
     */
    public static int ALT = 0x7f0a0000;
    public static int BOTTOM_END = 0x7f0a0001;
    public static int BOTTOM_START = 0x7f0a0002;
    public static int CTRL = 0x7f0a0003;
    public static int FUNCTION = 0x7f0a0004;
    public static int META = 0x7f0a0005;
    public static int NO_DEBUG = 0x7f0a0006;
    public static int SHIFT = 0x7f0a0007;
    public static int SHOW_ALL = 0x7f0a0008;
    public static int SHOW_PATH = 0x7f0a0009;
    public static int SHOW_PROGRESS = 0x7f0a000a;
    public static int SYM = 0x7f0a000b;
    public static int TOP_END = 0x7f0a000c;
    public static int TOP_START = 0x7f0a000d;
    public static int above = 0x7f0a000e;
    public static int acb_item_status = 0x7f0a000f;
    public static int accelerate = 0x7f0a0010;
    public static int accessibility_action_clickable_span = 0x7f0a0011;
    /**
     * Names are sorted as strings, not by their numeric suffix, so _10 through _19 come right
     * after _1. For example, _0 is 0x0012, _1 is 0x0013, _10 is 0x0014 and _2 is only 0x001e. The
     * entry index cannot be computed from the suffix.
     */
    public static int accessibility_custom_action_0 = 0x7f0a0012;
    public static int accessibility_custom_action_1 = 0x7f0a0013;
    public static int accessibility_custom_action_10 = 0x7f0a0014;
    public static int accessibility_custom_action_11 = 0x7f0a0015;
    public static int accessibility_custom_action_12 = 0x7f0a0016;
    public static int accessibility_custom_action_13 = 0x7f0a0017;
    public static int accessibility_custom_action_14 = 0x7f0a0018;
    public static int accessibility_custom_action_15 = 0x7f0a0019;
    public static int accessibility_custom_action_16 = 0x7f0a001a;
    public static int accessibility_custom_action_17 = 0x7f0a001b;
    public static int accessibility_custom_action_18 = 0x7f0a001c;
    public static int accessibility_custom_action_19 = 0x7f0a001d;
    /**
     * This sits after accessibility_custom_action_19 because "2" sorts after "19" as text. This is
     * why the gap from _1 (0x0013) to _2 (0x001e) is eleven.
     */
    public static int accessibility_custom_action_2 = 0x7f0a001e;
    public static int accessibility_custom_action_20 = 0x7f0a001f;
    public static int accessibility_custom_action_21 = 0x7f0a0020;
    public static int accessibility_custom_action_22 = 0x7f0a0021;
    public static int accessibility_custom_action_23 = 0x7f0a0022;
    public static int accessibility_custom_action_24 = 0x7f0a0023;
    public static int accessibility_custom_action_25 = 0x7f0a0024;
    public static int accessibility_custom_action_26 = 0x7f0a0025;
    public static int accessibility_custom_action_27 = 0x7f0a0026;
    public static int accessibility_custom_action_28 = 0x7f0a0027;
    public static int accessibility_custom_action_29 = 0x7f0a0028;
    public static int accessibility_custom_action_3 = 0x7f0a0029;
    public static int accessibility_custom_action_30 = 0x7f0a002a;
    public static int accessibility_custom_action_31 = 0x7f0a002b;
    public static int accessibility_custom_action_4 = 0x7f0a002c;
    public static int accessibility_custom_action_5 = 0x7f0a002d;
    public static int accessibility_custom_action_6 = 0x7f0a002e;
    public static int accessibility_custom_action_7 = 0x7f0a002f;
    public static int accessibility_custom_action_8 = 0x7f0a0030;
    public static int accessibility_custom_action_9 = 0x7f0a0031;
    public static int acr_item_status = 0x7f0a0032;
    public static int act_auto = 0x7f0a0033;
    public static int act_manual = 0x7f0a0034;
    public static int action0 = 0x7f0a0035;
    public static int actionDown = 0x7f0a0036;
    public static int actionDownUp = 0x7f0a0037;
    public static int actionUp = 0x7f0a0038;
    public static int action_bar = 0x7f0a0039;
    public static int action_bar_activity_content = 0x7f0a003a;
    public static int action_bar_container = 0x7f0a003b;
    public static int action_bar_root = 0x7f0a003c;
    public static int action_bar_spinner = 0x7f0a003d;
    public static int action_bar_subtitle = 0x7f0a003e;
    public static int action_bar_title = 0x7f0a003f;
    /**
     * Names containing _to_ join two names that also appear in this class as fields of their own,
     * such as bluetoothFind (0x7f0a00dc) and deviceModel. All of them draw from the same 0x7f0a
     * range, so a bare value does not show whether it belongs to a _to_ name or to a plain one.
     */
    public static int action_bluetoothFind_to_deviceModel = 0x7f0a0040;
    public static int action_bluetoothFind_to_wifiSet = 0x7f0a0041;
    public static int action_bluetoothSet_to_bluetoothFind = 0x7f0a0042;
    public static int action_bluetoothSet_to_deviceLightGuide = 0x7f0a0043;
    public static int action_bluetoothSet_to_notFlash = 0x7f0a0044;
    /**
     * The action_cable* names cross-reference cableConfirm, cableDiscovery, cableWait and
     * cableFail, which have their own fields from 0x7f0a0179 to 0x7f0a017c.
     */
    public static int action_cableConfirm_to_cableDiscovery = 0x7f0a0045;
    public static int action_cableConfirm_to_deviceLightGuide = 0x7f0a0046;
    public static int action_cableConfirm_to_notFlash = 0x7f0a0047;
    public static int action_cableDiscovery_to_cableWait = 0x7f0a0048;
    public static int action_cableFail_to_cableConfirm = 0x7f0a0049;
    public static int action_cableWait_to_cableFail = 0x7f0a004a;
    public static int action_cableWait_to_pairSuccess = 0x7f0a004b;
    public static int action_cameraPair_to_confirmPower = 0x7f0a004c;
    public static int action_cameraSet_to_deviceLightGuide = 0x7f0a004d;
    public static int action_cameraSet_to_fastScan = 0x7f0a004e;
    public static int action_cameraSet_to_findChild = 0x7f0a004f;
    public static int action_cameraSet_to_masterSelect = 0x7f0a0050;
    public static int action_cameraSet_to_notFlash = 0x7f0a0051;
    public static int action_cameraSet_to_scanQr = 0x7f0a0052;
    public static int action_cameraSet_to_wifiSet = 0x7f0a0053;
    public static int action_childPair_to_childWait = 0x7f0a0054;
    public static int action_childSuccess_to_cameraSet = 0x7f0a0055;
    public static int action_childWait_to_childSuccess = 0x7f0a0056;
    public static int action_childWait_to_wifiFail = 0x7f0a0057;
    public static int action_confirmPower_to_bluetoothSet = 0x7f0a0058;
    public static int action_confirmPower_to_cameraSet = 0x7f0a0059;
    public static int action_confirmPower_to_softApSet = 0x7f0a005a;
    public static int action_container = 0x7f0a005b;
    public static int action_context_bar = 0x7f0a005c;
    public static int action_cryDetection_to_soothingSound = 0x7f0a005d;
    /**
     * Long names follow the same string sort, so this entry lands between
     * action_cryDetection_to_soothingSound and action_deviceModel_to_bluetoothSet.
     */
    public static int action_deviceChimeFragment_to_deviceNotChimeFragment = 0x7f0a005e;
    public static int action_deviceChimeFragment_to_wifiSignal = 0x7f0a005f;
    public static int action_deviceModel_to_bluetoothSet = 0x7f0a0060;
    public static int action_deviceModel_to_cableConfirm = 0x7f0a0061;
    public static int action_deviceModel_to_cameraSet = 0x7f0a0062;
    public static int action_deviceModel_to_confirmPower = 0x7f0a0063;
    public static int action_deviceModel_to_softApSet = 0x7f0a0064;
    public static int action_divider = 0x7f0a0065;
    public static int action_fastScan_to_pairWait = 0x7f0a0066;
    public static int action_fastScan_to_scanQr = 0x7f0a0067;
    public static int action_feedToneList_to_feedToneRecord = 0x7f0a0068;
    public static int action_findChild_to_childWait = 0x7f0a0069;
    public static int action_image = 0x7f0a006a;
    public static int action_masterPair_to_childPair = 0x7f0a006b;
    public static int action_masterSelect_to_cableConfirm = 0x7f0a006c;
    public static int action_masterSelect_to_findChild = 0x7f0a006d;
    public static int action_masterSelect_to_scanQr = 0x7f0a006e;
    public static int action_menu_divider = 0x7f0a006f;
    public static int action_menu_presenter = 0x7f0a0070;
    public static int action_mode_bar = 0x7f0a0071;
    public static int action_mode_bar_stub = 0x7f0a0072;
    public static int action_mode_close_button = 0x7f0a0073;
    public static int action_notHeard_to_cameraSet = 0x7f0a0074;
    public static int action_notHeard_to_confirmPower = 0x7f0a0075;
    public static int action_notHeard_to_softApSet = 0x7f0a0076;
    public static int action_onlineFail_to_wifiSet = 0x7f0a0077;
    public static int action_pairSuccess_to_deviceChimeFragment = 0x7f0a0078;
    public static int action_pairSuccess_to_findChild = 0x7f0a0079;
    public static int action_pairSuccess_to_wifiSignal = 0x7f0a007a;
    public static int action_pairWait_to_onlineFail = 0x7f0a007b;
    public static int action_pairWait_to_onlineSuccess = 0x7f0a007c;
    public static int action_pairWait_to_pairSuccess = 0x7f0a007d;
    public static int action_pairWait_to_wifiFail = 0x7f0a007e;
    public static int action_scanQr_to_notHeard = 0x7f0a007f;
    public static int action_scanQr_to_pairSuccess = 0x7f0a0080;
    public static int action_scanQr_to_pairWait = 0x7f0a0081;
    public static int action_selectLight_to_deviceModel = 0x7f0a0082;
    public static int action_settings = 0x7f0a0083;
    /**
     * The six action_share* names are contiguous, 0x0084 through 0x008c, only because their shared
     * prefix keeps them adjacent in sort order.
     */
    public static int action_shareDeviceFirstFragment_to_shareDeviceSecondFragment = 0x7f0a0084;
    public static int action_shareDeviceFirstFragment_to_sharePermissionsFragment = 0x7f0a0085;
    public static int action_shareDeviceSecondFragment_to_shareListFragment = 0x7f0a0086;
    public static int action_shareDeviceSecondFragment_to_sharePermissionsFragment = 0x7f0a0087;
    public static int action_shareDeviceSecondFragment_to_shareReceiversEditFragment = 0x7f0a0088;
    public static int action_shareListFragment_to_shareDeviceFirstFragment = 0x7f0a0089;
    public static int action_shareListFragment_to_sharePermissionsFragment = 0x7f0a008a;
    public static int action_sharePermissionsFragment_to_faceShareFragment = 0x7f0a008b;
    public static int action_sharePermissionsFragment_to_shareListFragment = 0x7f0a008c;
    public static int action_softApCapture_to_softApConnect = 0x7f0a008d;
    public static int action_softApConnect_to_pairWait = 0x7f0a008e;
    public static int action_softApConnect_to_softApSet = 0x7f0a008f;
    public static int action_softApManually_to_softApCapture = 0x7f0a0090;
    public static int action_softApManually_to_softApConnect = 0x7f0a0091;
    public static int action_softApSet_to_deviceLightGuide = 0x7f0a0092;
    public static int action_softApSet_to_notFlash = 0x7f0a0093;
    public static int action_softApSet_to_softApManually = 0x7f0a0094;
    public static int action_text = 0x7f0a0095;
    public static int action_whistleListFragment_to_whistleRecordFragment = 0x7f0a0096;
    public static int action_wifiFail_to_cameraSet = 0x7f0a0097;
    public static int action_wifiFail_to_deviceModel = 0x7f0a0098;
    public static int action_wifiFail_to_softApSet = 0x7f0a0099;
    public static int action_wifiSet_to_pairWait = 0x7f0a009a;
    public static int action_wifiSet_to_scanQr = 0x7f0a009b;
    public static int action_wifiSet_to_wifiFail = 0x7f0a009c;
    public static int action_wifiSignal_to_freeCloudFragment = 0x7f0a009d;
    public static int actions = 0x7f0a009e;
    public static int activity_capture = 0x7f0a009f;
    public static int activity_chooser_view_content = 0x7f0a00a0;
    /**
     * add, add_angle and add_camera sort in that order because a shorter prefix sorts before its
     * extensions. That gives them entries 0x00a1, 0x00a2 and 0x00a3.
     */
    public static int add = 0x7f0a00a1;
    public static int add_angle = 0x7f0a00a2;
    public static int add_camera = 0x7f0a00a3;
    public static int add_device_navigation = 0x7f0a00a4;
    public static int adjacent = 0x7f0a00a5;
    public static int adjust_height = 0x7f0a00a6;
    public static int adjust_width = 0x7f0a00a7;
    public static int advance = 0x7f0a00a8;
    public static int alertTitle = 0x7f0a00a9;
    public static int aligned = 0x7f0a00aa;
    public static int all = 0x7f0a00ab;
    public static int allStates = 0x7f0a00ac;
    public static int always = 0x7f0a00ad;
    public static int alwaysAllow = 0x7f0a00ae;
    public static int alwaysDisallow = 0x7f0a00af;
    /**
     * The androidx_ names are in the same numbered sequence as every other entry here. They are
     * placed by name like the rest and are not grouped apart.
     */
    public static int androidx_compose_ui_view_compose_view_context = 0x7f0a00b0;
    public static int androidx_compose_ui_view_composition_context = 0x7f0a00b1;
    public static int androidx_window_activity_scope = 0x7f0a00b2;
    public static int anim_feed = 0x7f0a00b3;
    public static int anim_lens_switch = 0x7f0a00b4;
    public static int animateToEnd = 0x7f0a00b5;
    public static int animateToStart = 0x7f0a00b6;
    public static int antiClockwise = 0x7f0a00b7;
    public static int anticipate = 0x7f0a00b8;
    public static int appbar = 0x7f0a00b9;
    public static int arb_image = 0x7f0a00ba;
    public static int arb_video = 0x7f0a00bb;
    public static int arc = 0x7f0a00bc;
    public static int arrow = 0x7f0a00bd;
    public static int asConfigured = 0x7f0a00be;
    /**
     * asImageView and asImageView2 are separate IDs, 0x00bf and 0x00c0. The trailing 2 only
     * affects their sort position.
     */
    public static int asImageView = 0x7f0a00bf;
    public static int asImageView2 = 0x7f0a00c0;
    public static int asb_light_delay = 0x7f0a00c1;
    public static int async = 0x7f0a00c2;
    /**
     * auto and the names built on it, autoComplete through automatic, fill 0x00c3 to 0x00ca. A
     * name inserted among them would shift each later one.
     */
    public static int auto = 0x7f0a00c3;
    public static int autoComplete = 0x7f0a00c4;
    public static int autoCompleteToEnd = 0x7f0a00c5;
    public static int autoCompleteToStart = 0x7f0a00c6;
    public static int autoHide = 0x7f0a00c7;
    public static int autoLimit = 0x7f0a00c8;
    public static int auto_clear_focus_behavior_tag = 0x7f0a00c9;
    public static int automatic = 0x7f0a00ca;
    public static int availableSpace = 0x7f0a00cb;
    public static int axisRelative = 0x7f0a00cc;
    public static int background_style_default = 0x7f0a00cd;
    public static int background_style_ripple = 0x7f0a00ce;
    public static int background_style_static = 0x7f0a00cf;
    public static int badge_image = 0x7f0a00d0;
    public static int barrier = 0x7f0a00d1;
    /**
     * The name is used exactly as spelled. Any lookup has to use this same spelling to get
     * 0x7f0a00d2.
     */
    public static int base_fragment_tittle = 0x7f0a00d2;
    public static int base_web_view = 0x7f0a00d3;
    public static int baseline = 0x7f0a00d4;
    public static int battery_cloud_empty_content = 0x7f0a00d5;
    public static int beginOnFirstDraw = 0x7f0a00d6;
    public static int beginning = 0x7f0a00d7;
    public static int below = 0x7f0a00d8;
    public static int bestChoice = 0x7f0a00d9;
    public static int binding_reference = 0x7f0a00da;
    public static int blocking = 0x7f0a00db;
    /**
     * The same name also appears inside action_bluetoothFind_to_deviceModel and
     * action_bluetoothFind_to_wifiSet. Renaming this field does not rename those fields.
     */
    public static int bluetoothFind = 0x7f0a00dc;
    public static int bluetoothSet = 0x7f0a00dd;
    public static int bnv_mode = 0x7f0a00de;
    public static int bold = 0x7f0a00df;
    public static int bottom = 0x7f0a00e0;
    public static int bottomSheetFunctionView = 0x7f0a00e1;
    public static int bottomToTop = 0x7f0a00e2;
    public static int bottom_navigation = 0x7f0a00e3;
    public static int bottom_navigation_bar = 0x7f0a00e4;
    public static int bottom_navigation_bar_container = 0x7f0a00e5;
    public static int bottom_navigation_bar_item_container = 0x7f0a00e6;
    public static int bottom_navigation_bar_overLay = 0x7f0a00e7;
    public static int bounce = 0x7f0a00e8;
    public static int bounceBoth = 0x7f0a00e9;
    public static int bounceEnd = 0x7f0a00ea;
    public static int bounceStart = 0x7f0a00eb;
    public static int browser_actions_header_text = 0x7f0a00ec;
    public static int browser_actions_menu_item_icon = 0x7f0a00ed;
    public static int browser_actions_menu_item_text = 0x7f0a00ee;
    public static int browser_actions_menu_items = 0x7f0a00ef;
    public static int browser_actions_menu_view = 0x7f0a00f0;
    /**
     * The btn_ names run from 0x00f1 to 0x0174, which is 132 consecutive entries. Their order is
     * by string, so btn_go_ai comes before btn_go_album.
     */
    public static int btn_aac = 0x7f0a00f1;
    public static int btn_add = 0x7f0a00f2;
    public static int btn_add_b_camera_next = 0x7f0a00f3;
    public static int btn_add_device = 0x7f0a00f4;
    public static int btn_add_has_powered = 0x7f0a00f5;
    public static int btn_again = 0x7f0a00f6;
    public static int btn_basic = 0x7f0a00f7;
    public static int btn_bind_it = 0x7f0a00f8;
    public static int btn_buy = 0x7f0a00f9;
    public static int btn_buy_battery = 0x7f0a00fa;
    public static int btn_buy_ipc = 0x7f0a00fb;
    public static int btn_cable_select = 0x7f0a00fc;
    public static int btn_cancel = 0x7f0a00fd;
    public static int btn_card = 0x7f0a00fe;
    public static int btn_card_error = 0x7f0a00ff;
    public static int btn_check = 0x7f0a0100;
    public static int btn_clean_cloud_version = 0x7f0a0101;
    public static int btn_close = 0x7f0a0102;
    public static int btn_cloud = 0x7f0a0103;
    public static int btn_cloud_buy = 0x7f0a0104;
    public static int btn_cloud_buy_confirm = 0x7f0a0105;
    public static int btn_cloud_buy_direct = 0x7f0a0106;
    public static int btn_cloud_error = 0x7f0a0107;
    public static int btn_cloud_join = 0x7f0a0108;
    public static int btn_code = 0x7f0a0109;
    public static int btn_complete = 0x7f0a010a;
    public static int btn_confirm = 0x7f0a010b;
    public static int btn_connect = 0x7f0a010c;
    public static int btn_connect_network_next = 0x7f0a010d;
    public static int btn_contact_us = 0x7f0a010e;
    public static int btn_continue = 0x7f0a010f;
    public static int btn_delete = 0x7f0a0110;
    public static int btn_delete_day = 0x7f0a0111;
    public static int btn_detail = 0x7f0a0112;
    public static int btn_device_success = 0x7f0a0113;
    public static int btn_diagnose = 0x7f0a0114;
    public static int btn_disconnect = 0x7f0a0115;
    public static int btn_double_select = 0x7f0a0116;
    public static int btn_download = 0x7f0a0117;
    public static int btn_enlarge_qr = 0x7f0a0118;
    public static int btn_extended = 0x7f0a0119;
    public static int btn_fast_select = 0x7f0a011a;
    public static int btn_feed = 0x7f0a011b;
    public static int btn_fhd = 0x7f0a011c;
    public static int btn_file_test = 0x7f0a011d;
    public static int btn_find = 0x7f0a011e;
    public static int btn_flash = 0x7f0a011f;
    public static int btn_format = 0x7f0a0120;
    public static int btn_formatting = 0x7f0a0121;
    public static int btn_go = 0x7f0a0122;
    public static int btn_go_ai = 0x7f0a0123;
    public static int btn_go_album = 0x7f0a0124;
    public static int btn_go_contact_us = 0x7f0a0125;
    public static int btn_go_faq = 0x7f0a0126;
    public static int btn_go_live = 0x7f0a0127;
    public static int btn_go_set = 0x7f0a0128;
    public static int btn_go_setting = 0x7f0a0129;
    public static int btn_go_social_media = 0x7f0a012a;
    public static int btn_go_user_manual = 0x7f0a012b;
    public static int btn_go_web = 0x7f0a012c;
    public static int btn_guardian_project = 0x7f0a012d;
    public static int btn_hd = 0x7f0a012e;
    public static int btn_hibernate = 0x7f0a012f;
    public static int btn_i_know = 0x7f0a0130;
    public static int btn_input_deviceId = 0x7f0a0131;
    public static int btn_into_wifi_set = 0x7f0a0132;
    public static int btn_join = 0x7f0a0133;
    public static int btn_know = 0x7f0a0134;
    public static int btn_later = 0x7f0a0135;
    public static int btn_left = 0x7f0a0136;
    public static int btn_live_once = 0x7f0a0137;
    public static int btn_logoff = 0x7f0a0138;
    public static int btn_logout = 0x7f0a0139;
    public static int btn_lottie = 0x7f0a013a;
    /**
     * btn_next is 0x013b. Each btn_ name keeps its own distinct value, so two buttons with
     * different names never share an ID.
     */
    public static int btn_next = 0x7f0a013b;
    public static int btn_no_thanks = 0x7f0a013c;
    public static int btn_ok = 0x7f0a013d;
    public static int btn_pair = 0x7f0a013e;
    public static int btn_paypal = 0x7f0a013f;
    public static int btn_per = 0x7f0a0140;
    public static int btn_play_audio = 0x7f0a0141;
    public static int btn_play_video = 0x7f0a0142;
    public static int btn_power_gateway_next = 0x7f0a0143;
    public static int btn_pro = 0x7f0a0144;
    /**
     * The four btn_ptz_ directions sort as down, left, right, up, at 0x0145 to 0x0148. This order
     * is alphabetical, so the values carry no spatial ordering.
     */
    public static int btn_ptz_down = 0x7f0a0145;
    public static int btn_ptz_left = 0x7f0a0146;
    public static int btn_ptz_right = 0x7f0a0147;
    public static int btn_ptz_up = 0x7f0a0148;
    public static int btn_quit = 0x7f0a0149;
    public static int btn_re_sub = 0x7f0a014a;
    public static int btn_re_up = 0x7f0a014b;
    public static int btn_recharge = 0x7f0a014c;
    public static int btn_reconnect = 0x7f0a014d;
    public static int btn_refresh = 0x7f0a014e;
    public static int btn_refuse = 0x7f0a014f;
    public static int btn_renew_subscription = 0x7f0a0150;
    public static int btn_replace = 0x7f0a0151;
    public static int btn_replay_reload = 0x7f0a0152;
    public static int btn_research = 0x7f0a0153;
    public static int btn_reset = 0x7f0a0154;
    public static int btn_restart = 0x7f0a0155;
    public static int btn_retry = 0x7f0a0156;
    public static int btn_right = 0x7f0a0157;
    public static int btn_save = 0x7f0a0158;
    public static int btn_save_cloud_version = 0x7f0a0159;
    public static int btn_save_url = 0x7f0a015a;
    public static int btn_select = 0x7f0a015b;
    public static int btn_send = 0x7f0a015c;
    public static int btn_send_test = 0x7f0a015d;
    public static int btn_show_more = 0x7f0a015e;
    /**
     * btn_signIn, btn_sign_in and btn_signin are three separate IDs: 0x015f, 0x0160 and 0x0161. A
     * lookup with one of them finds nothing under the other two, so the exact spelling must match
     * the one being looked up.
     */
    public static int btn_signIn = 0x7f0a015f;
    /**
     * This is distinct from btn_signIn just above and btn_signin just below, even though only case
     * and an underscore differ.
     */
    public static int btn_sign_in = 0x7f0a0160;
    public static int btn_sign_up = 0x7f0a0161;
    public static int btn_signin = 0x7f0a0162;
    public static int btn_single_select = 0x7f0a0163;
    public static int btn_skip = 0x7f0a0164;
    public static int btn_snapshot = 0x7f0a0165;
    public static int btn_soft_select = 0x7f0a0166;
    public static int btn_solve = 0x7f0a0167;
    public static int btn_startRecord = 0x7f0a0168;
    public static int btn_startTalk = 0x7f0a0169;
    public static int btn_stopRecord = 0x7f0a016a;
    public static int btn_stopTalk = 0x7f0a016b;
    public static int btn_stop_audio = 0x7f0a016c;
    public static int btn_stop_video = 0x7f0a016d;
    public static int btn_sub_pair = 0x7f0a016e;
    public static int btn_sure = 0x7f0a016f;
    public static int btn_tease_pet = 0x7f0a0170;
    public static int btn_upload = 0x7f0a0171;
    public static int btn_wifi_mode_heard_voice = 0x7f0a0172;
    public static int btn_wifi_select = 0x7f0a0173;
    public static int btn_wifi_setting_join = 0x7f0a0174;
    public static int buttonConfirm = 0x7f0a0175;
    public static int buttonPanel = 0x7f0a0176;
    public static int button_action = 0x7f0a0177;
    public static int button_check = 0x7f0a0178;
    /**
     * cableConfirm through cableWait are 0x0179 to 0x017c. In the action_ names above, they appear
     * as the parts before and after _to_.
     */
    public static int cableConfirm = 0x7f0a0179;
    public static int cableDiscovery = 0x7f0a017a;
    public static int cableFail = 0x7f0a017b;
    public static int cableWait = 0x7f0a017c;
    public static int cache_measures = 0x7f0a017d;
    public static int calendar = 0x7f0a017e;
    public static int callMeasure = 0x7f0a017f;
    public static int camer_setting = 0x7f0a0180;
    public static int cameraFragment = 0x7f0a0181;
    public static int cameraPair = 0x7f0a0182;
    /**
     * cameraSet is 0x0183. It appears in seven action_cameraSet_to_ names and in several
     * _to_cameraSet names, and each of those is its own ID.
     */
    public static int cameraSet = 0x7f0a0183;
    public static int cancel_action = 0x7f0a0184;
    public static int cancel_button = 0x7f0a0185;
    public static int capture_container = 0x7f0a0186;
    public static int capture_crop_view = 0x7f0a0187;
    public static int capture_mask_bottom = 0x7f0a0188;
    public static int capture_mask_left = 0x7f0a0189;
    public static int capture_mask_right = 0x7f0a018a;
    public static int capture_mask_top = 0x7f0a018b;
    public static int capture_preview = 0x7f0a018c;
    public static int capture_scan_line = 0x7f0a018d;
    public static int card = 0x7f0a018e;
    /**
     * cardView and cardView2 are separate IDs, 0x018f and 0x0190. Because "c" sorts before "d",
     * card_add and the other card_ names follow them instead of coming first.
     */
    public static int cardView = 0x7f0a018f;
    public static int cardView2 = 0x7f0a0190;
    public static int card_add = 0x7f0a0191;
    public static int card_bottom = 0x7f0a0192;
    public static int card_date = 0x7f0a0193;
    public static int card_g_add = 0x7f0a0194;
    public static int card_timeline = 0x7f0a0195;
    public static int carryVelocity = 0x7f0a0196;
    public static int categoryLabelTextView = 0x7f0a0197;
    public static int category_divider = 0x7f0a0198;
    public static int category_guide = 0x7f0a0199;
    public static int category_title = 0x7f0a019a;
    /**
     * cb_1 to cb_7 use single digits, so string order matches numeric order and the indices 0x019b
     * to 0x01a1 rise with the suffix. A cb_10 would sort between cb_1 and cb_2 and break that
     * match.
     */
    public static int cb_1 = 0x7f0a019b;
    public static int cb_2 = 0x7f0a019c;
    public static int cb_3 = 0x7f0a019d;
    public static int cb_4 = 0x7f0a019e;
    public static int cb_5 = 0x7f0a019f;
    public static int cb_6 = 0x7f0a01a0;
    /**
     * This is the last entry, index 0x01a1, which is 417, so the class holds 418 IDs. Because each
     * index follows from sort position, adding or removing any name renumbers everything after it.
     * Stored copies of these ints from another build can therefore refer to a different ID.
     */
    public static int cb_7 = 0x7f0a01a1;
}
