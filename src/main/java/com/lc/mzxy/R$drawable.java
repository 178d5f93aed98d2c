package com.lc.mzxy;

/**
 * Each constant is an Android resource id laid out as 0xPPTTEEEE: package byte, type byte, then
 * entry index. Every drawable here has type byte 0x02, so values start at 0x7F020000 = 2130837504.
 * Constant static final ints are inlined into the classes that read them, so changing a value here
 * without recompiling those classes leaves them holding the old id.
 */
public final class R$drawable {
    /**
     * This is entry 0 of the drawable type. Each following line adds one, so a constant's index is
     * its value minus 2130837504.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    /**
     * Worked number: 2130837563 - 2130837504 = 59, so ic_launcher is 0x7F02003B. Ids are unique
     * within this class; a hand-made duplicate would make two names resolve to the same resource.
     */
    public static final int ic_launcher = 2130837563;
    public static final int layer_gray_gray_bottom = 2130837564;
    public static final int layer_gray_gray_left = 2130837565;
    public static final int layer_green_white_bottom = 2130837566;
    public static final int layer_green_white_right = 2130837567;
    public static final int layer_green_white_right2 = 2130837568;
    public static final int layer_green_white_top = 2130837569;
    public static final int layer_white_gray_bottom = 2130837570;
    public static final int layer_white_gray_bottom_2 = 2130837571;
    public static final int layer_white_gray_left = 2130837572;
    public static final int layer_white_gray_right = 2130837573;
    /**
     * The same name also exists in R$id with a different value. The type byte keeps the two apart,
     * so a drawable id must not be passed where a view id is expected.
     */
    public static final int left = 2130837574;
    public static final int qr_code_bg = 2130837575;
    public static final int scan_line = 2130837576;
    public static final int shadow = 2130837577;
    public static final int shape_blue_white_circular = 2130837578;
    public static final int shape_circle_gray = 2130837579;
    public static final int shape_circle_graydark = 2130837580;
    public static final int shape_circle_grays = 2130837581;
    public static final int shape_circle_green = 2130837582;
    public static final int shape_circle_red = 2130837583;
    public static final int shape_gray_roundcon = 2130837584;
    public static final int shape_gray_white_circular = 2130837585;
    public static final int shape_green_circular = 2130837586;
    public static final int shape_green_circular00 = 2130837587;
    public static final int shape_green_circular99 = 2130837588;
    public static final int shape_green_rect = 2130837589;
    public static final int shape_green_white_circular = 2130837590;
    public static final int shape_green_white_rect = 2130837591;
    public static final int shape_white_circular = 2130837592;
    public static final int shape_white_rect = 2130837593;
    /**
     * This is the highest entry, 90 (0x7F02005A), even though it breaks the name order of the
     * lines above. Values follow entry order, not the order names appear in this class.
     */
    public static final int notification_template_icon_bg = 2130837594;
}
