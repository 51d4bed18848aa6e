package com.garlara.secret;

/**
 * Holder for integer resource ids, grouped by kind in nested classes. Every field is a static
 * final int with a literal value, so it is a compile-time constant: Java copies the number into
 * each class that reads it. Changing a value here has no effect on already-compiled callers until
 * they are rebuilt as well.
 */
public final class ResourceIds {

    /**
     * String ids. The values run upward by exactly one per field, from 2131165877 to 2131165909,
     * in field order. No two fields in the whole file share a value, so an id alone tells you
     * which nested class it came from.
     */
    public static final class StringIds {

        /**
         * Lowest id in this group. Any field added or removed here without renumbering the rest
         * would break the one-step run that the later values follow.
         */
        public static final int user_card_name = 2131165877;

        public static final int user_card_name_hint = 2131165878;

        public static final int user_card_nickname = 2131165879;

        public static final int user_card_nickname_hint = 2131165880;

        public static final int user_card_personal_info = 2131165881;

        public static final int user_card_sexual_orientation = 2131165882;

        public static final int user_not_exist = 2131165883;

        public static final int usering_net_flow_tip = 2131165884;

        public static final int verification_content_hint = 2131165885;

        public static final int verification_edit_hint = 2131165886;

        public static final int verification_quit_dialog_cancel = 2131165887;

        public static final int verification_quit_dialog_confirm = 2131165888;

        public static final int verification_quit_dialog_message = 2131165889;

        public static final int verification_title = 2131165890;

        public static final int verification_voicecontent_hint = 2131165891;

        /**
         * The spelling of the names from here down to virtual_pair_empey is part of the field
         * name, and callers refer to it as written. Renaming any of them means updating every
         * reference.
         */
        public static final int virtual_blue_empey = 2131165892;

        public static final int virtual_bro_empey = 2131165893;

        public static final int virtual_family_empey = 2131165894;

        public static final int virtual_pair_empey = 2131165895;

        /**
         * This id is an int like the others, not the text it names. Any address it leads to comes
         * from whatever the id resolves to, not from this number.
         */
        public static final int virtuallovers_guide_url = 2131165896;

        public static final int waiting = 2131165897;

        public static final int waiting_text = 2131165898;

        public static final int web_error_url_notice = 2131165899;

        public static final int whatsapp_content = 2131165900;

        public static final int whatsapp_no_client = 2131165901;

        public static final int whatsapp_no_content = 2131165902;

        public static final int whatsapp_showword = 2131165903;

        public static final int why_set_name = 2131165904;

        public static final int woman = 2131165905;

        public static final int ynote_content = 2131165906;

        public static final int ynote_no_client = 2131165907;

        public static final int ynote_no_content = 2131165908;

        /**
         * Highest id in StringIds. The next group does not continue this numbering, so nothing can
         * assume ids keep rising across classes.
         */
        public static final int ynote_showword = 2131165909;
    }

    /**
     * Raw resource ids, numbered upward by one from 2131034112 (data) to 2131034164
     * (voice_camera), 53 entries in field order. These values are lower than every StringIds
     * value, so declaration order in this file says nothing about numeric order between groups.
     */
    public static final class RawRes2 {

        public static final int data = 2131034112;

        /**
         * dice1 to dice6 and dice_1 to dice_6 are twelve separate constants, 2131034113 to
         * 2131034124. The two spellings never alias each other, so code that picks a face by index
         * has to pick one of the two series.
         */
        public static final int dice1 = 2131034113;

        public static final int dice2 = 2131034114;

        public static final int dice3 = 2131034115;

        public static final int dice4 = 2131034116;

        public static final int dice5 = 2131034117;

        public static final int dice6 = 2131034118;

        /**
         * dice_1 starts at dice6 + 1. Code that computes a dice id as dice1 + (face - 1) stays
         * inside dice1 to dice6 only for faces 1 to 6. A face of 7 would land on dice_1.
         */
        public static final int dice_1 = 2131034119;

        public static final int dice_2 = 2131034120;

