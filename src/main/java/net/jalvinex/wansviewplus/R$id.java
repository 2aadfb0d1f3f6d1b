/*
 * Maps each name to an int resource identifier in Android's packed form, for APIs that take an id,
 * such as View.findViewById. The type has no methods and no behaviour: callers read the static
 * fields directly, and the fields are the only state. Every value shares the high half 0x7f0a, and
 * the low 16 bits rise by one from field to field as the names rise in plain character-code order.
 * Because the fields are not final, they are not compile-time constants, so Java does not copy
 * their values into calling classes and they cannot be used as switch case labels.
 */
package net.jalvinex.wansviewplus;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance holds nothing because every field is static. In the shown code
 * each field is set only by its own initializer, so repeated reads of one field give the same int
 * unless other code assigns to it.
 */
public final class R$id {
    /**
     * In Android's resource-ID layout, the top byte 0x7f marks the application's own package, the
     * next byte 0x0a is the resource type shared by every field here, and the low 16 bits are the
     * entry index. For ALT, 0x7f0a0000 splits into 0x7f, 0x0a and entry 0. As a decimal int that
     * is 127 * 16777216 + 10 * 65536 = 2131361792. The top bit is clear, so every value here is a
     * positive int; even the highest, 2131361792 + 2753, stays well below Integer.MAX_VALUE.
     */
    public static int ALT = 0x7f0a0000;
    public static int BOTTOM_END = 0x7f0a0001;
    public static int BOTTOM_START = 0x7f0a0002;
    public static int CTRL = 0x7f0a0003;
    public static int FUNCTION = 0x7f0a0004;
    public static int META = 0x7f0a0005;
    /**
     * NO_DEBUG sits between META and SHIFT because the ordering compares character codes one at a
     * time: 'N' (0x4e) falls after 'M' and before 'S'. The underscore is compared like any other
     * character, so it has no special grouping role in the order.
     */
    public static int NO_DEBUG = 0x7f0a0006;
    public static int SHIFT = 0x7f0a0007;
    /**
     * The SHOW_ names sort by the character after the shared prefix: 'A' < 'P', and SHOW_PATH
     * precedes SHOW_PROGRESS because 'A' < 'R' at the sixth position. SHIFT comes before all three
     * because 'I' (0x49) < 'O' (0x4f). SYM follows them all because 'Y' > 'H'.
     */
    public static int SHOW_ALL = 0x7f0a0008;
    public static int SHOW_PATH = 0x7f0a0009;
    public static int SHOW_PROGRESS = 0x7f0a000a;
    public static int SYM = 0x7f0a000b;
    public static int TOP_END = 0x7f0a000c;
    public static int TOP_START = 0x7f0a000d;
    /**
     * The upper-case names fill entries 0 through 13 (0x000d, TOP_START). Lower-case names begin
     * here at entry 14, because every upper-case letter (0x41 to 0x5a) has a lower code than every
     * lower-case letter (0x61 to 0x7a). A name's case therefore moves it to a different part of
     * the numbering.
     */
    public static int above = 0x7f0a000e;
    public static int acb_item_status = 0x7f0a000f;
    public static int accelerate = 0x7f0a0010;
    public static int accessibility_action_clickable_span = 0x7f0a0011;
    /**
     * The numeric suffixes sort as text, not as numbers. _0 is entry 0x12 and _1 is 0x13, but _10
     * through _19 come next (0x14 to 0x1d), ahead of _2 at 0x1e. Arithmetic such as
     * accessibility_custom_action_0 + n therefore does not give action n. For n = 2, 0x7f0a0012 +
     * 2 = 0x7f0a0014, which is _10.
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
     * _2 lands at 0x1e, directly after _19, because '1' < '2' decides the comparison before the
     * length matters. The run covers suffixes 0 through 31, thirty-two names in all, on entries
     * 0x12 through 0x31 (49 - 18 + 1 = 32). An id in that range can be matched to its suffix only
     * by comparing it with each named field.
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
    /**
     * _29 is 0x28, then _3 at 0x29, _30 at 0x2a and _31 at 0x2b, and only then _4 at 0x2c. The
     * pattern repeats the _2 case one step up: each single-digit suffix follows every two-digit
     * suffix that starts with a smaller digit.
     */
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
    /**
     * action0 precedes actionDown, actionDownUp and actionUp because '0' (0x30) < 'D' (0x44) < 'U'
     * (0x55). All four precede action_bar because '_' (0x5f) is higher than any digit or
     * upper-case letter. The camelCase names and the underscore names are therefore not grouped
     * together.
     */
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
     * Names of the form action_A_to_B get their own entries, separate from any plain field that
     * shares a part of the name. For example, action_bluetoothSet_to_bluetoothFind is 0x7f0a0042,
     * while bluetoothFind is 0x7f0a00dc. The two numbers have no arithmetic link, so neither can
     * be derived from the other.
     */
    public static int action_bluetoothFind_to_deviceModel = 0x7f0a0040;
    public static int action_bluetoothFind_to_wifiSet = 0x7f0a0041;
    public static int action_bluetoothSet_to_bluetoothFind = 0x7f0a0042;
    public static int action_bluetoothSet_to_deviceLightGuide = 0x7f0a0043;
    public static int action_bluetoothSet_to_notFlash = 0x7f0a0044;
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
    /**
     * action_container (0x5b) sits between action_confirmPower_to_softApSet (0x5a) and
     * action_context_bar (0x5c). The comparison at the fourth letter after the underscore gives
     * "conf" < "cont" < "conte" with the next letter. Names that follow the A_to_B pattern and
     * names that do not are mixed purely by text order.
     */
    public static int action_container = 0x7f0a005b;
    public static int action_context_bar = 0x7f0a005c;
    public static int action_cryDetection_to_soothingSound = 0x7f0a005d;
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
    /**
     * action_settings is 0x83, between action_selectLight_to_deviceModel ("sel") and the
     * action_shareDevice names ("sh"), since 'e' < 'h'. Its position depends only on its spelling,
     * not on which names are related to it.
     */
    public static int action_settings = 0x7f0a0083;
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
    /**
     * actions (0x9e) follows every action_ name, the last of which is
     * action_wifiSignal_to_freeCloudFragment at 0x9d. At the seventh character '_' (0x5f) < 's'
     * (0x73), so the whole underscore block, 0x5b through 0x9d, comes first.
     */
    public static int actions = 0x7f0a009e;
    public static int activity_capture = 0x7f0a009f;
    public static int activity_chooser_view_content = 0x7f0a00a0;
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
     * Names with dotted-looking library prefixes such as androidx_ share the same 0x7f0a numbering
     * as the app's own names and sort among them by spelling: "and" falls after "anc"-less names
     * like "always" ('l' < 'n') and before "anim_feed" ('d' < 'i'). Nothing in the value marks
     * which prefix a name carries.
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
    public static int asImageView = 0x7f0a00bf;
    public static int asImageView2 = 0x7f0a00c0;
    public static int asb_light_delay = 0x7f0a00c1;
    public static int async = 0x7f0a00c2;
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
     * bluetoothFind (0xdc) and bluetoothSet (0xdd) are adjacent because 'F' < 'S'. The
     * action_bluetooth... names sit far earlier, at 0x40 to 0x44, because "ac" < "bl". Any code
     * matching an id against these must compare whole ints, not ranges inferred from shared words.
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
     * The btn_ names run from btn_aac at 0x00f1 to btn_wifi_setting_join at 0x0174: 372 - 241 + 1
     * = 132 contiguous entries. Within the run, digits and upper-case letters sort before '_', and
     * '_' sorts before lower-case letters.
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
     * btn_signIn (0x015f), btn_sign_in (0x0160) and btn_signin (0x0162) are three distinct ids,
     * with btn_sign_up (0x0161) between the last two. The order comes from 'I' (0x49) < '_' (0x5f)
     * < 'i' (0x69) at the ninth character, and from "in" < "up" after the underscore. Looking one
     * up by a near-identical spelling returns a different view id.
     */
    public static int btn_signIn = 0x7f0a015f;
    public static int btn_sign_in = 0x7f0a0160;
    public static int btn_sign_up = 0x7f0a0161;
    public static int btn_signin = 0x7f0a0162;
    public static int btn_single_select = 0x7f0a0163;
    public static int btn_skip = 0x7f0a0164;
    public static int btn_snapshot = 0x7f0a0165;
    public static int btn_soft_select = 0x7f0a0166;
    public static int btn_solve = 0x7f0a0167;
    /**
     * btn_startRecord (0x0168) precedes btn_startTalk (0x0169) because 'R' < 'T'. Both precede
     * btn_stopRecord because "sta" < "sto".
     */
    public static int btn_startRecord = 0x7f0a0168;
    public static int btn_startTalk = 0x7f0a0169;
    public static int btn_stopRecord = 0x7f0a016a;
    public static int btn_stopTalk = 0x7f0a016b;
    /**
     * btn_stop_audio (0x016c) comes after btn_stopTalk (0x016b), not beside btn_stopRecord,
     * because '_' (0x5f) > 'T' (0x54) and 'R' (0x52). Similar-sounding controls can therefore sit
     * apart in the numbering.
     */
    public static int btn_stop_audio = 0x7f0a016c;
    public static int btn_stop_video = 0x7f0a016d;
    public static int btn_sub_pair = 0x7f0a016e;
    public static int btn_sure = 0x7f0a016f;
    public static int btn_tease_pet = 0x7f0a0170;
    public static int btn_upload = 0x7f0a0171;
    public static int btn_wifi_mode_heard_voice = 0x7f0a0172;
    public static int btn_wifi_select = 0x7f0a0173;
    public static int btn_wifi_setting_join = 0x7f0a0174;
    /**
     * buttonConfirm at 0x0175 starts a new prefix right after the last btn_ entry, because "bt" <
     * "bu". Within the button names, 'C' < 'P' < '_', so buttonConfirm, buttonPanel and then
     * button_action follow one another.
     */
    public static int buttonConfirm = 0x7f0a0175;
    public static int buttonPanel = 0x7f0a0176;
    public static int button_action = 0x7f0a0177;
    public static int button_check = 0x7f0a0178;
    public static int cableConfirm = 0x7f0a0179;
    public static int cableDiscovery = 0x7f0a017a;
    public static int cableFail = 0x7f0a017b;
    public static int cableWait = 0x7f0a017c;
    public static int cache_measures = 0x7f0a017d;
    public static int calendar = 0x7f0a017e;
    public static int callMeasure = 0x7f0a017f;
    /**
     * camer_setting (0x0180) sorts before cameraFragment (0x0181) because at the sixth character
     * '_' (0x5f) < 'a' (0x61). The shorter stem with an underscore therefore lands ahead of the
     * longer word.
     */
    public static int camer_setting = 0x7f0a0180;
    public static int cameraFragment = 0x7f0a0181;
    public static int cameraPair = 0x7f0a0182;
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
     * With only the single-digit suffixes 1 through 7, text order and numeric order agree, so in
     * this class cb_n equals cb_1 + (n - 1). For example, cb_5 = 0x7f0a019b + 4 = 0x7f0a019f. That
     * arithmetic holds only while no two-digit suffix exists: in the accessibility_custom_action
     * run above, the same formula already fails.
     */
    public static int cb_1 = 0x7f0a019b;
    public static int cb_2 = 0x7f0a019c;
    public static int cb_3 = 0x7f0a019d;
    public static int cb_4 = 0x7f0a019e;
    public static int cb_5 = 0x7f0a019f;
    public static int cb_6 = 0x7f0a01a0;
    /**
     * This is index 0x01a1, which is 417, the last of the first 418 IDs; search_button below
     * resumes at 0x08f0. Because each
     * index follows from sort position, adding or removing any name renumbers everything after it.
     * Stored copies of these ints from another build can therefore refer to a different ID.
     */
    public static int cb_7 = 0x7f0a01a1;
    // Resource identifiers for views and menu items, from search_button through tv_enter.
    public static int search_button = 0x7f0a08f0;
    /**
     * search_close_btn follows search_button because 'c' > 'b' after the shared "search_". The
     * search_ names occupy ten entries, 0x08f0 through 0x08f9, before seekbar_sensitivity, since
     * "sea" < "see".
     */
    public static int search_close_btn = 0x7f0a08f1;
    public static int search_description = 0x7f0a08f2;
    public static int search_edit_frame = 0x7f0a08f3;
    public static int search_go_btn = 0x7f0a08f4;
    public static int search_mag_icon = 0x7f0a08f5;
    public static int search_plate = 0x7f0a08f6;
    public static int search_src_text = 0x7f0a08f7;
    public static int search_title = 0x7f0a08f8;
    public static int search_voice_btn = 0x7f0a08f9;
    public static int seekbar_sensitivity = 0x7f0a08fa;
    /**
     * selectLight (0x08fb) comes before select_camera (0x08fc) because 'L' < '_'. selected
     * (0x08ff) comes after select_layout (0x08fe) because '_' < 'e'. The three spellings of one
     * stem are split apart by other names.
     */
    public static int selectLight = 0x7f0a08fb;
    public static int select_camera = 0x7f0a08fc;
    public static int select_dialog_listview = 0x7f0a08fd;
    public static int select_layout = 0x7f0a08fe;
    public static int selected = 0x7f0a08ff;
    public static int selected_background = 0x7f0a0900;
    public static int selection_type = 0x7f0a0901;
    /**
     * sfl_play, sfl_play2, sfl_play3 and sfl_play_one occupy 0x0902 through 0x0905. The bare name
     * is a prefix of the others, so it sorts first. After it, '2' < '3' < '_', which places
     * sfl_play_one last.
     */
    public static int sfl_play = 0x7f0a0902;
    public static int sfl_play2 = 0x7f0a0903;
    public static int sfl_play3 = 0x7f0a0904;
    public static int sfl_play_one = 0x7f0a0905;
    public static int sfl_refresh = 0x7f0a0906;
    public static int sfl_set_invite_refresh = 0x7f0a0907;
    /**
     * The shareDevice... through shareReceiversEditFragment names fill 0x0908 to 0x090c.
     * share_navigation (0x090d) and sharedValueSet (0x090e) follow, because at the sixth character
     * 'R' < '_' < 'd'. The action_share... names that mention the same words are unrelated numbers
     * near 0x0084.
     */
    public static int shareDeviceFirstFragment = 0x7f0a0908;
    public static int shareDeviceSecondFragment = 0x7f0a0909;
    public static int shareListFragment = 0x7f0a090a;
    public static int sharePermissionsFragment = 0x7f0a090b;
    public static int shareReceiversEditFragment = 0x7f0a090c;
    public static int share_navigation = 0x7f0a090d;
    public static int sharedValueSet = 0x7f0a090e;
    public static int sharedValueUnset = 0x7f0a090f;
    public static int shifting_bottom_navigation_badge = 0x7f0a0910;
    public static int shifting_bottom_navigation_container = 0x7f0a0911;
    public static int shifting_bottom_navigation_icon = 0x7f0a0912;
    public static int shifting_bottom_navigation_icon_container = 0x7f0a0913;
    public static int shifting_bottom_navigation_title = 0x7f0a0914;
    public static int shortcut = 0x7f0a0915;
    public static int showCustom = 0x7f0a0916;
    public static int showHome = 0x7f0a0917;
    public static int showTitle = 0x7f0a0918;
    public static int sin = 0x7f0a0919;
    public static int skipCollapsed = 0x7f0a091a;
    public static int skipped = 0x7f0a091b;
    public static int slide = 0x7f0a091c;
    public static int slider_brightness = 0x7f0a091d;
    public static int slider_detection_delay = 0x7f0a091e;
    public static int slider_feed_amount = 0x7f0a091f;
    public static int sliding_pane_detail_container = 0x7f0a0920;
    public static int sliding_pane_layout = 0x7f0a0921;
    public static int snackbar_action = 0x7f0a0922;
    public static int snackbar_text = 0x7f0a0923;
    public static int snap = 0x7f0a0924;
    public static int snapMargins = 0x7f0a0925;
    /**
     * softApCapture through softApSet fill 0x0926 to 0x0929, and software (0x092a) follows because
     * 'A' (0x41) < 'w' (0x77). For comparison, action_softApSet_to_softApManually is 0x0094 while
     * softApManually is 0x0928; no offset links them.
     */
    public static int softApCapture = 0x7f0a0926;
    public static int softApConnect = 0x7f0a0927;
    public static int softApManually = 0x7f0a0928;
    public static int softApSet = 0x7f0a0929;
    public static int software = 0x7f0a092a;
    public static int soothingSound = 0x7f0a092b;
    public static int south = 0x7f0a092c;
    public static int space_line = 0x7f0a092d;
    public static int spacer = 0x7f0a092e;
    public static int special_effects_controller_view_tag = 0x7f0a092f;
    public static int spherical_gl_surface_view = 0x7f0a0930;
    public static int spline = 0x7f0a0931;
    public static int split_action_bar = 0x7f0a0932;
    public static int spread = 0x7f0a0933;
    public static int spread_inside = 0x7f0a0934;
    public static int spring = 0x7f0a0935;
    public static int square = 0x7f0a0936;
    public static int src_atop = 0x7f0a0937;
    public static int src_in = 0x7f0a0938;
    public static int src_over = 0x7f0a0939;
    public static int srf_system_msg_swipe = 0x7f0a093a;
    public static int srl_live_timeline = 0x7f0a093b;
    public static int srl_refresh = 0x7f0a093c;
    public static int standard = 0x7f0a093d;
    public static int start = 0x7f0a093e;
    public static int startHorizontal = 0x7f0a093f;
    public static int startToEnd = 0x7f0a0940;
    public static int startVertical = 0x7f0a0941;
    public static int start_center = 0x7f0a0942;
    public static int staticLayout = 0x7f0a0943;
    public static int staticPostLayout = 0x7f0a0944;
    public static int status_bar_latest_event_content = 0x7f0a0945;
    public static int stop = 0x7f0a0946;
    public static int stretch = 0x7f0a0947;
    public static int submenuarrow = 0x7f0a0948;
    public static int submit_area = 0x7f0a0949;
    public static int subtitles_surface_stub = 0x7f0a094a;
    public static int supportScrollUp = 0x7f0a094b;
    public static int surface_stub = 0x7f0a094c;
    public static int surface_subtitles = 0x7f0a094d;
    public static int surface_video = 0x7f0a094e;
    public static int surface_view = 0x7f0a094f;
    /**
     * The svi_ names run from 0x0950 to 0x096f, thirty-two entries (0x20). svi_area_active2
     * directly follows svi_area_active, because a name that is a prefix of another always sorts
     * first.
     */
    public static int svi_alarm_whistle = 0x7f0a0950;
    public static int svi_alert_push = 0x7f0a0951;
    public static int svi_all_events = 0x7f0a0952;
    public static int svi_area_active = 0x7f0a0953;
    public static int svi_area_active2 = 0x7f0a0954;
    public static int svi_cloud_record = 0x7f0a0955;
    public static int svi_console_control = 0x7f0a0956;
    public static int svi_costumer = 0x7f0a0957;
    public static int svi_fall_down = 0x7f0a0958;
    public static int svi_human = 0x7f0a0959;
    public static int svi_humidity = 0x7f0a095a;
    public static int svi_light_control = 0x7f0a095b;
    public static int svi_linkage_tracking = 0x7f0a095c;
    public static int svi_local_record = 0x7f0a095d;
    public static int svi_no_rest_mode = 0x7f0a095e;
    public static int svi_only_events = 0x7f0a095f;
    public static int svi_package = 0x7f0a0960;
    public static int svi_performance = 0x7f0a0961;
    public static int svi_personalized = 0x7f0a0962;
    public static int svi_pet = 0x7f0a0963;
    public static int svi_power_save = 0x7f0a0964;
    public static int svi_realtime_video = 0x7f0a0965;
    public static int svi_reset_mode = 0x7f0a0966;
    public static int svi_sound = 0x7f0a0967;
    public static int svi_standard = 0x7f0a0968;
    public static int svi_tamper_alert = 0x7f0a0969;
    public static int svi_temperature = 0x7f0a096a;
    public static int svi_track_auto = 0x7f0a096b;
    public static int svi_vehicle = 0x7f0a096c;
    public static int svi_video_adapter = 0x7f0a096d;
    public static int svi_voice_dialogue = 0x7f0a096e;
    public static int svi_watermark = 0x7f0a096f;
    public static int swipe = 0x7f0a0970;
    /**
     * switchType (0x0971) precedes every switch_ name because 'T' (0x54) < '_' (0x5f). switch_agc
     * through switch_webrtc then follow at 0x0972 to 0x097e, in lower-case letter order.
     */
    public static int switchType = 0x7f0a0971;
    public static int switch_agc = 0x7f0a0972;
    public static int switch_auto_track = 0x7f0a0973;
    public static int switch_baby_timing = 0x7f0a0974;
    public static int switch_ec = 0x7f0a0975;
    public static int switch_enable = 0x7f0a0976;
    public static int switch_feed_active = 0x7f0a0977;
    public static int switch_feed_time_active = 0x7f0a0978;
    public static int switch_floating = 0x7f0a0979;
    public static int switch_notification = 0x7f0a097a;
    public static int switch_ns = 0x7f0a097b;
    public static int switch_vad = 0x7f0a097c;
    public static int switch_web_store = 0x7f0a097d;
    public static int switch_webrtc = 0x7f0a097e;
    public static int systemDefault = 0x7f0a097f;
    public static int tabLayout = 0x7f0a0980;
    public static int tabMode = 0x7f0a0981;
    public static int tab_layout = 0x7f0a0982;
    /**
     * The tag_ names take sixteen entries, 0x0983 through 0x0992. If such an id is used as a key
     * for View.setTag(int, Object), its 0x7f top byte marks it as an application resource id,
     * which is the kind of key that method accepts.
     */
    public static int tag_accessibility_actions = 0x7f0a0983;
    public static int tag_accessibility_clickable_spans = 0x7f0a0984;
    public static int tag_accessibility_heading = 0x7f0a0985;
    public static int tag_accessibility_pane_title = 0x7f0a0986;
    public static int tag_adapter = 0x7f0a0987;
    public static int tag_compat_insets_dispatch = 0x7f0a0988;
    public static int tag_on_apply_window_listener = 0x7f0a0989;
    public static int tag_on_receive_content_listener = 0x7f0a098a;
    public static int tag_on_receive_content_mime_types = 0x7f0a098b;
    public static int tag_screen_reader_focusable = 0x7f0a098c;
    public static int tag_state_description = 0x7f0a098d;
    public static int tag_system_bar_state_monitor = 0x7f0a098e;
    public static int tag_transition_group = 0x7f0a098f;
    public static int tag_unhandled_key_event_manager = 0x7f0a0990;
    public static int tag_unhandled_key_listeners = 0x7f0a0991;
    public static int tag_window_insets_animation_callback = 0x7f0a0992;
    /**
     * text (0x0993) and text2 (0x0994) come first. Then come the camelCase names textCheckTips
     * through textTop, sorted by their upper-case letter. They come before textView because 'C',
     * 'E', 'P', 'S' and 'T' are all lower than 'V'.
     */
    public static int text = 0x7f0a0993;
    public static int text2 = 0x7f0a0994;
    public static int textCheckTips = 0x7f0a0995;
    public static int textEnd = 0x7f0a0996;
    public static int textPassword = 0x7f0a0997;
    public static int textSpacerNoButtons = 0x7f0a0998;
    public static int textSpacerNoTitle = 0x7f0a0999;
    public static int textStart = 0x7f0a099a;
    public static int textTips = 0x7f0a099b;
    public static int textTop = 0x7f0a099c;
    /**
     * textView is 0x099d, and its numbered variants follow as text: textView10 through textView19
     * (0x099e to 0x09a7) before textView2 at 0x09a8. So textView + 2 gives 0x099f, which is
     * textView11, not textView2.
     */
    public static int textView = 0x7f0a099d;
    public static int textView10 = 0x7f0a099e;
    public static int textView11 = 0x7f0a099f;
    public static int textView12 = 0x7f0a09a0;
    public static int textView13 = 0x7f0a09a1;
    public static int textView14 = 0x7f0a09a2;
    public static int textView15 = 0x7f0a09a3;
    public static int textView16 = 0x7f0a09a4;
    public static int textView17 = 0x7f0a09a5;
    public static int textView18 = 0x7f0a09a6;
    public static int textView19 = 0x7f0a09a7;
    public static int textView2 = 0x7f0a09a8;
    public static int textView20 = 0x7f0a09a9;
    public static int textView21 = 0x7f0a09aa;
    public static int textView22 = 0x7f0a09ab;
    public static int textView23 = 0x7f0a09ac;
    public static int textView24 = 0x7f0a09ad;
    public static int textView3 = 0x7f0a09ae;
    public static int textView4 = 0x7f0a09af;
    public static int textView5 = 0x7f0a09b0;
    public static int textView6 = 0x7f0a09b1;
    public static int textView7 = 0x7f0a09b2;
    public static int textView8 = 0x7f0a09b3;
    public static int textView9 = 0x7f0a09b4;
    /**
     * textViewDisplayName (0x09b5) follows textView9 because 'D' (0x44) > '9' (0x39).
     * textView_date (0x09b6) follows that because '_' > 'D'. textView_forgot_password comes next,
     * then the text_ names, since '_' (0x5f) > 'V' (0x56) at the fifth character.
     */
    public static int textViewDisplayName = 0x7f0a09b5;
    public static int textView_date = 0x7f0a09b6;
    public static int textView_forgot_password = 0x7f0a09b7;
    /**
     * text_1 through text_6 are not evenly spaced. text_1 is 0x09b8 and text_2 is 0x09b9, but
     * text_3_content (0x09bb) sits between text_3 (0x09ba) and text_4 (0x09bc). From there each
     * step is 2, so text_6 lands at 0x09c0, not 0x09bd.
     */
    public static int text_1 = 0x7f0a09b8;
    public static int text_2 = 0x7f0a09b9;
    public static int text_3 = 0x7f0a09ba;
    public static int text_3_content = 0x7f0a09bb;
    public static int text_4 = 0x7f0a09bc;
    public static int text_4_content = 0x7f0a09bd;
    public static int text_5 = 0x7f0a09be;
    public static int text_5_content = 0x7f0a09bf;
    public static int text_6 = 0x7f0a09c0;
    public static int text_6_content = 0x7f0a09c1;
    public static int text_accurate = 0x7f0a09c2;
    public static int text_baby_timing_repeat = 0x7f0a09c3;
    public static int text_baby_timing_time = 0x7f0a09c4;
    public static int text_baby_timing_tips = 0x7f0a09c5;
    public static int text_bird_name = 0x7f0a09c6;
    public static int text_brightness = 0x7f0a09c7;
    public static int text_cam_1_tips = 0x7f0a09c8;
    public static int text_cam_2_tips = 0x7f0a09c9;
    public static int text_camera_one = 0x7f0a09ca;
    public static int text_camera_three = 0x7f0a09cb;
    public static int text_camera_two = 0x7f0a09cc;
    public static int text_cancel = 0x7f0a09cd;
    public static int text_check_tips = 0x7f0a09ce;
    public static int text_comp = 0x7f0a09cf;
    public static int text_continue = 0x7f0a09d0;
    public static int text_countdown_time = 0x7f0a09d1;
    public static int text_date = 0x7f0a09d2;
    public static int text_delete = 0x7f0a09d3;
    public static int text_delete_multi = 0x7f0a09d4;
    public static int text_delete_single = 0x7f0a09d5;
    public static int text_delete_whole = 0x7f0a09d6;
    public static int text_des = 0x7f0a09d7;
    public static int text_detection_delay = 0x7f0a09d8;
    public static int text_download_multi = 0x7f0a09d9;
    public static int text_download_single = 0x7f0a09da;
    public static int text_duration = 0x7f0a09db;
    public static int text_empty = 0x7f0a09dc;
    public static int text_error_tips = 0x7f0a09dd;
    public static int text_facebook = 0x7f0a09de;
    public static int text_fact = 0x7f0a09df;
    public static int text_fact2 = 0x7f0a09e0;
    public static int text_fact3 = 0x7f0a09e1;
    public static int text_fact_one = 0x7f0a09e2;
    public static int text_feed_amount = 0x7f0a09e3;
    public static int text_feed_time = 0x7f0a09e4;
    public static int text_feed_type = 0x7f0a09e5;
    public static int text_filter = 0x7f0a09e6;
    public static int text_go_to_library_tips = 0x7f0a09e7;
    public static int text_inaccurate = 0x7f0a09e8;
    public static int text_input_end_icon = 0x7f0a09e9;
    public static int text_input_error_icon = 0x7f0a09ea;
    public static int text_input_start_icon = 0x7f0a09eb;
    public static int text_instagram = 0x7f0a09ec;
    public static int text_name = 0x7f0a09ed;
    public static int text_no_tf = 0x7f0a09ee;
    public static int text_normal = 0x7f0a09ef;
    public static int text_not_in_lan = 0x7f0a09f0;
    public static int text_not_join = 0x7f0a09f1;
    public static int text_off = 0x7f0a09f2;
    public static int text_on = 0x7f0a09f3;
    public static int text_photo = 0x7f0a09f4;
    public static int text_reminder_time = 0x7f0a09f5;
    public static int text_repeat = 0x7f0a09f6;
    public static int text_repeat_time = 0x7f0a09f7;
    public static int text_replay_fullscreen_date = 0x7f0a09f8;
    public static int text_replay_fullscreen_time = 0x7f0a09f9;
    public static int text_save = 0x7f0a09fa;
    public static int text_scare_squirrel = 0x7f0a09fb;
    public static int text_scare_squirrel_tips = 0x7f0a09fc;
    public static int text_select = 0x7f0a09fd;
    public static int text_sensitivity_level = 0x7f0a09fe;
    public static int text_speed = 0x7f0a09ff;
    public static int text_switch = 0x7f0a0a00;
    public static int text_time = 0x7f0a0a01;
    public static int text_timing = 0x7f0a0a02;
    public static int text_timing_name = 0x7f0a0a03;
    public static int text_tips = 0x7f0a0a04;
    public static int text_tittle = 0x7f0a0a05;
    public static int text_transformed = 0x7f0a0a06;
    public static int text_type = 0x7f0a0a07;
    public static int text_type_secondary = 0x7f0a0a08;
    public static int text_unknown = 0x7f0a0a09;
    public static int text_x = 0x7f0a0a0a;
    /**
     * textinput_counter (0x0a0b) follows text_x (0x0a0a) because at the fifth character 'i' (0x69)
     * > '_' (0x5f). All the textinput_ names therefore come after the whole text_ run rather than
     * inside it.
     */
    public static int textinput_counter = 0x7f0a0a0b;
    public static int textinput_error = 0x7f0a0a0c;
    public static int textinput_helper_text = 0x7f0a0a0d;
    public static int textinput_placeholder = 0x7f0a0a0e;
    public static int textinput_prefix_text = 0x7f0a0a0f;
    public static int textinput_suffix_text = 0x7f0a0a10;
    public static int texture_stub = 0x7f0a0a11;
    public static int texture_video = 0x7f0a0a12;
    public static int texture_view = 0x7f0a0a13;
    public static int time = 0x7f0a0a14;
    public static int timeline = 0x7f0a0a15;
    public static int timeline_expand = 0x7f0a0a16;
    public static int timeline_full = 0x7f0a0a17;
    public static int timing_list = 0x7f0a0a18;
    public static int tips_detection = 0x7f0a0a19;
    public static int tips_detection_battery = 0x7f0a0a1a;
    public static int tips_night_battery = 0x7f0a0a1b;
    public static int tips_off = 0x7f0a0a1c;
    public static int title = 0x7f0a0a1d;
    public static int titleDividerNoCustom = 0x7f0a0a1e;
    public static int title_template = 0x7f0a0a1f;
    public static int tiv_cam = 0x7f0a0a20;
    public static int tiv_sdc = 0x7f0a0a21;
    public static int tiv_uac = 0x7f0a0a22;
    public static int tiv_wss = 0x7f0a0a23;
    /**
     * tl_title (0x0a24 + 1 = 0x0a25) and tl_tittle (0x0a26) are separate ids that differ by one. A
     * layout or lookup that names one does not reach the view registered under the other.
     */
    public static int tl_timeline_accuracy = 0x7f0a0a24;
    public static int tl_title = 0x7f0a0a25;
    public static int tl_tittle = 0x7f0a0a26;
    public static int today_background = 0x7f0a0a27;
    public static int toggle = 0x7f0a0a28;
    public static int toolbar = 0x7f0a0a29;
    public static int toolbar_content = 0x7f0a0a2a;
    public static int top = 0x7f0a0a2b;
    public static int topPanel = 0x7f0a0a2c;
    public static int topToBottom = 0x7f0a0a2d;
    public static int top_center = 0x7f0a0a2e;
    public static int touch_outside = 0x7f0a0a2f;
    public static int transitionToEnd = 0x7f0a0a30;
    public static int transitionToStart = 0x7f0a0a31;
    public static int transition_clip = 0x7f0a0a32;
    public static int transition_current_scene = 0x7f0a0a33;
    public static int transition_image_transform = 0x7f0a0a34;
    public static int transition_layout_save = 0x7f0a0a35;
    public static int transition_pause_alpha = 0x7f0a0a36;
    public static int transition_position = 0x7f0a0a37;
    public static int transition_scene_layoutid_cache = 0x7f0a0a38;
    public static int transition_transform = 0x7f0a0a39;
    public static int triangle = 0x7f0a0a3a;
    /**
     * Digits sort before letters, so the tv_ run opens with the numeric names: tv_24g_tips,
     * tv_4g_hint, tv_4g_tips, tv_50, tv_5g_tips, tv_60, and only then tv_about at 0x0a41. tv_50
     * precedes tv_5g_tips because '0' (0x30) < 'g' (0x67).
     */
    public static int tv_24g_tips = 0x7f0a0a3b;
    public static int tv_4g_hint = 0x7f0a0a3c;
    public static int tv_4g_tips = 0x7f0a0a3d;
    public static int tv_50 = 0x7f0a0a3e;
    public static int tv_5g_tips = 0x7f0a0a3f;
    public static int tv_60 = 0x7f0a0a40;
    public static int tv_about = 0x7f0a0a41;
    public static int tv_account = 0x7f0a0a42;
    public static int tv_account_name = 0x7f0a0a43;
    public static int tv_account_name_value = 0x7f0a0a44;
    public static int tv_activate = 0x7f0a0a45;
    public static int tv_ad_power_tips = 0x7f0a0a46;
    public static int tv_add = 0x7f0a0a47;
    public static int tv_add_b_gateway_not = 0x7f0a0a48;
    public static int tv_add_b_not_flashing = 0x7f0a0a49;
    public static int tv_agree_tips = 0x7f0a0a4a;
    public static int tv_ai = 0x7f0a0a4b;
    public static int tv_ai_tips = 0x7f0a0a4c;
    public static int tv_alert_time = 0x7f0a0a4d;
    public static int tv_angles_count = 0x7f0a0a4e;
    public static int tv_annually = 0x7f0a0a4f;
    public static int tv_aov_power_operation_level = 0x7f0a0a50;
    public static int tv_aov_wake_interval_level = 0x7f0a0a51;
    public static int tv_area_state = 0x7f0a0a52;
    public static int tv_auto_tracking_tips = 0x7f0a0a53;
    public static int tv_battery_status = 0x7f0a0a54;
    public static int tv_battery_time = 0x7f0a0a55;
    public static int tv_battery_time_continue = 0x7f0a0a56;
    public static int tv_battery_time_stop = 0x7f0a0a57;
    public static int tv_best = 0x7f0a0a58;
    public static int tv_bind_title = 0x7f0a0a59;
    public static int tv_bottom_cur = 0x7f0a0a5a;
    public static int tv_bottom_ori = 0x7f0a0a5b;
    public static int tv_build_text = 0x7f0a0a5c;
    /**
     * tv_camera_image_1 through _4 are contiguous at 0x0a5d to 0x0a60. tv_camera_name (0x0a61) is
     * followed by tv_camera_name_1 through _4 (0x0a62 to 0x0a65), so here tv_camera_name + n gives
     * name n for n from 1 to 4.
     */
    public static int tv_camera_image_1 = 0x7f0a0a5d;
    public static int tv_camera_image_2 = 0x7f0a0a5e;
    public static int tv_camera_image_3 = 0x7f0a0a5f;
    public static int tv_camera_image_4 = 0x7f0a0a60;
    public static int tv_camera_name = 0x7f0a0a61;
    public static int tv_camera_name_1 = 0x7f0a0a62;
    public static int tv_camera_name_2 = 0x7f0a0a63;
    public static int tv_camera_name_3 = 0x7f0a0a64;
    public static int tv_camera_name_4 = 0x7f0a0a65;
    public static int tv_camera_num = 0x7f0a0a66;
    public static int tv_can_shared_num = 0x7f0a0a67;
    public static int tv_cancel = 0x7f0a0a68;
    public static int tv_card_type = 0x7f0a0a69;
    public static int tv_celsius = 0x7f0a0a6a;
    public static int tv_change_password = 0x7f0a0a6b;
    public static int tv_change_wifi = 0x7f0a0a6c;
    public static int tv_channel = 0x7f0a0a6d;
    public static int tv_check_status = 0x7f0a0a6e;
    public static int tv_cloud = 0x7f0a0a6f;
    public static int tv_cloud_email = 0x7f0a0a70;
    public static int tv_cloud_introduction = 0x7f0a0a71;
    public static int tv_cloud_note_content = 0x7f0a0a72;
    public static int tv_cloud_note_title = 0x7f0a0a73;
    public static int tv_cloud_type = 0x7f0a0a74;
    public static int tv_code = 0x7f0a0a75;
    public static int tv_complete = 0x7f0a0a76;
    public static int tv_complete_tips = 0x7f0a0a77;
    public static int tv_confirm = 0x7f0a0a78;
    public static int tv_connect_cable_tip = 0x7f0a0a79;
    public static int tv_contact_us = 0x7f0a0a7a;
    public static int tv_contact_us_tip = 0x7f0a0a7b;
    public static int tv_content = 0x7f0a0a7c;
    public static int tv_context = 0x7f0a0a7d;
    public static int tv_control = 0x7f0a0a7e;
    public static int tv_control_tittle = 0x7f0a0a7f;
    public static int tv_count = 0x7f0a0a80;
    public static int tv_country = 0x7f0a0a81;
    public static int tv_coupon_desc_1 = 0x7f0a0a82;
    public static int tv_coupon_desc_2 = 0x7f0a0a83;
    public static int tv_coupon_dialog_title = 0x7f0a0a84;
    public static int tv_coupon_get_1 = 0x7f0a0a85;
    public static int tv_coupon_get_2 = 0x7f0a0a86;
    public static int tv_coupon_offer_1 = 0x7f0a0a87;
    public static int tv_coupon_offer_2 = 0x7f0a0a88;
    public static int tv_coupon_validity_1 = 0x7f0a0a89;
    public static int tv_coupon_validity_2 = 0x7f0a0a8a;
    public static int tv_cover_files = 0x7f0a0a8b;
    public static int tv_cover_share_tip = 0x7f0a0a8c;
    public static int tv_current_name = 0x7f0a0a8d;
    public static int tv_current_value = 0x7f0a0a8e;
    public static int tv_custom_group_name = 0x7f0a0a8f;
    public static int tv_date = 0x7f0a0a90;
    /**
     * With single-digit suffixes, tv_date_n equals tv_date + n for n from 1 to 7. For example,
     * 0x7f0a0a90 + 7 = 0x7f0a0a97, which is tv_date_7. The tv_day_ run follows immediately:
     * tv_day_1 is 0x0a98, so tv_day_n equals tv_date_7 + n.
     */
    public static int tv_date_1 = 0x7f0a0a91;
    public static int tv_date_2 = 0x7f0a0a92;
    public static int tv_date_3 = 0x7f0a0a93;
    public static int tv_date_4 = 0x7f0a0a94;
    public static int tv_date_5 = 0x7f0a0a95;
    public static int tv_date_6 = 0x7f0a0a96;
    public static int tv_date_7 = 0x7f0a0a97;
    public static int tv_day_1 = 0x7f0a0a98;
    public static int tv_day_2 = 0x7f0a0a99;
    public static int tv_day_3 = 0x7f0a0a9a;
    public static int tv_day_4 = 0x7f0a0a9b;
    public static int tv_day_5 = 0x7f0a0a9c;
    public static int tv_day_6 = 0x7f0a0a9d;
    public static int tv_day_7 = 0x7f0a0a9e;
    public static int tv_days = 0x7f0a0a9f;
    public static int tv_deactivate = 0x7f0a0aa0;
    public static int tv_delete = 0x7f0a0aa1;
    public static int tv_description = 0x7f0a0aa2;
    public static int tv_detail = 0x7f0a0aa3;
    public static int tv_detective_state = 0x7f0a0aa4;
    /**
     * tv_deviceId (0x0aa5) and tv_device_id (0x0aa7) are different ids, with tv_device_brand
     * (0x0aa6) between them. The order comes from 'I' < '_' at the tenth character, and then from
     * 'b' < 'i' after the underscore.
     */
    public static int tv_deviceId = 0x7f0a0aa5;
    public static int tv_device_brand = 0x7f0a0aa6;
    public static int tv_device_id = 0x7f0a0aa7;
    public static int tv_device_manually = 0x7f0a0aa8;
    public static int tv_device_name = 0x7f0a0aa9;
    public static int tv_device_num = 0x7f0a0aaa;
    public static int tv_device_prod = 0x7f0a0aab;
    public static int tv_device_prodName = 0x7f0a0aac;
    public static int tv_device_series = 0x7f0a0aad;
    public static int tv_device_state = 0x7f0a0aae;
    public static int tv_device_status = 0x7f0a0aaf;
    public static int tv_device_type = 0x7f0a0ab0;
    public static int tv_diagnose_status = 0x7f0a0ab1;
    public static int tv_dialog_1_tips = 0x7f0a0ab2;
    public static int tv_dialog_2_tips = 0x7f0a0ab3;
    public static int tv_digital_zoom = 0x7f0a0ab4;
    public static int tv_digital_zoom_full = 0x7f0a0ab5;
    public static int tv_download = 0x7f0a0ab6;
    public static int tv_email = 0x7f0a0ab7;
    public static int tv_email_name = 0x7f0a0ab8;
    public static int tv_email_value = 0x7f0a0ab9;
    public static int tv_enable = 0x7f0a0aba;
    public static int tv_enable_card = 0x7f0a0abb;
    public static int tv_enabled = 0x7f0a0abc;
    /**
     * tv_end (0x0abd) leads tv_end_time, tv_end_time_one and tv_end_time_two (0x0ac0), each a
     * longer extension of the one before. tv_enter follows all four because "end" < "ent".
     */
    public static int tv_end = 0x7f0a0abd;
    public static int tv_end_time = 0x7f0a0abe;
    public static int tv_end_time_one = 0x7f0a0abf;
    public static int tv_end_time_two = 0x7f0a0ac0;
    /**
     * This is the last entry: 0x0ac1 = 2753. With search_button at 2288, that run holds 2753 - 2288
     * + 1 = 466 IDs. Any ID outside 0x7f0a0000..0x7f0a01a1 and 0x7f0a08f0..0x7f0a0ac1 cannot come
     * from this class.
     */
    public static int tv_enter = 0x7f0a0ac1;
}
