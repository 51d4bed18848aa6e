package com.garlara.secret;

/**
 * Holds Android resource ID constants in the 0xPPTTEEEE layout that aapt assigns: the top byte is
 * the package, the next byte is the resource type, and the low 16 bits are the entry index. Every
 * field is a static final int set from a literal, so javac inlines the value into each class that
 * reads it. If a value here changes, every class that uses it must be recompiled, or it keeps the
 * old number. The class is final and has no members of its own, so it serves only as a namespace
 * for the nested table.
 */
public final class ResourceIds {
	
	
	public static final class ViewIds {
		// aapt resource value: 0x7f0b018b 
		public static final int tv_selected_more = 0x7f0b018b;
		// aapt resource value: 0x7f0b039f 
		public static final int tv_send = 0x7f0b039f;
		// aapt resource value: 0x7f0b04b6 
		public static final int tv_setting = 0x7f0b04b6;
		// aapt resource value: 0x7f0b092b 
		public static final int tv_setting_avatar = 0x7f0b092b;
		// aapt resource value: 0x7f0b025c 
		public static final int tv_setting_detail = 0x7f0b025c;
		// aapt resource value: 0x7f0b0877 
		public static final int tv_seven = 0x7f0b0877;
		// aapt resource value: 0x7f0b04cc 
		public static final int tv_sex = 0x7f0b04cc;
		// aapt resource value: 0x7f0b0934 
		public static final int tv_sexual_orientation = 0x7f0b0934;
		// aapt resource value: 0x7f0b0933 
		public static final int tv_sexual_orientation_title = 0x7f0b0933;
		// aapt resource value: 0x7f0b064c 
		public static final int tv_shai = 0x7f0b064c;
		// aapt resource value: 0x7f0b0341 
		public static final int tv_share = 0x7f0b0341;
		// aapt resource value: 0x7f0b03db 
		public static final int tv_share_tips = 0x7f0b03db;
		// aapt resource value: 0x7f0b0756 
		public static final int tv_show_all = 0x7f0b0756;
		// aapt resource value: 0x7f0b01e9 
		public static final int tv_show_all_group = 0x7f0b01e9;
		// aapt resource value: 0x7f0b0624 
		public static final int tv_show_all_member = 0x7f0b0624;
		// aapt resource value: 0x7f0b01e7 
		public static final int tv_show_all_user = 0x7f0b01e7;
		// aapt resource value: 0x7f0b013d 
		public static final int tv_show_more = 0x7f0b013d;
		// aapt resource value: 0x7f0b0164 
		public static final int tv_sign = 0x7f0b0164;
		// aapt resource value: 0x7f0b0806 
		public static final int tv_singer_name = 0x7f0b0806;
		// aapt resource value: 0x7f0b0876 
		public static final int tv_six = 0x7f0b0876;
		// aapt resource value: 0x7f0b05a9 
		public static final int tv_size = 0x7f0b05a9;
		// aapt resource value: 0x7f0b0a83 
		public static final int tv_skip = 0x7f0b0a83;
		// aapt resource value: 0x7f0b0308 
		public static final int tv_slience = 0x7f0b0308;
		// aapt resource value: 0x7f0b0465 
		public static final int tv_sound_time = 0x7f0b0465;
		// aapt resource value: 0x7f0b09c0 
		public static final int tv_space_name = 0x7f0b09c0;
		// aapt resource value: 0x7f0b01c6 
		public static final int tv_start_date = 0x7f0b01c6;
		// aapt resource value: 0x7f0b01c7 
		public static final int tv_start_time = 0x7f0b01c7;
		// aapt resource value: 0x7f0b062c 
		public static final int tv_start_invite = 0x7f0b062c;
		// aapt resource value: 0x7f0b031c 
		public static final int tv_state = 0x7f0b031c;
		// aapt resource value: 0x7f0b02ff 
		public static final int tv_statu = 0x7f0b02ff;
		// aapt resource value: 0x7f0b02fb 
		public static final int tv_status = 0x7f0b02fb;
		// aapt resource value: 0x7f0b0957 
		public static final int tv_step = 0x7f0b0957;
		// aapt resource value: 0x7f0b0949 
		public static final int tv_strategyy = 0x7f0b0949;
		// aapt resource value: 0x7f0b01be 
		public static final int tv_submit = 0x7f0b01be;
		// aapt resource value: 0x7f0b0739 
		public static final int tv_subtitle = 0x7f0b0739;
		// aapt resource value: 0x7f0b0439 
		public static final int tv_summary = 0x7f0b0439;
		// aapt resource value: 0x7f0b09d7 
		public static final int tv_support = 0x7f0b09d7;
		// aapt resource value: 0x7f0b055a 
		public static final int tv_support_count = 0x7f0b055a;
		// aapt resource value: 0x7f0b03bb 
		public static final int tv_support_num = 0x7f0b03bb;
		// aapt resource value: 0x7f0b075a 
		public static final int tv_supportnum = 0x7f0b075a;
		// aapt resource value: 0x7f0b09f0 
		public static final int tv_tab1_redpoint = 0x7f0b09f0;
		// aapt resource value: 0x7f0b09f9 
		public static final int tv_tab2_redpoint = 0x7f0b09f9;
		// aapt resource value: 0x7f0b083f 
		public static final int tv_tab_left = 0x7f0b083f;
		// aapt resource value: 0x7f0b0841 
		public static final int tv_tab_right = 0x7f0b0841;
		// aapt resource value: 0x7f0b011e 
		public static final int tv_tag = 0x7f0b011e;
		// aapt resource value: 0x7f0b097b 
		public static final int tv_tagname = 0x7f0b097b;
		// aapt resource value: 0x7f0b04cd 
		public static final int tv_talk = 0x7f0b04cd;
		// aapt resource value: 0x7f0b0759 
		public static final int tv_talk_size = 0x7f0b0759;
		// aapt resource value: 0x7f0b043a 
		public static final int tv_test_content = 0x7f0b043a;
		// aapt resource value: 0x7f0b0473 
		public static final int tv_text = 0x7f0b0473;
		// aapt resource value: 0x7f0b0b10 
		public static final int tv_text2 = 0x7f0b0b10;
		// aapt resource value: 0x7f0b05fd 
		public static final int tv_text_num_amount = 0x7f0b05fd;
		// aapt resource value: 0x7f0b0233 
		public static final int tv_theme = 0x7f0b0233;
		// aapt resource value: 0x7f0b0873 
		public static final int tv_three = 0x7f0b0873;
		// aapt resource value: 0x7f0b009c 
		public static final int tv_time = 0x7f0b009c;
		// aapt resource value: 0x7f0b0616 
		public static final int tv_time_desc = 0x7f0b0616;
		// aapt resource value: 0x7f0b07fb 
		public static final int tv_time_detail = 0x7f0b07fb;
		// aapt resource value: 0x7f0b0355 
		public static final int tv_time_limit = 0x7f0b0355;
		// aapt resource value: 0x7f0b0b0f 
		public static final int tv_timeout = 0x7f0b0b0f;
		// aapt resource value: 0x7f0b09cd 
		public static final int tv_tinted_spinner = 0x7f0b09cd;
		// aapt resource value: 0x7f0b0300 
		public static final int tv_tip = 0x7f0b0300;
		// aapt resource value: 0x7f0b0a95 
		public static final int tv_tipoff = 0x7f0b0a95;
		// aapt resource value: 0x7f0b0179 
		public static final int tv_tips = 0x7f0b0179;
		// aapt resource value: 0x7f0b0116 
		public static final int tv_title = 0x7f0b0116;
		// aapt resource value: 0x7f0b0798 
		public static final int tv_toast_content = 0x7f0b0798;
		// aapt resource value: 0x7f0b0797 
		public static final int tv_toast_title = 0x7f0b0797;
		// aapt resource value: 0x7f0b081a 
		public static final int tv_top = 0x7f0b081a;
		// aapt resource value: 0x7f0b080e 
		public static final int tv_top_king = 0x7f0b080e;
		// aapt resource value: 0x7f0b080d 
		public static final int tv_top_queen = 0x7f0b080d;
		// aapt resource value: 0x7f0b03af 
		public static final int tv_topic = 0x7f0b03af;
		// aapt resource value: 0x7f0b0479 
		public static final int tv_total = 0x7f0b0479;
		// aapt resource value: 0x7f0b0764 
		public static final int tv_totalConversation = 0x7f0b0764;
		// aapt resource value: 0x7f0b0abd 
		public static final int tv_totalNum = 0x7f0b0abd;
		// aapt resource value: 0x7f0b063a 
		public static final int tv_toutiao_notice = 0x7f0b063a;
		// aapt resource value: 0x7f0b0872 
		public static final int tv_two = 0x7f0b0872;
		// aapt resource value: 0x7f0b0653 
		public static final int tv_twofaces_friends = 0x7f0b0653;
		// aapt resource value: 0x7f0b0655 
		public static final int tv_twofaces_friends_redpoint = 0x7f0b0655;
		// aapt resource value: 0x7f0b0654 
		public static final int tv_twofaces_friends_tip = 0x7f0b0654;
		// aapt resource value: 0x7f0b0b14 
		public static final int tv_tx = 0x7f0b0b14;
		// aapt resource value: 0x7f0b039d 
		public static final int tv_type = 0x7f0b039d;
		// aapt resource value: 0x7f0b0375 
		public static final int tv_type_info = 0x7f0b0375;
		// aapt resource value: 0x7f0b0374 
		public static final int tv_typename = 0x7f0b0374;
		// aapt resource value: 0x7f0b04e5 
		public static final int tv_unickname = 0x7f0b04e5;
		// aapt resource value: 0x7f0b05ff 
		public static final int tv_unit = 0x7f0b05ff;
		// aapt resource value: 0x7f0b0587 
		public static final int tv_unlike = 0x7f0b0587;
		// aapt resource value: 0x7f0b098b 
		public static final int tv_unlimited = 0x7f0b098b;
		// aapt resource value: 0x7f0b08b0 
		public static final int tv_updown = 0x7f0b08b0;
		// aapt resource value: 0x7f0b0143 
		public static final int tv_usable_size = 0x7f0b0143;
		// aapt resource value: 0x7f0b027d 
		public static final int tv_user_age = 0x7f0b027d;
		// aapt resource value: 0x7f0b03c5 
		public static final int tv_user_dubai = 0x7f0b03c5;
		// aapt resource value: 0x7f0b0245 
		public static final int tv_user_name = 0x7f0b0245;
		// aapt resource value: 0x7f0b03c4 
		public static final int tv_user_nickname = 0x7f0b03c4;
		// aapt resource value: 0x7f0b090f 
		public static final int tv_user_num = 0x7f0b090f;
		// aapt resource value: 0x7f0b0611 
		public static final int tv_verification = 0x7f0b0611;
		// aapt resource value: 0x7f0b099f 
		public static final int tv_version = 0x7f0b099f;
		// aapt resource value: 0x7f0b0527 
		public static final int tv_video = 0x7f0b0527;
		// aapt resource value: 0x7f0b0aae 
		public static final int tv_video_recoder = 0x7f0b0aae;
		// aapt resource value: 0x7f0b084b 
		public static final int tv_video_request_content = 0x7f0b084b;
		// aapt resource value: 0x7f0b084a 
		public static final int tv_video_request_nickname = 0x7f0b084a;
		// aapt resource value: 0x7f0b0947 
		public static final int tv_vindicate = 0x7f0b0947;
		// aapt resource value: 0x7f0b04e9 
		public static final int tv_vindicateNum = 0x7f0b04e9;
		// aapt resource value: 0x7f0b0209 
		public static final int tv_visitor_new = 0x7f0b0209;
		// aapt resource value: 0x7f0b0208 
		public static final int tv_visitor_num = 0x7f0b0208;
		// aapt resource value: 0x7f0b0163 
		public static final int tv_wheel_tips = 0x7f0b0163;
		// aapt resource value: 0x7f0b0989 
		public static final int tv_woman = 0x7f0b0989;
		// aapt resource value: 0x7f0b02f8 
		public static final int tv_words = 0x7f0b02f8;
		// aapt resource value: 0x7f0b0574 
		public static final int tv_yanzhi = 0x7f0b0574;
		// aapt resource value: 0x7f0b02d9 
		public static final int tv_zan = 0x7f0b02d9;
		// aapt resource value: 0x7f0b02b3 
		public static final int tv_zan_num = 0x7f0b02b3;
		// aapt resource value: 0x7f0b087a 
		public static final int tv_zero = 0x7f0b087a;
		// aapt resource value: 0x7f0b01a5 
		public static final int txtTimer = 0x7f0b01a5;
		// aapt resource value: 0x7f0b0aba 
		public static final int txv_item_listview_compress = 0x7f0b0aba;
		// aapt resource value: 0x7f0b0ab7 
		public static final int txv_item_listview_content = 0x7f0b0ab7;
		// aapt resource value: 0x7f0b0ab6 
		public static final int txv_item_listview_name = 0x7f0b0ab6;
		// aapt resource value: 0x7f0b0abb 
		public static final int txv_item_listview_time = 0x7f0b0abb;
		// aapt resource value: 0x7f0b0a11 
		public static final int umeng_socialize_action_comment_im = 0x7f0b0a11;
		// aapt resource value: 0x7f0b0a12 
		public static final int umeng_socialize_action_comment_tv = 0x7f0b0a12;
		// aapt resource value: 0x7f0b0a16 
		public static final int umeng_socialize_action_like_tv = 0x7f0b0a16;
		// aapt resource value: 0x7f0b0a1e 
		public static final int umeng_socialize_action_pv_im = 0x7f0b0a1e;
		// aapt resource value: 0x7f0b0a1f 
		public static final int umeng_socialize_action_pv_tv = 0x7f0b0a1f;
		// aapt resource value: 0x7f0b0a19 
		public static final int umeng_socialize_action_share_im = 0x7f0b0a19;
		// aapt resource value: 0x7f0b0a1a 
		public static final int umeng_socialize_action_share_tv = 0x7f0b0a1a;
		// aapt resource value: 0x7f0b0a1c 
		public static final int umeng_socialize_action_user_center_im = 0x7f0b0a1c;
		// aapt resource value: 0x7f0b0a1d 
		public static final int umeng_socialize_action_user_center_tv = 0x7f0b0a1d;
		// aapt resource value: 0x7f0b0a26 
		public static final int umeng_socialize_alert_body = 0x7f0b0a26;
		// aapt resource value: 0x7f0b0a28 
		public static final int umeng_socialize_alert_button = 0x7f0b0a28;
		// aapt resource value: 0x7f0b0a27 
		public static final int umeng_socialize_alert_footer = 0x7f0b0a27;
		// aapt resource value: 0x7f0b0a06 
		public static final int umeng_socialize_avatar_imv = 0x7f0b0a06;
		// aapt resource value: 0x7f0b0a2f 
		public static final int umeng_socialize_bind_cancel = 0x7f0b0a2f;
		// aapt resource value: 0x7f0b0a2d 
		public static final int umeng_socialize_bind_douban = 0x7f0b0a2d;
		// aapt resource value: 0x7f0b0a2e 
		public static final int umeng_socialize_bind_no_tip = 0x7f0b0a2e;
		// aapt resource value: 0x7f0b0a29 
		public static final int umeng_socialize_bind_qzone = 0x7f0b0a29;
		// aapt resource value: 0x7f0b0a2c 
		public static final int umeng_socialize_bind_renren = 0x7f0b0a2c;
		// aapt resource value: 0x7f0b0a2b 
		public static final int umeng_socialize_bind_sina = 0x7f0b0a2b;
		// aapt resource value: 0x7f0b0a2a 
		public static final int umeng_socialize_bind_tel = 0x7f0b0a2a;
		// aapt resource value: 0x7f0b0a32 
		public static final int umeng_socialize_comment_avatar = 0x7f0b0a32;
		// aapt resource value: 0x7f0b0a10 
		public static final int umeng_socialize_comment_bt = 0x7f0b0a10;
		// aapt resource value: 0x7f0b0a30 
		public static final int umeng_socialize_comment_item = 0x7f0b0a30;
		// aapt resource value: 0x7f0b0a34 
		public static final int umeng_socialize_comment_item_content = 0x7f0b0a34;
		// aapt resource value: 0x7f0b0a36 
		public static final int umeng_socialize_comment_item_has_location = 0x7f0b0a36;
		// aapt resource value: 0x7f0b0a33 
		public static final int umeng_socialize_comment_item_name = 0x7f0b0a33;
		// aapt resource value: 0x7f0b0a31 
		public static final int umeng_socialize_comment_item_profile_gp = 0x7f0b0a31;
		// aapt resource value: 0x7f0b0a35 
		public static final int umeng_socialize_comment_item_time = 0x7f0b0a35;
		// aapt resource value: 0x7f0b0a40 
		public static final int umeng_socialize_comment_list = 0x7f0b0a40;
		// aapt resource value: 0x7f0b0a41 
		public static final int umeng_socialize_comment_list_progress = 0x7f0b0a41;
		// aapt resource value: 0x7f0b0a3a 
		public static final int umeng_socialize_comment_more_root = 0x7f0b0a3a;
		// aapt resource value: 0x7f0b0a3f 
		public static final int umeng_socialize_comment_write = 0x7f0b0a3f;
		// aapt resource value: 0x7f0b0a3b 
		public static final int umeng_socialize_content = 0x7f0b0a3b;
		// aapt resource value: 0x7f0b0a7f 
		public static final int umeng_socialize_divider = 0x7f0b0a7f;
		// aapt resource value: 0x7f0b0a45 
		public static final int umeng_socialize_first_area = 0x7f0b0a45;
		// aapt resource value: 0x7f0b0a44 
		public static final int umeng_socialize_first_area_title = 0x7f0b0a44;
		// aapt resource value: 0x7f0b0a4a 
		public static final int umeng_socialize_follow = 0x7f0b0a4a;
		// aapt resource value: 0x7f0b0a4b 
		public static final int umeng_socialize_follow_check = 0x7f0b0a4b;
		// aapt resource value: 0x7f0b0a5c 
		public static final int umeng_socialize_follow_layout = 0x7f0b0a5c;
		// aapt resource value: 0x7f0b0a48 
		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0b0a48;
		// aapt resource value: 0x7f0b0a08 
		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0b0a08;
		// aapt resource value: 0x7f0b0a0a 
		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0b0a0a;
		// aapt resource value: 0x7f0b0a09 
		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0b0a09;
		// aapt resource value: 0x7f0b0a0f 
		public static final int umeng_socialize_funcation_area = 0x7f0b0a0f;
		// aapt resource value: 0x7f0b0a73 
		public static final int umeng_socialize_ic = 0x7f0b0a73;
		// aapt resource value: 0x7f0b0a7c 
		public static final int umeng_socialize_icon = 0x7f0b0a7c;
		// aapt resource value: 0x7f0b0a39 
		public static final int umeng_socialize_info = 0x7f0b0a39;
		// aapt resource value: 0x7f0b0a13 
		public static final int umeng_socialize_like_bt = 0x7f0b0a13;
		// aapt resource value: 0x7f0b0a17 
		public static final int umeng_socialize_like_bt_progress = 0x7f0b0a17;
		// aapt resource value: 0x7f0b0a14 
		public static final int umeng_socialize_like_bt_show = 0x7f0b0a14;
		// aapt resource value: 0x7f0b0a15 
		public static final int umeng_socialize_like_icon = 0x7f0b0a15;
		// aapt resource value: 0x7f0b0a3e 
		public static final int umeng_socialize_line_edit = 0x7f0b0a3e;
		// aapt resource value: 0x7f0b0a21 
		public static final int umeng_socialize_line_serach = 0x7f0b0a21;
		// aapt resource value: 0x7f0b0a03 
		public static final int umeng_socialize_list_fds = 0x7f0b0a03;
		// aapt resource value: 0x7f0b0a05 
		public static final int umeng_socialize_list_fds_root = 0x7f0b0a05;
		// aapt resource value: 0x7f0b0a04 
		public static final int umeng_socialize_list_progress = 0x7f0b0a04;
		// aapt resource value: 0x7f0b0a02 
		public static final int umeng_socialize_list_recently_fds_root = 0x7f0b0a02;
		// aapt resource value: 0x7f0b0a71 
		public static final int umeng_socialize_load_error = 0x7f0b0a71;
		// aapt resource value: 0x7f0b0a52 
		public static final int umeng_socialize_location_ic = 0x7f0b0a52;
		// aapt resource value: 0x7f0b0a53 
		public static final int umeng_socialize_location_progressbar = 0x7f0b0a53;
		// aapt resource value: 0x7f0b0a78 
		public static final int umeng_socialize_loginAddr = 0x7f0b0a78;
		// aapt resource value: 0x7f0b0a77 
		public static final int umeng_socialize_loginButton = 0x7f0b0a77;
		// aapt resource value: 0x7f0b0a75 
		public static final int umeng_socialize_loginNm = 0x7f0b0a75;
		// aapt resource value: 0x7f0b0a76 
		public static final int umeng_socialize_login_switch = 0x7f0b0a76;
		// aapt resource value: 0x7f0b0a37 
		public static final int umeng_socialize_map = 0x7f0b0a37;
		// aapt resource value: 0x7f0b0a38 
		public static final int umeng_socialize_map_invisable = 0x7f0b0a38;
		// aapt resource value: 0x7f0b0a7d 
		public static final int umeng_socialize_msg = 0x7f0b0a7d;
		// aapt resource value: 0x7f0b0a3d 
		public static final int umeng_socialize_pb = 0x7f0b0a3d;
		// aapt resource value: 0x7f0b0a0d 
		public static final int umeng_socialize_platforms_lv = 0x7f0b0a0d;
		// aapt resource value: 0x7f0b0a0e 
		public static final int umeng_socialize_platforms_lv_second = 0x7f0b0a0e;
		// aapt resource value: 0x7f0b0a4f 
		public static final int umeng_socialize_post_comment_bottom_area = 0x7f0b0a4f;
		// aapt resource value: 0x7f0b0a55 
		public static final int umeng_socialize_post_comment_edittext = 0x7f0b0a55;
		// aapt resource value: 0x7f0b0a56 
		public static final int umeng_socialize_post_comment_fetch_img = 0x7f0b0a56;
		// aapt resource value: 0x7f0b0a50 
		public static final int umeng_socialize_post_comment_location = 0x7f0b0a50;
		// aapt resource value: 0x7f0b0a51 
		public static final int umeng_socialize_post_comment_previewImg = 0x7f0b0a51;
		// aapt resource value: 0x7f0b0a4e 
		public static final int umeng_socialize_post_comment_titlebar = 0x7f0b0a4e;
		// aapt resource value: 0x7f0b0a57 
		public static final int umeng_socialize_post_cws_ic = 0x7f0b0a57;
		// aapt resource value: 0x7f0b0a58 
		public static final int umeng_socialize_post_cws_selected = 0x7f0b0a58;
		// aapt resource value: 0x7f0b0a64 
		public static final int umeng_socialize_post_fetch_image = 0x7f0b0a64;
		// aapt resource value: 0x7f0b0a54 
		public static final int umeng_socialize_post_ws_area = 0x7f0b0a54;
		// aapt resource value: 0x7f0b0a24 
		public static final int umeng_socialize_progress = 0x7f0b0a24;
		// aapt resource value: 0x7f0b0a47 
		public static final int umeng_socialize_second_area = 0x7f0b0a47;
		// aapt resource value: 0x7f0b0a46 
		public static final int umeng_socialize_second_area_title = 0x7f0b0a46;
		// aapt resource value: 0x7f0b0a79 
		public static final int umeng_socialize_share_area = 0x7f0b0a79;
		// aapt resource value: 0x7f0b0a5e 
		public static final int umeng_socialize_share_at = 0x7f0b0a5e;
		// aapt resource value: 0x7f0b0a5b 
		public static final int umeng_socialize_share_bottom_area = 0x7f0b0a5b;
		// aapt resource value: 0x7f0b0a18 
		public static final int umeng_socialize_share_bt = 0x7f0b0a18;
		// aapt resource value: 0x7f0b0a7b 
		public static final int umeng_socialize_share_config_area = 0x7f0b0a7b;
		// aapt resource value: 0x7f0b0a62 
		public static final int umeng_socialize_share_edittext = 0x7f0b0a62;
		// aapt resource value: 0x7f0b0a0c 
		public static final int umeng_socialize_share_info = 0x7f0b0a0c;
		// aapt resource value: 0x7f0b0a5d 
		public static final int umeng_socialize_share_location = 0x7f0b0a5d;
		// aapt resource value: 0x7f0b0a5f 
		public static final int umeng_socialize_share_previewImg = 0x7f0b0a5f;
		// aapt resource value: 0x7f0b0a61 
		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0b0a61;
		// aapt resource value: 0x7f0b0a60 
		public static final int umeng_socialize_share_previewImg_remove = 0x7f0b0a60;
		// aapt resource value: 0x7f0b0a59 
		public static final int umeng_socialize_share_root = 0x7f0b0a59;
		// aapt resource value: 0x7f0b0a5a 
		public static final int umeng_socialize_share_titlebar = 0x7f0b0a5a;
		// aapt resource value: 0x7f0b0a7a 
		public static final int umeng_socialize_share_tv = 0x7f0b0a7a;
		// aapt resource value: 0x7f0b0a63 
		public static final int umeng_socialize_share_word_num = 0x7f0b0a63;
		// aapt resource value: 0x7f0b0a66 
		public static final int umeng_socialize_shareboard_image = 0x7f0b0a66;
		// aapt resource value: 0x7f0b0a67 
		public static final int umeng_socialize_shareboard_pltform_name = 0x7f0b0a67;
		// aapt resource value: 0x7f0b0a68 
		public static final int umeng_socialize_spinner_img = 0x7f0b0a68;
		// aapt resource value: 0x7f0b0a69 
		public static final int umeng_socialize_spinner_txt = 0x7f0b0a69;
		// aapt resource value: 0x7f0b0a01 
		public static final int umeng_socialize_switcher = 0x7f0b0a01;
		// aapt resource value: 0x7f0b0a3c 
		public static final int umeng_socialize_text = 0x7f0b0a3c;
		// aapt resource value: 0x7f0b0a07 
		public static final int umeng_socialize_text_view = 0x7f0b0a07;
		// aapt resource value: 0x7f0b0a25 
		public static final int umeng_socialize_tipinfo = 0x7f0b0a25;
		// aapt resource value: 0x7f0b0a0b 
		public static final int umeng_socialize_title = 0x7f0b0a0b;
		// aapt resource value: 0x7f0b0a6a 
		public static final int umeng_socialize_title_bar_leftBt = 0x7f0b0a6a;
		// aapt resource value: 0x7f0b0a6b 
		public static final int umeng_socialize_title_bar_middleTv = 0x7f0b0a6b;
		// aapt resource value: 0x7f0b0a6c 
		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0b0a6c;
		// aapt resource value: 0x7f0b0a6f 
		public static final int umeng_socialize_title_bar_rightBt = 0x7f0b0a6f;
		// aapt resource value: 0x7f0b0a70 
		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0b0a70;
		// aapt resource value: 0x7f0b0a6d 
		public static final int umeng_socialize_title_middle_left = 0x7f0b0a6d;
		// aapt resource value: 0x7f0b0a6e 
		public static final int umeng_socialize_title_middle_right = 0x7f0b0a6e;
		// aapt resource value: 0x7f0b0a74 
		public static final int umeng_socialize_title_tv = 0x7f0b0a74;
		// aapt resource value: 0x7f0b0a49 
		public static final int umeng_socialize_titlebar = 0x7f0b0a49;
		// aapt resource value: 0x7f0b0a7e 
		public static final int umeng_socialize_toggle = 0x7f0b0a7e;
		// aapt resource value: 0x7f0b0a72 
		public static final int umeng_socialize_ucenter_info = 0x7f0b0a72;
		// aapt resource value: 0x7f0b0a1b 
		public static final int umeng_socialize_user_center_bt = 0x7f0b0a1b;
		// aapt resource value: 0x7f0b0a43 
		public static final int umeng_xp_ScrollView = 0x7f0b0a43;
		// aapt resource value: 0x7f0b009d 
		public static final int unlock = 0x7f0b009d;
		// aapt resource value: 0x7f0b009e 
		public static final int unread_sys_notification_count = 0x7f0b009e;
		// aapt resource value: 0x7f0b009f 
		public static final int verification_code = 0x7f0b009f;
		// aapt resource value: 0x7f0b0794 
		public static final int view = 0x7f0b0794;
		// aapt resource value: 0x7f0b01f4 
		public static final int viewPager = 0x7f0b01f4;
		// aapt resource value: 0x7f0b0538 
		public static final int view_divider = 0x7f0b0538;
		// aapt resource value: 0x7f0b05da 
		public static final int view_line = 0x7f0b05da;
		// aapt resource value: 0x7f0b0762 
		public static final int view_mengban = 0x7f0b0762;
		// aapt resource value: 0x7f0b076d 
		public static final int view_mengban_category = 0x7f0b076d;
		// aapt resource value: 0x7f0b00a0 
		public static final int view_pager = 0x7f0b00a0;
		// aapt resource value: 0x7f0b018f 
		public static final int view_stub = 0x7f0b018f;
		// aapt resource value: 0x7f0b079b 
		public static final int viewpager = 0x7f0b079b;
		// aapt resource value: 0x7f0b0b06 
		public static final int voice_hint_recording = 0x7f0b0b06;
		// aapt resource value: 0x7f0b0b0b 
		public static final int voice_rcd_hint_loading = 0x7f0b0b0b;
		// aapt resource value: 0x7f0b0b05 
		public static final int voice_rcd_hint_rcding = 0x7f0b0b05;
		// aapt resource value: 0x7f0b0b0e 
		public static final int voice_rcd_hint_toolong = 0x7f0b0b0e;
		// aapt resource value: 0x7f0b0b0d 
		public static final int voice_rcd_hint_tooshort = 0x7f0b0b0d;
		// aapt resource value: 0x7f0b0b07 
		public static final int volume = 0x7f0b0b07;
		// aapt resource value: 0x7f0b084d 
		public static final int vp = 0x7f0b084d;
		// aapt resource value: 0x7f0b029f 
		public static final int vp_album = 0x7f0b029f;
		// aapt resource value: 0x7f0b0484 
		public static final int vp_contains = 0x7f0b0484;
		// aapt resource value: 0x7f0b051a 
		public static final int vp_contains_custom = 0x7f0b051a;
		// aapt resource value: 0x7f0b051d 
		public static final int vp_contains_ilun = 0x7f0b051d;
		// aapt resource value: 0x7f0b0312 
		public static final int vp_scene_container = 0x7f0b0312;
		// aapt resource value: 0x7f0b0314 
		public static final int vp_scene_switch = 0x7f0b0314;
		// aapt resource value: 0x7f0b02e6 
		public static final int warning_frame = 0x7f0b02e6;
		// aapt resource value: 0x7f0b0a4c 
		public static final int webView = 0x7f0b0a4c;
		// aapt resource value: 0x7f0b00a1 
		public static final int web_view = 0x7f0b00a1;
		// aapt resource value: 0x7f0b00a2 
		public static final int webview = 0x7f0b00a2;
		// aapt resource value: 0x7f0b0570 
		public static final int wheel = 0x7f0b0570;
		// aapt resource value: 0x7f0b058d 
		public static final int wheel_day = 0x7f0b058d;
		// aapt resource value: 0x7f0b058e 
		public static final int wheel_hour = 0x7f0b058e;
		// aapt resource value: 0x7f0b058f 
		public static final int wheel_mins = 0x7f0b058f;
		// aapt resource value: 0x7f0b07ae 
		public static final int wifi_download = 0x7f0b07ae;
		// aapt resource value: 0x7f0b0969 
		public static final int wordview = 0x7f0b0969;
		// aapt resource value: 0x7f0b00e1 
		public static final int x = 0x7f0b00e1;
		// aapt resource value: 0x7f0b017c 
		public static final int ximage = 0x7f0b017c;
		// aapt resource value: 0x7f0b00a3 
		public static final int xlist_view_footer_arrow = 0x7f0b00a3;
		// aapt resource value: 0x7f0b00a4 
		public static final int xlist_view_footer_hint_textview = 0x7f0b00a4;
		// aapt resource value: 0x7f0b00a5 
		public static final int xlist_view_footer_progressbar = 0x7f0b00a5;
		// aapt resource value: 0x7f0b00a6 
		public static final int xlist_view_header_arrow = 0x7f0b00a6;
		// aapt resource value: 0x7f0b07a7 
		public static final int update = 0x7f0b07a7;
		// aapt resource value: 0x7f0b07a8 
		public static final int update_msg = 0x7f0b07a8;
		// aapt resource value: 0x7f0b07a9 
		public static final int update_msg1 = 0x7f0b07a9;
		// aapt resource value: 0x7f0b07aa 
		public static final int update_msg2 = 0x7f0b07aa;
		// aapt resource value: 0x7f0b07a6 
		public static final int upload_status = 0x7f0b07a6;
		// aapt resource value: 0x7f0b03c6 
		public static final int userinfo_divider = 0x7f0b03c6;
		// aapt resource value: 0x7f0b099c 
		public static final int v_about_2faces = 0x7f0b099c;
		// aapt resource value: 0x7f0b01e0 
		public static final int v_add_action = 0x7f0b01e0;
		// aapt resource value: 0x7f0b01de 
		public static final int v_add_toutiao = 0x7f0b01de;
		// aapt resource value: 0x7f0b074e 
		public static final int v_age = 0x7f0b074e;
		// aapt resource value: 0x7f0b0272 
		public static final int v_album_divider = 0x7f0b0272;
		// aapt resource value: 0x7f0b080a 
		public static final int v_approved_tag = 0x7f0b080a;
		// aapt resource value: 0x7f0b0200 
		public static final int v_avatar = 0x7f0b0200;
		// aapt resource value: 0x7f0b00f0 
		public static final int v_back = 0x7f0b00f0;
		// aapt resource value: 0x7f0b03e1 
		public static final int v_backgroud = 0x7f0b03e1;
		// aapt resource value: 0x7f0b04a2 
		public static final int v_background = 0x7f0b04a2;
		// aapt resource value: 0x7f0b03b6 
		public static final int v_blacklist = 0x7f0b03b6;
		// aapt resource value: 0x7f0b017a 
		public static final int v_bottom = 0x7f0b017a;
		// aapt resource value: 0x7f0b066b 
		public static final int v_bottom_button = 0x7f0b066b;
		// aapt resource value: 0x7f0b0882 
		public static final int v_bottom_divider = 0x7f0b0882;
		// aapt resource value: 0x7f0b0531 
		public static final int v_btn_post_notice = 0x7f0b0531;
		// aapt resource value: 0x7f0b0572 
		public static final int v_button = 0x7f0b0572;
		// aapt resource value: 0x7f0b00f6 
		public static final int v_button_area = 0x7f0b00f6;
		// aapt resource value: 0x7f0b083b 
		public static final int v_cancel = 0x7f0b083b;
		// aapt resource value: 0x7f0b0298 
		public static final int v_capture = 0x7f0b0298;
		// aapt resource value: 0x7f0b0979 
		public static final int v_card_comment = 0x7f0b0979;
		// aapt resource value: 0x7f0b0978 
		public static final int v_card_like = 0x7f0b0978;
		// aapt resource value: 0x7f0b0977 
		public static final int v_card_operation = 0x7f0b0977;
		// aapt resource value: 0x7f0b066c 
		public static final int v_center = 0x7f0b066c;
		// aapt resource value: 0x7f0b0aef 
		public static final int v_change_question = 0x7f0b0aef;
		// aapt resource value: 0x7f0b0aec 
		public static final int v_change_question_type = 0x7f0b0aec;
		// aapt resource value: 0x7f0b0140 
		public static final int v_chart = 0x7f0b0140;
		// aapt resource value: 0x7f0b0240 
		public static final int v_chat = 0x7f0b0240;
		// aapt resource value: 0x7f0b0990 
		public static final int v_chat_notification = 0x7f0b0990;
		// aapt resource value: 0x7f0b0489 
		public static final int v_checkall = 0x7f0b0489;
		// aapt resource value: 0x7f0b04af 
		public static final int v_choosen = 0x7f0b04af;
		// aapt resource value: 0x7f0b03bc 
		public static final int v_clear = 0x7f0b03bc;
		// aapt resource value: 0x7f0b099a 
		public static final int v_clear_storage_space = 0x7f0b099a;
		// aapt resource value: 0x7f0b09e5 
		public static final int v_clickarea = 0x7f0b09e5;
		// aapt resource value: 0x7f0b0aa1 
		public static final int v_codearea = 0x7f0b0aa1;
		// aapt resource value: 0x7f0b097a 
		public static final int v_comment_num = 0x7f0b097a;
		// aapt resource value: 0x7f0b074b 
		public static final int v_condition = 0x7f0b074b;
		// aapt resource value: 0x7f0b0ac4 
		public static final int v_confirm = 0x7f0b0ac4;
		// aapt resource value: 0x7f0b02f5 
		public static final int v_container = 0x7f0b02f5;
		// aapt resource value: 0x7f0b0372 
		public static final int v_content = 0x7f0b0372;
		// aapt resource value: 0x7f0b03ba 
		public static final int v_conversation_support = 0x7f0b03ba;
		// aapt resource value: 0x7f0b03b2 
		public static final int v_copy_card = 0x7f0b03b2;
		// aapt resource value: 0x7f0b01a0 
		public static final int v_cover = 0x7f0b01a0;
		// aapt resource value: 0x7f0b04d6 
		public static final int v_create = 0x7f0b04d6;
		// aapt resource value: 0x7f0b0632 
		public static final int v_custom_elevation = 0x7f0b0632;
		// aapt resource value: 0x7f0b03bd 
		public static final int v_delete_and_exit = 0x7f0b03bd;
		// aapt resource value: 0x7f0b088f 
		public static final int v_detail_title = 0x7f0b088f;
		// aapt resource value: 0x7f0b07f2 
		public static final int v_distance = 0x7f0b07f2;
		// aapt resource value: 0x7f0b00ff 
		public static final int v_divider = 0x7f0b00ff;
		// aapt resource value: 0x7f0b01e6 
		public static final int v_divider1 = 0x7f0b01e6;
		// aapt resource value: 0x7f0b01e8 
		public static final int v_divider2 = 0x7f0b01e8;
		// aapt resource value: 0x7f0b03e2 
		public static final int v_donotdisturb = 0x7f0b03e2;
		// aapt resource value: 0x7f0b04f0 
		public static final int v_editor_box = 0x7f0b04f0;
		// aapt resource value: 0x7f0b05a5 
		public static final int v_empty = 0x7f0b05a5;
		// aapt resource value: 0x7f0b03cb 
		public static final int v_examine_managers = 0x7f0b03cb;
		// aapt resource value: 0x7f0b03e5 
		public static final int v_exit = 0x7f0b03e5;
		// aapt resource value: 0x7f0b0215 
		public static final int v_faces_money = 0x7f0b0215;
		// aapt resource value: 0x7f0b038a 
		public static final int v_faq = 0x7f0b038a;
		// aapt resource value: 0x7f0b097f 
		public static final int v_faq_remove_mask = 0x7f0b097f;
		// aapt resource value: 0x7f0b0980 
		public static final int v_faq_whocansee = 0x7f0b0980;
		// aapt resource value: 0x7f0b01ec 
		public static final int v_filter_age = 0x7f0b01ec;
		// aapt resource value: 0x7f0b01ed 
		public static final int v_filter_gender = 0x7f0b01ed;
		// aapt resource value: 0x7f0b01ee 
		public static final int v_filter_location = 0x7f0b01ee;
		// aapt resource value: 0x7f0b01eb 
		public static final int v_filter_school = 0x7f0b01eb;
		// aapt resource value: 0x7f0b07dc 
		public static final int v_footer_divider = 0x7f0b07dc;
		// aapt resource value: 0x7f0b0afc 
		public static final int v_footer_girl = 0x7f0b0afc;
		// aapt resource value: 0x7f0b0835 
		public static final int v_forward_sch_chat = 0x7f0b0835;
		// aapt resource value: 0x7f0b04dc 
		public static final int v_friend = 0x7f0b04dc;
		// aapt resource value: 0x7f0b074c 
		public static final int v_gender = 0x7f0b074c;
		// aapt resource value: 0x7f0b028e 
		public static final int v_get_code = 0x7f0b028e;
		// aapt resource value: 0x7f0b0218 
		public static final int v_gift = 0x7f0b0218;
		// aapt resource value: 0x7f0b022d 
		public static final int v_grade = 0x7f0b022d;
		// aapt resource value: 0x7f0b03d4 
		public static final int v_group_divider = 0x7f0b03d4;
		// aapt resource value: 0x7f0b03d5 
		public static final int v_group_share_layout = 0x7f0b03d5;
		// aapt resource value: 0x7f0b023d 
		public static final int v_groups = 0x7f0b023d;
		// aapt resource value: 0x7f0b015a 
		public static final int v_header = 0x7f0b015a;
		// aapt resource value: 0x7f0b0afa 
		public static final int v_header_boy = 0x7f0b0afa;
		// aapt resource value: 0x7f0b0af8 
		public static final int v_header_girl = 0x7f0b0af8;
		// aapt resource value: 0x7f0b015e 
		public static final int v_home = 0x7f0b015e;
		// aapt resource value: 0x7f0b0ad4 
		public static final int v_hostermsg_divider = 0x7f0b0ad4;
		// aapt resource value: 0x7f0b01e1 
		public static final int v_hot_action = 0x7f0b01e1;
		// aapt resource value: 0x7f0b01db 
		public static final int v_hot_group = 0x7f0b01db;
		// aapt resource value: 0x7f0b01df 
		public static final int v_hot_toutiao = 0x7f0b01df;
		// aapt resource value: 0x7f0b0170 
		public static final int v_input = 0x7f0b0170;
		// aapt resource value: 0x7f0b0210 
		public static final int v_invent = 0x7f0b0210;
		// aapt resource value: 0x7f0b0825 
		public static final int v_invent_arrow = 0x7f0b0825;
		// aapt resource value: 0x7f0b082c 
		public static final int v_invent_arrow1 = 0x7f0b082c;
		// aapt resource value: 0x7f0b0828 
		public static final int v_invent_arrow2 = 0x7f0b0828;
		// aapt resource value: 0x7f0b01da 
		public static final int v_invite = 0x7f0b01da;
		// aapt resource value: 0x7f0b0992 
		public static final int v_inviteenable = 0x7f0b0992;
		// aapt resource value: 0x7f0b0842 
		public static final int v_layout_1 = 0x7f0b0842;
		// aapt resource value: 0x7f0b0843 
		public static final int v_layout_2 = 0x7f0b0843;
		// aapt resource value: 0x7f0b0844 
		public static final int v_layout_3 = 0x7f0b0844;
		// aapt resource value: 0x7f0b0af2 
		public static final int v_left_button = 0x7f0b0af2;
		// aapt resource value: 0x7f0b03c7 
		public static final int v_letter = 0x7f0b03c7;
		// aapt resource value: 0x7f0b0487 
		public static final int v_line = 0x7f0b0487;
		// aapt resource value: 0x7f0b0996 
		public static final int v_lock = 0x7f0b0996;
		// aapt resource value: 0x7f0b0883 
		public static final int v_login_problems = 0x7f0b0883;
		// aapt resource value: 0x7f0b099d 
		public static final int v_logout = 0x7f0b099d;
		// aapt resource value: 0x7f0b0750 
		public static final int v_mask_type = 0x7f0b0750;
		// aapt resource value: 0x7f0b026c 
		public static final int v_mate_divider = 0x7f0b026c;
		// aapt resource value: 0x7f0b081b 
		public static final int v_media_content = 0x7f0b081b;
		// aapt resource value: 0x7f0b03e7 
		public static final int v_mengban = 0x7f0b03e7;
		// aapt resource value: 0x7f0b022a 
		public static final int v_myconversations = 0x7f0b022a;
		// aapt resource value: 0x7f0b01fe 
		public static final int v_myspace = 0x7f0b01fe;
		// aapt resource value: 0x7f0b0149 
		public static final int v_name_divider = 0x7f0b0149;
		// aapt resource value: 0x7f0b0388 
		public static final int v_newavatar = 0x7f0b0388;
		// aapt resource value: 0x7f0b0266 
		public static final int v_no_edu_divider = 0x7f0b0266;
		// aapt resource value: 0x7f0b0387 
		public static final int v_nomask = 0x7f0b0387;
		// aapt resource value: 0x7f0b0212 
		public static final int v_notice = 0x7f0b0212;
		// aapt resource value: 0x7f0b05be 
		public static final int v_nvleft = 0x7f0b05be;
		// aapt resource value: 0x7f0b05c0 
		public static final int v_nvright = 0x7f0b05c0;
		// aapt resource value: 0x7f0b04a7 
		public static final int v_online_tag = 0x7f0b04a7;
		// aapt resource value: 0x7f0b08ef 
		public static final int v_operation = 0x7f0b08ef;
		// aapt resource value: 0x7f0b074d 
		public static final int v_orientation = 0x7f0b074d;
		// aapt resource value: 0x7f0b021e 
		public static final int v_packet = 0x7f0b021e;
		// aapt resource value: 0x7f0b0829 
		public static final int v_pair = 0x7f0b0829;
		// aapt resource value: 0x7f0b0620 
		public static final int v_phone_icon = 0x7f0b0620;
		// aapt resource value: 0x7f0b087d 
		public static final int v_platform_login = 0x7f0b087d;
		// aapt resource value: 0x7f0b0358 
		public static final int v_play = 0x7f0b0358;
		// aapt resource value: 0x7f0b0621 
		public static final int v_private_chat = 0x7f0b0621;
		// aapt resource value: 0x7f0b0823 
		public static final int v_prop = 0x7f0b0823;
		// aapt resource value: 0x7f0b0aeb 
		public static final int v_question_card = 0x7f0b0aeb;
		// aapt resource value: 0x7f0b0743 
		public static final int v_question_container = 0x7f0b0743;
		// aapt resource value: 0x7f0b061e 
		public static final int v_real_name_tag = 0x7f0b061e;
		// aapt resource value: 0x7f0b066e 
		public static final int v_recomend = 0x7f0b066e;
		// aapt resource value: 0x7f0b0442 
		public static final int v_record_coins = 0x7f0b0442;
		// aapt resource value: 0x7f0b023f 
		public static final int v_relation = 0x7f0b023f;
		// aapt resource value: 0x7f0b0206 
		public static final int v_relation_divider = 0x7f0b0206;
		// aapt resource value: 0x7f0b04d9 
		public static final int v_relation_request = 0x7f0b04d9;
		// aapt resource value: 0x7f0b01dc 
		public static final int v_request_manager = 0x7f0b01dc;
		// aapt resource value: 0x7f0b0999 
		public static final int v_reset_password = 0x7f0b0999;
		// aapt resource value: 0x7f0b0af5 
		public static final int v_right_button = 0x7f0b0af5;
		// aapt resource value: 0x7f0b07d4 
		public static final int v_rules = 0x7f0b07d4;
		// aapt resource value: 0x7f0b07f3 
		public static final int v_same_interest = 0x7f0b07f3;
		// aapt resource value: 0x7f0b0833 
		public static final int v_sch_chat_setting = 0x7f0b0833;
		// aapt resource value: 0x7f0b0834 
		public static final int v_sch_invite = 0x7f0b0834;
		// aapt resource value: 0x7f0b0837 
		public static final int v_school_badge = 0x7f0b0837;
		// aapt resource value: 0x7f0b04a4 
		public static final int v_school_icon = 0x7f0b04a4;
		// aapt resource value: 0x7f0b03dc 
		public static final int v_score = 0x7f0b03dc;
		// aapt resource value: 0x7f0b0955 
		public static final int v_scrape = 0x7f0b0955;
		// aapt resource value: 0x7f0b0234 
		public static final int v_setting = 0x7f0b0234;
		// aapt resource value: 0x7f0b09a4 
		public static final int v_setting_detail = 0x7f0b09a4;
		// aapt resource value: 0x7f0b011a 
		public static final int v_shadow = 0x7f0b011a;
		// aapt resource value: 0x7f0b03d9 
		public static final int v_share = 0x7f0b03d9;
		// aapt resource value: 0x7f0b03b4 
		public static final int v_show_hoster_chats = 0x7f0b03b4;
		// aapt resource value: 0x7f0b06e3 
		public static final int v_square = 0x7f0b06e3;
		// aapt resource value: 0x7f0b01dd 
		public static final int v_star_manager = 0x7f0b01dd;
		// aapt resource value: 0x7f0b0376 
		public static final int v_support = 0x7f0b0376;
		// aapt resource value: 0x7f0b0ad2 
		public static final int v_support_divider = 0x7f0b0ad2;
		// aapt resource value: 0x7f0b07fd 
		public static final int v_tag = 0x7f0b07fd;
		// aapt resource value: 0x7f0b099e 
		public static final int v_test = 0x7f0b099e;
		// aapt resource value: 0x7f0b0231 
		public static final int v_theme = 0x7f0b0231;
		// aapt resource value: 0x7f0b03b9 
		public static final int v_tipoff = 0x7f0b03b9;
		// aapt resource value: 0x7f0b087e 
		public static final int v_title = 0x7f0b087e;
		// aapt resource value: 0x7f0b097d 
		public static final int v_toolbar = 0x7f0b097d;
		// aapt resource value: 0x7f0b03ae 
		public static final int v_topic = 0x7f0b03ae;
		// aapt resource value: 0x7f0b022f 
		public static final int v_treasure = 0x7f0b022f;
		// aapt resource value: 0x7f0b0597 
		public static final int v_type = 0x7f0b0597;
		// aapt resource value: 0x7f0b03c1 
		public static final int v_userinfo = 0x7f0b03c1;
		// aapt resource value: 0x7f0b0100 
		public static final int v_vertical_line = 0x7f0b0100;
		// aapt resource value: 0x7f0b0847 
		public static final int v_video_request_notice = 0x7f0b0847;
		// aapt resource value: 0x7f0b0826 
		public static final int v_vindicate = 0x7f0b0826;
		// aapt resource value: 0x7f0b020a 
		public static final int v_visitprofile = 0x7f0b020a;
		// aapt resource value: 0x7f0b0994 
		public static final int v_voice = 0x7f0b0994;
		// aapt resource value: 0x7f0b021b 
		public static final int v_wallet = 0x7f0b021b;
		// aapt resource value: 0x7f0b03d6 
		public static final int v_zxing = 0x7f0b03d6;
		// aapt resource value: 0x7f0b03ca 
		public static final int v_zxing_school = 0x7f0b03ca;
	}
}