        public static final int dice_3 = 2131034121;

        public static final int dice_4 = 2131034122;

        public static final int dice_5 = 2131034123;

        public static final int dice_6 = 2131034124;

        public static final int game_boy_girl_bgm = 2131034125;

        public static final int game_boy_girl_fail = 2131034126;

        public static final int game_boy_girl_win = 2131034127;

        public static final int game_correct = 2131034128;

        public static final int game_dice_bgm = 2131034129;

        public static final int game_dice_fail = 2131034130;

        public static final int game_dice_play = 2131034131;

        public static final int game_dice_win = 2131034132;

        public static final int game_fail = 2131034133;

        public static final int game_guess_bgm = 2131034134;

        public static final int game_win = 2131034135;

        /**
         * guess1 to guess3 (2131034136 to 2131034138) and guess_1 to guess_3 (2131034139 to
         * 2131034141) are likewise two distinct runs of three. guess3 + 1 is guess_1, not another
         * guess entry.
         */
        public static final int guess1 = 2131034136;

        public static final int guess2 = 2131034137;

        public static final int guess3 = 2131034138;

        public static final int guess_1 = 2131034139;

        public static final int guess_2 = 2131034140;

        public static final int guess_3 = 2131034141;

        /**
         * The four guidance entries are consecutive, 2131034142 to 2131034145. Offsetting
         * guidance01_gif by 0 to 3 reaches each of them. An offset of 4 already gives
         * ic_guidance_tip_group_girl.
         */
        public static final int guidance01_gif = 2131034142;

        public static final int guidance02_gif = 2131034143;

        public static final int guidance03_gif = 2131034144;

        public static final int guidance04_gif = 2131034145;

        public static final int ic_guidance_tip_group_girl = 2131034146;

        public static final int ic_score_dynamic = 2131034147;

        public static final int ic_time_limit_count_down = 2131034148;

        public static final int ic_tip_chat_avatar_other_girl = 2131034149;

        public static final int ic_tip_chat_avatar_owner_girl = 2131034150;

        public static final int ic_tip_chat_image_wall_girl = 2131034151;

        public static final int ic_tip_chat_invite_friends_girl = 2131034152;

        public static final int ic_tip_chat_mask_girl = 2131034153;

        public static final int ic_tip_myspace_forward_girl = 2131034154;

        public static final int ic_tip_seeting_remind_girl = 2131034155;

        public static final int ic_tip_virtual_lover = 2131034156;

        public static final int ic_trumpet = 2131034157;

        public static final int keep = 2131034158;

        public static final int music_audio_end = 2131034159;

        public static final int music_av_invite = 2131034160;

        public static final int shake_sound = 2131034161;

        public static final int shake_voice = 2131034162;

        public static final int shape_heart = 2131034163;

        /**
         * Last raw id. Anything added after it would take 2131034165 to keep the run unbroken.
         */
        public static final int voice_camera = 2131034164;
    }

    /**
     * Holds a single id, main, whose value 2131492864 belongs to none of the other groups' ranges.
     * It is kept in its own class so that it cannot be confused with LayoutIds.activity_main or
     * any other similarly named field.
     */
    public static final class IdRes2 {

        /**
         * Being the only member, this value has no neighbours to offset from. Nothing can derive
         * it from another constant in this file.
         */
        public static final int main = 2131492864;
    }

    /**
     * Layout ids. They rise by one from 2130903040 (account_guidance) to 2130903402
     * (fragment_sch_hottest_photo), 363 entries in field order. They are the lowest values in the
     * file, below both RawRes2 and StringIds.
     */
    public static final class LayoutIds {

        /**
         * First layout id. For any field, its value minus 2130903040 gives its zero-based position
         * in this class. For example, activity_main is 2130903066, so it sits at position 26.
         */
        public static final int account_guidance = 2130903040;

        public static final int actionbar_base = 2130903041;

        public static final int actionbar_chat = 2130903042;

        public static final int actionbar_main = 2130903043;

        public static final int actionbar_myluckpocket = 2130903044;

