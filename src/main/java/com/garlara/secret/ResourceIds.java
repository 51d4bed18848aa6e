package com.garlara.secret;

/**
 * Attribute tables for custom views. Each int[] lists attribute ids as passed to
 * obtainStyledAttributes, and each int beside it is a position in that array for reading the
 * returned TypedArray. Any change to an array's contents must be matched in its index constants,
 * or values are read from the wrong attribute with no error.
 */
public final class ResourceIds {
	/**
	 * Every array here is in ascending numeric order, and the index constants follow that order
	 * rather than the order the names suggest. Adding an id means re-sorting the array and
	 * renumbering every index after the insertion point.
	 */
	public static final class Styleable {
		public static final int[] AVLoadingIndicatorView = {2130771992, 2130771993};
		public static final int AVLoadingIndicatorView_indicator = 0;
		public static final int AVLoadingIndicatorView_indicator_color = 1;
		/**
		 * This array has 23 entries, so indices 0 to 22 are valid, and the constants below cover
		 * every slot exactly once.
		 */
		public static final int[] AndroidTagView = {2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016};
		public static final int AndroidTagView_vertical_interval = 0;
		public static final int AndroidTagView_horizontal_interval = 1;
		public static final int AndroidTagView_container_border_width = 2;
		public static final int AndroidTagView_container_border_radius = 3;
		public static final int AndroidTagView_container_border_color = 4;
		public static final int AndroidTagView_container_background_color = 5;
		public static final int AndroidTagView_container_enable_drag = 6;
		public static final int AndroidTagView_container_drag_sensitivity = 7;
		public static final int AndroidTagView_container_max_lines = 8;
		public static final int AndroidTagView_container_gravity = 9;
		public static final int AndroidTagView_tag_border_width = 10;
		public static final int AndroidTagView_tag_corner_radius = 11;
		public static final int AndroidTagView_tag_horizontal_padding = 12;
		public static final int AndroidTagView_tag_vertical_padding = 13;
		public static final int AndroidTagView_tag_text_size = 14;
		public static final int AndroidTagView_tag_bd_distance = 15;
		public static final int AndroidTagView_tag_text_color = 16;
		public static final int AndroidTagView_tag_border_color = 17;
		public static final int AndroidTagView_tag_background_color = 18;
		public static final int AndroidTagView_tag_max_length = 19;
		public static final int AndroidTagView_tag_clickable = 20;
		public static final int AndroidTagView_tag_theme = 21;
		public static final int AndroidTagView_tag_text_direction = 22;
		public static final int[] CImageView = {2130772017, 2130772018, 2130772019, 2130772020};
		public static final int CImageView_civ_border_width = 0;
		public static final int CImageView_civ_border_color = 1;
		public static final int CImageView_civ_border_overlay = 2;
		public static final int CImageView_civ_fill_color = 3;
		/**
		 * The index constants below are not in declaration order. contentPaddingBottom is 10 while
		 * Left, Right and Top are 7 to 9, because they follow the sorted ids. Do not renumber them
		 * to match the order they are listed in.
		 */
		public static final int[] CardView = {2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031};
		public static final int CardView_cardBackgroundColor = 0;
		public static final int CardView_cardCornerRadius = 1;
		public static final int CardView_cardElevation = 2;
		public static final int CardView_cardMaxElevation = 3;
		public static final int CardView_cardUseCompatPadding = 4;
		public static final int CardView_cardPreventCornerOverlap = 5;
		public static final int CardView_contentPadding = 6;
		public static final int CardView_contentPaddingBottom = 10;
		public static final int CardView_contentPaddingLeft = 7;
		public static final int CardView_contentPaddingRight = 8;
		public static final int CardView_contentPaddingTop = 9;
		public static final int[] CircleImageView = {2130772032, 2130772033};
		public static final int CircleImageView_circle_border_width = 0;
		public static final int CircleImageView_circle_border_color = 1;
		public static final int[] CircleNumber = {2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040};
		public static final int CircleNumber_circleRoundWidth = 0;
		public static final int CircleNumber_circleWidth = 1;
		public static final int CircleNumber_circleTextColor = 2;
		public static final int CircleNumber_circleTextSize = 3;
		public static final int CircleNumber_checkedCircleTextSize = 4;
		public static final int CircleNumber_isLeft = 5;
		public static final int CircleNumber_touchEnable = 6;
		public static final int[] ColorBars = {2130772041, 2130772042, 2130772043, 2130772044, 2130772045};
		public static final int ColorBars_bar_thickness = 0;
		public static final int ColorBars_bar_length = 1;
		public static final int ColorBars_bar_pointer_radius = 2;
		public static final int ColorBars_bar_pointer_halo_radius = 3;
		public static final int ColorBars_bar_orientation_horizontal = 4;
		public static final int[] CropImageView = {2130772046, 2130772047, 2130772048, 2130772049};
		public static final int CropImageView_highlightColor = 0;
		public static final int CropImageView_showThirds = 1;
		public static final int CropImageView_showCircle = 2;
		public static final int CropImageView_showHandles = 3;
		public static final int[] CustomShapeImageView = {2130772050, 2130772051};
		public static final int CustomShapeImageView_shape = 0;
		public static final int CustomShapeImageView_svg_raw_resource = 1;
		public static final int[] EmptyLayoutStyle = {2130772052, 2130772053, 2130772054};
		public static final int EmptyLayoutStyle_elmessageText = 0;
		public static final int EmptyLayoutStyle_elcontentText = 1;
		public static final int EmptyLayoutStyle_elbuttonText = 2;
		/**
		 * A single-element array, so offset is the only valid index, 0.
		 */
		public static final int[] FreeGrowUpParentRelativeLayout = {2130772055};
		public static final int FreeGrowUpParentRelativeLayout_offset = 0;
		public static final int[] GifTextureView = {2130772056, 2130772057};
		public static final int GifTextureView_gifSource = 0;
		public static final int GifTextureView_isOpaque = 1;
		/**
		 * A single-element array, so freezesAnimation is read at index 0.
		 */
		public static final int[] GifView = {2130772058};
		public static final int GifView_freezesAnimation = 0;
		/**
		 * The three android_ entries hold the smaller framework ids, so they sit at positions 0 to
		 * 2 ahead of the app-defined dividerWidth at 3. Their TypedArray slots are only filled
		 * when the matching android: attribute is set on the view.
		 */
		public static final int[] HorizontalListView = {16842976, 16843049, 16843685, 2130772059};
		/**
		 * The index matches the element's position: HorizontalListView[0] is the fadingEdgeLength
		 * id.
		 */
		public static final int HorizontalListView_android_fadingEdgeLength = 0;
		public static final int HorizontalListView_android_divider = 1;
		public static final int HorizontalListView_android_requiresFadingEdge = 2;
		public static final int HorizontalListView_dividerWidth = 3;
		public static final int[] LoadingDots = {2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068};
		/**
		 * The attribute names already carry the LoadingDots_ prefix, so the doubled prefix in
		 * these constant names is expected. Lookups must use these exact names.
		 */
		public static final int LoadingDots_LoadingDots_auto_play = 0;
		public static final int LoadingDots_LoadingDots_dots_color = 1;
		public static final int LoadingDots_LoadingDots_dots_count = 2;
		public static final int LoadingDots_LoadingDots_dots_size = 3;
		public static final int LoadingDots_LoadingDots_dots_space = 4;
		public static final int LoadingDots_LoadingDots_loop_duration = 5;
		public static final int LoadingDots_LoadingDots_loop_start_delay = 6;
		public static final int LoadingDots_LoadingDots_jump_duration = 7;
		public static final int LoadingDots_LoadingDots_jump_height = 8;
		public static final int[] NiceSpinner = {2130772069, 2130772070, 2130772071, 2130772072, 2130772073};
		public static final int NiceSpinner_arrowTint = 0;
		public static final int NiceSpinner_hideArrow = 1;
		public static final int NiceSpinner_backgroundSelector = 2;
		public static final int NiceSpinner_textTint = 3;
		public static final int NiceSpinner_textDivider = 4;
		public static final int[] NumberPicker = {2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083};
		public static final int NumberPicker_normalTextColor = 0;
		public static final int NumberPicker_normalTextSize = 1;
		/**
		 * The names are kept exactly as spelled because they must match the attribute names that
		 * layouts use. Correcting the spelling here alone would break those references.
		 */
		public static final int NumberPicker_selecredTextColor = 2;
		public static final int NumberPicker_selecredTextSize = 3;
		public static final int NumberPicker_unitHight = 4;
		public static final int NumberPicker_itemNumber = 5;
		public static final int NumberPicker_lineColor = 6;
		public static final int NumberPicker_maskHight = 7;
		public static final int NumberPicker_noEmpty = 8;
		public static final int NumberPicker_isEnable = 9;
		public static final int[] PagerSlidingTabStrip = {2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095, 2130772096};
		public static final int PagerSlidingTabStrip_pstbackGroudColor = 0;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 1;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 2;
		public static final int PagerSlidingTabStrip_pstsDividerColor = 3;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 4;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 5;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 6;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 8;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 9;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 10;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 11;
		public static final int PagerSlidingTabStrip_checkedTextColor = 12;
		public static final int[] ProgressWheel = {2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106};
		public static final int ProgressWheel_matProg_progressIndeterminate = 0;
		public static final int ProgressWheel_matProg_barColor = 1;
		public static final int ProgressWheel_matProg_rimColor = 2;
		public static final int ProgressWheel_matProg_rimWidth = 3;
		public static final int ProgressWheel_matProg_spinSpeed = 4;
		public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
		public static final int ProgressWheel_matProg_circleRadius = 6;
		public static final int ProgressWheel_matProg_fillRadius = 7;
		public static final int ProgressWheel_matProg_barWidth = 8;
		public static final int ProgressWheel_matProg_linearProgress = 9;
		/**
		 * This array has 19 entries, so valid indices run from 0 to 18. An index of 19 or more
		 * passed to the TypedArray would fall outside the array.
		 */
		public static final int[] PullToRefresh = {2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125};
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		/**
		 * The first two entries are framework attributes (android_orientation and
		 * android_descendantFocusability), and the app-defined layoutManager, spanCount,
		 * reverseLayout and stackFromEnd follow at positions 2 to 5.
		 */
		public static final int[] RecyclerView = {16842948, 16842993, 2130772126, 2130772127, 2130772128, 2130772129};
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_android_descendantFocusability = 1;
		public static final int RecyclerView_layoutManager = 2;
		public static final int RecyclerView_spanCount = 3;
		public static final int RecyclerView_reverseLayout = 4;
		public static final int RecyclerView_stackFromEnd = 5;
		public static final int[] RecyclerViewPager = {2130772130, 2130772131, 2130772132, 2130772133, 2130772134};
		public static final int RecyclerViewPager_rvp_triggerOffset = 0;
		public static final int RecyclerViewPager_rvp_flingFactor = 1;
		public static final int RecyclerViewPager_rvp_singlePageFling = 2;
		public static final int RecyclerViewPager_rvp_inertia = 3;
		public static final int RecyclerViewPager_rvp_millisecondsPerInch = 4;
		public static final int[] Rotate3dAnimation = {2130772135, 2130772136, 2130772137, 2130772138, 2130772139};
		public static final int Rotate3dAnimation_rollType = 0;
		public static final int Rotate3dAnimation_fromDeg = 1;
		public static final int Rotate3dAnimation_toDeg = 2;
		public static final int Rotate3dAnimation_pivotX = 3;
		public static final int Rotate3dAnimation_pivotY = 4;
		public static final int[] RoundAngleImageView = {2130772140, 2130772141};
		public static final int RoundAngleImageView_roundWidth = 0;
		public static final int RoundAngleImageView_roundHeight = 1;
		/**
		 * android_scaleType takes position 0 because its framework id is smaller than the app ids
		 * that follow, so the app attributes begin at index 1.
		 */
		public static final int[] RoundedImageView = {16843037, 2130772142, 2130772143, 2130772144, 2130772145, 2130772146};
		public static final int RoundedImageView_android_scaleType = 0;
		public static final int RoundedImageView_corner_radius = 1;
		public static final int RoundedImageView_border_width = 2;
		public static final int RoundedImageView_border_color = 3;
		public static final int RoundedImageView_mutate_background = 4;
		public static final int RoundedImageView_oval = 5;
		public static final int[] SearchBoxStyle = {2130772147, 2130772148, 2130772149};
		public static final int SearchBoxStyle_seachTextHit = 0;
		public static final int SearchBoxStyle_searchEditorBg = 1;
		public static final int SearchBoxStyle_searchEditorBoxBg = 2;
		public static final int[] SphereImageView = {2130772150, 2130772151};
		public static final int SphereImageView_sphere_border_width = 0;
		public static final int SphereImageView_sphere_border_color = 1;
		public static final int[] StateSwitcher = {2130772152, 2130772153, 2130772154};
		public static final int StateSwitcher_loadingLayout = 0;
		public static final int StateSwitcher_retryLayout = 1;
		public static final int StateSwitcher_nodataLayout = 2;
		public static final int[] TasksCompletedView = {2130772155, 2130772156, 2130772157, 2130772158};
		public static final int TasksCompletedView_radius = 0;
		public static final int TasksCompletedView_strokeWidth = 1;
		public static final int TasksCompletedView_circleColor = 2;
		public static final int TasksCompletedView_ringColor = 3;
		/**
		 * A single-element array, so tilted_degree is read at index 0.
		 */
		public static final int[] TiltedImageView = {2130772159};
		public static final int TiltedImageView_tilted_degree = 0;
		public static final int[] XImageView = {2130772160, 2130772161};
		public static final int XImageView_initType = 0;
		public static final int XImageView_doubleType = 1;
	}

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

		/**
		 * The values rise by exactly one per field in declaration order. For example,
		 * guidance_avatar is 2131165428 and guidance_chat_invent is 2131165429. Fields are sorted
		 * by name, and no two fields share a value.
		 */
		public static final int guidance_avatar = 2131165428;
		public static final int guidance_chat_invent = 2131165429;
		public static final int guidance_chat_invent2 = 2131165430;
		public static final int guidance_chat_invent_title = 2131165431;
		public static final int guidance_close = 2131165432;
		public static final int have_an_account = 2131165433;
		public static final int have_binded = 2131165434;
		public static final int have_binded_login = 2131165435;
		public static final int hello_blank_fragment = 2131165436;
		public static final int hello_world = 2131165437;
		public static final int home_message = 2131165438;
		public static final int home_more = 2131165439;
		public static final int home_recommend = 2131165440;
		public static final int home_relation = 2131165441;
		public static final int how_to_locate = 2131165442;
		public static final int i_know = 2131165443;
		public static final int i_see = 2131165444;
		public static final int identify_desc = 2131165445;
		public static final int illegal_words = 2131165446;
		public static final int improve = 2131165447;
		public static final int inblacklist_alert = 2131165448;
		public static final int invent_friend = 2131165449;
		public static final int invitation_lmcontent = 2131165450;
		public static final int invitation_lmtitle = 2131165451;
		public static final int invite = 2131165452;
		public static final int invite_schoolmate_content = 2131165453;
		public static final int is_sync_conversations = 2131165454;
		public static final int is_sync_relationasks = 2131165455;
		public static final int join = 2131165456;
		public static final int join_now = 2131165457;
		public static final int join_secret = 2131165458;
		public static final int kakao_content = 2131165459;
		public static final int kakao_no_client = 2131165460;
		public static final int kakao_no_content = 2131165461;
		public static final int kakao_showword = 2131165462;
		public static final int kickoff_manager_forbidden = 2131165463;
		public static final int kickoff_second_manager_forbidden = 2131165464;
		public static final int kickoff_sucess = 2131165465;
		public static final int know_him = 2131165466;
		public static final int line_content = 2131165467;
		public static final int line_no_client = 2131165468;
		public static final int line_no_content = 2131165469;
		public static final int line_showword = 2131165470;
		public static final int linkedin_content = 2131165471;
		public static final int linkedin_no_client = 2131165472;
		public static final int linkedin_showword = 2131165473;
		public static final int load_comment_retry = 2131165474;
		public static final int loading = 2131165475;
		/**
		 * login and login_secret are adjacent (2131165476 and 2131165477) only because of
		 * alphabetical order. Nothing ties their values together, so code must not compute one
		 * from the other.
		 */
		public static final int login = 2131165476;
		public static final int login_secret = 2131165477;
		public static final int logout_message = 2131165478;
		public static final int luckymoney_guide_url = 2131165479;
		public static final int luckymoney_question_url = 2131165480;
		public static final int luckymony_drawcash = 2131165481;
		public static final int luckymony_mypocket = 2131165482;
		public static final int luckymony_open = 2131165483;
		public static final int luckymony_share_confirm = 2131165484;
		public static final int luckymony_sharetips = 2131165485;
		/**
		 * The m_ fields run from 2131165486 to 2131165518, 33 consecutive values. Range checks
		 * written against these numbers would break as soon as a field is added or removed between
		 * them.
		 */
		public static final int m_awake = 2131165486;
		public static final int m_blue = 2131165487;
		public static final int m_bro = 2131165488;
		public static final int m_change_nickname = 2131165489;
		public static final int m_chat = 2131165490;
		public static final int m_copy = 2131165491;
		public static final int m_expressing = 2131165492;
		public static final int m_face = 2131165493;
		public static final int m_faces_gift = 2131165494;
		public static final int m_family = 2131165495;
		public static final int m_follow = 2131165496;
		public static final int m_freeze = 2131165497;
		public static final int m_gift = 2131165498;
		public static final int m_he = 2131165499;
		public static final int m_hoster_speak = 2131165500;
		public static final int m_invite = 2131165501;
		public static final int m_kickout = 2131165502;
		public static final int m_leer = 2131165503;
		public static final int m_myspace = 2131165504;
		public static final int m_over = 2131165505;
		public static final int m_pair = 2131165506;
		public static final int m_presented_flowers = 2131165507;
		public static final int m_profile = 2131165508;
		public static final int m_qianshou = 2131165509;
		public static final int m_remark = 2131165510;
		public static final int m_remove_second_manager = 2131165511;
		public static final int m_report = 2131165512;
		public static final int m_second_manager = 2131165513;
		public static final int m_second_manager_vote = 2131165514;
		public static final int m_send_gift = 2131165515;
		public static final int m_she = 2131165516;
		public static final int m_support = 2131165517;
		public static final int m_supported = 2131165518;
		public static final int man = 2131165519;
		public static final int menu_addfriends = 2131165520;
		public static final int menu_atManUser = 2131165521;
		public static final int menu_atWonmanUser = 2131165522;
		public static final int menu_chat = 2131165523;
		public static final int menu_collection = 2131165524;
		public static final int menu_collection_remove = 2131165525;
		public static final int menu_copy = 2131165526;
		public static final int menu_energy_test = 2131165527;
		public static final int menu_invite = 2131165528;
		public static final int menu_kickoff = 2131165529;
		public static final int menu_mycollection = 2131165530;
		public static final int menu_mysecret = 2131165531;
		public static final int menu_pointManager = 2131165532;
		public static final int menu_remove = 2131165533;
		public static final int menu_report = 2131165534;
		public static final int menu_secretchat = 2131165535;
		public static final int menu_setting = 2131165536;
		public static final int menu_share = 2131165537;
		public static final int menu_showavatar = 2131165538;
		public static final int menu_tipoff = 2131165539;
		public static final int menu_voteManager = 2131165540;
		public static final int message_invent = 2131165541;
		public static final int mobilesite = 2131165542;
		public static final int modify_edu_bg_notice = 2131165543;
		public static final int more = 2131165544;
		public static final int msg_login_loading = 2131165545;
		public static final int msg_login_loginerror = 2131165546;
		public static final int msg_login_pass_required = 2131165547;
		public static final int msg_modifypass_oldpadd_error = 2131165548;
		public static final int msg_modifypass_oldpadd_required = 2131165549;
		public static final int msg_modifypass_passdiffer_required = 2131165550;
		public static final int msg_modifypass_sucess = 2131165551;
		public static final int msg_register_loginname_exist = 2131165552;
		public static final int msg_register_pass_required = 2131165553;
		public static final int msg_resetpass_succeed = 2131165554;
		public static final int msg_user_checkcode_fail = 2131165555;
		public static final int msg_user_checkcode_required = 2131165556;
		public static final int msg_user_loginname_format = 2131165557;
		public static final int msg_user_loginname_notexist = 2131165558;
		public static final int msg_user_loginname_required = 2131165559;
		public static final int msg_user_newpass_required = 2131165560;
		public static final int msg_user_newpass_rerequired = 2131165561;
		public static final int msg_user_pass_notequal = 2131165562;
		public static final int msg_user_pass_range = 2131165563;
		public static final int music_search_hint = 2131165564;
		public static final int my_couple = 2131165565;
		public static final int nearby = 2131165566;
		public static final int new_comment = 2131165567;
		public static final int next_step = 2131165568;
		public static final int no_comment = 2131165569;
		public static final int no_couple_no_share = 2131165570;
		public static final int no_permit_for_action = 2131165571;
		public static final int no_permit_for_manager = 2131165572;
		public static final int no_permit_for_toutiao = 2131165573;
		public static final int nobody_line = 2131165574;
		public static final int norelation = 2131165575;
		public static final int not_need = 2131165576;
		public static final int notification = 2131165577;
		public static final int nvitation_content = 2131165578;
		public static final int nvitation_content_qq = 2131165579;
		public static final int nvitation_title = 2131165580;
		public static final int nvitation_url = 2131165581;
		public static final int obtain = 2131165582;
		public static final int ok = 2131165583;
		public static final int online_tag = 2131165584;
		public static final int out_of_line = 2131165585;
		public static final int out_of_login = 2131165586;
		public static final int outblacklist_alert = 2131165587;
		/**
		 * packet_cash_notice0 carries a trailing 0 with no packet_cash_notice1 in this table. Code
		 * that builds these names by index only finds the 0 entry here.
		 */
		public static final int packet_cash_notice0 = 2131165588;
		public static final int pair_notice = 2131165589;
		public static final int pair_notice_manager = 2131165590;
		public static final int pairconversation_guide_url = 2131165591;
		public static final int part_app = 2131165592;
		public static final int part_odd = 2131165593;
		public static final int part_others = 2131165594;
		public static final int phone_code = 2131165595;
		public static final int phones = 2131165596;
		public static final int platform_bind = 2131165597;
		public static final int platform_login = 2131165598;
		public static final int platform_regist = 2131165599;
		public static final int pocket_content = 2131165600;
		public static final int pocket_no_client = 2131165601;
		public static final int pocket_showword = 2131165602;
		public static final int profile_album = 2131165603;
		public static final int profile_album_null = 2131165604;
		public static final int profile_album_private = 2131165605;
		public static final int profile_album_protect = 2131165606;
		public static final int profile_album_public = 2131165607;
		public static final int profile_album_show_all = 2131165608;
		public static final int profile_diary = 2131165609;
		public static final int profile_mate = 2131165610;
		public static final int profile_mate_me_null = 2131165611;
		public static final int profile_mate_null = 2131165612;
		public static final int profile_mate_show_all = 2131165613;
		public static final int progress_dialog_outtime_msg = 2131165614;
		public static final int progress_dialog_sending_verification_code = 2131165615;
		public static final int prompt = 2131165616;
		public static final int prompt_edit_profile = 2131165617;
		public static final int prompt_edit_profile2 = 2131165618;
		public static final int prompt_edit_profile3 = 2131165619;
		public static final int prompt_edit_profile4 = 2131165620;
		public static final int protocol_link = 2131165621;
		public static final int protocol_text = 2131165622;
		public static final int publish_secret_content_hint = 2131165623;
		/**
		 * The seven pull_to_refresh_ fields occupy 2131165624 through 2131165630. The from_bottom
		 * variants sort before the plain ones, so their values are lower.
		 */
		public static final int pull_to_refresh_from_bottom_pull_label = 2131165624;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165625;
		public static final int pull_to_refresh_from_bottom_release_label = 2131165626;
		public static final int pull_to_refresh_pull_label = 2131165627;
		public static final int pull_to_refresh_refreshing_label = 2131165628;
		public static final int pull_to_refresh_release_label = 2131165629;
		public static final int pull_to_refresh_tap_label = 2131165630;
		public static final int real_name_regex = 2131165631;
		public static final int real_name_tag = 2131165632;
		public static final int relation_add_friends = 2131165633;
		public static final int relation_added = 2131165634;
		public static final int relation_agree = 2131165635;
		public static final int relation_agreed = 2131165636;
		public static final int relation_ask_title = 2131165637;
		public static final int relation_batch_invite = 2131165638;
		public static final int relation_chat = 2131165639;
		public static final int relation_couple = 2131165640;
		public static final int relation_family = 2131165641;
		public static final int relation_friend = 2131165642;
		public static final int relation_gui = 2131165643;
		public static final int relation_ignore = 2131165644;
		public static final int relation_invite = 2131165645;
		public static final int relation_invite_contacts = 2131165646;
		public static final int relation_invite_content = 2131165647;
		public static final int relation_invite_limit = 2131165648;
		public static final int relation_invited = 2131165649;
		public static final int relation_mate = 2131165650;
		public static final int relation_request = 2131165651;
		public static final int relation_sms_invite = 2131165652;
		public static final int relation_zhi = 2131165653;
		public static final int request_added = 2131165654;
		public static final int resent = 2131165655;
		public static final int resent_message = 2131165656;
		public static final int reset_gesture_code = 2131165657;
		public static final int reset_password = 2131165658;
		public static final int reset_password_edit_hint_input_verification_code = 2131165659;
		public static final int reset_password_edit_hint_new_password = 2131165660;
		public static final int reset_password_edit_hint_old_password = 2131165661;
		public static final int reset_password_edit_hint_phone_number = 2131165662;
		public static final int reset_password_edit_hint_repeat_new_password = 2131165663;
		public static final int reset_password_tip = 2131165664;
		public static final int rule_time_limit1 = 2131165665;
		public static final int rule_time_limit2 = 2131165666;
		public static final int rule_time_limit_title = 2131165667;
		public static final int save = 2131165668;
		public static final int sch_recommend_desc = 2131165669;
		public static final int sch_show_all_group = 2131165670;
		public static final int sch_show_all_member = 2131165671;
		public static final int sch_show_all_user = 2131165672;
		public static final int school_diary = 2131165673;
		public static final int school_music = 2131165674;
		public static final int school_photo = 2131165675;
		public static final int school_show_all_diary = 2131165676;
		public static final int school_show_all_music = 2131165677;
		public static final int school_show_all_photo = 2131165678;
		public static final int school_show_all_star = 2131165679;
		public static final int school_show_all_video = 2131165680;
		public static final int school_show_latest_photo = 2131165681;
		public static final int school_video = 2131165682;
		public static final int search = 2131165683;
		public static final int search_all = 2131165684;
		public static final int search_all_category = 2131165685;
		public static final int search_contact = 2131165686;
		public static final int search_hint = 2131165687;
		public static final int search_hint_group = 2131165688;
		public static final int search_hint_user = 2131165689;
		public static final int secret_chat = 2131165690;
		public static final int seek_more = 2131165691;
		public static final int seek_nothing = 2131165692;
		public static final int select_all = 2131165693;
		public static final int select_num = 2131165694;
		public static final int selfchatgroup_black = 2131165695;
		public static final int selfchatgroup_cancellock = 2131165696;
		public static final int selfchatgroup_chat = 2131165697;
		public static final int selfchatgroup_clear = 2131165698;
		public static final int selfchatgroup_delete = 2131165699;
		public static final int selfchatgroup_lock = 2131165700;
		public static final int selfchatgroup_move = 2131165701;
		public static final int selfchatingroup_guide_url = 2131165702;
		public static final int send = 2131165703;
		public static final int set_gesture_pattern = 2131165704;
		public static final int set_gesture_pattern_reason = 2131165705;
		public static final int settings = 2131165706;
		public static final int settings_title_blacklist = 2131165707;
		public static final int settings_title_check_update = 2131165708;
		public static final int settings_title_logout = 2131165709;
		public static final int settings_title_notification_settings = 2131165710;
		public static final int settings_title_sys_notification = 2131165711;
		public static final int settings_title_unlink = 2131165712;
		public static final int settings_unlink_dialog_message = 2131165713;
		public static final int settings_unlink_dialog_message_forbid = 2131165714;
		public static final int settings_unlink_dialog_title = 2131165715;
		public static final int setup_gesture_code = 2131165716;
		public static final int setup_gesture_pattern = 2131165717;
		public static final int setup_gesture_pattern_again = 2131165718;
		public static final int shai_guize_nan = 2131165719;
		public static final int shai_guize_nv = 2131165720;
		public static final int short_chat_filter_no_match = 2131165721;
		public static final int short_chat_no_match = 2131165722;
		public static final int smc_title = 2131165723;
		public static final int smc_title_apply = 2131165724;
		public static final int smc_title_faces_talk = 2131165725;
		public static final int smc_title_interaction = 2131165726;
		public static final int smc_title_notice = 2131165727;
		public static final int smc_title_support = 2131165728;
		public static final int sms_code = 2131165729;
		public static final int space_cant_invite_tip = 2131165730;
		public static final int space_create_tip = 2131165731;
		public static final int space_full_notice = 2131165732;
		public static final int space_invite_tip = 2131165733;
		public static final int space_kick = 2131165734;
		public static final int space_level_notice = 2131165735;
		public static final int space_level_tip1 = 2131165736;
		public static final int space_level_tip2 = 2131165737;
		public static final int space_level_tip3 = 2131165738;
		public static final int space_quit_notice = 2131165739;
		public static final int speak_request = 2131165740;
		public static final int star = 2131165741;
		public static final int sync_cancel = 2131165742;
		public static final int sync_confirm = 2131165743;
		/**
		 * The tab_title fields run 0 through 6, with values 2131165744 through 2131165750. The
		 * value for tab_titleN is 2131165744 + N only while no field is inserted between them.
		 * Code indexing tabs should keep an explicit array of these constants rather than add an
		 * offset.
		 */
		public static final int tab_title0 = 2131165744;
		public static final int tab_title1 = 2131165745;
		public static final int tab_title2 = 2131165746;
		public static final int tab_title3 = 2131165747;
		public static final int tab_title4 = 2131165748;
		public static final int tab_title5 = 2131165749;
		public static final int tab_title6 = 2131165750;
		public static final int test_change_question = 2131165751;
		public static final int test_change_type = 2131165752;
		public static final int test_invent_info = 2131165753;
		public static final int test_reminder = 2131165754;
		public static final int test_share_info = 2131165755;
		public static final int thanks_self_chat = 2131165756;
		public static final int timelimit_continue_set = 2131165757;
		public static final int timelimit_create_success_content1 = 2131165758;
		public static final int timelimit_create_success_content2 = 2131165759;
		public static final int timelimit_setting_tip = 2131165760;
		public static final int tip_avatar = 2131165761;
		public static final int tip_chat = 2131165762;
		public static final int tip_friends = 2131165763;
		public static final int tip_mask = 2131165764;
		public static final int tip_pair_question = 2131165765;
		public static final int tip_remove_mask = 2131165766;
		public static final int tip_secret_chat = 2131165767;
		public static final int tip_support = 2131165768;
		public static final int tip_user_avatar = 2131165769;
		public static final int tipoff_sucess = 2131165770;
		public static final int title_activity_my_conversations = 2131165771;
		public static final int title_contact_selection = 2131165772;
		public static final int title_default = 2131165773;
		public static final int title_edit_profile = 2131165774;
		public static final int title_hotspot = 2131165775;
		public static final int title_relation_conversations = 2131165776;
		public static final int title_vindicate = 2131165777;
		public static final int to_locate = 2131165778;
		public static final int toast_can_not_comment_on_this_secret = 2131165779;
		public static final int toast_comment_content_is_blank = 2131165780;
		public static final int toast_comment_content_too_long = 2131165781;
		public static final int toast_image_data_invalid = 2131165782;
		public static final int toast_input_verification_code = 2131165783;
		public static final int toast_invalid_phone_number = 2131165784;
		public static final int toast_network_error = 2131165785;
		public static final int toast_passwords_not_match = 2131165786;
		public static final int toast_quest_verification_code_failed = 2131165787;
		public static final int toast_quest_verification_code_succeeded = 2131165788;
		public static final int toast_repeat_input_password = 2131165789;
		public static final int toast_reset_password_failed = 2131165790;
		public static final int toast_reset_password_succeeded = 2131165791;
		public static final int toast_server_error = 2131165792;
		public static final int toast_unlink_failed = 2131165793;
		public static final int toast_unlink_success = 2131165794;
		public static final int tumblr_content = 2131165795;
		public static final int tumblr_no_client = 2131165796;
		public static final int tumblr_no_content = 2131165797;
		public static final int tumblr_showword = 2131165798;
		public static final int turn_again = 2131165799;
		public static final int turn_and_seek = 2131165800;
		public static final int twofaces_agreement = 2131165801;
		/**
		 * The umeng_ fields span 2131165802 to 2131165859, 58 values. Their order follows the
		 * names, not any grouping by platform.
		 */
		public static final int umeng_example_home_btn_plus = 2131165802;
		public static final int umeng_socialize_back = 2131165803;
		public static final int umeng_socialize_cancel_btn_str = 2131165804;
		public static final int umeng_socialize_comment = 2131165805;
		public static final int umeng_socialize_comment_detail = 2131165806;
		public static final int umeng_socialize_content_hint = 2131165807;
		public static final int umeng_socialize_friends = 2131165808;
		public static final int umeng_socialize_img_des = 2131165809;
		public static final int umeng_socialize_laiwang_default_content = 2131165810;
		public static final int umeng_socialize_login = 2131165811;
		public static final int umeng_socialize_login_qq = 2131165812;
		public static final int umeng_socialize_msg_hor = 2131165813;
		public static final int umeng_socialize_msg_min = 2131165814;
		public static final int umeng_socialize_msg_sec = 2131165815;
		public static final int umeng_socialize_near_At = 2131165816;
		public static final int umeng_socialize_network_break_alert = 2131165817;
		public static final int umeng_socialize_send = 2131165818;
		public static final int umeng_socialize_send_btn_str = 2131165819;
		public static final int umeng_socialize_share = 2131165820;
		public static final int umeng_socialize_share_content = 2131165821;
		public static final int umeng_socialize_text_add_custom_platform = 2131165822;
		public static final int umeng_socialize_text_authorize = 2131165823;
		public static final int umeng_socialize_text_choose_account = 2131165824;
		public static final int umeng_socialize_text_comment_hint = 2131165825;
		public static final int umeng_socialize_text_douban_key = 2131165826;
		public static final int umeng_socialize_text_friend_list = 2131165827;
		public static final int umeng_socialize_text_laiwang_dynamic_key = 2131165828;
		public static final int umeng_socialize_text_laiwang_key = 2131165829;
		public static final int umeng_socialize_text_loading_message = 2131165830;
		public static final int umeng_socialize_text_login_fail = 2131165831;
		public static final int umeng_socialize_text_qq_key = 2131165832;
		public static final int umeng_socialize_text_qq_zone_key = 2131165833;
		public static final int umeng_socialize_text_renren_key = 2131165834;
		public static final int umeng_socialize_text_sina_key = 2131165835;
		public static final int umeng_socialize_text_tencent_key = 2131165836;
		public static final int umeng_socialize_text_tencent_no_connection = 2131165837;
		public static final int umeng_socialize_text_tencent_no_install = 2131165838;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131165839;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131165840;
		public static final int umeng_socialize_text_ucenter = 2131165841;
		public static final int umeng_socialize_text_unauthorize = 2131165842;
		public static final int umeng_socialize_text_visitor = 2131165843;
		public static final int umeng_socialize_text_waitting = 2131165844;
		public static final int umeng_socialize_text_waitting_message = 2131165845;
		public static final int umeng_socialize_text_waitting_qq = 2131165846;
		public static final int umeng_socialize_text_waitting_qzone = 2131165847;
		public static final int umeng_socialize_text_waitting_redirect = 2131165848;
		public static final int umeng_socialize_text_waitting_share = 2131165849;
		public static final int umeng_socialize_text_waitting_weixin = 2131165850;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2131165851;
		public static final int umeng_socialize_text_waitting_yixin = 2131165852;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2131165853;
		public static final int umeng_socialize_text_weixin_circle_key = 2131165854;
		public static final int umeng_socialize_text_weixin_key = 2131165855;
		public static final int umeng_socialize_tip_blacklist = 2131165856;
		public static final int umeng_socialize_tip_loginfailed = 2131165857;
		public static final int umeng_socialize_ucenter_login_title_guide = 2131165858;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131165859;
		public static final int unlocate = 2131165860;
		public static final int upd_edu_evidence = 2131165861;
		public static final int upload_realphoto = 2131165862;
		public static final int url_appaddress = 2131165863;
		public static final int url_faq = 2131165864;
		public static final int url_help = 2131165865;
		public static final int url_protocol = 2131165866;
		public static final int use_other_account_login = 2131165867;
		public static final int user_card_area = 2131165868;
		public static final int user_card_basic_info = 2131165869;
		public static final int user_card_birthday = 2131165870;
		public static final int user_card_click_set = 2131165871;
		public static final int user_card_content = 2131165872;
		public static final int user_card_content_hint = 2131165873;
		public static final int user_card_edit_photo = 2131165874;
		public static final int user_card_gender = 2131165875;
		/**
		 * user_card_hobby is the last field at 2131165876. The table covers 449 values, from
		 * 2131165428 to 2131165876 inclusive, with no gaps.
		 */
		public static final int user_card_hobby = 2131165876;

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
    public static final class RawIds {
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
     * file, below both RawIds and StringIds.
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
         * RawIds value, so the groups would not collide.
         */
        public static final int fragment_sch_hottest_photo = 2130903402;

