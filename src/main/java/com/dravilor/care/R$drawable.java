package com.dravilor.care;

/**
 * Type 0x08: 2131230848 is 0x7F080080. Changing a number here points every lookup at a different
 * entry, or at none, in the packaged resource table.
 */
public final class R$drawable {
    /**
     * Nothing here is final. An assignment at run time would redirect every later read of the
     * field, across the whole process.
     */
    public static int aqi_background = 2131230848;
    public static int bottom_voice_background = 2131230941;
    public static int browser_share_background = 2131230942;
    public static int browser_share_tip_background = 2131230943;
    public static int calendar_background = 2131230952;
    public static int calendar_focused_background = 2131230953;
    public static int calendar_normal_background = 2131230954;
    public static int card_background = 2131230955;
    public static int card_focused_background = 2131230956;
    public static int common_background = 2131230957;
    public static int common_button = 2131230958;
    public static int common_focused_background = 2131230959;
    public static int common_gray_button = 2131230960;
    public static int dialog_background = 2131230966;
    public static int dialog_bottom_sheet_bg = 2131230967;
    public static int dialog_edit_text_background = 2131230968;
    public static int dialog_loading_bg = 2131230969;
    public static int dialog_permission_desc_bg = 2131230970;
    public static int download_already_bg = 2131231119;
    /**
     * Shares its name with R$color.download_click_bg, but the two ints differ (2131231120 vs
     * 2131099842) and are not interchangeable.
     */
    public static int download_click_bg = 2131231120;
    public static int download_go_on_bg = 2131231121;
    public static int download_normal_bg = 2131231122;
    public static int feedback_commit_button = 2131231123;
    public static int float_play_background = 2131231124;
    public static int float_read_background = 2131231125;
    public static int home_ad_background = 2131231128;
    public static int home_ad_focused_background = 2131231129;
    public static int home_ad_normal_background = 2131231130;
    public static int hot_background = 2131231131;
    public static int ic_back = 2131231133;
    public static int ic_calendar_bg = 2131231134;
    public static int ic_checkbox = 2131231141;
    public static int ic_checkbox_normal = 2131231142;
    public static int ic_checkbox_selected = 2131231143;
    public static int ic_close_ad_app = 2131231146;
    public static int ic_copy_link = 2131231147;
    public static int ic_download_apk = 2131231148;
    public static int ic_download_doc = 2131231149;
    public static int ic_download_empty = 2131231150;
    public static int ic_download_music = 2131231151;
    public static int ic_download_other = 2131231152;
    public static int ic_download_pic = 2131231153;
    public static int ic_download_video = 2131231154;
    public static int ic_go = 2131231155;
    public static int ic_guide_hand = 2131231156;
    public static int ic_hand = 2131231157;
    public static int ic_history_empty = 2131231158;
    public static int ic_hot = 2131231159;
    public static int ic_item_clear = 2131231160;
    public static int ic_launcher_background = 2131231162;
    public static int ic_launcher_foreground = 2131231163;
    /**
     * ic_loading1 to ic_loading4 happen to be consecutive (164 to 167). Other neighbours here skip
     * numbers, so refer to each frame by its field rather than by arithmetic.
     */
    public static int ic_loading1 = 2131231164;
    public static int ic_loading2 = 2131231165;
    public static int ic_loading3 = 2131231166;
    public static int ic_loading4 = 2131231167;
    public static int ic_play = 2131231175;
    public static int ic_privacy_right_arrow = 2131231176;
    public static int ic_right_arrow = 2131231177;
    public static int ic_ring = 2131231178;
    public static int ic_search = 2131231179;
    public static int ic_search_clear = 2131231181;
    public static int ic_search_left = 2131231182;
    public static int ic_stop = 2131231184;
    public static int ic_text_bg = 2131231185;
    public static int ic_up = 2131231186;
    public static int ic_voice_circle1 = 2131231187;
    public static int ic_voice_circle2 = 2131231188;
    public static int ic_voice_circle3 = 2131231189;
    public static int ic_voice_search = 2131231190;
    public static int ic_voice_search_white = 2131231191;
    public static int ic_web = 2131231192;
    public static int ic_weixin = 2131231193;
    public static int item_hot_bg = 2131231194;
    public static int ji_circle = 2131231195;
    public static int license_text_bg = 2131231692;
    public static int loading_ani = 2131231695;
    public static int network_retry_background = 2131231755;
    public static int pop_bg = 2131231770;
    public static int progressbar_bg = 2131231772;
    public static int retry_background = 2131231773;
    public static int scroll_guide_background = 2131231774;
    public static int search_background = 2131231775;
    public static int search_btn_bg = 2131231776;
    public static int search_button_background = 2131231777;
    public static int search_edit_text_bg = 2131231778;
    public static int search_focused_background = 2131231779;
    public static int search_normal_background = 2131231780;
    public static int search_voice_background = 2131231781;
    public static int share_cancel_background = 2131231783;
    public static int share_cancel_focused_background = 2131231784;
    public static int share_cancel_normal_background = 2131231785;
    /**
     * This is a separate resource from R$mipmap.splash_background, which has type 0x0F.
     */
    public static int splash = 2131231786;
    public static int splash_image_count_down_bg = 2131231787;
    public static int top_background = 2131231791;
    public static int voice_background = 2131232172;
    public static int voice_guide_ani = 2131232173;
    public static int wave_background = 2131232174;
    public static int web_item_background = 2131232175;
    public static int web_item_focused_background = 2131232176;
    public static int web_item_normal_background = 2131232177;
    public static int web_new_background = 2131232178;
    public static int yi_circle = 2131232179;
}