        public static final int actionbar_switch = 2130903045;

        public static final int activity_action_detail = 2130903046;

        public static final int activity_action_expense = 2130903047;

        public static final int activity_choose_pro = 2130903048;

        public static final int activity_choose_school = 2130903049;

        public static final int activity_circle = 2130903050;

        public static final int activity_circle_header = 2130903051;

        public static final int activity_clear_storage_space_diagram = 2130903052;

        public static final int activity_common_web = 2130903053;

        public static final int activity_edit_education = 2130903054;

        public static final int activity_filter_school = 2130903055;

        public static final int activity_front = 2130903056;

        public static final int activity_front_header = 2130903057;

        public static final int activity_game_hall = 2130903058;

        public static final int activity_gift = 2130903059;

        public static final int activity_gossip = 2130903060;

        public static final int activity_gossip_detail = 2130903061;

        public static final int activity_gossip_detail_content = 2130903062;

        public static final int activity_gossip_edit = 2130903063;

        public static final int activity_gossip_hot_comments = 2130903064;

        public static final int activity_large_img = 2130903065;

        /**
         * activity_main and IdRes2.main are different constants with different values, 2130903066
         * and 2131492864. Passing one where the other is expected compiles without error, because
         * both are plain ints.
         */
        public static final int activity_main = 2130903066;

        public static final int activity_mask_store = 2130903067;

        public static final int activity_musice_search = 2130903068;

        public static final int activity_my_wallet = 2130903069;

        public static final int activity_my_wallet_header = 2130903070;

        public static final int activity_new_user_select2 = 2130903071;

        public static final int activity_recommend = 2130903072;

        public static final int activity_recorder = 2130903073;

        public static final int activity_recorder_progress = 2130903074;

        public static final int activity_refresh_grid = 2130903075;

        public static final int activity_relation_recommend = 2130903076;

        public static final int activity_request_manager = 2130903077;

        public static final int activity_sch_action_create = 2130903078;

        public static final int activity_sch_group_recommend = 2130903079;

        public static final int activity_school_diary = 2130903080;

        public static final int activity_school_info = 2130903081;

        public static final int activity_schoolmates = 2130903082;

        public static final int activity_search_group = 2130903083;

        public static final int activity_search_recommend = 2130903084;

        public static final int activity_search_user = 2130903085;

        public static final int activity_selectphoto = 2130903086;

        public static final int activity_simple_list = 2130903087;

        public static final int activity_simple_pager = 2130903088;

        public static final int activity_simple_pager_tabs = 2130903089;

        public static final int activity_test_interface = 2130903090;

        public static final int activity_toutiao_detail = 2130903091;

        public static final int activity_update_edu_evidence = 2130903092;

        public static final int activity_user_album = 2130903093;

        public static final int activity_user_center = 2130903094;

        public static final int activity_user_identify = 2130903095;

        public static final int activity_user_interests = 2130903096;

        public static final int activity_user_profile = 2130903097;

        public static final int activity_user_profile_header = 2130903098;

        public static final int activity_view_pager = 2130903099;

        public static final int activity_waiting_chat = 2130903100;

        public static final int activity_withdraw = 2130903101;

        public static final int activity_withdraw_record = 2130903102;

        public static final int activity_zxing_album = 2130903103;

        public static final int activity_zxing_display = 2130903104;

        public static final int activity_zxing_invalid = 2130903105;

        public static final int activity_zxing_scan = 2130903106;

        public static final int adapter_rhythm_icon = 2130903107;

        public static final int add_ilunemoji_item = 2130903108;

        public static final int albul_scroll_conment_layout = 2130903109;

        public static final int album = 2130903110;

        public static final int album_comment_alyout = 2130903111;

        public static final int album_comment_item = 2130903112;

        public static final int album_dashang_layout = 2130903113;

        public static final int album_interact_item = 2130903114;

        public static final int album_interact_layout = 2130903115;

        public static final int album_item = 2130903116;

        public static final int album_modify_layout = 2130903117;

