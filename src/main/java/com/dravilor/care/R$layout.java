package com.dravilor.care;

/**
 * Type 0x0C: 2131492892 is 0x7F0C001C. Pass these to setContentView or LayoutInflater.inflate, not
 * to findViewById.
 */
public final class R$layout {
    public static int activity_about = 2131492892;
    public static int activity_base = 2131492893;
    public static int activity_browser = 2131492894;
    public static int activity_browser_webview = 2131492895;
    public static int activity_clear_data = 2131492896;
    public static int activity_download_manager = 2131492897;
    public static int activity_drama = 2131492898;
    public static int activity_feedback = 2131492899;
    public static int activity_permission_list = 2131492900;
    public static int activity_plain_web = 2131492901;
    public static int activity_privacy_set = 2131492902;
    public static int activity_search = 2131492903;
    public static int activity_setting = 2131492904;
    public static int activity_small_video = 2131492906;
    public static int activity_splash = 2131492907;
    public static int dialog_agreement = 2131492926;
    /**
     * The field name is spelled dialog_commom; references must use that spelling as it stands.
     */
    public static int dialog_commom = 2131492927;
    public static int dialog_common_loading = 2131492928;
    public static int dialog_download = 2131492929;
    public static int dialog_exit_confirm = 2131492930;
    public static int dialog_permission_desc = 2131492931;
    public static int fragment_browser = 2131492993;
    public static int fragment_home = 2131492994;
    public static int fragment_news = 2131492995;
    public static int item_download = 2131492998;
    public static int item_search_clear = 2131492999;
    public static int item_search_copy_link = 2131493000;
    public static int item_search_empty = 2131493001;
    public static int item_search_history = 2131493002;
    public static int item_search_hot = 2131493003;
    public static int item_search_hot_title = 2131493004;
    public static int item_search_suggestions = 2131493005;
    public static int item_web = 2131493006;
    /**
     * item_web2 is a separate layout with its own id. It is not a variant selected by item_web.
     */
    public static int item_web2 = 2131493007;
    public static int layout_bottom_navigation_bar = 2131493322;
    public static int layout_bottom_navigation_bar_web = 2131493323;
    public static int layout_floating_read = 2131493324;
    public static int layout_hint_view = 2131493325;
    public static int layout_hot_news_view = 2131493326;
    public static int layout_scroll_guide = 2131493327;
    public static int layout_search_bar_view = 2131493328;
    public static int layout_voice_guide = 2131493329;
    public static int layout_voice_search_view = 2131493330;
    public static int menu_img_pop = 2131493351;
    public static int ui_dislpay_toolbar = 2131493569;
    public static int ui_edit_toolbar = 2131493570;
    public static int view_app_ad = 2131493571;
    public static int view_render_ad = 2131493572;
    public static int oblevel_sdk_share_item = 2131493621;
    public static int oblevel_share_dialog = 2131493627;
}
