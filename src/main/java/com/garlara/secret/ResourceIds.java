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
}