        public static final int album_notice_item = 2130903118;

        public static final int album_notice_layout = 2130903119;

        public static final int album_popupwindow = 2130903120;

        public static final int album_pre_layout = 2130903121;

        public static final int album_scan_layout = 2130903122;

        public static final int album_scan_scroll_layout = 2130903123;

        public static final int album_upload_item = 2130903124;

        public static final int album_upload_layout = 2130903125;

        public static final int album_video_play_activity = 2130903126;

        public static final int alert_dialog = 2130903127;

        public static final int anim_leer = 2130903128;

        public static final int anim_pairing = 2130903129;

        public static final int anim_qianshou = 2130903130;

        public static final int apply_chat_request = 2130903131;

        public static final int applychat_request_item = 2130903132;

        public static final int appropriability_layout = 2130903133;

        public static final int at_item = 2130903134;

        public static final int audio_chat_layout = 2130903135;

        /**
         * av_chat_layout and av_chat_layout2 are neighbours, 2130903136 and 2130903137. The
         * trailing 2 is only part of the name and is not an offset. The same holds for chat and
         * chat2, chat_setting and chat_setting2, and the custom_facerelativelayout variants.
         */
        public static final int av_chat_layout = 2130903136;

        public static final int av_chat_layout2 = 2130903137;

        public static final int av_short_chat_layout = 2130903138;

        public static final int av_window_layout = 2130903139;

        public static final int avatar_click_window = 2130903140;

        public static final int backgroud_category_item = 2130903141;

        public static final int backgroud_exchange_layout = 2130903142;

        public static final int backgroud_fragment = 2130903143;

        public static final int backgroud_in_btn_window = 2130903144;

        public static final int backgroud_select_item = 2130903145;

        public static final int backgroud_select_layout = 2130903146;

        public static final int backgroud_share_layout = 2130903147;

        public static final int backgroud_top_item = 2130903148;

        public static final int backgroud_top_len_item = 2130903149;

        public static final int banner_image_item = 2130903150;

        public static final int banner_item = 2130903151;

        public static final int base = 2130903152;

        public static final int blacklist = 2130903153;

        public static final int broadcast_layout = 2130903154;

        public static final int captcha_alert_dialog = 2130903155;

        public static final int cartoon_fragment = 2130903156;

        public static final int category_foot_item = 2130903157;

        public static final int change_topic_layout = 2130903158;

        public static final int chat = 2130903159;

        public static final int chat2 = 2130903160;

        public static final int chat_album = 2130903161;

        public static final int chat_album_photo = 2130903162;

        public static final int chat_avatar_manager_mark = 2130903163;

        public static final int chat_backgroud_layout = 2130903164;

        public static final int chat_copy = 2130903165;

        public static final int chat_forward_content = 2130903166;

        public static final int chat_image_scan = 2130903167;

        public static final int chat_item_nickname = 2130903168;

        public static final int chat_item_right_nickname = 2130903169;

        public static final int chat_left_card_item = 2130903170;

        public static final int chat_left_item = 2130903171;

        public static final int chat_left_lay_avatar = 2130903172;

        public static final int chat_lucky_money_get_item = 2130903173;

        public static final int chat_mask_bar = 2130903174;

        public static final int chat_more_popupwindow = 2130903175;

        public static final int chat_music_left_item = 2130903176;

        public static final int chat_music_right_item = 2130903177;

        public static final int chat_new = 2130903178;

        public static final int chat_new_message = 2130903179;

        public static final int chat_notice_item = 2130903180;

        public static final int chat_packet_left_item = 2130903181;

        public static final int chat_photo_preview = 2130903182;

        public static final int chat_relation_request_notice = 2130903183;

        public static final int chat_requestion_item = 2130903184;

        public static final int chat_requestion_window = 2130903185;

        public static final int chat_right_card_item = 2130903186;

        public static final int chat_right_item = 2130903187;

        public static final int chat_right_lay_avatar = 2130903188;

        public static final int chat_right_packet_item = 2130903189;

        public static final int chat_right_popuwindow = 2130903190;

