package com.dravilor.care;

/**
 * Type 0x12: 2131886109 is 0x7F12001D. Read these with getString or getText; a plain int elsewhere
 * is just an id.
 */
public final class R$string {
    /**
     * R$id.about_care has the same name but is 2131296283, a view id.
     */
    public static int about_care = 2131886109;
    public static int about_version = 2131886110;
    public static int added_to_download_list_wifi = 2131886111;
    public static int added_to_download_pause_wifi_off = 2131886112;
    public static int added_to_download_task_wifi = 2131886113;
    public static int agree = 2131886116;
    public static int already_latest = 2131886117;
    public static int app_name = 2131886120;
    public static int app_name2 = 2131886121;
    public static int app_permission = 2131886122;
    public static int audio = 2131886124;
    public static int audio_permission = 2131886126;
    public static int await_wifi = 2131886127;
    public static int back = 2131886128;
    public static int back_navigation = 2131886129;
    public static int calendar_date = 2131886143;
    public static int calendar_error = 2131886144;
    public static int calendar_getting = 2131886145;
    public static int calendar_ji = 2131886146;
    public static int calendar_luna_date = 2131886147;
    public static int calendar_yi = 2131886148;
    public static int calendar_yi_ji_default = 2131886149;
    public static int cancel = 2131886157;
    public static int cellular_hint = 2131886158;
    public static int check_update = 2131886162;
    public static int clear = 2131886163;
    public static int clear_browser_data = 2131886164;
    public static int clear_data = 2131886165;
    public static int clear_data_msg = 2131886166;
    public static int clear_success = 2131886167;
    public static int click_retry = 2131886169;
    public static int click_to_top = 2131886170;
    public static int commit = 2131886172;
    public static int company_license = 2131886173;
    public static int cookie_storage = 2131886175;
    public static int copied_to_clipboard = 2131886176;
    public static int copy_success = 2131886177;
    public static int copyright = 2131886178;
    public static int count_down_text = 2131886179;
    public static int dialog_cancel = 2131886183;
    public static int dialog_network_tips = 2131886184;
    public static int dialog_network_title = 2131886185;
    public static int dialog_ok = 2131886186;
    public static int disagree = 2131886187;
    public static int download = 2131886367;
    public static int download_done = 2131886368;
    public static int download_go_on = 2131886369;
    public static int download_immediately = 2131886370;
    public static int download_install = 2131886371;
    public static int download_install_already = 2131886372;
    public static int download_manager = 2131886373;
    public static int download_no_data = 2131886374;
    public static int download_not_support = 2131886375;
    public static int download_open = 2131886376;
    public static int download_retry = 2131886377;
    public static int download_start = 2131886378;
    public static int download_stop = 2131886379;
    public static int download_toast = 2131886380;
    public static int exit_dialog_exit = 2131886384;
    public static int exit_dialog_title = 2131886385;
    public static int feedback = 2131886389;
    public static int feedback_check_null = 2131886390;
    public static int feedback_content_hint = 2131886391;
    public static int feedback_hint = 2131886392;
    public static int feedback_number_hint = 2131886393;
    public static int feedback_success = 2131886394;
    public static int file_download = 2131886395;
    public static int file_name = 2131886396;
    public static int file_not_exist = 2131886397;
    public static int file_size = 2131886398;
    public static int forward = 2131886402;
    public static int hint = 2131886405;
    public static int hint_content = 2131886406;
    public static int hint_title = 2131886407;
    public static int hot_news = 2131886410;
    public static int hot_news_error = 2131886411;
    public static int hot_news_getting = 2131886412;
    public static int image_cache = 2131886418;
    public static int index = 2131886419;
    public static int information_cancel = 2131886420;
    public static int information_cancel_exit = 2131886421;
    public static int information_content = 2131886422;
    public static int information_ok = 2131886423;
    public static int information_title = 2131886424;
    public static int information_update = 2131886425;
    public static int information_update_title = 2131886426;
    public static int install = 2131886427;
    public static int listen_article = 2131886514;
    public static int location = 2131886544;
    public static int location_cancel = 2131886545;
    public static int location_content = 2131886546;
    public static int location_open = 2131886547;
    public static int location_permission = 2131886548;
    public static int long_click_search = 2131886549;
    public static int menu_cancel_all = 2131886587;
    public static int menu_delete = 2131886588;
    public static int menu_manage = 2131886589;
    public static int menu_select_all = 2131886590;
    /**
     * The field name is na, used as it stands.
     */
    public static int na = 2131886654;
    public static int network_error = 2131886655;
    public static int network_unavailable = 2131886656;
    public static int next_step = 2131886657;
    public static int no_hint = 2131886658;
    public static int not_permit = 2131886659;
    public static int oem_name = 2131886660;
    public static int open_external_content = 2131886662;
    public static int open_external_title = 2131886663;
    public static int permission = 2131886670;
    public static int permission_cancel = 2131886671;
    public static int permission_ok = 2131886672;
    public static int permission_title = 2131886673;
    public static int permit = 2131886674;
    public static int privacy = 2131886678;
    public static int privacy_open = 2131886679;
    public static int privacy_policy = 2131886680;
    public static int privacy_set = 2131886681;
    public static int privacy_set_location = 2131886682;
    public static int privacy_set_record_audio = 2131886683;
    public static int qualification_certificate = 2131886684;
    public static int refresh = 2131886685;
    public static int scroll_guide = 2131886687;
    public static int search = 2131886688;
    public static int search_clear_history = 2131886689;
    public static int search_copy_link = 2131886690;
    public static int search_dialog_content = 2131886691;
    public static int search_history = 2131886692;
    public static int search_history_empty = 2131886693;
    public static int search_title = 2131886695;
    public static int set_close_personalized_recommendation_tip = 2131886702;
    public static int set_custom_recommend = 2131886703;
    public static int set_privacy = 2131886704;
    public static int setting = 2131886705;
    public static int share = 2131886706;
    public static int share_tip = 2131886707;
    public static int shortcut_calendar = 2131886708;
    public static int shortcut_dy_small_video = 2131886709;
    public static int shortcut_ks_small_video = 2131886710;
    public static int shortcut_weather = 2131886711;
    public static int splash_permission_title = 2131886714;
    public static int third_party = 2131886716;
    /**
     * The numbering jumps here from 2131886716 to 2131887046, so never step between entries by
     * adding to an id.
     */
    public static int update_already_msg = 2131887046;
    public static int update_content = 2131887047;
    public static int update_error_msg = 2131887050;
    public static int update_info = 2131887051;
    public static int update_info_state = 2131887052;
    /**
     * The name is spelled update_sucess, and references must match it exactly.
     */
    public static int update_sucess = 2131887055;
    public static int user_agreement = 2131887058;
    public static int video = 2131887064;
    public static int view = 2131887066;
    public static int view_detail = 2131887067;
    public static int visit_history = 2131887068;
    public static int voice_guide = 2131887069;
    public static int voice_hint_error = 2131887070;
    public static int voice_hint_network_error = 2131887071;
    public static int voice_please_speech = 2131887072;
    public static int voice_press_speech = 2131887073;
    public static int voice_release_to_search = 2131887074;
    public static int weather_aqi = 2131887075;
    public static int weather_centigrade = 2131887076;
    public static int weather_city_click = 2131887077;
    public static int weather_city_error = 2131887078;
    public static int weather_city_getting = 2131887079;
    public static int weather_error = 2131887080;
    public static int weather_getting = 2131887081;
    public static int web_error = 2131887082;
    public static int website_navigation = 2131887083;
    public static int oblevel_video_network_tips = 2131887131;
}
