package com.garlara.secret;

/**
 * Holds compile-time int constants that must equal the IDs assigned to the same resources in the
 * packaged resource table. Nothing here creates or checks that mapping. Changing a value does not
 * move the resource; it only makes lookups with that constant hit a different entry or fail with a
 * not-found error.
 */
public final class ResourceIds {
    /**
     * Every value in this group uses the Android layout 0xPPTTEEEE: package byte 0x7f, type byte
     * 0x02, and a 16-bit entry index. For example, 0x7f020368 splits into package 0x7f, type 0x02
     * and entry 0x0368, which is 872. All constants here must share the 0x7f02 prefix, or they
     * refer to another type or package.
     */
    public static final class Drawable {
        /**
         * This is the first entry in the shown run. Entries rise by exactly one per line, in the
         * same alphabetical order as the names, with no gaps or duplicates. Inserting or removing
         * a name without renumbering every value after it breaks that one-to-one match.
         */
        public static final int ic_chat = 0x7f020368;
        /**
         * Because these are static final ints with constant initialisers, the Java compiler copies
         * the number into each class that reads it. Callers compiled against an older value keep
         * using the old number until they are recompiled.
         */
        public static final int ic_chat_hot_music = 0x7f020369;
        public static final int ic_chat_hot_photo = 0x7f02036a;
        public static final int ic_chat_hot_star = 0x7f02036b;
        public static final int ic_chat_hot_toutiao = 0x7f02036c;
        public static final int ic_chat_hot_video = 0x7f02036d;
        public static final int ic_chat_item_card = 0x7f02036e;
        public static final int ic_chat_lock = 0x7f02036f;
        public static final int ic_chat_new_message = 0x7f020370;
        public static final int ic_chat_photo_preview_send = 0x7f020371;
        public static final int ic_chat_preview_send = 0x7f020372;
        public static final int ic_chat_question = 0x7f020373;
        public static final int ic_chatsetting = 0x7f020374;
        public static final int ic_chatsetting_single = 0x7f020375;
        public static final int ic_checkall = 0x7f020376;
        public static final int ic_checkbox_checked = 0x7f020377;
        public static final int ic_checkbox_unchecked = 0x7f020378;
        public static final int ic_checked = 0x7f020379;
        public static final int ic_chevron_right_blue_24dp = 0x7f02037a;
        public static final int ic_clear_gray_24dp = 0x7f02037b;
        public static final int ic_clear_search = 0x7f02037c;
        public static final int ic_clear_white_24dp = 0x7f02037d;
        public static final int ic_clock = 0x7f02037e;
        public static final int ic_close = 0x7f02037f;
        public static final int ic_close_blue = 0x7f020380;
        public static final int ic_close_ilunemoji = 0x7f020381;
        public static final int ic_close_pink = 0x7f020382;
        public static final int ic_close_searcheditor = 0x7f020383;
        public static final int ic_close_timelimit = 0x7f020384;
        public static final int ic_close_tipbar = 0x7f020385;
        public static final int ic_close_white = 0x7f020386;
        public static final int ic_close_window = 0x7f020387;
        public static final int ic_coins_pay_recharge = 0x7f020388;
        public static final int ic_collapse_down = 0x7f020389;
        public static final int ic_collapse_up = 0x7f02038a;
        public static final int ic_collapse_up_black = 0x7f02038b;
        public static final int ic_collect = 0x7f02038c;
        public static final int ic_collect_cancel = 0x7f02038d;
        public static final int ic_collect_pay_banner = 0x7f02038e;
        public static final int ic_color_picker = 0x7f02038f;
        public static final int ic_comment = 0x7f020390;
        public static final int ic_comment_like = 0x7f020391;
        public static final int ic_comment_liked = 0x7f020392;
        public static final int ic_comment_publish = 0x7f020393;
        public static final int ic_con_support = 0x7f020394;
        public static final int ic_con_support_checked = 0x7f020395;
        public static final int ic_con_support_thanks = 0x7f020396;
        public static final int ic_con_unsupport = 0x7f020397;
        public static final int ic_con_unsupport_checked = 0x7f020398;
        public static final int ic_confirm = 0x7f020399;
        public static final int ic_connect = 0x7f02039a;
        public static final int ic_contact_friends = 0x7f02039b;
        public static final int ic_contact_friends_checked = 0x7f02039c;
        public static final int ic_conversation_rank_first = 0x7f02039d;
        public static final int ic_conversation_rank_second = 0x7f02039e;
        public static final int ic_conversation_rank_third = 0x7f02039f;
        public static final int ic_conversation_search_normal = 0x7f0203a0;
        public static final int ic_conversation_search_press = 0x7f0203a1;
        public static final int ic_couplepath1 = 0x7f0203a2;
        public static final int ic_couplepath2 = 0x7f0203a3;
        public static final int ic_create_invite_normal = 0x7f0203a4;
        public static final int ic_create_invite_press = 0x7f0203a5;
        public static final int ic_create_space = 0x7f0203a6;
        public static final int ic_create_space_btn = 0x7f0203a7;
        public static final int ic_create_space_new = 0x7f0203a8;
        public static final int ic_create_space_tip = 0x7f0203a9;
        public static final int ic_cuowu = 0x7f0203aa;
        public static final int ic_daily_comment = 0x7f0203ab;
        public static final int ic_daily_like = 0x7f0203ac;
        public static final int ic_daily_more = 0x7f0203ad;
        public static final int ic_daily_unlike = 0x7f0203ae;
        public static final int ic_dashang = 0x7f0203af;
        public static final int ic_date = 0x7f0203b0;
        public static final int ic_dating_seach = 0x7f0203b1;
        public static final int ic_default_url = 0x7f0203b2;
        public static final int ic_delete = 0x7f0203b3;
        public static final int ic_delete_pair = 0x7f0203b4;
        public static final int ic_diary_add_camera = 0x7f0203b5;
        public static final int ic_diary_add_emotion = 0x7f0203b6;
        public static final int ic_diary_add_music = 0x7f0203b7;
        public static final int ic_diary_add_picture = 0x7f0203b8;
        public static final int ic_diary_add_voice = 0x7f0203b9;
        public static final int ic_diary_comment = 0x7f0203ba;
        public static final int ic_diary_content_more = 0x7f0203bb;
        public static final int ic_diary_detail_conment = 0x7f0203bc;
        public static final int ic_diary_detail_face = 0x7f0203bd;
        public static final int ic_diary_detail_more = 0x7f0203be;
        public static final int ic_diary_detail_share = 0x7f0203bf;
        public static final int ic_diary_ensure = 0x7f0203c0;
        public static final int ic_diary_halfpublic = 0x7f0203c1;
        public static final int ic_diary_more = 0x7f0203c2;
        public static final int ic_diary_open = 0x7f0203c3;
        public static final int ic_diary_photos = 0x7f0203c4;
        public static final int ic_diary_playing = 0x7f0203c5;
        public static final int ic_diary_public = 0x7f0203c6;
        public static final int ic_diary_restart = 0x7f0203c7;
        public static final int ic_diary_secret = 0x7f0203c8;
        public static final int ic_diary_sound_button = 0x7f0203c9;
        public static final int ic_diary_sound_item_bg = 0x7f0203ca;
        public static final int ic_diary_speaker = 0x7f0203cb;
        public static final int ic_diary_support = 0x7f0203cc;
        public static final int ic_diary_switch_camera = 0x7f0203cd;
        public static final int ic_diary_unpublic = 0x7f0203ce;
        public static final int ic_diary_unsupport = 0x7f0203cf;
        public static final int ic_diary_voice_play = 0x7f0203d0;
        /**
         * The six faces, nine animation frames and six alternate faces that follow are separate
         * consecutive IDs. Code that computes one from another by adding an offset, such as
         * ic_dice_1 + 2 for ic_dice_3, only works while this exact ordering and numbering holds.
         */
        public static final int ic_dice_1 = 0x7f0203d1;
        public static final int ic_dice_2 = 0x7f0203d2;
        public static final int ic_dice_3 = 0x7f0203d3;
        public static final int ic_dice_4 = 0x7f0203d4;
        public static final int ic_dice_5 = 0x7f0203d5;
        public static final int ic_dice_6 = 0x7f0203d6;
        public static final int ic_dice_anim_1 = 0x7f0203d7;
        public static final int ic_dice_anim_2 = 0x7f0203d8;
        public static final int ic_dice_anim_3 = 0x7f0203d9;
        public static final int ic_dice_anim_4 = 0x7f0203da;
        public static final int ic_dice_anim_5 = 0x7f0203db;
        public static final int ic_dice_anim_6 = 0x7f0203dc;
        public static final int ic_dice_anim_7 = 0x7f0203dd;
        public static final int ic_dice_anim_8 = 0x7f0203de;
        public static final int ic_dice_anim_9 = 0x7f0203df;
        public static final int ic_dice_no_1 = 0x7f0203e0;
        public static final int ic_dice_no_2 = 0x7f0203e1;
        public static final int ic_dice_no_3 = 0x7f0203e2;
        public static final int ic_dice_no_4 = 0x7f0203e3;
        public static final int ic_dice_no_5 = 0x7f0203e4;
        public static final int ic_dice_no_6 = 0x7f0203e5;
        public static final int ic_dicer = 0x7f0203e6;
        public static final int ic_dimond = 0x7f0203e7;
        public static final int ic_dirary_addphoto = 0x7f0203e8;
        public static final int ic_download_ilunomoji = 0x7f0203e9;
        public static final int ic_drift_bottle = 0x7f0203ea;
        public static final int ic_edit_background = 0x7f0203eb;
        public static final int ic_edit_background_selected = 0x7f0203ec;
        public static final int ic_editor_clear = 0x7f0203ed;
        public static final int ic_edu_approved = 0x7f0203ee;
        public static final int ic_edu_privilege_group = 0x7f0203ef;
        public static final int ic_edu_privilege_limit = 0x7f0203f0;
        public static final int ic_edu_privilege_recommend = 0x7f0203f1;
        public static final int ic_emojiswitch_add = 0x7f0203f2;
        public static final int ic_emojiswitch_add_redpoint = 0x7f0203f3;
        public static final int ic_emojiswitch_classfy = 0x7f0203f4;
        public static final int ic_emojiswitch_collect = 0x7f0203f5;
        public static final int ic_empty = 0x7f0203f6;
        public static final int ic_error = 0x7f0203f7;
        public static final int ic_exchange_camera = 0x7f0203f8;
        public static final int ic_expand_close = 0x7f0203f9;
        public static final int ic_expand_default = 0x7f0203fa;
        public static final int ic_expand_open = 0x7f0203fb;
        public static final int ic_expandlistview_close = 0x7f0203fc;
        public static final int ic_expandlistview_open = 0x7f0203fd;
        public static final int ic_face_cai = 0x7f0203fe;
        public static final int ic_face_coin_rule = 0x7f0203ff;
        public static final int ic_face_score_gesture = 0x7f020400;
        public static final int ic_face_score_gesture_female = 0x7f020401;
        public static final int ic_face_score_man = 0x7f020402;
        public static final int ic_face_score_vernier = 0x7f020403;
        public static final int ic_face_score_vernier_female = 0x7f020404;
        public static final int ic_face_score_woman = 0x7f020405;
        public static final int ic_face_zan = 0x7f020406;
        public static final int ic_facemoney_invite = 0x7f020407;
        public static final int ic_facemoney_rule = 0x7f020408;
        public static final int ic_faces_coins = 0x7f020409;
        public static final int ic_faces_friends = 0x7f02040a;
        public static final int ic_faces_friends_checked = 0x7f02040b;
        public static final int ic_finish_relation_new = 0x7f02040c;
        public static final int ic_flow_icon = 0x7f02040d;
        public static final int ic_forum_normal = 0x7f02040e;
        public static final int ic_forum_press = 0x7f02040f;
        public static final int ic_forward = 0x7f020410;
        public static final int ic_forward_mianbibao = 0x7f020411;
        public static final int ic_forward_zhuanmianbi = 0x7f020412;
        public static final int ic_freezed = 0x7f020413;
        public static final int ic_friend_add = 0x7f020414;
        public static final int ic_friend_unadd = 0x7f020415;
        public static final int ic_friendinfo_add = 0x7f020416;
        public static final int ic_friendinfo_delete = 0x7f020417;
        public static final int ic_front_friend = 0x7f020418;
        public static final int ic_front_icon_bg = 0x7f020419;
        public static final int ic_front_icon_bg_female = 0x7f02041a;
        public static final int ic_front_menu_bg = 0x7f02041b;
        public static final int ic_front_menu_bg_f = 0x7f02041c;
        public static final int ic_fs_wheel_grey = 0x7f02041d;
        public static final int ic_fs_wheel_left = 0x7f02041e;
        public static final int ic_fs_wheel_left_pink = 0x7f02041f;
        public static final int ic_fs_wheel_right = 0x7f020420;
        public static final int ic_game_bg_blue = 0x7f020421;
        /**
         * The blue and red sets below each run 1 to 6 in consecutive IDs, followed by a
         * consecutive flat 1 to 6 run. The red set starts 0x0f entries after the blue set, from
         * 0x7f020421 to 0x7f020430, because a blue base and six plus six variants come in between.
         */
        public static final int ic_game_bg_blue_dice1 = 0x7f020422;
        public static final int ic_game_bg_blue_dice2 = 0x7f020423;
        public static final int ic_game_bg_blue_dice3 = 0x7f020424;
        public static final int ic_game_bg_blue_dice4 = 0x7f020425;
        public static final int ic_game_bg_blue_dice5 = 0x7f020426;
        public static final int ic_game_bg_blue_dice6 = 0x7f020427;
        public static final int ic_game_bg_blue_dice_flat1 = 0x7f020428;
        public static final int ic_game_bg_blue_dice_flat2 = 0x7f020429;
        public static final int ic_game_bg_blue_dice_flat3 = 0x7f02042a;
        public static final int ic_game_bg_blue_dice_flat4 = 0x7f02042b;
        public static final int ic_game_bg_blue_dice_flat5 = 0x7f02042c;
        public static final int ic_game_bg_blue_dice_flat6 = 0x7f02042d;
        public static final int ic_game_bg_oval_5 = 0x7f02042e;
        public static final int ic_game_bg_rectangle_5 = 0x7f02042f;
        public static final int ic_game_bg_red = 0x7f020430;
        public static final int ic_game_bg_red_dice1 = 0x7f020431;
        public static final int ic_game_bg_red_dice2 = 0x7f020432;
        public static final int ic_game_bg_red_dice3 = 0x7f020433;
        public static final int ic_game_bg_red_dice4 = 0x7f020434;
        public static final int ic_game_bg_red_dice5 = 0x7f020435;
        public static final int ic_game_bg_red_dice6 = 0x7f020436;
        public static final int ic_game_bg_red_dice_flat1 = 0x7f020437;
        public static final int ic_game_bg_red_dice_flat2 = 0x7f020438;
        public static final int ic_game_bg_red_dice_flat3 = 0x7f020439;
        public static final int ic_game_bg_red_dice_flat4 = 0x7f02043a;
        public static final int ic_game_bg_red_dice_flat5 = 0x7f02043b;
        public static final int ic_game_bg_red_dice_flat6 = 0x7f02043c;
        public static final int ic_game_bg_win_bg = 0x7f02043d;
        public static final int ic_game_boy_girl_banner = 0x7f02043e;
        public static final int ic_game_conversation = 0x7f02043f;
        public static final int ic_game_conversation1 = 0x7f020440;
        public static final int ic_game_dice_banner = 0x7f020441;
        public static final int ic_game_invite = 0x7f020442;
        public static final int ic_game_ready = 0x7f020443;
        public static final int ic_game_shake = 0x7f020444;
        public static final int ic_gender_tag_boy = 0x7f020445;
        public static final int ic_gender_tag_girl = 0x7f020446;
        public static final int ic_get_packet_mission = 0x7f020447;
        public static final int ic_gold_host = 0x7f020448;
        public static final int ic_gold_host_rob = 0x7f020449;
        public static final int ic_gold_host_shaer = 0x7f02044a;
        public static final int ic_gossip_publish = 0x7f02044b;
        public static final int ic_grade_avatar_high = 0x7f02044c;
        public static final int ic_grade_avatar_low = 0x7f02044d;
        public static final int ic_grade_avatar_middle = 0x7f02044e;
        public static final int ic_grade_avatar_middlelow = 0x7f02044f;
        public static final int ic_grade_bubble = 0x7f020450;
        public static final int ic_grade_high = 0x7f020451;
        public static final int ic_grade_low = 0x7f020452;
        public static final int ic_grade_middle = 0x7f020453;
        public static final int ic_grade_middle_low = 0x7f020454;
        public static final int ic_gril = 0x7f020455;
        public static final int ic_group_bg = 0x7f020456;
        public static final int ic_group_blue = 0x7f020457;
        public static final int ic_group_blue_lock = 0x7f020458;
        public static final int ic_group_bro = 0x7f020459;
        public static final int ic_group_bro_lock = 0x7f02045a;
        public static final int ic_group_circle = 0x7f02045b;
        public static final int ic_group_create_line = 0x7f02045c;
        public static final int ic_group_family = 0x7f02045d;
        public static final int ic_group_family_lock = 0x7f02045e;
        public static final int ic_group_friend = 0x7f02045f;
        public static final int ic_group_friend_lock = 0x7f020460;
        public static final int ic_group_more = 0x7f020461;
        public static final int ic_group_pair_lock = 0x7f020462;
        public static final int ic_group_pairs = 0x7f020463;
        public static final int ic_group_pairs_secret = 0x7f020464;
        public static final int ic_group_secret = 0x7f020465;
        public static final int ic_group_selected_picture = 0x7f020466;
        public static final int ic_group_selected_picture_new = 0x7f020467;
        public static final int ic_groupchat = 0x7f020468;
        public static final int ic_guakai = 0x7f020469;
        public static final int ic_guanbi_shai = 0x7f02046a;
        public static final int ic_guess_banner = 0x7f02046b;
        public static final int ic_guess_delete = 0x7f02046c;
        public static final int ic_guess_fail = 0x7f02046d;
        public static final int ic_guess_paint = 0x7f02046e;
        public static final int ic_guess_right = 0x7f02046f;
        public static final int ic_guess_rubber = 0x7f020470;
        public static final int ic_guess_win = 0x7f020471;
        public static final int ic_guidance_avatar = 0x7f020472;
        public static final int ic_guidance_indicator_down = 0x7f020473;
        public static final int ic_guidance_indicator_up = 0x7f020474;
        public static final int ic_guidance_tip_group_boy = 0x7f020475;
        public static final int ic_guidance_tip_group_girl = 0x7f020476;
        public static final int ic_half_open_normal = 0x7f020477;
        public static final int ic_half_open_press = 0x7f020478;
        public static final int ic_hand_shake = 0x7f020479;
        public static final int ic_hang_up = 0x7f02047a;
        public static final int ic_heart_blue = 0x7f02047b;
        public static final int ic_heart_pink = 0x7f02047c;
        public static final int ic_help = 0x7f02047d;
        public static final int ic_help_grey = 0x7f02047e;
        public static final int ic_hot_comment_like = 0x7f02047f;
        public static final int ic_hot_comment_liked = 0x7f020480;
        public static final int ic_hotspot_detail_blue_line = 0x7f020481;
        public static final int ic_hotspot_line = 0x7f020482;
        public static final int ic_huangguan = 0x7f020483;
        public static final int ic_hudong = 0x7f020484;
        public static final int ic_ice_room = 0x7f020485;
        public static final int ic_icon_question = 0x7f020486;
        public static final int ic_ilunemoji_left = 0x7f020487;
        public static final int ic_ilunemoji_right = 0x7f020488;
        /**
         * The five level icons are consecutive, 0x7f020489 to 0x7f02048d. An index from 1 to 5
         * maps to ic_intimacy_1 + (n - 1) only under this ordering; a value outside 1 to 5 would
         * land on a neighbouring, unrelated drawable.
         */
        public static final int ic_intimacy_1 = 0x7f020489;
        public static final int ic_intimacy_2 = 0x7f02048a;
        public static final int ic_intimacy_3 = 0x7f02048b;
        public static final int ic_intimacy_4 = 0x7f02048c;
        public static final int ic_intimacy_5 = 0x7f02048d;
        public static final int ic_invite = 0x7f02048e;
        public static final int ic_invite_friend = 0x7f02048f;
        public static final int ic_invite_lottery = 0x7f020490;
        public static final int ic_isline_nets = 0x7f020491;
        public static final int ic_launcher = 0x7f020492;
        public static final int ic_len = 0x7f020493;
        public static final int ic_level_up_bg = 0x7f020494;
        public static final int ic_line_friend = 0x7f020495;
        public static final int ic_line_seek = 0x7f020496;
        public static final int ic_line_user = 0x7f020497;
        public static final int ic_list_myrelationship = 0x7f020498;
        public static final int ic_liwu = 0x7f020499;
        public static final int ic_location = 0x7f02049a;
        public static final int ic_lock_delete = 0x7f02049b;
        public static final int ic_lock_indicator_off = 0x7f02049c;
        public static final int ic_lock_indicator_on = 0x7f02049d;
        public static final int ic_lock_selected = 0x7f02049e;
        public static final int ic_lock_unselected = 0x7f02049f;
        public static final int ic_login = 0x7f0204a0;
        public static final int ic_login_background = 0x7f0204a1;
        public static final int ic_login_tip_1 = 0x7f0204a2;
        public static final int ic_login_tip_2 = 0x7f0204a3;
        public static final int ic_login_tip_3 = 0x7f0204a4;
        public static final int ic_login_tip_4 = 0x7f0204a5;
        public static final int ic_login_tip_5 = 0x7f0204a6;
        public static final int ic_lucky_bottom = 0x7f0204a7;
        public static final int ic_lucky_top = 0x7f0204a8;
        public static final int ic_lucky_top_right = 0x7f0204a9;
        public static final int ic_luckypacket = 0x7f0204aa;
        public static final int ic_luckypacket_tidy = 0x7f0204ab;
        public static final int ic_manager = 0x7f0204ac;
        public static final int ic_manager_mark = 0x7f0204ad;
        public static final int ic_mcall_charge = 0x7f0204ae;
        public static final int ic_mcall_dynamic = 0x7f0204af;
        public static final int ic_mcall_emoji = 0x7f0204b0;
        public static final int ic_mcall_free = 0x7f0204b1;
        public static final int ic_mcall_music = 0x7f0204b2;
        public static final int ic_mcall_picture = 0x7f0204b3;
        public static final int ic_mcall_sound = 0x7f0204b4;
        public static final int ic_mcall_text = 0x7f0204b5;
        public static final int ic_mcall_video = 0x7f0204b6;
        public static final int ic_me_blackuser = 0x7f0204b7;
        /**
         * Many entries come in day and night pairs, where the night variant directly follows its
         * base name and so has the base ID plus one. For example, ic_me_coins is 0x7f0204b8 and
         * ic_me_coins_night is 0x7f0204b9. Code must still refer to both constants by name, since
         * a future insertion between them would break a +1 assumption.
         */
        public static final int ic_me_coins = 0x7f0204b8;
        public static final int ic_me_coins_night = 0x7f0204b9;
        public static final int ic_me_collect = 0x7f0204ba;
        public static final int ic_me_collect_night = 0x7f0204bb;
        public static final int ic_me_couple = 0x7f0204bc;
        public static final int ic_me_friends = 0x7f0204bd;
        public static final int ic_me_gift = 0x7f0204be;
        public static final int ic_me_gift_night = 0x7f0204bf;
        public static final int ic_me_grade = 0x7f0204c0;
        public static final int ic_me_grade_night = 0x7f0204c1;
        public static final int ic_me_hot = 0x7f0204c2;
        public static final int ic_me_hot_night = 0x7f0204c3;
        public static final int ic_me_invitation = 0x7f0204c4;
        public static final int ic_me_invitation_night = 0x7f0204c5;
        public static final int ic_me_money = 0x7f0204c6;
        public static final int ic_me_money_night = 0x7f0204c7;
        public static final int ic_me_notice = 0x7f0204c8;
        public static final int ic_me_notice_night = 0x7f0204c9;
        public static final int ic_me_setting = 0x7f0204ca;
        public static final int ic_me_setting_night = 0x7f0204cb;
        public static final int ic_me_theme_daytime = 0x7f0204cc;
        public static final int ic_me_theme_night = 0x7f0204cd;
        public static final int ic_me_topic = 0x7f0204ce;
        public static final int ic_me_topic_night = 0x7f0204cf;
        public static final int ic_me_treasure = 0x7f0204d0;
        public static final int ic_me_treasure_night = 0x7f0204d1;
        public static final int ic_me_visitprofile = 0x7f0204d2;
        public static final int ic_me_visitprofile_night = 0x7f0204d3;
        public static final int ic_me_wallet = 0x7f0204d4;
        public static final int ic_me_wallet_night = 0x7f0204d5;
        public static final int ic_menu = 0x7f0204d6;
        public static final int ic_menu_av = 0x7f0204d7;
        public static final int ic_menu_interaction = 0x7f0204d8;
        public static final int ic_menu_new = 0x7f0204d9;
        public static final int ic_message = 0x7f0204da;
        public static final int ic_mini = 0x7f0204db;
        public static final int ic_mission_audio = 0x7f0204dc;
        public static final int ic_mission_camera = 0x7f0204dd;
        public static final int ic_mission_text = 0x7f0204de;
        public static final int ic_more = 0x7f0204df;
        public static final int ic_more_conversation_off = 0x7f0204e0;
        public static final int ic_more_conversation_on = 0x7f0204e1;
        public static final int ic_music_play = 0x7f0204e2;
        public static final int ic_my_favorite = 0x7f0204e3;
        public static final int ic_my_favorite_night = 0x7f0204e4;
        public static final int ic_my_grade = 0x7f0204e5;
        public static final int ic_mycollect_normal = 0x7f0204e6;
        public static final int ic_mycollect_press = 0x7f0204e7;
        /**
         * Level icons 0 to 3 occupy 0x7f0204e8 to 0x7f0204eb. Adding the level to ic_mylevel0
         * stays inside this run only for levels 0 to 3.
         */
        public static final int ic_mylevel0 = 0x7f0204e8;
        public static final int ic_mylevel1 = 0x7f0204e9;
        public static final int ic_mylevel2 = 0x7f0204ea;
        public static final int ic_mylevel3 = 0x7f0204eb;
        public static final int ic_negative = 0x7f0204ec;
        public static final int ic_new = 0x7f0204ed;
        public static final int ic_new_feature1 = 0x7f0204ee;
        public static final int ic_new_feature2 = 0x7f0204ef;
        public static final int ic_new_feature3 = 0x7f0204f0;
        public static final int ic_newuser_blue = 0x7f0204f1;
        public static final int ic_newuser_bro = 0x7f0204f2;
        public static final int ic_newuser_couple = 0x7f0204f3;
        public static final int ic_newuser_family = 0x7f0204f4;
        public static final int ic_newuser_friend = 0x7f0204f5;
        public static final int ic_newuser_time = 0x7f0204f6;
        public static final int ic_newuser_time_man = 0x7f0204f7;
        public static final int ic_nextmore_normal = 0x7f0204f8;
        public static final int ic_nextmore_press = 0x7f0204f9;
        public static final int ic_nodata_blacklist = 0x7f0204fa;
        public static final int ic_nodata_friends = 0x7f0204fb;
        public static final int ic_nodata_image_wall = 0x7f0204fc;
        public static final int ic_nodata_recent_join_conversation = 0x7f0204fd;
        public static final int ic_nodata_single_conversation = 0x7f0204fe;
        public static final int ic_nomask = 0x7f0204ff;
        public static final int ic_off_visitprofile = 0x7f020500;
        public static final int ic_off_visitprofile_big = 0x7f020501;
        public static final int ic_only_see_them_add = 0x7f020502;
        public static final int ic_only_see_them_addicon = 0x7f020503;
        public static final int ic_only_see_them_avatar = 0x7f020504;
        public static final int ic_only_see_them_delete = 0x7f020505;
        public static final int ic_only_see_them_done = 0x7f020506;
        public static final int ic_only_see_them_guide = 0x7f020507;
        public static final int ic_only_see_them_icon = 0x7f020508;
        public static final int ic_only_see_them_ok = 0x7f020509;
        public static final int ic_only_see_them_subicon = 0x7f02050a;
        public static final int ic_only_see_them_subtract = 0x7f02050b;
        public static final int ic_open_normal = 0x7f02050c;
        /**
         * This is the last entry in the shown run. From 0x0368 to 0x050d is 0x1a5, which is 421
         * steps, so the group holds 422 consecutive IDs. The next drawable added after this name
         * would take 0x7f02050e, and every later constant would shift with it.
         */
        public static final int ic_open_press = 0x7f02050d;
    }
}
