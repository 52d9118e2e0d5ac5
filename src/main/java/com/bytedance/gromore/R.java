package com.bytedance.gromore;

public final class R {
    /**
     * Resource IDs for string entries, one static field per string. The fields are not final, so javac
     * cannot inline them into other classes and they cannot serve as switch case labels; compare them
     * with if/else instead. Each value has to match the ID of the same name in the compiled resource
     * table. A value edited by hand points Resources.getString at a different entry, or at none, and a
     * missing ID throws Resources.NotFoundException. Nothing here should assign to these fields at
     * runtime, because every reader shares the one static value.
     */
    public static final class string {
      /**
       * An Android resource ID is laid out as package byte, type byte, then a 16-bit entry index. For
       * 0x7f120002 that is package 0x7f, type 0x12 and entry 0x0002. Every field in this class shares
       * the 0x7f12 prefix, so only the low 16 bits tell the strings apart.
       */
      public static int abc_action_bar_home_description = 0x7f120002;

      public static int abc_action_bar_up_description = 0x7f120003;

      public static int abc_action_menu_overflow_description = 0x7f120004;

      public static int abc_action_mode_done = 0x7f120005;

      public static int abc_activity_chooser_view_see_all = 0x7f120006;

      public static int abc_activitychooserview_choose_application = 0x7f120007;

      public static int abc_capital_off = 0x7f120008;

      public static int abc_capital_on = 0x7f120009;

      public static int abc_menu_alt_shortcut_label = 0x7f12000a;

      public static int abc_menu_ctrl_shortcut_label = 0x7f12000b;

      public static int abc_menu_delete_shortcut_label = 0x7f12000c;

      public static int abc_menu_enter_shortcut_label = 0x7f12000d;

      public static int abc_menu_function_shortcut_label = 0x7f12000e;

      public static int abc_menu_meta_shortcut_label = 0x7f12000f;

      public static int abc_menu_shift_shortcut_label = 0x7f120010;

      public static int abc_menu_space_shortcut_label = 0x7f120011;

      public static int abc_menu_sym_shortcut_label = 0x7f120012;

      public static int abc_prepend_shortcut_label = 0x7f120013;

      public static int abc_search_hint = 0x7f120014;

      public static int abc_searchview_description_clear = 0x7f120015;

      public static int abc_searchview_description_query = 0x7f120016;

      public static int abc_searchview_description_search = 0x7f120017;

      public static int abc_searchview_description_submit = 0x7f120018;

      public static int abc_searchview_description_voice = 0x7f120019;

      public static int abc_shareactionprovider_share_with = 0x7f12001a;

      public static int abc_shareactionprovider_share_with_application = 0x7f12001b;

      public static int abc_toolbar_collapse_description = 0x7f12001c;

      /**
       * The IDs rise in the same order as the names but are not contiguous. For example, 0x7f12001c
       * jumps to 0x7f120028 here. Never derive one string's ID by adding an offset to another's; read
       * the named field.
       */
      public static int app_name = 0x7f120028;

      public static int hours_ago = 0x7f12014d;

      public static int just_now = 0x7f120160;

      public static int live_in_loading = 0x7f1201ce;

      public static int live_in_loading_failed = 0x7f1201cf;

      public static int minutes_ago = 0x7f1201ff;

      public static int search_menu_title = 0x7f120266;

      public static int status_bar_notification_info_overflow = 0x7f12027b;

      /**
       * From here the tt_ entries run without gaps from 0x7f12027d to 0x7f120327, yet the rule above
       * still applies. Inserting or removing a string resource shifts the later indices when IDs are
       * assigned again, so do not persist these values across builds.
       */
      public static int tt_00_00 = 0x7f12027d;

      public static int tt_ad = 0x7f12027e;

      public static int tt_ad_logo_txt = 0x7f12027f;

      public static int tt_agg_page_close = 0x7f120280;

      public static int tt_app_name = 0x7f120281;

      public static int tt_app_privacy_dialog_title = 0x7f120282;

      public static int tt_appdownloader_button_cancel_download = 0x7f120283;

      public static int tt_appdownloader_button_queue_for_wifi = 0x7f120284;

