package com.oblevel.sdk.news;

public final class R {
	
	private R() {}
	
	public static final class anim {
		
		private anim() {}
		
		public static int oblevel_anim_popup_in = 2130968675;
		public static int oblevel_anim_popup_out = 2130968676;
		public static int oblevel_dialog_enter = 2130968677;
		public static int oblevel_dialog_exit = 2130968678;
	}
	
	public static final class attr {
		
		private attr() {}
		
		public static int mv_backgroundColor = 2130773080;
		public static int mv_cornerRadius = 2130773081;
		public static int mv_isRadiusHalfHeight = 2130773082;
		public static int mv_isWidthHeightEqual = 2130773083;
		public static int mv_strokeColor = 2130773084;
		public static int mv_strokeWidth = 2130773085;
		
		public static int tl_bar_color = 2130773424;
		public static int tl_bar_stroke_color = 2130773425;
		public static int tl_bar_stroke_width = 2130773426;
		
		public static int tl_indicator_anim_duration = 2130773436;
		public static int tl_indicator_anim_enable = 2130773437;
		public static int tl_indicator_bounce_enable = 2130773438;
		
		public static int tl_indicator_color = 2130773439;
		public static int tl_indicator_corner_radius = 2130773440;
		public static int tl_indicator_gravity = 2130773441;
		public static int tl_indicator_height = 2130773442;
		public static int tl_indicator_margin_bottom = 2130773443;
		public static int tl_indicator_margin_left = 2130773444;
		public static int tl_indicator_margin_right = 2130773445;
		public static int tl_indicator_margin_top = 2130773446;
		public static int tl_indicator_style = 2130773447;
		public static int tl_indicator_width = 2130773448;
		public static int tl_indicator_width_equal_title = 2130773449;
		
		public static int tl_divider_color = 2130773427;
		public static int tl_divider_padding = 2130773428;
		public static int tl_divider_width = 2130773429;
		public static int tl_underline_color = 2130773458;
		public static int tl_underline_gravity = 2130773459;
		public static int tl_underline_height = 2130773460;
		
		public static int tl_tab_padding = 2130773450;
		public static int tl_tab_space_equal = 2130773451;
		public static int tl_tab_width = 2130773452;
		
		public static int tl_textAllCaps = 2130773453;
		public static int tl_textBold = 2130773454;
		public static int tl_textSelectColor = 2130773455;
		public static int tl_textUnselectColor = 2130773456;
		public static int tl_textsize = 2130773457;
		
		public static int tl_iconVisible = 2130773434;
		public static int tl_iconGravity = 2130773431;
		public static int tl_iconWidth = 2130773435;
		public static int tl_iconHeight = 2130773432;
		public static int tl_iconMargin = 2130773433;
		
		public static int tl_first_tab_padding_start = 2130773430;
	}
	
	public static final class color {
		
		private color() {}
		
		public static int white = 2131100722;
		public static int oblevel_ad_app_text = 2131100723;
		public static int oblevel_app_shadow = 2131100724;
		public static int oblevel_avatar_stroke = 2131100725;
		
		public static int oblevel_background = 2131100726;
		public static int oblevel_black = 2131100727;
		public static int oblevel_channel_bg = 2131100728;
		public static int oblevel_content_item_secondary_background_dark_theme = 2131100729;
		public static int oblevel_content_item_secondary_background_light_theme = 2131100730;
		public static int oblevel_content_item_secondary_background_normal_theme = 2131100731;
		public static int oblevel_dialog_content = 2131100732;
		public static int oblevel_dialog_title = 2131100733;
		public static int oblevel_divider2 = 2131100734;
		public static int oblevel_drama_background = 2131100735;
		
		public static int oblevel_flag_bg = 2131100736;
		public static int oblevel_flag_text = 2131100737;
		public static int oblevel_footer_bg = 2131100738;
		public static int oblevel_header_footer_bg = 2131100739;
		public static int oblevel_header_footer_progress = 2131100740;
		public static int oblevel_header_footer_text = 2131100741;
		public static int oblevel_hint = 2131100742;
		public static int oblevel_hot_hint = 2131100743;
		
