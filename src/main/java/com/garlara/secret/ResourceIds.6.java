package com.garlara.secret;

/**
 * Nested constant groups for layout and view resource identifiers.
 */
public final class ResourceIds {

    /**
     * Layout identifiers. Every value is a compile-time constant, so javac copies the number into
     * each class that reads it. Editing a value here takes effect elsewhere only after those
     * classes are recompiled too.
     */
    public static final class LayoutIds {
        /**
         * The values in this group rise by exactly one in name order, from 2130903858 here to
         * 2130903919 on the last entry, which is 62 entries. A new name inserted in the middle
         * would break that run unless every later value moved with it.
         */
        public static final int umeng_socialize_ucenter = 2130903858;
        public static final int umeng_socialize_ucenter_platform_item = 2130903859;
        public static final int update_notification = 2130903860;
        public static final int user_album_guide = 2130903861;
        public static final int user_card = 2130903862;
        public static final int user_card_new = 2130903863;
        public static final int user_checked_alert_dialog = 2130903864;
        public static final int user_find_password = 2130903865;
        public static final int user_interest = 2130903866;
        public static final int user_joined_conversations = 2130903867;
        public static final int user_level_privilege_item = 2130903868;
        public static final int user_level_rule_item = 2130903869;
        /**
         * Worked example of the run: this entry is twelve places after umeng_socialize_ucenter, so
         * its value is 2130903858 + 12 = 2130903870.
         */
        public static final int user_login = 2130903870;
        public static final int user_more = 2130903871;
        public static final int user_photo_item = 2130903872;
        public static final int user_profile_more = 2130903873;
        public static final int user_profile_relation = 2130903874;
        public static final int user_register = 2130903875;
        public static final int user_register_confirm = 2130903876;
        public static final int user_register_new = 2130903877;
        public static final int user_reset_password = 2130903878;
        /**
         * The plural "users_" prefix sorts after every "user_" name, which is why it follows
         * user_reset_password in the one-step sequence.
         */
        public static final int users_group_container = 2130903879;
        public static final int video_player = 2130903880;
        public static final int video_player_fit = 2130903881;
        public static final int video_player_local = 2130903882;
        public static final int video_recorder = 2130903883;
        public static final int video_view = 2130903884;
        public static final int view_empty = 2130903885;
        public static final int view_gossip_collapse = 2130903886;
        public static final int view_header_placeholder = 2130903887;
        public static final int view_item_listview = 2130903888;
        /**
         * The spelling differs from visitprofile_item and visitprofile_layout below, but this is
         * its own name with its own value, 2130903889. A lookup by the other spelling would not
         * find it.
         */
        public static final int visiprofilel_child_gridview = 2130903889;
        public static final int visitprofile_item = 2130903890;
        public static final int visitprofile_layout = 2130903891;
        public static final int waitting_layout = 2130903892;
        public static final int web = 2130903893;
        public static final int web_level = 2130903894;
        public static final int wheel_date_day_item = 2130903895;
        public static final int wheel_date_text_item = 2130903896;
        public static final int wheel_text_item = 2130903897;
        public static final int window_change_question_type = 2130903898;
        public static final int window_change_theme = 2130903899;
        public static final int window_chat_operation = 2130903900;
        public static final int window_comment_operation = 2130903901;
        public static final int window_custom_wheel = 2130903902;
        public static final int window_diary_operation = 2130903903;
        public static final int window_first_show_test = 2130903904;
        public static final int window_imagefaq = 2130903905;
        public static final int window_lottery = 2130903906;
        public static final int window_menu = 2130903907;
        public static final int window_operation = 2130903908;
        public static final int window_seek_operation = 2130903909;
        public static final int window_test_choose_question = 2130903910;
        public static final int window_user_recommend = 2130903911;
        public static final int window_userinfo = 2130903912;
        public static final int window_video_operation = 2130903913;
        public static final int window_video_operation_fit = 2130903914;
        public static final int window_visitprofile = 2130903915;
        public static final int window_voice_hint = 2130903916;
        /**
         * The last three names keep their exact spelling, so the name order and the one-step
         * values stay in line up to the final 2130903919.
         */
        public static final int xiu_qiu_pao_window = 2130903917;
        public static final int xiu_qiu_qiang_dao_window = 2130903918;
        public static final int xiu_qiu_qiang_window = 2130903919;
    }