      public static int tt_appdownloader_button_start_now = 0x7f120285;

      /**
       * Several entries in this group have names such as percent, remaining, duration_hours, minutes
       * and seconds. Only the string text in the resource table decides whether they take format
       * arguments. Check that text before calling getString with arguments.
       */
      public static int tt_appdownloader_download_percent = 0x7f120286;

      public static int tt_appdownloader_download_remaining = 0x7f120287;

      public static int tt_appdownloader_download_unknown_title = 0x7f120288;

      public static int tt_appdownloader_duration_hours = 0x7f120289;

      public static int tt_appdownloader_duration_minutes = 0x7f12028a;

      public static int tt_appdownloader_duration_seconds = 0x7f12028b;

      public static int tt_appdownloader_jump_unknown_source = 0x7f12028c;

      public static int tt_appdownloader_label_cancel = 0x7f12028d;

      public static int tt_appdownloader_label_cancel_directly = 0x7f12028e;

      public static int tt_appdownloader_label_ok = 0x7f12028f;

      public static int tt_appdownloader_label_reserve_wifi = 0x7f120290;

      public static int tt_appdownloader_notification_download = 0x7f120291;

      public static int tt_appdownloader_notification_download_complete_open = 0x7f120292;

      public static int tt_appdownloader_notification_download_complete_with_install = 0x7f120293;

      public static int tt_appdownloader_notification_download_complete_without_install = 0x7f120294;

      public static int tt_appdownloader_notification_download_continue = 0x7f120295;

      public static int tt_appdownloader_notification_download_delete = 0x7f120296;

      public static int tt_appdownloader_notification_download_failed = 0x7f120297;

      public static int tt_appdownloader_notification_download_install = 0x7f120298;

      public static int tt_appdownloader_notification_download_open = 0x7f120299;

      public static int tt_appdownloader_notification_download_pause = 0x7f12029a;

      public static int tt_appdownloader_notification_download_restart = 0x7f12029b;

      public static int tt_appdownloader_notification_download_resume = 0x7f12029c;

      public static int tt_appdownloader_notification_download_space_failed = 0x7f12029d;

      public static int tt_appdownloader_notification_download_waiting_net = 0x7f12029e;

      public static int tt_appdownloader_notification_download_waiting_wifi = 0x7f12029f;

      public static int tt_appdownloader_notification_downloading = 0x7f1202a0;

      public static int tt_appdownloader_notification_install_finished_open = 0x7f1202a1;

      public static int tt_appdownloader_notification_insufficient_space_error = 0x7f1202a2;

      public static int tt_appdownloader_notification_need_wifi_for_size = 0x7f1202a3;

      public static int tt_appdownloader_notification_no_internet_error = 0x7f1202a4;

      public static int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f1202a5;

      public static int tt_appdownloader_notification_paused_in_background = 0x7f1202a6;

      public static int tt_appdownloader_notification_pausing = 0x7f1202a7;

      public static int tt_appdownloader_notification_prepare = 0x7f1202a8;

      public static int tt_appdownloader_notification_request_btn_no = 0x7f1202a9;

      public static int tt_appdownloader_notification_request_btn_yes = 0x7f1202aa;

      public static int tt_appdownloader_notification_request_message = 0x7f1202ab;

      public static int tt_appdownloader_notification_request_title = 0x7f1202ac;

      public static int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f1202ad;

      public static int tt_appdownloader_resume_in_wifi = 0x7f1202ae;

      public static int tt_appdownloader_tip = 0x7f1202af;

      public static int tt_appdownloader_wifi_recommended_body = 0x7f1202b0;

      public static int tt_appdownloader_wifi_recommended_title = 0x7f1202b1;

      public static int tt_appdownloader_wifi_required_body = 0x7f1202b2;

      public static int tt_appdownloader_wifi_required_title = 0x7f1202b3;

      public static int tt_application_detail = 0x7f1202b4;

      public static int tt_auto_play_cancel_text = 0x7f1202b5;

      public static int tt_cancel = 0x7f1202b6;

      public static int tt_change_other = 0x7f1202b7;

