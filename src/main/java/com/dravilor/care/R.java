package com.dravilor.care;

public final class R {
    /**
     * Each id packs package, type and entry: 2130968644 is 0x7F040044, which is package 0x7F, type
     * 0x04, entry 0x44. Debian's aapt puts attr at type 0x01, so anim and attr swap their type bytes.
     */
    public static final class anim {
        public static int hot_news_in = 2130968644;
        public static int hot_news_out = 2130968645;
    }

    /**
     * Type 0x03 ids: 2130903040 is 0x7F030000, so these three arrays are entries 0, 1 and 2.
     */
    public static final class array {
        public static int app_permissions = 2130903040;
        public static int app_permissions_explain = 2130903041;
        public static int app_permissions_title = 2130903042;
        public static int app_location_permissions = 2130908416;
    }

    public static final class attr {
        /**
         * cornerRadius, 0x7F01014B, is the only element of R.styleable.RoundImageView.
         */
        public static int cornerRadius = 2130772299;
        public static int description_text = 2130772337;
        public static int title_text = 2130773423;
    }

    /**
     * These fields are static but not final. They are therefore not constant expressions and cannot be
     * used as switch case labels.
     */
    public static final class color {
        /**
         * 2131099682 is 0x7F060022: package 0x7F, type 0x06, entry 0x22.
         */
        public static int black = 2131099682;
        public static int bottom_navigation_text_color = 2131099683;
        public static int bottom_navigation_web_text_color = 2131099684;
        public static int clean_data_text_color = 2131099699;
        public static int colorAccent = 2131099700;
        public static int colorAqi1 = 2131099701;
        public static int colorAqi2 = 2131099702;
        public static int colorAqi3 = 2131099703;
        public static int colorAqi4 = 2131099704;
        public static int colorAqi5 = 2131099705;
        public static int colorAqi6 = 2131099706;
        public static int colorBlack = 2131099707;
        public static int colorBottomBackground = 2131099708;
        public static int colorBtnBg = 2131099709;
        /**
         * The ids are not contiguous (colorBtnBg ends in 709, colorDivider in 711). Never derive one
         * id by adding an offset to another.
         */
        public static int colorDivider = 2131099711;
        public static int colorFlagBg = 2131099712;
        public static int colorGray = 2131099713;
        public static int colorHighlight = 2131099714;
        public static int colorPageBg = 2131099715;
        public static int colorPrimary = 2131099716;
        public static int colorPrimaryDark = 2131099717;
        public static int colorPrimaryTitle = 2131099718;
        public static int colorSecondaryText = 2131099719;
        public static int colorSelected = 2131099720;
        public static int colorSubTitle = 2131099722;
        public static int colorToolbarBg = 2131099723;
        public static int colorVoiceBg = 2131099726;
        public static int colorVoiceGuideBg = 2131099727;
        public static int colorWhite = 2131099728;
        /**
         * R.drawable.download_click_bg has the same name but a different int. Pass each id only to the
         * lookup for its own type.
         */
        public static int download_click_bg = 2131099842;
        public static int download_go_on_bg = 2131099843;
        public static int feedback_text_color = 2131099847;
        public static int white = 2131100722;
        public static int oblevel_footer_bg = 2131100738;
    }

    /**
     * Type 0x07: 2131165266 is 0x7F070052. Resolve these through Resources.getDimension or
     * getDimensionPixelSize. The int itself is an id, not a size.
     */
    public static final class dimen {
        public static int bottom_navigation_height = 2131165266;
        public static int bottom_navigation_text = 2131165267;
        public static int divider_height = 2131165330;
        public static int setting_divider_padding = 2131166375;
        public static int settings_arrow_padding = 2131166376;
        public static int settings_item_height = 2131166377;
        public static int splash_image_margin_bottom = 2131166378;
        public static int splash_logo_margin_bottom = 2131166379;
        public static int splash_slogan_margin_bottom = 2131166380;
        public static int textDialogContent = 2131166385;
        public static int textSplashCountDown = 2131166386;
        public static int textSubTitle = 2131166387;
        public static int textTitle = 2131166388;
        public static int oblevel_news_image_radius = 2131166551;
        public static int oblevel_news_margin_horizontal = 2131166553;
        public static int oblevel_news_title = 2131166559;
        /**
         * The 15 is only part of the name; the field still holds a resource id, not a measurement.
         */
        public static int oblevel_size_15 = 2131166563;
        public static int oblevel_size_24 = 2131166565;
        public static int oblevel_size_34 = 2131166568;
        public static int oblevel_size_40 = 2131166569;
        public static int oblevel_text_18 = 2131166582;
        public static int oblevel_toolbar_height = 2131166585;
    }