		public static int oblevel_icon_dark_theme = 2131100744;
		public static int oblevel_icon_light_theme = 2131100745;
		public static int oblevel_icon_normal_theme = 2131100746;
		public static int oblevel_immerse_tab_indicator = 2131100747;
		public static int oblevel_immerse_tab_text_select = 2131100748;
		public static int oblevel_immerse_tab_text_un_select = 2131100749;
		public static int oblevel_light1 = 2131100750;
		public static int oblevel_light2 = 2131100751;
		public static int oblevel_light3 = 2131100752;
		public static int oblevel_light_transparent = 2131100753;
		public static int oblevel_load_success_hint_bg = 2131100754;
		public static int oblevel_page_bg = 2131100755;
		public static int oblevel_placeholder = 2131100756;
		
		public static int oblevel_pop_item_text_dark_theme = 2131100757;
		public static int oblevel_pop_item_text_light_theme = 2131100758;
		public static int oblevel_pop_item_text_normal_theme = 2131100759;
		public static int oblevel_pop_text_dark_theme = 2131100760;
		public static int oblevel_pop_text_light_theme = 2131100761;
		public static int oblevel_pop_text_normal_theme = 2131100762;
		public static int oblevel_primary = 2131100763;
		public static int oblevel_primary_dark = 2131100764;
		public static int oblevel_primary_text_dark_theme = 2131100765;
		public static int oblevel_primary_text_light_theme = 2131100766;
		public static int oblevel_primary_text_normal_theme = 2131100767;
		public static int oblevel_secondary_text_dark_theme = 2131100768;
		public static int oblevel_secondary_text_light_theme = 2131100769;
		public static int oblevel_secondary_text_normal_theme = 2131100770;
		public static int oblevel_subtitle = 2131100771;
		public static int oblevel_swipe_refresh = 2131100772;
		public static int oblevel_tab_indicator_color = 2131100773;
		public static int oblevel_tab_selected_text = 2131100774;
		public static int oblevel_tab_underline = 2131100775;
		public static int oblevel_tab_unselected_text = 2131100776;
		public static int oblevel_tab_unselected_text_dark_theme = 2131100777;
		public static int oblevel_title = 2131100778;
		public static int oblevel_toolbar_bg = 2131100779;
		public static int oblevel_transparent = 2131100780;
		public static int oblevel_web_loading = 2131100781;
		public static int oblevel_white = 2131100782;
	}
	
	public static final class dimen {
		
		private dimen() {}
		
		public static int oblevel_first_tab_padding_start = 2131166543;
		public static int oblevel_footer_padding_bottom = 2131166544;
		
		public static int oblevel_immerse_tab_indicator_height = 2131166545;
		public static int oblevel_immerse_tab_indicator_width = 2131166546;
		public static int oblevel_immerse_tab_layout_height = 2131166547;
		
		public static int oblevel_immerse_tab_text_select = 2131166548;
		public static int oblevel_immerse_tab_text_un_select = 2131166549;
		
		public static int oblevel_news_image_padding_vertical = 2131166550;
		public static int oblevel_news_image_radius = 2131166551;
		public static int oblevel_news_item_extra_padding = 2131173376;
		public static int oblevel_news_label = 2131166552;
		public static int oblevel_news_padding_divider = 2131166554;
		public static int oblevel_news_padding_horizontal = 2131166555;
		public static int oblevel_news_padding_label = 2131166556;
		public static int oblevel_news_padding_vertical = 2131166557;
		public static int oblevel_news_title = 2131166559;
		
		public static int oblevel_refresh_data_size = 2131166560;
		public static int oblevel_refresh_margin_bottom = 2131166561;
		
		public static int oblevel_dialog_content = 2131166541;
		public static int oblevel_dialog_title = 2131166542;
		
		public static int oblevel_size_10 = 2131166562;
		public static int oblevel_size_20 = 2131166564;
		public static int oblevel_size_3 = 2131166566;
		public static int oblevel_size_30 = 2131166567;
		public static int oblevel_size_44 = 2131166570;
		public static int oblevel_size_5 = 2131166571;
		public static int oblevel_size_8 = 2131166572;
		
		public static int oblevel_tab_channel_padding_end = 2131166573;
		public static int oblevel_tab_padding = 2131166574;
		public static int oblevel_tab_title = 2131166575;
		public static int oblevel_tab_underline_height = 2131166576;
		
		public static int oblevel_text_10 = 2131166577;
		public static int oblevel_text_12 = 2131166578;
		public static int oblevel_text_13 = 2131166579;
		public static int oblevel_text_14 = 2131166580;
		public static int oblevel_text_16 = 2131166581;
		