      public static int tt_click_replay = 0x7f1202b8;

      public static int tt_comment_num = 0x7f1202b9;

      public static int tt_comment_num_backup = 0x7f1202ba;

      public static int tt_comment_score = 0x7f1202bb;

      public static int tt_common_download_app_detail = 0x7f1202bc;

      public static int tt_common_download_app_privacy = 0x7f1202bd;

      public static int tt_common_download_cancel = 0x7f1202be;

      public static int tt_confirm_download = 0x7f1202bf;

      public static int tt_confirm_download_have_app_name = 0x7f1202c0;

      public static int tt_dislike_comment_hint = 0x7f1202c1;

      public static int tt_dislike_feedback_repeat = 0x7f1202c2;

      public static int tt_dislike_feedback_success = 0x7f1202c3;

      public static int tt_dislike_header_tv_back = 0x7f1202c4;

      public static int tt_dislike_header_tv_title = 0x7f1202c5;

      public static int tt_dislike_other_suggest = 0x7f1202c6;

      public static int tt_dislike_other_suggest_out = 0x7f1202c7;

      public static int tt_dislike_submit = 0x7f1202c8;

      public static int tt_download = 0x7f1202c9;

      public static int tt_download_finish = 0x7f1202ca;

      public static int tt_ecomm_page_reward_acquire = 0x7f1202cb;

      public static int tt_ecomm_page_reward_slide_tip = 0x7f1202cc;

      public static int tt_ecomm_page_reward_tip = 0x7f1202cd;

      public static int tt_ensure_exit = 0x7f1202ce;

      public static int tt_feedback = 0x7f1202cf;

      public static int tt_full_screen_skip_tx = 0x7f1202d0;

      public static int tt_image_download_apk = 0x7f1202d1;

      public static int tt_install = 0x7f1202d2;

      public static int tt_label_cancel = 0x7f1202d3;

      public static int tt_label_ok = 0x7f1202d4;

      public static int tt_live_back_btn = 0x7f1202d5;

      public static int tt_live_fans_text = 0x7f1202d6;

      public static int tt_live_feed_btn = 0x7f1202d7;

      public static int tt_live_feed_logo = 0x7f1202d8;

      public static int tt_live_finish = 0x7f1202d9;

      public static int tt_live_full_reward_btn = 0x7f1202da;

      public static int tt_live_loading_btn = 0x7f1202db;

      public static int tt_live_loading_text = 0x7f1202dc;

      public static int tt_live_watch_text = 0x7f1202dd;

      public static int tt_logo_cn = 0x7f1202de;

      public static int tt_logo_en = 0x7f1202df;

      /**
       * The tt_mediation_format_ entries are separate IDs from the similarly named tt_ entries. The
       * same holds for tt_mediation_label_ok against tt_label_ok, and for the permission descriptions
       * at 0x7f1202e9 through 0x7f1202eb against 0x7f1202f9 through 0x7f1202fb. Changing the text
       * behind one ID leaves its counterpart as it was.
       */
      public static int tt_mediation_format_adapter_name = 0x7f1202e0;

      public static int tt_mediation_format_error_msg = 0x7f1202e1;

      public static int tt_mediation_format_no_ad_error_msg = 0x7f1202e2;

      public static int tt_mediation_format_setting_error_msg = 0x7f1202e3;

      public static int tt_mediation_format_show_success_msg = 0x7f1202e4;

      public static int tt_mediation_format_success_msg = 0x7f1202e5;

      public static int tt_mediation_label_cancel = 0x7f1202e6;

      public static int tt_mediation_label_ok = 0x7f1202e7;

      public static int tt_mediation_permission_denied = 0x7f1202e8;

      public static int tt_mediation_request_permission_descript_external_storage = 0x7f1202e9;

      public static int tt_mediation_request_permission_descript_location = 0x7f1202ea;

      public static int tt_mediation_request_permission_descript_read_phone_state = 0x7f1202eb;

      public static int tt_no_network = 0x7f1202ec;

      public static int tt_open_app_detail_developer = 0x7f1202ed;

      public static int tt_open_app_detail_privacy = 0x7f1202ee;