        /**
         * This first value sets the base of the run; every later entry is this number plus its
         * position. For example, fragment_simple_list, three lines down, is 2130903403 + 3 =
         * 2130903406.
         */
        public static final int fragment_sch_simple_list = 2130903403;
        public static final int fragment_school_chat_action = 2130903404;
        public static final int fragment_school_chat_hot = 2130903405;
        public static final int fragment_simple_list = 2130903406;
        public static final int fragment_toutiao_comment = 2130903407;
        public static final int frame_input_simple = 2130903408;
        public static final int free_props = 2130903409;
        public static final int frgment_giftreceived = 2130903410;
        public static final int frgment_giftsend = 2130903411;
        public static final int friend_item = 2130903412;
        public static final int friend_my_contact = 2130903413;
        public static final int friend_my_contact_header = 2130903414;
        public static final int friend_my_contact_item = 2130903415;
        public static final int friend_my_main = 2130903416;
        public static final int friend_my_request = 2130903417;
        public static final int friend_my_request_item = 2130903418;
        public static final int friend_my_twofaces = 2130903419;
        public static final int friend_my_twofaces_item = 2130903420;
        public static final int friends = 2130903421;
        public static final int friends_chats = 2130903422;
        public static final int friends_contacts = 2130903423;
        public static final int friends_fragment = 2130903424;
        public static final int frofile_child_layout = 2130903425;
        public static final int front = 2130903426;
        public static final int fubiao = 2130903427;
        public static final int game_barrage_item = 2130903428;
        public static final int game_bg_avatar_layout = 2130903429;
        public static final int game_bg_layout = 2130903430;
        public static final int game_bg_picture_layout = 2130903431;
        public static final int game_bg_prepare_layout = 2130903432;
        public static final int game_bg_result_layout = 2130903433;
        public static final int game_bg_user_item = 2130903434;
        public static final int game_boy_girl_final_popupwindow = 2130903435;
        public static final int game_boy_girl_final_user_item = 2130903436;
        public static final int game_boy_girl_layout = 2130903437;
        public static final int game_dice_final_popupwindow = 2130903438;
        public static final int game_dice_layout = 2130903439;
        public static final int game_dice_pig_item = 2130903440;
        public static final int game_guess_answer_popupwindow = 2130903441;
        public static final int game_guess_final_popupwindow = 2130903442;
        public static final int game_guess_layout = 2130903443;
        public static final int game_guess_prepare_layout = 2130903444;
        public static final int game_guess_private = 2130903445;
        public static final int game_guess_question_item = 2130903446;
        public static final int game_guess_question_popupwindow = 2130903447;
        public static final int game_guess_reply_popupwindow = 2130903448;
        public static final int game_guess_result_popupwindow = 2130903449;
        public static final int game_guess_rule_popupwindow = 2130903450;
        public static final int game_guess_win_or_fail_popupwindow = 2130903451;
        public static final int game_home_item = 2130903452;
        public static final int game_home_layout = 2130903453;
        public static final int game_play_final_gold_host_item = 2130903454;
        public static final int game_play_final_user_item = 2130903455;
        public static final int game_play_user_item = 2130903456;
        public static final int game_prepare_user_item = 2130903457;
        public static final int game_shake_popupwindow = 2130903458;
        public static final int getui_notification = 2130903459;
        public static final int gift_banner_item = 2130903460;
        public static final int gift_detail = 2130903461;
        public static final int gift_header = 2130903462;
        public static final int gift_home = 2130903463;
        public static final int gift_item = 2130903464;
        public static final int gift_itemtest = 2130903465;
        public static final int gift_tag = 2130903466;
        public static final int global_dialog_tpl = 2130903467;
        public static final int grade_dialog = 2130903468;
        public static final int grade_item = 2130903469;
        public static final int grade_result_dialog = 2130903470;
        public static final int grid_dialog = 2130903471;
        public static final int grid_tag_item = 2130903472;
        public static final int group = 2130903473;
        public static final int group_cate_item = 2130903474;
        public static final int group_conversation = 2130903475;
        public static final int group_create = 2130903476;
        public static final int group_create_first = 2130903477;
        public static final int group_create_new_type_item = 2130903478;
        public static final int group_create_second = 2130903479;
        public static final int group_create_thrid = 2130903480;
        public static final int group_header = 2130903481;
        public static final int group_header_container = 2130903482;
        public static final int group_item = 2130903483;
        public static final int group_item_check = 2130903484;
        public static final int group_item_dating = 2130903485;
        public static final int group_item_dating_check = 2130903486;
        public static final int group_manager_item = 2130903487;
        public static final int group_search = 2130903488;
        public static final int group_search_condition = 2130903489;
        public static final int group_search_conditiontab = 2130903490;
        public static final int group_search_keyword_item = 2130903491;
        public static final int group_search_new = 2130903492;
        public static final int group_search_new_category = 2130903493;
        public static final int group_search_new_category_item = 2130903494;
        public static final int group_search_new_condition = 2130903495;
        public static final int group_search_new_conditiontab = 2130903496;
        public static final int group_search_new_genaration = 2130903497;
        public static final int group_search_new_history = 2130903498;
        public static final int group_search_new_history_footer = 2130903499;
        public static final int group_secret = 2130903500;
        public static final int guidance_image = 2130903501;
        public static final int guidiance_item = 2130903502;
        public static final int hint_move_layout = 2130903503;
        /**
         * Names sort by plain character order, so home comes directly after guidiance_item and
         * before home_search_bar. A shorter name that is a prefix of a longer one always sorts
         * first.
         */
        public static final int home = 2130903504;
        public static final int home_search_bar = 2130903505;
        public static final int hotspot_comment_add = 2130903506;
        public static final int hotspot_detail = 2130903507;
        public static final int hotspot_detail_comment_header = 2130903508;
        public static final int hotspot_detail_comment_item = 2130903509;
        public static final int hotspot_detail_comment_list = 2130903510;
        public static final int hotspot_detail_conversation_list = 2130903511;
        public static final int hotspot_detail_header = 2130903512;
        public static final int hotspot_detail_header_new = 2130903513;
        public static final int hotspot_detail_new = 2130903514;
        public static final int hotspot_detail_old = 2130903515;
        public static final int hotspot_item = 2130903516;
        public static final int hotspot_item_new = 2130903517;
        public static final int hotspot_main = 2130903518;
        public static final int hotspot_main_new = 2130903519;
        /**
         * The names iamge_toast and iamge_toast2 must be used exactly as written. Correcting the
         * spelling here alone would break every caller that refers to the current name.
         */
        public static final int iamge_toast = 2130903520;
        public static final int iamge_toast2 = 2130903521;
        public static final int ilun_emoji_layout = 2130903522;
        public static final int ilun_progressdialog = 2130903523;
        public static final int image_scan = 2130903524;
        public static final int increment_popup_dialog = 2130903525;
        public static final int interest_len_item = 2130903526;
        public static final int interest_pick_view = 2130903527;
        public static final int invitation = 2130903528;
        public static final int invitation_facecoins = 2130903529;
        public static final int invitation_luckymoney = 2130903530;
        public static final int invite_chat_friend = 2130903531;
        public static final int invite_contact_friend = 2130903532;
        public static final int invite_facecoins = 2130903533;
        public static final int invite_friends = 2130903534;
        public static final int invite_friends_item = 2130903535;
        public static final int invite_redpacket = 2130903536;
        public static final int invite_twofaces_friend = 2130903537;
        public static final int invite_twofaces_friend_item = 2130903538;
        public static final int item_circle_album_photo = 2130903539;
        public static final int item_circle_diary_media = 2130903540;
        public static final int item_contacts_unregister = 2130903541;
        public static final int item_diary_bottom_comment = 2130903542;
        public static final int item_diary_compat = 2130903543;
        public static final int item_draw_cash_record = 2130903544;
        public static final int item_edu_bg_pro = 2130903545;
        public static final int item_face = 2130903546;
        public static final int item_face_custom = 2130903547;
        public static final int item_game_hall = 2130903548;
        public static final int item_gossip = 2130903549;
        public static final int item_gossip_comment = 2130903550;
        public static final int item_horizon_rv = 2130903551;
        public static final int item_interest_label = 2130903552;
        public static final int item_interest_label_h = 2130903553;
        public static final int item_interest_label_m = 2130903554;
        public static final int item_interest_label_s = 2130903555;
        public static final int item_mask_store = 2130903556;
        public static final int item_mask_store_grid = 2130903557;
        public static final int item_my_favorite_url = 2130903558;
        public static final int item_nav_layout = 2130903559;
        public static final int item_online_user = 2130903560;
        public static final int item_option_text = 2130903561;
        public static final int item_overlap_cover = 2130903562;
        public static final int item_photofolder = 2130903563;
        public static final int item_profile_mate = 2130903564;
        public static final int item_recommend_mate = 2130903565;
        public static final int item_recommend_user = 2130903566;
        public static final int item_relation_schoolmate = 2130903567;
        public static final int item_sch_action = 2130903568;
        public static final int item_sch_action_location = 2130903569;
        public static final int item_sch_action_member = 2130903570;
        public static final int item_sch_action_member2 = 2130903571;
        public static final int item_sch_hot_media = 2130903572;
        public static final int item_sch_member = 2130903573;
        public static final int item_sch_recommend_group = 2130903574;
        public static final int item_schoolmate_pair = 2130903575;
        public static final int item_search_group = 2130903576;
        public static final int item_search_user = 2130903577;
        public static final int item_selectphoto = 2130903578;
        public static final int item_share_board = 2130903579;
        public static final int item_song_search = 2130903580;
        public static final int item_toutiao_comment = 2130903581;
        public static final int item_user_card_edu = 2130903582;
        public static final int item_user_info_edu = 2130903583;
        public static final int item_vertical_rv = 2130903584;
        public static final int item_wallet_log = 2130903585;
        public static final int layout_actionbar = 2130903586;
        public static final int layout_couple_rank = 2130903587;
        public static final int layout_custom_sweet = 2130903588;
        public static final int layout_diary_compat_bottom = 2130903589;
        public static final int layout_diary_compat_comments = 2130903590;
        public static final int layout_diary_compat_header = 2130903591;
        public static final int layout_diary_compat_media = 2130903592;
        public static final int layout_diary_input_popup = 2130903593;
        public static final int layout_emoji_item = 2130903594;
        public static final int layout_empty = 2130903595;
        public static final int layout_grid_menu = 2130903596;
        public static final int layout_music_content = 2130903597;
        public static final int layout_music_content_l = 2130903598;
        public static final int layout_my_couple = 2130903599;
        public static final int layout_my_props = 2130903600;
        public static final int layout_my_vindicate = 2130903601;
        public static final int layout_photo_wall_music = 2130903602;
        public static final int layout_private_chat_header = 2130903603;
        public static final int layout_props = 2130903604;
        public static final int layout_rv_sweet = 2130903605;
        public static final int layout_sch_chat_setting = 2130903606;
        public static final int layout_search_filter = 2130903607;
        public static final int layout_search_header_dark = 2130903608;
        public static final int layout_seek_search = 2130903609;
        public static final int layout_staggered = 2130903610;
        public static final int layout_test_question_content = 2130903611;
        public static final int layout_test_question_options = 2130903612;
        public static final int layout_toutiao_audit = 2130903613;
        public static final int layout_toutiao_input_method = 2130903614;
        public static final int layout_unread_notice = 2130903615;
        public static final int layout_video_chat_request_notice = 2130903616;
        public static final int layout_vp_sweet = 2130903617;
        public static final int level_privilege_item = 2130903618;
        public static final int line_friend = 2130903619;
        public static final int line_friend_footer = 2130903620;
        public static final int line_friend_item = 2130903621;
        public static final int line_friend_item2 = 2130903622;
        public static final int line_friend_window = 2130903623;
        public static final int list_item = 2130903624;
        public static final int list_layout = 2130903625;
        public static final int lock_main = 2130903626;
        public static final int lock_password = 2130903627;
        public static final int lock_pattern = 2130903628;
        public static final int lock_pattern_gesture_edit = 2130903629;
        public static final int lock_pattern_gesture_verify = 2130903630;
        public static final int lock_setting_password = 2130903631;
        public static final int lock_setting_password_new = 2130903632;
        public static final int login = 2130903633;
        public static final int luck_money_alert = 2130903634;
        public static final int luck_money_get = 2130903635;
        public static final int lucky_money_mission = 2130903636;
        public static final int lucky_money_open = 2130903637;
        public static final int lucky_packet = 2130903638;
        public static final int lucky_packet_head = 2130903639;
        public static final int lucky_packet_mine = 2130903640;
        public static final int lucky_packet_mine_head = 2130903641;
        public static final int lucky_packet_record = 2130903642;
        public static final int lucky_packet_record_foot = 2130903643;
        public static final int lucky_packet_record_head = 2130903644;
        public static final int luckymoney_item = 2130903645;
        public static final int manager = 2130903646;
        public static final int mask_bar = 2130903647;
        public static final int mask_guidance = 2130903648;
        public static final int mask_guidance_comment = 2130903649;
        public static final int mask_guidance_content = 2130903650;
        public static final int mask_guidance_content_up = 2130903651;
        public static final int mask_guidance_up = 2130903652;
        public static final int message_header = 2130903653;
        public static final int mission_detail_fragment = 2130903654;
        public static final int more_footer = 2130903655;
        public static final int morningcall_detail_item = 2130903656;
        public static final int morningcall_item = 2130903657;
        public static final int morningcall_send_layout = 2130903658;
        public static final int multimedia_item = 2130903659;
        public static final int my_collect_fragment = 2130903660;
        public static final int my_collect_item = 2130903661;
        public static final int my_conversations = 2130903662;
        public static final int my_grade_layout = 2130903663;
        public static final int my_level_layout = 2130903664;
        public static final int my_level_popupwindow = 2130903665;
        public static final int my_level_top = 2130903666;
        public static final int my_relationship_item = 2130903667;
        public static final int my_relationshiplist_item = 2130903668;
        public static final int nets_layouts = 2130903669;
        public static final int nets_parent_layouts = 2130903670;
        public static final int new_feature = 2130903671;
        public static final int new_user_conversation_item = 2130903672;
        public static final int new_user_guide_item = 2130903673;
        public static final int new_user_head = 2130903674;
        public static final int new_user_layout = 2130903675;
        public static final int new_user_lead_item = 2130903676;
        public static final int new_user_recomend_layout = 2130903677;
        public static final int new_user_select_layout = 2130903678;
        public static final int new_user_send_item = 2130903679;
        public static final int notice_layout = 2130903680;
        public static final int notification_inc = 2130903681;
        public static final int only_see_them_item = 2130903682;
        public static final int only_see_them_layout = 2130903683;
        public static final int only_see_them_layout2 = 2130903684;
        public static final int optiondialog_list_view = 2130903685;
        public static final int other_av_invition_dialog = 2130903686;
        public static final int owner_secret = 2130903687;
        public static final int packet_dialog = 2130903688;
        public static final int permission_layout = 2130903689;
        public static final int photo_item = 2130903690;
        public static final int photo_notice_item = 2130903691;
        public static final int photo_show = 2130903692;
        public static final int photo_wall_child_item = 2130903693;
        public static final int photo_wall_show = 2130903694;
        public static final int photowall = 2130903695;
        public static final int photowall_new = 2130903696;
        public static final int picwall_fragment = 2130903697;
        public static final int platform_login = 2130903698;
        public static final int play_fragment = 2130903699;
        public static final int play_page1 = 2130903700;
        public static final int play_page2 = 2130903701;
        public static final int pop_open_video_window = 2130903702;
        public static final int popmenu = 2130903703;
        public static final int popmenu_item = 2130903704;
        public static final int popup_simple_list = 2130903705;
        public static final int props_close_cp = 2130903706;
        public static final int props_item = 2130903707;
        public static final int props_long_cp = 2130903708;
        public static final int props_top_king = 2130903709;
        public static final int props_top_queen = 2130903710;
        public static final int props_vindicate_send = 2130903711;
        public static final int pull_to_refresh_header_horizontal = 2130903712;
        public static final int pull_to_refresh_header_vertical = 2130903713;
        public static final int push_video_chat_request = 2130903714;
        public static final int radio_item = 2130903715;
        public static final int ranking_conversation_item = 2130903716;
        public static final int ranking_couple_item = 2130903717;
        public static final int ranking_face_item = 2130903718;
        public static final int ranking_host_item = 2130903719;
        public static final int ranking_layout = 2130903720;
        public static final int ranking_user_item = 2130903721;
        public static final int receive_props = 2130903722;
        public static final int recent_contact_item = 2130903723;
        public static final int recommend_layout = 2130903724;
        public static final int recommend_ta_fragment = 2130903725;
        public static final int recommend_ta_item = 2130903726;
        public static final int reconmend_search_bar = 2130903727;
        public static final int refresh_listview = 2130903728;
        public static final int register = 2130903729;
        public static final int register_confirm = 2130903730;
        public static final int register_info_first = 2130903731;
        public static final int register_info_fourth = 2130903732;
        public static final int register_info_second = 2130903733;
        public static final int register_info_third = 2130903734;
        public static final int register_info_zero = 2130903735;
        public static final int relation_ask = 2130903736;
        public static final int relation_ask_condition = 2130903737;
        public static final int relation_bottom_layout = 2130903738;
        public static final int relation_conversations = 2130903739;
        public static final int relation_list_layout = 2130903740;
        public static final int relation_more_popupwindow = 2130903741;
        public static final int relationask_item = 2130903742;
        public static final int relationship_list = 2130903743;
        public static final int rule_tinelimit_layout = 2130903744;
        public static final int rvp_fragment_container = 2130903745;
        public static final int sc_ranking_layout = 2130903746;
        public static final int score_icon_item = 2130903747;
        public static final int score_tag = 2130903748;
        public static final int scrape_multisteps_window = 2130903749;
        public static final int scrape_window = 2130903750;
        public static final int search_history_item = 2130903751;
        public static final int search_hotword_item = 2130903752;
        public static final int search_record = 2130903753;
        public static final int searchbox_footer = 2130903754;
        public static final int searchbox_header = 2130903755;
        public static final int secret_guidance = 2130903756;
        public static final int secret_item = 2130903757;
        public static final int secret_mask_guidance = 2130903758;
        public static final int secret_mask_guidance_content = 2130903759;
        public static final int secret_publish = 2130903760;
        public static final int secret_tag_container = 2130903761;
        public static final int seek_conversation = 2130903762;
        public static final int seek_conversation_item = 2130903763;
        public static final int seek_conversation_search = 2130903764;
        public static final int seek_conversation_search_result = 2130903765;
        public static final int seek_home = 2130903766;
        public static final int seek_interest = 2130903767;
        public static final int seek_interest_fragment = 2130903768;
        public static final int seek_join_conversation_item = 2130903769;
        public static final int seek_near = 2130903770;
        public static final int seek_search = 2130903771;
        public static final int seek_search_result = 2130903772;
        public static final int seek_user_item = 2130903773;
        public static final int seek_user_search = 2130903774;
        public static final int seek_user_search_result = 2130903775;
        public static final int selfchatgroup_item = 2130903776;
        public static final int send_props = 2130903777;
        public static final int setting = 2130903778;
        public static final int setting_about = 2130903779;
        public static final int setting_notification = 2130903780;
        /**
         * This is the last entry before the umeng_ names in sort order: 2130903781. The
         * shake_umeng_ names sort under s, so they sit here and not with the umeng_ group further
         * down.
         */
        public static final int shai_guize_window = 2130903781;
        public static final int shake_umeng_socialize_scrshot_snapshot = 2130903782;
        public static final int shake_umeng_socialize_share_dlg = 2130903783;
        public static final int share_plate_item = 2130903784;
        public static final int show_model_switcher = 2130903785;
        public static final int show_model_switcher_item = 2130903786;
        public static final int simple_image_3dp = 2130903787;
        public static final int simple_list_item_1 = 2130903788;
        public static final int simple_popup_item_1 = 2130903789;
        public static final int single_conversation = 2130903790;
        public static final int single_conversation_header = 2130903791;
        public static final int space_info_layout = 2130903792;
        public static final int space_invitation_layout = 2130903793;
        public static final int space_invite_item = 2130903794;
        public static final int space_level_layout = 2130903795;
        public static final int space_mine_layout = 2130903796;
        public static final int space_remove_layout = 2130903797;
        public static final int space_setting_layout = 2130903798;
        public static final int space_station_item = 2130903799;
        public static final int space_user_item = 2130903800;
        public static final int spacestation_fragment = 2130903801;
        public static final int speak_request = 2130903802;
        public static final int speak_request_item = 2130903803;
        public static final int spinner_list_item = 2130903804;
        public static final int splash = 2130903805;
        public static final int stackview_item = 2130903806;
        public static final int sys_avatar_item = 2130903807;
        public static final int system_message = 2130903808;
        public static final int system_message_cate = 2130903809;
        public static final int system_message_item = 2130903810;
        public static final int system_message_level_item = 2130903811;
        public static final int system_message_support_item = 2130903812;
        public static final int tab_host = 2130903813;
        public static final int tag_item = 2130903814;
        public static final int tag_secret = 2130903815;
        public static final int test = 2130903816;
        public static final int text_item = 2130903817;
        public static final int text_tag_item = 2130903818;
        public static final int text_tag_item2 = 2130903819;
        public static final int text_view = 2130903820;
        public static final int time_pick_view = 2130903821;
        public static final int treasure_chest = 2130903822;
        public static final int treasure_chest_item = 2130903823;
        public static final int twoface_conversation_layout = 2130903824;
        public static final int twofaces_conversations = 2130903825;
        /**
         * The umeng_ names from here to the end form one unbroken alphabetical block with
         * consecutive values from 2130903826 to 2130903857.
         */
        public static final int umeng_bak_at_list = 2130903826;
        public static final int umeng_bak_at_list_item = 2130903827;
        public static final int umeng_bak_platform_item_simple = 2130903828;
        public static final int umeng_bak_platform_selector_dialog = 2130903829;
        public static final int umeng_socialize_actionbar = 2130903830;
        public static final int umeng_socialize_at_item = 2130903831;
        public static final int umeng_socialize_at_overlay = 2130903832;
        public static final int umeng_socialize_at_view = 2130903833;
        public static final int umeng_socialize_base_alert_dialog = 2130903834;
        public static final int umeng_socialize_base_alert_dialog_button = 2130903835;
        public static final int umeng_socialize_bind_select_dialog = 2130903836;
        public static final int umeng_socialize_comment_content = 2130903837;
        public static final int umeng_socialize_comment_detail = 2130903838;
        public static final int umeng_socialize_comment_detail_nomap = 2130903839;
        public static final int umeng_socialize_comment_item = 2130903840;
        public static final int umeng_socialize_comment_more = 2130903841;
        public static final int umeng_socialize_comment_view = 2130903842;
        public static final int umeng_socialize_composer_header = 2130903843;
        public static final int umeng_socialize_facebook_login_activity_layout = 2130903844;
        public static final int umeng_socialize_failed_load_page = 2130903845;
        public static final int umeng_socialize_full_alert_dialog = 2130903846;
        public static final int umeng_socialize_full_alert_dialog_item = 2130903847;
        public static final int umeng_socialize_full_curtain = 2130903848;
        public static final int umeng_socialize_oauth_dialog = 2130903849;
        public static final int umeng_socialize_post_comment = 2130903850;
        public static final int umeng_socialize_post_comment_platform = 2130903851;
        public static final int umeng_socialize_post_share = 2130903852;
        public static final int umeng_socialize_pull_to_refresh_header = 2130903853;
        public static final int umeng_socialize_shareboard_item = 2130903854;
        public static final int umeng_socialize_simple_spinner_item = 2130903855;
        public static final int umeng_socialize_titile_bar = 2130903856;
        /**
         * This last value closes the run. From 2130903403 to 2130903857 there are 2130903857 -
         * 2130903403 + 1 = 455 IDs, one for each of the 455 constants in this group.
         */
        public static final int umeng_socialize_titile_bar_comment = 2130903857;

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

