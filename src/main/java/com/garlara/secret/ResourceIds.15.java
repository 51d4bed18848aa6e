package com.garlara.secret;

/**
 * Generated resource identifiers, kept as compile-time integer constants.
 */
public final class ResourceIds {

    /** Drawable and icon resource identifiers. */
    public final static class Drawable2 {
	/**
	 * Each value here is one more than the one above it, so the whole block runs without gaps from
	 * 2130838798 to 2130839215. That is 2130839215 - 2130838798 + 1 = 418 constants. Adding,
	 * removing or renaming one by hand shifts every value after it, and no other entry is adjusted
	 * to match.
	 */
	public final static int ic_operation = 2130838798;
	public final static int ic_oval = 2130838799;
	public final static int ic_oval_selected = 2130838800;
	public final static int ic_packet = 2130838801;
	public final static int ic_packet_select_blue = 2130838802;
	public final static int ic_packet_select_bro = 2130838803;
	public final static int ic_packet_select_couple = 2130838804;
	public final static int ic_packet_select_family = 2130838805;
	public final static int ic_packet_select_friend = 2130838806;
	public final static int ic_painter = 2130838807;
	public final static int ic_pair_more_icon = 2130838808;
	public final static int ic_pause = 2130838809;
	public final static int ic_peidui = 2130838810;
	public final static int ic_phone = 2130838811;
	public final static int ic_photo_notice = 2130838812;
	public final static int ic_photo_show_operate = 2130838813;
	public final static int ic_photography = 2130838814;
	public final static int ic_photowall_empty = 2130838815;
	public final static int ic_play = 2130838816;
	public final static int ic_play_gift = 2130838817;
	public final static int ic_play_goodnight = 2130838818;
	public final static int ic_play_love = 2130838819;
	public final static int ic_play_missu = 2130838820;
	public final static int ic_play_morning = 2130838821;
	public final static int ic_private_chat = 2130838822;
	public final static int ic_profile_boy = 2130838823;
	public final static int ic_profile_edit = 2130838824;
	public final static int ic_profile_forward = 2130838825;
	public final static int ic_profile_girl = 2130838826;
	public final static int ic_profile_online = 2130838827;
	public final static int ic_profile_opt = 2130838828;
	public final static int ic_prompt_notice = 2130838829;
	public final static int ic_publish_group = 2130838830;
	public final static int ic_publish_single = 2130838831;
	/**
	 * Names are used as they stand, including mixed spellings across entries. The value belongs to
	 * the exact identifier, so correcting a spelling changes which constant callers must name.
	 */
	public final static int ic_qianshou_eye = 2130838832;
	public final static int ic_radio_insert = 2130838833;
	public final static int ic_radio_pause = 2130838834;
	public final static int ic_radio_person = 2130838835;
	public final static int ic_radio_play = 2130838836;
	public final static int ic_random = 2130838837;
	public final static int ic_rankicon_first = 2130838838;
	public final static int ic_rankicon_second = 2130838839;
	public final static int ic_rankicon_third = 2130838840;
	public final static int ic_ranking = 2130838841;
	public final static int ic_ranking_conversation_normal = 2130838842;
	public final static int ic_ranking_conversation_press = 2130838843;
	public final static int ic_ranking_couple_normal = 2130838844;
	public final static int ic_ranking_couple_press = 2130838845;
	public final static int ic_ranking_face_normal = 2130838846;
	public final static int ic_ranking_face_press = 2130838847;
	public final static int ic_ranking_host_normal = 2130838848;
	public final static int ic_ranking_host_press = 2130838849;
	public final static int ic_ranking_normal = 2130838850;
	public final static int ic_ranking_press = 2130838851;
	public final static int ic_ranking_user_normal = 2130838852;
	public final static int ic_ranking_user_press = 2130838853;
	public final static int ic_recomendta_more = 2130838854;
	public final static int ic_recommend_bubble = 2130838855;
	public final static int ic_reconmed_circle = 2130838856;
	public final static int ic_reconmed_spread = 2130838857;
	public final static int ic_reconmedta_isline = 2130838858;
	public final static int ic_reconmend_search = 2130838859;
	public final static int ic_reconmend_search_big = 2130838860;
	public final static int ic_reconmend_search_close = 2130838861;
	public final static int ic_reconmend_search_man = 2130838862;
	public final static int ic_reconmend_search_normal = 2130838863;
	public final static int ic_reconmend_search_press = 2130838864;
	public final static int ic_reconmend_search_woman = 2130838865;
	/**
	 * Frame numbers sort as text, not as numbers. In value order the frames run 1, 10, 11, 12, 2,
	 * 3, ... 9. For example, ic_red_dice_anim_10 is 2130838867 and ic_red_dice_anim_2 is
	 * 2130838870. Code that steps through frames by adding 1 to a value would show them in that
	 * order, not 1 to 12.
	 */
	public final static int ic_red_dice_anim_1 = 2130838866;
	public final static int ic_red_dice_anim_10 = 2130838867;
	public final static int ic_red_dice_anim_11 = 2130838868;
	public final static int ic_red_dice_anim_12 = 2130838869;
	public final static int ic_red_dice_anim_2 = 2130838870;
	public final static int ic_red_dice_anim_3 = 2130838871;
	public final static int ic_red_dice_anim_4 = 2130838872;
	public final static int ic_red_dice_anim_5 = 2130838873;
	public final static int ic_red_dice_anim_6 = 2130838874;
	public final static int ic_red_dice_anim_7 = 2130838875;
	public final static int ic_red_dice_anim_8 = 2130838876;
	public final static int ic_red_dice_anim_9 = 2130838877;
	/**
	 * ic_redpacket_top comes right after ic_red_dice_anim_9 because the name sorts after the whole
	 * ic_red_dice_anim_ group. Its value, 2130838878, is ic_red_dice_anim_9 + 1.
	 */
	public final static int ic_redpacket_top = 2130838878;
	public final static int ic_refresh = 2130838879;
	public final static int ic_refresh_captcha = 2130838880;
	public final static int ic_register = 2130838881;
	public final static int ic_relation_activate = 2130838882;
	public final static int ic_relation_blue = 2130838883;
	public final static int ic_relation_blue_first = 2130838884;
	public final static int ic_relation_blue_second = 2130838885;
	public final static int ic_relation_blue_third = 2130838886;
	public final static int ic_relation_bro = 2130838887;
	public final static int ic_relation_bro_first = 2130838888;
	public final static int ic_relation_bro_second = 2130838889;
	public final static int ic_relation_bro_third = 2130838890;
	/**
	 * The couple entries sort as ic_relation_couple, then all three "man" variants, then all three
	 * "woman" variants. In value order this is not man/woman alternating for each rank.
	 */
	public final static int ic_relation_couple = 2130838891;
	public final static int ic_relation_couple_man_first = 2130838892;
	public final static int ic_relation_couple_man_second = 2130838893;
	public final static int ic_relation_couple_man_third = 2130838894;
	public final static int ic_relation_couple_woman_first = 2130838895;
	public final static int ic_relation_couple_woman_second = 2130838896;
	public final static int ic_relation_couple_woman_third = 2130838897;
	public final static int ic_relation_down = 2130838898;
	public final static int ic_relation_family = 2130838899;
	public final static int ic_relation_family_first = 2130838900;
	public final static int ic_relation_family_second = 2130838901;
	public final static int ic_relation_family_third = 2130838902;
	public final static int ic_relation_finish = 2130838903;
	public final static int ic_relation_freeze = 2130838904;
	public final static int ic_relation_freezed = 2130838905;
	public final static int ic_relation_friend = 2130838906;
	public final static int ic_relation_guimi = 2130838907;
	public final static int ic_relation_haoyou = 2130838908;
	public final static int ic_relation_jiaren = 2130838909;
	public final static int ic_relation_lanyan = 2130838910;
	public final static int ic_relation_man_activate = 2130838911;
	public final static int ic_relation_man_finish = 2130838912;
	public final static int ic_relation_man_freeze = 2130838913;
	public final static int ic_relation_man_remark = 2130838914;
	public final static int ic_relation_mark_man = 2130838915;
	public final static int ic_relation_mark_woman = 2130838916;
	public final static int ic_relation_nets = 2130838917;
	public final static int ic_relation_new = 2130838918;
	public final static int ic_relation_qinglv = 2130838919;
	public final static int ic_relation_remark = 2130838920;
	public final static int ic_relation_requests = 2130838921;
	public final static int ic_relation_scale_man = 2130838922;
	public final static int ic_relation_scale_woman = 2130838923;
	public final static int ic_relation_scorll_up = 2130838924;
	public final static int ic_relation_sort = 2130838925;
	public final static int ic_relation_up = 2130838926;
	public final static int ic_relation_woman_activate = 2130838927;
	public final static int ic_relation_woman_finish = 2130838928;
	public final static int ic_relation_woman_freeze = 2130838929;
	public final static int ic_relation_woman_remark = 2130838930;
	public final static int ic_relativenet_empty = 2130838931;
	public final static int ic_relativenet_female = 2130838932;
	public final static int ic_relativenet_hand_female = 2130838933;
	public final static int ic_relativenet_hand_male = 2130838934;
	public final static int ic_relativenet_male = 2130838935;
	public final static int ic_rephotography = 2130838936;
	public final static int ic_resend = 2130838937;
	public final static int ic_run_bottom = 2130838938;
	public final static int ic_run_top = 2130838939;
	public final static int ic_scene = 2130838940;
	public final static int ic_sch_action_create = 2130838941;
	public final static int ic_sch_action_expense = 2130838942;
	public final static int ic_sch_action_join = 2130838943;
	public final static int ic_sch_action_location = 2130838944;
	public final static int ic_sch_action_notice = 2130838945;
	public final static int ic_sch_action_organizer = 2130838946;
	public final static int ic_sch_action_time = 2130838947;
	public final static int ic_school_action = 2130838948;
	public final static int ic_school_action_night = 2130838949;
	public final static int ic_score_normal = 2130838950;
	public final static int ic_score_press = 2130838951;
	public final static int ic_search = 2130838952;
	public final static int ic_search_filtrate = 2130838953;
	public final static int ic_search_he = 2130838954;
	public final static int ic_search_her = 2130838955;
	public final static int ic_secret_normal = 2130838956;
	public final static int ic_secret_press = 2130838957;
	public final static int ic_secret_tag = 2130838958;
	public final static int ic_seek_arrows = 2130838959;
	public final static int ic_seek_len_more = 2130838960;
	public final static int ic_seek_more = 2130838961;
	public final static int ic_seek_search_confirm = 2130838962;
	public final static int ic_selected = 2130838963;
	public final static int ic_selfchatgroup_cancellock = 2130838964;
	public final static int ic_selfchatgroup_chat = 2130838965;
	public final static int ic_selfchatgroup_chat_black = 2130838966;
	public final static int ic_selfchatgroup_chat_clear = 2130838967;
	public final static int ic_selfchatgroup_delete = 2130838968;
	public final static int ic_selfchatgroup_full = 2130838969;
	public final static int ic_selfchatgroup_lock = 2130838970;
	public final static int ic_selfchatgroup_move = 2130838971;
	public final static int ic_send_props = 2130838972;
	public final static int ic_sex_female = 2130838973;
	public final static int ic_sex_male = 2130838974;
	public final static int ic_shai = 2130838975;
	public final static int ic_shai_cover = 2130838976;
	public final static int ic_shai_guize = 2130838977;
	public final static int ic_shai_guize_guanbi = 2130838978;
	public final static int ic_shai_paizhao = 2130838979;
	public final static int ic_shai_pipeidu = 2130838980;
	public final static int ic_shai_tongzhi_guanbi = 2130838981;
	public final static int ic_shai_tongzhi_jieguo = 2130838982;
	public final static int ic_shai_tongzhi_shangchuan = 2130838983;
	public final static int ic_shai_tongzhi_yaoqing = 2130838984;
	public final static int ic_shai_yaoqing = 2130838985;
	public final static int ic_share = 2130838986;
	public final static int ic_share_copy = 2130838987;
	public final static int ic_share_freesms = 2130838988;
	public final static int ic_share_white = 2130838989;
	public final static int ic_share_wxcircle = 2130838990;
	public final static int ic_shipin = 2130838991;
	public final static int ic_shipin_new = 2130838992;
	public final static int ic_shopping_cart = 2130838993;
	public final static int ic_show_userinfo = 2130838994;
	public final static int ic_show_userinfo_black = 2130838995;
	public final static int ic_show_userinfo_bule = 2130838996;
	public final static int ic_show_userinfo_gray = 2130838997;
	public final static int ic_singlechat_actionbar = 2130838998;
	public final static int ic_slider_line = 2130838999;
	public final static int ic_slurscale_man = 2130839000;
	public final static int ic_slurscale_man_woman = 2130839001;
	public final static int ic_smc_apply = 2130839002;
	public final static int ic_smc_faces_talk = 2130839003;
	public final static int ic_smc_interaction = 2130839004;
	public final static int ic_smc_notice = 2130839005;
	public final static int ic_smc_redpoint = 2130839006;
	public final static int ic_smc_support = 2130839007;
	public final static int ic_smchat_bg = 2130839008;
	public final static int ic_space_done_icon = 2130839009;
	public final static int ic_space_full_icon = 2130839010;
	public final static int ic_space_invite_icon_normal = 2130839011;
	public final static int ic_space_invite_icon_press = 2130839012;
	public final static int ic_space_invite_normal = 2130839013;
	public final static int ic_space_invite_press = 2130839014;
	public final static int ic_space_mark = 2130839015;
	/**
	 * The unprefixed levels 1..3 come first, then the bg levels 1..3, then the small levels 1..3.
	 * For a given level n, the three variants are 3 apart: ic_spacelevel_n + 3 is
	 * ic_spacelevel_bg_n and + 6 is ic_spacelevel_small_n. For example, ic_spacelevel_1
	 * (2130839016) + 3 = ic_spacelevel_bg_1 (2130839019). This holds only while the group keeps
	 * exactly these nine names.
	 */
	public final static int ic_spacelevel_1 = 2130839016;
	public final static int ic_spacelevel_2 = 2130839017;
	public final static int ic_spacelevel_3 = 2130839018;
	public final static int ic_spacelevel_bg_1 = 2130839019;
	public final static int ic_spacelevel_bg_2 = 2130839020;
	public final static int ic_spacelevel_bg_3 = 2130839021;
	public final static int ic_spacelevel_small_1 = 2130839022;
	public final static int ic_spacelevel_small_2 = 2130839023;
	public final static int ic_spacelevel_small_3 = 2130839024;
	public final static int ic_specialapp = 2130839025;
	/**
	 * Splash entries follow text order of their suffixes ("2l", "2s", "2w", "2y", "2y_new", "3g",
	 * ...), so the numeric part of the name is not a reliable index into the values.
	 */
	public final static int ic_splash_2l = 2130839026;
	public final static int ic_splash_2s = 2130839027;
	public final static int ic_splash_2w = 2130839028;
	public final static int ic_splash_2y = 2130839029;
	public final static int ic_splash_2y_new = 2130839030;
	public final static int ic_splash_3g = 2130839031;
	public final static int ic_splash_3w = 2130839032;
	public final static int ic_splash_3x = 2130839033;
	public final static int ic_star_holo = 2130839034;
	public final static int ic_switch_screen = 2130839035;
	public final static int ic_system_avatar_left = 2130839036;
	public final static int ic_system_avatar_right = 2130839037;
	public final static int ic_system_avatar_selected = 2130839038;
	public final static int ic_system_avatar_split_line = 2130839039;
	public final static int ic_system_avatar_unselected = 2130839040;
	public final static int ic_tag = 2130839041;
	public final static int ic_test = 2130839042;
	public final static int ic_test_background = 2130839043;
	public final static int ic_test_card_background_female = 2130839044;
	public final static int ic_test_card_background_male = 2130839045;
	public final static int ic_test_change_question = 2130839046;
	public final static int ic_test_change_question_male = 2130839047;
	public final static int ic_test_change_type = 2130839048;
	public final static int ic_test_change_type_male = 2130839049;
	public final static int ic_test_result_background_female = 2130839050;
	public final static int ic_test_result_background_male = 2130839051;
	public final static int ic_text_flur = 2130839052;
	public final static int ic_textview_gray_background = 2130839053;
	public final static int ic_time = 2130839054;
	public final static int ic_time_limit_normal = 2130839055;
	public final static int ic_time_limit_press = 2130839056;
	public final static int ic_time_no_limit_normal = 2130839057;
	public final static int ic_time_no_limit_press = 2130839058;
	public final static int ic_timelimit = 2130839059;
	/**
	 * The boy and girl variants of each tip sit next to each other, with boy first. For every pair
	 * here, girl = boy + 1, for example ic_tip_chat_mask_boy (2130839068) and
	 * ic_tip_chat_mask_girl (2130839069). That pattern comes only from the sort order.
	 */
	public final static int ic_tip_chat_avatar_other_boy = 2130839060;
	public final static int ic_tip_chat_avatar_other_girl = 2130839061;
	public final static int ic_tip_chat_avatar_owner_boy = 2130839062;
	public final static int ic_tip_chat_avatar_owner_girl = 2130839063;
	public final static int ic_tip_chat_image_wall_boy = 2130839064;
	public final static int ic_tip_chat_image_wall_girl = 2130839065;
	public final static int ic_tip_chat_invite_friends_boy = 2130839066;
	public final static int ic_tip_chat_invite_friends_girl = 2130839067;
	public final static int ic_tip_chat_mask_boy = 2130839068;
	public final static int ic_tip_chat_mask_girl = 2130839069;
	public final static int ic_tip_conversation_group_boy = 2130839070;
	public final static int ic_tip_conversation_group_girl = 2130839071;
	public final static int ic_tip_conversation_single_boy = 2130839072;
	public final static int ic_tip_conversation_single_girl = 2130839073;
	public final static int ic_tip_groupsearch_hotsopt_boy = 2130839074;
	public final static int ic_tip_groupsearch_hotsopt_girl = 2130839075;
	public final static int ic_tip_myspace_forward_boy = 2130839076;
	public final static int ic_tip_myspace_forward_girl = 2130839077;
	public final static int ic_tip_seeting_remind_boy = 2130839078;
	public final static int ic_tip_seeting_remind_girl = 2130839079;
	public final static int ic_title_bottom = 2130839080;
	public final static int ic_title_middle = 2130839081;
	public final static int ic_title_top = 2130839082;
	public final static int ic_to_bottom = 2130839083;
	public final static int ic_toall_normal = 2130839084;
	public final static int ic_toall_press = 2130839085;
	public final static int ic_toggle = 2130839086;
	public final static int ic_treasure_chest_download = 2130839087;
	public final static int ic_trumpet = 2130839088;
	public final static int ic_uncheckall = 2130839089;
	public final static int ic_unckecked = 2130839090;
	public final static int ic_unselected = 2130839091;
	public final static int ic_user_background_test = 2130839092;
	public final static int ic_user_card_edit = 2130839093;
	public final static int ic_user_city_background = 2130839094;
	public final static int ic_user_info_location = 2130839095;
	public final static int ic_user_info_major = 2130839096;
	public final static int ic_user_info_orientation = 2130839097;
	public final static int ic_user_info_personal = 2130839098;
	public final static int ic_user_info_school = 2130839099;
	public final static int ic_user_info_split = 2130839100;
	public final static int ic_user_info_visitors = 2130839101;
	public final static int ic_user_profile_album = 2130839102;
	public final static int ic_user_profile_banner_float = 2130839103;
	public final static int ic_user_profile_diary = 2130839104;
	public final static int ic_user_profile_mate = 2130839105;
	public final static int ic_user_search_normal = 2130839106;
	public final static int ic_user_search_press = 2130839107;
	public final static int ic_video = 2130839108;
	public final static int ic_video_back = 2130839109;
	public final static int ic_video_pause = 2130839110;
	public final static int ic_video_player = 2130839111;
	public final static int ic_video_press = 2130839112;
	public final static int ic_video_suspend = 2130839113;
	public final static int ic_video_switch = 2130839114;
	public final static int ic_videocam_black_24dp = 2130839115;
	public final static int ic_vindicate = 2130839116;
	public final static int ic_visitprofile_left_normal = 2130839117;
	public final static int ic_visitprofile_left_press = 2130839118;
	public final static int ic_visitprofile_right_normal = 2130839119;
	public final static int ic_visitprofile_right_press = 2130839120;
	public final static int ic_xiu_qiu = 2130839121;
	public final static int ic_xiu_qiu_chat = 2130839122;
	public final static int ic_xiu_qiu_close = 2130839123;
	public final static int ic_xiu_qiu_pao = 2130839124;
	public final static int ic_xiu_qiu_pity = 2130839125;
	public final static int ic_xiu_qiu_red = 2130839126;
	public final static int ic_xiu_qiu_red_small = 2130839127;
	public final static int ic_xiu_qiu_success = 2130839128;
	public final static int ic_zhengque = 2130839129;
	public final static int ic_zxing_conversation = 2130839130;
	public final static int ic_zxing_personal = 2130839131;
	/**
	 * The prefix changes from "ic_" to "icon_" at this point. "ic_" sorts before "icon_" because
	 * '_' comes before 'o', so every icon_ value is larger than every ic_ value here.
	 */
	public final static int icon_add = 2130839132;
	public final static int icon_av_accusation = 2130839133;
	public final static int icon_av_back = 2130839134;
	public final static int icon_av_bg = 2130839135;
	public final static int icon_av_camera = 2130839136;
	public final static int icon_av_ghost = 2130839137;
	public final static int icon_av_happy_face = 2130839138;
	public final static int icon_av_mic = 2130839139;
	public final static int icon_av_minimize = 2130839140;
	public final static int icon_av_reverse_camera = 2130839141;
	public final static int icon_av_right = 2130839142;
	public final static int icon_av_skip = 2130839143;
	public final static int icon_av_time = 2130839144;
	public final static int icon_avatar_paper = 2130839145;
	public final static int icon_back = 2130839146;
	public final static int icon_chat_video = 2130839147;
	public final static int icon_chat_voice = 2130839148;
	/**
	 * The two-digit frame suffixes 01..12 sort the same as numeric order. So icon_game_pre_anim01
	 * + (n - 1) gives frame n for n = 1..12. For example, icon_game_pre_anim12 is 2130839149 + 11
	 * = 2130839160.
	 */
	public final static int icon_game_pre_anim01 = 2130839149;
	public final static int icon_game_pre_anim02 = 2130839150;
	public final static int icon_game_pre_anim03 = 2130839151;
	public final static int icon_game_pre_anim04 = 2130839152;
	public final static int icon_game_pre_anim05 = 2130839153;
	public final static int icon_game_pre_anim06 = 2130839154;
	public final static int icon_game_pre_anim07 = 2130839155;
	public final static int icon_game_pre_anim08 = 2130839156;
	public final static int icon_game_pre_anim09 = 2130839157;
	public final static int icon_game_pre_anim10 = 2130839158;
	public final static int icon_game_pre_anim11 = 2130839159;
	public final static int icon_game_pre_anim12 = 2130839160;
	public final static int icon_groupchat = 2130839161;
	/**
	 * The zero-padded suffixes 01..09 keep text and numeric order the same. So icon_loading01 + (n
	 * - 1) is frame n for n = 1..9, ending at icon_loading09 = 2130839170.
	 */
	public final static int icon_loading01 = 2130839162;
	public final static int icon_loading02 = 2130839163;
	public final static int icon_loading03 = 2130839164;
	public final static int icon_loading04 = 2130839165;
	public final static int icon_loading05 = 2130839166;
	public final static int icon_loading06 = 2130839167;
	public final static int icon_loading07 = 2130839168;
	public final static int icon_loading08 = 2130839169;
	public final static int icon_loading09 = 2130839170;
	public final static int icon_new = 2130839171;
	public final static int icon_safe = 2130839172;
	public final static int icon_search = 2130839173;
	public final static int icon_shai = 2130839174;
	public final static int icon_singlechat = 2130839175;
	/**
	 * The eyelid frames 01..06 are also zero-padded and consecutive, from 2130839176 to
	 * 2130839181. icon_video_eyes follows directly at 2130839182 and is not a seventh frame, even
	 * though code counting on from icon_video_eyelid06 would reach it.
	 */
	public final static int icon_video_eyelid01 = 2130839176;
	public final static int icon_video_eyelid02 = 2130839177;
	public final static int icon_video_eyelid03 = 2130839178;
	public final static int icon_video_eyelid04 = 2130839179;
	public final static int icon_video_eyelid05 = 2130839180;
	public final static int icon_video_eyelid06 = 2130839181;
	public final static int icon_video_eyes = 2130839182;
	public final static int img_facesmoney = 2130839183;
	public final static int img_facesmoney_right = 2130839184;
	public final static int img_search_after = 2130839185;
	public final static int img_search_pre = 2130839186;
	public final static int indicator = 2130839187;
	public final static int indicator_arrow = 2130839188;
	public final static int indicator_bg_bottom = 2130839189;
	public final static int indicator_bg_top = 2130839190;
	public final static int indicator_normal = 2130839191;
	public final static int indicator_select = 2130839192;
	public final static int invitation_bg = 2130839193;
	public final static int invitation_info = 2130839194;
	public final static int invitation_lmbg = 2130839195;
	public final static int invitation_lminfo = 2130839196;
	public final static int invitation_plate_bg = 2130839197;
	public final static int invite_facecoins_bg = 2130839198;
	public final static int invite_redpacket_bg = 2130839199;
	public final static int item_bg = 2130839200;
	public final static int item_tx_background = 2130839201;
	/**
	 * Entries with different prefixes ("img_", "indicator", "invitation_", "item_", "iv_") follow
	 * one another only because of name order. Nothing in the values marks where one prefix group
	 * ends and the next begins.
	 */
	public final static int iv_avatarstatus_approving = 2130839202;
	public final static int iv_avatarstatus_nopassed = 2130839203;
	public final static int iv_cash_packet = 2130839204;
	public final static int iv_chat_filter = 2130839205;
	public final static int iv_chat_list_split_line = 2130839206;
	public final static int iv_default_avatar_boy = 2130839207;
	public final static int iv_default_avatar_boy_unupload = 2130839208;
	public final static int iv_default_avatar_girl = 2130839209;
	public final static int iv_default_avatar_girl_unupload = 2130839210;
	public final static int iv_edit_edu_bg_circle = 2130839211;
	public final static int iv_edit_edu_bg_home = 2130839212;
	public final static int iv_error_url = 2130839213;
	public final static int iv_facesmoney = 2130839214;
	/**
	 * This is the largest value in the class, 2130839215. Any range check built from the first and
	 * last entries covers exactly these 418 values and nothing else.
	 */
	public final static int iv_facesmoney_down_arrows = 2130839215;
    }
}
