package com.garlara.secret;

// Resource id constants for views.
public final class ResourceIds {

    /**
     * Nested holder for view id constants; as a static final class it needs no instance of the
     * outer class and can only hold static members reached through its name.
     */
    public static final class ViewIds {
        /**
         * Each field is a static final int set from a literal, so it is a compile-time constant
         * that javac copies into every class that reads it. A new value here reaches those classes
         * only after they are recompiled as well.
         */
        public static final int iv_smallphoto = 2131429860;
        public static final int iv_sound = 2131428451;
        public static final int iv_space_level = 2131429815;
        public static final int iv_speakRequest_redpoint = 2131427884;
        public static final int iv_star = 2131429547;
        public static final int iv_state_left = 2131428988;
        public static final int iv_state_right = 2131428991;
        public static final int iv_status = 2131429062;
        public static final int iv_stroke = 2131429711;
        public static final int iv_sub_only = 2131429606;
        public static final int iv_subscript = 2131429227;
        public static final int iv_support = 2131428755;
        public static final int iv_switch_camera = 2131428135;
        public static final int iv_sys_avatar = 2131429839;
        /**
         * The numbered avatar fields and their matching _state fields are separate constants. Code
         * that reads one of them gets only that value and nothing ties the pairs together, so a
         * change to one does not carry over to its partner.
         */
        public static final int iv_sys_avatar1 = 2131428735;
        public static final int iv_sys_avatar1_state = 2131428736;
        public static final int iv_sys_avatar2 = 2131428737;
        public static final int iv_sys_avatar2_state = 2131428738;
        /**
         * The five tab red-point fields are separate constants with no ordering between them. Code
         * that picks one by tab position cannot compute it from the index and has to choose the
         * field by name.
         */
        public static final int iv_tab0_redpoint = 2131429868;
        public static final int iv_tab1_redpoint = 2131429873;
        public static final int iv_tab2_redpoint = 2131429882;
        public static final int iv_tab3_redpoint = 2131429877;
        public static final int iv_tab4_redpoint = 2131429886;
        public static final int iv_tab_left = 2131429438;
        public static final int iv_tab_right = 2131429440;
        public static final int iv_test = 2131428622;
        public static final int iv_theme = 2131427890;
        public static final int iv_time = 2131429566;
        public static final int iv_time_limit = 2131428180;
        public static final int iv_tip_close = 2131428190;
        public static final int iv_title = 2131427573;
        public static final int iv_tooall = 2131428175;
        public static final int iv_top = 2131429556;
        public static final int iv_topic_editor = 2131428272;
        public static final int iv_treasure = 2131427888;
        public static final int iv_trumpet = 2131428192;
        public static final int iv_type = 2131428448;
        public static final int iv_uavatar = 2131428580;
        public static final int iv_unsupport = 2131428754;
        public static final int iv_updown = 2131429551;
        public static final int iv_user_avatar = 2131428290;
        public static final int iv_user_background = 2131427839;
        public static final int iv_userinfo_arrow = 2131428291;
        public static final int iv_v_visitprofile_redpoint = 2131427852;
        public static final int iv_video = 2131428469;
        public static final int iv_video_back = 2131430055;
        public static final int iv_video_operate = 2131430056;
        public static final int iv_video_pause = 2131428417;
        public static final int iv_video_play = 2131429376;
        public static final int iv_video_switch = 2131430061;
        public static final int iv_vindicate_redpoint = 2131429415;
        public static final int iv_voice = 2131429781;
        public static final int iv_wallet = 2131427868;
        public static final int iv_wallet_redpoint = 2131427869;
        public static final int iv_wheel_tips = 2131428973;
        public static final int iv_xiuqiu = 2131428628;
        public static final int iv_zan = 2131428056;
        public static final int iv_zan_num = 2131428020;
        public static final int iv_zhai = 2131429248;
        public static final int iv_zxing = 2131427994;
        /**
         * The fields run in name order, not value order. A new field fits by its name, and its
         * value says nothing about where it belongs in the list.
         */
        public static final int join_now = 2131427378;
        public static final int label_interest = 2131430024;
        /**
         * This and the following last_* fields are plain int constants like the view fields around
         * them. Nothing in this class restricts how callers use them.
         */
        public static final int last_check_contacts_date = 2131427379;
        public static final int last_check_update_date = 2131427380;
        public static final int last_full_upload_contacts_date = 2131427381;
        public static final int last_request_verification_code_timestamp = 2131427382;
        public static final int last_unlink_date = 2131427383;
        public static final int latest_version_name = 2131427384;
        public static final int lay_area = 2131428705;
        public static final int lay_atuser = 2131428092;
        public static final int lay_avatar = 2131427385;
        public static final int lay_birthday = 2131429676;
        public static final int lay_bottom = 2131429523;
        public static final int lay_center = 2131428081;
        public static final int lay_clock = 2131429002;
        public static final int lay_comment = 2131428458;
        public static final int lay_constellation = 2131428704;
        public static final int lay_content = 2131428220;
        public static final int lay_content_2 = 2131428357;
        public static final int lay_content_game = 2131428221;
        public static final int lay_conversation = 2131429774;
        public static final int lay_default = 2131428699;
        public static final int lay_description = 2131428528;
        public static final int lay_editor = 2131428599;
        public static final int lay_empty = 2131428970;
        public static final int lay_emptytips = 2131428883;
        public static final int lay_generation = 2131428703;
        public static final int lay_info = 2131428695;
        public static final int lay_interest = 2131428707;
        public static final int lay_left_answer = 2131428399;
        public static final int lay_left_content = 2131428397;
        public static final int lay_like = 2131428456;
        public static final int lay_notice = 2131428776;
        public static final int lay_operation = 2131428461;
        public static final int lay_options = 2131428388;
        public static final int lay_orientation = 2131429772;
        public static final int lay_password = 2131429500;
        public static final int lay_phone_number = 2131428877;
        public static final int lay_photo = 2131428696;
        public static final int lay_plate = 2131429328;
        public static final int lay_relation = 2131428523;
        public static final int lay_relation_request_notice = 2131428256;
        public static final int lay_result_empty = 2131429217;
        public static final int lay_right = 2131428778;
        public static final int lay_right_answer = 2131428404;
        public static final int lay_right_content = 2131428402;
        public static final int lay_searchbar = 2131429250;
        public static final int lay_searchresult = 2131429214;
        public static final int lay_sex = 2131428702;
        public static final int lay_shai_tongzhi = 2131428328;
        public static final int lay_shanre = 2131428455;
        public static final int lay_sharecontent = 2131428335;
        public static final int lay_status = 2131428454;
        public static final int lay_switch = 2131427593;
        public static final int lay_text_input = 2131428616;
        public static final int lay_tipbar = 2131428188;
        public static final int lay_tool_container = 2131428619;
        public static final int lay_userinfo = 2131428772;
        public static final int layout_frame_input = 2131427703;
        public static final int layout_search_bar = 2131429213;
        public static final int layout_tab = 2131429215;
        public static final int lb_conversation_support = 2131428286;
        public static final int left = 2131427530;
        public static final int left_notification = 2131427386;
        public static final int left_wheel = 2131430103;
        public static final int like = 2131427387;
        public static final int like_count = 2131427388;
        public static final int line = 2131427389;
        public static final int line_hori_center = 2131429163;
        /**
         * linearLayout and linearLayout1 are distinct fields with distinct values, so code that
         * reads one is not affected by the other.
         */
        public static final int linearLayout = 2131427390;
        public static final int linearLayout1 = 2131429712;
        /**
         * list, listView, list_view and listview are four separate constants with four different
         * values. Java names are case-sensitive and underscores count, so swapping one name for
         * another changes which value a caller reads.
         */
        public static final int list = 2131429630;
        public static final int listView = 2131428681;
        public static final int list_view = 2131427391;
        public static final int listview = 2131429463;
        /**
         * ll, ll1, ll2 and ll4 are independent constants. There is no ll3 field in this sequence,
         * so code that builds these names from a counter cannot rely on an unbroken run.
         */
        public static final int ll = 2131428264;
        public static final int ll1 = 2131428578;
        public static final int ll2 = 2131428579;
        public static final int ll4 = 2131430161;
        public static final int llConversationCondition = 2131429219;
        /**
         * The ll_0 to ll_3 fields are distinct from ll1, ll2 and ll4 above. The underscore is part
         * of the name, so ll_1 and ll1 hold different values.
         */
        public static final int ll_0 = 2131428004;
        public static final int ll_1 = 2131428006;
        public static final int ll_2 = 2131428008;
        public static final int ll_3 = 2131428010;
        public static final int ll_accept_chat = 2131427974;
        public static final int ll_action = 2131427566;
        public static final int ll_add = 2131428023;
        public static final int ll_add_edu = 2131430033;
        public static final int ll_add_pic = 2131427776;
        public static final int ll_add_school = 2131427629;
        public static final int ll_agree = 2131429366;
        public static final int ll_album = 2131427950;
        public static final int ll_all_comments = 2131427700;
        public static final int ll_authority = 2131429184;
        public static final int ll_av_request = 2131429636;
        public static final int ll_batch_invite = 2131428907;
        public static final int ll_blank = 2131429532;
        public static final int ll_blue = 2131428345;
        public static final int ll_bottom = 2131428045;
        public static final int ll_bottom_comments = 2131429397;
        public static final int ll_bro = 2131428348;
        public static final int ll_cai = 2131428051;
        public static final int ll_camera = 2131429673;
        public static final int ll_cancel = 2131428127;
        public static final int ll_category = 2131428169;
        public static final int ll_chat = 2131429368;
        public static final int ll_chat_btn = 2131428138;
        public static final int ll_chat_nickName = 2131428217;
        public static final int ll_chatgroup_bar = 2131428174;
        public static final int ll_chose_button = 2131427973;
        public static final int ll_city = 2131427937;
        public static final int ll_coin = 2131428046;
        public static final int ll_collapse_button = 2131430066;
        public static final int ll_collapse_view = 2131430063;
        public static final int ll_comment = 2131428059;
        public static final int ll_con_and_refuse = 2131428129;
        public static final int ll_confirm = 2131429173;
        public static final int ll_contain1 = 2131428593;
        public static final int ll_contain2 = 2131428596;
        public static final int ll_container = 2131428003;
        public static final int ll_content = 2131428471;
        public static final int ll_couple = 2131428336;
        public static final int ll_department = 2131427661;
        public static final int ll_desc = 2131428902;
        public static final int ll_detail = 2131429548;
        public static final int ll_diary = 2131429338;
        public static final int ll_dice_me = 2131429080;
        public static final int ll_dice_other = 2131429077;
        public static final int ll_emojj_type = 2131428630;
        public static final int ll_error = 2131427654;
        public static final int ll_exchange = 2131428226;
        public static final int ll_exchange_camera = 2131428125;
        public static final int ll_expense = 2131427612;
        public static final int ll_facechoose = 2131428629;
        public static final int ll_faces_point = 2131428485;
        public static final int ll_family = 2131428342;
        public static final int ll_farward = 2131428038;
        public static final int ll_filter = 2131427810;
        public static final int ll_footer = 2131427957;
        public static final int ll_fragment_point = 2131428247;
        public static final int ll_friend = 2131428339;
        public static final int ll_fsefe = 2131427963;
        public static final int ll_functionview = 2131428639;
        public static final int ll_go_home = 2131427961;
        public static final int ll_go_on = 2131429071;
        public static final int ll_golder = 2131429064;
        public static final int ll_golder_foot = 2131429028;
        public static final int ll_golder_four = 2131429036;
        public static final int ll_golder_head = 2131429013;
        public static final int ll_golder_one = 2131429014;
        public static final int ll_golder_three = 2131429029;
        public static final int ll_golder_two = 2131429021;
        public static final int ll_grade = 2131427665;
        public static final int ll_grade_list_time = 2131429537;
        public static final int ll_grade_list_value = 2131429540;
        public static final int ll_grade_man = 2131429535;
        public static final int ll_group_one = 2131429044;
        public static final int ll_group_setting = 2131428301;
        public static final int ll_group_three = 2131429054;
        public static final int ll_group_two = 2131429049;
        public static final int ll_half_open = 2131427832;
        public static final int ll_head = 2131429564;
        public static final int ll_header = 2131429254;
        public static final int ll_hobby = 2131430034;
        public static final int ll_hot_comments = 2131427698;
        public static final int ll_howtoplay = 2131428244;
        public static final int ll_image_custom = 2131428635;
        public static final int ll_image_point_ilun = 2131428638;
        public static final int ll_info = 2131429063;
        public static final int ll_input = 2131427979;
        public static final int ll_invite = 2131427978;
        public static final int ll_item = 2131429357;
        public static final int ll_iv = 2131428601;
        public static final int ll_left = 2131429436;
        public static final int ll_level = 2131427926;
        public static final int ll_like = 2131429395;
        public static final int ll_listview = 2131428437;
        public static final int ll_loading = 2131428201;
        public static final int ll_look_back = 2131430145;
        public static final int ll_main = 2131428917;
        public static final int ll_major = 2131429387;
        public static final int ll_manager_operation = 2131429445;
        public static final int ll_marquee = 2131428191;
        public static final int ll_mask = 2131428478;
        public static final int ll_matching_content = 2131427968;
        public static final int ll_mate = 2131427944;
        public static final int ll_minimize = 2131428137;
        public static final int ll_mission = 2131428868;
        public static final int ll_music_content = 2131429407;
        public static final int ll_music_detail = 2131429408;
        public static final int ll_name = 2131427655;
        public static final int ll_new = 2131427640;
        public static final int ll_new_comment = 2131429398;
        public static final int ll_next_chat = 2131427975;
        /**
         * ll_nickName and ll_nickname differ only in letter case and hold different values, so a
         * change in casing at a call site selects a different constant.
         */
        public static final int ll_nickName = 2131427924;
        public static final int ll_nickname = 2131429360;
        public static final int ll_no_grade = 2131429720;
        public static final int ll_no_result = 2131427627;
        public static final int ll_notice = 2131428446;
        public static final int ll_num_packet = 2131428864;
        public static final int ll_open = 2131427829;
        public static final int ll_operation = 2131428540;
        public static final int ll_orientation = 2131427939;
        public static final int ll_other = 2131429043;
        public static final int ll_parent = 2131429554;
        public static final int ll_password_indicator = 2131429484;
        public static final int ll_permitall = 2131429831;
        public static final int ll_permitpart = 2131429833;
        public static final int ll_phone = 2131430052;
        public static final int ll_pic = 2131429715;
        /**
         * The ll_pic1 to ll_pic4 fields are separate constants and cannot be indexed as an array.
         * Code that handles them in a loop has to list them by name.
         */
        public static final int ll_pic1 = 2131429725;
        public static final int ll_pic2 = 2131429728;
        public static final int ll_pic3 = 2131429731;
        public static final int ll_pic4 = 2131429734;
        public static final int ll_point = 2131429623;
        public static final int ll_points = 2131429006;
        public static final int ll_private = 2131428033;
        public static final int ll_privilege_current = 2131429546;
        public static final int ll_privilege_more = 2131429545;
        public static final int ll_pro = 2131427663;
        public static final int ll_protect = 2131428030;
        public static final int ll_public = 2131428027;
        public static final int ll_rank = 2131428239;
        public static final int ll_real_name = 2131427920;
        public static final int ll_recommend = 2131428236;
        public static final int ll_record = 2131428768;
        public static final int ll_register_tip = 2131429669;
        public static final int ll_relation = 2131427843;
        public static final int ll_relation_operation = 2131427900;
        public static final int ll_relationship = 2131429622;
        public static final int ll_remove_view = 2131429253;
        public static final int ll_reward = 2131429510;
        public static final int ll_right = 2131428875;
        public static final int ll_rule = 2131428860;
        public static final int ll_scale = 2131428120;
        public static final int ll_school = 2131427659;
        public static final int ll_school_recommend_header = 2131429204;
        public static final int ll_search = 2131427620;
        public static final int ll_search_result = 2131427812;
        public static final int ll_secret = 2131427835;
        public static final int ll_setting = 2131428039;
        public static final int ll_share = 2131428208;
        public static final int ll_show_all = 2131427697;
        public static final int ll_slur_scale = 2131428121;
        public static final int ll_sound = 2131428981;
        public static final int ll_stars = 2131428918;
        public static final int ll_statu_1 = 2131428098;
        public static final int ll_statu_2 = 2131428101;
        public static final int ll_strategy = 2131429704;
        public static final int ll_support = 2131428016;
        public static final int ll_tab = 2131428763;
        public static final int ll_text_accept = 2131428146;
        public static final int ll_text_request = 2131428144;
        public static final int ll_text_waiting = 2131428145;
        public static final int ll_time = 2131427781;
        public static final int ll_tip = 2131428531;
        public static final int ll_tipoff = 2131430036;
        public static final int ll_title = 2131427570;
        public static final int ll_top = 2131428758;
        public static final int ll_user_info = 2131427933;
        public static final int ll_user_profile = 2131427923;
        public static final int ll_users = 2131429098;
        public static final int ll_visitor = 2131427847;
        public static final int ll_waiting_content = 2131427962;
        public static final int ll_zan = 2131428055;
        public static final int ll_zxing = 2131427987;
        public static final int loading = 2131427392;
        public static final int loadingLay = 2131428911;
        public static final int lock_indicator = 2131429477;
        public static final int login = 2131427393;
        public static final int ltr = 2131427536;
        public static final int lv = 2131428602;
        public static final int lv_album = 2131428202;
        public static final int lv_category = 2131429230;
        public static final int lv_chats = 2131429012;
        public static final int lv_circle1 = 2131427643;
        public static final int lv_circle2 = 2131427647;
        public static final int lv_comments = 2131428936;
        public static final int lv_commodity = 2131428789;
        public static final int lv_contacts = 2131428492;
        public static final int lv_content = 2131428689;
        public static final int lv_conversation = 2131429437;
        public static final int lv_conversations = 2131429179;
        public static final int lv_countries = 2131428574;
        public static final int lv_diary = 2131428923;
        public static final int lv_edu = 2131430032;
        public static final int lv_education = 2131427941;
        public static final int lv_facesmoney_exchange = 2131428831;
        public static final int lv_facesmoney_go = 2131428837;
        public static final int lv_game = 2131427693;
        public static final int lv_genaration = 2131429241;
        public static final int lv_group = 2131427811;
        public static final int lv_groups = 2131428430;
        public static final int lv_history = 2131429243;
        public static final int lv_hot_comments = 2131427699;
        public static final int lv_lastestSpeak = 2131429744;
        public static final int lv_list = 2131428263;
        public static final int lv_main = 2131429563;
        public static final int lv_music = 2131428934;
        public static final int lv_notice = 2131428037;
        public static final int lv_options = 2131430083;
        public static final int lv_pay = 2131428470;
        public static final int lv_photo = 2131428927;
        public static final int lv_pro_list = 2131427625;
        public static final int lv_question = 2131429101;
        public static final int lv_recent = 2131428874;
        public static final int lv_recommend = 2131428909;
        public static final int lv_record = 2131428786;
        public static final int lv_registered = 2131428903;
        public static final int lv_results = 2131427626;
        public static final int lv_sch_group = 2131429205;
        public static final int lv_school = 2131427672;
        public static final int lv_space_invition = 2131429819;
        public static final int lv_space_list = 2131429828;
        public static final int lv_star = 2131428919;
        public static final int lv_treasure_chest = 2131429888;
        public static final int lv_unregistered = 2131428905;
        public static final int lv_user = 2131427813;
        public static final int lv_video = 2131428930;
        /**
         * The m_background field sits among the m names by name order. Its value follows no
         * pattern shared with nearby fields.
         */
        public static final int m_background = 2131429276;
        public static final int main = 2131427728;
        public static final int main_container = 2131428591;
        public static final int main_navigator = 2131429863;
        public static final int main_view = 2131427825;
        public static final int main_view_gift = 2131427694;
        public static final int manage_app = 2131429293;
        public static final int manualOnly = 2131427546;
        public static final int mask_guidance = 2131427394;
        public static final int mask_left = 2131428068;
        public static final int mask_right = 2131428067;
        public static final int mate_recommend_tag = 2131429339;
        public static final int maybe = 2131429298;
        public static final int maybe_list = 2131429299;
        /**
         * Every menu_* field is an int constant like the rest. Callers can compare them with ==
         * against an int they receive, since the values are primitives and not objects.
         */
        public static final int menu = 2131430038;
        public static final int menu_addfriend = 2131430087;
        public static final int menu_atUser = 2131430089;
        public static final int menu_chat = 2131430095;
        /**
         * The *_new fields, such as menu_chat_new, menu_collection_new and menu_owner_new, are
         * separate values from their base names. Handling the base constant does not cover the
         * _new one.
         */
        public static final int menu_chat_new = 2131430118;
        public static final int menu_collect = 2131430106;
        public static final int menu_collection = 2131430114;
        public static final int menu_collection_new = 2131430116;
        public static final int menu_forward = 2131430141;
        public static final int menu_hostermsg = 2131430101;
        public static final int menu_invent = 2131430120;
        public static final int menu_kickoff = 2131430097;
        public static final int menu_owner = 2131430111;
        public static final int menu_owner_new = 2131430113;
        public static final int menu_pointManager = 2131430091;
        public static final int menu_remove = 2131430108;
        public static final int menu_report = 2131430109;
        public static final int menu_save = 2131430142;
        public static final int menu_setting = 2131427395;
        public static final int menu_share = 2131430105;
        public static final int menu_showavatar = 2131430085;
        public static final int menu_showprivate = 2131430121;
        public static final int menu_support = 2131430099;
        public static final int menu_test = 2131430119;
        public static final int menu_tipoff = 2131430102;
        public static final int menu_voteManager = 2131430093;
        public static final int message = 2131428744;
        public static final int more = 2131427396;
        public static final int msg_header_content = 2131429525;
        /**
         * This field is an int like its neighbours, even though its name is plural.
         */
        public static final int my_secret_ids = 2131427397;
        public static final int nameTV = 2131429347;
        public static final int nested_layout = 2131427603;
        public static final int never = 2131427540;
        public static final int new_password = 2131427398;
        public static final int next_time = 2131429295;
        public static final int no_unread_notifications = 2131427399;
        public static final int none = 2131427532;
        public static final int notification = 2131427400;
        public static final int notification_background = 2131429578;
        public static final int notification_content = 2131430017;
        public static final int notification_count = 2131427401;
        public static final int notification_diffsize = 2131429588;
        public static final int notification_fullsize = 2131429587;
        public static final int notification_icon = 2131429580;
        public static final int notification_layout = 2131429579;
        public static final int notification_list = 2131427402;
        public static final int notification_name = 2131429584;
        public static final int notification_right = 2131429581;
        public static final int notification_right_left = 2131429582;
        public static final int notification_right_top_left = 2131429583;
        public static final int notification_right_under_left = 2131429586;
        public static final int notification_update_icon = 2131429589;
        public static final int notification_update_text = 2131429590;
        public static final int notification_version = 2131429585;
        public static final int notify_app_download = 2131427403;
        public static final int notify_upload_contacts = 2131427404;
        public static final int num = 2131427405;
        public static final int num_selected_contacts = 2131427406;
        public static final int nv_left = 2131428799;
        public static final int nv_right = 2131428801;
        public static final int offline_down = 2131430016;
        public static final int only_refresh_view = 2131429609;
        public static final int only_see_them_stub = 2131428198;
        public static final int only_see_them_stub2 = 2131428199;
        public static final int operation_bar = 2131427407;
        public static final int operation_bar_overflow = 2131427408;
        public static final int other_operation = 2131429292;
        public static final int packet_name = 2131429516;
        public static final int pager = 2131427409;
        public static final int pager_container = 2131428115;
        public static final int password = 2131427410;
        public static final int phone_number = 2131427411;
        public static final int phone_number_layout = 2131427412;
        public static final int picker = 2131428813;
        public static final int pl_conversations = 2131429699;
        public static final int pl_myConversations = 2131429534;
        public static final int pl_speakRequest = 2131429829;
        public static final int placeholder = 2131430069;
        /**
         * The platform_btn1 to platform_btn5 fields are separate constants with no arithmetic
         * relation that code could depend on, so each has to be referenced by name.
         */
        public static final int platform_btn1 = 2131429381;
        public static final int platform_btn2 = 2131429808;
        public static final int platform_btn3 = 2131429809;
        public static final int platform_btn4 = 2131429810;
        public static final int platform_btn5 = 2131429811;
        public static final int points_layout = 2131427565;
        public static final int pop_layout = 2131428811;
        public static final int poster_pager = 2131427564;
        public static final int progress = 2131427709;
        public static final int progressAVloading = 2131428745;
        public static final int progressBar1 = 2131430156;
        public static final int progressTitanic = 2131428746;
        public static final int progressWheel = 2131428072;
        public static final int progress_bar_parent = 2131429965;
        public static final int progress_dialog = 2131428071;
        public static final int progressing_text = 2131427413;
        public static final int prompt_interest = 2131428708;
        public static final int protocol_link = 2131427414;
        public static final int protocol_text = 2131427415;
        /**
         * The pull direction fields pullDownFromTop, pullFromEnd, pullFromStart and
         * pullUpFromBottom are four distinct int values. Code that tests one of them does not
         * match the others.
         */
        public static final int pullDownFromTop = 2131427547;
        public static final int pullFromEnd = 2131427548;
        public static final int pullFromStart = 2131427549;
        public static final int pullUpFromBottom = 2131427550;
        /**
         * The pull_to_refresh_* fields are independent constants. Renaming one breaks every caller
         * that refers to it by name, while changing its value silently affects only classes
         * recompiled against the new value.
         */
        public static final int pull_to_refresh_image = 2131429632;
        public static final int pull_to_refresh_progress = 2131429633;
        public static final int pull_to_refresh_sub_text = 2131429635;
        public static final int pull_to_refresh_text = 2131429634;
        public static final int pull_to_refresh_updated_at = 2131429989;
        public static final int pure_cyan = 2131427533;
    }
}
