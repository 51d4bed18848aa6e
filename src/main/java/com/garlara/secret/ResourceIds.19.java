package com.garlara.secret;

// Nested constant holders for attribute, miscellaneous and animation resource IDs.
public final class ResourceIds {
    /**
     * Animation IDs run consecutively from 2130968576 to 2130968671, one per field in name order,
     * so the 96 fields here fill that range with no gaps. A new entry placed alphabetically in the
     * middle would shift every ID after it, so these values must come from the same generation
     * step as the resources themselves rather than being edited by hand.
     */
    public static final class AnimIds {
        /**
         * Every field is a static final int set from a literal, so Java treats it as a
         * compile-time constant and copies the number into each class that reads it. After any
         * value changes, every class that uses it must be recompiled, or it will keep the old
         * number.
         */
        public static final int activity_ani_enter = 2130968576;
        public static final int activity_ani_exist = 2130968577;
        public static final int ani_move_top = 2130968578;
        public static final int anim_fram_first = 2130968579;
        public static final int anim_fram_second = 2130968580;
        public static final int anim_fram_third = 2130968581;
        public static final int anim_pairing_bemine = 2130968582;
        public static final int anim_pairing_heart = 2130968583;
        public static final int backgroud_btn_move_in = 2130968584;
        public static final int backgroud_btn_move_out = 2130968585;
        public static final int bottom_move_in = 2130968586;
        public static final int bottom_move_out = 2130968587;
        public static final int cancel_rc = 2130968588;
        public static final int cancel_rc2 = 2130968589;
        public static final int chat_anim0 = 2130968590;
        public static final int coins_in = 2130968591;
        public static final int coins_out = 2130968592;
        public static final int dialog_close = 2130968593;
        public static final int dialog_open = 2130968594;
        public static final int dialog_slid_close_bottom = 2130968595;
        public static final int dialog_slid_close_right = 2130968596;
        public static final int dialog_slid_close_top = 2130968597;
        public static final int dialog_slid_open_bottom = 2130968598;
        public static final int dialog_slid_open_right = 2130968599;
        public static final int dialog_slid_open_top = 2130968600;
        public static final int diapear_anim = 2130968601;
        public static final int error_frame_in = 2130968602;
        public static final int error_x_in = 2130968603;
        public static final int fade_in = 2130968604;
        public static final int fade_in_fade_out = 2130968605;
        public static final int fade_in_quickly = 2130968606;
        public static final int fade_out = 2130968607;
        public static final int fade_out_quickly = 2130968608;
        public static final int game_anim0 = 2130968609;
        public static final int game_anim1 = 2130968610;
        public static final int heart_in = 2130968611;
        public static final int heart_in2 = 2130968612;
        public static final int heart_out = 2130968613;
        public static final int heart_out2 = 2130968614;
        public static final int hydrangea_scale_anim = 2130968615;
        public static final int hydrangea_zoom_in_center = 2130968616;
        public static final int item = 2130968617;
        public static final int item_duang_show = 2130968618;
        public static final int item_duang_show2 = 2130968619;
        public static final int list_view = 2130968620;
        public static final int mask_move_in = 2130968621;
        public static final int mask_move_out = 2130968622;
        public static final int mask_zoom_in = 2130968623;
        public static final int mask_zoom_out = 2130968624;
        public static final int modal_in = 2130968625;
        public static final int modal_out = 2130968626;
        public static final int popuwndow_search_history = 2130968627;
        public static final int push_bottom_in = 2130968628;
        public static final int push_bottom_out = 2130968629;
        public static final int refresh_guidance = 2130968630;
        public static final int rotate_anim = 2130968631;
        public static final int rotate_right_90 = 2130968632;
        public static final int rotate_self = 2130968633;
        public static final int rv_layout_animation = 2130968634;
        public static final int scale_anim1 = 2130968635;
        public static final int scale_anim2 = 2130968636;
        public static final int scale_anim_recommend = 2130968637;
        public static final int shake = 2130968638;
        public static final int shake_anim = 2130968639;
        public static final int shake_anim2 = 2130968640;
        public static final int shake_anim3 = 2130968641;
        public static final int shake_anim4 = 2130968642;
        public static final int shake_anim5 = 2130968643;
        public static final int shake_umeng_socialize_cycle_5 = 2130968644;
        public static final int shake_umeng_socialize_dlg_alpha = 2130968645;
        public static final int shake_umeng_socialize_dlg_scale = 2130968646;
        public static final int shake_umeng_socialize_edit_anim = 2130968647;
        public static final int shake_umeng_socialize_imageview_rotate = 2130968648;
        public static final int shake_umeng_socialize_scrshot_dlg = 2130968649;
        public static final int slide_in_from_bottom = 2130968650;
        public static final int slide_in_from_top = 2130968651;
        public static final int slide_in_right = 2130968652;
        public static final int slide_out_right = 2130968653;
        public static final int slide_out_to_bottom = 2130968654;
        public static final int slide_out_to_top = 2130968655;
        public static final int splash_fade_in = 2130968656;
        public static final int success_bow_roate = 2130968657;
        public static final int success_mask_layout = 2130968658;
        public static final int tips_down = 2130968659;
        public static final int tips_up = 2130968660;
        public static final int umeng_socialize_fade_in = 2130968661;
        public static final int umeng_socialize_fade_out = 2130968662;
        public static final int umeng_socialize_shareboard_animation_in = 2130968663;
        public static final int umeng_socialize_shareboard_animation_out = 2130968664;
        public static final int umeng_socialize_slide_in_from_bottom = 2130968665;
        public static final int umeng_socialize_slide_out_from_bottom = 2130968666;
        public static final int userinfo_fade_in = 2130968667;
        public static final int userinfo_fade_out = 2130968668;
        public static final int zoom_in_center = 2130968669;
        public static final int zoom_out_center = 2130968670;
        /**
         * This is the highest animation ID, 2130968576 + 95. The count of entries and this last
         * value must stay in step.
         */
        public static final int zoom_out_center_push_top = 2130968671;
    }