    /**
     * View identifiers. Unlike the layout group, the listing follows name order, with uppercase
     * names first, and the values jump around. Two adjacent names can be far apart in value, so no
     * value should be derived from its neighbour here.
     */
    public static final class ViewIds {
        /**
         * The names from BallBeat through TriangleSkewSpin mostly take consecutive values from
         * 2131427501 upward. FaceRelativeLayout and SCROLLER_ID fall outside that run.
         */
        public static final int BallBeat = 2131427501;
        public static final int BallClipRotate = 2131427502;
        public static final int BallClipRotateMultiple = 2131427503;
        public static final int BallClipRotatePulse = 2131427504;
        public static final int BallGridBeat = 2131427505;
        public static final int BallGridPulse = 2131427506;
        public static final int BallPulse = 2131427507;
        public static final int BallPulseRise = 2131427508;
        public static final int BallPulseSync = 2131427509;
        public static final int BallRotate = 2131427510;
        public static final int BallScale = 2131427511;
        public static final int BallScaleMultiple = 2131427512;
        public static final int BallScaleRipple = 2131427513;
        public static final int BallScaleRippleMultiple = 2131427514;
        public static final int BallSpinFadeLoader = 2131427515;
        public static final int BallTrianglePath = 2131427516;
        public static final int BallZigZag = 2131427517;
        public static final int BallZigZagDeflect = 2131427518;
        public static final int CubeTransition = 2131427519;
        /**
         * This name differs from faceRelativeLayout further down only in the case of its first
         * letter. Java treats them as two separate fields, holding 2131428666 and 2131428611, so
         * choosing the wrong case yields the other value without any compile error.
         */
        public static final int FaceRelativeLayout = 2131428666;
        public static final int LineScale = 2131427520;
        public static final int LineScaleParty = 2131427521;
        public static final int LineScalePulseOut = 2131427522;
        public static final int LineScalePulseOutRapid = 2131427523;
        public static final int LineSpinFadeLoader = 2131427524;
        public static final int Pacman = 2131427525;
        /**
         * This is the only all-capitals name in the group. It still sorts among the uppercase
         * names, which is why it sits between Pacman and SemiCircleSpin.
         */
        public static final int SCROLLER_ID = 2131429160;
        public static final int SemiCircleSpin = 2131427526;
        public static final int SquareSpin = 2131427527;
        public static final int TriangleSkewSpin = 2131427528;
        /**
         * The action_ entries fall into two value bands. Most run consecutively from 2131427328,
         * while action_add, action_message, action_register, action_smsinvite and
         * action_suggestion sit near 2131430165 through 2131430169.
         */
        public static final int action_add = 2131430166;
        public static final int action_anonymous_sms = 2131427328;
        public static final int action_bar = 2131428793;
        public static final int action_clear = 2131427329;
        public static final int action_feedback = 2131427330;
        public static final int action_invite = 2131427331;
        public static final int action_like_secret = 2131427332;
        public static final int action_message = 2131430165;
        public static final int action_more = 2131427333;
        public static final int action_new_secret = 2131427334;
        public static final int action_notification = 2131427335;
        public static final int action_publish_secret = 2131427336;
        public static final int action_register = 2131430168;
        public static final int action_remove = 2131427337;
        public static final int action_report = 2131427338;
        public static final int action_send = 2131427339;
        public static final int action_send_feedback = 2131427340;
        public static final int action_settings = 2131427341;
        public static final int action_share = 2131427342;
        public static final int action_smsinvite = 2131430169;
        public static final int action_suggestion = 2131430167;
        public static final int activity_dice_game = 2131428992;
        public static final int activity_large_img = 2131427707;
        public static final int always = 2131427538;
        public static final int anonymous_sms = 2131427343;
        public static final int app_logo = 2131429278;
        public static final int app_logo_province = 2131429279;
        public static final int app_name = 2131429280;
        public static final int app_name_title = 2131429277;
        public static final int app_need_size = 2131429283;
        public static final int app_progress = 2131429284;
        public static final int app_size = 2131429282;
        public static final int app_version = 2131429281;
        public static final int arrow_interest = 2131430023;
        public static final int authority_divider = 2131429185;
        public static final int avatar = 2131427344;
        public static final int avatar_left = 2131428986;
        public static final int avatar_right_below = 2131428984;
        public static final int avatar_right_top = 2131428989;
        public static final int back_to_top_guidance_stub = 2131427345;
        public static final int banner_container = 2131429202;
        public static final int barrage = 2131429005;
        public static final int base_actionbar = 2131427567;
        public static final int bg_circle = 2131429106;
        public static final int blur_image_view = 2131429887;
        public static final int body = 2131427824;
        public static final int both = 2131427544;
        public static final int bottom_bar = 2131427346;
        public static final int box_rhythm = 2131429557;
        public static final int btn_add = 2131427588;
        public static final int btn_bg_cancel = 2131429059;
        public static final int btn_bg_confirm = 2131429060;
        public static final int btn_cancel = 2131428167;
        public static final int btn_change = 2131428785;
        public static final int btn_check = 2131429514;
        public static final int btn_confirm = 2131428168;
        public static final int btn_create = 2131429700;
        public static final int btn_dialog_commit = 2131428607;
        public static final int btn_done = 2131428587;
        public static final int btn_draw = 2131428782;
        public static final int btn_ensure = 2131429836;
        public static final int btn_face = 2131428618;
        public static final int btn_groupchat = 2131427589;
        public static final int btn_invite = 2131429749;
        public static final int btn_item_listview_delete = 2131430073;
        public static final int btn_item_listview_play = 2131430072;
        public static final int btn_join = 2131429246;
        public static final int btn_login_qq = 2131429504;
        public static final int btn_login_weibo = 2131429505;
        public static final int btn_login_wx = 2131429503;
        public static final int btn_menu = 2131427587;
        /**
         * The suffix number and the value do not follow the same order. btn_next4 holds the
         * smallest value, 2131428500, and btn_next3 the largest, 2131428565, so no button's value
         * can be computed from its number.
         */
        public static final int btn_next1 = 2131428507;
        public static final int btn_next2 = 2131428535;
        public static final int btn_next3 = 2131428565;
        public static final int btn_next4 = 2131428500;
        public static final int btn_next5 = 2131428505;
        public static final int btn_next6 = 2131428513;
        public static final int btn_next7 = 2131428533;
        public static final int btn_next8 = 2131428502;
        public static final int btn_open = 2131429513;
        /**
         * The six option buttons are consecutive, from 2131428389 for a to 2131428394 for f. Code
         * that relies on that would break if any of them were renumbered on its own.
         */
        public static final int btn_option_a = 2131428389;
        public static final int btn_option_b = 2131428390;
        public static final int btn_option_c = 2131428391;
        public static final int btn_option_d = 2131428392;
        public static final int btn_option_e = 2131428393;
        public static final int btn_option_f = 2131428394;
        public static final int btn_other = 2131428603;
        public static final int btn_photo = 2131428775;
        public static final int btn_post = 2131428617;
        public static final int btn_publish = 2131429748;
        public static final int btn_record = 2131428615;
        public static final int btn_request_accept = 2131429639;
        public static final int btn_request_refuse = 2131429640;
        public static final int btn_save = 2131428589;
        public static final int btn_search = 2131428560;
        public static final int btn_send = 2131428794;
        public static final int btn_set = 2131429182;
        public static final int btn_share = 2131429334;
        /**
         * These six share a prefix but are not consecutive in name order. The bare entry is
         * 2131427710, with_listener is 2131427711 and with_items is 2131427712, then progress is
         * 2131427713, titanic 2131427714 and avloading 2131427715.
         */
        public static final int btn_show_normal_dialog = 2131427710;
        public static final int btn_show_normal_dialog_progress = 2131427713;
        public static final int btn_show_normal_dialog_progress_avloading = 2131427715;
        public static final int btn_show_normal_dialog_progress_titanic = 2131427714;
        public static final int btn_show_normal_dialog_with_items = 2131427712;
        public static final int btn_show_normal_dialog_with_listener = 2131427711;
        public static final int btn_turnleft = 2131428588;
        public static final int btn_turnright = 2131428590;
        public static final int button = 2131427347;
        public static final int button_bottom = 2131427611;
        public static final int camera = 2131427348;
        public static final int cancelBtn = 2131429807;
        public static final int cancel_button = 2131428075;
        public static final int card_layout = 2131428818;
        public static final int card_secret = 2131427349;
        public static final int card_tag = 2131427350;
        public static final int cardview = 2131429353;
        public static final int catalog = 2131428495;
        public static final int cb_label = 2131429348;
        public static final int center = 2131427529;
        public static final int center_image = 2131429524;
        public static final int changing = 2131427539;
        public static final int chat_new_message = 2131428248;
        /**
         * These three values step by two, 2131428683, 2131428685 and 2131428687, not by one.
         */
        public static final int checkBox_0 = 2131428683;
        public static final int checkBox_1 = 2131428685;
        public static final int checkBox_2 = 2131428687;
        public static final int checkbox = 2131427351;
        public static final int chronometer = 2131428097;
        public static final int ci_bg_avatar_left = 2131428672;
        public static final int ci_bg_avatar_right = 2131428673;
        public static final int ci_bg_player = 2131429061;
        public static final int circle = 2131427541;
        public static final int civ_avatar = 2131427911;
        public static final int civ_brother = 2131427736;
        public static final int civ_color = 2131427742;
        public static final int civ_couple = 2131427738;
        public static final int civ_dice_left_avatar = 2131429000;
        public static final int civ_dice_right_avatar = 2131429001;
        public static final int civ_family = 2131427740;
        public static final int civ_friend = 2131427734;
        public static final int civ_group_one_left = 2131429047;
        public static final int civ_group_one_right = 2131429045;
        public static final int civ_group_three_left = 2131429057;
        public static final int civ_group_three_right = 2131429055;
        public static final int civ_group_two_left = 2131429052;
        public static final int civ_group_two_right = 2131429050;
        /**
         * The golder entries for each side do not rise with the word in the name. For the left
         * side, one is 2131429018, two is 2131429025, three is 2131429033 and four is 2131429040.
         * The right side follows the same pattern a few values lower.
         */
        public static final int civ_left_avatar = 2131429072;
        public static final int civ_left_golder = 2131429068;
        public static final int civ_left_golder_four = 2131429040;
        public static final int civ_left_golder_one = 2131429018;
        public static final int civ_left_golder_three = 2131429033;
        public static final int civ_left_golder_two = 2131429025;
        public static final int civ_right_avatar = 2131429074;
        public static final int civ_right_golder = 2131429065;
        public static final int civ_right_golder_four = 2131429037;
        public static final int civ_right_golder_one = 2131429016;
        public static final int civ_right_golder_three = 2131429030;
        public static final int civ_right_golder_two = 2131429022;
        public static final int click_down = 2131429296;
        public static final int click_down_img = 2131429297;
        public static final int click_upload = 2131429285;
        public static final int clip = 2131428444;
        public static final int close = 2131429324;
        public static final int code = 2131427352;
        public static final int color_slider = 2131429093;
        public static final int com_facebook_login_activity_progress_bar = 2131429954;
        public static final int comment = 2131427353;
        public static final int comment_count = 2131427354;
        public static final int comment_info = 2131427355;
        public static final int comments_lv = 2131428771;
        public static final int confirm_button = 2131428076;
        public static final int contact_view = 2131428496;
        public static final int container = 2131427356;
        public static final int container_cover = 2131427912;
        public static final int container_local = 2131428140;
        public static final int container_main = 2131428110;
        public static final int container_opposite = 2131428132;
        public static final int container_tag = 2131428808;
        public static final int content = 2131427357;
        public static final int contentBtnLayout = 2131429806;
        public static final int contentEdit = 2131429813;
        public static final int contentLayout = 2131429805;
        public static final int content_container = 2131428333;
        public static final int content_text = 2131428074;
        public static final int coordinate_nickname = 2131429401;
        public static final int country_tag = 2131427358;
        public static final int country_view = 2131428575;
        public static final int cover = 2131427359;
        /**
         * In this set the a entry holds the largest value, 2131428396, and b the smallest,
         * 2131428369. The letters do not give the numeric order.
         */
        public static final int cpv_play_progress_a = 2131428396;
        public static final int cpv_play_progress_b = 2131428369;
        public static final int cpv_play_progress_c = 2131428375;
        public static final int cpv_play_progress_d = 2131428381;
        public static final int crop_image = 2131427360;
        public static final int current_theme = 2131427361;
        public static final int cusFaceView = 2131429252;
        public static final int cusSearchBox = 2131429270;
        public static final int cus_searchHistory = 2131429708;
        public static final int cus_searchbox = 2131428962;
        public static final int custom_icon = 2131428712;
        public static final int custom_image = 2131428063;
        public static final int cv = 2131428434;
        public static final int cv_main = 2131428756;
        public static final int del_re = 2131430153;
        public static final int delete_view = 2131428200;
        public static final int dialog = 2131428493;
        public static final int dialog_btnlayout = 2131428716;
        public static final int dialog_message = 2131428715;
        public static final int dialog_msg_layout = 2131428714;
        public static final int dialog_neg_btn = 2131428717;
        public static final int dialog_posi_btn = 2131428718;
        public static final int dialog_root = 2131428711;
        public static final int dialog_title = 2131428713;
        public static final int disPlayView = 2131429617;
        public static final int disabled = 2131427545;
        public static final int div_blue = 2131430042;
        public static final int div_bro = 2131430044;
        public static final int div_couple = 2131430040;
        public static final int div_family = 2131430046;
        public static final int divide_topic = 2131428269;
        public static final int divider = 2131427362;
        public static final int divider2 = 2131429745;
        public static final int divider_0 = 2131428851;
        public static final int divider_1 = 2131428852;
        public static final int divider_2 = 2131428853;
        public static final int divider_addfriend = 2131430088;
        public static final int divider_atUser = 2131430090;
        public static final int divider_background = 2131428320;
        public static final int divider_blacklist = 2131428280;
        public static final int divider_bottom = 2131429199;
        public static final int divider_button = 2131428723;
        public static final int divider_collect = 2131430107;
        public static final int divider_content = 2131428334;
        public static final int divider_copy_card = 2131428275;
        public static final int divider_donotdisturb = 2131428324;
        public static final int divider_kickoff = 2131430096;
        public static final int divider_other = 2131428604;
        public static final int divider_pointManager = 2131430092;
        public static final int divider_share = 2131428312;
        public static final int divider_show_hoster_chats = 2131428277;
        public static final int divider_showavatar = 2131430086;
        public static final int divider_showprivate = 2131430122;
        public static final int divider_tipoff = 2131430143;
        public static final int divider_voteManager = 2131430094;
        public static final int done_cancel_bar = 2131428586;
        public static final int down_click_linearLayout = 2131429291;
        public static final int down_pb = 2131430018;
        public static final int downlaod_progress_horizontal = 2131429597;
        public static final int download_app_name = 2131429595;
        public static final int download_app_version = 2131429596;
        public static final int download_layout = 2131429591;
        public static final int dv_coin = 2131428050;
        public static final int edit_box = 2131427363;
        public static final int edit_box_contact = 2131427364;
        public static final int el_empty = 2131428014;
        public static final int elv_forwards = 2131428882;
        /**
         * This name and empty on the next line are two separate fields, with values 2131429692 and
         * 2131427624. The spelling selects which one a caller gets.
         */
        public static final int empey = 2131429692;
        /**
         * Several names in this group have the same sort of job but different values: empty,
         * emptyview and el_empty. Each one refers only to the value it is given here.
         */
        public static final int empty = 2131427624;
        public static final int emptyview = 2131428476;
        public static final int error_frame = 2131428064;
        public static final int error_x = 2131428065;
        public static final int et = 2131429249;
        public static final int et_account = 2131428781;
        public static final int et_action_detail = 2131427796;
        public static final int et_address = 2131428824;
        public static final int et_amount = 2131427983;
        public static final int et_answer1 = 2131429190;
        public static final int et_answer2 = 2131429191;
        public static final int et_answer3 = 2131429192;
        public static final int et_answer4 = 2131429193;
        public static final int et_area = 2131428823;
        public static final int et_attribution = 2131430048;
        public static final int et_code = 2131427981;
        public static final int et_content = 2131428171;
        public static final int et_conversation_search = 2131429765;
        public static final int et_expense = 2131427613;
        public static final int et_gossip_content = 2131427702;
        public static final int et_identification_number = 2131427896;
        public static final int et_intro = 2131428855;
        public static final int et_introduction = 2131429681;
        public static final int et_keyword = 2131427622;
        public static final int et_location_detail = 2131427788;
        public static final int et_name = 2131427656;
        public static final int et_nickname = 2131428748;
        public static final int et_notice = 2131428498;
        public static final int et_num = 2131428784;
        public static final int et_num_amount = 2131428862;
        public static final int et_num_packet = 2131428865;
        public static final int et_password = 2131428878;
        public static final int et_permitNum = 2131429835;
        public static final int et_phone = 2131428822;
        public static final int et_postscript = 2131428867;
        public static final int et_question = 2131429188;
        public static final int et_real_name = 2131427894;
        public static final int et_reason = 2131427770;
        public static final int et_remark = 2131428825;
        public static final int et_school_name = 2131427632;
        public static final int et_search = 2131428562;
        public static final int et_title = 2131427779;
        public static final int et_user = 2131428821;
        public static final int et_verification = 2131428880;
        /**
         * This is the lowercase partner of FaceRelativeLayout. The value is 2131428611, not the
         * 2131428666 held by the capitalised field.
         */
        public static final int faceRelativeLayout = 2131428611;
        public static final int face_container = 2131428477;
        public static final int fcl_interests = 2131427899;
        public static final int fcl_interests_h = 2131429361;
        public static final int filter_edit = 2131428491;
        public static final int first_enter_publish_secret_page = 2131427365;
        public static final int first_publish_secret = 2131427366;
        public static final int fitImage = 2131427556;
        public static final int fitImageMinImageMax = 2131427560;
        public static final int fitImageMinViewMax = 2131427561;
        public static final int fitViewMax = 2131427557;
        public static final int fitViewMin = 2131427558;
        public static final int fitViewMinImageMax = 2131427562;
        public static final int fitViewMinImageMin = 2131427559;
        public static final int fitViewMinViewMax = 2131427563;
        public static final int fl_add_photo = 2131427775;
        public static final int fl_add_pic = 2131427772;
        public static final int fl_content = 2131428538;
        public static final int fl_default_icon = 2131427764;
        public static final int fl_diary = 2131427956;
        public static final int fl_evidence = 2131427771;
        public static final int fl_expanded_view = 2131430064;
        public static final int fl_filter = 2131427823;
        public static final int fl_inner = 2131429631;
        public static final int fl_music_content = 2131428539;
        public static final int fl_scene = 2131428139;
        public static final int fl_school_icon = 2131427763;
        public static final int fl_seek_search = 2131427818;
        public static final int fl_share = 2131429396;
        public static final int fl_sound = 2131428982;
        public static final int fl_tab = 2131428910;
        public static final int fl_window = 2131428147;
        public static final int flingimageView = 2131428164;
        public static final int flip = 2131427551;
        public static final int flow_layout = 2131428815;
        public static final int footer = 2131427367;
        public static final int forgot_password = 2131427368;
        public static final int fragment_container = 2131427998;
        public static final int fragment_gift = 2131427695;
        public static final int freeGrowUpParentF = 2131429393;
        public static final int g_share_plate = 2131429329;
        public static final int gender_man = 2131428511;
        public static final int gender_public = 2131428510;
        public static final int gender_woman = 2131428512;
        public static final int gesture_container = 2131429479;
        public static final int gesture_tip_layout = 2131429476;
        public static final int getui_big_bigtext_defaultView = 2131429152;
        public static final int getui_big_bigview_defaultView = 2131429151;
        public static final int getui_big_defaultView = 2131429143;
        public static final int getui_big_default_Content = 2131429142;
        public static final int getui_big_imageView_headsup = 2131429140;
        public static final int getui_big_imageView_headsup2 = 2131429135;
        public static final int getui_big_notification = 2131429147;
        public static final int getui_big_notification_content = 2131429150;
        public static final int getui_big_notification_date = 2131429145;
        public static final int getui_big_notification_icon = 2131429144;
        public static final int getui_big_notification_icon2 = 2131429146;
        public static final int getui_big_notification_title = 2131429148;
        public static final int getui_big_notification_title_center = 2131429149;
        public static final int getui_big_text_headsup = 2131429141;
        public static final int getui_bigview_banner = 2131429132;
        public static final int getui_bigview_expanded = 2131429131;
        public static final int getui_headsup_banner = 2131429134;
        public static final int getui_icon_headsup = 2131429136;
        public static final int getui_message_headsup = 2131429139;
        /**
         * The double underscore is part of the field name, so a lookup spelled with a single
         * underscore will not find this entry.
         */
        public static final int getui_notification__style2_title = 2131429125;
        public static final int getui_notification_bg = 2131429117;
        public static final int getui_notification_date = 2131429119;
        public static final int getui_notification_download_content = 2131429129;
        public static final int getui_notification_download_progressbar = 2131429130;
        public static final int getui_notification_headsup = 2131429133;
        public static final int getui_notification_icon = 2131429118;
        public static final int getui_notification_icon2 = 2131429120;
        public static final int getui_notification_style1 = 2131429121;
        public static final int getui_notification_style1_content = 2131429123;
        public static final int getui_notification_style1_title = 2131429122;
        public static final int getui_notification_style2 = 2131429124;
        public static final int getui_notification_style3 = 2131429126;
        public static final int getui_notification_style3_content = 2131429127;
        public static final int getui_notification_style4 = 2131429128;
        public static final int getui_time_headsup = 2131429138;
        public static final int getui_title_headsup = 2131429137;
        public static final int gif = 2131428152;
        public static final int gif_image = 2131427996;
        public static final int global_dialog_title = 2131429159;
        /**
         * The values do not follow the words one to four. One is 2131429008, three is 2131429009,
         * two is 2131429010 and four is 2131429011.
         */
        public static final int gr_avatar_four = 2131429011;
        public static final int gr_avatar_one = 2131429008;
        public static final int gr_avatar_three = 2131429009;
        public static final int gr_avatar_two = 2131429010;
        public static final int grid = 2131429170;
        public static final int grid_scan = 2131428774;
        public static final int gridview = 2131427369;
        /**
         * Here the words do match the value order. One is 2131428996, two is 2131428997, three is
         * 2131428998 and four is 2131428999.
         */
        public static final int group_four = 2131428999;
        public static final int group_one = 2131428996;
        public static final int group_three = 2131428998;
        public static final int group_two = 2131428997;
        public static final int guidance_stub = 2131427370;
        /**
         * The spelling "guidiance" differs from guidance_stub above. The two are separate fields
         * with values 2131429522 and 2131427370.
         */
        public static final int guidiance_bar = 2131429522;
        public static final int gvCustomEmojj = 2131428609;
        public static final int gv_age_type = 2131428501;
        public static final int gv_album = 2131427953;
    }
}