        public static final int chat_search = 2130903191;

        public static final int chat_setting = 2130903192;

        public static final int chat_setting2 = 2130903193;

        public static final int chat_shai_tongzhi = 2130903194;

        public static final int chat_share_left_item = 2130903195;

        public static final int chat_share_right_item = 2130903196;

        public static final int chat_single_more_popupwindow = 2130903197;

        public static final int chat_sound_left_item = 2130903198;

        public static final int chat_sound_right_item = 2130903199;

        public static final int chat_system_item = 2130903200;

        public static final int chat_test_question_left_item = 2130903201;

        public static final int chat_test_question_middle_item = 2130903202;

        public static final int chat_test_question_right_item = 2130903203;

        public static final int chat_test_result_item = 2130903204;

        public static final int chat_test_total_result_item = 2130903205;

        public static final int chat_video_left_item = 2130903206;

        public static final int chat_video_right_item = 2130903207;

        public static final int checkin_record = 2130903208;

        public static final int child_conversation = 2130903209;

        public static final int circle_imageview = 2130903210;

        public static final int clear_conversation_bottom_action = 2130903211;

        public static final int clear_conversation_item = 2130903212;

        public static final int clear_group_conversation = 2130903213;

        public static final int clear_single_conversation = 2130903214;

        public static final int clear_storage_space = 2130903215;

        public static final int clear_storage_space_main = 2130903216;

        public static final int clip_zoom_layout = 2130903217;

        public static final int clip_zoom_show_layout = 2130903218;

        public static final int close_circle_head = 2130903219;

        public static final int close_circle_item = 2130903220;

        public static final int close_circle_laytout = 2130903221;

        public static final int close_circle_photo_item = 2130903222;

        public static final int close_circlie_notice_item = 2130903223;

        public static final int collect_check_bottom = 2130903224;

        public static final int collect_check_fragment = 2130903225;

        public static final int collect_check_item = 2130903226;

        public static final int collect_check_top = 2130903227;

        public static final int collect_layout = 2130903228;

        public static final int collect_pay_item = 2130903229;

        public static final int collection = 2130903230;

        public static final int comment_facerelativelayout = 2130903231;

        public static final int comment_item = 2130903232;

        public static final int comment_nodata = 2130903233;

        public static final int contacts = 2130903234;

        public static final int contacts_item = 2130903235;

        /**
         * The double underscore in conversation__createnotice is part of the field's name. A
         * reference written with a single underscore will not compile.
         */
        public static final int conversation__createnotice = 2130903236;

        public static final int conversation_age = 2130903237;

        public static final int conversation_authorty = 2130903238;

        public static final int conversation_classify = 2130903239;

        public static final int conversation_create_dialog = 2130903240;

        public static final int conversation_face = 2130903241;

        public static final int conversation_gender = 2130903242;

        public static final int conversation_item = 2130903243;

        public static final int conversation_item_dating = 2130903244;

        public static final int conversation_letter_layout = 2130903245;

        public static final int conversation_notice = 2130903246;

        public static final int conversation_notice_publish = 2130903247;

        public static final int conversation_orientation = 2130903248;

        public static final int conversation_picture = 2130903249;

        public static final int conversation_rank_hot_item = 2130903250;

        public static final int conversation_rank_star_item = 2130903251;

        public static final int conversation_search_bar = 2130903252;

        public static final int conversation_search_result_head = 2130903253;

        public static final int conversation_serach_item = 2130903254;

        public static final int conversation_top_category = 2130903255;

        public static final int conversation_topic = 2130903256;

        public static final int conversations = 2130903257;

        public static final int conversations_single = 2130903258;

        public static final int convert_props = 2130903259;

        public static final int countries = 2130903260;

        public static final int country_item = 2130903261;

        public static final int couple_interact_layout = 2130903262;

        public static final int couple_rank_cp_item = 2130903263;

        public static final int couple_rank_top_item = 2130903264;

        public static final int crank_thumb_item = 2130903265;

        public static final int crank_user_msg_layout = 2130903266;

