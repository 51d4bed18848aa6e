package com.garlara.secret;

/**
 * Holds resource ids as plain int constants. Each is a compile-time constant, so callers get the
 * number copied into their own class files. Changing a value here has no effect on other classes
 * until they are recompiled too.
 */
public final class ResourceIds {

    // Style resource ids
    public static final class StyleIds {
        /**
         * Each value must equal the id that the packaged resource table gives this style. A wrong
         * number can still resolve to another existing resource, so a stale id may show the wrong
         * style instead of failing.
         */
        public static final int AnimBottom = 2131230721;
        /**
         * Values are not in declaration order. AppBaseTheme is lower than AnimBottom, so a missing
         * or new id cannot be inferred from its neighbours.
         */
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230722;
        public static final int CardView = 2131230723;
        public static final int CardView_Dark = 2131230724;
        public static final int CardView_Light = 2131230725;
        public static final int CheckBoxStyle = 2131230726;
        public static final int CheckBoxStyle2 = 2131230727;
        public static final int Crop = 2131230728;
        public static final int Crop_ActionButton = 2131230729;
        public static final int Crop_ActionButtonText = 2131230730;
        public static final int Crop_ActionButtonText_Cancel = 2131230731;
        public static final int Crop_ActionButtonText_Done = 2131230732;
        public static final int Crop_DoneCancelBar = 2131230733;
        public static final int DatingUserScreeningContentStyle = 2131230734;
        /**
         * Dialog is 2131230735 and DialogActivityStyle is 2131230738. The two ids in between
         * belong to Dialog_Message_Center and Dialog_Message_Center_Title, which are declared
         * further down.
         */
        public static final int Dialog = 2131230735;
        public static final int DialogActivityStyle = 2131230738;
        public static final int DialogAnimation = 2131230739;
        public static final int DialogAnimationSlidBottom = 2131230740;
        public static final int DialogAnimationSlidRight = 2131230741;
        public static final int DialogAnimationSlidTop = 2131230742;
        public static final int DialogStyle = 2131230743;
        public static final int Dialog_Fullscreen = 2131230744;
        /**
         * This id and the next sit numerically between Dialog and DialogActivityStyle even though
         * they are declared later. Reordering these lines is harmless, but renumbering them is
         * not.
         */
        public static final int Dialog_Message_Center = 2131230736;
        public static final int Dialog_Message_Center_Title = 2131230737;
        public static final int Dialog_loading_noDim = 2131230745;
        public static final int DrawCashDialog = 2131230746;
        public static final int Notitle_Fullscreen = 2131230747;
        public static final int Theme_Default = 2131230748;
        public static final int Theme_IlunTheme_ActionBar = 2131230749;
        public static final int Theme_IlunTheme_ActionBar_TitleTextStyle = 2131230750;
        /**
         * Theme_Transparent (2131230753) is numbered after Theme_UMDefault (2131230751) and
         * Theme_UMDialog (2131230752). Its place in the list does not match its value.
         */
        public static final int Theme_Transparent = 2131230753;
        public static final int Theme_UMDefault = 2131230751;
        public static final int Theme_UMDialog = 2131230752;
        public static final int WindowAnimation = 2131230754;
        public static final int alert_dialog = 2131230755;
        public static final int answer_editer = 2131230756;
        public static final int auto_size = 2131230757;
        public static final int backgroud_btn_anim_style = 2131230758;
        public static final int baseTheme = 2131230759;
        public static final int baseTheme_NoTitle = 2131230760;
        public static final int bottom_button_l = 2131230761;
        public static final int chat_content_left = 2131230762;
        public static final int chat_content_right = 2131230763;
        public static final int chat_function_item = 2131230764;
        public static final int chat_function_item_image = 2131230765;
        public static final int chat_function_item_text = 2131230766;
        public static final int chat_time = 2131230767;
        public static final int chat_time_new = 2131230768;
        public static final int circle_text_tag = 2131230769;
        public static final int content_style = 2131230770;
        public static final int default_listview = 2131230771;
        public static final int default_tvbutton = 2131230772;
        /**
         * dialog and Dialog are separate constants with separate ids, since Java names are
         * case-sensitive. Picking the wrong one compiles without complaint.
         */
        public static final int dialog = 2131230773;
        public static final int dialog_Notitle_Nobackgroud = 2131230774;
        public static final int dialog_blue_button = 2131230775;
        public static final int dialog_msg_style = 2131230776;
        public static final int dialog_title_style = 2131230777;
        public static final int edu_bg_item = 2131230778;
        public static final int edu_bg_item_content = 2131230779;
        public static final int edu_bg_item_divider = 2131230780;
        public static final int edu_bg_item_name = 2131230781;
        public static final int fill_both = 2131230782;
        public static final int fill_width = 2131230783;
        public static final int home_tab_icon = 2131230784;
        public static final int home_tab_text = 2131230785;
        public static final int horizontal = 2131230786;
        public static final int item_button = 2131230787;
        public static final int item_button_negative = 2131230788;
        public static final int item_button_positive = 2131230789;
        public static final int lan_DialogWindowAnim = 2131230790;
        public static final int left_style = 2131230791;
        public static final int linner = 2131230792;
        public static final int list_footer_button = 2131230793;
        public static final int lock_delete_style = 2131230794;
        public static final int lock_password_style = 2131230795;
        public static final int login_left_style = 2131230796;
        public static final int login_line_style = 2131230797;
        public static final int login_right_style = 2131230798;
        public static final int me_icon = 2131230799;
        public static final int my_content_style = 2131230800;
        public static final int my_style = 2131230801;
        public static final int my_style2 = 2131230802;
        public static final int my_style_nodrawable = 2131230803;
        public static final int next = 2131230804;
        public static final int notitleDialog = 2131230805;
        public static final int online_tag = 2131230806;
        public static final int pager_tab_normal = 2131230807;
        public static final int password_max_length_style = 2131230808;
        public static final int password_style = 2131230809;
        public static final int popwin_costom_anim_style = 2131230810;
        public static final int popwin_fade_anim_style = 2131230811;
        public static final int popwin_hydrangea_anim_style = 2131230812;
        public static final int popwin_move_anim_style = 2131230813;
        public static final int popwin_move_bottom = 2131230814;
        public static final int popwin_searchhistory_anim_style = 2131230815;
        public static final int popwin_userinfo_anim_style = 2131230816;
        public static final int post_button_l = 2131230817;
        public static final int profile_list_layout = 2131230818;
        public static final int refresh_list_view = 2131230819;
        public static final int register_code_max_length_style = 2131230820;
        public static final int register_tvbutton = 2131230821;
        public static final int right_style = 2131230822;
        public static final int sch_info_item = 2131230823;
        public static final int sch_info_item_icon_left = 2131230824;
        public static final int sch_info_item_icon_right = 2131230825;
        public static final int school_chat_hot_bottom_txt = 2131230826;
        public static final int school_chat_hot_item = 2131230827;
        public static final int school_chat_hot_item_bottom = 2131230828;
        public static final int school_chat_hot_item_desc = 2131230829;
        public static final int school_chat_hot_item_header = 2131230830;
        public static final int school_chat_hot_item_icon = 2131230831;
        public static final int school_chat_hot_item_list = 2131230832;
        public static final int school_chat_hot_item_text = 2131230833;
        public static final int school_req_ma_title = 2131230834;
        public static final int scrshot_dlg_style = 2131230835;
        public static final int search_group_filter = 2131230836;
        public static final int search_user_filter = 2131230837;
        public static final int search_user_filter_arrow = 2131230838;
        public static final int search_user_filter_school = 2131230839;
        public static final int seek_content_style = 2131230840;
        public static final int seek_left_style = 2131230841;
        public static final int seek_right_style = 2131230842;
        public static final int simple_input_list_input = 2131230843;
        public static final int simple_input_list_item = 2131230844;
        public static final int simple_input_list_label = 2131230845;
        public static final int smschat_cate_style = 2131230846;
        public static final int snapshotDialogWindowAnim = 2131230847;
        public static final int sphere_text = 2131230848;
        public static final int text_button_l = 2131230849;
        public static final int text_button_m = 2131230850;
        public static final int text_dark_l = 2131230851;
        public static final int text_dark_l_wrap = 2131230852;
        public static final int text_dark_ll = 2131230853;
        public static final int text_dark_ll_wrap = 2131230854;
        public static final int text_dark_m = 2131230855;
        public static final int text_dark_m_wrap = 2131230856;
        public static final int text_dark_s = 2131230857;
        public static final int text_dark_s_wrap = 2131230858;
        public static final int text_light_l = 2131230859;
        public static final int text_light_l_wrap = 2131230860;
        public static final int text_light_m = 2131230861;
        public static final int text_light_m_wrap = 2131230862;
        public static final int text_light_s = 2131230863;
        public static final int text_light_s_wrap = 2131230864;
        public static final int text_light_ss = 2131230865;
        public static final int text_light_ss_wrap = 2131230866;
        public static final int text_theme_l = 2131230867;
        public static final int text_theme_m = 2131230868;
        public static final int text_theme_s = 2131230869;
        public static final int text_theme_s_wrap = 2131230870;
        public static final int text_white_l = 2131230871;
        public static final int text_white_l_wrap = 2131230872;
        public static final int text_white_ll = 2131230873;
        public static final int text_white_ll_wrap = 2131230874;
        public static final int text_white_m = 2131230875;
        public static final int text_white_m_wrap = 2131230876;
        public static final int text_white_s = 2131230877;
        public static final int text_white_s_wrap = 2131230878;
        public static final int text_white_ss = 2131230879;
        public static final int theme_0 = 2131230880;
        public static final int theme_1 = 2131230881;
        public static final int tvstroke = 2131230882;
        /**
         * These umeng_socialize entries and the com_facebook strings below keep the names that
         * their libraries look up. Renaming them here does not rename the underlying resources.
         */
        public static final int umeng_socialize_action_bar_item_im = 2131230883;
        public static final int umeng_socialize_action_bar_item_tv = 2131230884;
        public static final int umeng_socialize_action_bar_itemlayout = 2131230885;
        public static final int umeng_socialize_dialog_anim_fade = 2131230886;
        public static final int umeng_socialize_dialog_animations = 2131230887;
        public static final int umeng_socialize_divider = 2131230888;
        public static final int umeng_socialize_edit_padding = 2131230889;
        public static final int umeng_socialize_list_item = 2131230890;
        public static final int umeng_socialize_popup_dialog = 2131230891;
        public static final int umeng_socialize_popup_dialog_anim = 2131230892;
        public static final int umeng_socialize_shareboard_animation = 2131230893;
        public static final int user_center_float_item_text = 2131230894;
        public static final int user_center_item = 2131230895;
        public static final int user_center_item_arrow = 2131230896;
        public static final int user_center_item_image = 2131230897;
        public static final int user_center_item_point = 2131230898;
        public static final int user_center_item_text = 2131230899;
        public static final int user_info_style = 2131230900;
        public static final int user_profile_list_item1 = 2131230901;
        public static final int user_profile_list_item2 = 2131230902;
        public static final int user_profile_user_info_item = 2131230903;
        public static final int usercenter_title = 2131230904;
        public static final int video_chat_filter_checkbox = 2131230905;
        public static final int withdraw_list_item = 2131230906;
        public static final int withdraw_list_label = 2131230907;
    }

