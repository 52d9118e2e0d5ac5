package com.dravilor.care;

/**
 * Type 0x09: 2131296283 is 0x7F09001B. These are view ids, used with findViewById and in layout
 * references such as barriers and guidelines.
 */
public final class R$id {
    /**
     * R$string.about_care has the same name but is 2131886109. Giving a view id to getString, or a
     * string id to findViewById, finds nothing or something else.
     */
    public static int about_care = 2131296283;
    public static int about_care_label = 2131296284;
    public static int about_guideline = 2131296285;
    public static int ad_barrier = 2131296344;
    public static int ad_close = 2131296345;
    public static int ad_flag = 2131296346;
    public static int ad_image = 2131296347;
    public static int ad_title = 2131296348;
    public static int ad_video = 2131296349;
    public static int app_ad = 2131296360;
    public static int app_ad_tag = 2131296361;
    public static int app_description = 2131296362;
    public static int app_description_ad_tag = 2131296363;
    public static int app_developer_name = 2131296364;
    public static int app_group = 2131296365;
    public static int app_logo = 2131296366;
    public static int app_name = 2131296367;
    /**
     * This view id is separate from R$array.app_permissions (2130903040).
     */
    public static int app_permissions = 2131296368;
    public static int app_privacy = 2131296369;
    public static int app_shadow = 2131296370;
    public static int app_version = 2131296371;
    public static int aqi = 2131296376;
    public static int audio_permission = 2131296380;
    public static int back = 2131296388;
    public static int back_button = 2131296389;
    public static int background = 2131296390;
    public static int barrier = 2131296392;
    public static int base_root = 2131296394;
    public static int beian = 2131296398;
    public static int beian_label = 2131296399;
    public static int blank_app_description = 2131296402;
    public static int blank_app_info = 2131296403;
    public static int bottom = 2131296406;
    public static int bottom_navigation_bar = 2131296407;
    public static int button = 2131296413;
    public static int calendar_background = 2131296419;
    public static int calendar_hint = 2131296420;
    public static int calendar_layout = 2131296421;
    public static int calendar_progress = 2131296422;
    public static int calendar_retry = 2131296423;
    public static int cancel = 2131296425;
    public static int cellular_hint = 2131296430;
    public static int check_state = 2131296439;
    public static int check_update = 2131296440;
    public static int chips_list = 2131296444;
    public static int city = 2131296447;
    public static int city_hint = 2131296448;
    public static int city_hint_layout = 2131296449;
    public static int city_progress = 2131296450;
    public static int city_retry = 2131296451;
    public static int city_weather = 2131296452;
    public static int clean_checkout_cookie_storage = 2131296453;
    public static int clean_checkout_image_cache = 2131296454;
    public static int clean_checkout_search_history = 2131296455;
    public static int clean_cookie_storage = 2131296456;
    public static int clean_data = 2131296457;
    public static int clean_image_cache = 2131296458;
    public static int clean_search_history = 2131296459;
    public static int clear_browser_data_label = 2131296460;
    public static int clear_data = 2131296461;
    public static int clear_icon = 2131296462;
    public static int close = 2131296467;
    public static int container = 2131296477;
    /**
     * This is not android.R.id.content. The platform id lives in package 0x01, and this one lives
     * in 0x7F.
     */
    public static int content = 2131296478;
    public static int content_text_view = 2131296484;
    public static int copyright = 2131296488;
    /**
     * Same name as R$string.count_down_text, but it is a separate int.
     */
    public static int count_down_text = 2131296490;
    public static int custom_recommend_switch = 2131296496;
    public static int date = 2131296499;
    public static int debug_info = 2131296501;
    public static int desc = 2131296510;
    public static int display_text = 2131296526;
    public static int display_toolbar = 2131296527;
    public static int divider = 2131296528;
    public static int download_data = 2131296764;
    public static int download_delete = 2131296765;
    public static int download_manage = 2131296766;
    public static int download_manager = 2131296767;
    public static int download_manager_label = 2131296768;
    public static int download_select_all = 2131296769;
    public static int drama = 2131296780;
    public static int dy_small_video = 2131296782;
    public static int edit_toolbar = 2131296792;
    public static int empty_view = 2131296795;
    public static int enter = 2131296799;
    public static int exit = 2131296803;
    public static int feedback = 2131296808;
    public static int feedback_commit = 2131296809;
    public static int feedback_content = 2131296810;
    public static int feedback_label = 2131296811;
    public static int feedback_layout = 2131296812;
    public static int feedback_num = 2131296813;
    public static int file_name = 2131296814;
    public static int file_size = 2131296815;
    public static int fl_download_data = 2131296827;
    public static int flag = 2131296829;
    public static int floating_read_view = 2131296832;
    public static int forward_button = 2131296834;
    public static int fragment_container = 2131296835;
    public static int gm_ad_video = 2131296842;
    public static int go = 2131296844;
    public static int group_app_info = 2131296855;
    public static int guide_circle = 2131296860;
    public static int guideline = 2131296861;
    public static int hand = 2131296862;
    public static int hint = 2131296869;
    public static int hint_error = 2131296871;
    public static int hint_text = 2131296872;
    public static int hint_view = 2131296873;
    public static int home_ad = 2131296876;
    public static int home_button = 2131296877;
    public static int home_container = 2131296878;
    public static int hot_divider = 2131296883;
    public static int hot_hint = 2131296884;
    public static int hot_icon = 2131296885;
    public static int hot_layout = 2131296886;
    public static int hot_news = 2131296887;
    public static int hot_progress = 2131296888;
    public static int hot_retry = 2131296889;
    public static int hot_view_flipper = 2131296892;
    public static int icon = 2131296896;
    public static int image = 2131296901;
    public static int img = 2131296906;
    public static int information = 2131296915;
    public static int install = 2131296917;
    public static int item_longclicked_saveImage = 2131296921;
    public static int ji = 2131296927;
    public static int ji_text = 2131296928;
    public static int ks_small_video = 2131296939;
    /**
     * The numbering jumps here from 2131296939 to 2131298103, so positions in this list say
     * nothing about id values.
     */
    public static int license = 2131298103;
    public static int license_layout = 2131298104;
    public static int line = 2131298105;
    public static int linear_layout = 2131298110;
    public static int loading = 2131298118;
    public static int location_layout = 2131298119;
    public static int location_permission = 2131298120;
    public static int location_text = 2131298121;
    public static int logo = 2131298122;
    public static int lottie_view = 2131298124;
    public static int luna_date = 2131298125;
    public static int nested_scroll_view = 2131298196;
    public static int no_hint_check_box = 2131298204;
    public static int no_hint_layout = 2131298205;
    public static int no_hint_text = 2131298206;
    public static int play_status_icon = 2131298234;
    public static int privacy_policy = 2131298239;
    public static int privacy_policy_label = 2131298240;
    /**
     * progressBar (2131298243) and progress_bar (2131298244) are two distinct ids. findViewById
     * with the one a layout does not use returns null.
     */
    public static int progressBar = 2131298243;
    public static int progress_bar = 2131298244;
    public static int qualification_certificate = 2131298248;
    public static int qualification_certificate_label = 2131298249;
    public static int record_audio_layout = 2131298257;
    public static int record_audio_text = 2131298258;
    public static int recycler_view = 2131298260;
    /**
     * recycler_view2 is its own id and does not depend on recycler_view.
     */
    public static int recycler_view2 = 2131298261;
    public static int ring = 2131298271;
    public static int search_bar = 2131298293;
    public static int search_btn = 2131298295;
    public static int search_button = 2131298296;
    public static int search_close = 2131298297;
    public static int search_edit = 2131298299;
    public static int search_icon = 2131298302;
    public static int search_left = 2131298303;
    public static int search_title = 2131298307;
    public static int set_custom_recommend = 2131298327;
    public static int set_custom_recommend_label = 2131298328;
    public static int set_privacy = 2131298329;
    public static int set_privacy_label = 2131298330;
    public static int setting = 2131298331;
    public static int share_app = 2131298333;
    public static int share_button = 2131298334;
    public static int share_cancel = 2131298335;
    public static int share_icon = 2131298336;
    public static int share_tip = 2131298337;
    public static int share_title = 2131298338;
    public static int size = 2131298346;
    public static int state = 2131298377;
    public static int submit = 2131298385;
    public static int temperature = 2131298404;
    public static int temperature2 = 2131298405;
    public static int text = 2131298406;
    public static int third_party = 2131298426;
    public static int third_party_label = 2131298427;
    public static int title = 2131298429;
    public static int title_layout = 2131298433;
    public static int toolbar = 2131298436;
    public static int toolbar_title = 2131298437;
    public static int up = 2131298983;
    public static int url = 2131298984;
    public static int user_agreement = 2131298986;
    public static int user_agreement_label = 2131298987;
    public static int version = 2131298988;
    public static int version_info = 2131298989;
    public static int view_pager = 2131299002;
    public static int voice_icon = 2131299012;
    public static int voice_search_view = 2131299013;
    public static int voice_text = 2131299014;
    public static int voice_word = 2131299015;
    public static int wave = 2131299016;
    public static int weather = 2131299017;
    public static int weather_barrier = 2131299018;
    public static int weather_group = 2131299019;
    public static int weather_hint = 2131299020;
    public static int weather_layout = 2131299021;
    public static int web_navigation_title = 2131299022;
    public static int web_view = 2131299023;
    public static int web_view_container = 2131299024;
    public static int yi = 2131299034;
    public static int yi_text = 2131299035;
}
