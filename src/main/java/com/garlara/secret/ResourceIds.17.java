package com.garlara.secret;

/**
 * Holds int resource ids as compile-time constants, so every reader gets these exact values
 * inlined. Each value must match the id the packaged resource table assigns to the resource with
 * the same name. If the resource set changes and these numbers are not updated, lookups fail or
 * silently return a different resource.
 */
public final class ResourceIds {
    /**
     * Ids for dimension resources, all in the 0x7f06xxxx range. The fields are in name order, not
     * id order, so the id sequence has gaps and jumps, and a new entry cannot be given the next
     * number by looking at its neighbour. Ids must stay unique within this class.
     */
    public static final class DimenIds {
        /**
         * The id only selects the resource; the size and unit come from the resource table at
         * runtime and depend on the device configuration.
         */
        public static final int LoadingDots_dots_size_default = 0x7f06001f;
        public static final int LoadingDots_dots_space_default = 0x7f060020;
        public static final int LoadingDots_jump_height_default = 0x7f060021;
        public static final int action_bar_btn_margin = 0x7f06000e;
        public static final int action_bar_btn_margin_l = 0x7f06000f;
        public static final int action_bar_height = 0x7f060022;
        public static final int actionbar_height = 0x7f060023;
        // Activity的标准Margin
        public static final int activity_horizontal_margin = 0x7f060017;
        public static final int activity_vertical_margin = 0x7f060018;
        public static final int add_bottom_tab_size = 0x7f060024;
        public static final int album_item_height = 0x7f060000;
        public static final int alert_width = 0x7f060025;
        public static final int alphabet_size = 0x7f060026;
        public static final int anim_avatar_aperture_size = 0x7f060027;
        public static final int anim_avatar_size = 0x7f060028;
        public static final int arc_max_height = 0x7f060029;
        public static final int avatar_size = 0x7f06002a;
        // 横条高度
        public static final int banner_container_height = 0x7f060010;
        public static final int bar_length = 0x7f06002b;
        public static final int bar_pointer_halo_radius = 0x7f06002c;
        public static final int bar_pointer_radius = 0x7f06002d;
        public static final int bar_thickness = 0x7f06002e;
        public static final int bottom_bar_height = 0x7f06002f;
        public static final int bottom_button_height = 0x7f060030;
        public static final int bottom_postbar_2lineheight = 0x7f060031;
        public static final int bottom_postbar_height = 0x7f060032;
        public static final int broadcast_bar_height = 0x7f060033;
        /**
         * These three cardview ids must agree with the names the card view widget asks for, or its
         * defaults do not resolve.
         */
        public static final int cardview_compat_inset_shadow = 0x7f060034;
        public static final int cardview_default_elevation = 0x7f060035;
        public static final int cardview_default_radius = 0x7f060036;
        public static final int chat_item_content_maxWidth = 0x7f060001;
        public static final int chat_time_margin = 0x7f060037;
        public static final int chatgroup_image_size = 0x7f060038;
        public static final int comment_avatar_margin = 0x7f060039;
        public static final int comment_avatar_size = 0x7f06003a;
        public static final int comment_guidance_margin = 0x7f06000d;
        public static final int comment_item_avatar_size = 0x7f06003b;
        public static final int common_circle_width = 0x7f06003c;
        public static final int common_edit_text_height = 0x7f06003d;
        public static final int con_avatar_marginleft = 0x7f06003e;
        public static final int con_avatar_marginright = 0x7f06003f;
        public static final int con_avatar_size = 0x7f060040;
        public static final int con_item_margin = 0x7f060041;
        public static final int conversation_text_width = 0x7f060002;
        public static final int crop__bar_height = 0x7f060042;
        public static final int dialog_btn_single_LeftRightmargin = 0x7f060043;
        /**
         * The digits in these names do not define the size. The actual value comes from the
         * resource, so renaming or resizing one must not change the id unless the resource table
         * changes as well.
         */
        public static final int dimen_10 = 0x7f060044;
        public static final int dimen_11 = 0x7f060045;
        public static final int dimen_12 = 0x7f060046;
        public static final int dimen_15 = 0x7f060047;
        public static final int dimen_16 = 0x7f060048;
        public static final int dimen_18 = 0x7f060049;
        public static final int dimen_19 = 0x7f06004a;
        public static final int dimen_20 = 0x7f06004b;
        public static final int dimen_21 = 0x7f06004c;
        public static final int dimen_24 = 0x7f06004d;
        public static final int dimen_25 = 0x7f06004e;
        public static final int dimen_27 = 0x7f06004f;
        public static final int dimen_28 = 0x7f060050;
        public static final int dimen_3 = 0x7f060051;
        public static final int dimen_30 = 0x7f060052;
        public static final int dimen_35 = 0x7f060053;
        public static final int dimen_36 = 0x7f060054;
        public static final int dimen_40 = 0x7f060055;
        public static final int dimen_45 = 0x7f060056;
        public static final int dimen_5 = 0x7f060057;
        public static final int dimen_50 = 0x7f060058;
        public static final int dimen_57 = 0x7f060059;
        public static final int dimen_6 = 0x7f06005a;
        public static final int dimen_60 = 0x7f06005b;
        public static final int dimen_61 = 0x7f06005c;
        public static final int dimen_8 = 0x7f06005d;
        public static final int dimen_86 = 0x7f06005e;
        public static final int dimen_90 = 0x7f06005f;
        public static final int flow_button_size = 0x7f060060;
        public static final int game_paint_height = 0x7f060003;
        public static final int game_paint_width = 0x7f060004;
        public static final int group_avatar_size = 0x7f060061;
        public static final int group_create_text_bottom = 0x7f060062;
        public static final int group_create_text_top = 0x7f060063;
        public static final int header_footer_left_right_padding = 0x7f060064;
        public static final int header_footer_top_bottom_padding = 0x7f060065;
        public static final int header_height = 0x7f060066;
        public static final int home_avatar_wheel_size = 0x7f060019;
        public static final int home_avatarsize = 0x7f06001a;
        public static final int home_subsize = 0x7f06001b;
        public static final int home_tab_bottom = 0x7f060011;
        public static final int home_title_margin_avatar = 0x7f06001c;
        public static final int home_title_margin_left = 0x7f06001d;
        public static final int home_wheeltips_maginleft = 0x7f06001e;
        public static final int indicator_corner_radius = 0x7f060067;
        public static final int indicator_height = 0x7f060068;
        public static final int indicator_internal_padding = 0x7f060069;
        public static final int indicator_padding = 0x7f06006a;
        public static final int indicator_right_padding = 0x7f06006b;
        public static final int indicator_width = 0x7f06006c;
        public static final int interest_label_corner = 0x7f06006d;
        public static final int interest_label_stroke = 0x7f06006e;
        public static final int itemSize = 0x7f06006f;
        public static final int item_rect_slected = 0x7f060070;
        /**
         * These item touch helper ids are read by the list drag and swipe helper, so their names
         * and values must stay in step with that helper's resources.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060071;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060072;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f060073;
        public static final int line_height = 0x7f060074;
        public static final int lock_margintop = 0x7f060005;
        public static final int lock_verify_margintop = 0x7f060006;
        public static final int margin_huge = 0x7f060075;
        // 标准Margin，用在各种元素之间留间隔
        public static final int margin_large = 0x7f060012;
        public static final int margin_normal = 0x7f060013;
        public static final int margin_small = 0x7f060014;
        public static final int margin_tiny = 0x7f060015;
        public static final int menu_width = 0x7f060076;
        public static final int normal_margin = 0x7f060077;
        public static final int notification_count_view_min_width = 0x7f060078;
        public static final int one_and_a_half_grid_unit = 0x7f060079;
        public static final int padding_recomendta = 0x7f060007;
        public static final int popmenu_width = 0x7f06007a;
        public static final int popmenu_yoff = 0x7f06007b;
        public static final int profile_cover_height = 0x7f06007c;
        public static final int profile_header_height = 0x7f06007d;
        public static final int profile_min_header_height = 0x7f06007e;
        public static final int profile_tab_height = 0x7f06007f;
        public static final int profile_tab_height2 = 0x7f060080;
        public static final int profile_tab_height_twice = 0x7f060081;
        public static final int profile_tab_height_twice2 = 0x7f060082;
        public static final int progress_circle_radius = 0x7f060083;
        public static final int quick_selection_overlay_size = 0x7f060084;
        public static final int radio_icon_size = 0x7f060016;
        public static final int radio_margin = 0x7f060008;
        public static final int ranking_item_height = 0x7f060085;
        public static final int recomendta_margin_right_circle = 0x7f060009;
        public static final int recomendta_margin_right_spread = 0x7f06000a;
        public static final int recomendta_margin_top_circle = 0x7f06000b;
        public static final int recomendta_margin_top_spread = 0x7f06000c;
        public static final int relation_contacts_margin = 0x7f060086;
        /**
         * "final static" and "static final" have the same meaning in Java; the mixed modifier
         * order does not change these constants.
         */
        public final static int rhythm_edge_size_for_shift = 0x7f060087;
        public final static int rhythm_icon_margin = 0x7f060088;
        public final static int rhythm_item_height = 0x7f060089;
        public final static int rhythm_item_height_up = 0x7f06008a;
        public final static int rhythm_item_width = 0x7f06008b;
        public final static int rhythm_layout_height = 0x7f06008c;
        public static final int sch_action_photo_height = 0x7f06008d;
        public final static int search_tag_height = 0x7f06008e;
        public static final int secret_content_padding_bottom = 0x7f06008f;
        public final static int secret_info_item_height = 0x7f060090;
        public final static int secret_information_item_spacing = 0x7f060091;
        public final static int secret_information_text = 0x7f060092;
        public final static int secret_reason_margin_left = 0x7f060093;
        // sheet页面高度
        public static final int sheet_height = 0x7f060094;
        public static final int single_button_height = 0x7f060095;
        public static final int single_button_text_size = 0x7f060096;
        public static final int slidingmenu_offset = 0x7f060097;
        public static final int sphere_discover_size = 0x7f060098;
        public static final int sphere_home_margin = 0x7f060099;
        public static final int sphere_home_size = 0x7f06009a;
        public static final int sphere_margin = 0x7f06009b;
        public static final int sphere_me_size = 0x7f06009c;
        public static final int sphere_menu_size = 0x7f06009d;
        public static final int sphere_message_size = 0x7f06009e;
        public static final int sphere_pairs_size = 0x7f06009f;
        public static final int sphere_seek_size = 0x7f0600a0;
        public static final int sticky_height = 0x7f0600a1;
        public final static int tag_height = 0x7f0600a2;
        public final static int tag_width = 0x7f0600a3;
        public final static int template_item_padding = 0x7f0600a4;
        public final static int template_page_indicator_height = 0x7f0600a5;
        public final static int three_grid_unit = 0x7f0600a6;
        /**
         * Ids for the shared social component's dimensions. They must match that component's own
         * resources, because it looks them up by these names.
         */
        public static final int umeng_socialize_pad_window_height = 0x7f0600a7;
        public static final int umeng_socialize_pad_window_width = 0x7f0600a8;
        public static final int user_profile_dimen1 = 0x7f0600a9;
        public static final int user_profile_dimen2 = 0x7f0600aa;
        public static final int user_profile_dimen3 = 0x7f0600ab;
        public static final int user_profile_dimen4 = 0x7f0600ac;
        /**
         * The xlist view footer and pull distances are read as pixel sizes by the list view; their
         * ids must stay paired with those names.
         */
        public static final int xlist_view_footer_offset = 0x7f0600ad;
        public static final int xlist_view_pull_load_more_delta = 0x7f0600ae;
    }

