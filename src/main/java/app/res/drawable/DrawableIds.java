/*
 * Maps drawable names to fixed int identifiers, held as public static final fields on one final
 * class, so callers can name a drawable by field instead of by a literal number. Most fields are
 * set with a literal, which makes them compile-time constants that javac copies into each class
 * that reads them. Four are blank finals that get their values in the static block at the end.
 * Reads of those four go through this class at run time and trigger its initialization. Across the
 * whole class the values rise strictly in declaration order, with no duplicates, and this includes
 * the four assigned late.
 */
package app.res.drawable;

/**
 * Declares only static fields and no constructor, so the compiler's default public constructor
 * remains and no instance state exists to read or write.
 */
public final class DrawableIds {
  /**
   * Set with a literal, so this is a constant variable: a class reading
   * abc_ab_share_pack_mtrl_alpha gets 0x7f080016 copied into its own bytecode. Changing the number
   * here has no effect on that class until it is recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080016;
  public static final int abc_action_bar_item_background_material = 0x7f080017;
  public static final int abc_btn_borderless_material = 0x7f080018;
  public static final int abc_btn_check_material = 0x7f080019;
  public static final int abc_btn_check_material_anim = 0x7f08001a;
  /**
   * Like every neighbour in this opening run, the _000 and _015 pair sit on consecutive numbers,
   * 0x7f08001b and 0x7f08001c. The run climbs by one per field from 0x7f080016 to 0x7f08006b, 86
   * fields with no gap.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001b;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001c;
  public static final int abc_btn_colored_material = 0x7f08001d;
  public static final int abc_btn_default_mtrl_shape = 0x7f08001e;
  public static final int abc_btn_radio_material = 0x7f08001f;
  public static final int abc_btn_radio_material_anim = 0x7f080020;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080021;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080022;
  /**
   * 0x7f080023 and 0x7f080024 are consecutive even though the name suffixes differ by more than
   * one, so the numbering follows declaration order, not the suffixes.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080023;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080024;
  public static final int abc_cab_background_internal_bg = 0x7f080025;
  public static final int abc_cab_background_top_material = 0x7f080026;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080027;
  public static final int abc_control_background_material = 0x7f080028;
  public static final int abc_dialog_material_background = 0x7f080029;
  public static final int abc_edit_text_material = 0x7f08002a;
  public static final int abc_ic_ab_back_material = 0x7f08002b;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08002c;
  public static final int abc_ic_clear_material = 0x7f08002d;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08002e;
  public static final int abc_ic_go_search_api_material = 0x7f08002f;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080030;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080031;
  public static final int abc_ic_menu_overflow_material = 0x7f080032;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080033;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080034;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080035;
  public static final int abc_ic_search_api_material = 0x7f080036;
  public static final int abc_ic_star_black_16dp = 0x7f080037;
  public static final int abc_ic_star_black_36dp = 0x7f080038;
  public static final int abc_ic_star_black_48dp = 0x7f080039;
  public static final int abc_ic_star_half_black_16dp = 0x7f08003a;
  public static final int abc_ic_star_half_black_36dp = 0x7f08003b;
  public static final int abc_ic_star_half_black_48dp = 0x7f08003c;
  public static final int abc_ic_voice_search_api_material = 0x7f08003d;
  public static final int abc_item_background_holo_dark = 0x7f08003e;
  public static final int abc_item_background_holo_light = 0x7f08003f;
  public static final int abc_list_divider_material = 0x7f080040;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080041;
  public static final int abc_list_focused_holo = 0x7f080042;
  public static final int abc_list_longpressed_holo = 0x7f080043;
  public static final int abc_list_pressed_holo_dark = 0x7f080044;
  public static final int abc_list_pressed_holo_light = 0x7f080045;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080046;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080047;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080048;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080049;
  public static final int abc_list_selector_holo_dark = 0x7f08004a;
  public static final int abc_list_selector_holo_light = 0x7f08004b;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08004c;
  public static final int abc_popup_background_mtrl_mult = 0x7f08004d;
  public static final int abc_ratingbar_indicator_material = 0x7f08004e;
  public static final int abc_ratingbar_material = 0x7f08004f;
  public static final int abc_ratingbar_small_material = 0x7f080050;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080051;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080052;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080053;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080054;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080055;
  public static final int abc_seekbar_thumb_material = 0x7f080056;
  public static final int abc_seekbar_tick_mark_material = 0x7f080057;
  public static final int abc_seekbar_track_material = 0x7f080058;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080059;
  public static final int abc_spinner_textfield_background_material = 0x7f08005a;
  public static final int abc_switch_thumb_material = 0x7f08005b;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08005c;
  public static final int abc_tab_indicator_material = 0x7f08005d;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08005e;
  public static final int abc_text_cursor_material = 0x7f08005f;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080060;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080061;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080062;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080063;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080064;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080065;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080066;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080067;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080068;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080069;
  public static final int abc_textfield_search_material = 0x7f08006a;
  public static final int abc_vector_test = 0x7f08006b;
  /**
   * The sequence jumps here from 0x7f08006b to 0x7f08009c, so no field in this class holds any
   * value in between.
   */
  public static final int avd_hide_password = 0x7f08009c;
  public static final int avd_show_password = 0x7f08009d;
  /**
   * After another gap, from 0x7f08009d, the eight btn_ fields run contiguously from 0x7f0800ae to
   * 0x7f0800b5.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800ae;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800af;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b0;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b1;
  public static final int btn_radio_off_mtrl = 0x7f0800b2;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800b3;
  public static final int btn_radio_on_mtrl = 0x7f0800b4;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800b5;
  /**
   * This group spans 0x7f0800ef to 0x7f0800f4 without a hole only because design_password_eye,
   * declared without a value, gets 0x7f0800f3 in the static block.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0800ef;
  public static final int design_fab_background = 0x7f0800f0;
  public static final int design_ic_visibility = 0x7f0800f1;
  public static final int design_ic_visibility_off = 0x7f0800f2;
  /**
   * Blank final: Java requires exactly one assignment before class initialization finishes, which
   * the static block supplies. Since it is not a constant variable, it cannot be a switch case
   * label, while a literal-set sibling such as design_fab_background can.
   */
  public static final int design_password_eye;
  public static final int design_snackbar_background = 0x7f0800f4;
  /**
   * 0x7f080118 here and 0x7f08015a on the next field stand alone, with wide gaps on both sides,
   * unlike the contiguous blocks around them.
   */
  public static final int ic_clock_black_24dp = 0x7f080118;
  public static final int ic_keyboard_black_24dp = 0x7f08015a;
  /**
   * Four contiguous values, 0x7f080165 through 0x7f080168.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080165;
  public static final int ic_mtrl_chip_checked_black = 0x7f080166;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080167;
  public static final int ic_mtrl_chip_close_circle = 0x7f080168;
  /**
   * Ten fields one apart each, from 0x7f0801b5 to 0x7f0801be.
   */
  public static final int material_cursor_drawable = 0x7f0801b5;
  public static final int material_ic_calendar_black_24dp = 0x7f0801b6;
  public static final int material_ic_clear_black_24dp = 0x7f0801b7;
  public static final int material_ic_edit_black_24dp = 0x7f0801b8;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801b9;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801ba;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801bb;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801bc;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801bd;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801be;
  /**
   * The nine values from 0x7f0801c8 to 0x7f0801d0 are contiguous only with the two blank finals
   * counted: mtrl_dropdown_arrow fills 0x7f0801c9 and mtrl_ic_cancel fills 0x7f0801cc.
   */
  public static final int mtrl_dialog_background = 0x7f0801c8;
  /**
   * The value comes from the static block, so a reader in another class fetches it at run time,
   * which first initializes DrawableIds if that has not yet happened.
   */
  public static final int mtrl_dropdown_arrow;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0801ca;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0801cb;
  /**
   * Given 0x7f0801cc in the static block, which places it between mtrl_ic_arrow_drop_up at
   * 0x7f0801cb and mtrl_ic_error at 0x7f0801cd.
   */
  public static final int mtrl_ic_cancel;
  public static final int mtrl_ic_error = 0x7f0801cd;
  public static final int mtrl_popupmenu_background = 0x7f0801ce;
  public static final int mtrl_popupmenu_background_dark = 0x7f0801cf;
  public static final int mtrl_tabs_default_indicator = 0x7f0801d0;
  /**
   * Given 0x7f0801d6, one below notification_action_background, so it opens a run of twelve values
   * that continues without a gap to 0x7f0801e1.
   */
  public static final int navigation_empty_icon;
  public static final int notification_action_background = 0x7f0801d7;
  public static final int notification_bg = 0x7f0801d8;
  public static final int notification_bg_low = 0x7f0801d9;
  public static final int notification_bg_low_normal = 0x7f0801da;
  public static final int notification_bg_low_pressed = 0x7f0801db;
  public static final int notification_bg_normal = 0x7f0801dc;
  public static final int notification_bg_normal_pressed = 0x7f0801dd;
  public static final int notification_icon_background = 0x7f0801de;
  public static final int notification_template_icon_bg = 0x7f0801df;
  public static final int notification_template_icon_low_bg = 0x7f0801e0;
  public static final int notification_tile_bg = 0x7f0801e1;
  /**
   * 0x7f0801e3 skips 0x7f0801e2, which no field here holds.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f0801e3;
  /**
   * This value and the two tooltip values, 0x7f0801f3, 0x7f0801f5 and 0x7f0801f6, are the highest
   * in the class, and 0x7f0801f4 between them is unused here.
   */
  public static final int test_custom_background = 0x7f0801f3;
  public static final int tooltip_frame_dark = 0x7f0801f5;
  public static final int tooltip_frame_light = 0x7f0801f6;

  static {
    // Runs once, during class initialization, after the literal-set constants already hold their
    // values. Each of these four assignments must stay the only one for its field, since a second
    // assignment to a final field does not compile.
    design_password_eye = 0x7f0800f3;
    mtrl_dropdown_arrow = 0x7f0801c9;
    mtrl_ic_cancel = 0x7f0801cc;
    // This is the last statement of initialization, and after it all 143 fields hold distinct
    // values in ascending declaration order.
    navigation_empty_icon = 0x7f0801d6;
  }
}