        public static final int crank_user_photo_layout = 2130903267;

        /**
         * crop__activity_crop and crop__layout_done_cancel also keep a double underscore. They are
         * adjacent to crop_image, which has a single one, so the three must be typed exactly as
         * declared.
         */
        public static final int crop__activity_crop = 2130903268;

        public static final int crop__layout_done_cancel = 2130903269;

        public static final int crop_image = 2130903270;

        public static final int cus_search_box = 2130903271;

        public static final int custom_alert_dialog = 2130903272;

        public static final int custom_edit_dialog = 2130903273;

        public static final int custom_emojj_main = 2130903274;

        public static final int custom_emojj_main_item = 2130903275;

        public static final int custom_facerelativelayout = 2130903276;

        public static final int custom_facerelativelayout2 = 2130903277;

        public static final int custom_facerelativelayout_emojj = 2130903278;

        public static final int custom_facerelativelayout_old = 2130903279;

        public static final int custom_gamebg_linearlayout = 2130903280;

        public static final int custom_item_window = 2130903281;

        public static final int custom_item_window_item = 2130903282;

        public static final int custom_packet_alert_dialog = 2130903283;

        public static final int custom_packet_mission_dialog = 2130903284;

        public static final int custom_select_dialog = 2130903285;

        public static final int custom_select_item = 2130903286;

        public static final int dashang_popupwindow = 2130903287;

        public static final int dating_home = 2130903288;

        /**
         * Fields with an _old suffix, such as dating_home_old, face_coin_pay_old_layout and
         * custom_facerelativelayout_old, are ordinary constants with their own values. Nothing
         * here links them to the entries without the suffix.
         */
        public static final int dating_home_old = 2130903289;

        public static final int dating_user_item = 2130903290;

        public static final int dating_user_screening = 2130903291;

        public static final int dating_user_screening_result = 2130903292;

        public static final int dialog = 2130903293;

        public static final int dialog_chat_joined = 2130903294;

        public static final int dialog_chat_nojoined = 2130903295;

        public static final int dialog_conversation_letter = 2130903296;

        public static final int dialog_custom_wheel = 2130903297;

        public static final int dialog_diamond_exchange = 2130903298;

        public static final int dialog_editor = 2130903299;

        public static final int dialog_editor_converation_topic = 2130903300;

        public static final int dialog_facemoney = 2130903301;

        public static final int dialog_forward = 2130903302;

        public static final int dialog_friends_filter = 2130903303;

        public static final int dialog_gossip_comment_operation = 2130903304;

        public static final int dialog_guess_request = 2130903305;

        public static final int dialog_login_got_facesmoney = 2130903306;

        public static final int dialog_mask_confirm = 2130903307;

        public static final int dialog_mask_level_two = 2130903308;

        public static final int dialog_mask_level_two_bigger = 2130903309;

        public static final int dialog_message = 2130903310;

        public static final int dialog_progress = 2130903311;

        public static final int dialog_progress_avloading = 2130903312;

        public static final int dialog_progress_titanic = 2130903313;

        public static final int dialog_request_overlay = 2130903314;

        public static final int dialog_search = 2130903315;

        public static final int dialog_select_date = 2130903316;

        public static final int dialog_share_board = 2130903317;

        public static final int dialog_support_tip = 2130903318;

        public static final int dialog_supported_thanks = 2130903319;

        public static final int dialog_tip_add_edu = 2130903320;

        public static final int dialog_update_nickname = 2130903321;

        public static final int dialog_userinfo = 2130903322;

        public static final int diary_add = 2130903323;

        public static final int diary_add_bottom = 2130903324;

        public static final int diary_comment_fragment = 2130903325;

        public static final int diary_comment_item = 2130903326;

        public static final int diary_comment_user_fragment = 2130903327;

        public static final int diary_detail = 2130903328;

        public static final int diary_detail_header = 2130903329;

        public static final int diary_empty_footer = 2130903330;

        public static final int diary_facerelativelayout = 2130903331;