        /**
         * Entries are listed alphabetically by name, not by value. Their position in the list
         * means nothing, and neighbouring names can hold numbers far apart.
         */
        public static final int gv_at = 2131428224;
        public static final int gv_backgroud = 2131428160;
        public static final int gv_cate = 2131429181;
        public static final int gv_category = 2131428170;
        public static final int gv_conversation_type = 2131428506;
        public static final int gv_face_score = 2131430021;
        public static final int gv_folders = 2131427985;
        public static final int gv_footer = 2131427958;
        public static final int gv_gift = 2131429153;
        public static final int gv_gold_host = 2131429082;
        public static final int gv_grid = 2131427762;
        public static final int gv_half_open = 2131427834;
        public static final int gv_hotwords = 2131429742;
        public static final int gv_ilun_emoji = 2131429405;
        public static final int gv_interest = 2131428709;
        public static final int gv_mask_type = 2131428509;
        public static final int gv_mate = 2131427947;
        public static final int gv_member = 2131428899;
        public static final int gv_open = 2131427831;
        public static final int gv_orientation_type = 2131428532;
        public static final int gv_photo = 2131428203;
        public static final int gv_photo_wall = 2131429616;
        public static final int gv_photos = 2131427986;
        public static final int gv_question_type = 2131430081;
        public static final int gv_recommend = 2131429572;
        public static final int gv_remove = 2131429820;
        public static final int gv_secret = 2131427837;
        public static final int gv_seekuser = 2131429327;
        public static final int gv_selfchatgroup = 2131428176;
        public static final int gv_tag = 2131428810;
        public static final int gv_term = 2131429764;
        public static final int gv_users = 2131428694;
        public static final int gv_view = 2131429178;
        public static final int half_textview = 2131429804;
        public static final int headBack = 2131429565;
        /**
         * header, hint, icon, image, indicator, info and item_touch_helper_previous_elevation hold
         * the consecutive values 2131427371 through 2131427377. No other id may reuse a number in
         * that run.
         */
        public static final int header = 2131427371;
        public static final int hint = 2131427372;
        public static final int hlv_keywords = 2131429228;
        public static final int ic_refresh = 2131429747;
        public static final int ic_relation = 2131428524;
        public static final int ic_relation_haoyou = 2131428525;
        public static final int icon = 2131427373;
        public static final int icon_apply = 2131429850;
        public static final int icon_faces_talk = 2131429842;
        public static final int icon_interaction = 2131429854;
        public static final int icon_notice = 2131429858;
        public static final int icon_support = 2131429846;
        public static final int id_drawerlayout = 2131428873;
        public static final int id_showImage = 2131428445;
        public static final int image = 2131427374;
        public static final int imageButton = 2131427578;
        public static final int imageButton2 = 2131427576;
        public static final int imageButton3 = 2131427575;
        public static final int imageRedpoint = 2131427582;
        public static final int imageRedpoint2 = 2131427577;
        public static final int imageView = 2131429355;
        public static final int imageView2 = 2131428932;
        public static final int imageView3 = 2131429359;
        public static final int image_cover = 2131429354;
        public static final int image_draw = 2131429092;
        public static final int image_icon = 2131427995;
        public static final int img_tab_category = 2131429237;
        public static final int img_tab_genaration = 2131429240;
        public static final int img_tab_totalConversation = 2131429224;
        public static final int indicator = 2131427375;
        public static final int indicatorView = 2131429452;
        public static final int info = 2131427376;
        public static final int itemRl = 2131429346;
        public static final int item_iv_face = 2131429343;
        public static final int item_root = 2131429750;
        public static final int item_touch_helper_previous_elevation = 2131427377;
        public static final int item_tx = 2131429352;
        /**
         * iv sits alphabetically next to iv0 to iv3, but its value is unrelated to theirs.
         */
        public static final int iv = 2131428093;
        /**
         * iv0, iv1, iv2 and iv3 step by 2 (2131428005, 2131428007, 2131428009, 2131428011). The
         * gaps belong to other ids, so computing one of these from another, such as iv0 + 1, gives
         * a different view.
         */
        public static final int iv0 = 2131428005;
        public static final int iv1 = 2131428007;
        public static final int iv2 = 2131428009;
        public static final int iv3 = 2131428011;
        public static final int iv_accusation = 2131428143;
        public static final int iv_add_only = 2131429608;
        public static final int iv_album = 2131428015;
        public static final int iv_anim_leer_heart = 2131428080;
        public static final int iv_anim_leer_love = 2131428077;
        public static final int iv_anim_qianshou = 2131428084;
        public static final int iv_anonymous_avatar = 2131428479;
        public static final int iv_arrow = 2131428311;
        public static final int iv_arrows = 2131429773;
        public static final int iv_atuser_avatar = 2131428223;
        public static final int iv_authority = 2131427704;
        public static final int iv_av_mask = 2131428225;
        public static final int iv_avatar = 2131427841;
        public static final int iv_avatar2 = 2131428805;
        public static final int iv_avatar_left = 2131428078;
        public static final int iv_avatar_masking = 2131428227;
        public static final int iv_avatar_right = 2131428079;
        public static final int iv_avatar_status = 2131427680;
        public static final int iv_back = 2131427569;
        public static final int iv_back2 = 2131427630;
        public static final int iv_backgroud = 2131428195;
        public static final int iv_banner = 2131428817;
        public static final int iv_bemine = 2131428082;
        public static final int iv_bg = 2131428094;
        public static final int iv_bg_music = 2131428183;
        public static final int iv_biaobai = 2131428626;
        public static final int iv_birthday_arrow = 2131430027;
        public static final int iv_blue = 2131429574;
        public static final int iv_bottom = 2131429555;
        public static final int iv_bro = 2131429573;
        public static final int iv_cai = 2131428052;
        public static final int iv_cai_num = 2131428017;
        public static final int iv_call = 2131428655;
        public static final int iv_camera = 2131429674;
        public static final int iv_cancel = 2131428128;
        public static final int iv_cancle = 2131428172;
        public static final int iv_captcha = 2131428166;
        public static final int iv_card_avatar = 2131428211;
        public static final int iv_cash_packet = 2131428660;
        public static final int iv_category_redpoint = 2131428207;
        public static final int iv_change_question = 2131430128;
        public static final int iv_change_question_type = 2131430125;
        public static final int iv_chats = 2131428964;
        public static final int iv_checkbox = 2131427797;
        public static final int iv_checkbox_member = 2131427798;
        public static final int iv_choose = 2131427959;
        public static final int iv_choose_scene = 2131428119;
        public static final int iv_clear = 2131427623;
        public static final int iv_clear_redpoint = 2131429787;
        public static final int iv_clock = 2131429003;
        public static final int iv_close = 2131427743;
        public static final int iv_close_boy = 2131430139;
        public static final int iv_close_girl = 2131430137;
        public static final int iv_code = 2131427906;
        public static final int iv_coin = 2131428047;
        public static final int iv_collapse_button = 2131430068;
        public static final int iv_collect = 2131427854;
        public static final int iv_collect_redpoint = 2131427855;
        public static final int iv_color_picker = 2131429097;
        public static final int iv_comment = 2131428060;
        public static final int iv_comments_count = 2131428459;
        public static final int iv_con = 2131428130;
        public static final int iv_contact = 2131428967;
        public static final int iv_content = 2131428353;
        /**
         * The paired avatar, name, content and time ids for slots 1 and 2 are separate constants
         * with no fixed offset between them. Read each one by its own name rather than deriving it
         * from another.
         */
        public static final int iv_content_avatar1 = 2131428545;
        public static final int iv_content_avatar2 = 2131428550;
        public static final int iv_content_content1 = 2131428547;
        public static final int iv_content_content2 = 2131428552;
        public static final int iv_content_name1 = 2131428546;
        public static final int iv_content_name2 = 2131428551;
        public static final int iv_content_time1 = 2131428548;
        public static final int iv_content_time2 = 2131428553;
        public static final int iv_conversation = 2131427883;
        public static final int iv_conversation_avatar = 2131429762;
        public static final int iv_conversation_icon = 2131429508;
        public static final int iv_couple = 2131429575;
        public static final int iv_cover = 2131427677;
        public static final int iv_create = 2131428916;
        public static final int iv_daing_search = 2131428693;
        public static final int iv_date = 2131428530;
        public static final int iv_del = 2131428194;
        public static final int iv_delete = 2131428041;
        public static final int iv_delete_music = 2131428762;
        public static final int iv_delimg = 2131429604;
        public static final int iv_dice = 2131429081;
        public static final int iv_dice_l = 2131429078;
        public static final int iv_dice_left = 2131428668;
        public static final int iv_dice_left_bottom = 2131428677;
        public static final int iv_dice_r = 2131429079;
        public static final int iv_dice_right = 2131428670;
        public static final int iv_dice_right_bottom = 2131428679;
        public static final int iv_donotdisturb = 2131428323;
        public static final int iv_download = 2131429274;
        public static final int iv_edit = 2131429384;
        public static final int iv_edit_edu = 2131427639;
        public static final int iv_edu_red = 2131430031;
        public static final int iv_evidence = 2131427773;
        public static final int iv_example = 2131427897;
        public static final int iv_exchange_camera = 2131428126;
        public static final int iv_expand = 2131430065;
        public static final int iv_expense_arrow = 2131427795;
        public static final int iv_expense_label = 2131427791;
        public static final int iv_eyes_anim = 2131428656;
        public static final int iv_face = 2131428481;
        public static final int iv_faces_coins = 2131428421;
        public static final int iv_facesmoney = 2131428830;
        public static final int iv_facesmoney_exchange = 2131428848;
        public static final int iv_facesmoney_exchange_redpoint = 2131428849;
        public static final int iv_facesmoney_go = 2131428842;
        public static final int iv_facesmoney_my = 2131428841;
        public static final int iv_facesmoney_recharge = 2131428845;
        public static final int iv_facesmoney_redpoint = 2131427863;
        public static final int iv_facesmoney_right = 2131428840;
        public static final int iv_family = 2131429576;
        public static final int iv_faq = 2131428235;
        public static final int iv_favorite = 2131427880;
        public static final int iv_favorite_redpoint = 2131427881;
        public static final int iv_female = 2131429679;
        public static final int iv_filtrate = 2131429664;
        public static final int iv_frame = 2131429643;
        public static final int iv_freeze = 2131429550;
        public static final int iv_friend = 2131428979;
        public static final int iv_friend_container = 2131428978;
        public static final int iv_game_picture = 2131429007;
        public static final int iv_gender_tag = 2131427964;
        public static final int iv_gif = 2131429172;
        public static final int iv_gift = 2131427865;
        public static final int iv_gift_redpoint = 2131427866;
        public static final int iv_gold_host = 2131428229;
        public static final int iv_gold_host_four = 2131429041;
        public static final int iv_gold_host_one = 2131429019;
        public static final int iv_gold_host_three = 2131429034;
        public static final int iv_gold_host_two = 2131429026;
        public static final int iv_gold_left = 2131428987;
        public static final int iv_gold_right = 2131428990;
        public static final int iv_got_facesmoney_count = 2131428734;
        public static final int iv_grade = 2131427886;
        public static final int iv_grade_list_time = 2131429539;
        public static final int iv_grade_list_value = 2131429542;
        public static final int iv_group_type = 2131428526;
        public static final int iv_guidance = 2131429247;
        public static final int iv_half_open = 2131428022;
        public static final int iv_hang_free = 2131428107;
        public static final int iv_hangup = 2131428136;
        public static final int iv_head = 2131429336;
        public static final int iv_header_avatar = 2131429422;
        public static final int iv_headportrait = 2131429154;
        public static final int iv_heart = 2131428083;
        public static final int iv_heart_blue = 2131430131;
        public static final int iv_heart_pink = 2131430134;
        public static final int iv_help = 2131427590;
        public static final int iv_home_avatar = 2131427679;
        public static final int iv_home_avatar_sphere = 2131427682;
        public static final int iv_home_avatar_wheel = 2131427681;
        public static final int iv_host_avatar = 2131429087;
        public static final int iv_hot_redpoint = 2131428206;
        public static final int iv_hot_size = 2131429211;
        public static final int iv_hotspot = 2131427877;
        public static final int iv_hotspot_redpoint = 2131427878;
        public static final int iv_hudong = 2131428624;
        public static final int iv_icon = 2131428230;
        public static final int iv_image = 2131427997;
        public static final int iv_image_fav = 2131428788;
        public static final int iv_img = 2131428150;
        public static final int iv_in = 2131428155;
        public static final int iv_index = 2131428802;
        /**
         * The four indicator ids are consecutive in value (2131429485 to 2131429488), but their
         * alphabetical order is four, one, three, two. Iterate over them by name, not by their
         * order in this list.
         */
        public static final int iv_indicator_four = 2131429488;
        public static final int iv_indicator_one = 2131429485;
        public static final int iv_indicator_three = 2131429487;
        public static final int iv_indicator_two = 2131429486;
        public static final int iv_input_mode = 2131429099;
        public static final int iv_input_model = 2131428614;
        public static final int iv_invitation = 2131427857;
        public static final int iv_invite = 2131428117;
        public static final int iv_invite_game = 2131429109;
        public static final int iv_inviteenable = 2131429779;
        public static final int iv_isClick = 2131428000;
        public static final int iv_is_close_chatpush = 2131429777;
        public static final int iv_is_close_vibrate = 2131429798;
        public static final int iv_is_close_voice = 2131429797;
        public static final int iv_is_closepush = 2131428273;
        public static final int iv_isline = 2131427918;
        public static final int iv_join = 2131427609;
        public static final int iv_label_expense = 2131428888;
        public static final int iv_label_location = 2131427786;
        public static final int iv_label_organizer = 2131428892;
        public static final int iv_label_time = 2131427780;
        public static final int iv_left = 2131428740;
        public static final int iv_left_answer_background = 2131428400;
        public static final int iv_left_avatar = 2131428398;
        public static final int iv_left_gold_host = 2131429069;
        public static final int iv_level = 2131427927;
        public static final int iv_level_avatar = 2131429536;
        public static final int iv_like = 2131428215;
        public static final int iv_line1 = 2131428423;
        public static final int iv_line2 = 2131428425;
        public static final int iv_line3 = 2131428427;
        public static final int iv_line4 = 2131428429;
        public static final int iv_liwu = 2131428625;
        public static final int iv_lmbubble = 2131428185;
        public static final int iv_loading1 = 2131427969;
        public static final int iv_loading2 = 2131427970;
        public static final int iv_loading3 = 2131427971;
        public static final int iv_local = 2131428141;
        public static final int iv_location = 2131428529;
        public static final int iv_location_arrow = 2131427789;
        public static final int iv_lock = 2131429775;
        public static final int iv_lock_red_point = 2131429784;
        public static final int iv_lottery = 2131430110;
        public static final int iv_male = 2131429678;
        public static final int iv_manager = 2131428204;
        public static final int iv_manager_mask = 2131429377;
        public static final int iv_mask = 2131428482;
        public static final int iv_mian_coin = 2131429085;
        public static final int iv_mine = 2131429718;
        /**
         * iv_mine1 to iv_mine4 step by 3, and iv_oppsite1 to iv_oppsite4 each sit one below the
         * matching mine id. Code that works out one from the other depends on that spacing staying
         * the same.
         */
        public static final int iv_mine1 = 2131429727;
        public static final int iv_mine2 = 2131429730;
        public static final int iv_mine3 = 2131429733;
        public static final int iv_mine4 = 2131429736;
        public static final int iv_mini = 2131428109;
        public static final int iv_mission = 2131429512;
        public static final int iv_model = 2131429799;
        public static final int iv_money = 2131427862;
        public static final int iv_more = 2131429763;
        public static final int iv_music = 2131428765;
        public static final int iv_music_avatar_a = 2131428360;
        public static final int iv_music_avatar_b = 2131428365;
        public static final int iv_music_avatar_c = 2131428371;
        public static final int iv_music_avatar_d = 2131428377;
        public static final int iv_music_play = 2131429409;
        public static final int iv_my_action = 2131427874;
        public static final int iv_my_action_redpoint = 2131427875;
        public static final int iv_name_red = 2131430029;
        public static final int iv_nets = 2131429558;
        public static final int iv_new = 2131427641;
        public static final int iv_new_comment = 2131429399;
        public static final int iv_newavatar = 2131428233;
        public static final int iv_nextmore = 2131428177;
        public static final int iv_nodata = 2131428884;
        public static final int iv_nomask = 2131428219;
        public static final int iv_notice = 2131427859;
        public static final int iv_notice_redpoint = 2131427860;
        public static final int iv_off = 2131429660;
        public static final int iv_only_close = 2131429605;
        public static final int iv_only_see_them = 2131428182;
        public static final int iv_only_see_them_add = 2131428228;
        public static final int iv_open_image = 2131429471;
        public static final int iv_open_image_password_lock = 2131429475;
        public static final int iv_open_password_lock = 2131429466;
        public static final int iv_operate = 2131428062;
        public static final int iv_oppsite = 2131429716;
        public static final int iv_oppsite1 = 2131429726;
        public static final int iv_oppsite2 = 2131429729;
        public static final int iv_oppsite3 = 2131429732;
        public static final int iv_oppsite4 = 2131429735;
        public static final int iv_opt = 2131427907;
        public static final int iv_ownerImageURL = 2131429619;
        public static final int iv_packet = 2131427871;
        public static final int iv_packet_redpoint = 2131427872;
        public static final int iv_paint = 2131429086;
        public static final int iv_painter = 2131429107;
        public static final int iv_pair_redpoint = 2131429419;
        public static final int iv_paly_statu = 2131429530;
        public static final int iv_past_relation = 2131429701;
        public static final int iv_pause = 2131429335;
        public static final int iv_pay = 2131427692;
        public static final int iv_peidui = 2131428627;
        public static final int iv_permission_camera = 2131429610;
        public static final int iv_permission_mic = 2131429613;
        public static final int iv_permitall = 2131429832;
        public static final int iv_permitpart = 2131429834;
        public static final int iv_phone = 2131428937;
        public static final int iv_photo = 2131427778;
        public static final int iv_photography = 2131429689;
        public static final int iv_pic = 2131427604;
        public static final int iv_picture = 2131428764;
        public static final int iv_pig = 2131429084;
        public static final int iv_play = 2131427605;
        public static final int iv_play_gift = 2131429627;
        public static final int iv_play_goodnight = 2131429625;
        public static final int iv_play_love = 2131429628;
        public static final int iv_play_missu = 2131429626;
        public static final int iv_play_morning = 2131429624;
        /**
         * The play/pause ids for a, b, c and d are not evenly spaced (2131428361, 2131428368,
         * 2131428374, 2131428380). Each one must be read by name.
         */
        public static final int iv_play_pause_a = 2131428361;
        public static final int iv_play_pause_b = 2131428368;
        public static final int iv_play_pause_c = 2131428374;
        public static final int iv_play_pause_d = 2131428380;
        public static final int iv_play_statu = 2131428452;
        public static final int iv_player = 2131430060;
        public static final int iv_point = 2131428885;
        public static final int iv_pre = 2131428112;
        public static final int iv_private = 2131428034;
        public static final int iv_private_group = 2131429171;
        public static final int iv_prop_redpoint = 2131429412;
        public static final int iv_property_price = 2131428159;
        public static final int iv_property_state = 2131428157;
        public static final int iv_property_voice = 2131428158;
        public static final int iv_protect = 2131428031;
        public static final int iv_public = 2131428028;
        public static final int iv_publish = 2131429257;
        public static final int iv_qr_code = 2131427988;
        public static final int iv_question = 2131428187;
        public static final int iv_rBackgroud = 2131428518;
        public static final int iv_radiojump = 2131429203;
        public static final int iv_rank = 2131429549;
        public static final int iv_rank_icon = 2131428554;
        public static final int iv_rank_left = 2131429644;
        public static final int iv_rank_right = 2131429645;
        public static final int iv_ranking = 2131428536;
        public static final int iv_rare_more = 2131427719;
        public static final int iv_rare_text = 2131427716;
        public static final int iv_rc_camera = 2131428644;
        public static final int iv_rc_hudong = 2131428653;
        public static final int iv_rc_packet = 2131428649;
        public static final int iv_rc_pick = 2131428641;
        public static final int iv_rc_shai = 2131428939;
        public static final int iv_rc_video = 2131428646;
        public static final int iv_ready = 2131429108;
        public static final int iv_real_name = 2131427922;
        public static final int iv_recomend = 2131428976;
        public static final int iv_recomend_container = 2131428975;
        public static final int iv_reconmed_circle = 2131429659;
        public static final int iv_reconmed_spread = 2131429658;
        public static final int iv_recording = 2131428770;
        public static final int iv_recording_bg = 2131428769;
        public static final int iv_red = 2131428462;
        public static final int iv_red_blue = 2131428347;
        public static final int iv_red_bro = 2131428350;
        public static final int iv_red_cash = 2131428661;
        public static final int iv_red_close = 2131428977;
        public static final int iv_red_couple = 2131428338;
        public static final int iv_red_family = 2131428344;
        public static final int iv_red_friend = 2131428341;
        public static final int iv_red_howtoplay = 2131428246;
        public static final int iv_red_mate = 2131428352;
        public static final int iv_red_packet = 2131428651;
        public static final int iv_red_rank = 2131428241;
        public static final int iv_red_recommend = 2131428238;
        public static final int iv_red_request = 2131428571;
        public static final int iv_red_rules = 2131428307;
        public static final int iv_redpoint = 2131428355;
        public static final int iv_redpoint_apply = 2131429852;
        public static final int iv_redpoint_faces_talk = 2131429844;
        public static final int iv_redpoint_interaction = 2131429856;
        public static final int iv_redpoint_notice = 2131429859;
        public static final int iv_redpoint_support = 2131429848;
        public static final int iv_redpoint_tip = 2131427902;
        public static final int iv_refresh = 2131428165;
        public static final int iv_refuse = 2131428131;
        public static final int iv_relation = 2131427635;
        public static final int iv_relation_red = 2131427636;
        public static final int iv_reminder = 2131428408;
        public static final int iv_rephotography = 2131429690;
        public static final int iv_resend_sign = 2131428265;
        public static final int iv_result = 2131429103;
        public static final int iv_result_type = 2131428329;
        public static final int iv_right = 2131428475;
        public static final int iv_right_answer_background = 2131428405;
        public static final int iv_right_avatar = 2131428403;
        public static final int iv_right_button = 2131427579;
        public static final int iv_right_gold_host = 2131429066;
        public static final int iv_right_gold_host_four = 2131429038;
        public static final int iv_right_gold_host_one = 2131429015;
        public static final int iv_right_gold_host_three = 2131429031;
        public static final int iv_right_gold_host_two = 2131429023;
        public static final int iv_rightarrows1 = 2131428950;
        public static final int iv_rightarrows2 = 2131428954;
        public static final int iv_rightarrows3 = 2131428957;
        public static final int iv_rubber = 2131429096;
        public static final int iv_run_bottom = 2131428186;
        public static final int iv_run_top = 2131428178;
        public static final int iv_school_badge = 2131429432;
        public static final int iv_school_icon = 2131427766;
        public static final int iv_score = 2131428318;
        public static final int iv_score_base = 2131429721;
        public static final int iv_scroll_up = 2131429562;
        public static final int iv_search = 2131429656;
        public static final int iv_search_icon = 2131427621;
        public static final int iv_search_lefticon = 2131428561;
        public static final int iv_secret = 2131428021;
        public static final int iv_see_me = 2131427851;
        public static final int iv_select = 2131429533;
        public static final int iv_selected = 2131428610;
        public static final int iv_selected_more = 2131427724;
        public static final int iv_selected_text = 2131427721;
        public static final int iv_send = 2131428254;
        public static final int iv_setting = 2131427602;
        public static final int iv_setting_redpoint = 2131427893;
        public static final int iv_sex = 2131429642;
        public static final int iv_shai = 2131428623;
        public static final int iv_shai_tongzhi_guanbi = 2131428330;
        public static final int iv_share = 2131429559;
        public static final int iv_share_redpoint = 2131428314;
        public static final int iv_shipin = 2131428620;
        public static final int iv_shoushi = 2131428803;
        public static final int iv_show_userinfo = 2131429756;
        public static final int iv_sign_redpoint = 2131427685;
        public static final int iv_slience = 2131428103;
        public static final int iv_slur = 2131428113;
        public static final int iv_slur_opposite = 2131428133;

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

