package com.garlara.secret;

// Generated resource identifiers; this nested class holds drawable ids.
public final class ResourceIds {

    /**
     * Each field holds one int, and the values rise by exactly one per line with no gaps, from
     * btn_option_friend_female to ic_cash_packet. Because the fields are static final ints set to
     * constants, Java copies these values into any class that reads them when that class is
     * compiled. If a value changes here, every class that uses it must be recompiled, or it will
     * keep the old number.
     */
    public static final class Drawable2 {
        /**
         * The ids follow the names in plain string order, not natural numeric order. Adding or
         * removing a name in the middle shifts the value of every field after it by one. Code
         * should refer to these fields by name and never store or compare the raw numbers.
         */
        public static final int btn_option_friend_female = 2130837915;
        public static final int btn_option_friend_male = 2130837916;
        public static final int btn_option_girlfriend_female = 2130837917;
        public static final int btn_option_girlfriend_male = 2130837918;
        public static final int btn_option_stranger_female = 2130837919;
        public static final int btn_option_stranger_male = 2130837920;
        public static final int btn_pre = 2130837921;
        public static final int btn_pre_pressed = 2130837922;
        public static final int btn_profile_left = 2130837923;
        public static final int btn_profile_right = 2130837924;
        public static final int btn_register = 2130837925;
        public static final int btn_right_off = 2130837926;
        public static final int btn_right_on = 2130837927;
        public static final int btn_search = 2130837928;
        public static final int btn_send_pressed = 2130837929;
        public static final int btn_share = 2130837930;
        public static final int btn_share_pressed = 2130837931;
        public static final int btn_starttest = 2130837932;
        public static final int btn_starttest_pressed = 2130837933;
        public static final int btn_strategy = 2130837934;
        public static final int btn_takeoff_mask = 2130837935;
        public static final int btn_test = 2130837936;
        public static final int btn_test_pressed = 2130837937;
        public static final int bubble_conversation = 2130837938;
        public static final int bubble_group = 2130837939;
        public static final int bubble_message = 2130837940;
        public static final int button_blue_press = 2130837941;
        public static final int button_globaldialog = 2130837942;
        public static final int button_status_color = 2130837943;
        public static final int chat_content_bg_left = 2130837944;
        public static final int chat_content_bg_right = 2130837945;
        public static final int chat_sys_blue = 2130837946;
        public static final int chat_sys_grey = 2130837947;
        public static final int chat_sys_orange = 2130837948;
        public static final int chat_sys_purple = 2130837949;
        public static final int chat_sys_red = 2130837950;
        public static final int chat_sys_time = 2130837951;
        public static final int chatting_input_text = 2130837952;
        public static final int chatting_input_voice = 2130837953;
        public static final int chatto_voice_playing = 2130837954;
        /**
         * The _left frames sit between the numbered frames because the names sort as strings. So
         * chatto_voice_playing_f1_left is 2130837956, one above f1 and one below f2. Code that
         * steps through the frames by adding one to an id would mix the left and right frames.
         */
        public static final int chatto_voice_playing_f1 = 2130837955;
        public static final int chatto_voice_playing_f1_left = 2130837956;
        public static final int chatto_voice_playing_f2 = 2130837957;
        public static final int chatto_voice_playing_f2_left = 2130837958;
        public static final int chatto_voice_playing_f3 = 2130837959;
        public static final int chatto_voice_playing_f3_left = 2130837960;
        public static final int chatto_voice_playing_left = 2130837961;
        public static final int checkbox_checked = 2130837962;
        public static final int checkbox_empty = 2130837963;
        public static final int checkbox_off = 2130837964;
        public static final int checkbox_ok = 2130837965;
        public static final int checkbox_on = 2130837966;
        public static final int checkbox_unchecked = 2130837967;
        public static final int checkbox_unenable = 2130837968;
        public static final int checkbox_white_off = 2130837969;
        public static final int checkbox_white_on = 2130837970;
        public static final int checkin_checked_bg1 = 2130837971;
        public static final int checkin_checked_bg2 = 2130837972;
        public static final int checkin_checked_bg3 = 2130837973;
        public static final int checkin_checked_bg4 = 2130837974;
        public static final int checkin_checked_goon_line = 2130837975;
        public static final int checkin_checked_line = 2130837976;
        public static final int checkin_goon_line = 2130837977;
        public static final int checkin_record_bg = 2130837978;
        public static final int checkin_record_circle = 2130837979;
        public static final int checkin_target_bg = 2130837980;
        public static final int checkin_uncheck_bg = 2130837981;
        public static final int checkin_uncheck_line = 2130837982;
        public static final int common_loading = 2130837983;
        /**
         * The loading frames are not in frame order here. common_loading_10 and common_loading_11
         * come right after common_loading_1, so common_loading_2 is 2130837988, not 2130837985.
         * Any loop that builds an animation should list the fields by name rather than add an
         * offset to common_loading_0.
         */
        public static final int common_loading_0 = 2130837984;
        public static final int common_loading_1 = 2130837985;
        public static final int common_loading_10 = 2130837986;
        public static final int common_loading_11 = 2130837987;
        public static final int common_loading_2 = 2130837988;
        public static final int common_loading_3 = 2130837989;
        public static final int common_loading_4 = 2130837990;
        public static final int common_loading_5 = 2130837991;
        public static final int common_loading_6 = 2130837992;
        public static final int common_loading_7 = 2130837993;
        public static final int common_loading_8 = 2130837994;
        public static final int common_loading_9 = 2130837995;
        public static final int crop__divider = 2130837996;
        public static final int crop__ic_cancel = 2130837997;
        public static final int crop__ic_done = 2130837998;
        public static final int crop__selectable_background = 2130837999;
        public static final int crop__texture = 2130838000;
        public static final int crop__tile = 2130838001;
        public static final int d1 = 2130838002;
        public static final int d2 = 2130838003;
        public static final int default_avatar = 2130838004;
        public static final int default_banner = 2130838005;
        public static final int default_conversation_avatar = 2130838006;
        public static final int default_image = 2130838007;
        public static final int default_photo = 2130838008;
        public static final int default_photo_large = 2130838009;
        public static final int default_photo_medium = 2130838010;
        public static final int default_ptr_flip = 2130838011;
        public static final int default_ptr_flip_bottom = 2130838012;
        public static final int default_ptr_flip_top = 2130838013;
        public static final int default_ptr_rotate = 2130838014;
        public static final int dialog_background = 2130838015;
        public static final int dialog_background_grey = 2130838016;
        public static final int dialog_btn_left_nor = 2130838017;
        public static final int dialog_btn_left_pre = 2130838018;
        public static final int dialog_btn_right_nor = 2130838019;
        public static final int dialog_btn_right_pre = 2130838020;
        /**
         * dice1 to dice6 are six consecutive ids in face order, from 2130838021 to 2130838026. A
         * value of 1 to 6 maps to dice1 plus the value minus one, but only while no name sorting
         * between dice1 and dice6 is added.
         */
        public static final int dice1 = 2130838021;
        public static final int dice2 = 2130838022;
        public static final int dice3 = 2130838023;
        public static final int dice4 = 2130838024;
        public static final int dice5 = 2130838025;
        public static final int dice6 = 2130838026;
        public static final int divider_horizontal_short = 2130838027;
        public static final int drop_down_shadow = 2130838028;
        public static final int e1 = 2130838029;
        public static final int e2 = 2130838030;
        public static final int e3 = 2130838031;
        public static final int edit_text_default = 2130838032;
        public static final int edit_text_holo_light = 2130838033;
        public static final int edit_text_subfield_holo_light = 2130838034;
        public static final int edu_bg_delete = 2130838035;
        public static final int eee = 2130838036;
        /**
         * The emoji ids are ordered by their names as strings. emoji_17 is followed by emoji_179,
         * and emoji_2 only appears after emoji_199, at 2130838069. An emoji's number is therefore
         * not its position in this block. Mapping from an emoji number to an id needs an explicit
         * table, not arithmetic on emoji_1.
         */
        public static final int emoji_1 = 2130838037;
        public static final int emoji_10 = 2130838038;
        public static final int emoji_11 = 2130838039;
        public static final int emoji_12 = 2130838040;
        public static final int emoji_13 = 2130838041;
        public static final int emoji_14 = 2130838042;
        public static final int emoji_15 = 2130838043;
        public static final int emoji_16 = 2130838044;
        public static final int emoji_17 = 2130838045;
        public static final int emoji_179 = 2130838046;
        public static final int emoji_18 = 2130838047;
        public static final int emoji_180 = 2130838048;
        public static final int emoji_181 = 2130838049;
        public static final int emoji_182 = 2130838050;
        public static final int emoji_183 = 2130838051;
        public static final int emoji_184 = 2130838052;
        public static final int emoji_185 = 2130838053;
        public static final int emoji_186 = 2130838054;
        public static final int emoji_187 = 2130838055;
        public static final int emoji_188 = 2130838056;
        public static final int emoji_189 = 2130838057;
        public static final int emoji_19 = 2130838058;
        public static final int emoji_190 = 2130838059;
        public static final int emoji_191 = 2130838060;
        public static final int emoji_192 = 2130838061;
        public static final int emoji_193 = 2130838062;
        public static final int emoji_194 = 2130838063;
        public static final int emoji_195 = 2130838064;
        public static final int emoji_196 = 2130838065;
        public static final int emoji_197 = 2130838066;
        public static final int emoji_198 = 2130838067;
        public static final int emoji_199 = 2130838068;
        public static final int emoji_2 = 2130838069;
        public static final int emoji_20 = 2130838070;
        public static final int emoji_200 = 2130838071;
        public static final int emoji_201 = 2130838072;
        public static final int emoji_202 = 2130838073;
        public static final int emoji_203 = 2130838074;
        public static final int emoji_204 = 2130838075;
        public static final int emoji_205 = 2130838076;
        public static final int emoji_206 = 2130838077;
        public static final int emoji_207 = 2130838078;
        public static final int emoji_208 = 2130838079;
        public static final int emoji_209 = 2130838080;
        public static final int emoji_21 = 2130838081;
        public static final int emoji_210 = 2130838082;
        public static final int emoji_211 = 2130838083;
        public static final int emoji_212 = 2130838084;
        public static final int emoji_213 = 2130838085;
        public static final int emoji_214 = 2130838086;
        public static final int emoji_215 = 2130838087;
        public static final int emoji_216 = 2130838088;
        public static final int emoji_217 = 2130838089;
        public static final int emoji_218 = 2130838090;
        public static final int emoji_219 = 2130838091;
        public static final int emoji_22 = 2130838092;
        public static final int emoji_220 = 2130838093;
        public static final int emoji_221 = 2130838094;
        public static final int emoji_222 = 2130838095;
        public static final int emoji_223 = 2130838096;
        public static final int emoji_224 = 2130838097;
        public static final int emoji_225 = 2130838098;
        public static final int emoji_226 = 2130838099;
        public static final int emoji_227 = 2130838100;
        public static final int emoji_228 = 2130838101;
        public static final int emoji_229 = 2130838102;
        public static final int emoji_23 = 2130838103;
        public static final int emoji_230 = 2130838104;
        public static final int emoji_231 = 2130838105;
        public static final int emoji_232 = 2130838106;
        public static final int emoji_233 = 2130838107;
        public static final int emoji_234 = 2130838108;
        public static final int emoji_235 = 2130838109;
        public static final int emoji_236 = 2130838110;
        public static final int emoji_237 = 2130838111;
        public static final int emoji_238 = 2130838112;
        public static final int emoji_239 = 2130838113;
        public static final int emoji_24 = 2130838114;
        public static final int emoji_240 = 2130838115;
        public static final int emoji_241 = 2130838116;
        public static final int emoji_242 = 2130838117;
        public static final int emoji_243 = 2130838118;
        public static final int emoji_244 = 2130838119;
        public static final int emoji_245 = 2130838120;
        public static final int emoji_246 = 2130838121;
        public static final int emoji_247 = 2130838122;
        public static final int emoji_248 = 2130838123;
        public static final int emoji_249 = 2130838124;
        public static final int emoji_25 = 2130838125;
        public static final int emoji_250 = 2130838126;
        public static final int emoji_251 = 2130838127;
        public static final int emoji_26 = 2130838128;
        public static final int emoji_27 = 2130838129;
        public static final int emoji_28 = 2130838130;
        public static final int emoji_29 = 2130838131;
        public static final int emoji_3 = 2130838132;
        public static final int emoji_30 = 2130838133;
        public static final int emoji_31 = 2130838134;
        public static final int emoji_32 = 2130838135;
        public static final int emoji_33 = 2130838136;
        public static final int emoji_34 = 2130838137;
        public static final int emoji_35 = 2130838138;
        public static final int emoji_36 = 2130838139;
        public static final int emoji_37 = 2130838140;
        public static final int emoji_38 = 2130838141;
        public static final int emoji_39 = 2130838142;
        public static final int emoji_4 = 2130838143;
        public static final int emoji_40 = 2130838144;
        public static final int emoji_41 = 2130838145;
        public static final int emoji_42 = 2130838146;
        public static final int emoji_43 = 2130838147;
        public static final int emoji_44 = 2130838148;
        public static final int emoji_45 = 2130838149;
        public static final int emoji_46 = 2130838150;
        public static final int emoji_47 = 2130838151;
        public static final int emoji_48 = 2130838152;
        public static final int emoji_49 = 2130838153;
        public static final int emoji_5 = 2130838154;
        public static final int emoji_50 = 2130838155;
        public static final int emoji_51 = 2130838156;
        public static final int emoji_52 = 2130838157;
        public static final int emoji_53 = 2130838158;
        public static final int emoji_54 = 2130838159;
        public static final int emoji_55 = 2130838160;
        public static final int emoji_56 = 2130838161;
        public static final int emoji_57 = 2130838162;
        public static final int emoji_58 = 2130838163;
        public static final int emoji_59 = 2130838164;
        public static final int emoji_6 = 2130838165;
        public static final int emoji_60 = 2130838166;
        public static final int emoji_61 = 2130838167;
        public static final int emoji_62 = 2130838168;
        public static final int emoji_63 = 2130838169;
        public static final int emoji_64 = 2130838170;
        public static final int emoji_65 = 2130838171;
        public static final int emoji_66 = 2130838172;
        public static final int emoji_67 = 2130838173;
        public static final int emoji_68 = 2130838174;
        public static final int emoji_69 = 2130838175;
        public static final int emoji_7 = 2130838176;
        public static final int emoji_70 = 2130838177;
        public static final int emoji_71 = 2130838178;
        public static final int emoji_8 = 2130838179;
        public static final int emoji_9 = 2130838180;
        /**
         * emoji_900 sorts after emoji_9 and so takes the last id in the emoji block. It is the
         * only emoji name here outside the 1 to 71 and 179 to 251 runs.
         */
        public static final int emoji_900 = 2130838181;
        public static final int empty_chats = 2130838182;
        public static final int empty_groups = 2130838183;
        public static final int error_center_x = 2130838184;
        public static final int error_circle = 2130838185;
        public static final int face_del_ico_dafeult = 2130838186;
        public static final int face_del_ico_pressed = 2130838187;
        public static final int face_del_icon = 2130838188;
        public static final int facescore_tops_bg_female = 2130838189;
        public static final int facescore_tops_bg_male = 2130838190;
        public static final int faq_chat = 2130838191;
        public static final int faq_comment = 2130838192;
        public static final int faq_contacts = 2130838193;
        public static final int faq_publish = 2130838194;
        public static final int feature_point = 2130838195;
        public static final int feature_point_cur = 2130838196;
        public static final int finger_guessing = 2130838197;
        /**
         * Here the sequence does follow frame order, since each of first, second and third has
         * only single-digit suffixes. frame_first_1 to frame_third_5 are fifteen consecutive ids.
         * This would stop holding if any of these groups gained a tenth frame.
         */
        public static final int frame_first_1 = 2130838198;
        public static final int frame_first_2 = 2130838199;
        public static final int frame_first_3 = 2130838200;
        public static final int frame_first_4 = 2130838201;
        public static final int frame_first_5 = 2130838202;
        public static final int frame_second_1 = 2130838203;
        public static final int frame_second_2 = 2130838204;
        public static final int frame_second_3 = 2130838205;
        public static final int frame_second_4 = 2130838206;
        public static final int frame_second_5 = 2130838207;
        public static final int frame_third_1 = 2130838208;
        public static final int frame_third_2 = 2130838209;
        public static final int frame_third_3 = 2130838210;
        public static final int frame_third_4 = 2130838211;
        public static final int frame_third_5 = 2130838212;
        public static final int friend_tab_off = 2130838213;
        public static final int friend_tab_on = 2130838214;
        public static final int g_bar_mask = 2130838215;
        public static final int g_chat_avatar = 2130838216;
        public static final int g_create_group = 2130838217;
        public static final int g_gallery = 2130838218;
        public static final int g_invite_friends = 2130838219;
        public static final int g_push_setting = 2130838220;
        public static final int g_secret_chat = 2130838221;
        public static final int g_topic_publish = 2130838222;
        public static final int game_boy_girl_forward_left_item_bg = 2130838223;
        public static final int game_boy_girl_forward_right_item_bg = 2130838224;
        public static final int game_button_anim = 2130838225;
        public static final int game_button_radius_result_cancel = 2130838226;
        public static final int game_button_radius_result_confirm = 2130838227;
        public static final int game_dice_forward_left_item_bg = 2130838228;
        public static final int game_dice_forward_right_item_bg = 2130838229;
        public static final int game_farward_left_item_bg = 2130838230;
        public static final int game_farward_right_item_bg = 2130838231;
        public static final int game_text_radius_play = 2130838232;
        public static final int game_text_radius_wait = 2130838233;
        public static final int gesture_node_normal = 2130838234;
        public static final int gesture_node_pressed = 2130838235;
        public static final int gesture_node_wrong = 2130838236;
        public static final int get_verification_code_background = 2130838237;
        public static final int gif_pair_more_icon = 2130838238;
        public static final int gou_normal = 2130838239;
        public static final int gou_selected = 2130838240;
        public static final int gray_button_background = 2130838241;
        public static final int group_search_keyword_subscript = 2130838242;
        /**
         * guess1 to guess3 and guess_btn1 to guess_btn7 form two separate runs. The underscore in
         * the second group's names sorts after the digits, so the guess_btn ids start right after
         * guess3.
         */
        public static final int guess1 = 2130838243;
        public static final int guess2 = 2130838244;
        public static final int guess3 = 2130838245;
        public static final int guess_btn1 = 2130838246;
        public static final int guess_btn2 = 2130838247;
        public static final int guess_btn3 = 2130838248;
        public static final int guess_btn4 = 2130838249;
        public static final int guess_btn5 = 2130838250;
        public static final int guess_btn6 = 2130838251;
        public static final int guess_btn7 = 2130838252;
        public static final int guidance01 = 2130838253;
        public static final int guidance02 = 2130838254;
        public static final int guidance03 = 2130838255;
        public static final int guidance04 = 2130838256;
        public static final int guidance_points_off = 2130838257;
        public static final int guidance_points_on = 2130838258;
        public static final int home_avatar_sphere = 2130838259;
        public static final int home_avatar_wheel = 2130838260;
        public static final int home_avatar_wheel_female = 2130838261;
        public static final int home_discover_bg = 2130838262;
        public static final int home_guide_bg = 2130838263;
        public static final int home_guide_bg_f = 2130838264;
        public static final int home_guide_bg_half = 2130838265;
        public static final int home_guide_bg_half_man = 2130838266;
        public static final int home_wheel_tips = 2130838267;
        public static final int home_wheel_tips_f = 2130838268;
        public static final int hot_1_bg = 2130838269;
        public static final int hot_2_bg = 2130838270;
        public static final int hot_3_bg = 2130838271;
        public static final int ib_face = 2130838272;
        public static final int ib_face_redpoint = 2130838273;
        public static final int ib_picture = 2130838274;
        public static final int ic__notice_eye = 2130838275;
        public static final int ic__notice_flower = 2130838276;
        public static final int ic__notice_pair = 2130838277;
        public static final int ic__notice_vindicate = 2130838278;
        public static final int ic_action_organizer_tag = 2130838279;
        public static final int ic_add = 2130838280;
        public static final int ic_add_background = 2130838281;
        public static final int ic_add_diary = 2130838282;
        public static final int ic_add_diary_camera = 2130838283;
        public static final int ic_add_diary_music = 2130838284;
        public static final int ic_add_diary_picture = 2130838285;
        public static final int ic_add_diary_text = 2130838286;
        public static final int ic_add_diary_voice = 2130838287;
        public static final int ic_add_empty = 2130838288;
        public static final int ic_add_emptybackground = 2130838289;
        public static final int ic_add_faq = 2130838290;
        public static final int ic_add_header = 2130838291;
        public static final int ic_add_nomask = 2130838292;
        public static final int ic_add_pic = 2130838293;
        public static final int ic_add_relationship = 2130838294;
        public static final int ic_add_setting = 2130838295;
        public static final int ic_add_toutiao = 2130838296;
        public static final int ic_album = 2130838297;
        public static final int ic_album_cai_normal = 2130838298;
        public static final int ic_album_cai_press = 2130838299;
        public static final int ic_album_camera = 2130838300;
        public static final int ic_album_coin = 2130838301;
        public static final int ic_album_comment = 2130838302;
        public static final int ic_album_delete = 2130838303;
        public static final int ic_album_profile = 2130838304;
        public static final int ic_album_secret = 2130838305;
        public static final int ic_album_zan_normal = 2130838306;
        public static final int ic_album_zan_press = 2130838307;
        public static final int ic_apply_chat = 2130838308;
        public static final int ic_applychat_request = 2130838309;
        public static final int ic_arrow_drop_down_black_24dp = 2130838310;
        public static final int ic_arrow_drop_down_white_24dp = 2130838311;
        public static final int ic_arrow_profile = 2130838312;
        public static final int ic_audio_bubble = 2130838313;
        public static final int ic_audio_connect = 2130838314;
        public static final int ic_audio_hangfree_normal = 2130838315;
        public static final int ic_audio_hangfree_press = 2130838316;
        public static final int ic_audio_hangslience_normal = 2130838317;
        public static final int ic_audio_hangslience_press = 2130838318;
        public static final int ic_audio_hangup = 2130838319;
        public static final int ic_authority_friends = 2130838320;
        public static final int ic_authority_public = 2130838321;
        public static final int ic_av = 2130838322;
        public static final int ic_av_bubble = 2130838323;
        public static final int ic_av_circle = 2130838324;
        public static final int ic_av_halo = 2130838325;
        public static final int ic_avatar = 2130838326;
        public static final int ic_back = 2130838327;
        public static final int ic_back_night = 2130838328;
        public static final int ic_back_search = 2130838329;
        public static final int ic_back_white = 2130838330;
        public static final int ic_backgroud_album = 2130838331;
        public static final int ic_backgroud_btn = 2130838332;
        public static final int ic_backgroud_btn_pressed = 2130838333;
        public static final int ic_backgroud_property_charge = 2130838334;
        public static final int ic_backgroud_property_dynamic = 2130838335;
        public static final int ic_backgroud_property_free = 2130838336;
        public static final int ic_backgroud_property_voice = 2130838337;
        public static final int ic_background_camera = 2130838338;
        public static final int ic_bestluck = 2130838339;
        public static final int ic_bgmusic_off = 2130838340;
        public static final int ic_bgmusic_on = 2130838341;
        public static final int ic_biaobai = 2130838342;
        public static final int ic_blue_avatar_halo = 2130838343;
        /**
         * The blue dice animation has the same string-order gap. ic_blue_dice_anim_10 to
         * ic_blue_dice_anim_12 come between frame 1 and frame 2, so frame 2 is 2130838348. Playing
         * the frames in numeric order means naming each field, not adding to the id of frame 1.
         */
        public static final int ic_blue_dice_anim_1 = 2130838344;
        public static final int ic_blue_dice_anim_10 = 2130838345;
        public static final int ic_blue_dice_anim_11 = 2130838346;
        public static final int ic_blue_dice_anim_12 = 2130838347;
        public static final int ic_blue_dice_anim_2 = 2130838348;
        public static final int ic_blue_dice_anim_3 = 2130838349;
        public static final int ic_blue_dice_anim_4 = 2130838350;
        public static final int ic_blue_dice_anim_5 = 2130838351;
        public static final int ic_blue_dice_anim_6 = 2130838352;
        public static final int ic_blue_dice_anim_7 = 2130838353;
        public static final int ic_blue_dice_anim_8 = 2130838354;
        public static final int ic_blue_dice_anim_9 = 2130838355;
        /**
         * ic_blue_intimacy_1 to ic_blue_intimacy_5 are consecutive and in numeric order, because
         * all five suffixes are single digits.
         */
        public static final int ic_blue_intimacy_1 = 2130838356;
        public static final int ic_blue_intimacy_2 = 2130838357;
        public static final int ic_blue_intimacy_3 = 2130838358;
        public static final int ic_blue_intimacy_4 = 2130838359;
        public static final int ic_blue_intimacy_5 = 2130838360;
        public static final int ic_boy = 2130838361;
        public static final int ic_camera = 2130838362;
        public static final int ic_camera_group = 2130838363;
        public static final int ic_camera_white = 2130838364;
        public static final int ic_cancel_download = 2130838365;
        public static final int ic_cancelav = 2130838366;
        public static final int ic_card = 2130838367;
        public static final int ic_card_comment = 2130838368;
        public static final int ic_card_forward = 2130838369;
        public static final int ic_card_guidance_circle = 2130838370;
        public static final int ic_card_like = 2130838371;
        public static final int ic_card_liked = 2130838372;
        public static final int ic_card_more = 2130838373;
        public static final int ic_card_refresh = 2130838374;
        public static final int ic_cash_packet = 2130838375;
    }
}