      public static int tt_open_app_detail_privacy_list = 0x7f1202ef;

      public static int tt_open_app_name = 0x7f1202f0;

      public static int tt_open_app_version = 0x7f1202f1;

      public static int tt_open_landing_page_app_name = 0x7f1202f2;

      public static int tt_permission_denied = 0x7f1202f3;

      public static int tt_permission_list = 0x7f1202f4;

      public static int tt_privacy_back = 0x7f1202f5;

      public static int tt_privacy_policy = 0x7f1202f6;

      public static int tt_privacy_start_download = 0x7f1202f7;

      public static int tt_quit = 0x7f1202f8;

      public static int tt_request_permission_descript_external_storage = 0x7f1202f9;

      public static int tt_request_permission_descript_location = 0x7f1202fa;

      public static int tt_request_permission_descript_read_phone_state = 0x7f1202fb;

      public static int tt_retain_tips_message = 0x7f1202fc;

      public static int tt_reward_auto_jump_live = 0x7f1202fd;

      public static int tt_reward_empty = 0x7f1202fe;

      public static int tt_reward_feedback = 0x7f1202ff;

      public static int tt_reward_full_skip_count_down = 0x7f120300;

      public static int tt_reward_live_dialog_btn_text = 0x7f120301;

      public static int tt_reward_live_dialog_cancel_count_down_text = 0x7f120302;

      public static int tt_reward_live_dialog_cancel_text = 0x7f120303;

      public static int tt_reward_live_grant = 0x7f120304;

      public static int tt_reward_screen_skip_tx = 0x7f120305;

      public static int tt_reward_slip_up_lp_tip = 0x7f120306;

      public static int tt_reward_slip_up_tip = 0x7f120307;

      public static int tt_reward_slip_up_tip2 = 0x7f120308;

      public static int tt_slide_up_3d = 0x7f120309;

      public static int tt_splash_backup_ad_btn = 0x7f12030a;

      public static int tt_splash_backup_ad_title = 0x7f12030b;

      public static int tt_splash_brush_mask_hint = 0x7f12030c;

      public static int tt_splash_brush_mask_title = 0x7f12030d;

      public static int tt_splash_click_bar_text = 0x7f12030e;

      public static int tt_splash_default_click_shake = 0x7f12030f;

      public static int tt_splash_rock_desc = 0x7f120310;

      public static int tt_splash_rock_text = 0x7f120311;

      public static int tt_splash_rock_top = 0x7f120312;

      public static int tt_splash_rock_top_text = 0x7f120313;

      public static int tt_splash_skip_tv_text = 0x7f120314;

      public static int tt_splash_wriggle_text = 0x7f120315;

      public static int tt_splash_wriggle_top_text = 0x7f120316;

      public static int tt_splash_wriggle_top_text_style_17 = 0x7f120317;

      public static int tt_text_privacy_app_version = 0x7f120318;

      public static int tt_text_privacy_development = 0x7f120319;

      public static int tt_tip = 0x7f12031a;

      public static int tt_unlike = 0x7f12031b;

      /**
       * tt_video_bytesize, tt_video_bytesize_M and tt_video_bytesize_MB differ only in name suffix,
       * but they hold three distinct IDs: 0x7f12031c, 0x7f12031d and 0x7f12031e. A typo in the suffix
       * still compiles and silently selects a neighbouring string.
       */
      public static int tt_video_bytesize = 0x7f12031c;

      public static int tt_video_bytesize_M = 0x7f12031d;

      public static int tt_video_bytesize_MB = 0x7f12031e;

      public static int tt_video_continue_play = 0x7f12031f;

      public static int tt_video_dial_phone = 0x7f120320;

      public static int tt_video_dial_replay = 0x7f120321;

      public static int tt_video_download_apk = 0x7f120322;

      public static int tt_video_mobile_go_detail = 0x7f120323;

      public static int tt_video_retry_des_txt = 0x7f120324;

      public static int tt_video_without_wifi_tips = 0x7f120325;

      public static int tt_web_title_default = 0x7f120326;

      public static int tt_will_play = 0x7f120327;
    }
}