		/**
		 * Every value here shares the high byte of 2131427328 (0x7F0B0000), which follows the
		 * Android package/type/entry layout. For example, 2131427534 - 2131427328 = 206 is this
		 * entry's index within that type.
		 */
		public static final int pure_teal = 2131427534;
		/**
		 * The push_notification_* IDs run consecutively from 2131427416 to 2131427423. Adding or
		 * removing a resource in that range can shift every later number in the block.
		 */
		public static final int push_notification_comment_like = 2131427416;
		public static final int push_notification_comment_new = 2131427417;
		public static final int push_notification_comment_replied = 2131427418;
		public static final int push_notification_secret_like = 2131427419;
		public static final int push_notification_secret_new = 2131427420;
		public static final int push_notification_secret_new_small_circle = 2131427421;
		public static final int push_notification_sys_notification = 2131427422;
		public static final int push_notification_unlock = 2131427423;
		public static final int push_service = 2131427424;
		public static final int push_service_started = 2131427425;
		/**
		 * Values inside the block are not sorted. For example, pv_video sits far above its
		 * alphabetical neighbours, so never assume an ID's size from its position.
		 */
		public static final int pv_video = 2131429529;
		public static final int quick_selection_bar = 2131427426;
		public static final int random = 2131427535;
		public static final int rb_both = 2131428730;
		public static final int rb_female = 2131428729;
		public static final int rb_lock = 2131428504;
		public static final int rb_male = 2131428728;
		public static final int rb_public = 2131428503;
		public static final int rc_camera = 2131428643;
		public static final int rc_emoji_bottom = 2131428665;
		public static final int rc_music = 2131428658;
		public static final int rc_pick = 2131428640;
		public static final int read_state = 2131427427;
		public static final int reason = 2131427428;
		/**
		 * The numbered groups rec_install, recommend, recommend_lin, recommend_logo, recommend_pro
		 * and status each step by 6 from 1 to 4. For example, rec_install1 = 2131429302 and
		 * rec_install2 = 2131429308. Code that computes an ID from an index and that stride breaks
		 * as soon as the layout gains or loses a view.
		 */
		public static final int rec_install1 = 2131429302;
		public static final int rec_install2 = 2131429308;
		public static final int rec_install3 = 2131429314;
		public static final int rec_install4 = 2131429320;
		public static final int recommend1 = 2131429305;
		public static final int recommend2 = 2131429311;
		public static final int recommend3 = 2131429317;
		public static final int recommend4 = 2131429323;
		/**
		 * recommend_lin1 (2131429300) is the lowest of its repeating set of six, so each numbered
		 * unit appears to start with its recommend_lin entry.
		 */
		public static final int recommend_lin1 = 2131429300;
		public static final int recommend_lin2 = 2131429306;
		public static final int recommend_lin3 = 2131429312;
		public static final int recommend_lin4 = 2131429318;
		public static final int recommend_logo1 = 2131429301;
		public static final int recommend_logo2 = 2131429307;
		public static final int recommend_logo3 = 2131429313;
		public static final int recommend_logo4 = 2131429319;
		public static final int recommend_pro1 = 2131429303;
		public static final int recommend_pro2 = 2131429309;
		public static final int recommend_pro3 = 2131429315;
		public static final int recommend_pro4 = 2131429321;
		public static final int record_popup = 2131428197;
		public static final int recorder_bottom = 2131427753;
		public static final int recorder_cancel = 2131427754;
		public static final int recorder_flashlight = 2131427750;
		public static final int recorder_flashlight_parent = 2131427748;
		public static final int recorder_frontcamera = 2131427751;
		public static final int recorder_next = 2131427756;
		public static final int recorder_progress = 2131427752;
		public static final int recorder_progress_progressbar = 2131427760;
		public static final int recorder_progress_progresstext = 2131427761;
		public static final int recorder_progress_text = 2131427759;
		public static final int recorder_surface_parent = 2131427757;
		public static final int recorder_surface_state = 2131427758;
		public static final int recorder_video = 2131427755;
		public static final int rectangle = 2131427542;
		public static final int recycle = 2131429567;
		/**
		 * recycler, recyclerView and recycler_pager are three separate IDs. Names differ only in
		 * spelling, and each maps to its own view.
		 */
		public static final int recycler = 2131428559;
		/**
		 * Java names are case-sensitive. recyclerView and, further down, textureView/textureview
		 * are distinct fields with different values, so a lookup with the wrong case resolves to
		 * another view or does not compile.
		 */
		public static final int recyclerView = 2131428163;
		public static final int recycler_pager = 2131428915;
		/**
		 * Misspelled names such as recyler_only and titile are the real resource names. Correcting
		 * the spelling here alone breaks the link to the layout that declares them.
		 */
		public static final int recyler_only = 2131429607;
		public static final int red_cai = 2131428054;
		public static final int red_coin = 2131428049;
		public static final int red_comment = 2131428061;
		public static final int red_point = 2131429560;
		public static final int red_zan = 2131428058;
		public static final int refresh = 2131428196;
		public static final int refreshGridView = 2131428013;
		public static final int refresh_gridview = 2131428796;
		public static final int refresh_listView = 2131428809;
		public static final int refresh_lvConversation = 2131429216;
		public static final int refresh_lvHotspot = 2131429269;
		public static final int refresh_view = 2131427637;
		public static final int region = 2131427429;
		public static final int region_code = 2131427430;
		public static final int region_list = 2131427431;
		public static final int region_name = 2131427432;
		public static final int remove = 2131427433;
		public static final int repeat_new_password = 2131427434;
		public static final int report = 2131427435;
		/**
		 * The request_code_* and result_code_* entries are ordinary ID resources. They run
		 * consecutively from 2131427436, and their values come from the resource build, so any
		 * resource added before them changes them.
		 */
		public static final int request_code_crop_image_activity = 2131427436;
		public static final int request_code_image_capture_activity = 2131427437;
		public static final int request_code_image_pick_activity = 2131427438;
		public static final int request_code_notification_activity = 2131427439;
		public static final int request_code_publish_secret_activity = 2131427440;
		public static final int request_code_region_selection_activity = 2131427441;
		public static final int request_code_reset_password_activity = 2131427442;
		public static final int request_code_secret_activity = 2131427443;
		public static final int request_code_settings_activity = 2131427444;
		public static final int request_code_sys_notification_activity = 2131427445;
		public static final int request_code_sys_notification_detail_activity = 2131427446;
		public static final int request_code_web_view_activity = 2131427447;
		public static final int request_verification_code = 2131427448;
		public static final int request_verification_code_layout = 2131427449;
		public static final int request_voice_code = 2131430035;
		/**
		 * result_code_secret_read and result_code_secret_updated are adjacent IDs (2131427450 and
		 * 2131427451). Equality checks against them depend on both sides using this same generated
		 * class.
		 */
		public static final int result_code_secret_read = 2131427450;
		public static final int result_code_secret_updated = 2131427451;
		public static final int rg_gender = 2131428727;
		public static final int right = 2131427531;
		public static final int right_notification = 2131427452;
		public static final int right_wheel = 2131430104;
		public static final int riv_join_background = 2131429115;
		/**
		 * Short names like rl, rv, sv and tv are unique only within this class. Each maps to a
		 * single number no matter how many layouts declare it.
		 */
		public static final int rl = 2131428980;
		public static final int rlContent = 2131429482;
		public static final int rlMain = 2131429481;
		public static final int rl_actionbar = 2131427634;
		public static final int rl_apply = 2131429849;
		public static final int rl_area = 2131430030;
		public static final int rl_audit = 2131427800;
		public static final int rl_avatar = 2131427917;
		public static final int rl_avatar_bg = 2131428983;
		public static final int rl_avatar_left = 2131428985;
		public static final int rl_bar = 2131429663;
		public static final int rl_bar_container = 2131428872;
		public static final int rl_bg_foot_state = 2131428676;
		public static final int rl_bg_head_state = 2131428667;
		public static final int rl_birthday = 2131430026;
		public static final int rl_bottom = 2131428608;
		public static final int rl_bottom_bar = 2131428436;
		public static final int rl_bottom_container = 2131428431;
		public static final int rl_brother = 2131427735;
		public static final int rl_bubble = 2131429661;
		public static final int rl_camera = 2131429356;
		public static final int rl_cancel = 2131428105;
		public static final int rl_cash_packet = 2131428659;
		public static final int rl_chat_header = 2131429421;
		public static final int rl_check_version = 2131429795;
		public static final int rl_city = 2131429685;
		public static final int rl_clear_cache = 2131428438;
		public static final int rl_clear_message = 2131428440;
		public static final int rl_clear_storage_space = 2131428442;
		public static final int rl_code = 2131429665;
		public static final int rl_collect = 2131427853;
		public static final int rl_color = 2131427741;
		public static final int rl_connect = 2131428100;
		public static final int rl_contact_friends = 2131428955;
		public static final int rl_contain = 2131429767;
		public static final int rl_container = 2131428156;
		public static final int rl_content = 2131428266;
		public static final int rl_content1 = 2131428544;
		public static final int rl_content2 = 2131428549;
		public static final int rl_content3 = 2131429459;
		public static final int rl_conversation = 2131429652;
		public static final int rl_couple = 2131427737;
		public static final int rl_create = 2131429111;
		public static final int rl_dating_search = 2131428692;
		public static final int rl_editer = 2131428612;
		public static final int rl_emojj = 2131428632;
		public static final int rl_emojj_container = 2131428631;
		public static final int rl_emojj_custom = 2131428633;
		public static final int rl_emojj_ilun = 2131428636;
		public static final int rl_expense = 2131427790;
		public static final int rl_face = 2131429654;
		public static final int rl_face_score = 2131427913;
		public static final int rl_facechoose = 2131428483;
		public static final int rl_faces_talk = 2131429841;
		public static final int rl_facesmoney_exchange = 2131428847;
		public static final int rl_facesmoney_exchange_operate = 2131428833;
		public static final int rl_facesmoney_go = 2131428838;
		public static final int rl_facesmoney_my = 2131428828;
		public static final int rl_facesmoney_recharge = 2131428844;
		public static final int rl_family = 2131427739;
		public static final int rl_favorite = 2131427879;
		public static final int rl_forum = 2131428567;
		public static final int rl_friend = 2131427733;
		public static final int rl_friends_request = 2131428942;
		public static final int rl_game = 2131429076;
		public static final int rl_gossip = 2131427686;
		public static final int rl_grade = 2131429794;
		public static final int rl_grade_average = 2131429174;
		public static final int rl_hang_free = 2131428106;
		public static final int rl_hang_up = 2131428099;
		public static final int rl_head = 2131427826;
		public static final int rl_header = 2131427676;
		public static final int rl_help = 2131429792;
		public static final int rl_host = 2131429653;
		public static final int rl_hoster_avatar = 2131428752;
		public static final int rl_hotspot = 2131427876;
		public static final int rl_hudong = 2131428652;
		public static final int rl_image = 2131428043;
		public static final int rl_input = 2131428480;
		public static final int rl_interaction = 2131429853;
		public static final int rl_item = 2131429577;
		public static final int rl_join = 2131429114;
		public static final int rl_lay = 2131430144;
		public static final int rl_left = 2131428739;
		public static final int rl_like = 2131429260;
		public static final int rl_link = 2131429350;
		public static final int rl_main = 2131428042;
		public static final int rl_manager = 2131429212;
		public static final int rl_mate_recommend = 2131427644;
		public static final int rl_mic = 2131429612;
		public static final int rl_middle = 2131430057;
		public static final int rl_more = 2131429761;
		public static final int rl_morningcall = 2131428577;
		public static final int rl_music_a = 2131428359;
		public static final int rl_music_b = 2131428364;
		public static final int rl_music_c = 2131428370;
		public static final int rl_music_content = 2131428760;
		public static final int rl_music_d = 2131428376;
		public static final int rl_my_action = 2131427873;
		public static final int rl_new_user_select = 2131427730;
		public static final int rl_notice = 2131429857;
		public static final int rl_num = 2131428464;
		public static final int rl_open_image_password_lock = 2131429469;
		public static final int rl_open_password_lock = 2131429464;
		public static final int rl_operate = 2131429330;
		public static final int rl_organizer = 2131428891;
		public static final int rl_owner = 2131429618;
		public static final int rl_packet = 2131428648;
		public static final int rl_paint_tool = 2131429095;
		public static final int rl_phone = 2131428663;
		public static final int rl_photo = 2131428449;
		public static final int rl_photo_wall = 2131428304;
		public static final int rl_photography = 2131429687;
		public static final int rl_pic = 2131428517;
		public static final int rl_popuwindow_searchhistory = 2131429242;
		public static final int rl_postscript = 2131428866;
		public static final int rl_publish = 2131429255;
		public static final int rl_rank = 2131428303;
		public static final int rl_recommend = 2131428302;
		public static final int rl_recommend_avatar = 2131429326;
		public static final int rl_related_group = 2131428305;
		public static final int rl_reset_image_password_lock = 2131429472;
		public static final int rl_reset_num = 2131429467;
		public static final int rl_reset_password_lock = 2131429474;
		public static final int rl_right = 2131428741;
		public static final int rl_rule = 2131429543;
		public static final int rl_rules = 2131428306;
		public static final int rl_sch_search = 2131428300;
		public static final int rl_score = 2131428804;
		public static final int rl_scrape = 2131428044;
		public static final int rl_search = 2131427746;
		public static final int rl_searchhistory = 2131429739;
		public static final int rl_secret = 2131428025;
		public static final int rl_see_ta = 2131430147;
		public static final int rl_sexual_orientation = 2131429682;
		public static final int rl_shai = 2131428662;
		public static final int rl_slience = 2131428102;
		public static final int rl_sound = 2131428450;
		public static final int rl_space_avatar = 2131429821;
		public static final int rl_space_backgroud = 2131429825;
		public static final int rl_space_delete = 2131429817;
		public static final int rl_space_level = 2131429814;
		public static final int rl_space_name = 2131429823;
		public static final int rl_space_quit = 2131429818;
		public static final int rl_space_recommend = 2131429826;
		public static final int rl_space_remove = 2131429822;
		public static final int rl_suggestion = 2131429793;
		public static final int rl_support = 2131429845;
		public static final int rl_switch = 2131428787;
		public static final int rl_tab_category = 2131429235;
		public static final int rl_tab_container = 2131428205;
		public static final int rl_tab_genaration = 2131429238;
		public static final int rl_tab_totalConversation = 2131429234;
		public static final int rl_test = 2131428621;
		public static final int rl_text = 2131428466;
		public static final int rl_time = 2131428142;
		public static final int rl_time_limit = 2131428179;
		public static final int rl_timer = 2131428766;
		public static final int rl_tip = 2131428993;
		public static final int rl_tipoff = 2131429816;
		public static final int rl_top = 2131430054;
		public static final int rl_twofaces_friends = 2131428946;
		public static final int rl_up = 2131427908;
		public static final int rl_user = 2131428123;
		public static final int rl_video = 2131428468;
		public static final int rl_visitprofile = 2131429657;
		public static final int root_layout = 2131427673;
		public static final int rotate = 2131427552;
		/**
		 * rsv_selector0 and rsv_selector1 are consecutive (2131428725 and 2131428726), unlike the
		 * stride-6 groups above.
		 */
		public static final int rsv_selector0 = 2131428725;
		public static final int rsv_selector1 = 2131428726;
		public static final int rtl = 2131427537;
		public static final int rv = 2131429406;
		public static final int rv_interests = 2131427931;
		public static final int rv_online_list = 2131428463;
		public static final int rv_online_users = 2131427638;
		public static final int rv_pigs = 2131429083;
		public static final int rv_rare_masks = 2131427720;
		public static final int rv_recommend_mates = 2131427646;
		public static final int rv_selected_masks = 2131427725;
		public static final int rvp_fragment_container = 2131429710;
		public static final int s_bottom_left = 2131427597;
		public static final int s_bottom_right = 2131427601;
		public static final int s_cate = 2131429694;
		public static final int s_iv_back = 2131427592;
		public static final int s_iv_left = 2131427595;
		public static final int s_iv_right = 2131427599;
		public static final int s_ll_left = 2131427594;
		public static final int s_ll_right = 2131427598;
		public static final int s_relation = 2131429693;
		public static final int s_status = 2131429695;
		public static final int s_tv_left = 2131427596;
		public static final int s_tv_right = 2131427600;
		public static final int s_v_back = 2131427591;
		public static final int sc_img1 = 2131430154;
		public static final int screen_snapshot_imageview = 2131429801;
		public static final int scroll = 2131429553;
		public static final int scroll_view = 2131427453;
		public static final int scrollview = 2131427454;
		public static final int scrshot_previewImg = 2131429802;
		public static final int search = 2131427455;
		public static final int search_result = 2131428876;
		public static final int search_text = 2131429922;
		public static final int secret_content = 2131427456;
		public static final int secret_content_text = 2131427457;
		public static final int section = 2131429920;
		public static final int seek_bar = 2131428122;
		public static final int seek_bar1 = 2131429165;
		public static final int seek_bar2 = 2131429167;
		public static final int selectImage = 2131429380;
		public static final int select_all = 2131427458;
		public static final int selection = 2131427459;
		public static final int send = 2131427460;
		public static final int sendBtn = 2131429812;
		public static final int setting_account_bind_cancel = 2131429162;
		public static final int setting_account_bind_confirm = 2131429164;
		public static final int setting_account_bind_text = 2131429161;
		public static final int setup_app_name = 2131429599;
		public static final int setup_app_version = 2131429600;
		public static final int setup_icon = 2131429602;
		public static final int setup_layout = 2131429598;
		public static final int setup_message = 2131429601;
		public static final int setup_text = 2131429603;
		public static final int share = 2131427461;
		public static final int share_pengyouquan = 2131427462;
		public static final int share_qq = 2131427463;
		public static final int share_qzone = 2131427464;
		public static final int share_sina_weibo = 2131427465;
		public static final int share_sms = 2131427466;
		public static final int share_weixin = 2131427467;
		public static final int sidebar = 2131428494;
		public static final int siv_mask = 2131429349;
		public static final int skin_tag = 2131427468;
		public static final int slideBar = 2131429923;
		public static final int sliderIM = 2131429394;
		public static final int sms_invitation_content = 2131427469;
		public static final int sms_invitation_sign = 2131427470;
		public static final int splash = 2131429838;
		public static final int sq = 2131429569;
		public static final int sq_btn = 2131429570;
		public static final int square_default = 2131428700;
		public static final int staggered = 2131429404;
		public static final int status = 2131429592;
		public static final int status1 = 2131429304;
		public static final int status2 = 2131429310;
		public static final int status3 = 2131429316;
		public static final int status4 = 2131429322;
		public static final int status_img = 2131429593;
		public static final int status_txt = 2131429594;
		public static final int stub = 2131427471;
		public static final int submit = 2131427472;
		public static final int success_frame = 2131428066;
		public static final int success_tick = 2131428069;
		public static final int surfaceView = 2131428111;
		public static final int sv = 2131428153;
		public static final int sv_camera_fill = 2131427960;
		public static final int sv_preview = 2131427991;
		public static final int svg = 2131427543;
		public static final int sys_notification_tag = 2131427473;
		public static final int system_empty = 2131429840;
		/**
		 * Tab indices do not follow value order: tab2 = 2131429878 is greater than tab3 =
		 * 2131429874. Map tabs by name, never by sorting their IDs.
		 */
		public static final int tab0 = 2131429865;
		public static final int tab1 = 2131429869;
		public static final int tab2 = 2131429878;
		public static final int tab3 = 2131429874;
		public static final int tab4 = 2131429883;
		public static final int tab_bottom = 2131429864;
		public static final int tab_category = 2131429236;
		public static final int tab_chats = 2131428963;
		public static final int tab_contact = 2131428966;
		public static final int tab_conversationHot = 2131429226;
		public static final int tab_genaration = 2131429239;
		/**
		 * tab_image and tab_text follow tab by +1 and +2 within each tab. For example, tab0 =
		 * 2131429865, tab_image0 = 2131429866, tab_text0 = 2131429867. Treat that offset as a
		 * build artefact, not a rule.
		 */
		public static final int tab_image0 = 2131429866;
		public static final int tab_image1 = 2131429870;
		public static final int tab_image2 = 2131429879;
		public static final int tab_image3 = 2131429875;
		public static final int tab_image4 = 2131429884;
		public static final int tab_releaseDate = 2131429225;
		public static final int tab_text0 = 2131429867;
		public static final int tab_text1 = 2131429871;
		public static final int tab_text2 = 2131429880;
		public static final int tab_text3 = 2131429876;
		public static final int tab_text4 = 2131429885;
		public static final int tab_totalConversation = 2131429223;
		public static final int tabs = 2131427586;
		public static final int tag_first = 2131427474;
		public static final int tag_invent = 2131429418;
		public static final int tag_second = 2131427475;
		public static final int tag_third = 2131427476;
		public static final int tc_task = 2131428134;
		public static final int te_describe = 2131429158;
		public static final int template = 2131427477;
		public static final int template_pager_layout = 2131427478;
		public static final int template_pager_stub = 2131427479;
		public static final int text = 2131429351;
		public static final int textView = 2131429629;
		public static final int textView2 = 2131429104;
		public static final int textView3 = 2131427631;
		public static final int textView4 = 2131428925;
		public static final int text_button = 2131427580;
		public static final int text_cash = 2131429517;
		public static final int text_notuse = 2131428173;
		public static final int text_tip = 2131429478;
		public static final int textureView = 2131430058;
		public static final int textureview = 2131429261;
		public static final int time_container = 2131427480;
		public static final int time_monthday = 2131430080;
		public static final int time_weekday = 2131430079;
		public static final int tip = 2131427481;
		public static final int titile = 2131428819;
		public static final int title = 2131427482;
		public static final int title_text = 2131428073;
		public static final int toolbar_layout = 2131429803;
		public static final int tools = 2131429180;
		public static final int translucent_view = 2131427483;
		public static final int tv = 2131428563;
		public static final int tv1 = 2131428994;
		public static final int tv2 = 2131428995;
		public static final int tvClearHistory = 2131429244;
		public static final int tvClose = 2131429245;
		/**
		 * tv_0, tv_1 and tv_2 step by 2, but tv_3 = 2131429364 jumps far away, so the numbered
		 * suffix says nothing about the value.
		 */
		public static final int tv_0 = 2131428684;
		public static final int tv_1 = 2131428686;
		public static final int tv_2 = 2131428688;
		public static final int tv_3 = 2131429364;
		public static final int tv_account = 2131428783;
		public static final int tv_action = 2131428555;
		public static final int tv_action_detail = 2131428901;
		public static final int tv_action_expense = 2131427792;
		public static final int tv_add = 2131428024;
		public static final int tv_add_badge = 2131429434;
		public static final int tv_add_diary = 2131428924;
		public static final int tv_add_friend = 2131428148;
		public static final int tv_add_interest = 2131427930;
		public static final int tv_add_mate = 2131429358;
		public static final int tv_add_music = 2131428935;
		public static final int tv_add_photo = 2131428928;
		public static final int tv_add_school = 2131427628;
		public static final int tv_add_video = 2131428931;
		public static final int tv_added = 2131429337;
		public static final int tv_again_recording = 2131430059;
		public static final int tv_age = 2131428012;
		public static final int tv_agree = 2131429374;
		public static final int tv_agree_relation_request = 2131428257;
		public static final int tv_agree_video_request = 2131429448;
		public static final int tv_agreement = 2131427618;
		public static final int tv_album = 2131429688;
		public static final int tv_album_desc = 2131427952;
		public static final int tv_album_show_all = 2131427955;
		public static final int tv_album_title = 2131427951;
		public static final int tv_all_comments_num = 2131427701;
		public static final int tv_all_member = 2131429430;
		public static final int tv_all_stars = 2131428920;
		public static final int tv_answer = 2131428262;
		public static final int tv_app_size = 2131427649;
		public static final int tv_apply = 2131429851;
		public static final int tv_approve_num = 2131429372;
		public static final int tv_area = 2131428706;
		public static final int tv_at_msg = 2131428189;
		public static final int tv_atme = 2131428521;
		public static final int tv_audio = 2131428938;
		public static final int tv_audio_code = 2131429668;
		public static final int tv_audio_input = 2131429100;
		public static final int tv_auditNum = 2131427801;
		public static final int tv_audit_num = 2131428898;
		public static final int tv_author = 2131428761;
		public static final int tv_bar_private = 2131427836;
		public static final int tv_bar_protect = 2131427833;
		public static final int tv_bar_public = 2131427830;
		public static final int tv_bar_title = 2131427571;
		public static final int tv_bar_title2 = 2131427572;
		public static final int tv_batch_invite = 2131428906;
		public static final int tv_best = 2131429521;
		public static final int tv_bg_score = 2131428675;
		public static final int tv_birthday = 2131429677;
		public static final int tv_birthday_title = 2131430022;
		public static final int tv_blacklist = 2131428279;
		public static final int tv_blue = 2131428346;
		public static final int tv_bottom_button = 2131427799;
		public static final int tv_bro = 2131428349;
		public static final int tv_bubble = 2131429662;
		public static final int tv_button = 2131427619;
		public static final int tv_cai = 2131428053;
		public static final int tv_cai_num = 2131428018;
		public static final int tv_camera = 2131428645;
		public static final int tv_cancel = 2131428690;
		public static final int tv_cancel_invite = 2131428904;
		public static final int tv_cancelpaoxiuqiu = 2131430162;
		public static final int tv_capture = 2131427989;
		public static final int tv_card = 2131428515;
		public static final int tv_cash = 2131429341;
		public static final int tv_cash_notice = 2131429515;
		public static final int tv_category = 2131429454;
		public static final int tv_categoryName = 2131428162;
		public static final int tv_category_name = 2131429231;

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

