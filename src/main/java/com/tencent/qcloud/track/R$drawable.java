/*
 * Holds a table of named int identifiers, one public static field per drawable name, with no
 * methods and no behaviour of its own. The class initializer assigns every value in declaration
 * order the first time the class is used, and from then on the fields are static state shared by
 * the whole process. Values rise strictly from top to bottom and no two fields share one, so each
 * number found here maps back to exactly one name. The fields are not final, so readers fetch the
 * current value at run time instead of having a constant inlined where they were compiled.
 */
package com.tencent.qcloud.track;

/**
 * The class is final, and its binary name has the form javac gives a nested class called drawable
 * inside a class called R of this package. Class files that refer to that binary name load this
 * top-level class at run time.
 */
public final class R$drawable {
  /**
   * As a static non-final int this is not a constant expression, so it cannot be used as a switch
   * case label. Any assignment to it from other code changes the value every later reader sees.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f08002c;

  /**
   * The first block steps by exactly one from 0x7f08002c through 0x7f08007a at abc_vector_test,
   * which is 79 values for 79 fields, so each entry equals the one above plus one.
   */
  public static int abc_action_bar_item_background_material = 0x7f08002d;

  public static int abc_btn_borderless_material = 0x7f08002e;

  public static int abc_btn_check_material = 0x7f08002f;

  public static int abc_btn_check_material_anim = 0x7f080030;

  public static int abc_btn_check_to_on_mtrl_000 = 0x7f080031;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f080032;

  public static int abc_btn_colored_material = 0x7f080033;

  public static int abc_btn_default_mtrl_shape = 0x7f080034;

  public static int abc_btn_radio_material = 0x7f080035;

  public static int abc_btn_radio_material_anim = 0x7f080036;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080037;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080038;

  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080039;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f08003a;

  public static int abc_cab_background_internal_bg = 0x7f08003b;

  public static int abc_cab_background_top_material = 0x7f08003c;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f08003d;

  public static int abc_control_background_material = 0x7f08003e;

  public static int abc_dialog_material_background = 0x7f08003f;

  public static int abc_edit_text_material = 0x7f080040;

  public static int abc_ic_ab_back_material = 0x7f080041;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f080042;

  public static int abc_ic_clear_material = 0x7f080043;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080044;

  public static int abc_ic_go_search_api_material = 0x7f080045;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080046;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080047;

  public static int abc_ic_menu_overflow_material = 0x7f080048;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080049;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f08004a;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f08004b;

  public static int abc_ic_search_api_material = 0x7f08004c;

  public static int abc_ic_voice_search_api_material = 0x7f08004d;

  public static int abc_item_background_holo_dark = 0x7f08004e;

  public static int abc_item_background_holo_light = 0x7f08004f;

  public static int abc_list_divider_material = 0x7f080050;

  public static int abc_list_divider_mtrl_alpha = 0x7f080051;

  public static int abc_list_focused_holo = 0x7f080052;

  public static int abc_list_longpressed_holo = 0x7f080053;

  public static int abc_list_pressed_holo_dark = 0x7f080054;

  public static int abc_list_pressed_holo_light = 0x7f080055;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f080056;

  public static int abc_list_selector_background_transition_holo_light = 0x7f080057;

  public static int abc_list_selector_disabled_holo_dark = 0x7f080058;

  public static int abc_list_selector_disabled_holo_light = 0x7f080059;

  public static int abc_list_selector_holo_dark = 0x7f08005a;

  public static int abc_list_selector_holo_light = 0x7f08005b;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005c;

  public static int abc_popup_background_mtrl_mult = 0x7f08005d;

  public static int abc_ratingbar_indicator_material = 0x7f08005e;

  public static int abc_ratingbar_material = 0x7f08005f;

  public static int abc_ratingbar_small_material = 0x7f080060;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080061;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080062;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080063;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f080064;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f080065;

  public static int abc_seekbar_thumb_material = 0x7f080066;

  public static int abc_seekbar_tick_mark_material = 0x7f080067;

  public static int abc_seekbar_track_material = 0x7f080068;

  public static int abc_spinner_mtrl_am_alpha = 0x7f080069;

  public static int abc_spinner_textfield_background_material = 0x7f08006a;

  public static int abc_star_black_48dp = 0x7f08006b;

  public static int abc_star_half_black_48dp = 0x7f08006c;

  public static int abc_switch_thumb_material = 0x7f08006d;

  public static int abc_switch_track_mtrl_alpha = 0x7f08006e;

  public static int abc_tab_indicator_material = 0x7f08006f;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f080070;

  public static int abc_text_cursor_material = 0x7f080071;

  public static int abc_text_select_handle_left_mtrl = 0x7f080072;

  public static int abc_text_select_handle_middle_mtrl = 0x7f080073;

  public static int abc_text_select_handle_right_mtrl = 0x7f080074;

