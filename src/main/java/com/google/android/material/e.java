/*
 * Holds named integer ids as public static final fields of class e, for other code to pass
 * wherever an int id is expected. Most fields get their value in the declaration, which makes them
 * compile-time constants that Java copies into each class that references them. Changing one of
 * those values here therefore has no effect on such classes until they are recompiled. Eight
 * fields have no initializer and are set in the static block at the end, so code that reads them
 * loads e and gets the value at run time. There are no methods, and the only shared state is these
 * fields, each written once.
 */
package com.google.android.material;

/**
 * The class is final, so it cannot be subclassed. Its implicit constructor has the class's public
 * access, so instances can still be made, but every member is static and none is needed.
 */
public final class e {
  /**
   * Values rise in declaration order. Counting the eight set in the static block, no two fields
   * share a value, so a caller comparing ids with == can always tell two names apart; a new field
   * should keep its value distinct.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080038;
  public static final int abc_action_bar_item_background_material = 0x7f080039;
  public static final int abc_btn_borderless_material = 0x7f08003a;
  public static final int abc_btn_check_material = 0x7f08003b;
  public static final int abc_btn_check_material_anim = 0x7f08003c;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08003d;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08003e;
  public static final int abc_btn_colored_material = 0x7f08003f;
  public static final int abc_btn_default_mtrl_shape = 0x7f080040;
  public static final int abc_btn_radio_material = 0x7f080041;
  public static final int abc_btn_radio_material_anim = 0x7f080042;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080043;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080044;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080045;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080046;
  public static final int abc_cab_background_internal_bg = 0x7f080047;
  public static final int abc_cab_background_top_material = 0x7f080048;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080049;
  public static final int abc_control_background_material = 0x7f08004a;
  public static final int abc_dialog_material_background = 0x7f08004b;
  public static final int abc_edit_text_material = 0x7f08004c;
  public static final int abc_ic_ab_back_material = 0x7f08004d;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08004e;
  public static final int abc_ic_clear_material = 0x7f08004f;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080050;
  public static final int abc_ic_go_search_api_material = 0x7f080051;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080052;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080053;
  public static final int abc_ic_menu_overflow_material = 0x7f080054;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080055;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080056;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080057;
  public static final int abc_ic_search_api_material = 0x7f080058;
  public static final int abc_ic_voice_search_api_material = 0x7f080059;
  public static final int abc_item_background_holo_dark = 0x7f08005a;
  public static final int abc_item_background_holo_light = 0x7f08005b;
  public static final int abc_list_divider_material = 0x7f08005c;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08005d;
  public static final int abc_list_focused_holo = 0x7f08005e;
  public static final int abc_list_longpressed_holo = 0x7f08005f;
  public static final int abc_list_pressed_holo_dark = 0x7f080060;
  public static final int abc_list_pressed_holo_light = 0x7f080061;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080062;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080063;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080064;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080065;
  public static final int abc_list_selector_holo_dark = 0x7f080066;
  public static final int abc_list_selector_holo_light = 0x7f080067;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080068;
  public static final int abc_popup_background_mtrl_mult = 0x7f080069;
  public static final int abc_ratingbar_indicator_material = 0x7f08006a;
  public static final int abc_ratingbar_material = 0x7f08006b;
  public static final int abc_ratingbar_small_material = 0x7f08006c;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08006d;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08006e;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08006f;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080070;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080071;
  public static final int abc_seekbar_thumb_material = 0x7f080072;
  public static final int abc_seekbar_tick_mark_material = 0x7f080073;
  public static final int abc_seekbar_track_material = 0x7f080074;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080075;
  /**
   * Values need not be consecutive: the next field jumps from 0x7f080076 to 0x7f080079, so code
   * should not derive one id by adding one to another.
   */
  public static final int abc_spinner_textfield_background_material = 0x7f080076;
  public static final int abc_switch_thumb_material = 0x7f080079;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08007a;
  public static final int abc_tab_indicator_material = 0x7f08007b;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08007c;
  public static final int abc_text_cursor_material = 0x7f08007d;
  /**
   * Another gap, from 0x7f08007d to 0x7f080081, shows that declaration order tracks value order
   * without the values being contiguous.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080081;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080082;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080083;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080084;
  public static final int abc_textfield_search_material = 0x7f080085;
  public static final int abc_vector_test = 0x7f080086;
  public static final int avd_hide_password = 0x7f08008a;
  public static final int avd_show_password = 0x7f08008b;
  public static final int btn_checkbox_checked_mtrl = 0x7f080097;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080098;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080099;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08009a;
  public static final int btn_radio_off_mtrl = 0x7f08009b;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08009c;
  public static final int btn_radio_on_mtrl = 0x7f08009d;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08009e;
  public static final int design_fab_background = 0x7f0800fa;
  public static final int design_ic_visibility = 0x7f0800fb;
  public static final int design_ic_visibility_off = 0x7f0800fc;
  /**
   * This is a blank final, so Java requires exactly one assignment to it in the static block
   * below. Removing that assignment or adding a second stops compilation. Its value 0x7f0800fd
   * sits between design_ic_visibility_off (0x7f0800fc) and design_snackbar_background
   * (0x7f0800fe).
   */
  public static final int design_password_eye;
  public static final int design_snackbar_background = 0x7f0800fe;
  public static final int ic_clock_black_24dp = 0x7f080127;
  public static final int ic_keyboard_black_24dp = 0x7f080134;
  public static final int ic_m3_chip_check = 0x7f08013b;
  public static final int ic_m3_chip_checked_circle = 0x7f08013c;
  public static final int ic_m3_chip_close = 0x7f08013d;
  public static final int ic_mtrl_checked_circle = 0x7f08013e;
  public static final int ic_mtrl_chip_checked_black = 0x7f08013f;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080140;
  public static final int ic_mtrl_chip_close_circle = 0x7f080141;
  public static final int m3_appbar_background = 0x7f080160;
  public static final int m3_popupmenu_background_overlay = 0x7f080161;
  public static final int m3_radiobutton_ripple = 0x7f080162;
  public static final int m3_selection_control_ripple = 0x7f080163;
  public static final int m3_tabs_background = 0x7f080164;
  public static final int m3_tabs_line_indicator = 0x7f080165;
  public static final int m3_tabs_rounded_line_indicator = 0x7f080166;
  public static final int m3_tabs_transparent_background = 0x7f080167;
  public static final int material_cursor_drawable = 0x7f080168;
  /**
   * Set to 0x7f080169 below, which fills the slot between material_cursor_drawable (0x7f080168)
   * and material_ic_clear_black_24dp (0x7f08016a).
   */
  public static final int material_ic_calendar_black_24dp;
  public static final int material_ic_clear_black_24dp = 0x7f08016a;
  /**
   * Set to 0x7f08016b below, which falls between its neighbors 0x7f08016a and 0x7f08016c.
   */
  public static final int material_ic_edit_black_24dp;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08016c;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08016d;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08016e;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08016f;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080170;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080171;
  public static final int mtrl_dialog_background = 0x7f080177;
  /**
   * This field and the next are set to 0x7f080178 and 0x7f080179 below, continuing the run after
   * mtrl_dialog_background (0x7f080177) and before mtrl_ic_arrow_drop_up (0x7f08017a).
   */
  public static final int mtrl_dropdown_arrow;
  public static final int mtrl_ic_arrow_drop_down;
  public static final int mtrl_ic_arrow_drop_up = 0x7f08017a;
  /**
   * Set to 0x7f08017b below, placed between mtrl_ic_arrow_drop_up and mtrl_ic_error.
   */
  public static final int mtrl_ic_cancel;
  public static final int mtrl_ic_error = 0x7f08017c;
  /**
   * Set to 0x7f08017d below. Because it is not a compile-time constant, a switch case label cannot
   * use it, unlike the initialized fields around it.
   */
  public static final int mtrl_navigation_bar_item_background;
  public static final int mtrl_popupmenu_background = 0x7f08017e;
  public static final int mtrl_popupmenu_background_overlay = 0x7f08017f;
  public static final int mtrl_tabs_default_indicator = 0x7f080180;
  /**
   * Set to 0x7f080181 below, just after mtrl_tabs_default_indicator (0x7f080180). No field of e
   * uses 0x7f080182 or 0x7f080184.
   */
  public static final int navigation_empty_icon;
  public static final int notification_action_background = 0x7f080183;
  public static final int notification_bg = 0x7f080185;
  public static final int notification_bg_low = 0x7f080186;
  public static final int notification_bg_low_normal = 0x7f080187;
  public static final int notification_bg_low_pressed = 0x7f080188;
  public static final int notification_bg_normal = 0x7f080189;
  public static final int notification_bg_normal_pressed = 0x7f08018a;
  public static final int notification_icon_background = 0x7f08018b;
  public static final int notification_template_icon_bg = 0x7f08018c;
  public static final int notification_template_icon_low_bg = 0x7f08018d;
  public static final int notification_tile_bg = 0x7f08018e;
  public static final int notify_panel_notification_icon_bg = 0x7f08018f;
  /**
   * The value jumps here from 0x7f08018f to 0x7f080338, the widest gap in the class.
   */
  public static final int test_custom_background = 0x7f080338;
  public static final int tooltip_frame_dark = 0x7f080342;
  public static final int tooltip_frame_light = 0x7f080343;

  // Assigned here, so these ids are not compile-time constants.
  static {
    // This block runs once, when e is initialized, and finishes before any reader outside the
    // class sees these fields. None of the eight statements reads another field, so their order
    // among themselves does not affect the results.
    design_password_eye = 0x7f0800fd;
    material_ic_calendar_black_24dp = 0x7f080169;
    material_ic_edit_black_24dp = 0x7f08016b;
    mtrl_dropdown_arrow = 0x7f080178;
    mtrl_ic_arrow_drop_down = 0x7f080179;
    mtrl_ic_cancel = 0x7f08017b;
    mtrl_navigation_bar_item_background = 0x7f08017d;
    // This is the last of the eight assignments. Every field declared without an initializer above
    // now has exactly one assignment, which Java checks at compile time.
    navigation_empty_icon = 0x7f080181;
  }
}