		public static int oblevel_toolbar_channel_height = 2131166583;
		public static int oblevel_toolbar_channel_width = 2131166584;
		public static int oblevel_toolbar_height = 2131166585;
		public static int oblevel_toolbar_img_tab_width = 2131166586;
	}
	
	
	public static final class drawable {
		
		private drawable() {}
		
		public static int news_indicator = 2131231756;
		public static int oblevel_app_shadow = 2131232180;
		public static int oblevel_common_button = 2131232181;
	    public static int oblevel_default_bg = 2131232182;
		public static int oblevel_default_bg_left_corners = 2131232183;
		public static int oblevel_default_bg_no_corners = 2131232184;
		public static int oblevel_default_bg_right_corners = 2131232185;
		public static int oblevel_default_bg_top_corners = 2131232186;
		public static int oblevel_dialog_background = 2131232187;
		public static int oblevel_dialog_bg = 2131232188;
		public static int oblevel_edit_channel_dialog_bg = 2131232189;
		public static int oblevel_edit_channel_dialog_drag_bar = 2131232190;
		public static int oblevel_flag_bg = 2131232191;
		public static int oblevel_guide_pop_2 = 2131232192;
		public static int oblevel_hint_button_bg = 2131232193;
		public static int oblevel_ic_back = 2131232194;
		public static int oblevel_ic_checkbox_normal = 2131232195;
		public static int oblevel_ic_checkbox_selected = 2131232196;
		public static int oblevel_ic_dislike = 2131232197;
		public static int oblevel_ic_home = 2131232200;
		public static int oblevel_ic_hide = 2131232199;
		public static int oblevel_ic_more = 2131232201;
		public static int oblevel_ic_move_fist = 2131232202;
		public static int oblevel_ic_move_last = 2131232203;
		public static int oblevel_ic_move_mid = 2131232204;
		public static int oblevel_ic_play = 2131232206;
		public static int oblevel_ic_drag_news_settings_tab = 2131232198;
		public static int oblevel_ic_view_num = 2131232207;
		public static int oblevel_immerse_tab_bg = 2131232208;
		public static int oblevel_load_success_hint_bg = 2131232209;
		public static int oblevel_move_channel = 2131232210;
		public static int oblevel_popupwindow_bg = 2131232211;
		public static int oblevel_popupwindow_text_bg = 2131232212;
		public static int oblevel_ic_pin = 2131232205;
		public static int oblevel_share_copy = 2131232213;
		public static int oblevel_share_others = 2131232214;
		public static int oblevel_share_qq = 2131232215;
		public static int oblevel_share_qzone = 2131232216;
		public static int oblevel_share_wx = 2131232217;
		public static int oblevel_share_wx_circle = 2131232218;
		public static int oblevel_transparent_bg = 2131232219;
		public static int oblevel_web_icon_bg = 2131232220;
		public static int oblevel_webview_progress = 2131232221;
	}

	public static final class mipmap {
		
		private mipmap() {}

		public static int oblevel_back = 2131689488;
		public static int oblevel_hot_bg = 2131689490;
		public static int oblevel_hot_title = 2131689491;
		public static int oblevel_ic_hand = 2131689492;
		public static int oblevel_ic_hot = 2131689493;
		public static int oblevel_refresh = 2131689494;

		public static int oblevel_sdk_network_error = 2131689495;
		public static int oblevel_sdk_web_error = 2131689496;
		public static int oblevel_share_icon = 2131689497;
	}
	
	public static final class id {
		public static int city_recycler_view = 2131304706;
		public static int change_commit = 2131305216;
		public static int tv_item = 2131305217;
		public static int tv_center = 2131304705;
		public static int side_bar = 2131304704;

		private id() {}

		public static int title = 2131298429;
		public static int title2 = 2131298430;

		public static int BLOCK = 2131296257;
		public static int BOTH = 2131296258;
		public static int BOTTOM = 2131296259;
		public static int LEFT = 2131296266;
		public static int NONE = 2131296268;
		public static int NORMAL = 2131296269;
		public static int RIGHT = 2131296272;
		public static int SELECT = 2131296273;
		public static int TOP = 2131296279;
		public static int TRIANGLE = 2131296282;
		