		// aapt resource value: 0x7f0b018b 
		public static final int tv_selected_more = 0x7f0b018b;
		// aapt resource value: 0x7f0b039f 
		public static final int tv_send = 0x7f0b039f;
		// aapt resource value: 0x7f0b04b6 
		public static final int tv_setting = 0x7f0b04b6;
		// aapt resource value: 0x7f0b092b 
		public static final int tv_setting_avatar = 0x7f0b092b;
		// aapt resource value: 0x7f0b025c 
		public static final int tv_setting_detail = 0x7f0b025c;
		// aapt resource value: 0x7f0b0877 
		public static final int tv_seven = 0x7f0b0877;
		// aapt resource value: 0x7f0b04cc 
		public static final int tv_sex = 0x7f0b04cc;
		// aapt resource value: 0x7f0b0934 
		public static final int tv_sexual_orientation = 0x7f0b0934;
		// aapt resource value: 0x7f0b0933 
		public static final int tv_sexual_orientation_title = 0x7f0b0933;
		// aapt resource value: 0x7f0b064c 
		public static final int tv_shai = 0x7f0b064c;
		// aapt resource value: 0x7f0b0341 
		public static final int tv_share = 0x7f0b0341;
		// aapt resource value: 0x7f0b03db 
		public static final int tv_share_tips = 0x7f0b03db;
		// aapt resource value: 0x7f0b0756 
		public static final int tv_show_all = 0x7f0b0756;
		// aapt resource value: 0x7f0b01e9 
		public static final int tv_show_all_group = 0x7f0b01e9;
		// aapt resource value: 0x7f0b0624 
		public static final int tv_show_all_member = 0x7f0b0624;
		// aapt resource value: 0x7f0b01e7 
		public static final int tv_show_all_user = 0x7f0b01e7;
		// aapt resource value: 0x7f0b013d 
		public static final int tv_show_more = 0x7f0b013d;
		// aapt resource value: 0x7f0b0164 
		public static final int tv_sign = 0x7f0b0164;
		// aapt resource value: 0x7f0b0806 
		public static final int tv_singer_name = 0x7f0b0806;
		// aapt resource value: 0x7f0b0876 
		public static final int tv_six = 0x7f0b0876;
		// aapt resource value: 0x7f0b05a9 
		public static final int tv_size = 0x7f0b05a9;
		// aapt resource value: 0x7f0b0a83 
		public static final int tv_skip = 0x7f0b0a83;
		// aapt resource value: 0x7f0b0308 
		public static final int tv_slience = 0x7f0b0308;
		// aapt resource value: 0x7f0b0465 
		public static final int tv_sound_time = 0x7f0b0465;
		// aapt resource value: 0x7f0b09c0 
		public static final int tv_space_name = 0x7f0b09c0;
		// aapt resource value: 0x7f0b01c6 
		public static final int tv_start_date = 0x7f0b01c6;
		// aapt resource value: 0x7f0b01c7 
		public static final int tv_start_time = 0x7f0b01c7;
		// aapt resource value: 0x7f0b062c 
		public static final int tv_start_invite = 0x7f0b062c;
		// aapt resource value: 0x7f0b031c 
		public static final int tv_state = 0x7f0b031c;
		// aapt resource value: 0x7f0b02ff 
		public static final int tv_statu = 0x7f0b02ff;
		// aapt resource value: 0x7f0b02fb 
		public static final int tv_status = 0x7f0b02fb;
		// aapt resource value: 0x7f0b0957 
		public static final int tv_step = 0x7f0b0957;
		// aapt resource value: 0x7f0b0949 
		public static final int tv_strategyy = 0x7f0b0949;
		// aapt resource value: 0x7f0b01be 
		public static final int tv_submit = 0x7f0b01be;
		// aapt resource value: 0x7f0b0739 
		public static final int tv_subtitle = 0x7f0b0739;
		// aapt resource value: 0x7f0b0439 
		public static final int tv_summary = 0x7f0b0439;
		// aapt resource value: 0x7f0b09d7 
		public static final int tv_support = 0x7f0b09d7;
		// aapt resource value: 0x7f0b055a 
		public static final int tv_support_count = 0x7f0b055a;
		// aapt resource value: 0x7f0b03bb 
		public static final int tv_support_num = 0x7f0b03bb;
		// aapt resource value: 0x7f0b075a 
		public static final int tv_supportnum = 0x7f0b075a;
		// aapt resource value: 0x7f0b09f0 
		public static final int tv_tab1_redpoint = 0x7f0b09f0;
		// aapt resource value: 0x7f0b09f9 
		public static final int tv_tab2_redpoint = 0x7f0b09f9;
		// aapt resource value: 0x7f0b083f 
		public static final int tv_tab_left = 0x7f0b083f;
		// aapt resource value: 0x7f0b0841 
		public static final int tv_tab_right = 0x7f0b0841;
		// aapt resource value: 0x7f0b011e 
		public static final int tv_tag = 0x7f0b011e;
		// aapt resource value: 0x7f0b097b 
		public static final int tv_tagname = 0x7f0b097b;
		// aapt resource value: 0x7f0b04cd 
		public static final int tv_talk = 0x7f0b04cd;
		// aapt resource value: 0x7f0b0759 
		public static final int tv_talk_size = 0x7f0b0759;
		// aapt resource value: 0x7f0b043a 
		public static final int tv_test_content = 0x7f0b043a;
		// aapt resource value: 0x7f0b0473 
		public static final int tv_text = 0x7f0b0473;
		// aapt resource value: 0x7f0b0b10 
		public static final int tv_text2 = 0x7f0b0b10;
		// aapt resource value: 0x7f0b05fd 
		public static final int tv_text_num_amount = 0x7f0b05fd;
		// aapt resource value: 0x7f0b0233 
		public static final int tv_theme = 0x7f0b0233;
		// aapt resource value: 0x7f0b0873 
		public static final int tv_three = 0x7f0b0873;
		// aapt resource value: 0x7f0b009c 
		public static final int tv_time = 0x7f0b009c;
		// aapt resource value: 0x7f0b0616 
		public static final int tv_time_desc = 0x7f0b0616;
		// aapt resource value: 0x7f0b07fb 
		public static final int tv_time_detail = 0x7f0b07fb;
		// aapt resource value: 0x7f0b0355 
		public static final int tv_time_limit = 0x7f0b0355;
		// aapt resource value: 0x7f0b0b0f 
		public static final int tv_timeout = 0x7f0b0b0f;
		// aapt resource value: 0x7f0b09cd 
		public static final int tv_tinted_spinner = 0x7f0b09cd;
		// aapt resource value: 0x7f0b0300 
		public static final int tv_tip = 0x7f0b0300;
		// aapt resource value: 0x7f0b0a95 
		public static final int tv_tipoff = 0x7f0b0a95;
		// aapt resource value: 0x7f0b0179 
		public static final int tv_tips = 0x7f0b0179;
		// aapt resource value: 0x7f0b0116 
		public static final int tv_title = 0x7f0b0116;
		// aapt resource value: 0x7f0b0798 
		public static final int tv_toast_content = 0x7f0b0798;
		// aapt resource value: 0x7f0b0797 
		public static final int tv_toast_title = 0x7f0b0797;
		// aapt resource value: 0x7f0b081a 
		public static final int tv_top = 0x7f0b081a;
		// aapt resource value: 0x7f0b080e 
		public static final int tv_top_king = 0x7f0b080e;
		// aapt resource value: 0x7f0b080d 
		public static final int tv_top_queen = 0x7f0b080d;
		// aapt resource value: 0x7f0b03af 
		public static final int tv_topic = 0x7f0b03af;
		// aapt resource value: 0x7f0b0479 
		public static final int tv_total = 0x7f0b0479;
		// aapt resource value: 0x7f0b0764 
		public static final int tv_totalConversation = 0x7f0b0764;
		// aapt resource value: 0x7f0b0abd 
		public static final int tv_totalNum = 0x7f0b0abd;
		// aapt resource value: 0x7f0b063a 
		public static final int tv_toutiao_notice = 0x7f0b063a;
		// aapt resource value: 0x7f0b0872 
		public static final int tv_two = 0x7f0b0872;
		// aapt resource value: 0x7f0b0653 
		public static final int tv_twofaces_friends = 0x7f0b0653;
		// aapt resource value: 0x7f0b0655 
		public static final int tv_twofaces_friends_redpoint = 0x7f0b0655;
		// aapt resource value: 0x7f0b0654 
		public static final int tv_twofaces_friends_tip = 0x7f0b0654;
		// aapt resource value: 0x7f0b0b14 
		public static final int tv_tx = 0x7f0b0b14;
		// aapt resource value: 0x7f0b039d 
		public static final int tv_type = 0x7f0b039d;
		// aapt resource value: 0x7f0b0375 
		public static final int tv_type_info = 0x7f0b0375;
		// aapt resource value: 0x7f0b0374 
		public static final int tv_typename = 0x7f0b0374;
		// aapt resource value: 0x7f0b04e5 
		public static final int tv_unickname = 0x7f0b04e5;
		// aapt resource value: 0x7f0b05ff 
		public static final int tv_unit = 0x7f0b05ff;
		// aapt resource value: 0x7f0b0587 
		public static final int tv_unlike = 0x7f0b0587;
		// aapt resource value: 0x7f0b098b 
		public static final int tv_unlimited = 0x7f0b098b;
		// aapt resource value: 0x7f0b08b0 
		public static final int tv_updown = 0x7f0b08b0;
		// aapt resource value: 0x7f0b0143 
		public static final int tv_usable_size = 0x7f0b0143;
		// aapt resource value: 0x7f0b027d 
		public static final int tv_user_age = 0x7f0b027d;
		// aapt resource value: 0x7f0b03c5 
		public static final int tv_user_dubai = 0x7f0b03c5;
		// aapt resource value: 0x7f0b0245 
		public static final int tv_user_name = 0x7f0b0245;
		// aapt resource value: 0x7f0b03c4 
		public static final int tv_user_nickname = 0x7f0b03c4;
		// aapt resource value: 0x7f0b090f 
		public static final int tv_user_num = 0x7f0b090f;
		// aapt resource value: 0x7f0b0611 
		public static final int tv_verification = 0x7f0b0611;
		// aapt resource value: 0x7f0b099f 
		public static final int tv_version = 0x7f0b099f;
		// aapt resource value: 0x7f0b0527 
		public static final int tv_video = 0x7f0b0527;
		// aapt resource value: 0x7f0b0aae 
		public static final int tv_video_recoder = 0x7f0b0aae;
		// aapt resource value: 0x7f0b084b 
		public static final int tv_video_request_content = 0x7f0b084b;
		// aapt resource value: 0x7f0b084a 
		public static final int tv_video_request_nickname = 0x7f0b084a;
		// aapt resource value: 0x7f0b0947 
		public static final int tv_vindicate = 0x7f0b0947;
		// aapt resource value: 0x7f0b04e9 
		public static final int tv_vindicateNum = 0x7f0b04e9;
		// aapt resource value: 0x7f0b0209 
		public static final int tv_visitor_new = 0x7f0b0209;
		// aapt resource value: 0x7f0b0208 
		public static final int tv_visitor_num = 0x7f0b0208;
		// aapt resource value: 0x7f0b0163 
		public static final int tv_wheel_tips = 0x7f0b0163;
		// aapt resource value: 0x7f0b0989 
		public static final int tv_woman = 0x7f0b0989;
		// aapt resource value: 0x7f0b02f8 
		public static final int tv_words = 0x7f0b02f8;
		// aapt resource value: 0x7f0b0574 
		public static final int tv_yanzhi = 0x7f0b0574;
		// aapt resource value: 0x7f0b02d9 
		public static final int tv_zan = 0x7f0b02d9;
		// aapt resource value: 0x7f0b02b3 
		public static final int tv_zan_num = 0x7f0b02b3;
		// aapt resource value: 0x7f0b087a 
		public static final int tv_zero = 0x7f0b087a;
		// aapt resource value: 0x7f0b01a5 
		public static final int txtTimer = 0x7f0b01a5;
		// aapt resource value: 0x7f0b0aba 
		public static final int txv_item_listview_compress = 0x7f0b0aba;
		// aapt resource value: 0x7f0b0ab7 
		public static final int txv_item_listview_content = 0x7f0b0ab7;
		// aapt resource value: 0x7f0b0ab6 
		public static final int txv_item_listview_name = 0x7f0b0ab6;
		// aapt resource value: 0x7f0b0abb 
		public static final int txv_item_listview_time = 0x7f0b0abb;
		// aapt resource value: 0x7f0b0a11 
		public static final int umeng_socialize_action_comment_im = 0x7f0b0a11;
		// aapt resource value: 0x7f0b0a12 
		public static final int umeng_socialize_action_comment_tv = 0x7f0b0a12;
		// aapt resource value: 0x7f0b0a16 
		public static final int umeng_socialize_action_like_tv = 0x7f0b0a16;
		// aapt resource value: 0x7f0b0a1e 
		public static final int umeng_socialize_action_pv_im = 0x7f0b0a1e;
		// aapt resource value: 0x7f0b0a1f 
		public static final int umeng_socialize_action_pv_tv = 0x7f0b0a1f;
		// aapt resource value: 0x7f0b0a19 
		public static final int umeng_socialize_action_share_im = 0x7f0b0a19;
		// aapt resource value: 0x7f0b0a1a 
		public static final int umeng_socialize_action_share_tv = 0x7f0b0a1a;
		// aapt resource value: 0x7f0b0a1c 
		public static final int umeng_socialize_action_user_center_im = 0x7f0b0a1c;
		// aapt resource value: 0x7f0b0a1d 
		public static final int umeng_socialize_action_user_center_tv = 0x7f0b0a1d;
		// aapt resource value: 0x7f0b0a26 
		public static final int umeng_socialize_alert_body = 0x7f0b0a26;
		// aapt resource value: 0x7f0b0a28 
		public static final int umeng_socialize_alert_button = 0x7f0b0a28;
		// aapt resource value: 0x7f0b0a27 
		public static final int umeng_socialize_alert_footer = 0x7f0b0a27;
		// aapt resource value: 0x7f0b0a06 
		public static final int umeng_socialize_avatar_imv = 0x7f0b0a06;
		// aapt resource value: 0x7f0b0a2f 
		public static final int umeng_socialize_bind_cancel = 0x7f0b0a2f;
		// aapt resource value: 0x7f0b0a2d 
		public static final int umeng_socialize_bind_douban = 0x7f0b0a2d;
		// aapt resource value: 0x7f0b0a2e 
		public static final int umeng_socialize_bind_no_tip = 0x7f0b0a2e;
		// aapt resource value: 0x7f0b0a29 
		public static final int umeng_socialize_bind_qzone = 0x7f0b0a29;
		// aapt resource value: 0x7f0b0a2c 
		public static final int umeng_socialize_bind_renren = 0x7f0b0a2c;
		// aapt resource value: 0x7f0b0a2b 
		public static final int umeng_socialize_bind_sina = 0x7f0b0a2b;
		// aapt resource value: 0x7f0b0a2a 
		public static final int umeng_socialize_bind_tel = 0x7f0b0a2a;
		// aapt resource value: 0x7f0b0a32 
		public static final int umeng_socialize_comment_avatar = 0x7f0b0a32;
		// aapt resource value: 0x7f0b0a10 
		public static final int umeng_socialize_comment_bt = 0x7f0b0a10;
		// aapt resource value: 0x7f0b0a30 
		public static final int umeng_socialize_comment_item = 0x7f0b0a30;
		// aapt resource value: 0x7f0b0a34 
		public static final int umeng_socialize_comment_item_content = 0x7f0b0a34;
		// aapt resource value: 0x7f0b0a36 
		public static final int umeng_socialize_comment_item_has_location = 0x7f0b0a36;
		// aapt resource value: 0x7f0b0a33 
		public static final int umeng_socialize_comment_item_name = 0x7f0b0a33;
		// aapt resource value: 0x7f0b0a31 
		public static final int umeng_socialize_comment_item_profile_gp = 0x7f0b0a31;
		// aapt resource value: 0x7f0b0a35 
		public static final int umeng_socialize_comment_item_time = 0x7f0b0a35;
		// aapt resource value: 0x7f0b0a40 
		public static final int umeng_socialize_comment_list = 0x7f0b0a40;
		// aapt resource value: 0x7f0b0a41 
		public static final int umeng_socialize_comment_list_progress = 0x7f0b0a41;
		// aapt resource value: 0x7f0b0a3a 
		public static final int umeng_socialize_comment_more_root = 0x7f0b0a3a;
		// aapt resource value: 0x7f0b0a3f 
		public static final int umeng_socialize_comment_write = 0x7f0b0a3f;
		// aapt resource value: 0x7f0b0a3b 
		public static final int umeng_socialize_content = 0x7f0b0a3b;
		// aapt resource value: 0x7f0b0a7f 
		public static final int umeng_socialize_divider = 0x7f0b0a7f;
		// aapt resource value: 0x7f0b0a45 
		public static final int umeng_socialize_first_area = 0x7f0b0a45;
		// aapt resource value: 0x7f0b0a44 
		public static final int umeng_socialize_first_area_title = 0x7f0b0a44;
		// aapt resource value: 0x7f0b0a4a 
		public static final int umeng_socialize_follow = 0x7f0b0a4a;
		// aapt resource value: 0x7f0b0a4b 
		public static final int umeng_socialize_follow_check = 0x7f0b0a4b;
		// aapt resource value: 0x7f0b0a5c 
		public static final int umeng_socialize_follow_layout = 0x7f0b0a5c;
		// aapt resource value: 0x7f0b0a48 
		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0b0a48;
		// aapt resource value: 0x7f0b0a08 
		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0b0a08;
		// aapt resource value: 0x7f0b0a0a 
		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0b0a0a;
		// aapt resource value: 0x7f0b0a09 
		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0b0a09;
		// aapt resource value: 0x7f0b0a0f 
		public static final int umeng_socialize_funcation_area = 0x7f0b0a0f;
		// aapt resource value: 0x7f0b0a73 
		public static final int umeng_socialize_ic = 0x7f0b0a73;
		// aapt resource value: 0x7f0b0a7c 
		public static final int umeng_socialize_icon = 0x7f0b0a7c;
		// aapt resource value: 0x7f0b0a39 
		public static final int umeng_socialize_info = 0x7f0b0a39;
		// aapt resource value: 0x7f0b0a13 
		public static final int umeng_socialize_like_bt = 0x7f0b0a13;
		// aapt resource value: 0x7f0b0a17 
		public static final int umeng_socialize_like_bt_progress = 0x7f0b0a17;
		// aapt resource value: 0x7f0b0a14 
		public static final int umeng_socialize_like_bt_show = 0x7f0b0a14;
		// aapt resource value: 0x7f0b0a15 
		public static final int umeng_socialize_like_icon = 0x7f0b0a15;
		// aapt resource value: 0x7f0b0a3e 
		public static final int umeng_socialize_line_edit = 0x7f0b0a3e;
		// aapt resource value: 0x7f0b0a21 
		public static final int umeng_socialize_line_serach = 0x7f0b0a21;
		// aapt resource value: 0x7f0b0a03 
		public static final int umeng_socialize_list_fds = 0x7f0b0a03;
		// aapt resource value: 0x7f0b0a05 
		public static final int umeng_socialize_list_fds_root = 0x7f0b0a05;
		// aapt resource value: 0x7f0b0a04 
		public static final int umeng_socialize_list_progress = 0x7f0b0a04;
		// aapt resource value: 0x7f0b0a02 
		public static final int umeng_socialize_list_recently_fds_root = 0x7f0b0a02;
		// aapt resource value: 0x7f0b0a71 
		public static final int umeng_socialize_load_error = 0x7f0b0a71;
		// aapt resource value: 0x7f0b0a52 
		public static final int umeng_socialize_location_ic = 0x7f0b0a52;
		// aapt resource value: 0x7f0b0a53 
		public static final int umeng_socialize_location_progressbar = 0x7f0b0a53;
		// aapt resource value: 0x7f0b0a78 
		public static final int umeng_socialize_loginAddr = 0x7f0b0a78;
		// aapt resource value: 0x7f0b0a77 
		public static final int umeng_socialize_loginButton = 0x7f0b0a77;
		// aapt resource value: 0x7f0b0a75 
		public static final int umeng_socialize_loginNm = 0x7f0b0a75;
		// aapt resource value: 0x7f0b0a76 
		public static final int umeng_socialize_login_switch = 0x7f0b0a76;
		// aapt resource value: 0x7f0b0a37 
		public static final int umeng_socialize_map = 0x7f0b0a37;
		// aapt resource value: 0x7f0b0a38 
		public static final int umeng_socialize_map_invisable = 0x7f0b0a38;
		// aapt resource value: 0x7f0b0a7d 
		public static final int umeng_socialize_msg = 0x7f0b0a7d;
		// aapt resource value: 0x7f0b0a3d 
		public static final int umeng_socialize_pb = 0x7f0b0a3d;
		// aapt resource value: 0x7f0b0a0d 
		public static final int umeng_socialize_platforms_lv = 0x7f0b0a0d;
		// aapt resource value: 0x7f0b0a0e 
		public static final int umeng_socialize_platforms_lv_second = 0x7f0b0a0e;
		// aapt resource value: 0x7f0b0a4f 
		public static final int umeng_socialize_post_comment_bottom_area = 0x7f0b0a4f;
		// aapt resource value: 0x7f0b0a55 
		public static final int umeng_socialize_post_comment_edittext = 0x7f0b0a55;
		// aapt resource value: 0x7f0b0a56 
		public static final int umeng_socialize_post_comment_fetch_img = 0x7f0b0a56;
		// aapt resource value: 0x7f0b0a50 
		public static final int umeng_socialize_post_comment_location = 0x7f0b0a50;
		// aapt resource value: 0x7f0b0a51 
		public static final int umeng_socialize_post_comment_previewImg = 0x7f0b0a51;
		// aapt resource value: 0x7f0b0a4e 
		public static final int umeng_socialize_post_comment_titlebar = 0x7f0b0a4e;
		// aapt resource value: 0x7f0b0a57 
		public static final int umeng_socialize_post_cws_ic = 0x7f0b0a57;
		// aapt resource value: 0x7f0b0a58 
		public static final int umeng_socialize_post_cws_selected = 0x7f0b0a58;
		// aapt resource value: 0x7f0b0a64 
		public static final int umeng_socialize_post_fetch_image = 0x7f0b0a64;
		// aapt resource value: 0x7f0b0a54 
		public static final int umeng_socialize_post_ws_area = 0x7f0b0a54;
		// aapt resource value: 0x7f0b0a24 
		public static final int umeng_socialize_progress = 0x7f0b0a24;
		// aapt resource value: 0x7f0b0a47 
		public static final int umeng_socialize_second_area = 0x7f0b0a47;
		// aapt resource value: 0x7f0b0a46 
		public static final int umeng_socialize_second_area_title = 0x7f0b0a46;
		// aapt resource value: 0x7f0b0a79 
		public static final int umeng_socialize_share_area = 0x7f0b0a79;
		// aapt resource value: 0x7f0b0a5e 
		public static final int umeng_socialize_share_at = 0x7f0b0a5e;
		// aapt resource value: 0x7f0b0a5b 
		public static final int umeng_socialize_share_bottom_area = 0x7f0b0a5b;
		// aapt resource value: 0x7f0b0a18 
		public static final int umeng_socialize_share_bt = 0x7f0b0a18;
		// aapt resource value: 0x7f0b0a7b 
		public static final int umeng_socialize_share_config_area = 0x7f0b0a7b;
		// aapt resource value: 0x7f0b0a62 
		public static final int umeng_socialize_share_edittext = 0x7f0b0a62;
		// aapt resource value: 0x7f0b0a0c 
		public static final int umeng_socialize_share_info = 0x7f0b0a0c;
		// aapt resource value: 0x7f0b0a5d 
		public static final int umeng_socialize_share_location = 0x7f0b0a5d;
		// aapt resource value: 0x7f0b0a5f 
		public static final int umeng_socialize_share_previewImg = 0x7f0b0a5f;
		// aapt resource value: 0x7f0b0a61 
		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0b0a61;
		// aapt resource value: 0x7f0b0a60 
		public static final int umeng_socialize_share_previewImg_remove = 0x7f0b0a60;
		// aapt resource value: 0x7f0b0a59 
		public static final int umeng_socialize_share_root = 0x7f0b0a59;
		// aapt resource value: 0x7f0b0a5a 
		public static final int umeng_socialize_share_titlebar = 0x7f0b0a5a;
		// aapt resource value: 0x7f0b0a7a 
		public static final int umeng_socialize_share_tv = 0x7f0b0a7a;
		// aapt resource value: 0x7f0b0a63 
		public static final int umeng_socialize_share_word_num = 0x7f0b0a63;
		// aapt resource value: 0x7f0b0a66 
		public static final int umeng_socialize_shareboard_image = 0x7f0b0a66;
		// aapt resource value: 0x7f0b0a67 
		public static final int umeng_socialize_shareboard_pltform_name = 0x7f0b0a67;
		// aapt resource value: 0x7f0b0a68 
		public static final int umeng_socialize_spinner_img = 0x7f0b0a68;
		// aapt resource value: 0x7f0b0a69 
		public static final int umeng_socialize_spinner_txt = 0x7f0b0a69;
		// aapt resource value: 0x7f0b0a01 
		public static final int umeng_socialize_switcher = 0x7f0b0a01;
		// aapt resource value: 0x7f0b0a3c 
		public static final int umeng_socialize_text = 0x7f0b0a3c;
		// aapt resource value: 0x7f0b0a07 
		public static final int umeng_socialize_text_view = 0x7f0b0a07;
		// aapt resource value: 0x7f0b0a25 
		public static final int umeng_socialize_tipinfo = 0x7f0b0a25;
		// aapt resource value: 0x7f0b0a0b 
		public static final int umeng_socialize_title = 0x7f0b0a0b;
		// aapt resource value: 0x7f0b0a6a 
		public static final int umeng_socialize_title_bar_leftBt = 0x7f0b0a6a;
		// aapt resource value: 0x7f0b0a6b 
		public static final int umeng_socialize_title_bar_middleTv = 0x7f0b0a6b;
		// aapt resource value: 0x7f0b0a6c 
		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0b0a6c;
		// aapt resource value: 0x7f0b0a6f 
		public static final int umeng_socialize_title_bar_rightBt = 0x7f0b0a6f;
		// aapt resource value: 0x7f0b0a70 
		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0b0a70;
		// aapt resource value: 0x7f0b0a6d 
		public static final int umeng_socialize_title_middle_left = 0x7f0b0a6d;
		// aapt resource value: 0x7f0b0a6e 
		public static final int umeng_socialize_title_middle_right = 0x7f0b0a6e;
		// aapt resource value: 0x7f0b0a74 
		public static final int umeng_socialize_title_tv = 0x7f0b0a74;
		// aapt resource value: 0x7f0b0a49 
		public static final int umeng_socialize_titlebar = 0x7f0b0a49;
		// aapt resource value: 0x7f0b0a7e 
		public static final int umeng_socialize_toggle = 0x7f0b0a7e;
		// aapt resource value: 0x7f0b0a72 
		public static final int umeng_socialize_ucenter_info = 0x7f0b0a72;
		// aapt resource value: 0x7f0b0a1b 
		public static final int umeng_socialize_user_center_bt = 0x7f0b0a1b;
		// aapt resource value: 0x7f0b0a43 
		public static final int umeng_xp_ScrollView = 0x7f0b0a43;
		// aapt resource value: 0x7f0b009d 
		public static final int unlock = 0x7f0b009d;
		// aapt resource value: 0x7f0b009e 
		public static final int unread_sys_notification_count = 0x7f0b009e;
		// aapt resource value: 0x7f0b009f 
		public static final int verification_code = 0x7f0b009f;
		// aapt resource value: 0x7f0b0794 
		public static final int view = 0x7f0b0794;
		// aapt resource value: 0x7f0b01f4 
		public static final int viewPager = 0x7f0b01f4;
		// aapt resource value: 0x7f0b0538 
		public static final int view_divider = 0x7f0b0538;
		// aapt resource value: 0x7f0b05da 
		public static final int view_line = 0x7f0b05da;
		// aapt resource value: 0x7f0b0762 
		public static final int view_mengban = 0x7f0b0762;
		// aapt resource value: 0x7f0b076d 
		public static final int view_mengban_category = 0x7f0b076d;
		// aapt resource value: 0x7f0b00a0 
		public static final int view_pager = 0x7f0b00a0;
		// aapt resource value: 0x7f0b018f 
		public static final int view_stub = 0x7f0b018f;
		// aapt resource value: 0x7f0b079b 
		public static final int viewpager = 0x7f0b079b;
		// aapt resource value: 0x7f0b0b06 
		public static final int voice_hint_recording = 0x7f0b0b06;
		// aapt resource value: 0x7f0b0b0b 
		public static final int voice_rcd_hint_loading = 0x7f0b0b0b;
		// aapt resource value: 0x7f0b0b05 
		public static final int voice_rcd_hint_rcding = 0x7f0b0b05;
		// aapt resource value: 0x7f0b0b0e 
		public static final int voice_rcd_hint_toolong = 0x7f0b0b0e;
		// aapt resource value: 0x7f0b0b0d 
		public static final int voice_rcd_hint_tooshort = 0x7f0b0b0d;
		// aapt resource value: 0x7f0b0b07 
		public static final int volume = 0x7f0b0b07;
		// aapt resource value: 0x7f0b084d 
		public static final int vp = 0x7f0b084d;
		// aapt resource value: 0x7f0b029f 
		public static final int vp_album = 0x7f0b029f;
		// aapt resource value: 0x7f0b0484 
		public static final int vp_contains = 0x7f0b0484;
		// aapt resource value: 0x7f0b051a 
		public static final int vp_contains_custom = 0x7f0b051a;
		// aapt resource value: 0x7f0b051d 
		public static final int vp_contains_ilun = 0x7f0b051d;
		// aapt resource value: 0x7f0b0312 
		public static final int vp_scene_container = 0x7f0b0312;
		// aapt resource value: 0x7f0b0314 
		public static final int vp_scene_switch = 0x7f0b0314;
		// aapt resource value: 0x7f0b02e6 
		public static final int warning_frame = 0x7f0b02e6;
		// aapt resource value: 0x7f0b0a4c 
		public static final int webView = 0x7f0b0a4c;
		// aapt resource value: 0x7f0b00a1 
		public static final int web_view = 0x7f0b00a1;
		// aapt resource value: 0x7f0b00a2 
		public static final int webview = 0x7f0b00a2;
		// aapt resource value: 0x7f0b0570 
		public static final int wheel = 0x7f0b0570;
		// aapt resource value: 0x7f0b058d 
		public static final int wheel_day = 0x7f0b058d;
		// aapt resource value: 0x7f0b058e 
		public static final int wheel_hour = 0x7f0b058e;
		// aapt resource value: 0x7f0b058f 
		public static final int wheel_mins = 0x7f0b058f;
		// aapt resource value: 0x7f0b07ae 
		public static final int wifi_download = 0x7f0b07ae;
		// aapt resource value: 0x7f0b0969 
		public static final int wordview = 0x7f0b0969;
		// aapt resource value: 0x7f0b00e1 
		public static final int x = 0x7f0b00e1;
		// aapt resource value: 0x7f0b017c 
		public static final int ximage = 0x7f0b017c;
		// aapt resource value: 0x7f0b00a3 
		public static final int xlist_view_footer_arrow = 0x7f0b00a3;
		// aapt resource value: 0x7f0b00a4 
		public static final int xlist_view_footer_hint_textview = 0x7f0b00a4;
		// aapt resource value: 0x7f0b00a5 
		public static final int xlist_view_footer_progressbar = 0x7f0b00a5;
		// aapt resource value: 0x7f0b00a6 
		public static final int xlist_view_header_arrow = 0x7f0b00a6;
		// aapt resource value: 0x7f0b07a7 
		public static final int update = 0x7f0b07a7;
		// aapt resource value: 0x7f0b07a8 
		public static final int update_msg = 0x7f0b07a8;
		// aapt resource value: 0x7f0b07a9 
		public static final int update_msg1 = 0x7f0b07a9;
		// aapt resource value: 0x7f0b07aa 
		public static final int update_msg2 = 0x7f0b07aa;
		// aapt resource value: 0x7f0b07a6 
		public static final int upload_status = 0x7f0b07a6;
		// aapt resource value: 0x7f0b03c6 
		public static final int userinfo_divider = 0x7f0b03c6;
		// aapt resource value: 0x7f0b099c 
		public static final int v_about_2faces = 0x7f0b099c;
		// aapt resource value: 0x7f0b01e0 
		public static final int v_add_action = 0x7f0b01e0;
		// aapt resource value: 0x7f0b01de 
		public static final int v_add_toutiao = 0x7f0b01de;
		// aapt resource value: 0x7f0b074e 
		public static final int v_age = 0x7f0b074e;
		// aapt resource value: 0x7f0b0272 
		public static final int v_album_divider = 0x7f0b0272;
		// aapt resource value: 0x7f0b080a 
		public static final int v_approved_tag = 0x7f0b080a;
		// aapt resource value: 0x7f0b0200 
		public static final int v_avatar = 0x7f0b0200;
		// aapt resource value: 0x7f0b00f0 
		public static final int v_back = 0x7f0b00f0;
		// aapt resource value: 0x7f0b03e1 
		public static final int v_backgroud = 0x7f0b03e1;
		// aapt resource value: 0x7f0b04a2 
		public static final int v_background = 0x7f0b04a2;
		// aapt resource value: 0x7f0b03b6 
		public static final int v_blacklist = 0x7f0b03b6;
		// aapt resource value: 0x7f0b017a 
		public static final int v_bottom = 0x7f0b017a;
		// aapt resource value: 0x7f0b066b 
		public static final int v_bottom_button = 0x7f0b066b;
		// aapt resource value: 0x7f0b0882 
		public static final int v_bottom_divider = 0x7f0b0882;
		// aapt resource value: 0x7f0b0531 
		public static final int v_btn_post_notice = 0x7f0b0531;
		// aapt resource value: 0x7f0b0572 
		public static final int v_button = 0x7f0b0572;
		// aapt resource value: 0x7f0b00f6 
		public static final int v_button_area = 0x7f0b00f6;
		// aapt resource value: 0x7f0b083b 
		public static final int v_cancel = 0x7f0b083b;
		// aapt resource value: 0x7f0b0298 
		public static final int v_capture = 0x7f0b0298;
		// aapt resource value: 0x7f0b0979 
		public static final int v_card_comment = 0x7f0b0979;
		// aapt resource value: 0x7f0b0978 
		public static final int v_card_like = 0x7f0b0978;
		// aapt resource value: 0x7f0b0977 
		public static final int v_card_operation = 0x7f0b0977;
		// aapt resource value: 0x7f0b066c 
		public static final int v_center = 0x7f0b066c;
		// aapt resource value: 0x7f0b0aef 
		public static final int v_change_question = 0x7f0b0aef;
		// aapt resource value: 0x7f0b0aec 
		public static final int v_change_question_type = 0x7f0b0aec;
		// aapt resource value: 0x7f0b0140 
		public static final int v_chart = 0x7f0b0140;
		// aapt resource value: 0x7f0b0240 
		public static final int v_chat = 0x7f0b0240;
		// aapt resource value: 0x7f0b0990 
		public static final int v_chat_notification = 0x7f0b0990;
		// aapt resource value: 0x7f0b0489 
		public static final int v_checkall = 0x7f0b0489;
		// aapt resource value: 0x7f0b04af 
		public static final int v_choosen = 0x7f0b04af;
		// aapt resource value: 0x7f0b03bc 
		public static final int v_clear = 0x7f0b03bc;
		// aapt resource value: 0x7f0b099a 
		public static final int v_clear_storage_space = 0x7f0b099a;
		// aapt resource value: 0x7f0b09e5 
		public static final int v_clickarea = 0x7f0b09e5;
		// aapt resource value: 0x7f0b0aa1 
		public static final int v_codearea = 0x7f0b0aa1;
		// aapt resource value: 0x7f0b097a 
		public static final int v_comment_num = 0x7f0b097a;
		// aapt resource value: 0x7f0b074b 
		public static final int v_condition = 0x7f0b074b;
		// aapt resource value: 0x7f0b0ac4 
		public static final int v_confirm = 0x7f0b0ac4;
		// aapt resource value: 0x7f0b02f5 
		public static final int v_container = 0x7f0b02f5;
		// aapt resource value: 0x7f0b0372 
		public static final int v_content = 0x7f0b0372;
		// aapt resource value: 0x7f0b03ba 
		public static final int v_conversation_support = 0x7f0b03ba;
		// aapt resource value: 0x7f0b03b2 
		public static final int v_copy_card = 0x7f0b03b2;
		// aapt resource value: 0x7f0b01a0 
		public static final int v_cover = 0x7f0b01a0;
		// aapt resource value: 0x7f0b04d6 
		public static final int v_create = 0x7f0b04d6;
		// aapt resource value: 0x7f0b0632 
		public static final int v_custom_elevation = 0x7f0b0632;
		// aapt resource value: 0x7f0b03bd 
		public static final int v_delete_and_exit = 0x7f0b03bd;
		// aapt resource value: 0x7f0b088f 
		public static final int v_detail_title = 0x7f0b088f;
		// aapt resource value: 0x7f0b07f2 
		public static final int v_distance = 0x7f0b07f2;
		// aapt resource value: 0x7f0b00ff 
		public static final int v_divider = 0x7f0b00ff;
		// aapt resource value: 0x7f0b01e6 
		public static final int v_divider1 = 0x7f0b01e6;
		// aapt resource value: 0x7f0b01e8 
		public static final int v_divider2 = 0x7f0b01e8;
		// aapt resource value: 0x7f0b03e2 
		public static final int v_donotdisturb = 0x7f0b03e2;
		// aapt resource value: 0x7f0b04f0 
		public static final int v_editor_box = 0x7f0b04f0;
		// aapt resource value: 0x7f0b05a5 
		public static final int v_empty = 0x7f0b05a5;
		// aapt resource value: 0x7f0b03cb 
		public static final int v_examine_managers = 0x7f0b03cb;
		// aapt resource value: 0x7f0b03e5 
		public static final int v_exit = 0x7f0b03e5;
		// aapt resource value: 0x7f0b0215 
		public static final int v_faces_money = 0x7f0b0215;
		// aapt resource value: 0x7f0b038a 
		public static final int v_faq = 0x7f0b038a;
		// aapt resource value: 0x7f0b097f 
		public static final int v_faq_remove_mask = 0x7f0b097f;
		// aapt resource value: 0x7f0b0980 
		public static final int v_faq_whocansee = 0x7f0b0980;
		// aapt resource value: 0x7f0b01ec 
		public static final int v_filter_age = 0x7f0b01ec;
		// aapt resource value: 0x7f0b01ed 
		public static final int v_filter_gender = 0x7f0b01ed;
		// aapt resource value: 0x7f0b01ee 
		public static final int v_filter_location = 0x7f0b01ee;
		// aapt resource value: 0x7f0b01eb 
		public static final int v_filter_school = 0x7f0b01eb;
		// aapt resource value: 0x7f0b07dc 
		public static final int v_footer_divider = 0x7f0b07dc;
		// aapt resource value: 0x7f0b0afc 
		public static final int v_footer_girl = 0x7f0b0afc;
		// aapt resource value: 0x7f0b0835 
		public static final int v_forward_sch_chat = 0x7f0b0835;
		// aapt resource value: 0x7f0b04dc 
		public static final int v_friend = 0x7f0b04dc;
		// aapt resource value: 0x7f0b074c 
		public static final int v_gender = 0x7f0b074c;
		// aapt resource value: 0x7f0b028e 
		public static final int v_get_code = 0x7f0b028e;
		// aapt resource value: 0x7f0b0218 
		public static final int v_gift = 0x7f0b0218;
		// aapt resource value: 0x7f0b022d 
		public static final int v_grade = 0x7f0b022d;
		// aapt resource value: 0x7f0b03d4 
		public static final int v_group_divider = 0x7f0b03d4;
		// aapt resource value: 0x7f0b03d5 
		public static final int v_group_share_layout = 0x7f0b03d5;
		// aapt resource value: 0x7f0b023d 
		public static final int v_groups = 0x7f0b023d;
		// aapt resource value: 0x7f0b015a 
		public static final int v_header = 0x7f0b015a;
		// aapt resource value: 0x7f0b0afa 
		public static final int v_header_boy = 0x7f0b0afa;
		// aapt resource value: 0x7f0b0af8 
		public static final int v_header_girl = 0x7f0b0af8;
		// aapt resource value: 0x7f0b015e 
		public static final int v_home = 0x7f0b015e;
		// aapt resource value: 0x7f0b0ad4 
		public static final int v_hostermsg_divider = 0x7f0b0ad4;
		// aapt resource value: 0x7f0b01e1 
		public static final int v_hot_action = 0x7f0b01e1;
		// aapt resource value: 0x7f0b01db 
		public static final int v_hot_group = 0x7f0b01db;
		// aapt resource value: 0x7f0b01df 
		public static final int v_hot_toutiao = 0x7f0b01df;
		// aapt resource value: 0x7f0b0170 
		public static final int v_input = 0x7f0b0170;
		// aapt resource value: 0x7f0b0210 
		public static final int v_invent = 0x7f0b0210;
		// aapt resource value: 0x7f0b0825 
		public static final int v_invent_arrow = 0x7f0b0825;
		// aapt resource value: 0x7f0b082c 
		public static final int v_invent_arrow1 = 0x7f0b082c;
		// aapt resource value: 0x7f0b0828 
		public static final int v_invent_arrow2 = 0x7f0b0828;
		// aapt resource value: 0x7f0b01da 
		public static final int v_invite = 0x7f0b01da;
		// aapt resource value: 0x7f0b0992 
		public static final int v_inviteenable = 0x7f0b0992;
		// aapt resource value: 0x7f0b0842 
		public static final int v_layout_1 = 0x7f0b0842;
		// aapt resource value: 0x7f0b0843 
		public static final int v_layout_2 = 0x7f0b0843;
		// aapt resource value: 0x7f0b0844 
		public static final int v_layout_3 = 0x7f0b0844;
		// aapt resource value: 0x7f0b0af2 
		public static final int v_left_button = 0x7f0b0af2;
		// aapt resource value: 0x7f0b03c7 
		public static final int v_letter = 0x7f0b03c7;
		// aapt resource value: 0x7f0b0487 
		public static final int v_line = 0x7f0b0487;
		// aapt resource value: 0x7f0b0996 
		public static final int v_lock = 0x7f0b0996;
		// aapt resource value: 0x7f0b0883 
		public static final int v_login_problems = 0x7f0b0883;
		// aapt resource value: 0x7f0b099d 
		public static final int v_logout = 0x7f0b099d;
		// aapt resource value: 0x7f0b0750 
		public static final int v_mask_type = 0x7f0b0750;
		// aapt resource value: 0x7f0b026c 
		public static final int v_mate_divider = 0x7f0b026c;
		// aapt resource value: 0x7f0b081b 
		public static final int v_media_content = 0x7f0b081b;
		// aapt resource value: 0x7f0b03e7 
		public static final int v_mengban = 0x7f0b03e7;
		// aapt resource value: 0x7f0b022a 
		public static final int v_myconversations = 0x7f0b022a;
		// aapt resource value: 0x7f0b01fe 
		public static final int v_myspace = 0x7f0b01fe;
		// aapt resource value: 0x7f0b0149 
		public static final int v_name_divider = 0x7f0b0149;
		// aapt resource value: 0x7f0b0388 
		public static final int v_newavatar = 0x7f0b0388;
		// aapt resource value: 0x7f0b0266 
		public static final int v_no_edu_divider = 0x7f0b0266;
		// aapt resource value: 0x7f0b0387 
		public static final int v_nomask = 0x7f0b0387;
		// aapt resource value: 0x7f0b0212 
		public static final int v_notice = 0x7f0b0212;
		// aapt resource value: 0x7f0b05be 
		public static final int v_nvleft = 0x7f0b05be;
		// aapt resource value: 0x7f0b05c0 
		public static final int v_nvright = 0x7f0b05c0;
		// aapt resource value: 0x7f0b04a7 
		public static final int v_online_tag = 0x7f0b04a7;
		// aapt resource value: 0x7f0b08ef 
		public static final int v_operation = 0x7f0b08ef;
		// aapt resource value: 0x7f0b074d 
		public static final int v_orientation = 0x7f0b074d;
		// aapt resource value: 0x7f0b021e 
		public static final int v_packet = 0x7f0b021e;
		// aapt resource value: 0x7f0b0829 
		public static final int v_pair = 0x7f0b0829;
		// aapt resource value: 0x7f0b0620 
		public static final int v_phone_icon = 0x7f0b0620;
		// aapt resource value: 0x7f0b087d 
		public static final int v_platform_login = 0x7f0b087d;
		// aapt resource value: 0x7f0b0358 
		public static final int v_play = 0x7f0b0358;
		// aapt resource value: 0x7f0b0621 
		public static final int v_private_chat = 0x7f0b0621;
		// aapt resource value: 0x7f0b0823 
		public static final int v_prop = 0x7f0b0823;
		// aapt resource value: 0x7f0b0aeb 
		public static final int v_question_card = 0x7f0b0aeb;
		// aapt resource value: 0x7f0b0743 
		public static final int v_question_container = 0x7f0b0743;
		// aapt resource value: 0x7f0b061e 
		public static final int v_real_name_tag = 0x7f0b061e;
		// aapt resource value: 0x7f0b066e 
		public static final int v_recomend = 0x7f0b066e;
		// aapt resource value: 0x7f0b0442 
		public static final int v_record_coins = 0x7f0b0442;
		// aapt resource value: 0x7f0b023f 
		public static final int v_relation = 0x7f0b023f;
		// aapt resource value: 0x7f0b0206 
		public static final int v_relation_divider = 0x7f0b0206;
		// aapt resource value: 0x7f0b04d9 
		public static final int v_relation_request = 0x7f0b04d9;
		// aapt resource value: 0x7f0b01dc 
		public static final int v_request_manager = 0x7f0b01dc;
		// aapt resource value: 0x7f0b0999 
		public static final int v_reset_password = 0x7f0b0999;
		// aapt resource value: 0x7f0b0af5 
		public static final int v_right_button = 0x7f0b0af5;
		// aapt resource value: 0x7f0b07d4 
		public static final int v_rules = 0x7f0b07d4;
		// aapt resource value: 0x7f0b07f3 
		public static final int v_same_interest = 0x7f0b07f3;
		// aapt resource value: 0x7f0b0833 
		public static final int v_sch_chat_setting = 0x7f0b0833;
		// aapt resource value: 0x7f0b0834 
		public static final int v_sch_invite = 0x7f0b0834;
		// aapt resource value: 0x7f0b0837 
		public static final int v_school_badge = 0x7f0b0837;
		// aapt resource value: 0x7f0b04a4 
		public static final int v_school_icon = 0x7f0b04a4;
		// aapt resource value: 0x7f0b03dc 
		public static final int v_score = 0x7f0b03dc;
		// aapt resource value: 0x7f0b0955 
		public static final int v_scrape = 0x7f0b0955;
		// aapt resource value: 0x7f0b0234 
		public static final int v_setting = 0x7f0b0234;
		// aapt resource value: 0x7f0b09a4 
		public static final int v_setting_detail = 0x7f0b09a4;
		// aapt resource value: 0x7f0b011a 
		public static final int v_shadow = 0x7f0b011a;
		// aapt resource value: 0x7f0b03d9 
		public static final int v_share = 0x7f0b03d9;
		// aapt resource value: 0x7f0b03b4 
		public static final int v_show_hoster_chats = 0x7f0b03b4;
		// aapt resource value: 0x7f0b06e3 
		public static final int v_square = 0x7f0b06e3;
		// aapt resource value: 0x7f0b01dd 
		public static final int v_star_manager = 0x7f0b01dd;
		// aapt resource value: 0x7f0b0376 
		public static final int v_support = 0x7f0b0376;
		// aapt resource value: 0x7f0b0ad2 
		public static final int v_support_divider = 0x7f0b0ad2;
		// aapt resource value: 0x7f0b07fd 
		public static final int v_tag = 0x7f0b07fd;
		// aapt resource value: 0x7f0b099e 
		public static final int v_test = 0x7f0b099e;
		// aapt resource value: 0x7f0b0231 
		public static final int v_theme = 0x7f0b0231;
		// aapt resource value: 0x7f0b03b9 
		public static final int v_tipoff = 0x7f0b03b9;
		// aapt resource value: 0x7f0b087e 
		public static final int v_title = 0x7f0b087e;
		// aapt resource value: 0x7f0b097d 
		public static final int v_toolbar = 0x7f0b097d;
		// aapt resource value: 0x7f0b03ae 
		public static final int v_topic = 0x7f0b03ae;
		// aapt resource value: 0x7f0b022f 
		public static final int v_treasure = 0x7f0b022f;
		// aapt resource value: 0x7f0b0597 
		public static final int v_type = 0x7f0b0597;
		// aapt resource value: 0x7f0b03c1 
		public static final int v_userinfo = 0x7f0b03c1;
		// aapt resource value: 0x7f0b0100 
		public static final int v_vertical_line = 0x7f0b0100;
		// aapt resource value: 0x7f0b0847 
		public static final int v_video_request_notice = 0x7f0b0847;
		// aapt resource value: 0x7f0b0826 
		public static final int v_vindicate = 0x7f0b0826;
		// aapt resource value: 0x7f0b020a 
		public static final int v_visitprofile = 0x7f0b020a;
		// aapt resource value: 0x7f0b0994 
		public static final int v_voice = 0x7f0b0994;
		// aapt resource value: 0x7f0b021b 
		public static final int v_wallet = 0x7f0b021b;
		// aapt resource value: 0x7f0b03d6 
		public static final int v_zxing = 0x7f0b03d6;
		// aapt resource value: 0x7f0b03ca 
		public static final int v_zxing_school = 0x7f0b03ca;

