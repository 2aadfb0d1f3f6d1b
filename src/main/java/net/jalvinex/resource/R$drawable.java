/*
 * Maps each drawable name to one int identifier, held as public static fields that callers read by
 * name, such as R$drawable.ic_back. The class has no behaviour. Its private constructor leaves it
 * with no instances, and every value comes from a field initializer that runs when the class is
 * first initialised. Entries are listed in the character order of their names, and the numbers
 * rise down the list, but some neighbours are not consecutive. The fields are not final, so they
 * are not compile-time constants: each read loads the current value, and none can be used as a
 * switch case label or an annotation value.
 */
package net.jalvinex.resource;

/**
 * 资源ID
 */

public final class R$drawable {
    /**
     * Java access rules let only code inside this class call this constructor, so the class is
     * used only through its static fields and never as an object.
     */
    private R$drawable() {
    }

    /**
     * The first read of any field here initialises the class, and every initializer below then
     * runs in the order written. Each field is a single shared static slot, so an assignment to it
     * anywhere is seen by every later reader in the same class loader. The numbers are not dense:
     * this entry holds 2131230843 and the next holds 2131230847, so three values between them have
     * no field in this class.
     */
    public static int add_wait_progress_bg = 2131230843;
    /**
     * Five bd_ fields run from 2131230847 to 2131230851 with no gaps. The 40 and 64 suffixes are
     * part of the names, and the round-corner 40 entry has _start and _end siblings. Because names
     * are sorted character by character, bd_primary_40 comes before bd_round_corner_primary_40,
     * since 'p' sorts before 'r'.
     */
    public static int bd_primary_40 = 2131230847;
    public static int bd_round_corner_primary_40 = 2131230848;
    public static int bd_round_corner_primary_40_end = 2131230849;
    public static int bd_round_corner_primary_40_start = 2131230850;
    public static int bd_round_corner_primary_64 = 2131230851;
    /**
     * The bg_ entries hold the seven consecutive values 2131230852 to 2131230858. The three
     * gray_gradient names sort as the bare name first, then _radial, then _text, because a shorter
     * name that is a prefix of a longer one sorts ahead of it.
     */
    public static int bg_black_gradient = 2131230852;
    public static int bg_gray_gradient = 2131230853;
    public static int bg_gray_gradient_radial = 2131230854;
    public static int bg_gray_gradient_text = 2131230855;
    public static int bg_pop_transparent = 2131230856;
    public static int bg_qr_code_rect = 2131230857;
    public static int bg_ripper_effect = 2131230858;
    /**
     * bird_default ends a run at 2131230859, and the next field, customer_service_bg, holds
     * 2131230894. That is a jump of 35, so the value of one entry can't be worked out by adding an
     * offset to the entry before it across this point.
     */
    public static int bird_default = 2131230859;
    /**
     * These three customer_service_ entries are consecutive, from 2131230894 to 2131230896, and
     * follow the alphabetical order bg, chatbot, user.
     */
    public static int customer_service_bg = 2131230894;
    public static int customer_service_chatbot = 2131230895;
    public static int customer_service_user = 2131230896;
    /**
     * The three numbered device_timeline_guide_ entries hold 2131230902 to 2131230904 in step with
     * their suffixes 1 to 3. This is one of the few places where a number in the name and the
     * value move together.
     */
    public static int device_timeline_guide_1 = 2131230902;
    public static int device_timeline_guide_2 = 2131230903;
    public static int device_timeline_guide_3 = 2131230904;
    public static int device_unidentifiable_bird = 2131230905;
    /**
     * The entrance_ block is 53 fields long, from 2131230906 to 2131230957 plus the last at
     * 2131230958, with no gap: 2131230958 - 2131230906 + 1 = 53. Most features come as a _color
     * and _light pair, and some add a _light_white third member. The selector_entrance_ fields
     * further down use a parallel set of names.
     */
    public static int entrance_active_color = 2131230906;
    public static int entrance_active_light = 2131230907;
    public static int entrance_bird_library_color = 2131230908;
    public static int entrance_bird_library_light = 2131230909;
    public static int entrance_bird_library_light_white = 2131230910;
    public static int entrance_console_color = 2131230911;
    public static int entrance_console_light = 2131230912;
    public static int entrance_cry_detection_color = 2131230913;
    public static int entrance_cry_detection_light = 2131230914;
    public static int entrance_cry_detection_light_white = 2131230915;
    public static int entrance_feed_color = 2131230916;
    public static int entrance_feed_light = 2131230917;
    public static int entrance_feed_record_color = 2131230918;
    public static int entrance_feed_record_light = 2131230919;
    /**
     * The camera, microphone and flip_screen entries come as _dark and _white variants rather than
     * _color and _light. Camera and microphone each also split by _off and _on, which gives four
     * fields per feature, for example entrance_front_camera_off_dark through
     * entrance_front_camera_on_white.
     */
    public static int entrance_flip_screen_dark = 2131230920;
    public static int entrance_flip_screen_white = 2131230921;
    public static int entrance_front_camera_off_dark = 2131230922;
    public static int entrance_front_camera_off_white = 2131230923;
    public static int entrance_front_camera_on_dark = 2131230924;
    public static int entrance_front_camera_on_white = 2131230925;
    /**
     * entrance_hang_up_red is the only entrance_ entry with a single variant, so there is no
     * _dark, _light or _color partner under this name.
     */
    public static int entrance_hang_up_red = 2131230926;
    public static int entrance_light_control_color = 2131230927;
    public static int entrance_light_control_light = 2131230928;
    public static int entrance_lullabies_color = 2131230929;
    public static int entrance_lullabies_light = 2131230930;
    public static int entrance_lullabies_light_white = 2131230931;
    public static int entrance_phone_microphone_off_dark = 2131230932;
    public static int entrance_phone_microphone_off_white = 2131230933;
    public static int entrance_phone_microphone_on_dark = 2131230934;
    public static int entrance_phone_microphone_on_white = 2131230935;
    public static int entrance_position_color = 2131230936;
    public static int entrance_position_light = 2131230937;
    public static int entrance_privacy_color = 2131230938;
    public static int entrance_privacy_light = 2131230939;
    public static int entrance_record_color = 2131230940;
    public static int entrance_record_light = 2131230941;
    public static int entrance_scare_squirrel_color = 2131230942;
    public static int entrance_scare_squirrel_light = 2131230943;
    public static int entrance_scare_squirrel_light_white = 2131230944;
    public static int entrance_share_color = 2131230945;
    public static int entrance_share_light = 2131230946;
    public static int entrance_talk_mode_color = 2131230947;
    public static int entrance_talk_mode_light = 2131230948;
    public static int entrance_talk_mode_tap_color = 2131230949;
    public static int entrance_talk_mode_tap_light = 2131230950;
    public static int entrance_timing_feed_color = 2131230951;
    public static int entrance_timing_feed_light = 2131230952;
    public static int entrance_voice_change_color = 2131230953;
    public static int entrance_voice_change_light = 2131230954;
    public static int entrance_whistle_color = 2131230955;
    public static int entrance_whistle_light = 2131230956;
    public static int entrance_zoom_color = 2131230957;
    public static int entrance_zoom_light = 2131230958;
    /**
     * grident_toolbar holds 2131231043, 85 above entrance_zoom_light at 2131230958. This is the
     * largest gap near the top of the list, and the name is used exactly as written.
     */
    public static int grident_toolbar = 2131231043;
    /**
     * The ic_ family starts here at 2131231045 and continues until ic_zxing_shadow at 2131232220,
     * with several breaks on the way. It sorts before every ic_a name because the digit '4' comes
     * before any lowercase letter.
     */
    public static int ic_4g_card = 2131231045;
    public static int ic_4g_recharge = 2131231046;
    public static int ic_4g_recharge_pic = 2131231047;
    public static int ic_4g_recharge_scan = 2131231048;
    /**
     * Two five-level sets follow, ic_4g_signal_0 to _4 and ic_4g_signal_list_0 to _list_4, with
     * values 2131231049 to 2131231058. ic_4g_signal_4 comes before ic_4g_signal_list_0 because '4'
     * sorts before 'l'. A caller that picks a level by index needs suffixes 0 to 4 here, but only
     * 0 to 3 for the wifi and camera signal sets.
     */
    public static int ic_4g_signal_0 = 2131231049;
    public static int ic_4g_signal_1 = 2131231050;
    public static int ic_4g_signal_2 = 2131231051;
    public static int ic_4g_signal_3 = 2131231052;
    public static int ic_4g_signal_4 = 2131231053;
    public static int ic_4g_signal_list_0 = 2131231054;
    public static int ic_4g_signal_list_1 = 2131231055;
    public static int ic_4g_signal_list_2 = 2131231056;
    public static int ic_4g_signal_list_3 = 2131231057;
    public static int ic_4g_signal_list_4 = 2131231058;
    /**
     * ic_about through ic_aov_wake are consecutive, from 2131231059 to 2131231069. ic_attention on
     * the line after ic_aov_wake holds 2131231071, which leaves 2131231070 without a field here.
     */
    public static int ic_about = 2131231059;
    public static int ic_add = 2131231060;
    public static int ic_add_device = 2131231061;
    public static int ic_ai_analysis_dark = 2131231062;
    public static int ic_ai_analysis_light = 2131231063;
    public static int ic_alert_empty = 2131231064;
    public static int ic_alert_not_purchased = 2131231065;
    public static int ic_alert_view_replay = 2131231066;
    public static int ic_alert_view_tf_card = 2131231067;
    public static int ic_all = 2131231068;
    public static int ic_aov_wake = 2131231069;
    public static int ic_attention = 2131231071;
    public static int ic_attention_s = 2131231072;
    /**
     * The four ic_auto_light_ entries cover the _dark, _light, _off and _on variants in
     * alphabetical order, from 2131231073 to 2131231076.
     */
    public static int ic_auto_light_dark = 2131231073;
    public static int ic_auto_light_light = 2131231074;
    public static int ic_auto_light_off = 2131231075;
    public static int ic_auto_light_on = 2131231076;
    public static int ic_back = 2131231077;
    /**
     * The bare ic_battery comes before its numbered levels 1 to 5, which hold 2131231079 to
     * 2131231083. ic_battery_low and ic_battery_sufficient follow, because digits sort before
     * letters. There is no level 0 in this set.
     */
    public static int ic_battery = 2131231078;
    public static int ic_battery_1 = 2131231079;
    public static int ic_battery_2 = 2131231080;
    public static int ic_battery_3 = 2131231081;
    public static int ic_battery_4 = 2131231082;
    public static int ic_battery_5 = 2131231083;
    public static int ic_battery_low = 2131231084;
    public static int ic_battery_sufficient = 2131231085;
    public static int ic_bird_s = 2131231086;
    public static int ic_bluetooth = 2131231087;
    public static int ic_brightness_high = 2131231088;
    public static int ic_brightness_low = 2131231089;
    public static int ic_browse_sub_device = 2131231090;
    public static int ic_buy = 2131231091;
    /**
     * ic_cable_signal_ has only the levels 0 and 1, while the camera signal set further down has 0
     * to 3 plus _offline. Code that maps a level to a field has to stay within the suffixes each
     * set actually has.
     */
    public static int ic_cable_signal_0 = 2131231092;
    public static int ic_cable_signal_1 = 2131231093;
    /**
     * ic_call_accept holds 2131231094 and the next entry, ic_call_refuse, holds 2131231101. That
     * gap of 7 separates two names that look like a pair.
     */
    public static int ic_call_accept = 2131231094;
    public static int ic_call_refuse = 2131231101;
    public static int ic_camera_on_off_light = 2131231102;
    public static int ic_camera_on_off_off = 2131231103;
    public static int ic_camera_on_off_on = 2131231104;
    public static int ic_camera_s = 2131231105;
    /**
     * The ic_camera_signal_ set has levels 0 to 3 (2131231106 to 2131231109), then _cable_0 and
     * _cable_1, then _offline at 2131231112. The cable variants sort between level 3 and offline
     * because 'c' comes before 'o'.
     */
    public static int ic_camera_signal_0 = 2131231106;
    public static int ic_camera_signal_1 = 2131231107;
    public static int ic_camera_signal_2 = 2131231108;
    public static int ic_camera_signal_3 = 2131231109;
    public static int ic_camera_signal_cable_0 = 2131231110;
    public static int ic_camera_signal_cable_1 = 2131231111;
    public static int ic_camera_signal_offline = 2131231112;
    public static int ic_card = 2131231113;
    public static int ic_child = 2131231114;
    /**
     * ic_chosen and ic_chosen_b hold 2131231115 and 2131231116, and ic_close jumps to 2131231119,
     * so the two values between them have no field in this class.
     */
    public static int ic_chosen = 2131231115;
    public static int ic_chosen_b = 2131231116;
    public static int ic_close = 2131231119;
    public static int ic_close_white_shadow = 2131231120;
    /**
     * The cloud-storage group starts with ic_cloud and ic_cloud_nav, then the ic_cloud_storage_
     * entries, then ic_cloud_strage_add_device, and last the ic_cloudstorage_ entries without an
     * underscore. That order follows from '_' sorting before 's', and 'o' before 'r' in storage
     * and strage.
     */
    public static int ic_cloud = 2131231121;
    public static int ic_cloud_nav = 2131231122;
    public static int ic_cloud_storage_25_off = 2131231123;
    public static int ic_cloud_storage_add_success = 2131231124;
    /**
     * The benefit icons are numbered 1 to 5, with values 2131231125 to 2131231129.
     * ic_cloud_storage_benefit_b_3 at 2131231130 comes after _5 because the letter 'b' sorts after
     * every digit.
     */
    public static int ic_cloud_storage_benefit_1 = 2131231125;
    public static int ic_cloud_storage_benefit_2 = 2131231126;
    public static int ic_cloud_storage_benefit_3 = 2131231127;
    public static int ic_cloud_storage_benefit_4 = 2131231128;
    public static int ic_cloud_storage_benefit_5 = 2131231129;
    public static int ic_cloud_storage_benefit_b_3 = 2131231130;
    /**
     * The buy entries are numbered 1 to 4, and _bottom and _head follow them. The cancel entries
     * after them are numbered 1 to 6, from 2131231137 to 2131231142, so the two numbered sets do
     * not share a range.
     */
    public static int ic_cloud_storage_buy_1 = 2131231131;
    public static int ic_cloud_storage_buy_2 = 2131231132;
    public static int ic_cloud_storage_buy_3 = 2131231133;
    public static int ic_cloud_storage_buy_4 = 2131231134;
    public static int ic_cloud_storage_buy_bottom = 2131231135;
    public static int ic_cloud_storage_buy_head = 2131231136;
    public static int ic_cloud_storage_cancel_1 = 2131231137;
    public static int ic_cloud_storage_cancel_2 = 2131231138;
    public static int ic_cloud_storage_cancel_3 = 2131231139;
    public static int ic_cloud_storage_cancel_4 = 2131231140;
    public static int ic_cloud_storage_cancel_5 = 2131231141;
    public static int ic_cloud_storage_cancel_6 = 2131231142;
    public static int ic_cloud_storage_coupon = 2131231143;
    public static int ic_cloud_storage_coupon_popup = 2131231144;
    public static int ic_cloud_storage_enable_alert = 2131231145;
    public static int ic_cloud_storage_enable_system_notification = 2131231146;
    public static int ic_cloud_storage_free_gift = 2131231147;
    public static int ic_cloud_storage_free_gift_popup = 2131231148;
    public static int ic_cloud_storage_ok = 2131231149;
    public static int ic_cloud_storage_pic = 2131231150;
    public static int ic_cloud_storage_plan_ai = 2131231151;
    public static int ic_cloud_storage_plan_basic = 2131231152;
    public static int ic_cloud_storage_plan_battery_basic = 2131231153;
    public static int ic_cloud_storage_plan_battery_extended = 2131231154;
    public static int ic_cloud_storage_plan_battery_pro = 2131231155;
    public static int ic_cloud_storage_plan_buy_general_ai = 2131231156;
    public static int ic_cloud_storage_plan_buy_storage = 2131231157;
    public static int ic_cloud_storage_plan_exist = 2131231158;
    public static int ic_cloud_storage_plan_extence = 2131231159;
    public static int ic_cloud_storage_plan_full = 2131231160;
    /**
     * Nine plan_ic_ai_ entries cover bird, general and pet, each in a basic, extended and pro
     * form, with consecutive values 2131231161 to 2131231169. The plan_manage_ai_ and
     * setting_plan_bg_s_ai_ groups below repeat the same nine-name grid, each with its own block
     * of nine values.
     */
    public static int ic_cloud_storage_plan_ic_ai_bird_basic = 2131231161;
    public static int ic_cloud_storage_plan_ic_ai_bird_extended = 2131231162;
    public static int ic_cloud_storage_plan_ic_ai_bird_pro = 2131231163;
    public static int ic_cloud_storage_plan_ic_ai_general_basic = 2131231164;
    public static int ic_cloud_storage_plan_ic_ai_general_extended = 2131231165;
    public static int ic_cloud_storage_plan_ic_ai_general_pro = 2131231166;
    public static int ic_cloud_storage_plan_ic_ai_pet_basic = 2131231167;
    public static int ic_cloud_storage_plan_ic_ai_pet_extended = 2131231168;
    public static int ic_cloud_storage_plan_ic_ai_pet_pro = 2131231169;
    public static int ic_cloud_storage_plan_ic_basic = 2131231170;
    public static int ic_cloud_storage_plan_ic_continuous = 2131231171;
    public static int ic_cloud_storage_plan_ic_pro = 2131231172;
    /**
     * Two plan_icon_ entries, _15_day and _no_plan, sit between the plan_ic_ and plan_manage_
     * groups. They sort there because "icon" comes after "ic_" ('o' is greater than '_') and
     * before "manage".
     */
    public static int ic_cloud_storage_plan_icon_15_day = 2131231173;
    public static int ic_cloud_storage_plan_icon_no_plan = 2131231174;
    public static int ic_cloud_storage_plan_manage_15_day = 2131231175;
    /**
     * The manage entries repeat the nine ai combinations (2131231176 to 2131231184), then add
     * basic, basic_single, continuous and pro. The _15_day entry at 2131231175 comes first because
     * digits sort ahead of letters.
     */
    public static int ic_cloud_storage_plan_manage_ai_bird_basic = 2131231176;
    public static int ic_cloud_storage_plan_manage_ai_bird_extended = 2131231177;
    public static int ic_cloud_storage_plan_manage_ai_bird_pro = 2131231178;
    public static int ic_cloud_storage_plan_manage_ai_general_basic = 2131231179;
    public static int ic_cloud_storage_plan_manage_ai_general_extended = 2131231180;
    public static int ic_cloud_storage_plan_manage_ai_general_pro = 2131231181;
    public static int ic_cloud_storage_plan_manage_ai_pet_basic = 2131231182;
    public static int ic_cloud_storage_plan_manage_ai_pet_extended = 2131231183;
    public static int ic_cloud_storage_plan_manage_ai_pet_pro = 2131231184;
    public static int ic_cloud_storage_plan_manage_basic = 2131231185;
    public static int ic_cloud_storage_plan_manage_basic_single = 2131231186;
    public static int ic_cloud_storage_plan_manage_continuous = 2131231187;
    public static int ic_cloud_storage_plan_manage_pro = 2131231188;
    public static int ic_cloud_storage_plan_pro = 2131231189;
    public static int ic_cloud_storage_prime_day = 2131231190;
    public static int ic_cloud_storage_recommend = 2131231191;
    public static int ic_cloud_storage_recommend_camera = 2131231192;
    public static int ic_cloud_storage_recommend_list = 2131231193;
    public static int ic_cloud_storage_recommend_pop = 2131231194;
    public static int ic_cloud_storage_restart_active = 2131231195;
    public static int ic_cloud_storage_set_up_label = 2131231196;
    /**
     * The bare ic_cloud_storage_setting_plan_bg_s_ai at 2131231197 sorts ahead of its nine _ai_
     * extensions, 2131231198 to 2131231206. After them come _basic, _continuous, _extended and
     * _pro without the ai part.
     */
    public static int ic_cloud_storage_setting_plan_bg_s_ai = 2131231197;
    public static int ic_cloud_storage_setting_plan_bg_s_ai_bird_basic = 2131231198;
    public static int ic_cloud_storage_setting_plan_bg_s_ai_bird_extended = 2131231199;
    public static int ic_cloud_storage_setting_plan_bg_s_ai_bird_pro = 2131231200;
    public static int ic_cloud_storage_setting_plan_bg_s_ai_general_basic = 2131231201;
    public static int ic_cloud_storage_setting_plan_bg_s_ai_general_extended = 2131231202;
    public static int ic_cloud_storage_setting_plan_bg_s_ai_general_pro = 2131231203;
    public static int ic_cloud_storage_setting_plan_bg_s_ai_pet_basic = 2131231204;
    public static int ic_cloud_storage_setting_plan_bg_s_ai_pet_extended = 2131231205;
    public static int ic_cloud_storage_setting_plan_bg_s_ai_pet_pro = 2131231206;
    public static int ic_cloud_storage_setting_plan_bg_s_basic = 2131231207;
    public static int ic_cloud_storage_setting_plan_bg_s_continuous = 2131231208;
    public static int ic_cloud_storage_setting_plan_bg_s_extended = 2131231209;
    public static int ic_cloud_storage_setting_plan_bg_s_pro = 2131231210;
    public static int ic_cloud_storage_unpaid = 2131231211;
    /**
     * ic_cloud_strage_add_device is spelled exactly this way, so a search for "storage" will not
     * find it. It holds 2131231212, between ic_cloud_storage_unpaid and ic_cloudstorage.
     */
    public static int ic_cloud_strage_add_device = 2131231212;
    public static int ic_cloudstorage = 2131231213;
    /**
     * The ic_cloudstorage_battery_plan_bg_ entries come in six, as basic, extended and pro with
     * and without _s_. The plan_bg_ entries below spell one level "extented", which doesn't match
     * "extended" here, so name-based lookups must use each spelling as written.
     */
    public static int ic_cloudstorage_battery_plan_bg_basic = 2131231214;
    public static int ic_cloudstorage_battery_plan_bg_extended = 2131231215;
    public static int ic_cloudstorage_battery_plan_bg_pro = 2131231216;
    public static int ic_cloudstorage_battery_plan_bg_s_basic = 2131231217;
    public static int ic_cloudstorage_battery_plan_bg_s_extended = 2131231218;
    public static int ic_cloudstorage_battery_plan_bg_s_pro = 2131231219;
    public static int ic_cloudstorage_plan_basic = 2131231220;
    public static int ic_cloudstorage_plan_bg_basic = 2131231221;
    public static int ic_cloudstorage_plan_bg_extented = 2131231222;
    public static int ic_cloudstorage_plan_bg_pro = 2131231223;
    public static int ic_cloudstorage_plan_bg_s_ai = 2131231224;
    public static int ic_cloudstorage_plan_bg_s_basic = 2131231225;
    public static int ic_cloudstorage_plan_bg_s_basic_plus = 2131231226;
    public static int ic_cloudstorage_plan_bg_s_extented = 2131231227;
    public static int ic_cloudstorage_plan_bg_s_pro = 2131231228;
    public static int ic_cloudstorage_plan_extence = 2131231229;
    public static int ic_cloudstorage_plan_full = 2131231230;
    public static int ic_cloudstorage_plan_pro = 2131231231;
    public static int ic_coin = 2131231232;
    public static int ic_collect = 2131231233;
    public static int ic_collection_empty = 2131231234;
    public static int ic_configuration_fail = 2131231235;
    public static int ic_console = 2131231236;
    public static int ic_control_ball_left_color = 2131231237;
    public static int ic_control_ball_right_color = 2131231238;
    public static int ic_control_point = 2131231239;
    public static int ic_copy = 2131231240;
    public static int ic_copy_s = 2131231241;
    public static int ic_costumer = 2131231242;
    /**
     * Three ic_costumer_whistle_ variants, _dark, _light and _white, follow the bare ic_costumer.
     * The name is spelled "costumer" and differs from the customer_service_ names near the top.
     */
    public static int ic_costumer_whistle_dark = 2131231243;
    public static int ic_costumer_whistle_light = 2131231244;
    public static int ic_costumer_whistle_white = 2131231245;
    public static int ic_cry_detection = 2131231246;
    public static int ic_day_shadow = 2131231247;
    public static int ic_delete = 2131231248;
    public static int ic_device = 2131231249;
    public static int ic_device_been_detected = 2131231250;
    public static int ic_device_bluetooth_disconnected = 2131231251;
    public static int ic_device_browsing_duration = 2131231252;
    public static int ic_device_bubble_triangle = 2131231253;
    public static int ic_device_cloud_storage_free_gift = 2131231254;
    public static int ic_device_contact_us = 2131231255;
    /**
     * ic_device_default has the variants _x16 and _x4. _x16 sorts first because names compare
     * character by character and '1' comes before '4', not by numeric size. Their values are
     * 2131231257 and 2131231258.
     */
    public static int ic_device_default = 2131231256;
    public static int ic_device_default_x16 = 2131231257;
    public static int ic_device_default_x4 = 2131231258;
    public static int ic_device_empty = 2131231259;
    public static int ic_device_generated_alert = 2131231260;
    /**
     * Fifteen ic_device_light_ entries run from 2131231261 to 2131231275 without a gap, covering
     * blue, green, red, white and yellow with flash or remain_on endings, plus
     * _no_indicator_light. ic_device_low_battery follows directly because "light" sorts before
     * "low".
     */
    public static int ic_device_light_blue_fast_flash = 2131231261;
    public static int ic_device_light_blue_green_remain_on = 2131231262;
    public static int ic_device_light_blue_remain_on = 2131231263;
    public static int ic_device_light_blue_slow_flash = 2131231264;
    public static int ic_device_light_green_remain_on = 2131231265;
    public static int ic_device_light_green_slow_flash = 2131231266;
    public static int ic_device_light_no_indicator_light = 2131231267;
    public static int ic_device_light_red_blue_flash = 2131231268;
    public static int ic_device_light_red_fast_flash = 2131231269;
    public static int ic_device_light_red_remain_on = 2131231270;
    public static int ic_device_light_red_slow_flash = 2131231271;
    public static int ic_device_light_white_fast_flash = 2131231272;
    public static int ic_device_light_white_remain_on = 2131231273;
    public static int ic_device_light_white_slow_flash = 2131231274;
    public static int ic_device_light_yellow_remain_on = 2131231275;
    public static int ic_device_low_battery = 2131231276;
    public static int ic_device_network_error = 2131231277;
    public static int ic_device_no_data = 2131231278;
    public static int ic_device_pairing_mode_light_notice = 2131231279;
    public static int ic_device_refresh = 2131231280;
    public static int ic_device_share_find_account = 2131231281;
    /**
     * The timeline arrows _down and _up sort alphabetically, so _down holds the lower value,
     * 2131231282.
     */
    public static int ic_device_timeline_down = 2131231282;
    public static int ic_device_timeline_up = 2131231283;
    public static int ic_device_tip = 2131231284;
    public static int ic_device_wake_up_duration = 2131231285;
    public static int ic_diagnosis = 2131231286;
    public static int ic_diagnosis_still_not = 2131231287;
    public static int ic_dialog_warning = 2131231288;
    /**
     * The four ic_direction_ entries follow alphabetical order, down, left, right and up, from
     * 2131231289 to 2131231292, not any circular order. Code that steps through directions by
     * adding to a value would visit them in this order.
     */
    public static int ic_direction_down = 2131231289;
    public static int ic_direction_left = 2131231290;
    public static int ic_direction_right = 2131231291;
    public static int ic_direction_up = 2131231292;
    public static int ic_discovery_color = 2131231293;
    public static int ic_discovery_mid = 2131231294;
    public static int ic_display = 2131231295;
    public static int ic_distance_long = 2131231296;
    /**
     * ic_distance_long comes before the numbered pic_1 to pic_3, and ic_distance_short comes after
     * them, because "l" < "p" < "s".
     */
    public static int ic_distance_pic_1 = 2131231297;
    public static int ic_distance_pic_2 = 2131231298;
    public static int ic_distance_pic_3 = 2131231299;
    public static int ic_distance_short = 2131231300;
    public static int ic_download = 2131231301;
    public static int ic_edit = 2131231302;
    public static int ic_email = 2131231303;
    public static int ic_email_recommend = 2131231304;
    public static int ic_email_success = 2131231305;
    public static int ic_enter = 2131231306;
    public static int ic_enter_b = 2131231307;
    public static int ic_entrance_console_dark = 2131231308;
    public static int ic_entrance_phone_dark = 2131231309;
    public static int ic_entrance_voice_recorder_color = 2131231310;
    public static int ic_entrance_voice_recorder_light = 2131231311;
    /**
     * The four ic_expired_ entries start at 2131231314. The previous field,
     * ic_entrance_voice_recorder_light, holds 2131231311, so 2131231312 and 2131231313 are not in
     * this class.
     */
    public static int ic_expired_1 = 2131231314;
    public static int ic_expired_2 = 2131231315;
    public static int ic_expired_3 = 2131231316;
    public static int ic_expired_4 = 2131231317;
    public static int ic_faq = 2131231318;
    public static int ic_feed_select_arrow = 2131231319;
    /**
     * Three ic_feeding_record_ entries, _manual, _mechanical and _timing, hold consecutive values
     * 2131231320 to 2131231322.
     */
    public static int ic_feeding_record_manual = 2131231320;
    public static int ic_feeding_record_mechanical = 2131231321;
    public static int ic_feeding_record_timing = 2131231322;
    public static int ic_feeding_reminder = 2131231323;
    public static int ic_food_stuck_mid = 2131231324;
    public static int ic_front_camera_off = 2131231325;
    public static int ic_front_camera_on = 2131231326;
    public static int ic_full = 2131231327;
    public static int ic_full_screen = 2131231328;
    public static int ic_gateway_setting = 2131231329;
    public static int ic_go_live = 2131231330;
    public static int ic_google = 2131231331;
    public static int ic_group = 2131231332;
    /**
     * Fifteen guide images are laid out as 3 pages × 5 suffixes (de, en, fr, it, ja), from
     * 2131231333 to 2131231347. The page number changes slowest, so page 2 _de at 2131231338 comes
     * straight after page 1 _ja at 2131231337.
     */
    public static int ic_guide_page_1_de = 2131231333;
    public static int ic_guide_page_1_en = 2131231334;
    public static int ic_guide_page_1_fr = 2131231335;
    public static int ic_guide_page_1_it = 2131231336;
    public static int ic_guide_page_1_ja = 2131231337;
    public static int ic_guide_page_2_de = 2131231338;
    public static int ic_guide_page_2_en = 2131231339;
    public static int ic_guide_page_2_fr = 2131231340;
    public static int ic_guide_page_2_it = 2131231341;
    public static int ic_guide_page_2_ja = 2131231342;
    public static int ic_guide_page_3_de = 2131231343;
    public static int ic_guide_page_3_en = 2131231344;
    public static int ic_guide_page_3_fr = 2131231345;
    public static int ic_guide_page_3_it = 2131231346;
    public static int ic_guide_page_3_ja = 2131231347;
    public static int ic_guide_video_img = 2131231348;
    public static int ic_high_frequency = 2131231349;
    public static int ic_high_humidity = 2131231350;
    public static int ic_high_temperature = 2131231351;
    public static int ic_history = 2131231352;
    public static int ic_home = 2131231353;
    public static int ic_humidity_detection = 2131231354;
    public static int ic_image = 2131231355;
    public static int ic_image_enable_access = 2131231356;
    public static int ic_image_permission = 2131231357;
    public static int ic_image_scan_guide = 2131231358;
    public static int ic_image_scan_guide_share = 2131231359;
    /**
     * ic_image_wifi_signal_ has levels 0 to 3 and no _offline entry, unlike ic_wifi_signal_
     * further down.
     */
    public static int ic_image_wifi_signal_0 = 2131231360;
    public static int ic_image_wifi_signal_1 = 2131231361;
    public static int ic_image_wifi_signal_2 = 2131231362;
    public static int ic_image_wifi_signal_3 = 2131231363;
    public static int ic_inbox = 2131231364;
    public static int ic_information = 2131231365;
    /**
     * ic_know_more holds 2131231367, two above ic_information at 2131231365.
     */
    public static int ic_know_more = 2131231367;
    public static int ic_last_clip = 2131231368;
    public static int ic_launcher_foreground = 2131231369;
    /**
     * ic_layout1 and ic_layout2 have the digit right after the word with no underscore, so they
     * sort between ic_launcher_foreground and ic_light_control_light.
     */
    public static int ic_layout1 = 2131231370;
    public static int ic_layout2 = 2131231371;
    public static int ic_light_control_light = 2131231372;
    public static int ic_light_control_off = 2131231373;
    public static int ic_light_control_on = 2131231374;
    public static int ic_light_setting = 2131231375;
    public static int ic_light_setting_light = 2131231376;
    public static int ic_link = 2131231377;
    public static int ic_linkage = 2131231378;
    public static int ic_list = 2131231379;
    public static int ic_live_shared_card = 2131231380;
    public static int ic_loading = 2131231381;
    public static int ic_local = 2131231382;
    public static int ic_location = 2131231383;
    public static int ic_long_time = 2131231384;
    public static int ic_low_frequency = 2131231385;
    public static int ic_low_humidity = 2131231386;
    public static int ic_low_temperature = 2131231387;
    public static int ic_lullabies_list = 2131231388;
    /**
     * ic_mail_verification at 2131231392 follows ic_lullabies_list at 2131231388, a gap of four.
     */
    public static int ic_mail_verification = 2131231392;
    public static int ic_maintenance = 2131231393;
    /**
     * The bare ic_me comes first, its ic_me_ extensions follow, and ic_member comes after all of
     * them: "ic_me_" sorts before "ic_mem" because '_' is lower than every lowercase letter.
     */
    public static int ic_me = 2131231394;
    public static int ic_me_about = 2131231395;
    public static int ic_me_contact_customer_service = 2131231396;
    public static int ic_me_entrance_coupon = 2131231397;
    public static int ic_me_entrance_message = 2131231398;
    public static int ic_me_entrance_photo = 2131231399;
    public static int ic_me_entrance_video = 2131231400;
    public static int ic_me_help_center_faq = 2131231401;
    public static int ic_me_help_center_user_manual = 2131231402;
    public static int ic_me_logo = 2131231403;
    public static int ic_me_portrait = 2131231404;
    /**
     * ic_me_portrait is followed by three suffixed variants in alphabetical order, from 2131231405
     * to 2131231407.
     */
    public static int ic_me_portrait_google = 2131231405;
    public static int ic_me_portrait_line = 2131231406;
    public static int ic_me_portrait_wechat = 2131231407;
    public static int ic_member = 2131231408;
    public static int ic_message = 2131231409;
    /**
     * ic_microphone2 sits between ic_microphone and ic_microphone_b because '2' sorts before '_'.
     * The same rule puts ic_microphone_busy2 after ic_microphone_busy.
     */
    public static int ic_microphone = 2131231410;
    public static int ic_microphone2 = 2131231411;
    public static int ic_microphone_b = 2131231412;
    public static int ic_microphone_busy = 2131231413;
    public static int ic_microphone_busy2 = 2131231414;
    public static int ic_microphone_s = 2131231415;
    public static int ic_minimum_power = 2131231416;
    public static int ic_minus = 2131231417;
    public static int ic_minus_circle = 2131231418;
    /**
     * The ic_model_ block is 65 consecutive values, from 2131231419 to 2131231483. The suffix sets
     * differ between the model families that follow: ic_model_ has _t1 and _d1, but ic_pair_model_
     * has neither, so a name built from family plus suffix may have no field.
     */
    public static int ic_model_a1 = 2131231419;
    public static int ic_model_ac1 = 2131231420;
    public static int ic_model_as1 = 2131231421;
    public static int ic_model_b2 = 2131231422;
    public static int ic_model_b3 = 2131231423;
    public static int ic_model_b4 = 2131231424;
    public static int ic_model_b5 = 2131231425;
    public static int ic_model_b6 = 2131231426;
    /**
     * ic_model_b64g falls between _b6 and _b7 because a name that is a prefix of a longer one
     * sorts first. _r14g sits after _r1 and _y44g after _y4 for the same reason.
     */
    public static int ic_model_b64g = 2131231427;
    public static int ic_model_b7 = 2131231428;
    public static int ic_model_cb6 = 2131231429;
    public static int ic_model_cd1 = 2131231430;
    public static int ic_model_cs1 = 2131231431;
    public static int ic_model_d1 = 2131231432;
    public static int ic_model_default = 2131231433;
    public static int ic_model_f1 = 2131231434;
    public static int ic_model_g2 = 2131231435;
    public static int ic_model_g5 = 2131231436;
    public static int ic_model_g6 = 2131231437;
    public static int ic_model_g7 = 2131231438;
    public static int ic_model_g8 = 2131231439;
    public static int ic_model_h6 = 2131231440;
    public static int ic_model_ik1 = 2131231441;
    public static int ic_model_ik7 = 2131231442;
    public static int ic_model_im1 = 2131231443;
    public static int ic_model_k2 = 2131231444;
    public static int ic_model_k3 = 2131231445;
    public static int ic_model_k5 = 2131231446;
    public static int ic_model_l1 = 2131231447;
    public static int ic_model_nb6 = 2131231448;
    public static int ic_model_nc1 = 2131231449;
    public static int ic_model_nd1 = 2131231450;
    public static int ic_model_ng6 = 2131231451;
    public static int ic_model_nk1 = 2131231452;
    public static int ic_model_ns1 = 2131231453;
    public static int ic_model_ny1 = 2131231454;
    public static int ic_model_p1 = 2131231455;
    public static int ic_model_q3 = 2131231456;
    public static int ic_model_q5 = 2131231457;
    public static int ic_model_q6 = 2131231458;
    public static int ic_model_q7 = 2131231459;
    public static int ic_model_r1 = 2131231460;
    public static int ic_model_r14g = 2131231461;
    public static int ic_model_r2 = 2131231462;
    public static int ic_model_r6 = 2131231463;
    public static int ic_model_s1 = 2131231464;
    public static int ic_model_s2 = 2131231465;
    public static int ic_model_t1 = 2131231466;
    public static int ic_model_v1 = 2131231467;
    public static int ic_model_w4 = 2131231468;
    public static int ic_model_w5 = 2131231469;
    public static int ic_model_w6 = 2131231470;
    public static int ic_model_w7 = 2131231471;
    public static int ic_model_w9 = 2131231472;
    public static int ic_model_wb64g = 2131231473;
    public static int ic_model_wc1 = 2131231474;
    public static int ic_model_wd1 = 2131231475;
    public static int ic_model_wg6 = 2131231476;
    public static int ic_model_wk1 = 2131231477;
    public static int ic_model_wy1 = 2131231478;
    public static int ic_model_y1 = 2131231479;
    public static int ic_model_y4 = 2131231480;
    public static int ic_model_y44g = 2131231481;
    public static int ic_model_y8 = 2131231482;
    public static int ic_model_z1 = 2131231483;
    public static int ic_more_big = 2131231484;
    public static int ic_motion_alert = 2131231485;
    /**
     * ic_mute_notification at 2131231491 is six above ic_motion_alert at 2131231485. After it,
     * ic_name holds 2131231492 and ic_next_clip skips to 2131231494.
     */
    public static int ic_mute_notification = 2131231491;
    public static int ic_name = 2131231492;
    public static int ic_next_clip = 2131231494;
    public static int ic_night_white_shadow = 2131231495;
    public static int ic_no_display = 2131231496;
    public static int ic_no_loop = 2131231497;
    public static int ic_notify = 2131231498;
    public static int ic_one_touch_calling = 2131231499;
    public static int ic_onoff = 2131231500;
    public static int ic_onvif = 2131231501;
    public static int ic_operate = 2131231502;
    /**
     * The 62 ic_pair_configuration_ entries run from 2131231503 to 2131231564 without a gap. This
     * family has a _gw suffix found in none of the other pair families here, and it lacks _b2 and
     * _d1, which exist under ic_pair_failure_.
     */
    public static int ic_pair_configuration_a1 = 2131231503;
    public static int ic_pair_configuration_ac1 = 2131231504;
    public static int ic_pair_configuration_as1 = 2131231505;
    public static int ic_pair_configuration_b3 = 2131231506;
    public static int ic_pair_configuration_b4 = 2131231507;
    public static int ic_pair_configuration_b5 = 2131231508;
    public static int ic_pair_configuration_b6 = 2131231509;
    public static int ic_pair_configuration_b64g = 2131231510;
    public static int ic_pair_configuration_b7 = 2131231511;
    public static int ic_pair_configuration_cb6 = 2131231512;
    public static int ic_pair_configuration_cd1 = 2131231513;
    public static int ic_pair_configuration_cs1 = 2131231514;
    public static int ic_pair_configuration_f1 = 2131231515;
    public static int ic_pair_configuration_g2 = 2131231516;
    public static int ic_pair_configuration_g5 = 2131231517;
    public static int ic_pair_configuration_g6 = 2131231518;
    public static int ic_pair_configuration_g7 = 2131231519;
    public static int ic_pair_configuration_g8 = 2131231520;
    public static int ic_pair_configuration_gw = 2131231521;
    public static int ic_pair_configuration_h6 = 2131231522;
    public static int ic_pair_configuration_ik1 = 2131231523;
    public static int ic_pair_configuration_ik7 = 2131231524;
    public static int ic_pair_configuration_im1 = 2131231525;
    public static int ic_pair_configuration_k2 = 2131231526;
    public static int ic_pair_configuration_k3 = 2131231527;
    public static int ic_pair_configuration_k5 = 2131231528;
    public static int ic_pair_configuration_l1 = 2131231529;
    public static int ic_pair_configuration_nb6 = 2131231530;
    public static int ic_pair_configuration_nc1 = 2131231531;
    public static int ic_pair_configuration_nd1 = 2131231532;
    public static int ic_pair_configuration_ng6 = 2131231533;
    public static int ic_pair_configuration_nk1 = 2131231534;
    public static int ic_pair_configuration_ns1 = 2131231535;
    public static int ic_pair_configuration_ny1 = 2131231536;
    public static int ic_pair_configuration_p1 = 2131231537;
    public static int ic_pair_configuration_q3 = 2131231538;
    public static int ic_pair_configuration_q5 = 2131231539;
    public static int ic_pair_configuration_q6 = 2131231540;
    public static int ic_pair_configuration_q7 = 2131231541;
    public static int ic_pair_configuration_r1 = 2131231542;
    public static int ic_pair_configuration_r14g = 2131231543;
    public static int ic_pair_configuration_r2 = 2131231544;
    public static int ic_pair_configuration_r6 = 2131231545;
    public static int ic_pair_configuration_s1 = 2131231546;
    public static int ic_pair_configuration_s2 = 2131231547;
    public static int ic_pair_configuration_v1 = 2131231548;
    public static int ic_pair_configuration_w4 = 2131231549;
    public static int ic_pair_configuration_w5 = 2131231550;
    public static int ic_pair_configuration_w6 = 2131231551;
    public static int ic_pair_configuration_w7 = 2131231552;
    public static int ic_pair_configuration_w9 = 2131231553;
    public static int ic_pair_configuration_wb64g = 2131231554;
    public static int ic_pair_configuration_wc1 = 2131231555;
    public static int ic_pair_configuration_wd1 = 2131231556;
    public static int ic_pair_configuration_wg6 = 2131231557;
    public static int ic_pair_configuration_wk1 = 2131231558;
    public static int ic_pair_configuration_wy1 = 2131231559;
    public static int ic_pair_configuration_y1 = 2131231560;
    public static int ic_pair_configuration_y4 = 2131231561;
    public static int ic_pair_configuration_y44g = 2131231562;
    public static int ic_pair_configuration_y8 = 2131231563;
    public static int ic_pair_configuration_z1 = 2131231564;
    /**
     * One ic_pair_confirm_ entry, for d1, and four ic_pair_ding_dong_ entries follow, the latter
     * covering _not_flashing and _power_on, each for h6 and im1.
     */
    public static int ic_pair_confirm_d1 = 2131231565;
    public static int ic_pair_ding_dong_not_flashing_h6 = 2131231566;
    public static int ic_pair_ding_dong_not_flashing_im1 = 2131231567;
    public static int ic_pair_ding_dong_power_on_h6 = 2131231568;
    public static int ic_pair_ding_dong_power_on_im1 = 2131231569;
    public static int ic_pair_double_click = 2131231570;
    /**
     * The 63 ic_pair_failure_ entries hold 2131231571 to 2131231633 without a gap. This family has
     * both _b2 and _d1, so it has one more entry than ic_pair_configuration_.
     */
    public static int ic_pair_failure_a1 = 2131231571;
    public static int ic_pair_failure_ac1 = 2131231572;
    public static int ic_pair_failure_as1 = 2131231573;
    public static int ic_pair_failure_b2 = 2131231574;
    public static int ic_pair_failure_b3 = 2131231575;
    public static int ic_pair_failure_b4 = 2131231576;
    public static int ic_pair_failure_b5 = 2131231577;
    public static int ic_pair_failure_b6 = 2131231578;
    public static int ic_pair_failure_b64g = 2131231579;
    public static int ic_pair_failure_b7 = 2131231580;
    public static int ic_pair_failure_cb6 = 2131231581;
    public static int ic_pair_failure_cd1 = 2131231582;
    public static int ic_pair_failure_cs1 = 2131231583;
    public static int ic_pair_failure_d1 = 2131231584;
    public static int ic_pair_failure_f1 = 2131231585;
    public static int ic_pair_failure_g2 = 2131231586;
    public static int ic_pair_failure_g5 = 2131231587;
    public static int ic_pair_failure_g6 = 2131231588;
    public static int ic_pair_failure_g7 = 2131231589;
    public static int ic_pair_failure_g8 = 2131231590;
    public static int ic_pair_failure_h6 = 2131231591;
    public static int ic_pair_failure_ik1 = 2131231592;
    public static int ic_pair_failure_ik7 = 2131231593;
    public static int ic_pair_failure_im1 = 2131231594;
    public static int ic_pair_failure_k2 = 2131231595;
    public static int ic_pair_failure_k3 = 2131231596;
    public static int ic_pair_failure_k5 = 2131231597;
    public static int ic_pair_failure_l1 = 2131231598;
    public static int ic_pair_failure_nb6 = 2131231599;
    public static int ic_pair_failure_nc1 = 2131231600;
    public static int ic_pair_failure_nd1 = 2131231601;
    public static int ic_pair_failure_ng6 = 2131231602;
    public static int ic_pair_failure_nk1 = 2131231603;
    public static int ic_pair_failure_ns1 = 2131231604;
    public static int ic_pair_failure_ny1 = 2131231605;
    public static int ic_pair_failure_p1 = 2131231606;
    public static int ic_pair_failure_q3 = 2131231607;
    public static int ic_pair_failure_q5 = 2131231608;
    public static int ic_pair_failure_q6 = 2131231609;
    public static int ic_pair_failure_q7 = 2131231610;
    public static int ic_pair_failure_r1 = 2131231611;
    public static int ic_pair_failure_r14g = 2131231612;
    public static int ic_pair_failure_r2 = 2131231613;
    public static int ic_pair_failure_r6 = 2131231614;
    public static int ic_pair_failure_s1 = 2131231615;
    public static int ic_pair_failure_s2 = 2131231616;
    public static int ic_pair_failure_v1 = 2131231617;
    public static int ic_pair_failure_w4 = 2131231618;
    public static int ic_pair_failure_w5 = 2131231619;
    public static int ic_pair_failure_w6 = 2131231620;
    public static int ic_pair_failure_w7 = 2131231621;
    public static int ic_pair_failure_w9 = 2131231622;
    public static int ic_pair_failure_wb64g = 2131231623;
    public static int ic_pair_failure_wc1 = 2131231624;
    public static int ic_pair_failure_wd1 = 2131231625;
    public static int ic_pair_failure_wg6 = 2131231626;
    public static int ic_pair_failure_wk1 = 2131231627;
    public static int ic_pair_failure_wy1 = 2131231628;
    public static int ic_pair_failure_y1 = 2131231629;
    public static int ic_pair_failure_y4 = 2131231630;
    public static int ic_pair_failure_y44g = 2131231631;
    public static int ic_pair_failure_y8 = 2131231632;
    public static int ic_pair_failure_z1 = 2131231633;
    public static int ic_pair_hot_spot = 2131231634;
    /**
     * The 62 ic_pair_model_ entries run from 2131231635 to 2131231696. The q3 slot here is named
     * ic_pair_model_q3s, so code that appends "q3" to this prefix finds no field, while the
     * failure, success, not_flashing and configuration families all have a plain _q3.
     */
    public static int ic_pair_model_a1 = 2131231635;
    public static int ic_pair_model_ac1 = 2131231636;
    public static int ic_pair_model_as1 = 2131231637;
    public static int ic_pair_model_b2 = 2131231638;
    public static int ic_pair_model_b3 = 2131231639;
    public static int ic_pair_model_b4 = 2131231640;
    public static int ic_pair_model_b5 = 2131231641;
    public static int ic_pair_model_b6 = 2131231642;
    public static int ic_pair_model_b64g = 2131231643;
    public static int ic_pair_model_b7 = 2131231644;
    public static int ic_pair_model_cb6 = 2131231645;
    public static int ic_pair_model_cd1 = 2131231646;
    public static int ic_pair_model_cs1 = 2131231647;
    public static int ic_pair_model_f1 = 2131231648;
    public static int ic_pair_model_g2 = 2131231649;
    public static int ic_pair_model_g5 = 2131231650;
    public static int ic_pair_model_g6 = 2131231651;
    public static int ic_pair_model_g7 = 2131231652;
    public static int ic_pair_model_g8 = 2131231653;
    public static int ic_pair_model_h6 = 2131231654;
    public static int ic_pair_model_ik1 = 2131231655;
    public static int ic_pair_model_ik7 = 2131231656;
    public static int ic_pair_model_im1 = 2131231657;
    public static int ic_pair_model_k2 = 2131231658;
    public static int ic_pair_model_k3 = 2131231659;
    public static int ic_pair_model_k5 = 2131231660;
    public static int ic_pair_model_l1 = 2131231661;
    public static int ic_pair_model_nb6 = 2131231662;
    public static int ic_pair_model_nc1 = 2131231663;
    public static int ic_pair_model_nd1 = 2131231664;
    public static int ic_pair_model_ng6 = 2131231665;
    public static int ic_pair_model_nk1 = 2131231666;
    public static int ic_pair_model_ns1 = 2131231667;
    public static int ic_pair_model_ny1 = 2131231668;
    public static int ic_pair_model_p1 = 2131231669;
    public static int ic_pair_model_q3s = 2131231670;
    public static int ic_pair_model_q5 = 2131231671;
    public static int ic_pair_model_q6 = 2131231672;
    public static int ic_pair_model_q7 = 2131231673;
    public static int ic_pair_model_r1 = 2131231674;
    public static int ic_pair_model_r14g = 2131231675;
    public static int ic_pair_model_r2 = 2131231676;
    public static int ic_pair_model_r6 = 2131231677;
    public static int ic_pair_model_s1 = 2131231678;
    public static int ic_pair_model_s2 = 2131231679;
    public static int ic_pair_model_v1 = 2131231680;
    public static int ic_pair_model_w4 = 2131231681;
    public static int ic_pair_model_w5 = 2131231682;
    public static int ic_pair_model_w6 = 2131231683;
    public static int ic_pair_model_w7 = 2131231684;
    public static int ic_pair_model_w9 = 2131231685;
    public static int ic_pair_model_wb64g = 2131231686;
    public static int ic_pair_model_wc1 = 2131231687;
    public static int ic_pair_model_wd1 = 2131231688;
    public static int ic_pair_model_wg6 = 2131231689;
    public static int ic_pair_model_wk1 = 2131231690;
    public static int ic_pair_model_wy1 = 2131231691;
    public static int ic_pair_model_y1 = 2131231692;
    public static int ic_pair_model_y4 = 2131231693;
    public static int ic_pair_model_y44g = 2131231694;
    public static int ic_pair_model_y8 = 2131231695;
    public static int ic_pair_model_z1 = 2131231696;
    public static int ic_pair_new_device_tab = 2131231697;
    /**
     * Only four models have an ic_pair_no_gateway_ entry, b2, b4, d1 and r1, at 2131231698 to
     * 2131231701.
     */
    public static int ic_pair_no_gateway_b2 = 2131231698;
    public static int ic_pair_no_gateway_b4 = 2131231699;
    public static int ic_pair_no_gateway_d1 = 2131231700;
    public static int ic_pair_no_gateway_r1 = 2131231701;
    /**
     * The 63 ic_pair_not_flashing_ entries run from 2131231702 to 2131231764. This family includes
     * _w74g, which the failure, success, model and configuration families do not have, and it
     * lacks _b2.
     */
    public static int ic_pair_not_flashing_a1 = 2131231702;
    public static int ic_pair_not_flashing_ac1 = 2131231703;
    public static int ic_pair_not_flashing_as1 = 2131231704;
    public static int ic_pair_not_flashing_b3 = 2131231705;
    public static int ic_pair_not_flashing_b4 = 2131231706;
    public static int ic_pair_not_flashing_b5 = 2131231707;
    public static int ic_pair_not_flashing_b6 = 2131231708;
    public static int ic_pair_not_flashing_b64g = 2131231709;
    public static int ic_pair_not_flashing_b7 = 2131231710;
    public static int ic_pair_not_flashing_cb6 = 2131231711;
    public static int ic_pair_not_flashing_cd1 = 2131231712;
    public static int ic_pair_not_flashing_cs1 = 2131231713;
    public static int ic_pair_not_flashing_d1 = 2131231714;
    public static int ic_pair_not_flashing_f1 = 2131231715;
    public static int ic_pair_not_flashing_g2 = 2131231716;
    public static int ic_pair_not_flashing_g5 = 2131231717;
    public static int ic_pair_not_flashing_g6 = 2131231718;
    public static int ic_pair_not_flashing_g7 = 2131231719;
    public static int ic_pair_not_flashing_g8 = 2131231720;
    public static int ic_pair_not_flashing_h6 = 2131231721;
    public static int ic_pair_not_flashing_ik1 = 2131231722;
    public static int ic_pair_not_flashing_ik7 = 2131231723;
    public static int ic_pair_not_flashing_im1 = 2131231724;
    public static int ic_pair_not_flashing_k2 = 2131231725;
    public static int ic_pair_not_flashing_k3 = 2131231726;
    public static int ic_pair_not_flashing_k5 = 2131231727;
    public static int ic_pair_not_flashing_l1 = 2131231728;
    public static int ic_pair_not_flashing_nb6 = 2131231729;
    public static int ic_pair_not_flashing_nc1 = 2131231730;
    public static int ic_pair_not_flashing_nd1 = 2131231731;
    public static int ic_pair_not_flashing_ng6 = 2131231732;
    public static int ic_pair_not_flashing_nk1 = 2131231733;
    public static int ic_pair_not_flashing_ns1 = 2131231734;
    public static int ic_pair_not_flashing_ny1 = 2131231735;
    public static int ic_pair_not_flashing_p1 = 2131231736;
    public static int ic_pair_not_flashing_q3 = 2131231737;
    public static int ic_pair_not_flashing_q5 = 2131231738;
    public static int ic_pair_not_flashing_q6 = 2131231739;
    public static int ic_pair_not_flashing_q7 = 2131231740;
    public static int ic_pair_not_flashing_r1 = 2131231741;
    public static int ic_pair_not_flashing_r14g = 2131231742;
    public static int ic_pair_not_flashing_r2 = 2131231743;
    public static int ic_pair_not_flashing_r6 = 2131231744;
    public static int ic_pair_not_flashing_s1 = 2131231745;
    public static int ic_pair_not_flashing_s2 = 2131231746;
    public static int ic_pair_not_flashing_v1 = 2131231747;
    public static int ic_pair_not_flashing_w4 = 2131231748;
    public static int ic_pair_not_flashing_w5 = 2131231749;
    public static int ic_pair_not_flashing_w6 = 2131231750;
    public static int ic_pair_not_flashing_w7 = 2131231751;
    public static int ic_pair_not_flashing_w74g = 2131231752;
    public static int ic_pair_not_flashing_w9 = 2131231753;
    public static int ic_pair_not_flashing_wb64g = 2131231754;
    public static int ic_pair_not_flashing_wc1 = 2131231755;
    public static int ic_pair_not_flashing_wd1 = 2131231756;
    public static int ic_pair_not_flashing_wg6 = 2131231757;
    public static int ic_pair_not_flashing_wk1 = 2131231758;
    public static int ic_pair_not_flashing_wy1 = 2131231759;
    public static int ic_pair_not_flashing_y1 = 2131231760;
    public static int ic_pair_not_flashing_y4 = 2131231761;
    public static int ic_pair_not_flashing_y44g = 2131231762;
    public static int ic_pair_not_flashing_y8 = 2131231763;
    public static int ic_pair_not_flashing_z1 = 2131231764;
    public static int ic_pair_pairing_mode_h6 = 2131231765;
    public static int ic_pair_qr_code = 2131231766;
    public static int ic_pair_qr_code_scan = 2131231767;
    /**
     * ic_pair_signal_ has levels 0 to 3, and a separate _4g_ set has levels 0 to 4. Both sort
     * before ic_pair_signal_cable because '0' to '4' come before 'c'.
     */
    public static int ic_pair_signal_0 = 2131231768;
    public static int ic_pair_signal_1 = 2131231769;
    public static int ic_pair_signal_2 = 2131231770;
    public static int ic_pair_signal_3 = 2131231771;
    public static int ic_pair_signal_4g_0 = 2131231772;
    public static int ic_pair_signal_4g_1 = 2131231773;
    public static int ic_pair_signal_4g_2 = 2131231774;
    public static int ic_pair_signal_4g_3 = 2131231775;
    public static int ic_pair_signal_4g_4 = 2131231776;
    public static int ic_pair_signal_cable = 2131231777;
    /**
     * The 63 ic_pair_success_ entries hold 2131231778 to 2131231840 with the same suffix set as
     * ic_pair_failure_. So for a given suffix in these two families, the success value is 207
     * above the failure one, e.g. a1: 2131231778 - 2131231571 = 207.
     */
    public static int ic_pair_success_a1 = 2131231778;
    public static int ic_pair_success_ac1 = 2131231779;
    public static int ic_pair_success_as1 = 2131231780;
    public static int ic_pair_success_b2 = 2131231781;
    public static int ic_pair_success_b3 = 2131231782;
    public static int ic_pair_success_b4 = 2131231783;
    public static int ic_pair_success_b5 = 2131231784;
    public static int ic_pair_success_b6 = 2131231785;
    public static int ic_pair_success_b64g = 2131231786;
    public static int ic_pair_success_b7 = 2131231787;
    public static int ic_pair_success_cb6 = 2131231788;
    public static int ic_pair_success_cd1 = 2131231789;
    public static int ic_pair_success_cs1 = 2131231790;
    public static int ic_pair_success_d1 = 2131231791;
    public static int ic_pair_success_f1 = 2131231792;
    public static int ic_pair_success_g2 = 2131231793;
    public static int ic_pair_success_g5 = 2131231794;
    public static int ic_pair_success_g6 = 2131231795;
    public static int ic_pair_success_g7 = 2131231796;
    public static int ic_pair_success_g8 = 2131231797;
    public static int ic_pair_success_h6 = 2131231798;
    public static int ic_pair_success_ik1 = 2131231799;
    public static int ic_pair_success_ik7 = 2131231800;
    public static int ic_pair_success_im1 = 2131231801;
    public static int ic_pair_success_k2 = 2131231802;
    public static int ic_pair_success_k3 = 2131231803;
    public static int ic_pair_success_k5 = 2131231804;
    public static int ic_pair_success_l1 = 2131231805;
    public static int ic_pair_success_nb6 = 2131231806;
    public static int ic_pair_success_nc1 = 2131231807;
    public static int ic_pair_success_nd1 = 2131231808;
    public static int ic_pair_success_ng6 = 2131231809;
    public static int ic_pair_success_nk1 = 2131231810;
    public static int ic_pair_success_ns1 = 2131231811;
    public static int ic_pair_success_ny1 = 2131231812;
    public static int ic_pair_success_p1 = 2131231813;
    public static int ic_pair_success_q3 = 2131231814;
    public static int ic_pair_success_q5 = 2131231815;
    public static int ic_pair_success_q6 = 2131231816;
    public static int ic_pair_success_q7 = 2131231817;
    public static int ic_pair_success_r1 = 2131231818;
    public static int ic_pair_success_r14g = 2131231819;
    public static int ic_pair_success_r2 = 2131231820;
    public static int ic_pair_success_r6 = 2131231821;
    public static int ic_pair_success_s1 = 2131231822;
    public static int ic_pair_success_s2 = 2131231823;
    public static int ic_pair_success_v1 = 2131231824;
    public static int ic_pair_success_w4 = 2131231825;
    public static int ic_pair_success_w5 = 2131231826;
    public static int ic_pair_success_w6 = 2131231827;
    public static int ic_pair_success_w7 = 2131231828;
    public static int ic_pair_success_w9 = 2131231829;
    public static int ic_pair_success_wb64g = 2131231830;
    public static int ic_pair_success_wc1 = 2131231831;
    public static int ic_pair_success_wd1 = 2131231832;
    public static int ic_pair_success_wg6 = 2131231833;
    public static int ic_pair_success_wk1 = 2131231834;
    public static int ic_pair_success_wy1 = 2131231835;
    public static int ic_pair_success_y1 = 2131231836;
    public static int ic_pair_success_y4 = 2131231837;
    public static int ic_pair_success_y44g = 2131231838;
    public static int ic_pair_success_y8 = 2131231839;
    public static int ic_pair_success_z1 = 2131231840;
    /**
     * These two entries use the spelling "waitting", so a search for "waiting" finds only
     * ic_waiting_page_image further down.
     */
    public static int ic_pair_waitting_accomplish = 2131231841;
    public static int ic_pair_waitting_standby = 2131231842;
    /**
     * The ic_pair_way_ entries split by way: 7 _4g_ fields, 32 _bluetooth_, 5 _cable_, 5 _fast_,
     * 58 _softap_ and 60 _wifi_. The ways are listed alphabetically, and each way lists its model
     * suffixes alphabetically.
     */
    public static int ic_pair_way_4g_b64g = 2131231843;
    public static int ic_pair_way_4g_b7 = 2131231844;
    public static int ic_pair_way_4g_r14g = 2131231845;
    public static int ic_pair_way_4g_w74g = 2131231846;
    public static int ic_pair_way_4g_wb64g = 2131231847;
    public static int ic_pair_way_4g_y44g = 2131231848;
    public static int ic_pair_way_4g_z1 = 2131231849;
    /**
     * The 32 bluetooth entries run from 2131231850 to 2131231881 and cover far fewer suffixes than
     * the model list, so most models have no ic_pair_way_bluetooth_ field.
     */
    public static int ic_pair_way_bluetooth_a1 = 2131231850;
    public static int ic_pair_way_bluetooth_ac1 = 2131231851;
    public static int ic_pair_way_bluetooth_as1 = 2131231852;
    public static int ic_pair_way_bluetooth_b6 = 2131231853;
    public static int ic_pair_way_bluetooth_cb6 = 2131231854;
    public static int ic_pair_way_bluetooth_cd1 = 2131231855;
    public static int ic_pair_way_bluetooth_cs1 = 2131231856;
    public static int ic_pair_way_bluetooth_f1 = 2131231857;
    public static int ic_pair_way_bluetooth_g2 = 2131231858;
    public static int ic_pair_way_bluetooth_g5 = 2131231859;
    public static int ic_pair_way_bluetooth_g7 = 2131231860;
    public static int ic_pair_way_bluetooth_ik1 = 2131231861;
    public static int ic_pair_way_bluetooth_ik7 = 2131231862;
    public static int ic_pair_way_bluetooth_k2 = 2131231863;
    public static int ic_pair_way_bluetooth_nb6 = 2131231864;
    public static int ic_pair_way_bluetooth_nc1 = 2131231865;
    public static int ic_pair_way_bluetooth_nd1 = 2131231866;
    public static int ic_pair_way_bluetooth_nk1 = 2131231867;
    public static int ic_pair_way_bluetooth_ns1 = 2131231868;
    public static int ic_pair_way_bluetooth_p1 = 2131231869;
    public static int ic_pair_way_bluetooth_q5 = 2131231870;
    public static int ic_pair_way_bluetooth_q7 = 2131231871;
    public static int ic_pair_way_bluetooth_r1 = 2131231872;
    public static int ic_pair_way_bluetooth_r6 = 2131231873;
    public static int ic_pair_way_bluetooth_s1 = 2131231874;
    public static int ic_pair_way_bluetooth_v1 = 2131231875;
    public static int ic_pair_way_bluetooth_w7 = 2131231876;
    public static int ic_pair_way_bluetooth_wc1 = 2131231877;
    public static int ic_pair_way_bluetooth_wd1 = 2131231878;
    public static int ic_pair_way_bluetooth_wk1 = 2131231879;
    public static int ic_pair_way_bluetooth_y4 = 2131231880;
    public static int ic_pair_way_bluetooth_y44g = 2131231881;
    /**
     * The cable way has five suffixes (q3, w4, w5, w6, w9), and the fast way below has five others
     * (b64g, r14g, w74g, wb64g, y44g). No suffix appears in both.
     */
    public static int ic_pair_way_cable_q3 = 2131231882;
    public static int ic_pair_way_cable_w4 = 2131231883;
    public static int ic_pair_way_cable_w5 = 2131231884;
    public static int ic_pair_way_cable_w6 = 2131231885;
    public static int ic_pair_way_cable_w9 = 2131231886;
    public static int ic_pair_way_fast_b64g = 2131231887;
    public static int ic_pair_way_fast_r14g = 2131231888;
    public static int ic_pair_way_fast_w74g = 2131231889;
    public static int ic_pair_way_fast_wb64g = 2131231890;
    public static int ic_pair_way_fast_y44g = 2131231891;
    /**
     * The 58 softap entries run from 2131231892 to 2131231949. Among the families here, only this
     * one has a _cc1 entry, and it lacks _b2 and _b3.
     */
    public static int ic_pair_way_softap_a1 = 2131231892;
    public static int ic_pair_way_softap_ac1 = 2131231893;
    public static int ic_pair_way_softap_as1 = 2131231894;
    public static int ic_pair_way_softap_b4 = 2131231895;
    public static int ic_pair_way_softap_b5 = 2131231896;
    public static int ic_pair_way_softap_b6 = 2131231897;
    public static int ic_pair_way_softap_b7 = 2131231898;
    public static int ic_pair_way_softap_cb6 = 2131231899;
    public static int ic_pair_way_softap_cc1 = 2131231900;
    public static int ic_pair_way_softap_cd1 = 2131231901;
    public static int ic_pair_way_softap_cs1 = 2131231902;
    public static int ic_pair_way_softap_f1 = 2131231903;
    public static int ic_pair_way_softap_g2 = 2131231904;
    public static int ic_pair_way_softap_g5 = 2131231905;
    public static int ic_pair_way_softap_g6 = 2131231906;
    public static int ic_pair_way_softap_g7 = 2131231907;
    public static int ic_pair_way_softap_g8 = 2131231908;
    public static int ic_pair_way_softap_h6 = 2131231909;
    public static int ic_pair_way_softap_ik1 = 2131231910;
    public static int ic_pair_way_softap_ik7 = 2131231911;
    public static int ic_pair_way_softap_im1 = 2131231912;
    public static int ic_pair_way_softap_k2 = 2131231913;
    public static int ic_pair_way_softap_k3 = 2131231914;
    public static int ic_pair_way_softap_k5 = 2131231915;
    public static int ic_pair_way_softap_l1 = 2131231916;
    public static int ic_pair_way_softap_nb6 = 2131231917;
    public static int ic_pair_way_softap_nc1 = 2131231918;
    public static int ic_pair_way_softap_nd1 = 2131231919;
    public static int ic_pair_way_softap_ng6 = 2131231920;
    public static int ic_pair_way_softap_nk1 = 2131231921;
    public static int ic_pair_way_softap_ns1 = 2131231922;
    public static int ic_pair_way_softap_ny1 = 2131231923;
    public static int ic_pair_way_softap_p1 = 2131231924;
    public static int ic_pair_way_softap_q3 = 2131231925;
    public static int ic_pair_way_softap_q5 = 2131231926;
    public static int ic_pair_way_softap_q6 = 2131231927;
    public static int ic_pair_way_softap_q7 = 2131231928;
    public static int ic_pair_way_softap_r1 = 2131231929;
    public static int ic_pair_way_softap_r2 = 2131231930;
    public static int ic_pair_way_softap_r6 = 2131231931;
    public static int ic_pair_way_softap_s1 = 2131231932;
    public static int ic_pair_way_softap_s2 = 2131231933;
    public static int ic_pair_way_softap_v1 = 2131231934;
    public static int ic_pair_way_softap_w4 = 2131231935;
    public static int ic_pair_way_softap_w5 = 2131231936;
    public static int ic_pair_way_softap_w6 = 2131231937;
    public static int ic_pair_way_softap_w7 = 2131231938;
    public static int ic_pair_way_softap_w9 = 2131231939;
    public static int ic_pair_way_softap_wc1 = 2131231940;
    public static int ic_pair_way_softap_wd1 = 2131231941;
    public static int ic_pair_way_softap_wg6 = 2131231942;
    public static int ic_pair_way_softap_wk1 = 2131231943;
    public static int ic_pair_way_softap_wy1 = 2131231944;
    public static int ic_pair_way_softap_y1 = 2131231945;
    public static int ic_pair_way_softap_y4 = 2131231946;
    public static int ic_pair_way_softap_y44g = 2131231947;
    public static int ic_pair_way_softap_y8 = 2131231948;
    public static int ic_pair_way_softap_z1 = 2131231949;
    /**
     * The 60 wifi entries run from 2131231950 to 2131232009, and this count includes the six
     * select_ entries in the middle. The family lacks suffixes such as _ik1, _k2 and _nk1 that
     * exist under the softap way.
     */
    public static int ic_pair_way_wifi_a1 = 2131231950;
    public static int ic_pair_way_wifi_ac1 = 2131231951;
    public static int ic_pair_way_wifi_as1 = 2131231952;
    public static int ic_pair_way_wifi_b3 = 2131231953;
    public static int ic_pair_way_wifi_b4 = 2131231954;
    public static int ic_pair_way_wifi_b5 = 2131231955;
    public static int ic_pair_way_wifi_b6 = 2131231956;
    public static int ic_pair_way_wifi_b7 = 2131231957;
    public static int ic_pair_way_wifi_cb6 = 2131231958;
    public static int ic_pair_way_wifi_cd1 = 2131231959;
    public static int ic_pair_way_wifi_cs1 = 2131231960;
    public static int ic_pair_way_wifi_f1 = 2131231961;
    public static int ic_pair_way_wifi_g2 = 2131231962;
    public static int ic_pair_way_wifi_g5 = 2131231963;
    public static int ic_pair_way_wifi_g6 = 2131231964;
    public static int ic_pair_way_wifi_g7 = 2131231965;
    public static int ic_pair_way_wifi_g8 = 2131231966;
    public static int ic_pair_way_wifi_h6 = 2131231967;
    public static int ic_pair_way_wifi_ik7 = 2131231968;
    public static int ic_pair_way_wifi_im1 = 2131231969;
    public static int ic_pair_way_wifi_k3 = 2131231970;
    public static int ic_pair_way_wifi_k5 = 2131231971;
    public static int ic_pair_way_wifi_l1 = 2131231972;
    public static int ic_pair_way_wifi_nb6 = 2131231973;
    public static int ic_pair_way_wifi_nc1 = 2131231974;
    public static int ic_pair_way_wifi_nd1 = 2131231975;
    public static int ic_pair_way_wifi_ng6 = 2131231976;
    public static int ic_pair_way_wifi_ns1 = 2131231977;
    public static int ic_pair_way_wifi_ny1 = 2131231978;
    public static int ic_pair_way_wifi_p1 = 2131231979;
    public static int ic_pair_way_wifi_q3 = 2131231980;
    public static int ic_pair_way_wifi_q5 = 2131231981;
    public static int ic_pair_way_wifi_q6 = 2131231982;
    public static int ic_pair_way_wifi_q7 = 2131231983;
    public static int ic_pair_way_wifi_r1 = 2131231984;
    public static int ic_pair_way_wifi_r2 = 2131231985;
    public static int ic_pair_way_wifi_r6 = 2131231986;
    public static int ic_pair_way_wifi_s1 = 2131231987;
    public static int ic_pair_way_wifi_s2 = 2131231988;
    /**
     * The six ic_pair_way_wifi_select_ entries sit between _s2 and _v1 because "se" sorts after
     * "s2" and before "v". Their suffixes (k3, k5, q, q5, w4, w5) include a bare _q, which sorts
     * before _q5 as its prefix.
     */
    public static int ic_pair_way_wifi_select_k3 = 2131231989;
    public static int ic_pair_way_wifi_select_k5 = 2131231990;
    public static int ic_pair_way_wifi_select_q = 2131231991;
    public static int ic_pair_way_wifi_select_q5 = 2131231992;
    public static int ic_pair_way_wifi_select_w4 = 2131231993;
    public static int ic_pair_way_wifi_select_w5 = 2131231994;
    public static int ic_pair_way_wifi_v1 = 2131231995;
    public static int ic_pair_way_wifi_w4 = 2131231996;
    public static int ic_pair_way_wifi_w5 = 2131231997;
    public static int ic_pair_way_wifi_w6 = 2131231998;
    public static int ic_pair_way_wifi_w7 = 2131231999;
    public static int ic_pair_way_wifi_w9 = 2131232000;
    public static int ic_pair_way_wifi_wc1 = 2131232001;
    public static int ic_pair_way_wifi_wd1 = 2131232002;
    public static int ic_pair_way_wifi_wg6 = 2131232003;
    public static int ic_pair_way_wifi_wy1 = 2131232004;
    public static int ic_pair_way_wifi_y1 = 2131232005;
    public static int ic_pair_way_wifi_y4 = 2131232006;
    public static int ic_pair_way_wifi_y44g = 2131232007;
    public static int ic_pair_way_wifi_y8 = 2131232008;
    public static int ic_pair_way_wifi_z1 = 2131232009;
    public static int ic_pair_wifi_password = 2131232010;
    public static int ic_pass = 2131232011;
    /**
     * Pause has _dark and _white variants, while ic_play_b_ below has _dark, _light and _white, so
     * not every play state has a matching pause entry.
     */
    public static int ic_pause_b_dark = 2131232012;
    public static int ic_pause_b_white = 2131232013;
    public static int ic_payment = 2131232014;
    public static int ic_performance = 2131232015;
    public static int ic_pet_teasing_robot = 2131232016;
    public static int ic_phone = 2131232017;
    public static int ic_photo = 2131232018;
    /**
     * The pin and pir entries come as _off and _on pairs, and ic_pir_whistle_ adds a _light third,
     * from 2131232019 to 2131232025.
     */
    public static int ic_pin_off = 2131232019;
    public static int ic_pin_on = 2131232020;
    public static int ic_pir_light_off = 2131232021;
    public static int ic_pir_light_on = 2131232022;
    public static int ic_pir_whistle_light = 2131232023;
    public static int ic_pir_whistle_off = 2131232024;
    public static int ic_pir_whistle_on = 2131232025;
    public static int ic_play = 2131232026;
    public static int ic_play_again = 2131232027;
    public static int ic_play_b_dark = 2131232028;
    public static int ic_play_b_light = 2131232029;
    public static int ic_play_b_white = 2131232030;
    public static int ic_play_small = 2131232031;
    public static int ic_playing = 2131232032;
    public static int ic_plus_circle = 2131232033;
    public static int ic_power_save = 2131232034;
    public static int ic_privacy = 2131232035;
    public static int ic_privacy_active_off = 2131232036;
    public static int ic_privacy_active_on = 2131232037;
    public static int ic_privacy_area = 2131232038;
    public static int ic_privacy_setting = 2131232039;
    public static int ic_ptz_reset = 2131232040;
    public static int ic_qr_code_scan_line = 2131232041;
    public static int ic_quad_screen = 2131232042;
    public static int ic_radio_selected = 2131232043;
    public static int ic_radio_unselected = 2131232044;
    public static int ic_recommend_activities = 2131232045;
    public static int ic_record = 2131232046;
    public static int ic_recording = 2131232047;
    public static int ic_refresh = 2131232048;
    public static int ic_repair_ring_chime = 2131232049;
    public static int ic_replay = 2131232050;
    public static int ic_reset = 2131232051;
    public static int ic_reshare = 2131232052;
    public static int ic_ring_setting = 2131232053;
    public static int ic_scan = 2131232054;
    public static int ic_scan_bar = 2131232055;
    public static int ic_scan_box = 2131232056;
    public static int ic_scan_flashlight = 2131232057;
    public static int ic_screen_buttons = 2131232058;
    public static int ic_screenshot = 2131232059;
    public static int ic_search = 2131232060;
    public static int ic_search_big = 2131232061;
    /**
     * ic_security holds 2131232063, two above ic_search_big at 2131232061.
     */
    public static int ic_security = 2131232063;
    public static int ic_selected = 2131232064;
    public static int ic_selected_irrevocable = 2131232065;
    public static int ic_sensitivity = 2131232066;
    public static int ic_sensitivity_high = 2131232067;
    public static int ic_sensitivity_low = 2131232068;
    public static int ic_sequence_play = 2131232069;
    public static int ic_service = 2131232070;
    /**
     * ic_set_battery_1 to _5 hold 2131232071 to 2131232075, separate from the ic_battery_1 to _5
     * range earlier. ic_set_ sorts before ic_setting because '_' comes before 't'.
     */
    public static int ic_set_battery_1 = 2131232071;
    public static int ic_set_battery_2 = 2131232072;
    public static int ic_set_battery_3 = 2131232073;
    public static int ic_set_battery_4 = 2131232074;
    public static int ic_set_battery_5 = 2131232075;
    public static int ic_setting = 2131232076;
    public static int ic_setting_5g = 2131232077;
    public static int ic_setting_ac = 2131232078;
    /**
     * The add and subtract circles each come in _color, _dark and _light. The add set holds
     * 2131232079 to 2131232081 and the subtract set 2131232095 to 2131232097, so the two parallel
     * sets are 16 apart.
     */
    public static int ic_setting_add_color_circle = 2131232079;
    public static int ic_setting_add_dark_circle = 2131232080;
    public static int ic_setting_add_light_circle = 2131232081;
    public static int ic_setting_added = 2131232082;
    public static int ic_setting_buy_general_ai_plan = 2131232083;
    public static int ic_setting_buy_pet_plan = 2131232084;
    public static int ic_setting_change_timezone = 2131232085;
    public static int ic_setting_drag_box = 2131232086;
    public static int ic_setting_format = 2131232087;
    public static int ic_setting_g_delete = 2131232088;
    /**
     * The inverted and upright options each come as _not_selected and _selected. The _not_ form
     * sorts first because 'n' is lower than 's'.
     */
    public static int ic_setting_inverted_not_selected = 2131232089;
    public static int ic_setting_inverted_selected = 2131232090;
    public static int ic_setting_network_check = 2131232091;
    public static int ic_setting_pop_up_bird_plan = 2131232092;
    public static int ic_setting_sim_restart = 2131232093;
    public static int ic_setting_sim_switch = 2131232094;
    public static int ic_setting_subtract_color_circle = 2131232095;
    public static int ic_setting_subtract_dark_circle = 2131232096;
    public static int ic_setting_subtract_light_circle = 2131232097;
    public static int ic_setting_success = 2131232098;
    public static int ic_setting_time_format = 2131232099;
    public static int ic_setting_unmount = 2131232100;
    public static int ic_setting_upright_not_selected = 2131232101;
    public static int ic_setting_upright_selected = 2131232102;
    public static int ic_setting_wifi_switch = 2131232103;
    public static int ic_share = 2131232104;
    public static int ic_share_account_pic_1 = 2131232105;
    public static int ic_share_account_pic_2 = 2131232106;
    /**
     * Five ic_share_portrait_ states, deleted, invalid, new, received and wait, hold 2131232107 to
     * 2131232111 in alphabetical order.
     */
    public static int ic_share_portrait_deleted = 2131232107;
    public static int ic_share_portrait_invalid = 2131232108;
    public static int ic_share_portrait_new = 2131232109;
    public static int ic_share_portrait_received = 2131232110;
    public static int ic_share_portrait_wait = 2131232111;
    public static int ic_share_receive = 2131232112;
    /**
     * ic_share_scan_process_1 to _3 hold 2131232113 to 2131232115, and the name's number matches
     * the order of the values.
     */
    public static int ic_share_scan_process_1 = 2131232113;
    public static int ic_share_scan_process_2 = 2131232114;
    public static int ic_share_scan_process_3 = 2131232115;
    public static int ic_shop = 2131232116;
    public static int ic_short_time = 2131232117;
    public static int ic_shortage = 2131232118;
    public static int ic_shortage_shadow = 2131232119;
    public static int ic_shuffle_play = 2131232120;
    public static int ic_sign_out = 2131232121;
    public static int ic_sign_up_success = 2131232122;
    public static int ic_sign_up_verification = 2131232123;
    public static int ic_signin_fingerprint = 2131232124;
    public static int ic_signin_logo = 2131232125;
    public static int ic_single_loop = 2131232126;
    public static int ic_small_screen = 2131232127;
    public static int ic_sort = 2131232128;
    public static int ic_sort_close = 2131232129;
    public static int ic_sound_alert = 2131232130;
    /**
     * ic_sound_sensitivity_high and _low hold 2131232131 and 2131232132. They are separate fields
     * from ic_sensitivity_high and _low, which sit earlier at 2131232067 and 2131232068.
     */
    public static int ic_sound_sensitivity_high = 2131232131;
    public static int ic_sound_sensitivity_low = 2131232132;
    public static int ic_sound_wave = 2131232133;
    public static int ic_speaker_off = 2131232134;
    public static int ic_speaker_off_small = 2131232135;
    public static int ic_speaker_on = 2131232136;
    public static int ic_splash = 2131232137;
    public static int ic_splash_bg = 2131232138;
    public static int ic_splash_logo = 2131232139;
    public static int ic_standard = 2131232140;
    public static int ic_star = 2131232141;
    public static int ic_stop = 2131232142;
    public static int ic_stop_motion_alert = 2131232143;
    public static int ic_stop_small = 2131232144;
    public static int ic_store_banner = 2131232145;
    public static int ic_store_uk = 2131232146;
    public static int ic_store_us = 2131232147;
    public static int ic_sub_device = 2131232148;
    /**
     * ic_switch_camera_1 and _2 hold 2131232149 and 2131232150.
     */
    public static int ic_switch_camera_1 = 2131232149;
    public static int ic_switch_camera_2 = 2131232150;
    public static int ic_system_ad = 2131232151;
    public static int ic_system_setting = 2131232152;
    public static int ic_tamper_alert = 2131232153;
    public static int ic_tap_to_record = 2131232154;
    public static int ic_tap_to_record_light = 2131232155;
    public static int ic_temperature_detection = 2131232156;
    public static int ic_third_party = 2131232157;
    public static int ic_time = 2131232158;
    public static int ic_time_s = 2131232159;
    public static int ic_timeline_type_squirrel = 2131232160;
    public static int ic_timeline_type_squirrel_pleochroic = 2131232161;
    public static int ic_timezone = 2131232162;
    public static int ic_timing_light = 2131232163;
    public static int ic_timing_light_off = 2131232164;
    public static int ic_timing_light_on = 2131232165;
    public static int ic_timing_night_lamp = 2131232166;
    public static int ic_tip = 2131232167;
    public static int ic_traffic_plan_4g_notice_popup = 2131232168;
    public static int ic_traffic_plan_email_address = 2131232169;
    public static int ic_traffic_plan_recharge_4g = 2131232170;
    public static int ic_traffic_plan_recharge_popup = 2131232171;
    /**
     * The ten ic_type_ entries run from 2131232172 to 2131232181 in alphabetical order. The
     * icon_type_ and icon_timeline_ groups further down use different suffixes.
     */
    public static int ic_type_automobile = 2131232172;
    public static int ic_type_cry_alert = 2131232173;
    public static int ic_type_fall_down = 2131232174;
    public static int ic_type_humanoid = 2131232175;
    public static int ic_type_noise = 2131232176;
    public static int ic_type_others = 2131232177;
    public static int ic_type_package = 2131232178;
    public static int ic_type_pet = 2131232179;
    public static int ic_type_squirrel = 2131232180;
    public static int ic_type_tamper = 2131232181;
    public static int ic_unmount = 2131232182;
    public static int ic_unselect = 2131232183;
    public static int ic_unselected = 2131232184;
    public static int ic_update = 2131232185;
    public static int ic_upload_failure = 2131232186;
    public static int ic_upload_success = 2131232187;
    public static int ic_uploading = 2131232188;
    public static int ic_vedio = 2131232189;
    public static int ic_video = 2131232190;
    public static int ic_vision_light = 2131232191;
    /**
     * Nine voice entries form a 3 × 3 grid, with funny, origin and uncle each in _disable, _off
     * and _on, from 2131232192 to 2131232200. The three selector_voice_ fields near the end share
     * these middle words.
     */
    public static int ic_voice_funny_disable = 2131232192;
    public static int ic_voice_funny_off = 2131232193;
    public static int ic_voice_funny_on = 2131232194;
    public static int ic_voice_origin_disable = 2131232195;
    public static int ic_voice_origin_off = 2131232196;
    public static int ic_voice_origin_on = 2131232197;
    public static int ic_voice_uncle_disable = 2131232198;
    public static int ic_voice_uncle_off = 2131232199;
    public static int ic_voice_uncle_on = 2131232200;
    public static int ic_volume_high = 2131232201;
    public static int ic_volume_low = 2131232202;
    public static int ic_waiting_page_image = 2131232203;
    public static int ic_warn = 2131232204;
    public static int ic_warning_cloud_storage = 2131232205;
    public static int ic_warning_grey = 2131232206;
    public static int ic_warning_grey_light_white = 2131232207;
    public static int ic_we_chat = 2131232208;
    public static int ic_whistle_off = 2131232209;
    public static int ic_whistle_on = 2131232210;
    public static int ic_wifi = 2131232211;
    /**
     * ic_wifi_signal_ has levels 0 to 3 followed by _offline at 2131232216, matching the camera
     * signal set's shape but not the five-level 4g sets.
     */
    public static int ic_wifi_signal_0 = 2131232212;
    public static int ic_wifi_signal_1 = 2131232213;
    public static int ic_wifi_signal_2 = 2131232214;
    public static int ic_wifi_signal_3 = 2131232215;
    public static int ic_wifi_signal_offline = 2131232216;
    public static int ic_window_off = 2131232217;
    public static int ic_window_on = 2131232218;
    public static int ic_working_mode = 2131232219;
    public static int ic_zxing_shadow = 2131232220;
    /**
     * The icon_ family starts at 2131232221, directly after ic_zxing_shadow at 2131232220, and
     * runs without a gap to icon_water_shortage at 2131232289, 69 entries in all. "icon_" sorts
     * after every "ic_" name because 'o' is higher than '_'.
     */
    public static int icon_agree = 2131232221;
    public static int icon_agree_s = 2131232222;
    public static int icon_bird = 2131232223;
    public static int icon_bird_s = 2131232224;
    public static int icon_call_video_accept = 2131232225;
    public static int icon_call_voice_accept = 2131232226;
    public static int icon_collection = 2131232227;
    public static int icon_console = 2131232228;
    public static int icon_disagree = 2131232229;
    public static int icon_disagree_s = 2131232230;
    /**
     * The door entries mix variant words: _off has _dark and _light, while _on has _color and
     * _light.
     */
    public static int icon_door_off_dark = 2131232231;
    public static int icon_door_off_light = 2131232232;
    public static int icon_door_on_color = 2131232233;
    public static int icon_door_on_light = 2131232234;
    public static int icon_feed = 2131232235;
    public static int icon_feed_record = 2131232236;
    public static int icon_filter = 2131232237;
    public static int icon_flip_screen = 2131232238;
    public static int icon_hang_up = 2131232239;
    public static int icon_light_control = 2131232240;
    public static int icon_minus_dark = 2131232241;
    public static int icon_more_option_big = 2131232242;
    public static int icon_pass = 2131232243;
    public static int icon_pir_light = 2131232244;
    public static int icon_pir_light_light = 2131232245;
    /**
     * The four icon_scare_squirrel_ entries mix on, off and white forms in alphabetical order. The
     * selector_scare_squirrel_onoff and entrance_scare_squirrel_ fields elsewhere are separate
     * entries.
     */
    public static int icon_scare_squirrel_off = 2131232246;
    public static int icon_scare_squirrel_off_white = 2131232247;
    public static int icon_scare_squirrel_on = 2131232248;
    public static int icon_scare_squirrel_white = 2131232249;
    public static int icon_send = 2131232250;
    public static int icon_social_media_facebook = 2131232251;
    public static int icon_social_media_instagram = 2131232252;
    public static int icon_social_media_x = 2131232253;
    public static int icon_sort_s = 2131232254;
    public static int icon_speaker_on_small_white = 2131232255;
    public static int icon_storage_space = 2131232256;
    public static int icon_system_permissions = 2131232257;
    /**
     * Most icon_timeline_ entries end in _pleochroic. icon_timeline_type_noise_alert and
     * icon_timeline_type_pet_cry_alert do not, so a name built by appending that suffix finds no
     * field for them.
     */
    public static int icon_timeline_automobile_pleochroic = 2131232258;
    public static int icon_timeline_call_pleochroic = 2131232259;
    public static int icon_timeline_fall_down_pleochroic = 2131232260;
    public static int icon_timeline_humanoid_pleochroic = 2131232261;
    public static int icon_timeline_package_pleochroic = 2131232262;
    public static int icon_timeline_pet_eat_pleochroic = 2131232263;
    public static int icon_timeline_pet_pleochroic = 2131232264;
    public static int icon_timeline_sound_alert_pleochroic = 2131232265;
    public static int icon_timeline_tamper_pleochroic = 2131232266;
    public static int icon_timeline_type_bird_pleochroic = 2131232267;
    public static int icon_timeline_type_noise_alert = 2131232268;
    public static int icon_timeline_type_pet_cry_alert = 2131232269;
    public static int icon_timeline_type_pet_jump_pleochroic = 2131232270;
    public static int icon_timeline_type_pet_sleep_pleochroic = 2131232271;
    public static int icon_timeline_type_pet_toileting_pleochroic = 2131232272;
    public static int icon_timeline_type_pet_walk_pleochroic = 2131232273;
    public static int icon_timing_feed = 2131232274;
    /**
     * The timing-light icons use both icon_timing_light_ and icon_timing_lights_ stems, holding
     * 2131232275 to 2131232279. "light_" sorts before "lights" because '_' is lower than 's'.
     */
    public static int icon_timing_light_light = 2131232275;
    public static int icon_timing_lights = 2131232276;
    public static int icon_timing_lights_light = 2131232277;
    public static int icon_timing_lights_light_white = 2131232278;
    public static int icon_timing_lights_white = 2131232279;
    public static int icon_type_cry_alert = 2131232280;
    public static int icon_type_pet_eat = 2131232281;
    public static int icon_type_pet_jump = 2131232282;
    public static int icon_type_pet_sleep = 2131232283;
    public static int icon_type_pet_toileting = 2131232284;
    public static int icon_type_pet_toileting_light = 2131232285;
    public static int icon_type_pet_walk = 2131232286;
    public static int icon_voice_recorder = 2131232287;
    public static int icon_water_full = 2131232288;
    public static int icon_water_shortage = 2131232289;
    /**
     * label_text_color at 2131232291 is two above icon_water_shortage. loading_bg then jumps to
     * 2131232296.
     */
    public static int label_text_color = 2131232291;
    public static int loading_bg = 2131232296;
    /**
     * The four me_ entries start at 2131232379, 83 above loading_bg at 2131232296. They are
     * separate from the ic_me_ group earlier.
     */
    public static int me_entrance_bird_library = 2131232379;
    public static int me_help_center_ai_service = 2131232380;
    public static int me_help_center_contact_us = 2131232381;
    public static int me_help_center_social_media = 2131232382;
    /**
     * no_wifi_background holds 2131232422, and po_seekbar after it holds 2131232441, a gap of 19.
     */
    public static int no_wifi_background = 2131232422;
    public static int po_seekbar = 2131232441;
    public static int popwindow_bg = 2131232442;
    /**
     * progress_bg and its four colour-suffixed variants are consecutive, from 2131232443 to
     * 2131232447, and the bare name comes first.
     */
    public static int progress_bg = 2131232443;
    public static int progress_bg_red = 2131232444;
    public static int progress_bg_white = 2131232445;
    public static int progress_bg_yellow = 2131232446;
    public static int progress_upload_bg = 2131232447;
    public static int radio_button = 2131232448;
    public static int rcd_cancel_bg = 2131232449;
    public static int record_video_backgroud = 2131232450;
    /**
     * The four screen_state_ entries pair left and right with check and not_check, from 2131232453
     * to 2131232456. The selector_screen_state_ entries below reuse these words.
     */
    public static int screen_state_left_check = 2131232453;
    public static int screen_state_left_not_check = 2131232454;
    public static int screen_state_right_check = 2131232455;
    public static int screen_state_right_not_check = 2131232456;
    /**
     * selected_background holds 2131232471, 15 above screen_state_right_not_check at 2131232456.
     */
    public static int selected_background = 2131232471;
    /**
     * The selector_ block is 43 consecutive values, from 2131232472 to 2131232514. Its names do
     * not mirror the entrance_ stems exactly: it uses lullaby where those use lullabies,
     * privacy_mode where those use privacy, and voice_recorder where the matching drawables are
     * ic_entrance_voice_recorder_.
     */
    public static int selector_add_circle = 2131232472;
    public static int selector_button = 2131232473;
    public static int selector_button_check = 2131232474;
    public static int selector_button_primary = 2131232475;
    public static int selector_button_red = 2131232476;
    public static int selector_button_stroke = 2131232477;
    public static int selector_checkbox = 2131232478;
    /**
     * The 19 selector_entrance_ entries hold 2131232479 to 2131232497. entrance_ features such as
     * cry_detection, flip_screen and hang_up have no selector_entrance_ entry here.
     */
    public static int selector_entrance_active = 2131232479;
    public static int selector_entrance_bird_library = 2131232480;
    public static int selector_entrance_console = 2131232481;
    public static int selector_entrance_feed = 2131232482;
    public static int selector_entrance_feed_record = 2131232483;
    public static int selector_entrance_light_control = 2131232484;
    public static int selector_entrance_lullaby = 2131232485;
    public static int selector_entrance_position = 2131232486;
    public static int selector_entrance_privacy_mode = 2131232487;
    public static int selector_entrance_record = 2131232488;
    public static int selector_entrance_scare_squirrel = 2131232489;
    public static int selector_entrance_share = 2131232490;
    public static int selector_entrance_talk_mode = 2131232491;
    public static int selector_entrance_talk_mode_tap = 2131232492;
    public static int selector_entrance_timing_feed = 2131232493;
    public static int selector_entrance_voice_change = 2131232494;
    public static int selector_entrance_voice_recorder = 2131232495;
    public static int selector_entrance_whistle = 2131232496;
    public static int selector_entrance_zoom = 2131232497;
    public static int selector_light_control_onoff = 2131232498;
    public static int selector_pass_checkbox = 2131232499;
    public static int selector_pin_check = 2131232500;
    public static int selector_radio = 2131232501;
    public static int selector_scare_squirrel_onoff = 2131232502;
    /**
     * The bare selector_screen_state comes first, then _left, _right and _with_shadow, because a
     * prefix name sorts ahead of its extensions.
     */
    public static int selector_screen_state = 2131232503;
    public static int selector_screen_state_left = 2131232504;
    public static int selector_screen_state_right = 2131232505;
    public static int selector_screen_state_with_shadow = 2131232506;
    public static int selector_subtract_circle = 2131232507;
    public static int selector_text_color_check = 2131232508;
    public static int selector_text_color_check_white = 2131232509;
    public static int selector_text_color_gray_first = 2131232510;
    public static int selector_text_color_gray_second = 2131232511;
    public static int selector_voice_funny = 2131232512;
    public static int selector_voice_origin = 2131232513;
    public static int selector_voice_uncle = 2131232514;
    /**
     * The four setting_layout_ entries pair normal and transformed with not_selected and selected,
     * from 2131232515 to 2131232518.
     */
    public static int setting_layout_normal_not_selected = 2131232515;
    public static int setting_layout_normal_selected = 2131232516;
    public static int setting_layout_transformed_not_selected = 2131232517;
    public static int setting_layout_transformed_selected = 2131232518;
    /**
     * The shape_ block is 84 consecutive values, from 2131232522 to 2131232605, three above
     * setting_layout_transformed_selected. Names such as shape_baclground and
     * shape_gray_thrid_fill are spelled this way and must be used as written.
     */
    public static int shape_baclground = 2131232522;
    public static int shape_baclground_2 = 2131232523;
    public static int shape_black_solid = 2131232524;
    public static int shape_black_solid_cc = 2131232525;
    public static int shape_black_solid_cc_day = 2131232526;
    public static int shape_blue_fill = 2131232527;
    public static int shape_blue_fill_round = 2131232528;
    public static int shape_blue_fill_t10 = 2131232529;
    public static int shape_blue_fill_t16 = 2131232530;
    public static int shape_blue_fill_t80 = 2131232531;
    public static int shape_blue_stroke = 2131232532;
    public static int shape_blue_stroke_rect = 2131232533;
    public static int shape_blue_stroke_trans = 2131232534;
    public static int shape_blue_stroke_with_shader = 2131232535;
    public static int shape_button_checked = 2131232536;
    public static int shape_button_unchecked = 2131232537;
    /**
     * The circle shapes are ordered by colour word, so blue, gray, red and white variants hold
     * 2131232538 to 2131232547 in that order.
     */
    public static int shape_circle_blue = 2131232538;
    public static int shape_circle_blue_double = 2131232539;
    public static int shape_circle_gray = 2131232540;
    public static int shape_circle_gray_stroke = 2131232541;
    public static int shape_circle_gray_trans = 2131232542;
    public static int shape_circle_gray_trans_30 = 2131232543;
    public static int shape_circle_progress_gray = 2131232544;
    public static int shape_circle_red = 2131232545;
    public static int shape_circle_white = 2131232546;
    public static int shape_circle_white_light = 2131232547;
    public static int shape_corner_2 = 2131232548;
    public static int shape_corner_4 = 2131232549;
    public static int shape_day_gray_fill = 2131232550;
    public static int shape_day_white_fill = 2131232551;
    public static int shape_day_white_solid = 2131232552;
    public static int shape_diagonal_round_yellow = 2131232553;
    public static int shape_edit_title_bg = 2131232554;
    public static int shape_error_fill = 2131232555;
    public static int shape_gray_fill = 2131232556;
    public static int shape_gray_fill_t40 = 2131232557;
    public static int shape_gray_fill_t40_4 = 2131232558;
    public static int shape_gray_fill_t60_day = 2131232559;
    public static int shape_gray_new_fill = 2131232560;
    public static int shape_gray_round = 2131232561;
    public static int shape_gray_round_day = 2131232562;
    public static int shape_gray_round_stroke = 2131232563;
    public static int shape_gray_second_fill = 2131232564;
    public static int shape_gray_second_fill_t20 = 2131232565;
    public static int shape_gray_second_fill_t80 = 2131232566;
    public static int shape_gray_second_stroke = 2131232567;
    public static int shape_gray_stroke = 2131232568;
    public static int shape_gray_stroke2 = 2131232569;
    public static int shape_gray_third_fill_16 = 2131232570;
    public static int shape_gray_thrid_fill = 2131232571;
    public static int shape_gray_thrid_fill_t80 = 2131232572;
    public static int shape_image_bg_12_fill = 2131232573;
    public static int shape_image_bg_fill = 2131232574;
    public static int shape_left_bottom_blue = 2131232575;
    public static int shape_left_bottom_corner_blue = 2131232576;
    public static int shape_left_top_corner_blue = 2131232577;
    public static int shape_left_top_corner_dark = 2131232578;
    public static int shape_left_top_corner_gray = 2131232579;
    public static int shape_left_top_corner_yellow = 2131232580;
    public static int shape_rect_round_white = 2131232581;
    public static int shape_rect_selected = 2131232582;
    public static int shape_rect_unselected = 2131232583;
    public static int shape_rect_white_light = 2131232584;
    public static int shape_red_fill = 2131232585;
    public static int shape_red_stroke = 2131232586;
    public static int shape_shadow_top = 2131232587;
    public static int shape_signal_floating = 2131232588;
    public static int shape_signal_floating_dark = 2131232589;
    public static int shape_signin_more = 2131232590;
    public static int shape_white_fill = 2131232591;
    public static int shape_white_fill_4 = 2131232592;
    public static int shape_white_fill_t25 = 2131232593;
    public static int shape_white_full = 2131232594;
    public static int shape_white_player_stroke = 2131232595;
    public static int shape_white_round = 2131232596;
    public static int shape_white_side = 2131232597;
    public static int shape_white_side_1 = 2131232598;
    public static int shape_white_solid = 2131232599;
    public static int shape_white_stroke = 2131232600;
    public static int shape_white_stroke_with_shader = 2131232601;
    public static int shape_white_top_radius_2 = 2131232602;
    public static int shape_white_with_shadow = 2131232603;
    public static int shape_yellow_cloud_off_bg = 2131232604;
    public static int shape_yellow_first_fill_t80 = 2131232605;
    /**
     * today_background holds 2131232609 and vciv_paste_bg jumps to 2131232613, so the numbers
     * after the shape_ block are sparse.
     */
    public static int today_background = 2131232609;
    public static int vciv_paste_bg = 2131232613;
    /**
     * The three video_download_select_ entries (the bare one, _left_bg and _right_bg) hold
     * consecutive values from 2131232614 to 2131232616.
     */
    public static int video_download_select_bg = 2131232614;
    public static int video_download_select_left_bg = 2131232615;
    public static int video_download_select_right_bg = 2131232616;
    public static int video_quality_backgroud = 2131232617;
    /**
     * The three view_syllabus_ entries are ordered active, plain, unactive, which puts the plain
     * mark background between the other two.
     */
    public static int view_syllabus_active_mark_background = 2131232618;
    public static int view_syllabus_mark_background = 2131232619;
    public static int view_syllabus_unactive_mark_background = 2131232620;
    public static int voice_rcd_hint_bg = 2131232621;
    /**
     * white_button has _disable, _normal and _pressed variants, and white_text_button repeats the
     * same four names. white_text_bg_20 sits between the two groups because "bg" sorts before
     * "button".
     */
    public static int white_button = 2131232622;
    public static int white_button_disable = 2131232623;
    public static int white_button_normal = 2131232624;
    public static int white_button_pressed = 2131232625;
    public static int white_text_bg_20 = 2131232626;
    public static int white_text_button = 2131232627;
    public static int white_text_button_disable = 2131232628;
    public static int white_text_button_normal = 2131232629;
    /**
     * This last field holds the largest value in the list, 2131232630. It still fits in an int
     * with room to spare: 2147483647 - 2131232630 = 16251017.
     */
    public static int white_text_button_pressed = 2131232630;
}
