package net.jalvinex.store;

public final class R {

    public static final class integer {
        public static int abc_config_activityDefaultDur = 2131427328;
        public static int abc_config_activityShortDur = 2131427329;
        public static int app_bar_elevation_anim_duration = 2131427330;
        public static int bottom_sheet_slide_duration = 2131427331;
        public static int cancel_button_image_alpha = 2131427332;
        public static int config_tooltipAnimTime = 2131427334;
        public static int design_snackbar_text_max_lines = 2131427340;
        public static int design_tab_indicator_anim_duration_ms = 2131427341;
        public static int hide_password_duration = 2131427346;
        public static int m3_badge_max_number = 2131427348;
        public static int m3_btn_anim_delay_ms = 2131427349;
        public static int m3_btn_anim_duration_ms = 2131427350;
        public static int m3_card_anim_delay_ms = 2131427351;
        public static int m3_card_anim_duration_ms = 2131427352;
        public static int m3_chip_anim_duration = 2131427353;
        public static int m3_sys_motion_duration_extra_long1 = 2131427354;
        public static int m3_sys_motion_duration_extra_long2 = 2131427355;
        public static int m3_sys_motion_duration_extra_long3 = 2131427356;
        public static int m3_sys_motion_duration_extra_long4 = 2131427357;
        public static int m3_sys_motion_duration_long1 = 2131427358;
        public static int m3_sys_motion_duration_long2 = 2131427359;
        public static int m3_sys_motion_duration_long3 = 2131427360;
        public static int m3_sys_motion_duration_long4 = 2131427361;
        public static int m3_sys_motion_duration_medium1 = 2131427362;
        public static int m3_sys_motion_duration_medium2 = 2131427363;
        public static int m3_sys_motion_duration_medium3 = 2131427364;
        public static int m3_sys_motion_duration_medium4 = 2131427365;
        public static int m3_sys_motion_duration_short1 = 2131427366;
        public static int m3_sys_motion_duration_short2 = 2131427367;
        public static int m3_sys_motion_duration_short3 = 2131427368;
        public static int m3_sys_motion_duration_short4 = 2131427369;
        public static int m3_sys_motion_path = 2131427370;
        public static int m3_sys_shape_corner_extra_extra_large_corner_family = 2131427371;
        public static int m3_sys_shape_corner_extra_large_corner_family = 2131427372;
        public static int m3_sys_shape_corner_extra_large_increased_corner_family = 2131427373;
        public static int m3_sys_shape_corner_extra_small_corner_family = 2131427374;
        public static int m3_sys_shape_corner_full_corner_family = 2131427375;
        public static int m3_sys_shape_corner_large_corner_family = 2131427376;
        public static int m3_sys_shape_corner_large_increased_corner_family = 2131427377;
        public static int m3_sys_shape_corner_medium_corner_family = 2131427378;
        public static int m3_sys_shape_corner_small_corner_family = 2131427379;
        public static int m3expressive_bottom_nav_icon_gravity = 2131427381;
        public static int m3expressive_bottom_nav_item_gravity = 2131427382;
        public static int material_motion_duration_long_1 = 2131427383;
        public static int material_motion_duration_long_2 = 2131427384;
        public static int material_motion_duration_medium_1 = 2131427385;
        public static int material_motion_duration_medium_2 = 2131427386;
        public static int material_motion_duration_short_1 = 2131427387;
        public static int material_motion_duration_short_2 = 2131427388;
        public static int material_motion_path = 2131427389;
        public static int mtrl_badge_max_character_count = 2131427393;
        public static int mtrl_btn_anim_delay_ms = 2131427394;
        public static int mtrl_btn_anim_duration_ms = 2131427395;
        public static int mtrl_calendar_header_orientation = 2131427396;
        public static int mtrl_calendar_selection_text_lines = 2131427397;
        public static int mtrl_calendar_year_selector_span = 2131427398;
        public static int mtrl_card_anim_delay_ms = 2131427399;
        public static int mtrl_card_anim_duration_ms = 2131427400;
        public static int mtrl_chip_anim_duration = 2131427401;
        public static int mtrl_switch_thumb_motion_duration = 2131427402;
        public static int mtrl_switch_thumb_post_morphing_duration = 2131427403;
        public static int mtrl_switch_thumb_pre_morphing_duration = 2131427404;
        public static int mtrl_switch_thumb_pressed_duration = 2131427405;
        public static int mtrl_switch_thumb_viewport_center_coordinate = 2131427406;
        public static int mtrl_switch_thumb_viewport_size = 2131427407;
        public static int mtrl_switch_track_viewport_height = 2131427408;
        public static int mtrl_switch_track_viewport_width = 2131427409;
        public static int mtrl_tab_indicator_anim_duration_ms = 2131427410;
        public static int mtrl_view_gone = 2131427411;
        public static int mtrl_view_invisible = 2131427412;
        public static int mtrl_view_visible = 2131427413;
        public static int show_password_duration = 2131427414;
        public static int status_bar_notification_info_maxnum = 2131427415;