    /**
     * Attribute IDs are listed by name, not by number. The numbers still form one block starting
     * at 2130771968 (actionbar_bg), and no two fields here share a value. A duplicate would make
     * two attributes indistinguishable wherever an ID is compared.
     */
    public static final class AttrIds {
        /**
         * The LoadingDots attributes span 2130772060 to 2130772068. Their order by number differs
         * from their order by name, so code that relies on these IDs being adjacent has to follow
         * the numbers, not the listing.
         */
        public static final int LoadingDots_auto_play = 2130772060;
        public static final int LoadingDots_dots_color = 2130772061;
        public static final int LoadingDots_dots_count = 2130772062;
        public static final int LoadingDots_dots_size = 2130772063;
        public static final int LoadingDots_dots_space = 2130772064;
        /**
         * jump_duration (2130772067) and jump_height (2130772068) come after the loop entries
         * numerically, even though they are listed first.
         */
        public static final int LoadingDots_jump_duration = 2130772067;
        public static final int LoadingDots_jump_height = 2130772068;
        /**
         * loop_duration and loop_start_delay (2130772065 to 2130772066) sit between dots_space and
         * jump_duration in number order.
         */
        public static final int LoadingDots_loop_duration = 2130772065;
        public static final int LoadingDots_loop_start_delay = 2130772066;
        /**
         * This is the lowest attribute ID. The block grows upward from here.
         */
        public static final int actionbar_bg = 2130771968;
        public static final int actionbar_bg_alpha = 2130771969;
        public static final int arrowTint = 2130772069;
        public static final int backgroundSelector = 2130772071;
        public static final int bar_length = 2130772042;
        public static final int bar_orientation_horizontal = 2130772045;
        public static final int bar_pointer_halo_radius = 2130772044;
        public static final int bar_pointer_radius = 2130772043;
        public static final int bar_thickness = 2130772041;
        public static final int border_color = 2130772144;
        public static final int border_width = 2130772143;
        public static final int btn_back = 2130771970;
        public static final int btn_home_create = 2130771971;
        public static final int btn_profile_left = 2130771972;
        public static final int btn_profile_right = 2130771973;
        /**
         * The card attributes cover 2130772021 to 2130772031, together with the contentPadding
         * entries below. cardUseCompatPadding (025) comes before cardPreventCornerOverlap (026) by
         * number.
         */
        public static final int cardBackgroundColor = 2130772021;
        public static final int cardCornerRadius = 2130772022;
        public static final int cardElevation = 2130772023;
        public static final int cardMaxElevation = 2130772024;
        public static final int cardPreventCornerOverlap = 2130772026;
        public static final int cardUseCompatPadding = 2130772025;
        public static final int cate_window_bg_disenable = 2130771974;
        public static final int cate_window_bg_enable = 2130771975;
        public static final int checkedCircleTextSize = 2130772038;
        public static final int checkedTextColor = 2130772096;
        public static final int circleColor = 2130772157;
        public static final int circleRoundWidth = 2130772034;
        public static final int circleTextColor = 2130772036;
        public static final int circleTextSize = 2130772037;
        public static final int circleWidth = 2130772035;
        public static final int circle_border_color = 2130772033;
        public static final int circle_border_width = 2130772032;
        public static final int civ_border_color = 2130772018;
        public static final int civ_border_overlay = 2130772019;
        public static final int civ_border_width = 2130772017;
        public static final int civ_fill_color = 2130772020;
        public static final int con_top_bg = 2130771976;
        public static final int container_background_color = 2130771999;
        public static final int container_border_color = 2130771998;
        public static final int container_border_radius = 2130771997;
        public static final int container_border_width = 2130771996;
        public static final int container_drag_sensitivity = 2130772001;
        public static final int container_enable_drag = 2130772000;
        public static final int container_gravity = 2130772003;
        public static final int container_max_lines = 2130772002;
        public static final int contentPadding = 2130772027;
        public static final int contentPaddingBottom = 2130772031;
        public static final int contentPaddingLeft = 2130772028;
        public static final int contentPaddingRight = 2130772029;
        public static final int contentPaddingTop = 2130772030;
        public static final int corner_radius = 2130772142;
        public static final int cropImageStyle = 2130771977;
        public static final int divider = 2130771978;
        public static final int dividerWidth = 2130772059;
        public static final int doubleType = 2130772161;
        public static final int elbuttonText = 2130772054;
        public static final int elcontentText = 2130772053;
        public static final int elmessageText = 2130772052;
        public static final int freezesAnimation = 2130772058;
        public static final int fromDeg = 2130772136;
        public static final int gifSource = 2130772056;
        public static final int hideArrow = 2130772070;
        public static final int highlightColor = 2130772046;
        public static final int horizontal_interval = 2130771995;
        public static final int indicator = 2130771992;
        public static final int indicator_color = 2130771993;
        public static final int initType = 2130772160;
        public static final int isEnable = 2130772083;
        public static final int isLeft = 2130772039;
        public static final int isOpaque = 2130772057;
        public static final int itemNumber = 2130772079;
        public static final int lineColor = 2130772080;
        public static final int layoutManager = 2130772126;
        public static final int loadingLayout = 2130772152;
        public static final int main_bg = 2130771979;
        public static final int main_bg_alpha = 2130771980;
        public static final int main_connerbg = 2130771981;
        public static final int main_connerbg_blueborder = 2130771982;
        public static final int main_connerbg_redborder = 2130771983;
        public static final int main_textcolor = 2130771984;
        public static final int maskHight = 2130772081;
        /**
         * The matProg attributes span 2130772097 to 2130772106. progressIndeterminate holds the
         * lowest value of the group, even though it is listed near the end.
         */
        public static final int matProg_barColor = 2130772098;
        public static final int matProg_barSpinCycleTime = 2130772102;
        public static final int matProg_barWidth = 2130772105;
        public static final int matProg_circleRadius = 2130772103;
        public static final int matProg_fillRadius = 2130772104;
        public static final int matProg_linearProgress = 2130772106;
        public static final int matProg_progressIndeterminate = 2130772097;
        public static final int matProg_rimColor = 2130772099;
        public static final int matProg_rimWidth = 2130772100;
        public static final int matProg_spinSpeed = 2130772101;
        public static final int mutate_background = 2130772145;
        public static final int noEmpty = 2130772082;
        public static final int nodataLayout = 2130772154;
        public static final int normalTextColor = 2130772074;
        public static final int normalTextSize = 2130772075;
        public static final int offset = 2130772055;
        public static final int oval = 2130772146;
        public static final int pivotX = 2130772138;
        public static final int pivotY = 2130772139;
        /**
         * The psts attributes, with pstbackGroudColor, cover 2130772084 to 2130772095 as one
         * numeric run.
         */
        public static final int pstbackGroudColor = 2130772084;
        public static final int pstsDividerColor = 2130772087;
        public static final int pstsDividerPadding = 2130772090;
        public static final int pstsIndicatorColor = 2130772085;
        public static final int pstsIndicatorHeight = 2130772088;
        public static final int pstsScrollOffset = 2130772092;
        public static final int pstsShouldExpand = 2130772094;
        public static final int pstsTabBackground = 2130772093;
        public static final int pstsTabPaddingLeftRight = 2130772091;
        public static final int pstsTextAllCaps = 2130772095;
        public static final int pstsUnderlineColor = 2130772086;
        public static final int pstsUnderlineHeight = 2130772089;
        /**
         * The ptr attributes cover 2130772107 to 2130772125 as one numeric run, in an order that
         * differs from this listing.
         */
        public static final int ptrAdapterViewBackground = 2130772123;
        public static final int ptrAnimationStyle = 2130772119;
        public static final int ptrDrawable = 2130772113;
        public static final int ptrDrawableBottom = 2130772125;
        public static final int ptrDrawableEnd = 2130772115;
        public static final int ptrDrawableStart = 2130772114;
        public static final int ptrDrawableTop = 2130772124;
        public static final int ptrHeaderBackground = 2130772108;
        public static final int ptrHeaderSubTextColor = 2130772110;
        public static final int ptrHeaderTextAppearance = 2130772117;
        public static final int ptrHeaderTextColor = 2130772109;
        public static final int ptrListViewExtrasEnabled = 2130772121;
        public static final int ptrMode = 2130772111;
        public static final int ptrOverScroll = 2130772116;
        public static final int ptrRefreshableViewBackground = 2130772107;
        public static final int ptrRotateDrawableWhilePulling = 2130772122;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130772120;
        public static final int ptrShowIndicator = 2130772112;
        public static final int ptrSubHeaderTextAppearance = 2130772118;
        public static final int radius = 2130772155;
        public static final int retryLayout = 2130772153;
        public static final int reverseLayout = 2130772128;
        public static final int ringColor = 2130772158;
        public static final int rollType = 2130772135;
        public static final int roundHeight = 2130772141;
        public static final int roundWidth = 2130772140;
        /**
         * The rvp attributes take 2130772130 to 2130772134. triggerOffset has the lowest value.
         */
        public static final int rvp_flingFactor = 2130772131;
        public static final int rvp_inertia = 2130772133;
        public static final int rvp_millisecondsPerInch = 2130772134;
        public static final int rvp_singlePageFling = 2130772132;
        public static final int rvp_triggerOffset = 2130772130;
        public static final int seachTextHit = 2130772147;
        public static final int searchEditorBg = 2130772148;
        public static final int searchEditorBoxBg = 2130772149;
        public static final int second_bg = 2130771985;
        public static final int second_bg_alpha = 2130771986;
        public static final int second_bg_bottomcorner = 2130771987;
        public static final int second_connerbg = 2130771988;
        public static final int second_textcolor = 2130771989;
        public static final int selecredTextColor = 2130772076;
        public static final int selecredTextSize = 2130772077;
        public static final int selector_second_bg = 2130771990;
        public static final int shape = 2130772050;
        public static final int showCircle = 2130772048;
        public static final int showHandles = 2130772049;
        public static final int showThirds = 2130772047;
        public static final int spanCount = 2130772127;
        public static final int sphere_border_color = 2130772151;
        public static final int sphere_border_width = 2130772150;
        public static final int stackFromEnd = 2130772129;
        public static final int strokeWidth = 2130772156;
        public static final int svg_raw_resource = 2130772051;
        public static final int tab_bg = 2130771991;
        /**
         * The tag attributes take 2130772004 to 2130772016. tag_border_width has the lowest value,
         * and tag_text_direction has the highest.
         */
        public static final int tag_background_color = 2130772012;
        public static final int tag_bd_distance = 2130772009;
        public static final int tag_border_color = 2130772011;
        public static final int tag_border_width = 2130772004;
        public static final int tag_clickable = 2130772014;
        public static final int tag_corner_radius = 2130772005;
        public static final int tag_horizontal_padding = 2130772006;
        public static final int tag_max_length = 2130772013;
        public static final int tag_text_color = 2130772010;
        public static final int tag_text_direction = 2130772016;
        public static final int tag_text_size = 2130772008;
        public static final int tag_theme = 2130772015;
        public static final int tag_vertical_padding = 2130772007;
        public static final int textDivider = 2130772073;
        public static final int textTint = 2130772072;
        public static final int tilted_degree = 2130772159;
        public static final int toDeg = 2130772137;
        public static final int touchEnable = 2130772040;
        public static final int unitHight = 2130772078;
        public static final int vertical_interval = 2130771994;
    }

    /**
     * These IDs form their own block, 2131296256 to 2131296270, consecutive and in name order.
     * They never overlap the animation or attribute ranges above.
     */
    public static final class MiscIds {
        /**
         * This is the first ID in the block. Each entry after it adds one, so sex_limit, for
         * example, is 2131296256 + 9.
         */
        public static final int constellations = 2131296256;
        public static final int constellations_limit = 2131296257;
        public static final int dice = 2131296258;
        public static final int generations = 2131296259;
        public static final int guess = 2131296260;
        public static final int interest_label_bg = 2131296261;
        public static final int interest_label_text = 2131296262;
        public static final int score_pick = 2131296263;
        public static final int sex = 2131296264;
        public static final int sex_limit = 2131296265;
        public static final int sexual_orientation_female = 2131296266;
        public static final int sexual_orientation_limit = 2131296267;
        public static final int sexual_orientation_male = 2131296268;
        public static final int time_pick = 2131296269;
        public static final int tipoff_type = 2131296270;
    }
}