        /**
         * These first six view ids run consecutively, 2131427495 through 2131427500, in the same
         * alphabetical order as their names.
         */
        public static final int xlist_view_header_content = 2131427495;
        public static final int xlist_view_header_hint_textview = 2131427496;
        public static final int xlist_view_header_progressbar = 2131427497;
        public static final int xlist_view_header_text = 2131427498;
        public static final int xlist_view_header_time = 2131427499;
        public static final int xlist_view_header_time_des = 2131427500;
        /**
         * These two ids sit far from the rest of the group, and their values run opposite to their
         * names. The progressbar id, 2131429526, is one less than this hint textview id,
         * 2131429527. Do not infer one from the other by adding or subtracting one.
         */
        public static final int xlistview_header_hint_textview = 2131429527;
        public static final int xlistview_header_progressbar = 2131429526;
        /**
         * These two follow one another (2131427554, 2131427555) but are not contiguous with the
         * xlist ids above them.
         */
        public static final int y = 2131427554;
        public static final int z = 2131427555;
	}

    /**
     * Drawable ids rise by exactly one per field in alphabetical name order, starting at
     * 2130837504 for actionbar_bg. Adding or removing a field in the middle shifts every value
     * after it.
     */
    public static final class Drawable2 {
  /**
   * Lookups must use the named constant and not an offset from a neighbouring field, because the
   * numbers follow the name order and not the meaning of the names.
   */
  public static final int actionbar_bg = 2130837504;
  public static final int actionbar_icon_background_pressed = 2130837505;
  public static final int ad_share_game0 = 2130837506;
  public static final int album_guide_camera = 2130837507;
  public static final int album_guide_logo = 2130837508;
  public static final int amp1 = 2130837509;
  public static final int amp2 = 2130837510;
  public static final int amp3 = 2130837511;
  public static final int amp4 = 2130837512;
  public static final int amp5 = 2130837513;
  public static final int amp6 = 2130837514;
  public static final int amp7 = 2130837515;
  public static final int anim_blue_dice_play = 2130837516;
  public static final int anim_dice_play = 2130837517;
  public static final int anim_fram_first = 2130837518;
  public static final int anim_fram_second = 2130837519;
  public static final int anim_fram_third = 2130837520;
  /**
   * Frame names sort as text, so _1 is followed by _10 through _19 and then _2.
   * anim_front_gossip_1 is 2130837522, anim_front_gossip_2 is 2130837533, and anim_front_gossip_10
   * is 2130837523. Frame n cannot be found by adding n to the base id.
   */
  public static final int anim_front_gossip = 2130837521;
  /**
   * The base name with no suffix comes first, one below frame _1. For example, anim_front_gossip
   * is 2130837521 and anim_front_gossip_1 is 2130837522.
   */
  public static final int anim_front_gossip_1 = 2130837522;
  public static final int anim_front_gossip_10 = 2130837523;
  public static final int anim_front_gossip_11 = 2130837524;
  public static final int anim_front_gossip_12 = 2130837525;
  public static final int anim_front_gossip_13 = 2130837526;
  public static final int anim_front_gossip_14 = 2130837527;
  public static final int anim_front_gossip_15 = 2130837528;
  public static final int anim_front_gossip_16 = 2130837529;
  public static final int anim_front_gossip_17 = 2130837530;
  public static final int anim_front_gossip_18 = 2130837531;
  public static final int anim_front_gossip_19 = 2130837532;
  public static final int anim_front_gossip_2 = 2130837533;
  public static final int anim_front_gossip_20 = 2130837534;
  public static final int anim_front_gossip_21 = 2130837535;
  public static final int anim_front_gossip_22 = 2130837536;
  public static final int anim_front_gossip_23 = 2130837537;
  public static final int anim_front_gossip_24 = 2130837538;
  public static final int anim_front_gossip_25 = 2130837539;
  public static final int anim_front_gossip_26 = 2130837540;
  public static final int anim_front_gossip_27 = 2130837541;
  public static final int anim_front_gossip_28 = 2130837542;
  public static final int anim_front_gossip_29 = 2130837543;
  public static final int anim_front_gossip_3 = 2130837544;
  public static final int anim_front_gossip_30 = 2130837545;
  public static final int anim_front_gossip_4 = 2130837546;
  public static final int anim_front_gossip_5 = 2130837547;
  public static final int anim_front_gossip_6 = 2130837548;
  public static final int anim_front_gossip_7 = 2130837549;
  public static final int anim_front_gossip_8 = 2130837550;
  public static final int anim_front_gossip_9 = 2130837551;
  /**
   * The _f series has its own run, from 2130837552 for the base to 2130837582 for _9. It uses the
   * same text ordering as the series above, with 30 numbered frames.
   */
  public static final int anim_front_gossip_f = 2130837552;
  public static final int anim_front_gossip_f_1 = 2130837553;
  public static final int anim_front_gossip_f_10 = 2130837554;
  public static final int anim_front_gossip_f_11 = 2130837555;
  public static final int anim_front_gossip_f_12 = 2130837556;
  public static final int anim_front_gossip_f_13 = 2130837557;
  public static final int anim_front_gossip_f_14 = 2130837558;
  public static final int anim_front_gossip_f_15 = 2130837559;
  public static final int anim_front_gossip_f_16 = 2130837560;
  public static final int anim_front_gossip_f_17 = 2130837561;
  public static final int anim_front_gossip_f_18 = 2130837562;
  public static final int anim_front_gossip_f_19 = 2130837563;
  public static final int anim_front_gossip_f_2 = 2130837564;
  public static final int anim_front_gossip_f_20 = 2130837565;
  public static final int anim_front_gossip_f_21 = 2130837566;
  public static final int anim_front_gossip_f_22 = 2130837567;
  public static final int anim_front_gossip_f_23 = 2130837568;
  public static final int anim_front_gossip_f_24 = 2130837569;
  public static final int anim_front_gossip_f_25 = 2130837570;
  public static final int anim_front_gossip_f_26 = 2130837571;
  public static final int anim_front_gossip_f_27 = 2130837572;
  public static final int anim_front_gossip_f_28 = 2130837573;
  public static final int anim_front_gossip_f_29 = 2130837574;
  public static final int anim_front_gossip_f_3 = 2130837575;
  public static final int anim_front_gossip_f_30 = 2130837576;
  public static final int anim_front_gossip_f_4 = 2130837577;
  public static final int anim_front_gossip_f_5 = 2130837578;
  public static final int anim_front_gossip_f_6 = 2130837579;
  public static final int anim_front_gossip_f_7 = 2130837580;
  public static final int anim_front_gossip_f_8 = 2130837581;
  public static final int anim_front_gossip_f_9 = 2130837582;
  /**
   * The recomend series has 18 numbered frames, so _2 comes right after _18. That makes
   * anim_front_recomend_2 equal to 2130837594, eleven above _1.
   */
  public static final int anim_front_recomend = 2130837583;
  public static final int anim_front_recomend_1 = 2130837584;
  public static final int anim_front_recomend_10 = 2130837585;
  public static final int anim_front_recomend_11 = 2130837586;
  public static final int anim_front_recomend_12 = 2130837587;
  public static final int anim_front_recomend_13 = 2130837588;
  public static final int anim_front_recomend_14 = 2130837589;
  public static final int anim_front_recomend_15 = 2130837590;
  public static final int anim_front_recomend_16 = 2130837591;
  public static final int anim_front_recomend_17 = 2130837592;
  public static final int anim_front_recomend_18 = 2130837593;
  public static final int anim_front_recomend_2 = 2130837594;
  public static final int anim_front_recomend_3 = 2130837595;
  public static final int anim_front_recomend_4 = 2130837596;
  public static final int anim_front_recomend_5 = 2130837597;
  public static final int anim_front_recomend_6 = 2130837598;
  public static final int anim_front_recomend_7 = 2130837599;
  public static final int anim_front_recomend_8 = 2130837600;
  public static final int anim_front_recomend_9 = 2130837601;
  public static final int anim_front_recomend_f = 2130837602;
  public static final int anim_front_recomend_f_1 = 2130837603;
  public static final int anim_front_recomend_f_10 = 2130837604;
  public static final int anim_front_recomend_f_11 = 2130837605;
  public static final int anim_front_recomend_f_12 = 2130837606;
  public static final int anim_front_recomend_f_13 = 2130837607;
  public static final int anim_front_recomend_f_14 = 2130837608;
  public static final int anim_front_recomend_f_15 = 2130837609;
  public static final int anim_front_recomend_f_16 = 2130837610;
  public static final int anim_front_recomend_f_17 = 2130837611;
  public static final int anim_front_recomend_f_18 = 2130837612;
  public static final int anim_front_recomend_f_2 = 2130837613;
  public static final int anim_front_recomend_f_3 = 2130837614;
  public static final int anim_front_recomend_f_4 = 2130837615;
  public static final int anim_front_recomend_f_5 = 2130837616;
  public static final int anim_front_recomend_f_6 = 2130837617;
  public static final int anim_front_recomend_f_7 = 2130837618;
  public static final int anim_front_recomend_f_8 = 2130837619;
  public static final int anim_front_recomend_f_9 = 2130837620;
  public static final int anim_guess_btn = 2130837621;
  public static final int anim_leer_heart = 2130837622;
  public static final int anim_leer_love = 2130837623;
  public static final int anim_leer_love_placeholder = 2130837624;
  /**
   * anim_lose runs from _1 to _15. Under text ordering, _2 is 2130837633, right after _15 at
   * 2130837632.
   */
  public static final int anim_lose = 2130837625;
  public static final int anim_lose_1 = 2130837626;
  public static final int anim_lose_10 = 2130837627;
  public static final int anim_lose_11 = 2130837628;
  public static final int anim_lose_12 = 2130837629;
  public static final int anim_lose_13 = 2130837630;
  public static final int anim_lose_14 = 2130837631;
  public static final int anim_lose_15 = 2130837632;
  public static final int anim_lose_2 = 2130837633;
  public static final int anim_lose_3 = 2130837634;
  public static final int anim_lose_4 = 2130837635;
  public static final int anim_lose_5 = 2130837636;
  public static final int anim_lose_6 = 2130837637;
  public static final int anim_lose_7 = 2130837638;
  public static final int anim_lose_8 = 2130837639;
  public static final int anim_lose_9 = 2130837640;
  /**
   * The small variant has 23 numbered frames (_1 to _23) and a different length from anim_lose.
   * Code that walks both series with one counter would run past the end of the shorter one.
   */
  public static final int anim_lose_small = 2130837641;
  public static final int anim_lose_small_1 = 2130837642;
  public static final int anim_lose_small_10 = 2130837643;
  public static final int anim_lose_small_11 = 2130837644;
  public static final int anim_lose_small_12 = 2130837645;
  public static final int anim_lose_small_13 = 2130837646;
  public static final int anim_lose_small_14 = 2130837647;
  public static final int anim_lose_small_15 = 2130837648;
  public static final int anim_lose_small_16 = 2130837649;
  public static final int anim_lose_small_17 = 2130837650;
  public static final int anim_lose_small_18 = 2130837651;
  public static final int anim_lose_small_19 = 2130837652;
  public static final int anim_lose_small_2 = 2130837653;
  public static final int anim_lose_small_20 = 2130837654;
  public static final int anim_lose_small_21 = 2130837655;
  public static final int anim_lose_small_22 = 2130837656;
  public static final int anim_lose_small_23 = 2130837657;
  public static final int anim_lose_small_3 = 2130837658;
  public static final int anim_lose_small_4 = 2130837659;
  public static final int anim_lose_small_5 = 2130837660;
  public static final int anim_lose_small_6 = 2130837661;
  public static final int anim_lose_small_7 = 2130837662;
  public static final int anim_lose_small_8 = 2130837663;
  public static final int anim_lose_small_9 = 2130837664;
  /**
   * This series has only 10 numbered frames, so _10 falls straight after _1 and before _2.
   */
  public static final int anim_pairing_bemine = 2130837665;
  public static final int anim_pairing_bemine_1 = 2130837666;
  public static final int anim_pairing_bemine_10 = 2130837667;
  public static final int anim_pairing_bemine_2 = 2130837668;
  public static final int anim_pairing_bemine_3 = 2130837669;
  public static final int anim_pairing_bemine_4 = 2130837670;
  public static final int anim_pairing_bemine_5 = 2130837671;
  public static final int anim_pairing_bemine_6 = 2130837672;
  public static final int anim_pairing_bemine_7 = 2130837673;
  public static final int anim_pairing_bemine_8 = 2130837674;
  public static final int anim_pairing_bemine_9 = 2130837675;
  public static final int anim_pairing_e = 2130837676;
  /**
   * anim_pairing_heart has only four numbered frames, _1 to _4, and these happen to be in numeric
   * order.
   */
  public static final int anim_pairing_heart = 2130837677;
  public static final int anim_pairing_heart_1 = 2130837678;
  public static final int anim_pairing_heart_2 = 2130837679;
  public static final int anim_pairing_heart_3 = 2130837680;
  public static final int anim_pairing_heart_4 = 2130837681;
  /**
   * anim_qianshou has 24 numbered frames. _2 is 2130837694, which comes after _19 at 2130837693.
   */
  public static final int anim_qianshou = 2130837682;
  public static final int anim_qianshou_1 = 2130837683;
  public static final int anim_qianshou_10 = 2130837684;
  public static final int anim_qianshou_11 = 2130837685;
  public static final int anim_qianshou_12 = 2130837686;
  public static final int anim_qianshou_13 = 2130837687;
  public static final int anim_qianshou_14 = 2130837688;
  public static final int anim_qianshou_15 = 2130837689;
  public static final int anim_qianshou_16 = 2130837690;
  public static final int anim_qianshou_17 = 2130837691;
  public static final int anim_qianshou_18 = 2130837692;
  public static final int anim_qianshou_19 = 2130837693;
  public static final int anim_qianshou_2 = 2130837694;
  public static final int anim_qianshou_20 = 2130837695;
  public static final int anim_qianshou_21 = 2130837696;
  public static final int anim_qianshou_22 = 2130837697;
  public static final int anim_qianshou_23 = 2130837698;
  public static final int anim_qianshou_24 = 2130837699;
  public static final int anim_qianshou_3 = 2130837700;
  public static final int anim_qianshou_4 = 2130837701;
  public static final int anim_qianshou_5 = 2130837702;
  public static final int anim_qianshou_6 = 2130837703;
  public static final int anim_qianshou_7 = 2130837704;
  public static final int anim_qianshou_8 = 2130837705;
  public static final int anim_qianshou_9 = 2130837706;
  public static final int anim_radio = 2130837707;
  public static final int anim_red_dice_play = 2130837708;
  public static final int anim_sound_playing = 2130837709;
  public static final int anim_sound_playing_left = 2130837710;
  /**
   * anim_win has 17 numbered frames, while anim_win_small below has 23. This matches the lose pair
   * in length only for the small variants.
   */
  public static final int anim_win = 2130837711;
  public static final int anim_win_1 = 2130837712;
  public static final int anim_win_10 = 2130837713;
  public static final int anim_win_11 = 2130837714;
  public static final int anim_win_12 = 2130837715;
  public static final int anim_win_13 = 2130837716;
  public static final int anim_win_14 = 2130837717;
  public static final int anim_win_15 = 2130837718;
  public static final int anim_win_16 = 2130837719;
  public static final int anim_win_17 = 2130837720;
  public static final int anim_win_2 = 2130837721;
  public static final int anim_win_3 = 2130837722;
  public static final int anim_win_4 = 2130837723;
  public static final int anim_win_5 = 2130837724;
  public static final int anim_win_6 = 2130837725;
  public static final int anim_win_7 = 2130837726;
  public static final int anim_win_8 = 2130837727;
  public static final int anim_win_9 = 2130837728;
  public static final int anim_win_small = 2130837729;
  public static final int anim_win_small_1 = 2130837730;
  public static final int anim_win_small_10 = 2130837731;
  public static final int anim_win_small_11 = 2130837732;
  public static final int anim_win_small_12 = 2130837733;
  public static final int anim_win_small_13 = 2130837734;
  public static final int anim_win_small_14 = 2130837735;
  public static final int anim_win_small_15 = 2130837736;
  public static final int anim_win_small_16 = 2130837737;
  public static final int anim_win_small_17 = 2130837738;
  public static final int anim_win_small_18 = 2130837739;
  public static final int anim_win_small_19 = 2130837740;
  public static final int anim_win_small_2 = 2130837741;
  public static final int anim_win_small_20 = 2130837742;
  public static final int anim_win_small_21 = 2130837743;
  public static final int anim_win_small_22 = 2130837744;
  public static final int anim_win_small_23 = 2130837745;
  public static final int anim_win_small_3 = 2130837746;
  public static final int anim_win_small_4 = 2130837747;
  public static final int anim_win_small_5 = 2130837748;
  public static final int anim_win_small_6 = 2130837749;
  public static final int anim_win_small_7 = 2130837750;
  public static final int anim_win_small_8 = 2130837751;
  public static final int anim_win_small_9 = 2130837752;
  public static final int arrow = 2130837753;
  public static final int av_bg_shape = 2130837754;
  /**
   * shape10 sorts between shape1 and shape2, so the ids run shape1 = 2130837755, shape10 =
   * 2130837756, shape2 = 2130837757.
   */
  public static final int av_chat_btn_shape1 = 2130837755;
  public static final int av_chat_btn_shape10 = 2130837756;
  public static final int av_chat_btn_shape2 = 2130837757;
  public static final int av_chat_btn_shape3 = 2130837758;
  public static final int av_chat_btn_shape4 = 2130837759;
  public static final int av_chat_btn_shape5 = 2130837760;
  public static final int av_chat_btn_shape6 = 2130837761;
  public static final int av_chat_btn_shape7 = 2130837762;
  public static final int av_chat_btn_shape8 = 2130837763;
  public static final int av_chat_btn_shape9 = 2130837764;
  public static final int av_time_bg_shape = 2130837765;
  public static final int avatar_example = 2130837766;
  public static final int avatar_masking = 2130837767;
  public static final int background = 2130837768;
  public static final int background_circle_margin = 2130837769;
  public static final int background_default = 2130837770;
  public static final int background_solid_blue_2dp = 2130837771;
  /**
   * The unsuffixed button background is 2130837772, and the digit-suffixed ones follow it from
   * button0 = 2130837773. There is no button1 between button0 and button2.
   */
  public static final int background_style_button = 2130837772;
  public static final int background_style_button0 = 2130837773;
  public static final int background_style_button2 = 2130837774;
  public static final int background_style_button3 = 2130837775;
  public static final int background_style_button4 = 2130837776;
  public static final int background_style_button5 = 2130837777;
  public static final int background_style_button6 = 2130837778;
  public static final int background_style_button7 = 2130837779;
  public static final int background_style_button8 = 2130837780;
  public static final int background_style_checkbox = 2130837781;
  public static final int background_tab = 2130837782;
  public static final int background_tab_girl = 2130837783;
  public static final int bg_audio_input = 2130837784;
  public static final int bg_bar_recomendta = 2130837785;
  public static final int bg_chat_tipbar = 2130837786;
  public static final int bg_circle = 2130837787;
  public static final int bg_circle_blue = 2130837788;
  public static final int bg_circle_blue_solid = 2130837789;
  public static final int bg_circle_gray = 2130837790;
  public static final int bg_circle_red = 2130837791;
  public static final int bg_circle_small = 2130837792;
  public static final int bg_corner_cover = 2130837793;
  public static final int bg_dhk = 2130837794;
  public static final int bg_dialog_btn = 2130837795;
  public static final int bg_edit_dialog = 2130837796;
  public static final int bg_editor_search = 2130837797;
  public static final int bg_elevation_horizontal = 2130837798;
  public static final int bg_frame_input_edit = 2130837799;
  public static final int bg_front_wheel_tips = 2130837800;
  public static final int bg_game_boy_girl = 2130837801;
  public static final int bg_game_create = 2130837802;
  public static final int bg_game_dice = 2130837803;
  public static final int bg_game_guess = 2130837804;
  public static final int bg_grid_tag = 2130837805;
  public static final int bg_grid_tag_checked = 2130837806;
  public static final int bg_guess_request_dialog = 2130837807;
  public static final int bg_interest_button = 2130837808;
  /**
   * The five label backgrounds, label0 to label4, are consecutive, 2130837809 to 2130837813. This
   * run is the one place in the group where the id order matches the digit order.
   */
  public static final int bg_interest_label0 = 2130837809;
  public static final int bg_interest_label1 = 2130837810;
  public static final int bg_interest_label2 = 2130837811;
  public static final int bg_interest_label3 = 2130837812;
  public static final int bg_interest_label4 = 2130837813;
  public static final int bg_item = 2130837814;
  public static final int bg_item_1 = 2130837815;
  public static final int bg_item_2 = 2130837816;
  public static final int bg_item_3 = 2130837817;
  public static final int bg_keyword = 2130837818;
  public static final int bg_login = 2130837819;
  public static final int bg_morningtext = 2130837820;
  public static final int bg_nets_family = 2130837821;
  public static final int bg_new_circle = 2130837822;
  public static final int bg_new_circle2 = 2130837823;
  public static final int bg_online_tag = 2130837824;
  public static final int bg_online_tag_l = 2130837825;
  public static final int bg_recommend = 2130837826;
  public static final int bg_register = 2130837827;
  public static final int bg_relationship = 2130837828;
  public static final int bg_relationship_blue_halo = 2130837829;
  public static final int bg_relationship_bro_halo = 2130837830;
  public static final int bg_relationship_circle = 2130837831;
  public static final int bg_relationship_couple_halo = 2130837832;
  public static final int bg_relationship_family_halo = 2130837833;
  public static final int bg_relationship_friend_halo = 2130837834;
  public static final int bg_relationship_halo = 2130837835;
  public static final int bg_relative_female = 2130837836;
  public static final int bg_relative_female_left = 2130837837;
  public static final int bg_relative_male = 2130837838;
  public static final int bg_relative_male_left = 2130837839;
  public static final int bg_round_boy_blue = 2130837840;
  public static final int bg_round_click_blue = 2130837841;
  /**
   * The hex-looking text in these names is part of the identifier only. The id values do not
   * encode it.
   */
  public static final int bg_round_color_00c6ff = 2130837842;
  public static final int bg_round_color_c5c5c5 = 2130837843;
  public static final int bg_round_corners_0 = 2130837844;
  public static final int bg_round_corners_1 = 2130837845;
  public static final int bg_round_corners_10dp = 2130837846;
  public static final int bg_round_girl_pink = 2130837847;
  public static final int bg_round_gossip_front = 2130837848;
  public static final int bg_round_gossip_red_point = 2130837849;
  public static final int bg_round_gray = 2130837850;
  public static final int bg_round_line_white = 2130837851;
  public static final int bg_round_red = 2130837852;
  public static final int bg_round_red_4dp = 2130837853;
  public static final int bg_round_red_notice = 2130837854;
  public static final int bg_round_theme_4dp = 2130837855;
  public static final int bg_round_user_card_0 = 2130837856;
  /**
   * zxing_0 to zxing_3 are consecutive from 2130837857, with the digit order matching the id
   * order.
   */
  public static final int bg_round_zxing_0 = 2130837857;
  public static final int bg_round_zxing_1 = 2130837858;
  public static final int bg_round_zxing_2 = 2130837859;
  public static final int bg_round_zxing_3 = 2130837860;
  public static final int bg_sch_hot_top = 2130837861;
  public static final int bg_scorll_top = 2130837862;
  public static final int bg_search = 2130837863;
  public static final int bg_search_box = 2130837864;
  public static final int bg_shape_solid_white = 2130837865;
  public static final int bg_slur = 2130837866;
  public static final int bg_style_round0 = 2130837867;
  public static final int bg_style_round1 = 2130837868;
  public static final int bg_test_particular_0 = 2130837869;
  public static final int bg_test_result = 2130837870;
  public static final int bg_test_result_prompt = 2130837871;
  public static final int bg_tip_bottom_left = 2130837872;
  public static final int bg_tip_bottom_right = 2130837873;
  public static final int bg_tip_top_left = 2130837874;
  public static final int bg_tip_top_right = 2130837875;
  public static final int bg_unchecked = 2130837876;
  public static final int bg_user_tag = 2130837877;
  public static final int bg_wipe = 2130837878;
  public static final int blue_button_background = 2130837879;
  public static final int blue_point = 2130837880;
  public static final int blur_template = 2130837881;
  public static final int bottom_bar_bg = 2130837882;
  /**
   * bottom_bar_bg and bottombar_bg are separate entries with different ids, 2130837882 and
   * 2130837883. Swapping one name for the other changes which drawable is referenced.
   */
  public static final int bottombar_bg = 2130837883;
  public static final int btn_back_profile = 2130837884;
  public static final int btn_change_mask = 2130837885;
  public static final int btn_clear_history = 2130837886;
  public static final int btn_dating = 2130837887;
  public static final int btn_default = 2130837888;
  public static final int btn_default_pressed = 2130837889;
  public static final int btn_dialog_left = 2130837890;
  public static final int btn_dialog_right = 2130837891;
  public static final int btn_ensure_normal = 2130837892;
  public static final int btn_ensure_pressed = 2130837893;
  public static final int btn_forward = 2130837894;
  public static final int btn_forward_pressed = 2130837895;
  public static final int btn_home_create = 2130837896;
  public static final int btn_home_create_night = 2130837897;
  /**
   * Off sorts before on, so btn_left_off is one below btn_left_on. The paired normal and pressed
   * entries below also follow that alphabetical rule, with the base name first.
   */
  public static final int btn_left_off = 2130837898;
  public static final int btn_left_on = 2130837899;
  public static final int btn_lightgreen_bg = 2130837900;
  public static final int btn_lightmodel = 2130837901;
  public static final int btn_lightmodel_pressed = 2130837902;
  public static final int btn_login = 2130837903;
  public static final int btn_mask_help = 2130837904;
  public static final int btn_next = 2130837905;
  public static final int btn_next_pressed = 2130837906;
  public static final int btn_nightmodel = 2130837907;
  public static final int btn_nightmodel_pressed = 2130837908;
  /**
   * The female and male options are interleaved by alphabetical order. Each female id is exactly
   * one below its male partner, for example confidant_female = 2130837909 and confidant_male =
   * 2130837910.
   */
  public static final int btn_option_confidant_female = 2130837909;
  public static final int btn_option_confidant_male = 2130837910;
  public static final int btn_option_couple_female = 2130837911;
  public static final int btn_option_couple_male = 2130837912;
  public static final int btn_option_family_female = 2130837913;
  public static final int btn_option_family_male = 2130837914;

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