        public static final int diary_list_footview = 2130903332;

        public static final int diary_list_header = 2130903333;

        public static final int diary_notice = 2130903334;

        public static final int diary_notice_item = 2130903335;

        public static final int dimond_commodity_item = 2130903336;

        public static final int divider = 2130903337;

        public static final int draw_cash_bind = 2130903338;

        public static final int drawcash_item = 2130903339;

        public static final int drawcash_layout = 2130903340;

        public static final int drawcash_record_layout = 2130903341;

        public static final int emoji_switch_item = 2130903342;

        public static final int face_coin_charge_detail_layout = 2130903343;

        public static final int face_coin_charge_home_layout = 2130903344;

        public static final int face_coin_pay_item = 2130903345;

        public static final int face_coin_pay_layout = 2130903346;

        public static final int face_coin_pay_log_layout = 2130903347;

        public static final int face_coin_pay_old_layout = 2130903348;

        public static final int face_money_mission_check_detail_layout = 2130903349;

        public static final int face_money_mission_check_layout = 2130903350;

        public static final int face_money_mission_check_pic_item = 2130903351;

        public static final int face_money_mission_check_sound_item = 2130903352;

        public static final int face_money_mission_check_text_item = 2130903353;

        public static final int face_score_header = 2130903354;

        public static final int face_score_header_views = 2130903355;

        public static final int face_score_layout = 2130903356;

        public static final int face_score_log_item = 2130903357;

        public static final int face_score_pick_view = 2130903358;

        public static final int face_score_tag_pick_view = 2130903359;

        public static final int face_score_user_layout = 2130903360;

        public static final int facemoney_exchange_log_item = 2130903361;

        public static final int facemoney_exchange_log_layout = 2130903362;

        public static final int facemoney_guize_window = 2130903363;

        public static final int facemoney_rule_layout = 2130903364;

        public static final int faces_money_address_goods = 2130903365;

        public static final int faces_money_address_virtual = 2130903366;

        public static final int faces_money_exchange = 2130903367;

        public static final int faces_money_exchange_detail = 2130903368;

        public static final int faces_money_exchange_item = 2130903369;

        public static final int faces_money_go = 2130903370;

        public static final int faces_money_go_footer = 2130903371;

        public static final int faces_money_go_item = 2130903372;

        public static final int faces_money_main = 2130903373;

        public static final int faces_money_mission_layout = 2130903374;

        public static final int faces_money_my = 2130903375;

        public static final int faces_money_my_header = 2130903376;

        public static final int faces_money_my_item = 2130903377;

        public static final int faces_money_packet_layout = 2130903378;

        public static final int faces_money_packet_select_head = 2130903379;

        public static final int faces_money_packet_select_layout = 2130903380;

        public static final int faces_money_recharge = 2130903381;

        public static final int feedback = 2130903382;

        public static final int find_password_first = 2130903383;

        public static final int find_password_third = 2130903384;

        public static final int flow_item = 2130903385;

        public static final int forward = 2130903386;

        public static final int forward_child_item = 2130903387;

        public static final int forward_group_item = 2130903388;

        public static final int fragment_action_comment = 2130903389;

        public static final int fragment_action_create = 2130903390;

        public static final int fragment_action_member = 2130903391;

        public static final int fragment_contacts = 2130903392;

        public static final int fragment_gossip_recommend = 2130903393;

        public static final int fragment_group_conversation_list = 2130903394;

        public static final int fragment_my_school_pair = 2130903395;

        public static final int fragment_photofolder = 2130903396;

        public static final int fragment_photoselect = 2130903397;

        public static final int fragment_recommend_user = 2130903398;

        public static final int fragment_recommend_user_item = 2130903399;

        public static final int fragment_relation_ask = 2130903400;

        public static final int fragment_relation_schoolmate = 2130903401;

        /**
         * Highest layout id. Appending a layout would take 2130903403, which is still below every
         * RawRes2 value, so the groups would not collide.
         */
        public static final int fragment_sch_hottest_photo = 2130903402;
    }
}