    // String resource ids
    public static final class StringIds {
        /**
         * Ids within this class must stay unique, because two names sharing a number would load
         * the same string. The string ids also stay in a separate numeric block from the style
         * ids, so a style constant passed where a string is expected will not quietly match a
         * string.
         */
        public static final int LOADING = 2131165185;
        public static final int action_add = 2131165186;
        public static final int action_member_num_limit = 2131165187;
        public static final int action_message = 2131165188;
        public static final int action_register = 2131165189;
        public static final int action_run_bottom = 2131165190;
        public static final int action_run_top = 2131165191;
        public static final int action_settings = 2131165192;
        public static final int action_smsinvite = 2131165193;
        public static final int action_suggestion = 2131165194;
        public static final int add_edu_bg_notice = 2131165195;
        public static final int add_edu_bg_warning = 2131165196;
        public static final int agreement_desc = 2131165197;
        public static final int agreement_desc2 = 2131165198;
        public static final int alert_clear_allcollection = 2131165199;
        public static final int alert_faq_remove_mask = 2131165200;
        public static final int alert_faq_remove_mask_chat_content = 2131165201;
        public static final int alert_faq_remove_mask_chat_title = 2131165202;
        public static final int alert_faq_remove_mask_comment_title = 2131165203;
        public static final int alert_faq_remove_mask_title = 2131165204;
        public static final int alert_faq_selectpicture_fromalbum = 2131165205;
        public static final int alert_faq_selectpicture_takephoto = 2131165206;
        public static final int alert_faq_selectpicture_title = 2131165207;
        public static final int alert_faq_whocansee = 2131165208;
        public static final int alert_faq_whocansee_title = 2131165209;
        public static final int alert_forward_title = 2131165210;
        public static final int alert_group_createrepeat = 2131165211;
        public static final int alert_group_createrepeat_button = 2131165212;
        public static final int alert_makecoins = 2131165213;
        public static final int alert_notrealert = 2131165214;
        public static final int alert_pay = 2131165215;
        public static final int alert_remove_mask_chat_no = 2131165216;
        public static final int alert_remove_mask_chat_yes = 2131165217;
        public static final int alert_remove_mask_comment_no = 2131165218;
        public static final int alert_remove_mask_comment_yes = 2131165219;
        public static final int alert_resetting_userinfo_info = 2131165220;
        public static final int alert_resetting_userinfo_no = 2131165221;
        public static final int alert_resetting_userinfo_title = 2131165222;
        public static final int alert_resetting_userinfo_yes = 2131165223;
        public static final int alert_tipoff_title = 2131165224;
        public static final int anonymous_comment = 2131165225;
        /**
         * app_name has the lowest string id (2131165184), one below LOADING. It is declared in
         * alphabetical position, not numeric position.
         */
        public static final int app_name = 2131165184;
        public static final int appsite = 2131165226;
        public static final int awake_pair_notice = 2131165227;
        public static final int bind = 2131165228;
        public static final int btn_seek = 2131165229;
        public static final int button_publish = 2131165230;
        public static final int can_not_change_name = 2131165231;
        /**
         * cancel, cancle and dialog_cancel are three distinct ids, each resolving to its own
         * string. Merging them changes which text each caller shows.
         */
        public static final int cancel = 2131165232;
        public static final int cancel_comment = 2131165233;
        public static final int cancle = 2131165234;
        public static final int card_guidance_button_anonymous_publish = 2131165235;
        public static final int card_guidance_button_invent_test = 2131165236;
        public static final int card_guidance_button_invite_friend = 2131165237;
        public static final int card_guidance_button_start_test = 2131165238;
        public static final int card_guidance_test_title = 2131165239;
        public static final int card_guidance_title = 2131165240;
        public static final int card_small_circle_unlock = 2131165241;
        public static final int card_small_circle_unlock_dialog_button_cancel = 2131165242;
        public static final int card_small_circle_unlock_dialog_button_confirm = 2131165243;
        public static final int card_small_circle_unlock_dialog_title = 2131165244;
        public static final int change_name_notice = 2131165245;
        public static final int chat_joined_btn = 2131165246;
        public static final int chat_joined_message = 2131165247;
        public static final int chat_network_error = 2131165248;
        public static final int chat_nojoined_btn_left = 2131165249;
        public static final int chat_nojoined_btn_right = 2131165250;
        public static final int chat_nojoined_message = 2131165251;
        public static final int chat_update_nickname_tip = 2131165252;
        public static final int chat_update_nickname_tip_btn_left = 2131165253;
        public static final int chat_update_nickname_tip_btn_right = 2131165254;
        public static final int choose_interests = 2131165255;
        public static final int choose_interests_desc = 2131165256;
        public static final int circle_add_mate = 2131165257;
        public static final int circle_added = 2131165258;
        public static final int circle_desc_mate_recommend = 2131165259;
        public static final int circle_new = 2131165260;
        public static final int circle_recommend_mate = 2131165261;
        public static final int circle_show_all_mates = 2131165262;
        public static final int circle_show_more = 2131165263;
        public static final int clear = 2131165264;
        public static final int clear_ask_content = 2131165265;
        public static final int clear_ask_title = 2131165266;
        public static final int clear_btn_all = 2131165267;
        public static final int clear_btn_conversations = 2131165268;
        public static final int clear_message_alert = 2131165269;
        public static final int clear_need_clear = 2131165270;
        public static final int clear_need_not_clear = 2131165271;
        public static final int clear_speakrequest_content = 2131165272;
        public static final int clear_sysmessage_content = 2131165273;
        public static final int clear_sysmessage_title = 2131165274;
        public static final int click_scan = 2131165275;
        public static final int collapse = 2131165276;
        /**
         * The com_facebook group runs contiguously from 2131165277 to 2131165301. That is 25 ids
         * for the 25 names listed, so adding or removing one here without regenerating the ids
         * leaves the names out of step with the resources.
         */
        public static final int com_facebook_choose_friends = 2131165277;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131165278;
        public static final int com_facebook_internet_permission_error_message = 2131165279;
        public static final int com_facebook_internet_permission_error_title = 2131165280;
        public static final int com_facebook_loading = 2131165281;
        public static final int com_facebook_loginview_cancel_action = 2131165282;
        public static final int com_facebook_loginview_log_in_button = 2131165283;
        public static final int com_facebook_loginview_log_out_action = 2131165284;
        public static final int com_facebook_loginview_log_out_button = 2131165285;
        public static final int com_facebook_loginview_logged_in_as = 2131165286;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131165287;
        public static final int com_facebook_logo_content_description = 2131165288;
        public static final int com_facebook_nearby = 2131165289;
        public static final int com_facebook_picker_done_button_text = 2131165290;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131165291;
        public static final int com_facebook_placepicker_subtitle_format = 2131165292;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131165293;
        public static final int com_facebook_requesterror_password_changed = 2131165294;
        public static final int com_facebook_requesterror_permissions = 2131165295;
        public static final int com_facebook_requesterror_reconnect = 2131165296;
        public static final int com_facebook_requesterror_relogin = 2131165297;
        public static final int com_facebook_requesterror_web_login = 2131165298;
        public static final int com_facebook_usersettingsfragment_log_in_button = 2131165299;
        public static final int com_facebook_usersettingsfragment_logged_in = 2131165300;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 2131165301;
        public static final int comment_forbidden = 2131165302;
        public static final int commit_button = 2131165303;
        public static final int confirm = 2131165304;
        public static final int contact_friends = 2131165305;
        public static final int contact_friends_desc = 2131165306;
        public static final int content_boy = 2131165307;
        public static final int content_connecting = 2131165308;
        public static final int content_girl = 2131165309;
        public static final int content_her = 2131165310;
        public static final int content_him = 2131165311;
        public static final int content_relation_color = 2131165312;
        public static final int content_relation_couple = 2131165313;
        public static final int content_relation_family = 2131165314;
        public static final int content_relation_friend = 2131165315;
        public static final int content_relation_sweet = 2131165316;
        public static final int content_seeing = 2131165317;
        public static final int content_status_chatting = 2131165318;
        public static final int content_waiting_next = 2131165319;
        public static final int conversation_create_host_tip = 2131165320;
        public static final int conversation_no_update = 2131165321;
        public static final int conversation_pay_confirm = 2131165322;
        public static final int conversation_pay_content = 2131165323;
        public static final int conversation_pay_insufficient = 2131165324;
        public static final int copyright_1 = 2131165325;
        public static final int copyright_2 = 2131165326;
        public static final int copyright_3 = 2131165327;
        public static final int crop__cancel = 2131165328;
        public static final int crop__done = 2131165329;
        public static final int crop__pick_error = 2131165330;
        public static final int crop__saving = 2131165331;
        public static final int crop__wait = 2131165332;
        public static final int crop_image_cancel = 2131165333;
        public static final int crop_image_choose = 2131165334;
        public static final int dayly_test_info = 2131165335;
        public static final int default_progressbar = 2131165336;
        public static final int delete_pair_notice = 2131165337;
        public static final int dialog_cancel = 2131165338;
        public static final int dialog_default_title = 2131165339;
        public static final int dialog_ok = 2131165340;
        public static final int dialog_title_comment = 2131165341;
        public static final int edit_hint_attribution = 2131165342;
        public static final int edit_hint_password = 2131165343;
        public static final int edit_hint_phone_number = 2131165344;
        public static final int edit_profile = 2131165345;
        public static final int edu_bg_add_school = 2131165346;
        public static final int edu_bg_add_school_desc = 2131165347;
        public static final int edu_bg_add_school_hint = 2131165348;
        public static final int edu_bg_add_school_name = 2131165349;
        public static final int edu_bg_degree_hint = 2131165350;
        public static final int edu_bg_department = 2131165351;
        public static final int edu_bg_department_hint = 2131165352;
        public static final int edu_bg_desc = 2131165353;
        public static final int edu_bg_desc2 = 2131165354;
        public static final int edu_bg_edu_bg = 2131165355;
        public static final int edu_bg_grade = 2131165356;
        public static final int edu_bg_grade_hint = 2131165357;
        public static final int edu_bg_privilege1 = 2131165358;
        public static final int edu_bg_privilege1_detail = 2131165359;
        public static final int edu_bg_privilege2 = 2131165360;
        public static final int edu_bg_privilege2_detail = 2131165361;
        public static final int edu_bg_privilege3 = 2131165362;
        public static final int edu_bg_privilege3_detail = 2131165363;
        public static final int edu_bg_privilege_notice = 2131165364;
        public static final int edu_bg_pro = 2131165365;
        public static final int edu_bg_pro_hint = 2131165366;
        public static final int edu_bg_real_name = 2131165367;
        public static final int edu_bg_real_name_hint = 2131165368;
        public static final int edu_bg_school = 2131165369;
        public static final int edu_bg_school_hint = 2131165370;
        public static final int edu_bg_search_school_1 = 2131165371;
        public static final int edu_bg_search_school_2 = 2131165372;
        public static final int edu_bg_title = 2131165373;
        public static final int edu_bg_user_card_add_edu = 2131165374;
        public static final int edu_bg_user_card_edu_title = 2131165375;
        public static final int edu_bg_user_info_no_edu = 2131165376;
        public static final int edu_can_not_change_notice = 2131165377;
        /**
         * empty is an ordinary resource id like the others, not an empty string. Code that uses it
         * still has to load the text through the resource lookup.
         */
        public static final int empty = 2131165378;
        public static final int exit_alert = 2131165379;
        public static final int expand = 2131165380;
        public static final int expense_notice_desc0 = 2131165381;
        public static final int expense_notice_desc1 = 2131165382;
        public static final int expense_notice_tag = 2131165383;
        public static final int face_money_agreement = 2131165384;
        public static final int faces_friends = 2131165385;
        public static final int faces_friends_desc = 2131165386;
        public static final int faces_money_go_footer = 2131165387;
        public static final int facesmoeny_my_tip = 2131165388;
        public static final int facesmoney_exchange = 2131165389;
        public static final int facesmoney_exchange_draw_lottery = 2131165390;
        public static final int faq = 2131165391;
        public static final int faq_group_create_gender = 2131165392;
        public static final int faq_group_create_locked = 2131165393;
        public static final int faq_group_create_open = 2131165394;
        public static final int faq_group_create_orientation = 2131165395;
        public static final int faq_group_create_tip = 2131165396;
        public static final int feedback = 2131165397;
        public static final int feedback_contact_hint = 2131165398;
        public static final int feedback_hint = 2131165399;
        public static final int flickr_content = 2131165400;
        public static final int flickr_no_client = 2131165401;
        public static final int flickr_no_content = 2131165402;
        public static final int flickr_showword = 2131165403;
        public static final int forbidden = 2131165404;
        public static final int forget_gesture_code = 2131165405;
        public static final int forgot_password = 2131165406;
        public static final int freeze_pair_notice = 2131165407;
        public static final int friends_search_hint = 2131165408;
        public static final int game_rule = 2131165409;
        public static final int get_verification_code = 2131165410;
        public static final int get_verification_code_again = 2131165411;
        public static final int give_up_shai_alert = 2131165412;
        public static final int go_to_pairs = 2131165413;
        public static final int goon_turn = 2131165414;
        public static final int gossip_all_comment = 2131165415;
        public static final int gossip_collapse_content = 2131165416;
        public static final int gossip_collapse_title = 2131165417;
        public static final int gossip_desc = 2131165418;
        public static final int gossip_edit_content_hint = 2131165419;
        public static final int gossip_forward_content = 2131165420;
        public static final int gossip_hot_comment = 2131165421;
        public static final int gossip_more_hot_comment = 2131165422;
        public static final int gossip_share_content = 2131165423;
        public static final int gossip_title = 2131165424;
        public static final int goto_editprofile = 2131165425;
        public static final int group_part_user_not_exist = 2131165426;
        public static final int group_user_not_exist = 2131165427;
    }
}