		public static int app_developer_name = 2131296364;
		public static int app_group = 2131296365;
		public static int app_permissions = 2131296368;
		public static int app_privacy = 2131296369;
		public static int app_shadow = 2131296370;
		public static int app_version = 2131296371;
		public static int back = 2131296388;
		public static int barrier = 2131296392;
		public static int base = 2131296393;
		public static int bg = 2131296401;
		public static int bottom = 2131296406;
		public static int button = 2131296413;
		public static int cancel = 2131296425;
		public static int checkbox = 2131296441;
		public static int checkbox_guide = 2131296442;
		public static int close_item = 2131296469;
		public static int container = 2131296477;
		public static int contentLayout = 2131296479;
		public static int content_text_view = 2131296484;
		
		public static int des = 2131296509;
		
		public static int dislike_recycler_view = 2131296524;
		public static int dislike_title = 2131296525;
		public static int divider = 2131296528;
		public static int drag_bar = 2131296778;
		public static int drag_icon = 2131296779;
		public static int edit_channel = 2131296788;
		public static int edit_channel_background = 2131296789;
		public static int fragment_container = 2131296835;
		public static int gm_video_container = 2131296843;
		public static int guide = 2131296859;
		public static int hide_recycler_view = 2131296866;
		public static int hide_title = 2131296867;
		public static int hint = 2131296869;
		public static int hint_container_view = 2131296870;
		
		public static int hint_view = 2131296873;
		public static int home = 2131296874;
		public static int hot = 2131296882;
		public static int hot_icon = 2131296885;
		public static int hot_title = 2131296890;
		public static int hot_top = 2131296891;
		public static int ic_dislike = 2131296893;
		public static int ic_hand = 2131296894;
		public static int ic_hide = 2131296895;
		public static int icon = 2131296896;
		public static int image = 2131296901;
		public static int image2 = 2131296902;
		public static int image3 = 2131296903;
		public static int image_barrier = 2131296905;
		public static int immerse_bg = 2131296908;
		public static int immerse_tab_layout = 2131296909;
		public static int include_oblevel_sdk_skeleton_view = 2131296910;
		public static int indicator = 2131296913;
		public static int inner_container = 2131296916;
		public static int label = 2131298096;
		public static int load_success_hint = 2131298117;
		public static int play_time = 2131298235;
		public static int progress = 2131298242;
		public static int progress_bar = 2131298244;
		public static int reason = 2131298256;
		
		public static int recycler_view = 2131298260;
		public static int refresh_init = 2131298262;
		public static int rtv_msg_tip = 2131298279;
		public static int save = 2131298281;
		public static int share = 2131298332;
		public static int share_app = 2131298333;
		public static int share_cancel = 2131298335;
		public static int share_icon = 2131298336;
		public static int share_title = 2131298338;
		public static int small_barrier = 2131298350;
		public static int sub_recyclerView = 2131298383;
		public static int submit = 2131298385;
		public static int swipe_refresh_layout = 2131298388;
		public static int tab_layout = 2131298390;
		public static int text = 2131298406;
		
		public static int time = 2131298428;
		public static int toolbar = 2131298436;
		public static int toolbar_title = 2131298437;
		public static int top_layout = 2131298440;
		public static int tv_tab_title = 2131298978;
		public static int video_barrier = 2131298992;
		public static int video_container = 2131298993;
		public static int video_play_icon = 2131298995;
		public static int view_download = 2131298998;
		public static int view_num = 2131298999;
		public static int view_num_icon = 2131299000;
		
		public static int view_pager = 2131299002;
		public static int web_view = 2131299023;
	}
	
	public static final class layout {
		public static int oblevel_sdk_activity_choosecity = 2131501312;
		public static int oblevel_sdk_activity_channel = 2131501824;
		public static int oblevel_sdk_drag_item = 2131501825;
		
		private layout() {}

		public static int oblevel_dialog_commom = 2131493573;
		public static int oblevel_fragment_webview = 2131493574;
		public static int oblevel_sdk_activity_baidu_novel = 2131493575;
		public static int oblevel_sdk_activity_ks_content = 2131493576;
		public static int oblevel_sdk_activity_webview = 2131493577;
		public static int oblevel_sdk_ad_item_express = 2131493578;
		public static int oblevel_sdk_dialog_edit_channel = 2131493579;
		public static int oblevel_sdk_empty_view = 2131493580;
		