		/**
		 * The group starts at entry 0x06b0, not 0x0000, so lower entry indexes of the same type
		 * are not assigned in this class. An id computed as 0x7f020000 + n is valid here only for
		 * n from 0x06b0 to 0x0854.
		 */
		public static final int iv_facesmoney_exchange = 0x7f0206b0;
		public static final int iv_facesmoney_exchange_nooperate = 0x7f0206b1;
		public static final int iv_facesmoney_exchange_operate = 0x7f0206b2;
		public static final int iv_facesmoney_go = 0x7f0206b3;
		public static final int iv_facesmoney_my = 0x7f0206b4;
		public static final int iv_facesmoney_recharge = 0x7f0206b5;
		public static final int iv_facesmoney_up_arrows = 0x7f0206b6;
		public static final int iv_facesmoneyright_arrows = 0x7f0206b7;
		public static final int iv_gossip_share = 0x7f0206b8;
		public static final int iv_home_avatar_sphere_female = 0x7f0206b9;
		public static final int iv_invite_balloon = 0x7f0206ba;
		public static final int iv_no_rare_mask = 0x7f0206bb;
		public static final int iv_nooperate = 0x7f0206bc;
		public static final int iv_rc_audio = 0x7f0206bd;
		public static final int iv_recommend_classmate_empty = 0x7f0206be;
		public static final int iv_recommend_interest_bg = 0x7f0206bf;
		public static final int iv_recommend_interest_empty = 0x7f0206c0;
		public static final int iv_recommend_near_bg = 0x7f0206c1;
		public static final int iv_sch_action_bg = 0x7f0206c2;
		/**
		 * The iv_sch_info_ entries are also in string order: _1, _2, _21, _22, _3, _31, ... So
		 * iv_sch_info_2 (0x06c4) sits next to iv_sch_info_21 (0x06c5), not next to iv_sch_info_3
		 * (0x06c7).
		 */
		public static final int iv_sch_info_1 = 0x7f0206c3;
		public static final int iv_sch_info_2 = 0x7f0206c4;
		public static final int iv_sch_info_21 = 0x7f0206c5;
		public static final int iv_sch_info_22 = 0x7f0206c6;
		public static final int iv_sch_info_3 = 0x7f0206c7;
		public static final int iv_sch_info_31 = 0x7f0206c8;
		public static final int iv_sch_info_32 = 0x7f0206c9;
		public static final int iv_sch_info_4 = 0x7f0206ca;
		public static final int iv_sch_info_41 = 0x7f0206cb;
		public static final int iv_sch_info_42 = 0x7f0206cc;
		public static final int iv_sch_info_5 = 0x7f0206cd;
		public static final int iv_sch_info_51 = 0x7f0206ce;
		public static final int iv_sch_info_52 = 0x7f0206cf;
		public static final int iv_test_first_show = 0x7f0206d0;
		public static final int iv_user_name_confused_tag = 0x7f0206d1;
		public static final int iv_user_real_name_tag = 0x7f0206d2;
		public static final int iv_user_verify_eg = 0x7f0206d3;
		public static final int iv_zxing_corner = 0x7f0206d4;
		public static final int iv_zxing_scan_line = 0x7f0206d5;
		/**
		 * Names are in plain string order and ids rise with them: "iv_zxing_scan_line" (0x06d5) is
		 * followed by "keybord_blue" (0x06d6). A constant inserted by hand in the middle would
		 * need every later id shifted to keep this order.
		 */
		public static final int keybord_blue = 0x7f0206d6;
		public static final int keybord_bro = 0x7f0206d7;
		public static final int keybord_couple = 0x7f0206d8;
		public static final int keybord_family = 0x7f0206d9;
		public static final int line_left_bottom = 0x7f0206da;
		public static final int line_left_top = 0x7f0206db;
		public static final int line_right_top = 0x7f0206dc;
		public static final int lm_lock = 0x7f0206dd;
		public static final int loading_dots_anim = 0x7f0206de;
		public static final int lock_password_selector = 0x7f0206df;
		public static final int lock_pattern_node_normal = 0x7f0206e0;
		public static final int lock_pattern_node_pressed = 0x7f0206e1;
		public static final int login_background_default = 0x7f0206e2;
		public static final int login_background_enable = 0x7f0206e3;
		public static final int login_background_enable_focus = 0x7f0206e4;
		public static final int login_qq = 0x7f0206e5;
		public static final int login_weibo = 0x7f0206e6;
		public static final int login_wx = 0x7f0206e7;
		public static final int lottery_list_selector_disabled_holo_gray = 0x7f0206e8;
		public static final int lottery_list_selector_disabled_holo_light = 0x7f0206e9;
		public static final int lottery_list_selector_disabled_holo_night = 0x7f0206ea;
		public static final int lottery_list_selector_enable_holo_night = 0x7f0206eb;
		public static final int luckmoney_bubble = 0x7f0206ec;
		public static final int lv_white_to_gray = 0x7f0206ed;
		public static final int m_at = 0x7f0206ee;
		public static final int m_change_nickname = 0x7f0206ef;
		public static final int m_chat = 0x7f0206f0;
		public static final int m_copy = 0x7f0206f1;
		public static final int m_expressing = 0x7f0206f2;
		public static final int m_face = 0x7f0206f3;
		public static final int m_follow = 0x7f0206f4;
		public static final int m_gift = 0x7f0206f5;
		public static final int m_hoster_speak = 0x7f0206f6;
		public static final int m_invite = 0x7f0206f7;
		public static final int m_kickout = 0x7f0206f8;
		public static final int m_leer = 0x7f0206f9;
		public static final int m_myspace = 0x7f0206fa;
		public static final int m_pair = 0x7f0206fb;
		public static final int m_presented_flowers = 0x7f0206fc;
		public static final int m_profile = 0x7f0206fd;
		public static final int m_qianshou = 0x7f0206fe;
		public static final int m_report = 0x7f0206ff;
		/**
		 * Entry 0x0700 follows 0x06ff here only because of the alphabet; the index crossing a byte
		 * boundary has no meaning of its own.
		 */
		public static final int m_second_manager = 0x7f020700;
		public static final int m_second_manager_vote = 0x7f020701;
		public static final int m_support = 0x7f020702;
		public static final int m_supported = 0x7f020703;
		public static final int meeting_bg = 0x7f020704;
		public static final int menu_bg = 0x7f020705;
		public static final int menu_chat_opt = 0x7f020706;
		public static final int menu_chat_opt2 = 0x7f020707;
		public static final int menu_facesgift = 0x7f020708;
		public static final int menu_opt_up = 0x7f020709;
		public static final int menu_profile_opt = 0x7f02070a;
		public static final int menu_remove = 0x7f02070b;
		public static final int menu_report = 0x7f02070c;
		public static final int menu_share = 0x7f02070d;
		/**
		 * Each mic_graderesult_ level has a 1 and a 2 variant on adjacent ids, with the variant 1
		 * id always even: high1 = 0x070e, high2 = 0x070f.
		 */
		public static final int mic_graderesult_high1 = 0x7f02070e;
		public static final int mic_graderesult_high2 = 0x7f02070f;
		public static final int mic_graderesult_low1 = 0x7f020710;
		public static final int mic_graderesult_low2 = 0x7f020711;
		public static final int mic_graderesult_middle1 = 0x7f020712;
		public static final int mic_graderesult_middle2 = 0x7f020713;
		public static final int mic_graderesult_middlelow1 = 0x7f020714;
		public static final int mic_graderesult_middlelow2 = 0x7f020715;
		public static final int mydialogshape = 0x7f020716;
		public static final int only_see_them_background = 0x7f020717;
		public static final int p1 = 0x7f020718;
		public static final int p2 = 0x7f020719;
		public static final int page_indicator = 0x7f02071a;
		public static final int page_indicator_focused = 0x7f02071b;
		public static final int petals_bottom = 0x7f02071c;
		public static final int petals_top = 0x7f02071d;
		public static final int plane_top = 0x7f02071e;
		public static final int police = 0x7f02071f;
		public static final int profile_actionbar_bg = 0x7f020720;
		public static final int profile_back = 0x7f020721;
		public static final int profile_bg_nickname = 0x7f020722;
		public static final int profile_bg_tag = 0x7f020723;
		public static final int profile_info_line = 0x7f020724;
		public static final int profile_like = 0x7f020725;
		public static final int profile_tag_line = 0x7f020726;
		public static final int profile_unlike = 0x7f020727;
		public static final int progress_load = 0x7f020728;
		public static final int progress_mv_loading_bar = 0x7f020729;
		public static final int progress_mv_loading_bar1 = 0x7f02072a;
		public static final int progressbar = 0x7f02072b;
		public static final int psts_tab_bg = 0x7f02072c;
		public static final int qqq = 0x7f02072d;
		public static final int question_tips_bg = 0x7f02072e;
		/**
		 * radio_01 to radio_05 are zero-padded, so string order matches numeric order. radio_0n =
		 * 0x7f02072e + n for n from 1 to 5, e.g. radio_05 = 0x7f020733.
		 */
		public static final int radio_01 = 0x7f02072f;
		public static final int radio_02 = 0x7f020730;
		public static final int radio_03 = 0x7f020731;
		public static final int radio_04 = 0x7f020732;
		public static final int radio_05 = 0x7f020733;
		public static final int radio_bg = 0x7f020734;
		public static final int radio_person_bg = 0x7f020735;
		public static final int radio_status_bg = 0x7f020736;
		public static final int range_selector_cursor = 0x7f020737;
		public static final int range_selector_progress = 0x7f020738;
		public static final int rc_camera = 0x7f020739;
		public static final int rc_music = 0x7f02073a;
		public static final int rc_pick = 0x7f02073b;
		public static final int rcd_cancel_icon = 0x7f02073c;
		public static final int recommend_bar = 0x7f02073d;
		public static final int recommend_bg = 0x7f02073e;
		public static final int recorder_success_progress = 0x7f02073f;
		public static final int rect_black = 0x7f020740;
		public static final int red_button_background = 0x7f020741;
		public static final int red_point = 0x7f020742;
		public static final int register_background_default = 0x7f020743;
		public static final int register_background_enable = 0x7f020744;
		public static final int register_success = 0x7f020745;
		/**
		 * The rk_ numbers use string order, not numeric order: rk_1 = 0x0746, rk_10 = 0x0747, ...,
		 * rk_19 = 0x0750, rk_2 = 0x0751, rk_20 = 0x0752, rk_3 = 0x0753. Code that finds rk_n by
		 * adding n to a base id would pick the wrong entry. For example, 0x7f020746 + 1 is rk_10,
		 * not rk_2.
		 */
		public static final int rk_1 = 0x7f020746;
		public static final int rk_10 = 0x7f020747;
		public static final int rk_11 = 0x7f020748;
		public static final int rk_12 = 0x7f020749;
		public static final int rk_13 = 0x7f02074a;
		public static final int rk_14 = 0x7f02074b;
		public static final int rk_15 = 0x7f02074c;
		public static final int rk_16 = 0x7f02074d;
		public static final int rk_17 = 0x7f02074e;
		public static final int rk_18 = 0x7f02074f;
		public static final int rk_19 = 0x7f020750;
		public static final int rk_2 = 0x7f020751;
		public static final int rk_20 = 0x7f020752;
		public static final int rk_3 = 0x7f020753;
		public static final int rk_4 = 0x7f020754;
		public static final int rk_5 = 0x7f020755;
		public static final int rk_6 = 0x7f020756;
		public static final int rk_7 = 0x7f020757;
		public static final int rk_8 = 0x7f020758;
		public static final int rk_9 = 0x7f020759;
		/**
		 * The rk_child_ entries are 0 to 9, all single digits, so here string order and numeric
		 * order agree. rk_child_n = 0x7f02075a + n holds for n from 0 to 9, e.g. rk_child_9 =
		 * 0x7f020763.
		 */
		public static final int rk_child_0 = 0x7f02075a;
		public static final int rk_child_1 = 0x7f02075b;
		public static final int rk_child_2 = 0x7f02075c;
		public static final int rk_child_3 = 0x7f02075d;
		public static final int rk_child_4 = 0x7f02075e;
		public static final int rk_child_5 = 0x7f02075f;
		public static final int rk_child_6 = 0x7f020760;
		public static final int rk_child_7 = 0x7f020761;
		public static final int rk_child_8 = 0x7f020762;
		public static final int rk_child_9 = 0x7f020763;
		/**
		 * s1, s2 and s3 are adjacent (0x0764 to 0x0766). s_kickout comes next because '_' sorts
		 * after the digits in string order.
		 */
		public static final int s1 = 0x7f020764;
		public static final int s2 = 0x7f020765;
		public static final int s3 = 0x7f020766;
		public static final int s_kickout = 0x7f020767;
		public static final int search_record = 0x7f020768;
		public static final int seekbar_horizontal = 0x7f020769;
		public static final int seekbar_vertical = 0x7f02076a;
		public static final int select_shape_corner_orange_a5a5a5 = 0x7f02076b;
		public static final int selector = 0x7f02076c;
		public static final int selector_background_coners_stroke_press_blue_normal_gray = 0x7f02076d;
		public static final int selector_background_coners_theme = 0x7f02076e;
		public static final int selector_background_theme = 0x7f02076f;
		public static final int selector_background_wihte = 0x7f020770;
		public static final int selector_btn_default = 0x7f020771;
		public static final int selector_btn_draw = 0x7f020772;
		public static final int selector_btn_ensure = 0x7f020773;
		public static final int selector_btn_facemoney = 0x7f020774;
		public static final int selector_btn_forward = 0x7f020775;
		public static final int selector_btn_ic_backgroud = 0x7f020776;
		public static final int selector_btn_lightmodel = 0x7f020777;
		public static final int selector_btn_next = 0x7f020778;
		public static final int selector_btn_nightmodel = 0x7f020779;
		public static final int selector_btn_post = 0x7f02077a;
		public static final int selector_btn_pre = 0x7f02077b;
		public static final int selector_btn_share = 0x7f02077c;
		public static final int selector_btn_starttest = 0x7f02077d;
		public static final int selector_btn_test = 0x7f02077e;
		public static final int selector_check_box = 0x7f02077f;
		public static final int selector_checkbok_default = 0x7f020780;
		public static final int selector_checkbok_white = 0x7f020781;
		public static final int selector_checkbox = 0x7f020782;
		public static final int selector_checkbox2 = 0x7f020783;
		public static final int selector_coners_button_bule = 0x7f020784;
		public static final int selector_coners_button_default = 0x7f020785;
		public static final int selector_coners_button_white = 0x7f020786;
		public static final int selector_dialog_button = 0x7f020787;
		public static final int selector_hometitle_bg = 0x7f020788;
		public static final int selector_icon_background = 0x7f020789;
		public static final int selector_listview_default = 0x7f02078a;
		public static final int selector_listview_seek = 0x7f02078b;
		public static final int selector_login = 0x7f02078c;
		public static final int selector_nextmore = 0x7f02078d;
		public static final int selector_public = 0x7f02078e;
		public static final int selector_public_alpha = 0x7f02078f;
		public static final int selector_public_deep = 0x7f020790;
		public static final int selector_relationship = 0x7f020791;
		public static final int selector_relationship_blue = 0x7f020792;
		public static final int selector_relationship_bro = 0x7f020793;
		public static final int selector_relationship_couple = 0x7f020794;
		public static final int selector_relationship_family = 0x7f020795;
		public static final int selector_relationship_friend = 0x7f020796;
		public static final int selector_second_bg = 0x7f020797;
		public static final int selector_second_bg_night = 0x7f020798;
		public static final int selector_setting_item = 0x7f020799;
		public static final int selector_setting_logout = 0x7f02079a;
		public static final int selector_text_blue_backgroud = 0x7f02079b;
		public static final int selector_text_blue_backgroud_realtion = 0x7f02079c;
		public static final int selector_text_blue_color = 0x7f02079d;
		public static final int selector_text_blue_color_relation = 0x7f02079e;
		public static final int selector_text_blue_gray_color = 0x7f02079f;
		public static final int selector_text_category_backgroud = 0x7f0207a0;
		public static final int selector_text_category_color = 0x7f0207a1;
		public static final int selector_text_color_press_blue_normal_gray = 0x7f0207a2;
		public static final int selector_text_color_public = 0x7f0207a3;
		public static final int selector_text_red_backgroud_realtion = 0x7f0207a4;
		public static final int selector_text_red_color_relation = 0x7f0207a5;
		public static final int selector_text_white_color = 0x7f0207a6;
		public static final int selector_time_limit = 0x7f0207a7;
		public static final int selector_time_no_limit = 0x7f0207a8;
		public static final int selector_toall = 0x7f0207a9;
		public static final int selector_user_regist = 0x7f0207aa;
		public static final int selector_visitprofile_left = 0x7f0207ab;
		public static final int selector_visitprofile_right = 0x7f0207ac;
		public static final int shadow_background = 0x7f0207ad;
		public static final int shadow_left = 0x7f0207ae;
		/**
		 * Names with a shared prefix stay together only because of sorting, not because they are
		 * grouped on purpose. Removing one entry from such a run would change the ids of every
		 * later entry in this class.
		 */
		public static final int shake_umeng_socialize_close = 0x7f0207af;
		public static final int shake_umeng_socialize_close_button_style = 0x7f0207b0;
		public static final int shake_umeng_socialize_close_pressed = 0x7f0207b1;
		public static final int shake_umeng_socialize_edittext_corner = 0x7f0207b2;
		public static final int shake_umeng_socialize_imgview_border = 0x7f0207b3;
		public static final int shake_umeng_socialize_preview_edit_corners_style = 0x7f0207b4;
		public static final int shake_umeng_socialize_shake_layout_corner = 0x7f0207b5;
		public static final int shake_umeng_socialize_share_btn_style = 0x7f0207b6;
		public static final int shape_bluestroke_blue_solid = 0x7f0207b7;
		public static final int shape_bluestroke_white_solid = 0x7f0207b8;
		public static final int shape_border_gray = 0x7f0207b9;
		public static final int shape_bottom_corner_blue_support = 0x7f0207ba;
		public static final int shape_bottom_corner_tawny_support = 0x7f0207bb;
		public static final int shape_bottom_corner_tawny_support2 = 0x7f0207bc;
		public static final int shape_bottom_corner_tawny_support3 = 0x7f0207bd;
		public static final int shape_bottomcorner_secondbg = 0x7f0207be;
		public static final int shape_bottomcorner_secondbg_night = 0x7f0207bf;
		public static final int shape_bottomcorner_white = 0x7f0207c0;
		public static final int shape_btn__gift_right_on = 0x7f0207c1;
		public static final int shape_btn_gift_left_off = 0x7f0207c2;
		public static final int shape_btn_gift_left_on = 0x7f0207c3;
		public static final int shape_btn_gift_left_on_c5c5c5 = 0x7f0207c4;
		public static final int shape_btn_gift_right_off = 0x7f0207c5;
		public static final int shape_btn_left_off = 0x7f0207c6;
		public static final int shape_btn_left_on = 0x7f0207c7;
		public static final int shape_btn_right_off = 0x7f0207c8;
		public static final int shape_btn_right_on = 0x7f0207c9;
		public static final int shape_chat_operation = 0x7f0207ca;
		public static final int shape_corner_a5a5a5 = 0x7f0207cb;
		public static final int shape_corner_a5a5a5_6dp = 0x7f0207cc;
		public static final int shape_corner_alpha = 0x7f0207cd;
		public static final int shape_corner_alphablue = 0x7f0207ce;
		public static final int shape_corner_alphapink = 0x7f0207cf;
		public static final int shape_corner_alphgray = 0x7f0207d0;
		public static final int shape_corner_avatar = 0x7f0207d1;
		public static final int shape_corner_blue = 0x7f0207d2;
		public static final int shape_corner_blue2 = 0x7f0207d3;
		public static final int shape_corner_blue6dp = 0x7f0207d4;
		public static final int shape_corner_blue_pressed = 0x7f0207d5;
		public static final int shape_corner_blue_right = 0x7f0207d6;
		public static final int shape_corner_bluestroke = 0x7f0207d7;
		public static final int shape_corner_bluestroke_relation = 0x7f0207d8;
		public static final int shape_corner_bottom_white = 0x7f0207d9;
		public static final int shape_corner_c5c5c5 = 0x7f0207da;
		public static final int shape_corner_chat_notice_item = 0x7f0207db;
		public static final int shape_corner_f5f5f5 = 0x7f0207dc;
		public static final int shape_corner_facemoney_button_normal = 0x7f0207dd;
		public static final int shape_corner_facemoney_button_press = 0x7f0207de;
		public static final int shape_corner_flowstroke = 0x7f0207df;
		public static final int shape_corner_forward_bule = 0x7f0207e0;
		public static final int shape_corner_forward_green = 0x7f0207e1;
		public static final int shape_corner_forward_green2 = 0x7f0207e2;
		public static final int shape_corner_forward_orange = 0x7f0207e3;
		public static final int shape_corner_forward_purple = 0x7f0207e4;
		public static final int shape_corner_forward_red = 0x7f0207e5;
		public static final int shape_corner_forward_yellow = 0x7f0207e6;
		public static final int shape_corner_game_gold = 0x7f0207e7;
		public static final int shape_corner_game_green = 0x7f0207e8;
		public static final int shape_corner_game_pink = 0x7f0207e9;
		public static final int shape_corner_game_pink_shallow = 0x7f0207ea;
		public static final int shape_corner_game_pink_shallow_bottom = 0x7f0207eb;
		public static final int shape_corner_gold = 0x7f0207ec;
		public static final int shape_corner_gray6dp = 0x7f0207ed;
		public static final int shape_corner_gray_right = 0x7f0207ee;
		public static final int shape_corner_graystroke = 0x7f0207ef;
		public static final int shape_corner_grey = 0x7f0207f0;
		public static final int shape_corner_grey_nosolid = 0x7f0207f1;
		public static final int shape_corner_halfalphawhite = 0x7f0207f2;
		public static final int shape_corner_left_blue = 0x7f0207f3;
		public static final int shape_corner_left_white = 0x7f0207f4;
		public static final int shape_corner_level1 = 0x7f0207f5;
		public static final int shape_corner_level2 = 0x7f0207f6;
		public static final int shape_corner_level3 = 0x7f0207f7;
		public static final int shape_corner_lm_btn = 0x7f0207f8;
		public static final int shape_corner_luckymoney = 0x7f0207f9;
		public static final int shape_corner_mainbg = 0x7f0207fa;
		public static final int shape_corner_mainbg_blueborder = 0x7f0207fb;
		public static final int shape_corner_mainbg_blueborder_night = 0x7f0207fc;
		public static final int shape_corner_mainbg_night = 0x7f0207fd;
		public static final int shape_corner_mainbg_redborder = 0x7f0207fe;
		public static final int shape_corner_mainbg_redborder_night = 0x7f0207ff;
		/**
		 * The 0x07ff to 0x0800 step here is the ordinary +1 between neighbouring names. The entry
		 * index is 16 bits wide, so values up to 0xffff fit the 0x7f02 prefix.
		 */
		public static final int shape_corner_orange = 0x7f020800;
		public static final int shape_corner_pink = 0x7f020801;
		public static final int shape_corner_pink_right = 0x7f020802;
		public static final int shape_corner_progressdialog_bg = 0x7f020803;
		public static final int shape_corner_purple = 0x7f020804;
		public static final int shape_corner_red = 0x7f020805;
		public static final int shape_corner_red_round = 0x7f020806;
		public static final int shape_corner_redstroke_relation = 0x7f020807;
		public static final int shape_corner_right_blue = 0x7f020808;
		public static final int shape_corner_right_white = 0x7f020809;
		public static final int shape_corner_round_black = 0x7f02080a;
		public static final int shape_corner_round_gray = 0x7f02080b;
		public static final int shape_corner_round_gray2 = 0x7f02080c;
		public static final int shape_corner_seach = 0x7f02080d;
		public static final int shape_corner_seach_btn = 0x7f02080e;
		public static final int shape_corner_secondbg = 0x7f02080f;
		public static final int shape_corner_secondbg_night = 0x7f020810;
		public static final int shape_corner_solid_blue = 0x7f020811;
		public static final int shape_corner_solid_blue2 = 0x7f020812;
		public static final int shape_corner_solid_friend = 0x7f020813;
		public static final int shape_corner_solid_friend_request = 0x7f020814;
		public static final int shape_corner_solid_gold = 0x7f020815;
		public static final int shape_corner_solid_grey = 0x7f020816;
		public static final int shape_corner_solid_pink = 0x7f020817;
		public static final int shape_corner_solid_pink2 = 0x7f020818;
		public static final int shape_corner_solid_pink3 = 0x7f020819;
		public static final int shape_corner_solid_relation_request = 0x7f02081a;
		public static final int shape_corner_solid_seek_search = 0x7f02081b;
		public static final int shape_corner_solid_user_boy = 0x7f02081c;
		public static final int shape_corner_solid_user_boy_uncheck = 0x7f02081d;
		public static final int shape_corner_solid_user_gril = 0x7f02081e;
		public static final int shape_corner_solid_white = 0x7f02081f;
		public static final int shape_corner_stroke_blue = 0x7f020820;
		public static final int shape_corner_stroke_blue_round = 0x7f020821;
		public static final int shape_corner_stroke_gray = 0x7f020822;
		public static final int shape_corner_stroke_hotspot = 0x7f020823;
		public static final int shape_corner_stroke_pink = 0x7f020824;
		public static final int shape_corner_stroke_pink_round = 0x7f020825;
		public static final int shape_corner_stroke_red = 0x7f020826;
		public static final int shape_corner_stroke_solidwhite = 0x7f020827;
		public static final int shape_corner_stroke_userprofile = 0x7f020828;
		public static final int shape_corner_stroke_white = 0x7f020829;
		public static final int shape_corner_stroke_white_dash = 0x7f02082a;
		public static final int shape_corner_theme = 0x7f02082b;
		public static final int shape_corner_theme_black = 0x7f02082c;
		public static final int shape_corner_theme_blue = 0x7f02082d;
		public static final int shape_corner_theme_blue_pressed = 0x7f02082e;
		public static final int shape_corner_theme_female_nosolid = 0x7f02082f;
		public static final int shape_corner_theme_gray = 0x7f020830;
		public static final int shape_corner_theme_green = 0x7f020831;
		public static final int shape_corner_theme_nosolid = 0x7f020832;
		public static final int shape_corner_theme_pressed = 0x7f020833;
		public static final int shape_corner_theme_red = 0x7f020834;
		public static final int shape_corner_theme_red_enable = 0x7f020835;
		public static final int shape_corner_theme_red_unenable = 0x7f020836;
		public static final int shape_corner_top_blue = 0x7f020837;
		public static final int shape_corner_top_pink = 0x7f020838;
		public static final int shape_corner_white = 0x7f020839;
		public static final int shape_corner_white_border = 0x7f02083a;
		public static final int shape_corner_white_pressed = 0x7f02083b;
		public static final int shape_corner_white_support = 0x7f02083c;
		public static final int shape_corner_white_support2 = 0x7f02083d;
		public static final int shape_dialog_bg = 0x7f02083e;
		public static final int shape_dialog_edit = 0x7f02083f;
		public static final int shape_dialog_edit_empty = 0x7f020840;
		public static final int shape_editor_bg = 0x7f020841;
		public static final int shape_editor_default = 0x7f020842;
		public static final int shape_gift_chat = 0x7f020843;
		public static final int shape_gift_facemoney = 0x7f020844;
		public static final int shape_oval_9013fe = 0x7f020845;
		public static final int shape_oval_a5a5a5 = 0x7f020846;
		public static final int shape_oval_ff8a98 = 0x7f020847;
		public static final int shape_oval_ff8a98_stroke_white = 0x7f020848;
		public static final int shape_round_blue = 0x7f020849;
		public static final int shape_round_red = 0x7f02084a;
		public static final int shape_solid_282828 = 0x7f02084b;
		public static final int shape_solid_blue_nostroke = 0x7f02084c;
		public static final int shape_solid_blue_nostroke_relation = 0x7f02084d;
		public static final int shape_solid_blue_nostroke_relation_corner = 0x7f02084e;
		public static final int shape_solid_c5c5c5 = 0x7f02084f;
		public static final int shape_solid_f19ec2_stroke = 0x7f020850;
		public static final int shape_solid_purple_nostroke = 0x7f020851;
		public static final int shape_solid_red_nostroke_relation = 0x7f020852;
		public static final int shape_solid_red_nostroke_relation_corner = 0x7f020853;
		/**
		 * Last assigned entry, 0x0854. A new name that sorts after "shape_stroke_a5a5a5" takes
		 * 0x7f020855. A name that sorts earlier shifts every id after its place by one.
		 */
		public static final int shape_stroke_a5a5a5 = 0x7f020854;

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