        private integer() {
        }
    }

    public static final class interpolator {
        public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131492864;
        public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131492865;
        public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131492866;
        public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131492867;
        public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131492868;
        public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131492869;
        public static int fast_out_slow_in = 2131492870;
        public static int m3_sys_motion_easing_emphasized = 2131492871;
        public static int m3_sys_motion_easing_emphasized_accelerate = 2131492872;
        public static int m3_sys_motion_easing_emphasized_decelerate = 2131492873;
        public static int m3_sys_motion_easing_linear = 2131492874;
        public static int m3_sys_motion_easing_standard = 2131492875;
        public static int m3_sys_motion_easing_standard_accelerate = 2131492876;
        public static int m3_sys_motion_easing_standard_decelerate = 2131492877;
        public static int mtrl_fast_out_linear_in = 2131492878;
        public static int mtrl_fast_out_slow_in = 2131492879;
        public static int mtrl_linear = 2131492880;
        public static int mtrl_linear_out_slow_in = 2131492881;

        private interpolator() {
        }
    }

    public static final class layout {
        public static int abc_action_bar_title_item = 2131558400;
        public static int abc_action_bar_up_container = 2131558401;
        public static int abc_action_menu_item_layout = 2131558402;
        public static int abc_action_menu_layout = 2131558403;
        public static int abc_action_mode_bar = 2131558404;
        public static int abc_action_mode_close_item_material = 2131558405;
        public static int abc_activity_chooser_view = 2131558406;
        public static int abc_activity_chooser_view_list_item = 2131558407;
        public static int abc_alert_dialog_button_bar_material = 2131558408;
        public static int abc_alert_dialog_material = 2131558409;
        public static int abc_alert_dialog_title_material = 2131558410;
        public static int abc_cascading_menu_item_layout = 2131558411;
        public static int abc_dialog_title_material = 2131558412;
        public static int abc_expanded_menu_layout = 2131558413;
        public static int abc_list_menu_item_checkbox = 2131558414;
        public static int abc_list_menu_item_icon = 2131558415;
        public static int abc_list_menu_item_layout = 2131558416;
        public static int abc_list_menu_item_radio = 2131558417;
        public static int abc_popup_menu_header_item_layout = 2131558418;
        public static int abc_popup_menu_item_layout = 2131558419;
        public static int abc_screen_content_include = 2131558420;
        public static int abc_screen_simple = 2131558421;
        public static int abc_screen_simple_overlay_action_mode = 2131558422;
        public static int abc_screen_toolbar = 2131558423;
        public static int abc_search_dropdown_item_icons_2line = 2131558424;
        public static int abc_search_view = 2131558425;
        public static int abc_select_dialog_material = 2131558426;
        public static int abc_tooltip = 2131558427;
        public static int activity_store = 2131558582;
        public static int custom_dialog = 2131558613;
        public static int design_bottom_navigation_item = 2131558615;
        public static int design_bottom_sheet_dialog = 2131558616;
        public static int design_layout_snackbar = 2131558617;
        public static int design_layout_snackbar_include = 2131558618;
        public static int design_layout_tab_icon = 2131558619;
        public static int design_layout_tab_text = 2131558620;
        public static int design_menu_item_action_area = 2131558621;
        public static int design_navigation_item = 2131558622;
        public static int design_navigation_item_header = 2131558623;
        public static int design_navigation_item_separator = 2131558624;
        public static int design_navigation_item_subheader = 2131558625;
        public static int design_navigation_menu = 2131558626;
        public static int design_navigation_menu_item = 2131558627;
        public static int design_text_input_end_icon = 2131558628;
        public static int design_text_input_start_icon = 2131558629;
        public static int fragment_store_detail = 2131558821;
        public static int ime_base_split_test_activity = 2131558835;
        public static int ime_secondary_split_test_activity = 2131558836;
        public static int layout_wait_dialog = 2131558971;
        public static int m3_alert_dialog = 2131558973;
        public static int m3_alert_dialog_actions = 2131558974;
        public static int m3_alert_dialog_title = 2131558975;
        public static int m3_auto_complete_simple_item = 2131558976;
        public static int m3_button_group_overflow_button = 2131558977;
        public static int m3_navigation_menu_divider = 2131558978;
        public static int m3_navigation_menu_subheader = 2131558979;
        public static int m3_overflow_linear_layout_overflow_button = 2131558980;
        public static int m3_side_sheet_dialog = 2131558981;
        public static int m3expressive_alert_dialog = 2131558982;
        public static int m3expressive_alert_dialog_title = 2131558983;
        public static int material_chip_input_combo = 2131558984;
        public static int material_clock_display = 2131558985;
        public static int material_clock_display_divider = 2131558986;
        public static int material_clock_period_toggle = 2131558987;
        public static int material_clock_period_toggle_land = 2131558988;
        public static int material_clockface_textview = 2131558989;
        public static int material_clockface_view = 2131558990;
        public static int material_radial_view_group = 2131558991;
        public static int material_textinput_timepicker = 2131558992;
        public static int material_time_chip = 2131558993;
        public static int material_time_input = 2131558994;
        public static int material_timepicker = 2131558995;
        public static int material_timepicker_dialog = 2131558996;
        public static int material_timepicker_textinput_display = 2131558997;
        public static int mtrl_alert_dialog = 2131558998;
        public static int mtrl_alert_dialog_actions = 2131558999;
        public static int mtrl_alert_dialog_title = 2131559000;
        public static int mtrl_alert_select_dialog_item = 2131559001;
        public static int mtrl_alert_select_dialog_multichoice = 2131559002;
        public static int mtrl_alert_select_dialog_singlechoice = 2131559003;
        public static int mtrl_auto_complete_simple_item = 2131559004;
        public static int mtrl_calendar_day = 2131559005;
        public static int mtrl_calendar_day_of_week = 2131559006;
        public static int mtrl_calendar_days_of_week = 2131559007;
        public static int mtrl_calendar_horizontal = 2131559008;
        public static int mtrl_calendar_month = 2131559009;
        public static int mtrl_calendar_month_labeled = 2131559010;
        public static int mtrl_calendar_month_navigation = 2131559011;
        public static int mtrl_calendar_months = 2131559012;
        public static int mtrl_calendar_vertical = 2131559013;
        public static int mtrl_calendar_year = 2131559014;
        public static int mtrl_layout_snackbar = 2131559015;
        public static int mtrl_layout_snackbar_include = 2131559016;
        public static int mtrl_navigation_rail_item = 2131559017;
        public static int mtrl_picker_actions = 2131559018;
        public static int mtrl_picker_dialog = 2131559019;
        public static int mtrl_picker_fullscreen = 2131559020;
        public static int mtrl_picker_header_dialog = 2131559021;
        public static int mtrl_picker_header_fullscreen = 2131559022;
        public static int mtrl_picker_header_selection_text = 2131559023;
        public static int mtrl_picker_header_title_text = 2131559024;
        public static int mtrl_picker_header_toggle = 2131559025;
        public static int mtrl_picker_text_input_date = 2131559026;
        public static int mtrl_picker_text_input_date_range = 2131559027;
        public static int mtrl_search_bar = 2131559028;
        public static int mtrl_search_view = 2131559029;
        public static int notification_action = 2131559030;
        public static int notification_action_tombstone = 2131559031;
        public static int notification_media_action = 2131559033;
        public static int notification_media_cancel_action = 2131559034;
        public static int notification_template_big_media = 2131559035;
        public static int notification_template_big_media_custom = 2131559036;
        public static int notification_template_big_media_narrow = 2131559037;
        public static int notification_template_big_media_narrow_custom = 2131559038;
        public static int notification_template_custom_big = 2131559039;
        public static int notification_template_icon_group = 2131559040;
        public static int notification_template_lines_media = 2131559041;
        public static int notification_template_media = 2131559042;
        public static int notification_template_media_custom = 2131559043;
        public static int notification_template_part_chronometer = 2131559044;
        public static int notification_template_part_time = 2131559045;
        public static int player_remote = 2131559051;
        public static int select_dialog_item_material = 2131559060;
        public static int select_dialog_multichoice_material = 2131559061;
        public static int select_dialog_singlechoice_material = 2131559062;
        public static int support_simple_spinner_dropdown_item = 2131559065;
        public static int surface_view = 2131559066;
        public static int texture_view = 2131559069;
        public static int vlc_video_layout = 2131559108;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_dev = 2131755009;
        public static int ic_notification = 2131755010;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static int mtrl_badge_content_description = 2131886101;

        private plurals() {
        }
    }

    public static final class raw {
        public static int guide_video = 2131951631;

        private raw() {
        }
    }

    public static final class xml {
        public static int m3_button_group_child_size_change = 2132213762;
        public static int m3_list_item_shape_state_list = 2132213763;
        public static int m3_split_button_inner_corner_size_state_list = 2132213764;
        public static int m3expressive_button_shape_state_list = 2132213765;
        public static int m3expressive_connected_buttons_inner_corner_size_state_list = 2132213766;

        private xml() {
        }
    }

    private R() {
    }
}