		public static int oblevel_sdk_footer_view = 2131493581;
		public static int oblevel_sdk_fragment_baidu_cpu_sub_news = 2131493582;
		public static int oblevel_sdk_fragment_baidu_cpu_video = 2131501056;
		public static int oblevel_sdk_fragment_baidu_novel = 2131493583;
		public static int oblevel_sdk_fragment_bytedance_dsp_sub_news = 2131493584;
		public static int oblevel_sdk_fragment_bytedance_novel_sub_news = 2131501568;
		public static int oblevel_sdk_fragment_ks_sub_news = 2131493585;
		public static int oblevel_sdk_fragment_news = 2131493586;
		public static int oblevel_sdk_fragment_sub_news = 2131493587;
		public static int oblevel_sdk_fragment_sub_news_web = 2131493588;
		public static int oblevel_sdk_header_view = 2131493589;
		
		public static int oblevel_sdk_hint_view_layout = 2131493590;
		public static int oblevel_sdk_immerse_tab = 2131493591;
		public static int oblevel_sdk_item_edit_channel = 2131493592;
		public static int oblevel_sdk_label_item = 2131493593;
		public static int oblevel_sdk_layout_popupwindow = 2131493594;
		public static int oblevel_sdk_layout_tab = 2131493595;
		public static int oblevel_sdk_news_bottom_layout = 2131493596;
		public static int oblevel_sdk_news_hot_top_layout = 2131493597;
		public static int oblevel_sdk_news_item_big = 2131493598;
		public static int oblevel_sdk_news_item_big_ad = 2131493599;
		
		public static int oblevel_sdk_news_item_big_base = 2131493600;
		public static int oblevel_sdk_news_item_big_half = 2131493601;
		public static int oblevel_sdk_news_item_big_half_base = 2131493602;
		public static int oblevel_sdk_news_item_no = 2131493603;
		public static int oblevel_sdk_news_item_no_ad = 2131493604;
		public static int oblevel_sdk_news_item_no_base = 2131493605;
		public static int oblevel_sdk_news_item_selfrender_video_ad = 2131493606;
		public static int oblevel_sdk_news_item_small = 2131493607;
		public static int oblevel_sdk_news_item_small_ad = 2131493608;
		public static int oblevel_sdk_news_item_small_base = 2131493609;
		public static int oblevel_sdk_news_item_three = 2131493610;
		public static int oblevel_sdk_news_item_three_ad = 2131493611;
		public static int oblevel_sdk_news_item_three_base = 2131493612;
		public static int oblevel_sdk_news_item_three_big = 2131493613;
		public static int oblevel_sdk_news_item_three_big_base = 2131493614;
		public static int oblevel_sdk_news_item_two = 2131493615;
		public static int oblevel_sdk_news_item_two_base = 2131493616;
		public static int oblevel_sdk_news_item_video = 2131493617;
		public static int oblevel_sdk_news_item_video_ad = 2131493618;
		public static int oblevel_sdk_news_item_video_base = 2131493619;
		public static int oblevel_sdk_news_item_video_selfrender_video_ad = 2131493620;
		public static int oblevel_sdk_share_item = 2131493621;
		public static int oblevel_sdk_skeleton_item_big = 2131493622;
		public static int oblevel_sdk_skeleton_item_small = 2131493623;
		public static int oblevel_sdk_skeleton_item_three = 2131493624;
		public static int oblevel_sdk_skeleton_view = 2131493625;
		public static int oblevel_sdk_toolbar = 2131493626;
		public static int oblevel_share_dialog = 2131493627;
	}
	
	public static final class menu {
		
		private menu() {}
		
		public static int oblevel_sdk_webview_menu = 2131623937;
	}
	
	public static final class string {
		public static int oblevel_permission_title = 2131894535;
		public static int oblevel_permission_ok = 2131894534;
		public static int oblevel_permission_location2 = 2131894533;
		public static int oblevel_permission_location = 2131894532;
		public static int oblevel_permission_cancel = 2131894531;
		public static int oblevel_location_start = 2131894530;
		public static int oblevel_location_retry = 2131894529;
		public static int oblevel_choose_city_title = 2131894528;
		public static int oblevel_edit_channel_title = 2131895040;
		
		private string() {}
		
		public static int app_name = 2131886120;
		
		public static int oblevel_ad_flag = 2131887084;

