package com.garlara.secret;

/**
 * Holds only compile-time int constants. Java copies such constants into every class that reads
 * them, so a changed value here reaches callers only after they are recompiled as well.
 */
public final class ResourceIds {

	/**
	 * Every value in this group follows the Android resource id layout 0xPPTTEEEE: package byte
	 * 0x7f, type byte 0x02, and a 16-bit entry index. Entries run 0x06b0 through 0x0854 with no
	 * gaps and no duplicates, so each id is the previous one plus 1.
	 */
	public static final class Drawable2 {
		/**
		 * The group starts at entry 0x06b0, not 0x0000, so lower entry indexes of the same type
		 * are not assigned in this class. An id computed as 0x7f020000 + n is valid here only for
		 * n from 0x06b0 to 0x0854.
		 */
		public static final int iv_facesmoney_exchange = 0x7f0206b0;
		public static final int iv_facesmoney_exchange_nooperate = 0x7f0206b1;
		public static final int iv_facesmoney_exchange_operate = 0x7f0206b2;
		public static final int iv_facesmoney_go = 0x7f0206b3;
		public static final int iv_facesmoney_my = 0x7f0206b4;
		public static final int iv_facesmoney_recharge = 0x7f0206b5;
		public static final int iv_facesmoney_up_arrows = 0x7f0206b6;
		public static final int iv_facesmoneyright_arrows = 0x7f0206b7;
		public static final int iv_gossip_share = 0x7f0206b8;
		public static final int iv_home_avatar_sphere_female = 0x7f0206b9;
		public static final int iv_invite_balloon = 0x7f0206ba;
		public static final int iv_no_rare_mask = 0x7f0206bb;
		public static final int iv_nooperate = 0x7f0206bc;
		public static final int iv_rc_audio = 0x7f0206bd;
		public static final int iv_recommend_classmate_empty = 0x7f0206be;
		public static final int iv_recommend_interest_bg = 0x7f0206bf;
		public static final int iv_recommend_interest_empty = 0x7f0206c0;
		public static final int iv_recommend_near_bg = 0x7f0206c1;
		public static final int iv_sch_action_bg = 0x7f0206c2;
		/**
		 * The iv_sch_info_ entries are also in string order: _1, _2, _21, _22, _3, _31, ... So
		 * iv_sch_info_2 (0x06c4) sits next to iv_sch_info_21 (0x06c5), not next to iv_sch_info_3
		 * (0x06c7).
		 */
		public static final int iv_sch_info_1 = 0x7f0206c3;
		public static final int iv_sch_info_2 = 0x7f0206c4;
		public static final int iv_sch_info_21 = 0x7f0206c5;
		public static final int iv_sch_info_22 = 0x7f0206c6;
		public static final int iv_sch_info_3 = 0x7f0206c7;
		public static final int iv_sch_info_31 = 0x7f0206c8;
		public static final int iv_sch_info_32 = 0x7f0206c9;
		public static final int iv_sch_info_4 = 0x7f0206ca;
		public static final int iv_sch_info_41 = 0x7f0206cb;
		public static final int iv_sch_info_42 = 0x7f0206cc;
		public static final int iv_sch_info_5 = 0x7f0206cd;
		public static final int iv_sch_info_51 = 0x7f0206ce;
		public static final int iv_sch_info_52 = 0x7f0206cf;
		public static final int iv_test_first_show = 0x7f0206d0;
		public static final int iv_user_name_confused_tag = 0x7f0206d1;
		public static final int iv_user_real_name_tag = 0x7f0206d2;
		public static final int iv_user_verify_eg = 0x7f0206d3;
		public static final int iv_zxing_corner = 0x7f0206d4;
		public static final int iv_zxing_scan_line = 0x7f0206d5;
		/**
		 * Names are in plain string order and ids rise with them: "iv_zxing_scan_line" (0x06d5) is
		 * followed by "keybord_blue" (0x06d6). A constant inserted by hand in the middle would
		 * need every later id shifted to keep this order.
		 */
		public static final int keybord_blue = 0x7f0206d6;
		public static final int keybord_bro = 0x7f0206d7;
		public static final int keybord_couple = 0x7f0206d8;
		public static final int keybord_family = 0x7f0206d9;
		public static final int line_left_bottom = 0x7f0206da;
		public static final int line_left_top = 0x7f0206db;
		public static final int line_right_top = 0x7f0206dc;
		public static final int lm_lock = 0x7f0206dd;
		public static final int loading_dots_anim = 0x7f0206de;
		public static final int lock_password_selector = 0x7f0206df;
		public static final int lock_pattern_node_normal = 0x7f0206e0;
		public static final int lock_pattern_node_pressed = 0x7f0206e1;
		public static final int login_background_default = 0x7f0206e2;
		public static final int login_background_enable = 0x7f0206e3;
		public static final int login_background_enable_focus = 0x7f0206e4;
		public static final int login_qq = 0x7f0206e5;
		public static final int login_weibo = 0x7f0206e6;
		public static final int login_wx = 0x7f0206e7;
		public static final int lottery_list_selector_disabled_holo_gray = 0x7f0206e8;
		public static final int lottery_list_selector_disabled_holo_light = 0x7f0206e9;
		public static final int lottery_list_selector_disabled_holo_night = 0x7f0206ea;
		public static final int lottery_list_selector_enable_holo_night = 0x7f0206eb;
		public static final int luckmoney_bubble = 0x7f0206ec;
		public static final int lv_white_to_gray = 0x7f0206ed;
		public static final int m_at = 0x7f0206ee;
		public static final int m_change_nickname = 0x7f0206ef;
		public static final int m_chat = 0x7f0206f0;
		public static final int m_copy = 0x7f0206f1;
		public static final int m_expressing = 0x7f0206f2;
		public static final int m_face = 0x7f0206f3;
		public static final int m_follow = 0x7f0206f4;
		public static final int m_gift = 0x7f0206f5;
		public static final int m_hoster_speak = 0x7f0206f6;
		public static final int m_invite = 0x7f0206f7;
		public static final int m_kickout = 0x7f0206f8;
		public static final int m_leer = 0x7f0206f9;
		public static final int m_myspace = 0x7f0206fa;
		public static final int m_pair = 0x7f0206fb;
		public static final int m_presented_flowers = 0x7f0206fc;
		public static final int m_profile = 0x7f0206fd;
		public static final int m_qianshou = 0x7f0206fe;
		public static final int m_report = 0x7f0206ff;
		/**
		 * Entry 0x0700 follows 0x06ff here only because of the alphabet; the index crossing a byte
		 * boundary has no meaning of its own.
		 */
		public static final int m_second_manager = 0x7f020700;
		public static final int m_second_manager_vote = 0x7f020701;
		public static final int m_support = 0x7f020702;
		public static final int m_supported = 0x7f020703;
		public static final int meeting_bg = 0x7f020704;
		public static final int menu_bg = 0x7f020705;
		public static final int menu_chat_opt = 0x7f020706;
		public static final int menu_chat_opt2 = 0x7f020707;
		public static final int menu_facesgift = 0x7f020708;
		public static final int menu_opt_up = 0x7f020709;
		public static final int menu_profile_opt = 0x7f02070a;
		public static final int menu_remove = 0x7f02070b;
		public static final int menu_report = 0x7f02070c;
		public static final int menu_share = 0x7f02070d;
		/**
		 * Each mic_graderesult_ level has a 1 and a 2 variant on adjacent ids, with the variant 1
		 * id always even: high1 = 0x070e, high2 = 0x070f.
		 */
		public static final int mic_graderesult_high1 = 0x7f02070e;
		public static final int mic_graderesult_high2 = 0x7f02070f;
		public static final int mic_graderesult_low1 = 0x7f020710;
		public static final int mic_graderesult_low2 = 0x7f020711;
		public static final int mic_graderesult_middle1 = 0x7f020712;
		public static final int mic_graderesult_middle2 = 0x7f020713;
		public static final int mic_graderesult_middlelow1 = 0x7f020714;
		public static final int mic_graderesult_middlelow2 = 0x7f020715;
		public static final int mydialogshape = 0x7f020716;
		public static final int only_see_them_background = 0x7f020717;
		public static final int p1 = 0x7f020718;
		public static final int p2 = 0x7f020719;
		public static final int page_indicator = 0x7f02071a;
		public static final int page_indicator_focused = 0x7f02071b;
		public static final int petals_bottom = 0x7f02071c;
		public static final int petals_top = 0x7f02071d;
		public static final int plane_top = 0x7f02071e;
		public static final int police = 0x7f02071f;
		public static final int profile_actionbar_bg = 0x7f020720;
		public static final int profile_back = 0x7f020721;
		public static final int profile_bg_nickname = 0x7f020722;
		public static final int profile_bg_tag = 0x7f020723;
		public static final int profile_info_line = 0x7f020724;
		public static final int profile_like = 0x7f020725;
		public static final int profile_tag_line = 0x7f020726;
		public static final int profile_unlike = 0x7f020727;
		public static final int progress_load = 0x7f020728;
		public static final int progress_mv_loading_bar = 0x7f020729;
		public static final int progress_mv_loading_bar1 = 0x7f02072a;
		public static final int progressbar = 0x7f02072b;
		public static final int psts_tab_bg = 0x7f02072c;
		public static final int qqq = 0x7f02072d;
		public static final int question_tips_bg = 0x7f02072e;
		/**
		 * radio_01 to radio_05 are zero-padded, so string order matches numeric order. radio_0n =
		 * 0x7f02072e + n for n from 1 to 5, e.g. radio_05 = 0x7f020733.
		 */
		public static final int radio_01 = 0x7f02072f;
		public static final int radio_02 = 0x7f020730;
		public static final int radio_03 = 0x7f020731;
		public static final int radio_04 = 0x7f020732;
		public static final int radio_05 = 0x7f020733;
		public static final int radio_bg = 0x7f020734;
		public static final int radio_person_bg = 0x7f020735;
		public static final int radio_status_bg = 0x7f020736;
		public static final int range_selector_cursor = 0x7f020737;
		public static final int range_selector_progress = 0x7f020738;
		public static final int rc_camera = 0x7f020739;
		public static final int rc_music = 0x7f02073a;
		public static final int rc_pick = 0x7f02073b;
		public static final int rcd_cancel_icon = 0x7f02073c;
		public static final int recommend_bar = 0x7f02073d;
		public static final int recommend_bg = 0x7f02073e;
		public static final int recorder_success_progress = 0x7f02073f;
		public static final int rect_black = 0x7f020740;
		public static final int red_button_background = 0x7f020741;
		public static final int red_point = 0x7f020742;
		public static final int register_background_default = 0x7f020743;
		public static final int register_background_enable = 0x7f020744;
		public static final int register_success = 0x7f020745;
		/**
		 * The rk_ numbers use string order, not numeric order: rk_1 = 0x0746, rk_10 = 0x0747, ...,
		 * rk_19 = 0x0750, rk_2 = 0x0751, rk_20 = 0x0752, rk_3 = 0x0753. Code that finds rk_n by
		 * adding n to a base id would pick the wrong entry. For example, 0x7f020746 + 1 is rk_10,
		 * not rk_2.
		 */
		public static final int rk_1 = 0x7f020746;
		public static final int rk_10 = 0x7f020747;
		public static final int rk_11 = 0x7f020748;
		public static final int rk_12 = 0x7f020749;
		public static final int rk_13 = 0x7f02074a;
		public static final int rk_14 = 0x7f02074b;
		public static final int rk_15 = 0x7f02074c;
		public static final int rk_16 = 0x7f02074d;
		public static final int rk_17 = 0x7f02074e;
		public static final int rk_18 = 0x7f02074f;
		public static final int rk_19 = 0x7f020750;
		public static final int rk_2 = 0x7f020751;
		public static final int rk_20 = 0x7f020752;
		public static final int rk_3 = 0x7f020753;
		public static final int rk_4 = 0x7f020754;
		public static final int rk_5 = 0x7f020755;
		public static final int rk_6 = 0x7f020756;
		public static final int rk_7 = 0x7f020757;
		public static final int rk_8 = 0x7f020758;
		public static final int rk_9 = 0x7f020759;
		/**
		 * The rk_child_ entries are 0 to 9, all single digits, so here string order and numeric
		 * order agree. rk_child_n = 0x7f02075a + n holds for n from 0 to 9, e.g. rk_child_9 =
		 * 0x7f020763.
		 */
		public static final int rk_child_0 = 0x7f02075a;
		public static final int rk_child_1 = 0x7f02075b;
		public static final int rk_child_2 = 0x7f02075c;
		public static final int rk_child_3 = 0x7f02075d;
		public static final int rk_child_4 = 0x7f02075e;
		public static final int rk_child_5 = 0x7f02075f;
		public static final int rk_child_6 = 0x7f020760;
		public static final int rk_child_7 = 0x7f020761;
		public static final int rk_child_8 = 0x7f020762;
		public static final int rk_child_9 = 0x7f020763;
		/**
		 * s1, s2 and s3 are adjacent (0x0764 to 0x0766). s_kickout comes next because '_' sorts
		 * after the digits in string order.
		 */
		public static final int s1 = 0x7f020764;
		public static final int s2 = 0x7f020765;
		public static final int s3 = 0x7f020766;
		public static final int s_kickout = 0x7f020767;
		public static final int search_record = 0x7f020768;
		public static final int seekbar_horizontal = 0x7f020769;
		public static final int seekbar_vertical = 0x7f02076a;
		public static final int select_shape_corner_orange_a5a5a5 = 0x7f02076b;
		public static final int selector = 0x7f02076c;
		public static final int selector_background_coners_stroke_press_blue_normal_gray = 0x7f02076d;
		public static final int selector_background_coners_theme = 0x7f02076e;
		public static final int selector_background_theme = 0x7f02076f;
		public static final int selector_background_wihte = 0x7f020770;
		public static final int selector_btn_default = 0x7f020771;
		public static final int selector_btn_draw = 0x7f020772;
		public static final int selector_btn_ensure = 0x7f020773;
		public static final int selector_btn_facemoney = 0x7f020774;
		public static final int selector_btn_forward = 0x7f020775;
		public static final int selector_btn_ic_backgroud = 0x7f020776;
		public static final int selector_btn_lightmodel = 0x7f020777;
		public static final int selector_btn_next = 0x7f020778;
		public static final int selector_btn_nightmodel = 0x7f020779;
		public static final int selector_btn_post = 0x7f02077a;
		public static final int selector_btn_pre = 0x7f02077b;
		public static final int selector_btn_share = 0x7f02077c;
		public static final int selector_btn_starttest = 0x7f02077d;
		public static final int selector_btn_test = 0x7f02077e;
		public static final int selector_check_box = 0x7f02077f;
		public static final int selector_checkbok_default = 0x7f020780;
		public static final int selector_checkbok_white = 0x7f020781;
		public static final int selector_checkbox = 0x7f020782;
		public static final int selector_checkbox2 = 0x7f020783;
		public static final int selector_coners_button_bule = 0x7f020784;
		public static final int selector_coners_button_default = 0x7f020785;
		public static final int selector_coners_button_white = 0x7f020786;
		public static final int selector_dialog_button = 0x7f020787;
		public static final int selector_hometitle_bg = 0x7f020788;
		public static final int selector_icon_background = 0x7f020789;
		public static final int selector_listview_default = 0x7f02078a;
		public static final int selector_listview_seek = 0x7f02078b;
		public static final int selector_login = 0x7f02078c;
		public static final int selector_nextmore = 0x7f02078d;
		public static final int selector_public = 0x7f02078e;
		public static final int selector_public_alpha = 0x7f02078f;
		public static final int selector_public_deep = 0x7f020790;
		public static final int selector_relationship = 0x7f020791;
		public static final int selector_relationship_blue = 0x7f020792;
		public static final int selector_relationship_bro = 0x7f020793;
		public static final int selector_relationship_couple = 0x7f020794;
		public static final int selector_relationship_family = 0x7f020795;
		public static final int selector_relationship_friend = 0x7f020796;
		public static final int selector_second_bg = 0x7f020797;
		public static final int selector_second_bg_night = 0x7f020798;
		public static final int selector_setting_item = 0x7f020799;
		public static final int selector_setting_logout = 0x7f02079a;
		public static final int selector_text_blue_backgroud = 0x7f02079b;
		public static final int selector_text_blue_backgroud_realtion = 0x7f02079c;
		public static final int selector_text_blue_color = 0x7f02079d;
		public static final int selector_text_blue_color_relation = 0x7f02079e;
		public static final int selector_text_blue_gray_color = 0x7f02079f;
		public static final int selector_text_category_backgroud = 0x7f0207a0;
		public static final int selector_text_category_color = 0x7f0207a1;
		public static final int selector_text_color_press_blue_normal_gray = 0x7f0207a2;
		public static final int selector_text_color_public = 0x7f0207a3;
		public static final int selector_text_red_backgroud_realtion = 0x7f0207a4;
		public static final int selector_text_red_color_relation = 0x7f0207a5;
		public static final int selector_text_white_color = 0x7f0207a6;
		public static final int selector_time_limit = 0x7f0207a7;
		public static final int selector_time_no_limit = 0x7f0207a8;
		public static final int selector_toall = 0x7f0207a9;
		public static final int selector_user_regist = 0x7f0207aa;
		public static final int selector_visitprofile_left = 0x7f0207ab;
		public static final int selector_visitprofile_right = 0x7f0207ac;
		public static final int shadow_background = 0x7f0207ad;
		public static final int shadow_left = 0x7f0207ae;
		/**
		 * Names with a shared prefix stay together only because of sorting, not because they are
		 * grouped on purpose. Removing one entry from such a run would change the ids of every
		 * later entry in this class.
		 */
		public static final int shake_umeng_socialize_close = 0x7f0207af;
		public static final int shake_umeng_socialize_close_button_style = 0x7f0207b0;
		public static final int shake_umeng_socialize_close_pressed = 0x7f0207b1;
		public static final int shake_umeng_socialize_edittext_corner = 0x7f0207b2;
		public static final int shake_umeng_socialize_imgview_border = 0x7f0207b3;
		public static final int shake_umeng_socialize_preview_edit_corners_style = 0x7f0207b4;
		public static final int shake_umeng_socialize_shake_layout_corner = 0x7f0207b5;
		public static final int shake_umeng_socialize_share_btn_style = 0x7f0207b6;
		public static final int shape_bluestroke_blue_solid = 0x7f0207b7;
		public static final int shape_bluestroke_white_solid = 0x7f0207b8;
		public static final int shape_border_gray = 0x7f0207b9;
		public static final int shape_bottom_corner_blue_support = 0x7f0207ba;
		public static final int shape_bottom_corner_tawny_support = 0x7f0207bb;
		public static final int shape_bottom_corner_tawny_support2 = 0x7f0207bc;
		public static final int shape_bottom_corner_tawny_support3 = 0x7f0207bd;
		public static final int shape_bottomcorner_secondbg = 0x7f0207be;
		public static final int shape_bottomcorner_secondbg_night = 0x7f0207bf;
		public static final int shape_bottomcorner_white = 0x7f0207c0;
		public static final int shape_btn__gift_right_on = 0x7f0207c1;
		public static final int shape_btn_gift_left_off = 0x7f0207c2;
		public static final int shape_btn_gift_left_on = 0x7f0207c3;
		public static final int shape_btn_gift_left_on_c5c5c5 = 0x7f0207c4;
		public static final int shape_btn_gift_right_off = 0x7f0207c5;
		public static final int shape_btn_left_off = 0x7f0207c6;
		public static final int shape_btn_left_on = 0x7f0207c7;
		public static final int shape_btn_right_off = 0x7f0207c8;
		public static final int shape_btn_right_on = 0x7f0207c9;
		public static final int shape_chat_operation = 0x7f0207ca;
		public static final int shape_corner_a5a5a5 = 0x7f0207cb;
		public static final int shape_corner_a5a5a5_6dp = 0x7f0207cc;
		public static final int shape_corner_alpha = 0x7f0207cd;
		public static final int shape_corner_alphablue = 0x7f0207ce;
		public static final int shape_corner_alphapink = 0x7f0207cf;
		public static final int shape_corner_alphgray = 0x7f0207d0;
		public static final int shape_corner_avatar = 0x7f0207d1;
		public static final int shape_corner_blue = 0x7f0207d2;
		public static final int shape_corner_blue2 = 0x7f0207d3;
		public static final int shape_corner_blue6dp = 0x7f0207d4;
		public static final int shape_corner_blue_pressed = 0x7f0207d5;
		public static final int shape_corner_blue_right = 0x7f0207d6;
		public static final int shape_corner_bluestroke = 0x7f0207d7;
		public static final int shape_corner_bluestroke_relation = 0x7f0207d8;
		public static final int shape_corner_bottom_white = 0x7f0207d9;
		public static final int shape_corner_c5c5c5 = 0x7f0207da;
		public static final int shape_corner_chat_notice_item = 0x7f0207db;
		public static final int shape_corner_f5f5f5 = 0x7f0207dc;
		public static final int shape_corner_facemoney_button_normal = 0x7f0207dd;
		public static final int shape_corner_facemoney_button_press = 0x7f0207de;
		public static final int shape_corner_flowstroke = 0x7f0207df;
		public static final int shape_corner_forward_bule = 0x7f0207e0;
		public static final int shape_corner_forward_green = 0x7f0207e1;
		public static final int shape_corner_forward_green2 = 0x7f0207e2;
		public static final int shape_corner_forward_orange = 0x7f0207e3;
		public static final int shape_corner_forward_purple = 0x7f0207e4;
		public static final int shape_corner_forward_red = 0x7f0207e5;
		public static final int shape_corner_forward_yellow = 0x7f0207e6;
		public static final int shape_corner_game_gold = 0x7f0207e7;
		public static final int shape_corner_game_green = 0x7f0207e8;
		public static final int shape_corner_game_pink = 0x7f0207e9;
		public static final int shape_corner_game_pink_shallow = 0x7f0207ea;
		public static final int shape_corner_game_pink_shallow_bottom = 0x7f0207eb;
		public static final int shape_corner_gold = 0x7f0207ec;
		public static final int shape_corner_gray6dp = 0x7f0207ed;
		public static final int shape_corner_gray_right = 0x7f0207ee;
		public static final int shape_corner_graystroke = 0x7f0207ef;
		public static final int shape_corner_grey = 0x7f0207f0;
		public static final int shape_corner_grey_nosolid = 0x7f0207f1;
		public static final int shape_corner_halfalphawhite = 0x7f0207f2;
		public static final int shape_corner_left_blue = 0x7f0207f3;
		public static final int shape_corner_left_white = 0x7f0207f4;
		public static final int shape_corner_level1 = 0x7f0207f5;
		public static final int shape_corner_level2 = 0x7f0207f6;
		public static final int shape_corner_level3 = 0x7f0207f7;
		public static final int shape_corner_lm_btn = 0x7f0207f8;
		public static final int shape_corner_luckymoney = 0x7f0207f9;
		public static final int shape_corner_mainbg = 0x7f0207fa;
		public static final int shape_corner_mainbg_blueborder = 0x7f0207fb;
		public static final int shape_corner_mainbg_blueborder_night = 0x7f0207fc;
		public static final int shape_corner_mainbg_night = 0x7f0207fd;
		public static final int shape_corner_mainbg_redborder = 0x7f0207fe;
		public static final int shape_corner_mainbg_redborder_night = 0x7f0207ff;
		/**
		 * The 0x07ff to 0x0800 step here is the ordinary +1 between neighbouring names. The entry
		 * index is 16 bits wide, so values up to 0xffff fit the 0x7f02 prefix.
		 */
		public static final int shape_corner_orange = 0x7f020800;
		public static final int shape_corner_pink = 0x7f020801;
		public static final int shape_corner_pink_right = 0x7f020802;
		public static final int shape_corner_progressdialog_bg = 0x7f020803;
		public static final int shape_corner_purple = 0x7f020804;
		public static final int shape_corner_red = 0x7f020805;
		public static final int shape_corner_red_round = 0x7f020806;
		public static final int shape_corner_redstroke_relation = 0x7f020807;
		public static final int shape_corner_right_blue = 0x7f020808;
		public static final int shape_corner_right_white = 0x7f020809;
		public static final int shape_corner_round_black = 0x7f02080a;
		public static final int shape_corner_round_gray = 0x7f02080b;
		public static final int shape_corner_round_gray2 = 0x7f02080c;
		public static final int shape_corner_seach = 0x7f02080d;
		public static final int shape_corner_seach_btn = 0x7f02080e;
		public static final int shape_corner_secondbg = 0x7f02080f;
		public static final int shape_corner_secondbg_night = 0x7f020810;
		public static final int shape_corner_solid_blue = 0x7f020811;
		public static final int shape_corner_solid_blue2 = 0x7f020812;
		public static final int shape_corner_solid_friend = 0x7f020813;
		public static final int shape_corner_solid_friend_request = 0x7f020814;
		public static final int shape_corner_solid_gold = 0x7f020815;
		public static final int shape_corner_solid_grey = 0x7f020816;
		public static final int shape_corner_solid_pink = 0x7f020817;
		public static final int shape_corner_solid_pink2 = 0x7f020818;
		public static final int shape_corner_solid_pink3 = 0x7f020819;
		public static final int shape_corner_solid_relation_request = 0x7f02081a;
		public static final int shape_corner_solid_seek_search = 0x7f02081b;
		public static final int shape_corner_solid_user_boy = 0x7f02081c;
		public static final int shape_corner_solid_user_boy_uncheck = 0x7f02081d;
		public static final int shape_corner_solid_user_gril = 0x7f02081e;
		public static final int shape_corner_solid_white = 0x7f02081f;
		public static final int shape_corner_stroke_blue = 0x7f020820;
		public static final int shape_corner_stroke_blue_round = 0x7f020821;
		public static final int shape_corner_stroke_gray = 0x7f020822;
		public static final int shape_corner_stroke_hotspot = 0x7f020823;
		public static final int shape_corner_stroke_pink = 0x7f020824;
		public static final int shape_corner_stroke_pink_round = 0x7f020825;
		public static final int shape_corner_stroke_red = 0x7f020826;
		public static final int shape_corner_stroke_solidwhite = 0x7f020827;
		public static final int shape_corner_stroke_userprofile = 0x7f020828;
		public static final int shape_corner_stroke_white = 0x7f020829;
		public static final int shape_corner_stroke_white_dash = 0x7f02082a;
		public static final int shape_corner_theme = 0x7f02082b;
		public static final int shape_corner_theme_black = 0x7f02082c;
		public static final int shape_corner_theme_blue = 0x7f02082d;
		public static final int shape_corner_theme_blue_pressed = 0x7f02082e;
		public static final int shape_corner_theme_female_nosolid = 0x7f02082f;
		public static final int shape_corner_theme_gray = 0x7f020830;
		public static final int shape_corner_theme_green = 0x7f020831;
		public static final int shape_corner_theme_nosolid = 0x7f020832;
		public static final int shape_corner_theme_pressed = 0x7f020833;
		public static final int shape_corner_theme_red = 0x7f020834;
		public static final int shape_corner_theme_red_enable = 0x7f020835;
		public static final int shape_corner_theme_red_unenable = 0x7f020836;
		public static final int shape_corner_top_blue = 0x7f020837;
		public static final int shape_corner_top_pink = 0x7f020838;
		public static final int shape_corner_white = 0x7f020839;
		public static final int shape_corner_white_border = 0x7f02083a;
		public static final int shape_corner_white_pressed = 0x7f02083b;
		public static final int shape_corner_white_support = 0x7f02083c;
		public static final int shape_corner_white_support2 = 0x7f02083d;
		public static final int shape_dialog_bg = 0x7f02083e;
		public static final int shape_dialog_edit = 0x7f02083f;
		public static final int shape_dialog_edit_empty = 0x7f020840;
		public static final int shape_editor_bg = 0x7f020841;
		public static final int shape_editor_default = 0x7f020842;
		public static final int shape_gift_chat = 0x7f020843;
		public static final int shape_gift_facemoney = 0x7f020844;
		public static final int shape_oval_9013fe = 0x7f020845;
		public static final int shape_oval_a5a5a5 = 0x7f020846;
		public static final int shape_oval_ff8a98 = 0x7f020847;
		public static final int shape_oval_ff8a98_stroke_white = 0x7f020848;
		public static final int shape_round_blue = 0x7f020849;
		public static final int shape_round_red = 0x7f02084a;
		public static final int shape_solid_282828 = 0x7f02084b;
		public static final int shape_solid_blue_nostroke = 0x7f02084c;
		public static final int shape_solid_blue_nostroke_relation = 0x7f02084d;
		public static final int shape_solid_blue_nostroke_relation_corner = 0x7f02084e;
		public static final int shape_solid_c5c5c5 = 0x7f02084f;
		public static final int shape_solid_f19ec2_stroke = 0x7f020850;
		public static final int shape_solid_purple_nostroke = 0x7f020851;
		public static final int shape_solid_red_nostroke_relation = 0x7f020852;
		public static final int shape_solid_red_nostroke_relation_corner = 0x7f020853;
		/**
		 * Last assigned entry, 0x0854. A new name that sorts after "shape_stroke_a5a5a5" takes
		 * 0x7f020855. A name that sorts earlier shifts every id after its place by one.
		 */
		public static final int shape_stroke_a5a5a5 = 0x7f020854;
	}

}