  public static int abc_textfield_activated_mtrl_alpha = 0x7f080075;

  public static int abc_textfield_default_mtrl_alpha = 0x7f080076;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080077;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080078;

  public static int abc_textfield_search_material = 0x7f080079;

  /**
   * This is the last value of the unbroken run. The next field jumps to 0x7f08007c, so 0x7f08007b
   * belongs to no name in this class and a reverse lookup over these fields finds nothing for it.
   */
  public static int abc_vector_test = 0x7f08007a;

  public static int avd_hide_password = 0x7f08007c;

  public static int avd_show_password = 0x7f08007d;

  /**
   * Gaps widen from here: after avd_show_password at 0x7f08007d this field takes 0x7f08008c, a
   * step of 15. Order by name and order by value still agree, as they do for every field in the
   * class.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f08008c;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08008d;

  public static int btn_checkbox_unchecked_mtrl = 0x7f08008e;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08008f;

  public static int btn_radio_off_mtrl = 0x7f080093;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080094;

  public static int btn_radio_on_mtrl = 0x7f080095;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080096;

  public static int design_fab_background = 0x7f0800b1;

  public static int design_ic_visibility = 0x7f0800b2;

  public static int design_ic_visibility_off = 0x7f0800b3;

  public static int design_password_eye = 0x7f0800b4;

  public static int design_snackbar_background = 0x7f0800b5;

  /**
   * This jumps 0xd9 from design_snackbar_background at 0x7f0800b5 to 0x7f08018e, and the next
   * field adds another 0xf8 to land at 0x7f080286.
   */
  public static int ic_clock_black_24dp = 0x7f08018e;

  public static int ic_keyboard_black_24dp = 0x7f080286;

  public static int ic_mtrl_checked_circle = 0x7f0802ff;

  public static int ic_mtrl_chip_checked_black = 0x7f080300;

  public static int ic_mtrl_chip_checked_circle = 0x7f080301;

  public static int ic_mtrl_chip_close_circle = 0x7f080302;

  /**
   * The value 0x7f08064e is far above the 0x7f080302 on the line before, yet it still keeps the
   * rule that each value is larger than every value declared above it.
   */
  public static int material_cursor_drawable = 0x7f08064e;

  public static int material_ic_calendar_black_24dp = 0x7f08064f;

  public static int material_ic_clear_black_24dp = 0x7f080650;

  public static int material_ic_edit_black_24dp = 0x7f080651;

  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080652;

  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080653;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080654;

  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080655;

  public static int material_ic_menu_arrow_down_black_24dp = 0x7f080656;

  public static int material_ic_menu_arrow_up_black_24dp = 0x7f080657;

  public static int mtrl_dialog_background = 0x7f08068b;

  public static int mtrl_dropdown_arrow = 0x7f08068c;

  public static int mtrl_ic_arrow_drop_down = 0x7f08068d;

  public static int mtrl_ic_arrow_drop_up = 0x7f08068e;

  public static int mtrl_ic_cancel = 0x7f08068f;

  public static int mtrl_ic_error = 0x7f080693;

  public static int mtrl_navigation_bar_item_background = 0x7f080695;

  public static int mtrl_popupmenu_background = 0x7f080696;

  public static int mtrl_tabs_default_indicator = 0x7f0806a4;

  public static int navigation_empty_icon = 0x7f0806a5;

  /**
   * The notification fields run consecutively from 0x7f0806a7 to 0x7f0806ae, skip 0x7f0806af, and
   * resume at 0x7f0806b0 with notification_template_icon_bg.
   */
  public static int notification_action_background = 0x7f0806a7;

  public static int notification_bg = 0x7f0806a8;

  public static int notification_bg_low = 0x7f0806a9;

  public static int notification_bg_low_normal = 0x7f0806aa;

  public static int notification_bg_low_pressed = 0x7f0806ab;

  public static int notification_bg_normal = 0x7f0806ac;

  public static int notification_bg_normal_pressed = 0x7f0806ad;

  public static int notification_icon_background = 0x7f0806ae;

  public static int notification_template_icon_bg = 0x7f0806b0;

  public static int notification_template_icon_low_bg = 0x7f0806b1;

  public static int notification_tile_bg = 0x7f0806b2;

  public static int notify_panel_notification_icon_bg = 0x7f0806b3;

  /**
   * The two tooltip fields hold the largest values, 0x7f080762 and 0x7f080763, so no number above
   * 0x7f080763 has a name here.
   */
  public static int tooltip_frame_dark = 0x7f080762;

  public static int tooltip_frame_light = 0x7f080763;

  /**
   * The constructor is private and empty, so no instance can be created from outside. Combined
   * with the final class, the only use is reading the static fields by name, and the first such
   * read runs the initializer that assigns them.
   */
  private R$drawable() {}
}