		public static int oblevel_cancel = 2131887085;
		public static int oblevel_change_commit = 2131887086;
		public static int oblevel_channel_default = 2131887087;
		public static int oblevel_channel_guide_1 = 2131887088;
		public static int oblevel_channel_guide_2 = 2131887089;
		public static int oblevel_click_to_refresh = 2131887090;
		public static int oblevel_close_now = 2131887091;
		public static int oblevel_customize_my_channel = 2131887092;
		public static int oblevel_default_dislike_reason1 = 2131887093;
		public static int oblevel_default_dislike_reason2 = 2131887094;
		public static int oblevel_default_dislike_reason3 = 2131887095;
		public static int oblevel_default_dislike_reason4 = 2131887096;

		public static int oblevel_dislike = 2131887097;
		public static int oblevel_dislike_msg = 2131887098;

		public static int oblevel_edit_channel_dialog_hint = 2131887099;
		public static int oblevel_edit_channel_dialog_selected_hint = 2131887100;
		public static int oblevel_edit_channel_dialog_title = 2131887101;
		public static int oblevel_edit_channel_dialog_topic_hint = 2131887102;

		public static int oblevel_edit_channel_fail1 = 2131887103;
		public static int oblevel_foot_data = 2131887104;
		public static int oblevel_foot_failed = 2131887105;
		public static int oblevel_foot_loading = 2131887106;
		
		public static int oblevel_hide = 2131887107;
		public static int oblevel_hide_ad = 2131887108;
		public static int oblevel_hide_channel = 2131887109;
		public static int oblevel_hot_hint = 2131887110;

		public static int oblevel_location_no_select = 2131887111;
		public static int oblevel_network_error = 2131887112;
		public static int oblevel_network_error2 = 2131887113;
		public static int oblevel_network_error_des = 2131887114;
		public static int oblevel_no_more_data = 2131887115;
		public static int oblevel_permission_list = 2131887116;
		public static int oblevel_privacy_policy = 2131887117;
		public static int oblevel_qq_not_installed = 2131887118;
		public static int oblevel_recent_search_hint = 2131887119;
		public static int oblevel_refresh = 2131887120;
		public static int oblevel_refresh_success_tip = 2131887121;
		public static int oblevel_select_city = 2131887122;
        public static int oblevel_share = 2131887123;
        public static int oblevel_share_copy = 2131887124;
        public static int oblevel_share_copy_success = 2131887125;
        public static int oblevel_share_others = 2131887126;
        public static int oblevel_share_qq = 2131887127;
        public static int oblevel_share_qzone = 2131887128;
        public static int oblevel_share_wx = 2131887129;
        public static int oblevel_share_wx_circle = 2131887130;
        public static int oblevel_video_network_tips = 2131887131;
		public static int oblevel_view = 2131887132;
		public static int oblevel_web_error = 2131887133;
		public static int oblevel_wx_not_installed = 2131887134;
	}
	
	public static final class style {
		public static int OblevelDialogTheme = 2131960064;
		
		private style() {}
		
		public static int DialogStyle = 2131951912;
		public static int Oblevel_theme = 2131952763;
		public static int ShareDialog = 2131952041;
		public static int OblevelCircleStyle = 2131952762;
		public static int OblevelBottomSheetDialog = 2131952761;
		public static int bottomSheetStyleWrapper = 2131952768;
		public static int popp_anim = 2131952797;
	}
	
	
	public static final class styleable {
		
		private styleable() {}

		public static int[] MsgView = new int[]{R.attr.mv_backgroundColor, R.attr.mv_cornerRadius, R.attr.mv_isRadiusHalfHeight, R.attr.mv_isWidthHeightEqual, R.attr.mv_strokeColor, R.attr.mv_strokeWidth};
		public static int MsgView_mv_backgroundColor = 0;
		public static int MsgView_mv_cornerRadius = 1;
		public static int MsgView_mv_isRadiusHalfHeight = 2;
		public static int MsgView_mv_isWidthHeightEqual = 3;
		public static int MsgView_mv_strokeColor = 4;
		public static int MsgView_mv_strokeWidth = 5;

