package com.garlara.secret;

/**
 * Holds view id constants as plain int fields so that code can name a view without looking it up
 * at run time.
 */
public final class ResourceIds {

    /**
     * Entries are sorted by name, not by value, so nearby lines can carry far-apart numbers.
     * Adding an entry means finding its place by name, and its value has to come from the same id
     * set the views use.
     */
    public static final class ViewIds {
        /**
         * Every field here is a static final int set from a literal, so it is a compile-time
         * constant. Java copies its value into each class that reads it when that class is
         * compiled. If a value changes, every user has to be recompiled, or the old number stays
         * in place and finds a different view or none.
         */
        public static final int tv_change_question = 2131430129;
        /**
         * The value is lower than tv_change_question's even though the name sorts after it.
         * Nothing here ties the order of the names to the order of the numbers.
         */
        public static final int tv_change_question_type = 2131430126;
        public static final int tv_chat = 2131428149;
        /**
         * Name matching is case-sensitive. tv_chat_nickName is its own constant, and any lookup by
         * name has to use this exact case.
         */
        public static final int tv_chat_nickName = 2131428218;
        public static final int tv_chat_num = 2131429648;
        /**
         * tv_chat and tv_chats differ only by the trailing s and hold different values (2131428149
         * and 2131428965). Mixing them up still compiles but targets another view.
         */
        public static final int tv_chats = 2131428965;
        public static final int tv_check = 2131428249;
        public static final int tv_check_content = 2131428250;
        public static final int tv_checkall = 2131429331;
        public static final int tv_checkin_coins = 2131428419;
        public static final int tv_checknum = 2131428797;
        public static final int tv_choose = 2131428795;
        /**
         * The four circle ids go up in steps of 2: 2131428422, 424, 426 and 428. Code that works
         * out a circle id from tv_circle1 plus an offset depends on this spacing staying the same.
         */
        public static final int tv_circle1 = 2131428422;
        public static final int tv_circle2 = 2131428424;
        public static final int tv_circle3 = 2131428426;
        public static final int tv_circle4 = 2131428428;
        public static final int tv_city = 2131427938;
        public static final int tv_city_title = 2131429686;
        public static final int tv_clear = 2131429766;
        public static final int tv_clear_all = 2131427652;
        public static final int tv_clear_cache = 2131428439;
        public static final int tv_clear_conversations = 2131427653;
        public static final int tv_clear_history = 2131429740;
        public static final int tv_clear_message = 2131428441;
        public static final int tv_clear_storage_space = 2131428443;
        public static final int tv_click = 2131429862;
        public static final int tv_clock_num = 2131429004;
        public static final int tv_close = 2131428960;
        public static final int tv_close_cp = 2131429391;
        public static final int tv_cname = 2131429646;
        public static final int tv_code = 2131429666;
        public static final int tv_coin = 2131428048;
        public static final int tv_coins = 2131427691;
        public static final int tv_collapse_button = 2131430067;
        public static final int tv_collect = 2131427905;
        public static final int tv_collect_num = 2131427919;
        public static final int tv_college_info = 2131429375;
        public static final int tv_comment = 2131428001;
        public static final int tv_commentCount = 2131429266;
        public static final int tv_commentCount_desc = 2131429267;
        public static final int tv_comment_info = 2131428486;
        public static final int tv_comment_num = 2131429345;
        public static final int tv_comment_publish = 2131429256;
        public static final int tv_comment_time = 2131429259;
        public static final int tv_comments_count = 2131428460;
        public static final int tv_commit = 2131430078;
        public static final int tv_confirm = 2131428814;
        public static final int tv_congratulation = 2131429112;
        public static final int tv_constellation = 2131427936;
        public static final int tv_contact = 2131428968;
        public static final int tv_contact_friends = 2131428956;
        public static final int tv_content = 2131428036;
        public static final int tv_content2 = 2131429388;
        public static final int tv_content_count = 2131428606;
        public static final int tv_conversation = 2131428243;
        public static final int tv_conversation_name = 2131429509;
        public static final int tv_copy = 2131428209;
        public static final int tv_couple = 2131428337;
        /**
         * Kept with the spelling shown. The matching title constant below uses the same spelling,
         * so a rename has to change both and every place that uses them.
         */
        public static final int tv_coutry = 2131430051;
        public static final int tv_coutry_title = 2131430050;
        public static final int tv_create = 2131429113;
        public static final int tv_createtime = 2131429827;
        public static final int tv_dailyNum = 2131430076;
        public static final int tv_dashang = 2131428691;
        public static final int tv_data = 2131429768;
        public static final int tv_date = 2131428002;
        public static final int tv_day_of_month = 2131429370;
        public static final int tv_daytime = 2131428576;
        public static final int tv_default = 2131428701;
        public static final int tv_degree = 2131429383;
        public static final int tv_delete = 2131428040;
        public static final int tv_department = 2131427662;
        public static final int tv_des1 = 2131428753;
        public static final int tv_desc = 2131427607;
        public static final int tv_desc1 = 2131429378;
        public static final int tv_desc2 = 2131427617;
        public static final int tv_desc_diary = 2131428921;
        public static final int tv_desc_music = 2131428933;
        public static final int tv_desc_photo = 2131428926;
        public static final int tv_desc_video = 2131428929;
        public static final int tv_detail = 2131428086;
        public static final int tv_detail0 = 2131428087;
        public static final int tv_detail1 = 2131428595;
        public static final int tv_detail2 = 2131428598;
        public static final int tv_diamond = 2131428779;
        public static final int tv_dice_left = 2131428669;
        public static final int tv_dice_left_bottom = 2131428678;
        public static final int tv_dice_right = 2131428671;
        public static final int tv_dice_right_bottom = 2131428680;
        public static final int tv_distance = 2131428697;
        public static final int tv_divider = 2131428522;
        public static final int tv_draw_cash = 2131428791;
        public static final int tv_duration = 2131428354;
        public static final int tv_dynamic = 2131427842;
        public static final int tv_earn = 2131429518;
        public static final int tv_editNotice = 2131428288;
        public static final int tv_edit_avatar = 2131430025;
        public static final int tv_edit_photo = 2131427777;
        public static final int tv_edit_title = 2131428605;
        public static final int tv_edit_user_card = 2131428757;
        public static final int tv_editor = 2131428613;
        public static final int tv_edu_bg = 2131427658;
        public static final int tv_edu_info = 2131427966;
        public static final int tv_eight = 2131429496;
        public static final int tv_end_date = 2131427784;
        public static final int tv_end_time = 2131427785;
        public static final int tv_ensure = 2131428812;
        public static final int tv_example = 2131429194;
        public static final int tv_exchange = 2131428154;
        public static final int tv_expense = 2131428890;
        public static final int tv_expense_bottom_desc = 2131427794;
        public static final int tv_expense_desc = 2131427793;
        public static final int tv_explain = 2131428857;
        public static final int tv_exponent = 2131428582;
        public static final int tv_exponentName = 2131428583;
        public static final int tv_face_score = 2131427914;
        public static final int tv_facecoin = 2131429102;
        public static final int tv_facemoney = 2131429155;
        public static final int tv_faces_talk = 2131429843;
        public static final int tv_facesmoney_count = 2131428839;
        public static final int tv_facesmoney_exchange = 2131428850;
        public static final int tv_facesmoney_exchange_log = 2131428859;
        public static final int tv_facesmoney_exchange_operate = 2131428834;
        public static final int tv_facesmoney_go = 2131428843;
        public static final int tv_facesmoney_my = 2131428829;
        public static final int tv_facesmoney_operate = 2131428835;
        public static final int tv_facesmoney_packet = 2131428858;
        public static final int tv_facesmoney_recharge = 2131428846;
        public static final int tv_facesmoney_share = 2131428836;
        public static final int tv_facesmoneyexchange = 2131428721;
        public static final int tv_family = 2131428343;
        public static final int tv_feedback = 2131428820;
        public static final int tv_filter = 2131427977;
        /**
         * tv_filter_0 to tv_filter_4 are consecutive values, 2131427667 to 2131427671. For
         * example, tv_filter_0 + 3 is 2131427670, which is tv_filter_3. An index-based lookup only
         * stays right while the values stay consecutive.
         */
        public static final int tv_filter_0 = 2131427667;
        public static final int tv_filter_1 = 2131427668;
        public static final int tv_filter_2 = 2131427669;
        public static final int tv_filter_3 = 2131427670;
        public static final int tv_filter_4 = 2131427671;
        public static final int tv_first_line = 2131427972;
        public static final int tv_five = 2131429493;
        public static final int tv_forget_password = 2131429480;
        public static final int tv_four = 2131429492;
        public static final int tv_friend = 2131428340;
        public static final int tv_friends = 2131428573;
        public static final int tv_friends_add = 2131428944;
        public static final int tv_friends_added = 2131428945;
        /**
         * The agreen and agreened forms are kept as spelled. Both ids sit next to each other,
         * 2131428958 and 2131428959.
         */
        public static final int tv_friends_agreen = 2131428958;
        public static final int tv_friends_agreened = 2131428959;
        public static final int tv_friends_desc = 2131428969;
        public static final int tv_friends_name = 2131428943;
        public static final int tv_friends_request = 2131428951;
        public static final int tv_friends_request_redpoint = 2131428953;
        public static final int tv_friends_request_tip = 2131428952;
        public static final int tv_game_msg = 2131428222;
        public static final int tv_game_name = 2131429116;
        public static final int tv_gb_nickname = 2131428674;
        public static final int tv_gender = 2131427934;
        public static final int tv_generation = 2131427935;
        public static final int tv_get_code = 2131429667;
        public static final int tv_gifttype = 2131429157;
        public static final int tv_go = 2131428747;
        public static final int tv_go_on = 2131429090;
        public static final int tv_good = 2131428474;
        public static final int tv_gossip_desc = 2131427688;
        public static final int tv_gossip_red = 2131427689;
        public static final int tv_gossip_title = 2131427687;
        public static final int tv_grade = 2131427666;
        public static final int tv_grade_average = 2131429175;
        public static final int tv_grade_list_time = 2131429538;
        public static final int tv_grade_list_value = 2131429541;
        /**
         * The group score ids do not rise with the group order. The right score comes before the
         * left one in each group, for example 2131429046 comes before 2131429048 for group one.
         * Pair them by name, never by adding an offset.
         */
        public static final int tv_group_one_left_score = 2131429048;
        public static final int tv_group_one_right_score = 2131429046;
        public static final int tv_group_three_left_score = 2131429058;
        public static final int tv_group_three_right_score = 2131429056;
        public static final int tv_group_two_left_score = 2131429053;
        public static final int tv_group_two_right_score = 2131429051;
        public static final int tv_guize = 2131429800;
        public static final int tv_hang_free = 2131428108;
        public static final int tv_head1 = 2131428594;
        public static final int tv_head2 = 2131428597;
        public static final int tv_header = 2131429342;
        public static final int tv_header_age = 2131429424;
        public static final int tv_header_degree = 2131429426;
        public static final int tv_header_location = 2131429425;
        public static final int tv_header_name = 2131429423;
        public static final int tv_header_text = 2131429561;
        public static final int tv_hint = 2131427747;
        public static final int tv_history_title = 2131429743;
        public static final int tv_history_title2 = 2131429746;
        public static final int tv_host_coin = 2131429089;
        public static final int tv_host_grade = 2131429088;
        public static final int tv_hot_search = 2131429233;
        public static final int tv_hotspot_desc = 2131429262;
        public static final int tv_hotspot_title = 2131429263;
        public static final int tv_hotwords_title = 2131429741;
        public static final int tv_howtoplay = 2131428245;
        public static final int tv_hudong = 2131428654;
        public static final int tv_ignore = 2131429367;
        public static final int tv_ignore_relation_request = 2131428258;
        public static final int tv_ignore_video_request = 2131429449;
        public static final int tv_image_password_lock = 2131429470;
        public static final int tv_increase = 2131429168;
        public static final int tv_index = 2131429641;
        public static final int tv_info = 2131429462;
        public static final int tv_info1 = 2131429456;
        public static final int tv_info2 = 2131429458;
        public static final int tv_info3 = 2131429461;
        public static final int tv_interaction = 2131429855;
        public static final int tv_interest = 2131428710;
        public static final int tv_interest_relation = 2131427732;
        public static final int tv_interest_title = 2131427731;
        public static final int tv_intro = 2131428472;
        public static final int tv_introduce = 2131427967;
        public static final int tv_introduction = 2131427929;
        public static final int tv_introduction_title = 2131429680;
        public static final int tv_invite = 2131428118;
        public static final int tv_isline = 2131427910;
        public static final int tv_item = 2131428682;
        public static final int tv_item_1 = 2131427615;
        public static final int tv_item_2 = 2131427616;
        public static final int tv_item_3 = 2131427984;
        public static final int tv_jixushai = 2131429722;
        public static final int tv_join = 2131427608;
        public static final int tv_joinchat = 2131428508;
        public static final int tv_joincount = 2131429264;
        public static final int tv_joincount_desc = 2131429265;
        public static final int tv_keyword = 2131429738;
        public static final int tv_kickoff = 2131429110;
        public static final int tv_label_expense = 2131428889;
        public static final int tv_left = 2131428089;
        public static final int tv_left_answer = 2131428401;
        public static final int tv_left_coin = 2131429073;
        public static final int tv_left_golder_score = 2131429070;
        /**
         * The left golden score ids for one, two, three and four are 2131429020, 027, 035 and 042.
         * The gaps are 7, 8 and 7, so no fixed step produces them.
         */
        public static final int tv_left_golder_score_four = 2131429042;
        public static final int tv_left_golder_score_one = 2131429020;
        public static final int tv_left_golder_score_three = 2131429035;
        public static final int tv_left_golder_score_two = 2131429027;
        public static final int tv_left_marquee = 2131427585;
        public static final int tv_left_result = 2131428413;
        public static final int tv_left_text = 2131430132;
        public static final int tv_left_title = 2131427581;
        public static final int tv_len = 2131429325;
        public static final int tv_letter = 2131428296;
        public static final int tv_letter_tip = 2131428297;
        public static final int tv_level = 2131427928;
        public static final int tv_like = 2131428742;
        public static final int tv_like_count = 2131428457;
        public static final int tv_likenum = 2131428216;
        public static final int tv_limit = 2131429709;
        public static final int tv_location = 2131427787;
        public static final int tv_location_detail = 2131428887;
        public static final int tv_lock = 2131429783;
        public static final int tv_long_cp = 2131429392;
        public static final int tv_look_back = 2131430146;
        public static final int tv_major = 2131429385;
        public static final int tv_man = 2131429770;
        public static final int tv_marquee = 2131428193;
        public static final int tv_mask_type = 2131429201;
        public static final int tv_matcher = 2131429571;
        public static final int tv_mate = 2131428351;
        public static final int tv_mate_desc = 2131427946;
        public static final int tv_mate_show_all = 2131427949;
        public static final int tv_mate_title = 2131427945;
        public static final int tv_me = 2131428807;
        public static final int tv_member_num = 2131427769;
        public static final int tv_member_size = 2131429208;
        public static final int tv_menu_chat = 2131430117;
        public static final int tv_menu_collection = 2131430115;
        public static final int tv_menu_owner = 2131430112;
        public static final int tv_message = 2131428832;
        public static final int tv_message_tip = 2131429483;
        public static final int tv_mission = 2131428870;
        public static final int tv_mission_rule = 2131428869;
        public static final int tv_mission_type = 2131428854;
        public static final int tv_mobile = 2131428497;
        public static final int tv_money = 2131427729;
        public static final int tv_month = 2131429369;
        public static final int tv_more = 2131427745;
        public static final int tv_morning = 2131429528;
        public static final int tv_move_to = 2131428433;
        public static final int tv_msg = 2131428780;
        public static final int tv_music_name = 2131429410;
        /**
         * The music name and singer ids for a to d come in pairs where the singer is always one
         * less than the name, for example 2131428362 and 2131428363 for a. The gaps between pairs
         * are uneven (4, 6, 6), so a pair cannot be found from its letter by arithmetic.
         */
        public static final int tv_music_name_a = 2131428363;
        public static final int tv_music_name_b = 2131428367;
        public static final int tv_music_name_c = 2131428373;
        public static final int tv_music_name_d = 2131428379;
        public static final int tv_music_singer_a = 2131428362;
        public static final int tv_music_singer_b = 2131428366;
        public static final int tv_music_singer_c = 2131428372;
        public static final int tv_music_singer_d = 2131428378;
        public static final int tv_my = 2131427993;
        public static final int tv_myfacesmoney = 2131428790;
        public static final int tv_myspace = 2131428268;
        public static final int tv_name = 2131427690;
        public static final int tv_name1 = 2131429455;
        public static final int tv_name2 = 2131429457;
        public static final int tv_name3 = 2131429460;
        public static final int tv_name_status = 2131430028;
        public static final int tv_near = 2131428913;
        public static final int tv_new = 2131427642;
        public static final int tv_new_comment = 2131429400;
        public static final int tv_next = 2131427976;
        /**
         * tv_nickName and tv_nickname differ only in case and hold different values (2131429258
         * and 2131427925). Both have to keep their exact spelling.
         */
        public static final int tv_nickName = 2131429258;
        public static final int tv_nickname = 2131427925;
        public static final int tv_nine = 2131429497;
        public static final int tv_nines = 2131429499;
        public static final int tv_no = 2131428261;
        public static final int tv_no_education = 2131427943;
        public static final int tv_no_ranking = 2131429713;
        public static final int tv_nocoin = 2131429714;
        public static final int tv_nodata = 2131428488;
        public static final int tv_nofacecoin = 2131429724;
        public static final int tv_none_tip = 2131429655;
        public static final int tv_noranking = 2131429723;
        public static final int tv_normalConversation = 2131429222;
        public static final int tv_notice = 2131428287;
        public static final int tv_notice_num = 2131429446;
        public static final int tv_null = 2131429707;
        public static final int tv_num = 2131428465;
        public static final int tv_num1 = 2131429649;
        public static final int tv_num2 = 2131429650;
        public static final int tv_num_cai = 2131428541;
        public static final int tv_num_comment = 2131427827;
        public static final int tv_num_notice = 2131428499;
        public static final int tv_num_packet = 2131429520;
        public static final int tv_num_pinglun = 2131428543;
        public static final int tv_num_postscript = 2131428856;
        public static final int tv_num_question = 2131429189;
        public static final int tv_num_topic = 2131428564;
        public static final int tv_num_zan = 2131428542;
        public static final int tv_official_tag = 2131427768;
        public static final int tv_ok = 2131428731;
        public static final int tv_one = 2131429489;
        public static final int tv_online_tag = 2131429379;
        public static final int tv_operate = 2131428827;
        /**
         * tv_option_a to tv_option_f are six consecutive values, 2131428382 to 2131428387.
         * Stepping from a by 0 to 5 reaches f, and this holds only while no value in the run
         * changes.
         */
        public static final int tv_option_a = 2131428382;
        public static final int tv_option_b = 2131428383;
        public static final int tv_option_c = 2131428384;
        public static final int tv_option_d = 2131428385;
        public static final int tv_option_e = 2131428386;
        public static final int tv_option_f = 2131428387;
        public static final int tv_order = 2131428816;
        public static final int tv_organizer = 2131428893;
        public static final int tv_organizer_phone = 2131428895;
        public static final int tv_orientation = 2131427940;
        public static final int tv_other = 2131428806;
        public static final int tv_others_size = 2131427650;
        public static final int tv_ownerDate = 2131429621;
        public static final int tv_ownerName = 2131429620;
        public static final int tv_packageName = 2131429273;
        public static final int tv_packet = 2131428650;
        public static final int tv_packetName = 2131428251;
        public static final int tv_packet_desc = 2131428252;
        public static final int tv_packet_type = 2131428267;
        public static final int tv_pair = 2131429706;
        public static final int tv_pairsConversation = 2131429232;
        public static final int tv_paoxiuqiu = 2131430163;
        public static final int tv_password = 2131428879;
        public static final int tv_password_lock = 2131429465;
        public static final int tv_password_title = 2131430053;
        public static final int tv_permission_camera = 2131429611;
        public static final int tv_permission_mic = 2131429614;
        public static final int tv_phone = 2131427895;
        public static final int tv_phone_number = 2131427980;
        public static final int tv_pick = 2131428642;
        public static final int tv_pick_all = 2131428432;
        public static final int tv_picture = 2131428558;
        public static final int tv_picwall = 2131428242;
        public static final int tv_play = 2131429568;
        public static final int tv_post = 2131427633;
        public static final int tv_post_button = 2131427898;
        public static final int tv_price = 2131428151;
        public static final int tv_private = 2131428035;
        public static final int tv_private_chat = 2131428961;
        public static final int tv_private_tip = 2131428941;
        public static final int tv_privatechat = 2131429156;
        public static final int tv_pro = 2131427664;
        public static final int tv_props = 2131429702;
        public static final int tv_propsNum = 2131428584;
        public static final int tv_protect = 2131428032;
        public static final int tv_public = 2131428029;
        public static final int tv_public_text = 2131429186;
        public static final int tv_public_title = 2131429183;
        public static final int tv_purchase = 2131428792;
        public static final int tv_question = 2131428358;
        public static final int tv_question_content = 2131430082;
        public static final int tv_radioConversation = 2131429221;
        public static final int tv_rank = 2131428240;
        public static final int tv_ranking = 2131428537;
        public static final int tv_rare_mask = 2131427717;
        public static final int tv_rare_more = 2131427718;
        public static final int tv_real_name = 2131427921;
        public static final int tv_recent = 2131428871;
        public static final int tv_recommend = 2131428237;
        public static final int tv_record_info = 2131428420;
        public static final int tv_recording_toast = 2131430152;
        public static final int tv_red_conversation = 2131427675;
        public static final int tv_red_forum = 2131428568;
        public static final int tv_red_point = 2131429344;
        public static final int tv_redpoint = 2131428520;
        public static final int tv_reduce = 2131429166;
        public static final int tv_register_problems = 2131429670;
        public static final int tv_relation = 2131428447;
        public static final int tv_relation_blue = 2131430041;
        public static final int tv_relation_bro = 2131430043;
        public static final int tv_relation_couple = 2131430039;
        public static final int tv_relation_family = 2131430045;
        public static final int tv_relation_friend = 2131430047;
        public static final int tv_relation_new = 2131427845;
        public static final int tv_relation_num = 2131427844;
        public static final int tv_relation_request_content = 2131428260;
        public static final int tv_relation_request_nickname = 2131428259;
        public static final int tv_relationship = 2131429651;
        public static final int tv_reminder = 2131428395;
        public static final int tv_remove_mask = 2131429758;
        public static final int tv_rephotography = 2131429691;
        public static final int tv_reply = 2131428732;
        public static final int tv_report = 2131428733;
        public static final int tv_repost = 2131427990;
        public static final int tv_request = 2131428570;
        public static final int tv_requestNum = 2131429830;
        public static final int tv_request_code = 2131429672;
        public static final int tv_request_desc = 2131429365;
        public static final int tv_request_detail = 2131429638;
        public static final int tv_request_nickname = 2131429637;
        public static final int tv_request_voice_code = 2131429671;
        public static final int tv_reset_image_password_lock = 2131429473;
        public static final int tv_reset_password_lock = 2131429468;
        public static final int tv_respond = 2131429094;
        public static final int tv_restlength = 2131428600;
        public static final int tv_result = 2131428407;
        public static final int tv_result_content = 2131428332;
        public static final int tv_result_title = 2131428331;
        public static final int tv_reward = 2131429511;
        public static final int tv_reward_coin = 2131429105;
        public static final int tv_right = 2131428090;
        public static final int tv_right_answer = 2131428406;
        public static final int tv_right_coin = 2131429075;
        /**
         * The right golden score ids for one, two, three and four are 2131429017, 024, 032 and
         * 039. Each one is exactly 3 below its left partner, but that is only true of the values
         * as they stand here.
         */
        public static final int tv_right_golder_score = 2131429067;
        public static final int tv_right_golder_score_four = 2131429039;
        public static final int tv_right_golder_score_one = 2131429017;
        public static final int tv_right_golder_score_three = 2131429032;
        public static final int tv_right_golder_score_two = 2131429024;
        public static final int tv_right_result = 2131428416;
        public static final int tv_right_text = 2131430135;
        /**
         * tv_rule and tv_rules are separate constants with unrelated values (2131428719 and
         * 2131429333).
         */
        public static final int tv_rule = 2131428719;
        public static final int tv_rules = 2131429333;
        public static final int tv_scale = 2131429169;
        public static final int tv_scale_close = 2131429696;
        public static final int tv_scale_face = 2131429698;
        public static final int tv_scale_long = 2131429697;
        public static final int tv_scan = 2131428356;
        public static final int tv_sch_exit = 2131428326;
        public static final int tv_schedule = 2131429544;
        public static final int tv_school = 2131427660;
        public static final int tv_school_badge = 2131429433;
        public static final int tv_school_icon = 2131427765;
        public static final int tv_school_name = 2131427767;
        public static final int tv_schoolmate = 2131428912;
        public static final int tv_score = 2131428317;
        public static final int tv_scoreContent = 2131429176;
        public static final int tv_scoreNum = 2131430020;
        /**
         * The left and right score ids each have a unit id one above them: 2131428411 and 412 on
         * the left, 2131428414 and 415 on the right.
         */
        public static final int tv_score_left = 2131428411;
        public static final int tv_score_left_unit = 2131428412;
        public static final int tv_score_notice = 2131427916;
        public static final int tv_score_num = 2131427915;
        public static final int tv_score_right = 2131428414;
        public static final int tv_score_right_unit = 2131428415;
        public static final int tv_score_tip = 2131428319;
        public static final int tv_search = 2131427726;
        public static final int tv_second = 2131428767;
        public static final int tv_seconds = 2131429531;
        public static final int tv_secret_num = 2131428026;
        public static final int tv_secret_size = 2131429207;
        public static final int tv_see_ta = 2131430148;
        public static final int tv_seek = 2131429251;
        public static final int tv_select_all = 2131428435;
        public static final int tv_selected_count = 2131428490;
        public static final int tv_selected_mask = 2131427722;
    }
}