    /**
     * Type 0x08: 2131230848 is 0x7F080080. Changing a number here points every lookup at a different
     * entry, or at none, in the packaged resource table.
     */
    public static final class drawable {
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
         * Shares its name with R.color.download_click_bg, but the two ints differ (2131231120 vs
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
         * This is a separate resource from R.mipmap.splash_background, which has type 0x0F.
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
        public static int ad_placeholder = 2131233792;
        public static int fenvezo_poly_ad_tag3 = 2131233793;
    }

    /**
     * Type 0x09: 2131296283 is 0x7F09001B. These are view ids, used with findViewById and in layout
     * references such as barriers and guidelines.
     */
    public static final class id {
        /**
         * R.string.about_care has the same name but is 2131886109. Giving a view id to getString, or a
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
         * This view id is separate from R.array.app_permissions (2130903040).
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
         * Same name as R.string.count_down_text, but it is a separate int.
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
        public static int title_text = 2131300096;
        public static int wifi = 2131301632;
        public static int cellular = 2131301633;
    }

    /**
     * Type 0x0C: 2131492892 is 0x7F0C001C. Pass these to setContentView or LayoutInflater.inflate, not
     * to findViewById.
     */
    public static final class layout {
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
        public static int fenvezo_poly_native_shake = 2131495936;
        public static int dialog_network_connection = 2131498242;
        public static int layout_network_connection_view = 2131498243;
        public static int layout_network_unavailable_view = 2131498244;
    }

    public static final class menu {
        /**
         * 2131623936 is 0x7F0E0000, the first entry of type 0x0E. Inflate it with MenuInflater.
         */
        public static int plain_web_view_menu = 2131623936;
    }

    /**
     * Type 0x0F: 2131689472 is 0x7F0F0000. The ids jump from 472 to 474, so they are not a dense
     * sequence.
     */
    public static final class mipmap {
        public static int drama_bg = 2131689472;
        public static int ic_calendar = 2131689474;
        public static int ic_dy = 2131689475;
        public static int ic_dy_small_video = 2131689476;
        public static int ic_ks = 2131689477;
        public static int ic_ks_small_video = 2131689478;
        public static int ic_launcher = 2131689479;
        public static int ic_weather = 2131689480;
        public static int splash_background = 2131689483;
        public static int splash_default_logo = 2131689484;
        public static int splash_slogan = 2131689485;
    }

    /**
     * Type 0x12: 2131886109 is 0x7F12001D. Read these with getString or getText; a plain int elsewhere
     * is just an id.
     */
    public static final class string {
        /**
         * R.id.about_care has the same name but is 2131296283, a view id.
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
        public static int skip = 2131889920;
        public static int save_image = 2131890944;
        public static int close = 2131891712;
        public static int search_hot_words = 2131891713;
        public static int set_location_title = 2131891460;
    }

    public static final class style {
        /**
         * Dots in a style name become underscores, so this field names AppTheme.Home. It is
         * 0x7F13000A.
         */
        public static int AppTheme_Home = 2131951626;
        public static int AppTheme_NoAnim = 2131951627;
        public static int AppTheme_Splash = 2131951628;
        public static int AppTheme_Transparent = 2131951629;
        public static int BottomSheetDialog = 2131951903;
        public static int DownloadDialogTheme = 2131951913;
        public static int InformationDialogTheme = 2131951923;
        public static int MySwitchTheme = 2131951945;
        public static int RoundStyle_12 = 2131951961;
        public static int RoundStyle_8 = 2131951962;
        public static int RoundStyle_Top_12 = 2131951963;
        public static int Theme_Care = 2131952191;
        public static int commonDialogStyle = 2131952771;
    }

    public static final class styleable {
        public static int[] RoundImageView = {2130772299};
        public static int RoundImageView_cornerRadius = 0;
        /**
         * The index constants below must follow this array's order: description_text (2130772337) at
         * 0, then title_text (2130773423) at 1.
         */
        public static int[] SplashPermissionView = {2130772337, 2130773423};
        public static int SplashPermissionView_description_text = 0;
        public static int SplashPermissionView_title_text = 1;
    }

    public static final class xml {
        public static int pangle_file_paths = 2132082692;
        public static int oblevel_files = 2132082696;
        public static int shortcuts = 2132088320;
    }
}