		public static int[] SegmentTabLayout = new int[]{R.attr.tl_bar_color, R.attr.tl_bar_stroke_color, R.attr.tl_bar_stroke_width, R.attr.tl_divider_color, R.attr.tl_divider_padding, R.attr.tl_divider_width, R.attr.tl_indicator_anim_duration, R.attr.tl_indicator_anim_enable, R.attr.tl_indicator_bounce_enable, R.attr.tl_indicator_color, R.attr.tl_indicator_corner_radius, R.attr.tl_indicator_height, R.attr.tl_indicator_margin_bottom, R.attr.tl_indicator_margin_left, R.attr.tl_indicator_margin_right, R.attr.tl_indicator_margin_top, R.attr.tl_tab_padding, R.attr.tl_tab_space_equal, R.attr.tl_tab_width, R.attr.tl_textAllCaps, R.attr.tl_textBold, R.attr.tl_textSelectColor, R.attr.tl_textUnselectColor, R.attr.tl_textsize};
		public static int SegmentTabLayout_tl_bar_color = 0;
		public static int SegmentTabLayout_tl_bar_stroke_color = 1;
		public static int SegmentTabLayout_tl_bar_stroke_width = 2;
		public static int SegmentTabLayout_tl_divider_color = 3;
		public static int SegmentTabLayout_tl_divider_padding = 4;
		public static int SegmentTabLayout_tl_divider_width = 5;
		public static int SegmentTabLayout_tl_indicator_anim_duration = 6;
		public static int SegmentTabLayout_tl_indicator_anim_enable = 7;
		public static int SegmentTabLayout_tl_indicator_bounce_enable = 8;
		public static int SegmentTabLayout_tl_indicator_color = 9;
		public static int SegmentTabLayout_tl_indicator_corner_radius = 10;
		public static int SegmentTabLayout_tl_indicator_height = 11;
		public static int SegmentTabLayout_tl_indicator_margin_bottom = 12;
		public static int SegmentTabLayout_tl_indicator_margin_left = 13;
		public static int SegmentTabLayout_tl_indicator_margin_right = 14;
		public static int SegmentTabLayout_tl_indicator_margin_top = 15;
		public static int SegmentTabLayout_tl_tab_padding = 16;
		public static int SegmentTabLayout_tl_tab_space_equal = 17;
		public static int SegmentTabLayout_tl_tab_width = 18;
		public static int SegmentTabLayout_tl_textAllCaps = 19;
		public static int SegmentTabLayout_tl_textBold = 20;
		public static int SegmentTabLayout_tl_textSelectColor = 21;
		public static int SegmentTabLayout_tl_textUnselectColor = 22;
		public static int SegmentTabLayout_tl_textsize = 23;

		public static int[] CommonTabLayout = new int[]{R.attr.tl_divider_color, R.attr.tl_divider_padding, R.attr.tl_divider_width, R.attr.tl_iconGravity, R.attr.tl_iconHeight, R.attr.tl_iconMargin, R.attr.tl_iconVisible, R.attr.tl_iconWidth, R.attr.tl_indicator_anim_duration, R.attr.tl_indicator_anim_enable, R.attr.tl_indicator_bounce_enable, R.attr.tl_indicator_color, R.attr.tl_indicator_corner_radius, R.attr.tl_indicator_gravity, R.attr.tl_indicator_height, R.attr.tl_indicator_margin_bottom, R.attr.tl_indicator_margin_left, R.attr.tl_indicator_margin_right, R.attr.tl_indicator_margin_top, R.attr.tl_indicator_style, R.attr.tl_indicator_width, R.attr.tl_tab_padding, R.attr.tl_tab_space_equal, R.attr.tl_tab_width, R.attr.tl_textAllCaps, R.attr.tl_textBold, R.attr.tl_textSelectColor, R.attr.tl_textUnselectColor, R.attr.tl_textsize, R.attr.tl_underline_color, R.attr.tl_underline_gravity, R.attr.tl_underline_height};
		public static int CommonTabLayout_tl_divider_color = 0;
		public static int CommonTabLayout_tl_divider_padding = 1;
		public static int CommonTabLayout_tl_divider_width = 2;
		public static int CommonTabLayout_tl_iconGravity = 3;
		public static int CommonTabLayout_tl_iconHeight = 4;
		public static int CommonTabLayout_tl_iconMargin = 5;
		public static int CommonTabLayout_tl_iconVisible = 6;
		public static int CommonTabLayout_tl_iconWidth = 7;
		public static int CommonTabLayout_tl_indicator_anim_duration = 8;
		public static int CommonTabLayout_tl_indicator_anim_enable = 9;
		public static int CommonTabLayout_tl_indicator_bounce_enable = 10;
		public static int CommonTabLayout_tl_indicator_color = 11;
		public static int CommonTabLayout_tl_indicator_corner_radius = 12;
		public static int CommonTabLayout_tl_indicator_gravity = 13;
		public static int CommonTabLayout_tl_indicator_height = 14;
		public static int CommonTabLayout_tl_indicator_margin_bottom = 15;
		public static int CommonTabLayout_tl_indicator_margin_left = 16;
		public static int CommonTabLayout_tl_indicator_margin_right = 17;
		public static int CommonTabLayout_tl_indicator_margin_top = 18;
		public static int CommonTabLayout_tl_indicator_style = 19;
		public static int CommonTabLayout_tl_indicator_width = 20;
		public static int CommonTabLayout_tl_tab_padding = 21;
		public static int CommonTabLayout_tl_tab_space_equal = 22;
		public static int CommonTabLayout_tl_tab_width = 23;
		public static int CommonTabLayout_tl_textAllCaps = 24;
		public static int CommonTabLayout_tl_textBold = 25;
		public static int CommonTabLayout_tl_textSelectColor = 26;
		public static int CommonTabLayout_tl_textUnselectColor = 27;
		public static int CommonTabLayout_tl_textsize = 28;
		public static int CommonTabLayout_tl_underline_color = 29;
		public static int CommonTabLayout_tl_underline_gravity = 30;
		public static int CommonTabLayout_tl_underline_height = 31;