    /**
     * Ids for drawable resources in the 0x7f02xxxx range. Within this class the values rise by one
     * per field in name order. Inserting a resource without reassigning the following ids would
     * make later names point at the wrong images.
     */
    public static final class Drawable2 {
        public static final int shape_stroke_black = 0x7f020855;
        public static final int shape_stroke_bule = 0x7f020856;
        public static final int shape_stroke_bule2 = 0x7f020857;
        public static final int shape_stroke_c5c5c5 = 0x7f020858;
        public static final int shape_stroke_chatborder = 0x7f020859;
        public static final int shape_stroke_gray = 0x7f02085a;
        public static final int shape_stroke_white = 0x7f02085b;
        public static final int shape_top_corner_mission_support = 0x7f02085c;
        /**
         * The ids run with no gaps, from 0x7f020855 up to 0x7f020940, which is 236 entries.
         */
        public static final int shape_upcorner_solid_red = 0x7f02085d;
        // 分享界面
        public static final int share_copy = 0x7f02085e;
        public static final int share_qq = 0x7f02085f;
        public static final int share_qqzone = 0x7f020860;
        public static final int share_sms = 0x7f020861;
        public static final int share_ttweibo = 0x7f020862;
        public static final int share_weibo = 0x7f020863;
        public static final int share_wx = 0x7f020864;
        public static final int share_wxcicle = 0x7f020865;
        public static final int sidebar_background = 0x7f020866;
        public static final int sound_blue_bg = 0x7f020867;
        public static final int sound_cancel = 0x7f020868;
        public static final int sound_hint_bg = 0x7f020869;
        public static final int sphere_menu_bg = 0x7f02086a;
        public static final int sphere_menu_mask = 0x7f02086b;
        public static final int spinner_drawable = 0x7f02086c;
        public static final int splash = 0x7f02086d;
        public static final int success_bow = 0x7f02086e;
        public static final int success_circle = 0x7f02086f;
        public static final int support_bg = 0x7f020870;
        public static final int switch_off = 0x7f020871;
        public static final int switch_on = 0x7f020872;
        /**
         * Tab icons come in off and on pairs that share an index. A caller that picks a tab by
         * number depends on each pair keeping both ids.
         */
        public static final int tab_0_off = 0x7f020873;
        public static final int tab_0_on = 0x7f020874;
        public static final int tab_1_off = 0x7f020875;
        public static final int tab_1_on = 0x7f020876;
        public static final int tab_1_on_female = 0x7f020877;
        public static final int tab_2_off = 0x7f020878;
        public static final int tab_2_on = 0x7f020879;
        public static final int tab_3_off = 0x7f02087a;
        public static final int tab_3_on = 0x7f02087b;
        public static final int tab_4_off = 0x7f02087c;
        public static final int tab_4_on = 0x7f02087d;
        public static final int tab_5_off = 0x7f02087e;
        public static final int tab_5_on = 0x7f02087f;
        public static final int tab_bg = 0x7f020880;
        /**
         * The night and transparent variants are separate drawables. Switching between them means
         * choosing a different id, not a flag on one drawable.
         */
        public static final int tab_bg_night = 0x7f020881;
        public static final int tab_bg_transparent = 0x7f020882;
        public static final int tab_bg_transparent_female = 0x7f020883;
        public static final int tag_container_bg = 0x7f020884;
        public static final int text_rare_mask = 0x7f020885;
        public static final int text_selected_mask = 0x7f020886;
        public static final int textfield_default_holo_light = 0x7f020887;
        public static final int textfield_focused_holo_light = 0x7f020888;
        public static final int textfield_subfield_focused_holo_light = 0x7f020889;
        public static final int textfield_subfield_holo_light = 0x7f02088a;
        public static final int textview_border = 0x7f02088b;
        public static final int textview_border_round = 0x7f02088c;
        public static final int textview_round = 0x7f02088d;
        public static final int time = 0x7f02088e;
        public static final int tip_avatar = 0x7f02088f;
        public static final int tip_guidance_bg = 0x7f020890;
        public static final int tip_mask = 0x7f020891;
        public static final int tip_random_avatar = 0x7f020892;
        public static final int toast_bg = 0x7f020893;
        public static final int transparent = 0x7f020894;
        /**
         * Ids used by the shared social component. It resolves them by name, so a mismatch here
         * shows the wrong image or none in its screens.
         */
        public static final int umeng_socialize_action_back = 0x7f020895;
        public static final int umeng_socialize_action_back_normal = 0x7f020896;
        public static final int umeng_socialize_action_back_selected = 0x7f020897;
        public static final int umeng_socialize_action_like = 0x7f020898;
        public static final int umeng_socialize_action_personal_icon = 0x7f020899;
        public static final int umeng_socialize_action_personal_normal = 0x7f02089a;
        public static final int umeng_socialize_action_personal_selected = 0x7f02089b;
        public static final int umeng_socialize_action_share_icon = 0x7f02089c;
        public static final int umeng_socialize_action_share_normal = 0x7f02089d;
        public static final int umeng_socialize_action_share_selected = 0x7f02089e;
        public static final int umeng_socialize_action_unlike = 0x7f02089f;
        public static final int umeng_socialize_actionbar_bg = 0x7f0208a0;
        public static final int umeng_socialize_at_button = 0x7f0208a1;
        public static final int umeng_socialize_at_normal = 0x7f0208a2;
        public static final int umeng_socialize_at_selected = 0x7f0208a3;
        public static final int umeng_socialize_bind_bg = 0x7f0208a4;
        public static final int umeng_socialize_button_blue = 0x7f0208a5;
        public static final int umeng_socialize_button_grey = 0x7f0208a6;
        public static final int umeng_socialize_button_grey_blue = 0x7f0208a7;
        public static final int umeng_socialize_button_login = 0x7f0208a8;
        public static final int umeng_socialize_button_login_normal = 0x7f0208a9;
        public static final int umeng_socialize_button_login_pressed = 0x7f0208aa;
        public static final int umeng_socialize_button_red = 0x7f0208ab;
        public static final int umeng_socialize_button_red_blue = 0x7f0208ac;
        public static final int umeng_socialize_button_white = 0x7f0208ad;
        public static final int umeng_socialize_button_white_blue = 0x7f0208ae;
        public static final int umeng_socialize_checked = 0x7f0208af;
        public static final int umeng_socialize_comment_bg = 0x7f0208b0;
        public static final int umeng_socialize_comment_icon = 0x7f0208b1;
        public static final int umeng_socialize_comment_item_bg_shape = 0x7f0208b2;
        public static final int umeng_socialize_comment_normal = 0x7f0208b3;
        public static final int umeng_socialize_comment_selected = 0x7f0208b4;
        public static final int umeng_socialize_commnet_header_bg = 0x7f0208b5;
        public static final int umeng_socialize_default_avatar = 0x7f0208b6;
        public static final int umeng_socialize_divider_line = 0x7f0208b7;
        /**
         * Platform icons come in on/off or normal/gray pairs, one per enabled and disabled state.
         * Keep both members of a pair when editing either one.
         */
        public static final int umeng_socialize_douban_off = 0x7f0208b8;
        public static final int umeng_socialize_douban_on = 0x7f0208b9;
        public static final int umeng_socialize_evernote = 0x7f0208ba;
        public static final int umeng_socialize_evernote_gray = 0x7f0208bb;
        public static final int umeng_socialize_facebook = 0x7f0208bc;
        public static final int umeng_socialize_facebook_close = 0x7f0208bd;
        public static final int umeng_socialize_facebook_off = 0x7f0208be;
        public static final int umeng_socialize_fetch_image = 0x7f0208bf;
        public static final int umeng_socialize_fetch_location_disabled = 0x7f0208c0;
        public static final int umeng_socialize_flickr = 0x7f0208c1;
        public static final int umeng_socialize_flickr_gray = 0x7f0208c2;
        public static final int umeng_socialize_follow_check = 0x7f0208c3;
        public static final int umeng_socialize_follow_off = 0x7f0208c4;
        public static final int umeng_socialize_follow_on = 0x7f0208c5;
        public static final int umeng_socialize_gmail_off = 0x7f0208c6;
        public static final int umeng_socialize_gmail_on = 0x7f0208c7;
        public static final int umeng_socialize_google = 0x7f0208c8;
        public static final int umeng_socialize_instagram_off = 0x7f0208c9;
        public static final int umeng_socialize_instagram_on = 0x7f0208ca;
        public static final int umeng_socialize_kakao = 0x7f0208cb;
        public static final int umeng_socialize_kakao_gray = 0x7f0208cc;
        public static final int umeng_socialize_laiwang = 0x7f0208cd;
        public static final int umeng_socialize_laiwang_dynamic = 0x7f0208ce;
        public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f0208cf;
        public static final int umeng_socialize_laiwang_gray = 0x7f0208d0;
        public static final int umeng_socialize_light_bar_bg = 0x7f0208d1;
        public static final int umeng_socialize_light_bar_bg_pad = 0x7f0208d2;
        public static final int umeng_socialize_line = 0x7f0208d3;
        public static final int umeng_socialize_line_gray = 0x7f0208d4;
        public static final int umeng_socialize_linkedin = 0x7f0208d5;
        public static final int umeng_socialize_linkedin_gray = 0x7f0208d6;
        public static final int umeng_socialize_location_grey = 0x7f0208d7;
        public static final int umeng_socialize_location_ic = 0x7f0208d8;
        public static final int umeng_socialize_location_mark = 0x7f0208d9;
        public static final int umeng_socialize_location_off = 0x7f0208da;
        public static final int umeng_socialize_location_on = 0x7f0208db;
        public static final int umeng_socialize_nav_bar_bg = 0x7f0208dc;
        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f0208dd;
        public static final int umeng_socialize_oauth_check = 0x7f0208de;
        public static final int umeng_socialize_oauth_check_off = 0x7f0208df;
        public static final int umeng_socialize_oauth_check_on = 0x7f0208e0;
        public static final int umeng_socialize_pinterest = 0x7f0208e1;
        public static final int umeng_socialize_pinterest_gray = 0x7f0208e2;
        public static final int umeng_socialize_pocket = 0x7f0208e3;
        public static final int umeng_socialize_pocket_gray = 0x7f0208e4;
        public static final int umeng_socialize_pulltorefresh_arrow = 0x7f0208e5;
        public static final int umeng_socialize_pv = 0x7f0208e6;
        public static final int umeng_socialize_qq_off = 0x7f0208e7;
        public static final int umeng_socialize_qq_on = 0x7f0208e8;
        public static final int umeng_socialize_qzone_off = 0x7f0208e9;
        public static final int umeng_socialize_qzone_on = 0x7f0208ea;
        public static final int umeng_socialize_refersh = 0x7f0208eb;
        public static final int umeng_socialize_renren_off = 0x7f0208ec;
        public static final int umeng_socialize_renren_on = 0x7f0208ed;
        public static final int umeng_socialize_search_icon = 0x7f0208ee;
        public static final int umeng_socialize_shape_solid_black = 0x7f0208ef;
        public static final int umeng_socialize_shape_solid_grey = 0x7f0208f0;
        public static final int umeng_socialize_share_music = 0x7f0208f1;
        public static final int umeng_socialize_share_pic = 0x7f0208f2;
        public static final int umeng_socialize_share_to_button = 0x7f0208f3;
        public static final int umeng_socialize_share_transparent_corner = 0x7f0208f4;
        public static final int umeng_socialize_share_video = 0x7f0208f5;
        public static final int umeng_socialize_shareboard_item_background = 0x7f0208f6;
        public static final int umeng_socialize_sidebar_normal = 0x7f0208f7;
        public static final int umeng_socialize_sidebar_selected = 0x7f0208f8;
        public static final int umeng_socialize_sidebar_selector = 0x7f0208f9;
        public static final int umeng_socialize_sina_off = 0x7f0208fa;
        public static final int umeng_socialize_sina_on = 0x7f0208fb;
        public static final int umeng_socialize_sms_off = 0x7f0208fc;
        public static final int umeng_socialize_sms_on = 0x7f0208fd;
        public static final int umeng_socialize_switchimage_choose = 0x7f0208fe;
        public static final int umeng_socialize_switchimage_unchoose = 0x7f0208ff;
        public static final int umeng_socialize_title_back_bt = 0x7f020900;
        public static final int umeng_socialize_title_back_bt_normal = 0x7f020901;
        public static final int umeng_socialize_title_back_bt_selected = 0x7f020902;
        public static final int umeng_socialize_title_right_bt = 0x7f020903;
        public static final int umeng_socialize_title_right_bt_normal = 0x7f020904;
        public static final int umeng_socialize_title_right_bt_selected = 0x7f020905;
        public static final int umeng_socialize_title_tab_button_left = 0x7f020906;
        public static final int umeng_socialize_title_tab_button_right = 0x7f020907;
        public static final int umeng_socialize_title_tab_left_normal = 0x7f020908;
        public static final int umeng_socialize_title_tab_left_pressed = 0x7f020909;
        public static final int umeng_socialize_title_tab_right_normal = 0x7f02090a;
        public static final int umeng_socialize_title_tab_right_pressed = 0x7f02090b;
        public static final int umeng_socialize_tumblr = 0x7f02090c;
        public static final int umeng_socialize_tumblr_gray = 0x7f02090d;
        public static final int umeng_socialize_twitter = 0x7f02090e;
        public static final int umeng_socialize_tx_off = 0x7f02090f;
        public static final int umeng_socialize_tx_on = 0x7f020910;
        public static final int umeng_socialize_wechat = 0x7f020911;
        public static final int umeng_socialize_wechat_gray = 0x7f020912;
        public static final int umeng_socialize_whatsapp = 0x7f020913;
        public static final int umeng_socialize_whatsapp_gray = 0x7f020914;
        public static final int umeng_socialize_window_shadow_pad = 0x7f020915;
        public static final int umeng_socialize_wxcircle = 0x7f020916;
        public static final int umeng_socialize_wxcircle_gray = 0x7f020917;
        public static final int umeng_socialize_x_button = 0x7f020918;
        public static final int umeng_socialize_yixin = 0x7f020919;
        public static final int umeng_socialize_yixin_circle = 0x7f02091a;
        public static final int umeng_socialize_yixin_circle_gray = 0x7f02091b;
        public static final int umeng_socialize_yixin_gray = 0x7f02091c;
        public static final int umeng_socialize_ynote = 0x7f02091d;
        public static final int umeng_socialize_ynote_gray = 0x7f02091e;
        public static final int user_level_progressbar_style = 0x7f02091f;
        public static final int video_eyes_anim = 0x7f020920;
        public static final int video_text01 = 0x7f020921;
        public static final int video_text02 = 0x7f020922;
        public static final int video_text03 = 0x7f020923;
        public static final int video_text04 = 0x7f020924;
        public static final int voice_rcd_cancel_bg = 0x7f020925;
        public static final int voice_rcd_cancel_bg_focused = 0x7f020926;
        public static final int voice_rcd_hint = 0x7f020927;
        public static final int voice_rcd_hint_bg = 0x7f020928;
        public static final int voice_to_short = 0x7f020929;
        /**
         * These vpi tab drawables are the per-state images for the tab indicator selector.
         * Renaming or dropping one leaves that selector state without an image.
         */
        public static final int vpi__tab_indicator = 0x7f02092a;
        public static final int vpi__tab_selected_focused_holo = 0x7f02092b;
        public static final int vpi__tab_selected_holo = 0x7f02092c;
        public static final int vpi__tab_selected_pressed_holo = 0x7f02092d;
        public static final int vpi__tab_unselected_focused_holo = 0x7f02092e;
        public static final int vpi__tab_unselected_holo = 0x7f02092f;
        public static final int vpi__tab_unselected_pressed_holo = 0x7f020930;
        public static final int warning_circle = 0x7f020931;
        public static final int warning_sigh = 0x7f020932;
        public static final int wave = 0x7f020933;
        public static final int wheel_bg = 0x7f020934;
        public static final int wheel_bg_holo = 0x7f020935;
        public static final int wheel_val = 0x7f020936;
        public static final int wheel_val_holo = 0x7f020937;
        public static final int white_point = 0x7f020938;
        /**
         * The grade result images come in pairs at each level: high, middle, middlelow and low,
         * each with a 1 and a 2. Code that picks an image by level needs both ids of the pair to
         * be present.
         */
        public static final int wic_graderesult_high1 = 0x7f020939;
        public static final int wic_graderesult_high2 = 0x7f02093a;
        public static final int wic_graderesult_low1 = 0x7f02093b;
        public static final int wic_graderesult_low2 = 0x7f02093c;
        public static final int wic_graderesult_middle1 = 0x7f02093d;
        public static final int wic_graderesult_middle2 = 0x7f02093e;
        public static final int wic_graderesult_middlelow1 = 0x7f02093f;
        public static final int wic_graderesult_middlelow2 = 0x7f020940;
    }
}