    // Color resource ids.
    public static final class ColorIds {
        /**
         * Every id here shares the 0x7f0a high half and differs only in the low 16 bits. The ids
         * run from 0x0000 upward with no gaps, in the alphabetical order of the names. Inserting a
         * name therefore shifts every later value: adding one before a_item_bg would move it from
         * 0x7f0a0001 to 0x7f0a0002.
         */
        public static final int a_et_bg=0x7f0a0000;
        public static final int a_item_bg=0x7f0a0001;
        public static final int a_main_bg=0x7f0a0002;
        public static final int a_main_bg_alpha=0x7f0a0003;
        public static final int a_main_textcolor=0x7f0a0004;
        public static final int a_second_bg=0x7f0a0005;
        public static final int a_second_bg_alpha=0x7f0a0006;
        public static final int a_second_textcolor=0x7f0a0007;
        public static final int a_tab_bg=0x7f0a0008;
        public static final int a_text_color=0x7f0a0009;
        /**
         * Names that begin with abs_, cardview_, crop_, material_ and umeng_socialize_ take part
         * in the same single run of ids as the app's own names. No separate block is kept for
         * them.
         */
        public static final int abs__background_holo_light=0x7f0a000a;
        public static final int abs_dialog_bg=0x7f0a000b;
        public static final int actionbar_bg=0x7f0a000c;
        public static final int actionbar_bg_alpha=0x7f0a000d;
        public static final int actionbar_bg_night=0x7f0a000e;
        public static final int actionbar_bg_night_alpha=0x7f0a000f;
        public static final int actionbar_translucent_bg=0x7f0a0010;
        public static final int actionbar_translucent_bg2=0x7f0a0011;
		/**
		 * This line is indented with a tab rather than spaces. That makes no difference to the
		 * Java compiler.
		 */
		public static final int aliceblue=0x7f0a0012;
        public static final int antiquewhite=0x7f0a0013;
        public static final int aqua=0x7f0a0014;
        public static final int aquamarine=0x7f0a0015;
        public static final int avatar_background=0x7f0a0016;
        public static final int azure=0x7f0a0017;
        public static final int b_et_bg=0x7f0a0018;
        public static final int b_item_bg=0x7f0a0019;
        public static final int b_main_bg=0x7f0a001a;
        public static final int b_main_bg_alpha=0x7f0a001b;
        public static final int b_main_textcolor=0x7f0a001c;
        public static final int b_second_bg=0x7f0a001d;
        public static final int b_second_bg_alpha=0x7f0a001e;
        public static final int b_second_bg_selected=0x7f0a001f;
        public static final int b_second_textcolor=0x7f0a0020;
        public static final int b_tab_bg=0x7f0a0021;
        public static final int b_text_color=0x7f0a0022;
        /**
         * The spelling backgroud_search is the identifier callers compile against. Correcting it
         * here alone would break every reference to it.
         */
        public static final int backgroud_search=0x7f0a0023;
        public static final int beige=0x7f0a0024;
        public static final int bg_dialog_normal=0x7f0a0025;
        public static final int bg_item_normal=0x7f0a0026;
        public static final int bg_item_press=0x7f0a0027;
        public static final int bisque=0x7f0a0028;
        public static final int black=0x7f0a0029;
        public static final int black_light=0x7f0a002a;
        public static final int blanchedalmond=0x7f0a002b;
        public static final int blue=0x7f0a002c;
        public static final int blue_btn_bg_color=0x7f0a002d;
        public static final int blue_btn_bg_pressed_color=0x7f0a002e;
        public static final int blue_pressed=0x7f0a002f;
        public static final int blueviolet=0x7f0a0030;
        public static final int bottom_shadow=0x7f0a0031;
        public static final int brown=0x7f0a0032;
        public static final int burlywood=0x7f0a0033;
        public static final int button_bg=0x7f0a0034;
        public static final int button_bg_pressed=0x7f0a0035;
        public static final int button_blue_bg=0x7f0a0036;
        public static final int button_blue_bg_pressed=0x7f0a0037;
        public static final int button_enabled_false=0x7f0a0038;
        public static final int button_stroke=0x7f0a0039;
        public static final int button_text_color=0x7f0a003a;
        public static final int button_white_bg=0x7f0a003b;
        public static final int button_white_bg_pressed=0x7f0a003c;
        public static final int cache_app=0x7f0a003d;
        public static final int cache_odd=0x7f0a003e;
        public static final int cache_others=0x7f0a003f;
        public static final int cadetblue=0x7f0a0040;
        public static final int cardview_dark_background=0x7f0a0041;
        public static final int cardview_light_background=0x7f0a0042;
        public static final int cardview_shadow_end_color=0x7f0a0043;
        public static final int cardview_shadow_start_color=0x7f0a0044;
        public static final int chartreuse=0x7f0a0045;
        public static final int chat_background=0x7f0a0046;
        /**
         * Names spelled "corlor" are real identifiers, and this spelling runs through the whole
         * corlor_ series below. Renaming one means renaming every caller as well.
         */
        public static final int chat_text_corlor=0x7f0a0047;
        public static final int checkin_color1=0x7f0a0048;
        public static final int checkin_color2=0x7f0a0049;
        public static final int checkin_color3=0x7f0a004a;
        public static final int checkin_color4=0x7f0a004b;
        public static final int chocolate=0x7f0a004c;
        public static final int color_transparent=0x7f0a004d;
        public static final int common_bg=0x7f0a004e;
        public static final int common_text=0x7f0a004f;
        public static final int con_background=0x7f0a0050;
        public static final int con_background_gray=0x7f0a0051;
        public static final int con_background_night=0x7f0a0052;
        public static final int con_subtitle_textcolor=0x7f0a0053;
        public static final int con_title_textcolor=0x7f0a0054;
        public static final int con_top_bg_light=0x7f0a0055;
        public static final int con_top_bg_night=0x7f0a0056;
        public static final int coral=0x7f0a0057;
        /**
         * The hex digits after corlor_ are only part of a name. Each constant's value is a
         * sequential id such as 0x7f0a0058, not the color 0x00c6ff.
         */
        public static final int corlor_00c6ff=0x7f0a0058;
        public static final int corlor_1a1a1a=0x7f0a0059;
        public static final int corlor_22bbe6=0x7f0a005a;
        public static final int corlor_2fcbff=0x7f0a005b;
        public static final int corlor_333333=0x7f0a005c;
        public static final int corlor_334085=0x7f0a005d;
        public static final int corlor_343434=0x7f0a005e;
        public static final int corlor_4c4c4c=0x7f0a005f;
        public static final int corlor_545454=0x7f0a0060;
        public static final int corlor_57cbef=0x7f0a0061;
        public static final int corlor_5fd7ff=0x7f0a0062;
        public static final int corlor_606060=0x7f0a0063;
        public static final int corlor_666666=0x7f0a0064;
        public static final int corlor_676767=0x7f0a0065;
        public static final int corlor_808080=0x7f0a0066;
        public static final int corlor_818181=0x7f0a0067;
        public static final int corlor_868686=0x7f0a0068;
        public static final int corlor_919191=0x7f0a0069;
        public static final int corlor_999999=0x7f0a006a;
        public static final int corlor_9a9a9a=0x7f0a006b;
        public static final int corlor_9c9c9c=0x7f0a006c;
        public static final int corlor_a0a0a0=0x7f0a006d;
        public static final int corlor_a1a1a1=0x7f0a006e;
        public static final int corlor_a3a3a3=0x7f0a006f;
        public static final int corlor_a5a5a5=0x7f0a0070;
        public static final int corlor_aaaaaa=0x7f0a0071;
        public static final int corlor_bbbbbb=0x7f0a0072;
        public static final int corlor_bcbcbc=0x7f0a0073;
        public static final int corlor_bfbfbf=0x7f0a0074;
        public static final int corlor_c9c9c9=0x7f0a0075;
        /**
         * This suffix has eight hex digits where its neighbours have six, yet its value still
         * follows the same +1 sequence. The length of the name has no effect on the id.
         */
        public static final int corlor_cc282828=0x7f0a0076;
        public static final int corlor_cccccc=0x7f0a0077;
        public static final int corlor_dbdbdb=0x7f0a0078;
        public static final int corlor_ec7188=0x7f0a0079;
        public static final int corlor_efefef=0x7f0a007a;
        public static final int corlor_f8f8f8=0x7f0a007b;
        public static final int corlor_f9749f=0x7f0a007c;
        public static final int corlor_ff667f=0x7f0a007d;
        public static final int cornflowerblue=0x7f0a007e;
        public static final int cornsilk=0x7f0a007f;
        public static final int crimson=0x7f0a0080;
        public static final int crop__button_bar=0x7f0a0081;
        public static final int crop__button_text=0x7f0a0082;
        public static final int crop__selector_focused=0x7f0a0083;
        public static final int crop__selector_pressed=0x7f0a0084;
        public static final int crop_image_bottom_bar_bg=0x7f0a0085;
        public static final int cyan=0x7f0a0086;
        public static final int dark_alpha=0x7f0a0087;
        public static final int darkblue=0x7f0a0088;
        public static final int darkcyan=0x7f0a0089;
        public static final int darkgoldenrod=0x7f0a008a;
        /**
         * Both gray and grey spellings appear, and each has its own id: darkgray is 0x7f0a008b and
         * darkgrey is 0x7f0a008d. Code that compares ids treats them as different resources, even
         * where the colors may match.
         */
        public static final int darkgray=0x7f0a008b;
        public static final int darkgreen=0x7f0a008c;
        public static final int darkgrey=0x7f0a008d;
        public static final int darkkhaki=0x7f0a008e;
        public static final int darkmagenta=0x7f0a008f;
        public static final int darkolivegreen=0x7f0a0090;
        public static final int darkorange=0x7f0a0091;
        public static final int darkorchid=0x7f0a0092;
        public static final int darkred=0x7f0a0093;
        public static final int darksalmon=0x7f0a0094;
        public static final int darkseagreen=0x7f0a0095;
        public static final int darkslateblue=0x7f0a0096;
        public static final int darkslategray=0x7f0a0097;
        public static final int darkslategrey=0x7f0a0098;
        public static final int darkturquoise=0x7f0a0099;
        public static final int darkviolet=0x7f0a009a;
        public static final int dating_search_text_corlor=0x7f0a009b;
        public static final int deeppink=0x7f0a009c;
        public static final int deepskyblue=0x7f0a009d;
        public static final int dialog_bg_color_grey=0x7f0a009e;
        public static final int dialog_msg_text_color=0x7f0a009f;
        public static final int dialog_title_text_color=0x7f0a00a0;
        public static final int dimgray=0x7f0a00a1;
        public static final int dimgrey=0x7f0a00a2;
        public static final int divider=0x7f0a00a3;
        /**
         * The spelling divider_diark is the identifier callers use, and it is kept exactly as
         * written.
         */
        public static final int divider_diark=0x7f0a00a4;
        public static final int divider_night=0x7f0a00a5;
        public static final int dodgerblue=0x7f0a00a6;
        public static final int error_stroke_color=0x7f0a00a7;
        public static final int faces_black=0x7f0a00a8;
        public static final int faces_green=0x7f0a00a9;
        public static final int faces_grey=0x7f0a00aa;
        public static final int faces_red=0x7f0a00ab;
        public static final int faces_theme=0x7f0a00ac;
        public static final int faces_theme_female=0x7f0a00ad;
        public static final int facesmoney_detail=0x7f0a00ae;
        public static final int firebrick=0x7f0a00af;
        public static final int float_transparent=0x7f0a00b0;
        public static final int floralwhite=0x7f0a00b1;
        public static final int font_blue=0x7f0a00b2;
        public static final int font_gray=0x7f0a00b3;
        public static final int font_grey=0x7f0a00b4;
        public static final int font_hot1=0x7f0a00b5;
        public static final int font_hot2=0x7f0a00b6;
        public static final int font_hot3=0x7f0a00b7;
        public static final int font_orange=0x7f0a00b8;
        public static final int font_theme=0x7f0a00b9;
        public static final int forestgreen=0x7f0a00ba;
        /**
         * The spelling forward_bule is an identifier and stays as written. The same spelling is
         * used in theme_bule further down.
         */
        public static final int forward_bule=0x7f0a00bb;
        public static final int forward_green=0x7f0a00bc;
        public static final int forward_green2=0x7f0a00bd;
        public static final int forward_orange=0x7f0a00be;
        public static final int forward_purple=0x7f0a00bf;
        public static final int forward_red=0x7f0a00c0;
        public static final int forward_yellow=0x7f0a00c1;
        public static final int fuchsia=0x7f0a00c2;
        public static final int gainsboro=0x7f0a00c3;
        public static final int game_pink=0x7f0a00c4;
        public static final int game_pink_shallow=0x7f0a00c5;
        public static final int ghostwhite=0x7f0a00c6;
        public static final int gold=0x7f0a00c7;
        public static final int goldenrod=0x7f0a00c8;
        public static final int gossip_orange=0x7f0a00c9;
        public static final int gray=0x7f0a00ca;
        public static final int gray_btn_bg_color=0x7f0a00cb;
        public static final int gray_btn_bg_pressed_color=0x7f0a00cc;
        public static final int gray_light=0x7f0a00cd;
        public static final int green=0x7f0a00ce;
        public static final int green_forlist=0x7f0a00cf;
        public static final int greenyellow=0x7f0a00d0;
        public static final int grey=0x7f0a00d1;
        public static final int group_acbar_bg=0x7f0a00d2;
        public static final int group_boy=0x7f0a00d3;
        public static final int group_girl=0x7f0a00d4;
        public static final int guidance_bg=0x7f0a00d5;
        public static final int guidance_font1=0x7f0a00d6;
        public static final int guidance_font2=0x7f0a00d7;
        public static final int guidance_font3=0x7f0a00d8;
        public static final int guidance_font4=0x7f0a00d9;
        public static final int honeydew=0x7f0a00da;
        public static final int hotpink=0x7f0a00db;
        public static final int indianred=0x7f0a00dc;
        public static final int indicator_normal=0x7f0a00dd;
        public static final int indicator_select=0x7f0a00de;
        public static final int indigo=0x7f0a00df;
        public static final int input_background=0x7f0a00e0;
        public static final int interest_label_0=0x7f0a00e1;
        public static final int interest_label_1=0x7f0a00e2;
        public static final int interest_label_2=0x7f0a00e3;
        public static final int interest_label_3=0x7f0a00e4;
        public static final int interest_label_4=0x7f0a00e5;
        public static final int item_divider_line=0x7f0a00e6;
        public static final int item_selected_rect=0x7f0a00e7;
        public static final int item_text_color=0x7f0a00e8;
        public static final int item_text_color_pressed=0x7f0a00e9;
        public static final int ivory=0x7f0a00ea;
        public static final int khaki=0x7f0a00eb;
        public static final int lavender=0x7f0a00ec;
        public static final int lavenderblush=0x7f0a00ed;
        public static final int lawngreen=0x7f0a00ee;
        public static final int lemonchiffon=0x7f0a00ef;
        public static final int light_black=0x7f0a00f0;
        public static final int light_blue=0x7f0a00f1;
        public static final int light_gray=0x7f0a00f2;
        public static final int light_gray_1=0x7f0a00f3;
        public static final int light_gray_2=0x7f0a00f4;
        public static final int lightblue=0x7f0a00f5;
        public static final int lightcoral=0x7f0a00f6;
        public static final int lightcyan=0x7f0a00f7;
        public static final int lightgoldenrodyellow=0x7f0a00f8;
        public static final int lightgray=0x7f0a00f9;
        public static final int lightgreen=0x7f0a00fa;
        public static final int lightgrey=0x7f0a00fb;
        public static final int lightpink=0x7f0a00fc;
        public static final int lightsalmon=0x7f0a00fd;
        public static final int lightseagreen=0x7f0a00fe;
        public static final int lightskyblue=0x7f0a00ff;
        public static final int lightslategray=0x7f0a0100;
        public static final int lightslategrey=0x7f0a0101;
        public static final int lightsteelblue=0x7f0a0102;
        public static final int lightyellow=0x7f0a0103;
        public static final int lime=0x7f0a0104;
        public static final int limegreen=0x7f0a0105;
        public static final int linen=0x7f0a0106;
        public static final int lock_text_color=0x7f0a0107;
        public static final int luckymoney_bg=0x7f0a0108;
        public static final int luckymoney_bg_btn=0x7f0a0109;
        public static final int luckymoney_text_btn=0x7f0a010a;
        public static final int magenta=0x7f0a010b;
        public static final int maroon=0x7f0a010c;
        public static final int mask_guidance_bg=0x7f0a010d;
        public static final int mask_guidance_content=0x7f0a010e;
        public static final int material_blue_grey_80=0x7f0a010f;
        public static final int material_blue_grey_90=0x7f0a0110;
        public static final int material_blue_grey_95=0x7f0a0111;
        public static final int material_deep_teal_20=0x7f0a0112;
        public static final int material_deep_teal_50=0x7f0a0113;
        public static final int mediumaquamarine=0x7f0a0114;
        public static final int mediumblue=0x7f0a0115;
        public static final int mediumorchid=0x7f0a0116;
        public static final int mediumpurple=0x7f0a0117;
        public static final int mediumseagreen=0x7f0a0118;
        public static final int mediumslateblue=0x7f0a0119;
        public static final int mediumspringgreen=0x7f0a011a;
        public static final int mediumturquoise=0x7f0a011b;
        public static final int mediumvioletred=0x7f0a011c;
        public static final int midnightblue=0x7f0a011d;
        public static final int mintcream=0x7f0a011e;
        public static final int mistyrose=0x7f0a011f;
        public static final int moccasin=0x7f0a0120;
        public static final int navajowhite=0x7f0a0121;
        public static final int navy=0x7f0a0122;
        public static final int o_text_color=0x7f0a0123;
        public static final int oldlace=0x7f0a0124;
        public static final int olive=0x7f0a0125;
        public static final int olivedrab=0x7f0a0126;
        public static final int orange=0x7f0a0127;
        public static final int orangered=0x7f0a0128;
        public static final int orchid=0x7f0a0129;
        public static final int owner_font_color=0x7f0a012a;
        public static final int packet_red=0x7f0a012b;
        public static final int palegoldenrod=0x7f0a012c;
        public static final int palegreen=0x7f0a012d;
        public static final int paleturquoise=0x7f0a012e;
        public static final int palevioletred=0x7f0a012f;
        public static final int papayawhip=0x7f0a0130;
        public static final int peachpuff=0x7f0a0131;
        public static final int peru=0x7f0a0132;
        public static final int pink=0x7f0a0133;
        public static final int plum=0x7f0a0134;
        public static final int pool_item_bg=0x7f0a0135;
        public static final int powderblue=0x7f0a0136;
        public static final int progressdialog_bg=0x7f0a0137;
        public static final int purple=0x7f0a0138;
        public static final int red=0x7f0a0139;
        public static final int red_1=0x7f0a013a;
        public static final int red_btn_bg_color=0x7f0a013b;
        public static final int red_btn_bg_pressed_color=0x7f0a013c;
        public static final int red_dark=0x7f0a013d;
        public static final int rosybrown=0x7f0a013e;
        public static final int royalblue=0x7f0a013f;
        public static final int saddlebrown=0x7f0a0140;
        public static final int salmon=0x7f0a0141;
        public static final int sandybrown=0x7f0a0142;
        /**
         * seaShell is the only name in this list with an uppercase letter. Java identifiers are
         * case-sensitive, so references must match this exact case.
         */
        public static final int seaShell=0x7f0a0143;
        public static final int seagreen=0x7f0a0144;
        public static final int second_font=0x7f0a0145;
        public static final int secondary_theme_color=0x7f0a0146;
        public static final int secondary_theme_color_pressed=0x7f0a0147;
        public static final int shai_tongzhi_bj=0x7f0a0148;
        public static final int shai_tongzhi_font=0x7f0a0149;
        public static final int sienna=0x7f0a014a;
        public static final int silver=0x7f0a014b;
        public static final int skyblue=0x7f0a014c;
        public static final int slateblue=0x7f0a014d;
        public static final int slategray=0x7f0a014e;
        public static final int slategrey=0x7f0a014f;
        public static final int slider_color=0x7f0a0150;
        public static final int slider_color_normal=0x7f0a0151;
        public static final int snow=0x7f0a0152;
        public static final int springgreen=0x7f0a0153;
        public static final int steelblue=0x7f0a0154;
        public static final int success_stroke_color=0x7f0a0155;
        public static final int sweet_dialog_bg_color=0x7f0a0156;
        public static final int tab_background=0x7f0a0157;
        public static final int tan=0x7f0a0158;
        public static final int teal=0x7f0a0159;
        public static final int test_bg=0x7f0a015a;
        public static final int text_color=0x7f0a015b;
        public static final int text_color_blue=0x7f0a015c;
        public static final int text_color_dark=0x7f0a015d;
        public static final int text_color_hint=0x7f0a015e;
        public static final int text_color_light=0x7f0a015f;
        public static final int text_color_red=0x7f0a0160;
        public static final int text_color_white=0x7f0a0161;
        public static final int text_span_color=0x7f0a0162;
        public static final int theme=0x7f0a0163;
        public static final int theme_background=0x7f0a0164;
        public static final int theme_bg=0x7f0a0165;
        public static final int theme_bule=0x7f0a0166;
        public static final int theme_color=0x7f0a0167;
        public static final int theme_color_blue=0x7f0a0168;
        public static final int theme_color_female=0x7f0a0169;
        public static final int theme_color_male=0x7f0a016a;
        public static final int theme_color_pressed=0x7f0a016b;
        public static final int theme_gray=0x7f0a016c;
        public static final int theme_packet_red=0x7f0a016d;
        public static final int theme_pressed=0x7f0a016e;
        public static final int thistle=0x7f0a016f;
        public static final int tip_textcolor=0x7f0a0170;
        public static final int tomato=0x7f0a0171;
        public static final int trans_success_stroke_color=0x7f0a0172;
        public static final int translucent=0x7f0a0173;
        public static final int transparent=0x7f0a0174;
        public static final int turquoise=0x7f0a0175;
        public static final int umeng_socialize_color_group=0x7f0a0176;
        public static final int umeng_socialize_comments_bg=0x7f0a0177;
        public static final int umeng_socialize_divider=0x7f0a0178;
        public static final int umeng_socialize_edit_bg=0x7f0a0179;
        public static final int umeng_socialize_grid_divider_line=0x7f0a017a;
        public static final int umeng_socialize_list_item_bgcolor=0x7f0a017b;
        public static final int umeng_socialize_list_item_textcolor=0x7f0a017c;
        public static final int umeng_socialize_text_friends_list=0x7f0a017d;
        public static final int umeng_socialize_text_share_content=0x7f0a017e;
        public static final int umeng_socialize_text_time=0x7f0a017f;
        public static final int umeng_socialize_text_title=0x7f0a0180;
        public static final int umeng_socialize_text_ucenter=0x7f0a0181;
        public static final int umeng_socialize_ucenter_bg=0x7f0a0182;
        public static final int underline=0x7f0a0183;
        public static final int user_guidance_bg=0x7f0a0184;
        public static final int violet=0x7f0a0185;
        public static final int warning_stroke_color=0x7f0a0186;
        public static final int wheat=0x7f0a0187;
        public static final int white=0x7f0a0188;
        public static final int whitesmoke=0x7f0a0189;
        /**
         * yellow, at 0x7f0a018a, is the highest id in the class. Any color appended after it in
         * alphabetical order would take 0x7f0a018b.
         */
        public static final int yellow=0x7f0a018a;
	}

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