		public static int[] SlidingTabLayout = new int[]{R.attr.tl_divider_color, R.attr.tl_divider_padding, R.attr.tl_divider_width, R.attr.tl_first_tab_padding_start, R.attr.tl_indicator_color, R.attr.tl_indicator_corner_radius, R.attr.tl_indicator_gravity, R.attr.tl_indicator_height, R.attr.tl_indicator_margin_bottom, R.attr.tl_indicator_margin_left, R.attr.tl_indicator_margin_right, R.attr.tl_indicator_margin_top, R.attr.tl_indicator_style, R.attr.tl_indicator_width, R.attr.tl_indicator_width_equal_title, R.attr.tl_tab_padding, R.attr.tl_tab_space_equal, R.attr.tl_tab_width, R.attr.tl_textAllCaps, R.attr.tl_textBold, R.attr.tl_textSelectColor, R.attr.tl_textUnselectColor, R.attr.tl_textsize, R.attr.tl_underline_color, R.attr.tl_underline_gravity, R.attr.tl_underline_height};
		public static int SlidingTabLayout_tl_divider_color = 0;
		public static int SlidingTabLayout_tl_divider_padding = 1;
		public static int SlidingTabLayout_tl_divider_width = 2;
		public static int SlidingTabLayout_tl_first_tab_padding_start = 3;
		public static int SlidingTabLayout_tl_indicator_color = 4;
		public static int SlidingTabLayout_tl_indicator_corner_radius = 5;
		public static int SlidingTabLayout_tl_indicator_gravity = 6;
		public static int SlidingTabLayout_tl_indicator_height = 7;
		public static int SlidingTabLayout_tl_indicator_margin_bottom = 8;
		public static int SlidingTabLayout_tl_indicator_margin_left = 9;
		public static int SlidingTabLayout_tl_indicator_margin_right = 10;
		public static int SlidingTabLayout_tl_indicator_margin_top = 11;
		public static int SlidingTabLayout_tl_indicator_style = 12;
		public static int SlidingTabLayout_tl_indicator_width = 13;
		public static int SlidingTabLayout_tl_indicator_width_equal_title = 14;
		public static int SlidingTabLayout_tl_tab_padding = 15;
		public static int SlidingTabLayout_tl_tab_space_equal = 16;
		public static int SlidingTabLayout_tl_tab_width = 17;
		public static int SlidingTabLayout_tl_textAllCaps = 18;
		public static int SlidingTabLayout_tl_textBold = 19;
		public static int SlidingTabLayout_tl_textSelectColor = 20;
		public static int SlidingTabLayout_tl_textUnselectColor = 21;
		public static int SlidingTabLayout_tl_textsize = 22;
		public static int SlidingTabLayout_tl_underline_color = 23;
		public static int SlidingTabLayout_tl_underline_gravity = 24;
		public static int SlidingTabLayout_tl_underline_height = 25;
	}

	public static final class xml {
		public static int oblevel_city = 2132091136;

		private xml() {}

		public static int oblevel_file_paths = 2132082695;
		public static int bd_file_paths = 2132082688;
		public static int tt_file_paths = 2132082693;
	}
}
