package com.garlara.secret;

/**
 * Holds integer identifiers for string entries. The class is final and has only static members, so
 * it is never subclassed and nothing needs an instance.
 */
public final class ResourceIds {

	/**
	 * Each field is a compile-time constant (static final int with a literal value). Java inlines
	 * such constants into every class that reads them, so changing a value here has no effect on
	 * already-compiled callers until they are recompiled too.
	 */
	public static final class StringIds {

		/**
		 * The values rise by exactly one per field in declaration order. For example,
		 * guidance_avatar is 2131165428 and guidance_chat_invent is 2131165429. Fields are sorted
		 * by name, and no two fields share a value.
		 */
		public static final int guidance_avatar = 2131165428;
		public static final int guidance_chat_invent = 2131165429;
		public static final int guidance_chat_invent2 = 2131165430;
		public static final int guidance_chat_invent_title = 2131165431;
		public static final int guidance_close = 2131165432;
		public static final int have_an_account = 2131165433;
		public static final int have_binded = 2131165434;
		public static final int have_binded_login = 2131165435;
		public static final int hello_blank_fragment = 2131165436;
		public static final int hello_world = 2131165437;
		public static final int home_message = 2131165438;
		public static final int home_more = 2131165439;
		public static final int home_recommend = 2131165440;
		public static final int home_relation = 2131165441;
		public static final int how_to_locate = 2131165442;
		public static final int i_know = 2131165443;
		public static final int i_see = 2131165444;
		public static final int identify_desc = 2131165445;
		public static final int illegal_words = 2131165446;
		public static final int improve = 2131165447;
		public static final int inblacklist_alert = 2131165448;
		public static final int invent_friend = 2131165449;
		public static final int invitation_lmcontent = 2131165450;
		public static final int invitation_lmtitle = 2131165451;
		public static final int invite = 2131165452;
		public static final int invite_schoolmate_content = 2131165453;
		public static final int is_sync_conversations = 2131165454;
		public static final int is_sync_relationasks = 2131165455;
		public static final int join = 2131165456;
		public static final int join_now = 2131165457;
		public static final int join_secret = 2131165458;
		public static final int kakao_content = 2131165459;
		public static final int kakao_no_client = 2131165460;
		public static final int kakao_no_content = 2131165461;
		public static final int kakao_showword = 2131165462;
		public static final int kickoff_manager_forbidden = 2131165463;
		public static final int kickoff_second_manager_forbidden = 2131165464;
		public static final int kickoff_sucess = 2131165465;
		public static final int know_him = 2131165466;
		public static final int line_content = 2131165467;
		public static final int line_no_client = 2131165468;
		public static final int line_no_content = 2131165469;
		public static final int line_showword = 2131165470;
		public static final int linkedin_content = 2131165471;
		public static final int linkedin_no_client = 2131165472;
		public static final int linkedin_showword = 2131165473;
		public static final int load_comment_retry = 2131165474;
		public static final int loading = 2131165475;
		/**
		 * login and login_secret are adjacent (2131165476 and 2131165477) only because of
		 * alphabetical order. Nothing ties their values together, so code must not compute one
		 * from the other.
		 */
		public static final int login = 2131165476;
		public static final int login_secret = 2131165477;
		public static final int logout_message = 2131165478;
		public static final int luckymoney_guide_url = 2131165479;
		public static final int luckymoney_question_url = 2131165480;
		public static final int luckymony_drawcash = 2131165481;
		public static final int luckymony_mypocket = 2131165482;
		public static final int luckymony_open = 2131165483;
		public static final int luckymony_share_confirm = 2131165484;
		public static final int luckymony_sharetips = 2131165485;
		/**
		 * The m_ fields run from 2131165486 to 2131165518, 33 consecutive values. Range checks
		 * written against these numbers would break as soon as a field is added or removed between
		 * them.
		 */
		public static final int m_awake = 2131165486;
		public static final int m_blue = 2131165487;
		public static final int m_bro = 2131165488;
		public static final int m_change_nickname = 2131165489;
		public static final int m_chat = 2131165490;
		public static final int m_copy = 2131165491;
		public static final int m_expressing = 2131165492;
		public static final int m_face = 2131165493;
		public static final int m_faces_gift = 2131165494;
		public static final int m_family = 2131165495;
		public static final int m_follow = 2131165496;
		public static final int m_freeze = 2131165497;
		public static final int m_gift = 2131165498;
		public static final int m_he = 2131165499;
		public static final int m_hoster_speak = 2131165500;
		public static final int m_invite = 2131165501;
		public static final int m_kickout = 2131165502;
		public static final int m_leer = 2131165503;
		public static final int m_myspace = 2131165504;
		public static final int m_over = 2131165505;
		public static final int m_pair = 2131165506;
		public static final int m_presented_flowers = 2131165507;
		public static final int m_profile = 2131165508;
		public static final int m_qianshou = 2131165509;
		public static final int m_remark = 2131165510;
		public static final int m_remove_second_manager = 2131165511;
		public static final int m_report = 2131165512;
		public static final int m_second_manager = 2131165513;
		public static final int m_second_manager_vote = 2131165514;
		public static final int m_send_gift = 2131165515;
		public static final int m_she = 2131165516;
		public static final int m_support = 2131165517;
		public static final int m_supported = 2131165518;
		public static final int man = 2131165519;
		public static final int menu_addfriends = 2131165520;
		public static final int menu_atManUser = 2131165521;
		public static final int menu_atWonmanUser = 2131165522;
		public static final int menu_chat = 2131165523;
		public static final int menu_collection = 2131165524;
		public static final int menu_collection_remove = 2131165525;
		public static final int menu_copy = 2131165526;
		public static final int menu_energy_test = 2131165527;
		public static final int menu_invite = 2131165528;
		public static final int menu_kickoff = 2131165529;
		public static final int menu_mycollection = 2131165530;
		public static final int menu_mysecret = 2131165531;
		public static final int menu_pointManager = 2131165532;
		public static final int menu_remove = 2131165533;
		public static final int menu_report = 2131165534;
		public static final int menu_secretchat = 2131165535;
		public static final int menu_setting = 2131165536;
		public static final int menu_share = 2131165537;
		public static final int menu_showavatar = 2131165538;
		public static final int menu_tipoff = 2131165539;
		public static final int menu_voteManager = 2131165540;
		public static final int message_invent = 2131165541;
		public static final int mobilesite = 2131165542;
		public static final int modify_edu_bg_notice = 2131165543;
		public static final int more = 2131165544;
		public static final int msg_login_loading = 2131165545;
		public static final int msg_login_loginerror = 2131165546;
		public static final int msg_login_pass_required = 2131165547;
		public static final int msg_modifypass_oldpadd_error = 2131165548;
		public static final int msg_modifypass_oldpadd_required = 2131165549;
		public static final int msg_modifypass_passdiffer_required = 2131165550;
		public static final int msg_modifypass_sucess = 2131165551;
		public static final int msg_register_loginname_exist = 2131165552;
		public static final int msg_register_pass_required = 2131165553;
		public static final int msg_resetpass_succeed = 2131165554;
		public static final int msg_user_checkcode_fail = 2131165555;
		public static final int msg_user_checkcode_required = 2131165556;
		public static final int msg_user_loginname_format = 2131165557;
		public static final int msg_user_loginname_notexist = 2131165558;
		public static final int msg_user_loginname_required = 2131165559;
		public static final int msg_user_newpass_required = 2131165560;
		public static final int msg_user_newpass_rerequired = 2131165561;
		public static final int msg_user_pass_notequal = 2131165562;
		public static final int msg_user_pass_range = 2131165563;
		public static final int music_search_hint = 2131165564;
		public static final int my_couple = 2131165565;
		public static final int nearby = 2131165566;
		public static final int new_comment = 2131165567;
		public static final int next_step = 2131165568;
		public static final int no_comment = 2131165569;
		public static final int no_couple_no_share = 2131165570;
		public static final int no_permit_for_action = 2131165571;
		public static final int no_permit_for_manager = 2131165572;
		public static final int no_permit_for_toutiao = 2131165573;
		public static final int nobody_line = 2131165574;
		public static final int norelation = 2131165575;
		public static final int not_need = 2131165576;
		public static final int notification = 2131165577;
		public static final int nvitation_content = 2131165578;
		public static final int nvitation_content_qq = 2131165579;
		public static final int nvitation_title = 2131165580;
		public static final int nvitation_url = 2131165581;
		public static final int obtain = 2131165582;
		public static final int ok = 2131165583;
		public static final int online_tag = 2131165584;
		public static final int out_of_line = 2131165585;
		public static final int out_of_login = 2131165586;
		public static final int outblacklist_alert = 2131165587;
		/**
		 * packet_cash_notice0 carries a trailing 0 with no packet_cash_notice1 in this table. Code
		 * that builds these names by index only finds the 0 entry here.
		 */
		public static final int packet_cash_notice0 = 2131165588;
		public static final int pair_notice = 2131165589;
		public static final int pair_notice_manager = 2131165590;
		public static final int pairconversation_guide_url = 2131165591;
		public static final int part_app = 2131165592;
		public static final int part_odd = 2131165593;
		public static final int part_others = 2131165594;
		public static final int phone_code = 2131165595;
		public static final int phones = 2131165596;
		public static final int platform_bind = 2131165597;
		public static final int platform_login = 2131165598;
		public static final int platform_regist = 2131165599;
		public static final int pocket_content = 2131165600;
		public static final int pocket_no_client = 2131165601;
		public static final int pocket_showword = 2131165602;
		public static final int profile_album = 2131165603;
		public static final int profile_album_null = 2131165604;
		public static final int profile_album_private = 2131165605;
		public static final int profile_album_protect = 2131165606;
		public static final int profile_album_public = 2131165607;
		public static final int profile_album_show_all = 2131165608;
		public static final int profile_diary = 2131165609;
		public static final int profile_mate = 2131165610;
		public static final int profile_mate_me_null = 2131165611;
		public static final int profile_mate_null = 2131165612;
		public static final int profile_mate_show_all = 2131165613;
		public static final int progress_dialog_outtime_msg = 2131165614;
		public static final int progress_dialog_sending_verification_code = 2131165615;
		public static final int prompt = 2131165616;
		public static final int prompt_edit_profile = 2131165617;
		public static final int prompt_edit_profile2 = 2131165618;
		public static final int prompt_edit_profile3 = 2131165619;
		public static final int prompt_edit_profile4 = 2131165620;
		public static final int protocol_link = 2131165621;
		public static final int protocol_text = 2131165622;
		public static final int publish_secret_content_hint = 2131165623;
		/**
		 * The seven pull_to_refresh_ fields occupy 2131165624 through 2131165630. The from_bottom
		 * variants sort before the plain ones, so their values are lower.
		 */
		public static final int pull_to_refresh_from_bottom_pull_label = 2131165624;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165625;
		public static final int pull_to_refresh_from_bottom_release_label = 2131165626;
		public static final int pull_to_refresh_pull_label = 2131165627;
		public static final int pull_to_refresh_refreshing_label = 2131165628;
		public static final int pull_to_refresh_release_label = 2131165629;
		public static final int pull_to_refresh_tap_label = 2131165630;
		public static final int real_name_regex = 2131165631;
		public static final int real_name_tag = 2131165632;
		public static final int relation_add_friends = 2131165633;
		public static final int relation_added = 2131165634;
		public static final int relation_agree = 2131165635;
		public static final int relation_agreed = 2131165636;
		public static final int relation_ask_title = 2131165637;
		public static final int relation_batch_invite = 2131165638;
		public static final int relation_chat = 2131165639;
		public static final int relation_couple = 2131165640;
		public static final int relation_family = 2131165641;
		public static final int relation_friend = 2131165642;
		public static final int relation_gui = 2131165643;
		public static final int relation_ignore = 2131165644;
		public static final int relation_invite = 2131165645;
		public static final int relation_invite_contacts = 2131165646;
		public static final int relation_invite_content = 2131165647;
		public static final int relation_invite_limit = 2131165648;
		public static final int relation_invited = 2131165649;
		public static final int relation_mate = 2131165650;
		public static final int relation_request = 2131165651;
		public static final int relation_sms_invite = 2131165652;
		public static final int relation_zhi = 2131165653;
		public static final int request_added = 2131165654;
		public static final int resent = 2131165655;
		public static final int resent_message = 2131165656;
		public static final int reset_gesture_code = 2131165657;
		public static final int reset_password = 2131165658;
		public static final int reset_password_edit_hint_input_verification_code = 2131165659;
		public static final int reset_password_edit_hint_new_password = 2131165660;
		public static final int reset_password_edit_hint_old_password = 2131165661;
		public static final int reset_password_edit_hint_phone_number = 2131165662;
		public static final int reset_password_edit_hint_repeat_new_password = 2131165663;
		public static final int reset_password_tip = 2131165664;
		public static final int rule_time_limit1 = 2131165665;
		public static final int rule_time_limit2 = 2131165666;
		public static final int rule_time_limit_title = 2131165667;
		public static final int save = 2131165668;
		public static final int sch_recommend_desc = 2131165669;
		public static final int sch_show_all_group = 2131165670;
		public static final int sch_show_all_member = 2131165671;
		public static final int sch_show_all_user = 2131165672;
		public static final int school_diary = 2131165673;
		public static final int school_music = 2131165674;
		public static final int school_photo = 2131165675;
		public static final int school_show_all_diary = 2131165676;
		public static final int school_show_all_music = 2131165677;
		public static final int school_show_all_photo = 2131165678;
		public static final int school_show_all_star = 2131165679;
		public static final int school_show_all_video = 2131165680;
		public static final int school_show_latest_photo = 2131165681;
		public static final int school_video = 2131165682;
		public static final int search = 2131165683;
		public static final int search_all = 2131165684;
		public static final int search_all_category = 2131165685;
		public static final int search_contact = 2131165686;
		public static final int search_hint = 2131165687;
		public static final int search_hint_group = 2131165688;
		public static final int search_hint_user = 2131165689;
		public static final int secret_chat = 2131165690;
		public static final int seek_more = 2131165691;
		public static final int seek_nothing = 2131165692;
		public static final int select_all = 2131165693;
		public static final int select_num = 2131165694;
		public static final int selfchatgroup_black = 2131165695;
		public static final int selfchatgroup_cancellock = 2131165696;
		public static final int selfchatgroup_chat = 2131165697;
		public static final int selfchatgroup_clear = 2131165698;
		public static final int selfchatgroup_delete = 2131165699;
		public static final int selfchatgroup_lock = 2131165700;
		public static final int selfchatgroup_move = 2131165701;
		public static final int selfchatingroup_guide_url = 2131165702;
		public static final int send = 2131165703;
		public static final int set_gesture_pattern = 2131165704;
		public static final int set_gesture_pattern_reason = 2131165705;
		public static final int settings = 2131165706;
		public static final int settings_title_blacklist = 2131165707;
		public static final int settings_title_check_update = 2131165708;
		public static final int settings_title_logout = 2131165709;
		public static final int settings_title_notification_settings = 2131165710;
		public static final int settings_title_sys_notification = 2131165711;
		public static final int settings_title_unlink = 2131165712;
		public static final int settings_unlink_dialog_message = 2131165713;
		public static final int settings_unlink_dialog_message_forbid = 2131165714;
		public static final int settings_unlink_dialog_title = 2131165715;
		public static final int setup_gesture_code = 2131165716;
		public static final int setup_gesture_pattern = 2131165717;
		public static final int setup_gesture_pattern_again = 2131165718;
		public static final int shai_guize_nan = 2131165719;
		public static final int shai_guize_nv = 2131165720;
		public static final int short_chat_filter_no_match = 2131165721;
		public static final int short_chat_no_match = 2131165722;
		public static final int smc_title = 2131165723;
		public static final int smc_title_apply = 2131165724;
		public static final int smc_title_faces_talk = 2131165725;
		public static final int smc_title_interaction = 2131165726;
		public static final int smc_title_notice = 2131165727;
		public static final int smc_title_support = 2131165728;
		public static final int sms_code = 2131165729;
		public static final int space_cant_invite_tip = 2131165730;
		public static final int space_create_tip = 2131165731;
		public static final int space_full_notice = 2131165732;
		public static final int space_invite_tip = 2131165733;
		public static final int space_kick = 2131165734;
		public static final int space_level_notice = 2131165735;
		public static final int space_level_tip1 = 2131165736;
		public static final int space_level_tip2 = 2131165737;
		public static final int space_level_tip3 = 2131165738;
		public static final int space_quit_notice = 2131165739;
		public static final int speak_request = 2131165740;
		public static final int star = 2131165741;
		public static final int sync_cancel = 2131165742;
		public static final int sync_confirm = 2131165743;
		/**
		 * The tab_title fields run 0 through 6, with values 2131165744 through 2131165750. The
		 * value for tab_titleN is 2131165744 + N only while no field is inserted between them.
		 * Code indexing tabs should keep an explicit array of these constants rather than add an
		 * offset.
		 */
		public static final int tab_title0 = 2131165744;
		public static final int tab_title1 = 2131165745;
		public static final int tab_title2 = 2131165746;
		public static final int tab_title3 = 2131165747;
		public static final int tab_title4 = 2131165748;
		public static final int tab_title5 = 2131165749;
		public static final int tab_title6 = 2131165750;
		public static final int test_change_question = 2131165751;
		public static final int test_change_type = 2131165752;
		public static final int test_invent_info = 2131165753;
		public static final int test_reminder = 2131165754;
		public static final int test_share_info = 2131165755;
		public static final int thanks_self_chat = 2131165756;
		public static final int timelimit_continue_set = 2131165757;
		public static final int timelimit_create_success_content1 = 2131165758;
		public static final int timelimit_create_success_content2 = 2131165759;
		public static final int timelimit_setting_tip = 2131165760;
		public static final int tip_avatar = 2131165761;
		public static final int tip_chat = 2131165762;
		public static final int tip_friends = 2131165763;
		public static final int tip_mask = 2131165764;
		public static final int tip_pair_question = 2131165765;
		public static final int tip_remove_mask = 2131165766;
		public static final int tip_secret_chat = 2131165767;
		public static final int tip_support = 2131165768;
		public static final int tip_user_avatar = 2131165769;
		public static final int tipoff_sucess = 2131165770;
		public static final int title_activity_my_conversations = 2131165771;
		public static final int title_contact_selection = 2131165772;
		public static final int title_default = 2131165773;
		public static final int title_edit_profile = 2131165774;
		public static final int title_hotspot = 2131165775;
		public static final int title_relation_conversations = 2131165776;
		public static final int title_vindicate = 2131165777;
		public static final int to_locate = 2131165778;
		public static final int toast_can_not_comment_on_this_secret = 2131165779;
		public static final int toast_comment_content_is_blank = 2131165780;
		public static final int toast_comment_content_too_long = 2131165781;
		public static final int toast_image_data_invalid = 2131165782;
		public static final int toast_input_verification_code = 2131165783;
		public static final int toast_invalid_phone_number = 2131165784;
		public static final int toast_network_error = 2131165785;
		public static final int toast_passwords_not_match = 2131165786;
		public static final int toast_quest_verification_code_failed = 2131165787;
		public static final int toast_quest_verification_code_succeeded = 2131165788;
		public static final int toast_repeat_input_password = 2131165789;
		public static final int toast_reset_password_failed = 2131165790;
		public static final int toast_reset_password_succeeded = 2131165791;
		public static final int toast_server_error = 2131165792;
		public static final int toast_unlink_failed = 2131165793;
		public static final int toast_unlink_success = 2131165794;
		public static final int tumblr_content = 2131165795;
		public static final int tumblr_no_client = 2131165796;
		public static final int tumblr_no_content = 2131165797;
		public static final int tumblr_showword = 2131165798;
		public static final int turn_again = 2131165799;
		public static final int turn_and_seek = 2131165800;
		public static final int twofaces_agreement = 2131165801;
		/**
		 * The umeng_ fields span 2131165802 to 2131165859, 58 values. Their order follows the
		 * names, not any grouping by platform.
		 */
		public static final int umeng_example_home_btn_plus = 2131165802;
		public static final int umeng_socialize_back = 2131165803;
		public static final int umeng_socialize_cancel_btn_str = 2131165804;
		public static final int umeng_socialize_comment = 2131165805;
		public static final int umeng_socialize_comment_detail = 2131165806;
		public static final int umeng_socialize_content_hint = 2131165807;
		public static final int umeng_socialize_friends = 2131165808;
		public static final int umeng_socialize_img_des = 2131165809;
		public static final int umeng_socialize_laiwang_default_content = 2131165810;
		public static final int umeng_socialize_login = 2131165811;
		public static final int umeng_socialize_login_qq = 2131165812;
		public static final int umeng_socialize_msg_hor = 2131165813;
		public static final int umeng_socialize_msg_min = 2131165814;
		public static final int umeng_socialize_msg_sec = 2131165815;
		public static final int umeng_socialize_near_At = 2131165816;
		public static final int umeng_socialize_network_break_alert = 2131165817;
		public static final int umeng_socialize_send = 2131165818;
		public static final int umeng_socialize_send_btn_str = 2131165819;
		public static final int umeng_socialize_share = 2131165820;
		public static final int umeng_socialize_share_content = 2131165821;
		public static final int umeng_socialize_text_add_custom_platform = 2131165822;
		public static final int umeng_socialize_text_authorize = 2131165823;
		public static final int umeng_socialize_text_choose_account = 2131165824;
		public static final int umeng_socialize_text_comment_hint = 2131165825;
		public static final int umeng_socialize_text_douban_key = 2131165826;
		public static final int umeng_socialize_text_friend_list = 2131165827;
		public static final int umeng_socialize_text_laiwang_dynamic_key = 2131165828;
		public static final int umeng_socialize_text_laiwang_key = 2131165829;
		public static final int umeng_socialize_text_loading_message = 2131165830;
		public static final int umeng_socialize_text_login_fail = 2131165831;
		public static final int umeng_socialize_text_qq_key = 2131165832;
		public static final int umeng_socialize_text_qq_zone_key = 2131165833;
		public static final int umeng_socialize_text_renren_key = 2131165834;
		public static final int umeng_socialize_text_sina_key = 2131165835;
		public static final int umeng_socialize_text_tencent_key = 2131165836;
		public static final int umeng_socialize_text_tencent_no_connection = 2131165837;
		public static final int umeng_socialize_text_tencent_no_install = 2131165838;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131165839;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131165840;
		public static final int umeng_socialize_text_ucenter = 2131165841;
		public static final int umeng_socialize_text_unauthorize = 2131165842;
		public static final int umeng_socialize_text_visitor = 2131165843;
		public static final int umeng_socialize_text_waitting = 2131165844;
		public static final int umeng_socialize_text_waitting_message = 2131165845;
		public static final int umeng_socialize_text_waitting_qq = 2131165846;
		public static final int umeng_socialize_text_waitting_qzone = 2131165847;
		public static final int umeng_socialize_text_waitting_redirect = 2131165848;
		public static final int umeng_socialize_text_waitting_share = 2131165849;
		public static final int umeng_socialize_text_waitting_weixin = 2131165850;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2131165851;
		public static final int umeng_socialize_text_waitting_yixin = 2131165852;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2131165853;
		public static final int umeng_socialize_text_weixin_circle_key = 2131165854;
		public static final int umeng_socialize_text_weixin_key = 2131165855;
		public static final int umeng_socialize_tip_blacklist = 2131165856;
		public static final int umeng_socialize_tip_loginfailed = 2131165857;
		public static final int umeng_socialize_ucenter_login_title_guide = 2131165858;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131165859;
		public static final int unlocate = 2131165860;
		public static final int upd_edu_evidence = 2131165861;
		public static final int upload_realphoto = 2131165862;
		public static final int url_appaddress = 2131165863;
		public static final int url_faq = 2131165864;
		public static final int url_help = 2131165865;
		public static final int url_protocol = 2131165866;
		public static final int use_other_account_login = 2131165867;
		public static final int user_card_area = 2131165868;
		public static final int user_card_basic_info = 2131165869;
		public static final int user_card_birthday = 2131165870;
		public static final int user_card_click_set = 2131165871;
		public static final int user_card_content = 2131165872;
		public static final int user_card_content_hint = 2131165873;
		public static final int user_card_edit_photo = 2131165874;
		public static final int user_card_gender = 2131165875;
		/**
		 * user_card_hobby is the last field at 2131165876. The table covers 449 values, from
		 * 2131165428 to 2131165876 inclusive, with no gaps.
		 */
		public static final int user_card_hobby = 2131165876;
	}
}
