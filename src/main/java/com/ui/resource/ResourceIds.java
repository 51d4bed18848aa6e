/*
 * Holds fixed int identifiers in nested holder classes, each group sharing one hex prefix, plus a
 * Styleable group of int arrays with position constants into them. No code runs here; other code
 * reads the members by qualified name, such as ResourceIds.Id.dialog_root. Each int field has a
 * constant initializer, so the Java compiler copies its value into every class that reads it, and
 * a changed value takes effect there only after recompiling. Styleable arrays repeat Attr values
 * as literals and its index constants name positions in those arrays, so all three must be kept in
 * step by hand.
 */
package com.ui.resource;

/**
 * Declares no fields or methods of its own; it scopes the nested groups, so one short name can
 * appear in two groups with different values, as Attr.indicator (0X7f010018) and
 * Drawable2.indicator (0X7f020693) do, or Layout.alert_dialog (0x7f030057) and Style.alert_dialog
 * (0x7f080023).
 */
public final class ResourceIds {


    /**
     * Every value in Layout starts with 0x7f03 and no int field in another group uses that prefix,
     * so a value alone shows which group it came from. Here names are declared alphabetically and
     * values rise in the same order, from activity_main at 0x7f03001a to waitting_layout at
     * 0x7f030354.
     */
    public final static class Layout{

        public static final int activity_main = 0x7f03001a;
        public static final int alert_dialog = 0x7f030057;
        public static final int crop__activity_crop = 0x7f0300e4;
        public static final int crop__layout_done_cancel = 0x7f0300e5;
        public static final int dialog = 0x7f0300fd;
        /**
         * The three progress layouts take the consecutive values 0x7f03010f, 0x7f030110 and
         * 0x7f030111; nothing here maps one to another, so code chooses a variant by naming its
         * constant.
         */
        public static final int dialog_progress = 0x7f03010f;
        public static final int dialog_progress_avloading = 0x7f030110;
        public static final int dialog_progress_titanic = 0x7f030111;
        public static final int item_horizon_rv = 0x7f0301ff;
        public static final int item_option_text = 0x7f030209;
        public static final int item_vertical_rv = 0x7f030220;
        public static final int layout_custom_sweet = 0x7f030224;
        public static final int layout_grid_menu = 0x7f03022c;
        public static final int layout_rv_sweet = 0x7f030235;
        public static final int layout_vp_sweet = 0x7f030241;
        public static final int optiondialog_list_view = 0x7f030285;
        public static final int pull_to_refresh_header_horizontal = 0x7f0302a0;
        public static final int pull_to_refresh_header_vertical = 0x7f0302a1;
        public static final int spinner_list_item = 0x7f0302fc;
        public static final int waitting_layout = 0x7f030354;
    }
    /**
     * Every value in Id starts with 0x7f0b. Two constants with the same value could not be told
     * apart by an equality test, and used together as case labels in one switch they would fail to
     * compile as duplicates, so a new entry needs a value not already taken in this group.
     */
    public final static class Id{


        // 按钮
        public static final int btn_show_normal_dialog = 0x7f0b017e;
        /**
         * The six button identifiers run consecutively from 0x7f0b017e to 0x7f0b0183 in the order
         * declared, starting with btn_show_normal_dialog and ending with the avloading variant.
         */
        public static final int btn_show_normal_dialog_with_listener = 0x7f0b017f;
        public static final int btn_show_normal_dialog_with_items = 0x7f0b0180;
        public static final int btn_show_normal_dialog_progress = 0x7f0b0181; // 打开进度条的对话框
        public static final int btn_show_normal_dialog_progress_titanic = 0x7f0b0182; // titanic 风格
        public static final int btn_show_normal_dialog_progress_avloading = 0x7f0b0183;

        /** dialog **/
        public static final int dialog_root = 0x7f0b0567;
        /**
         * title_text through progressWheel, together with custom_image and the frame, mask and
         * tick ids, fill the gap-free run 0x7f0b02df to 0x7f0b02ec, but in a different order from
         * their declarations: custom_image is lowest at 0x7f0b02df and confirm_button highest at
         * 0x7f0b02ec.
         */
        public static final int title_text = 0x7f0b02e9;
        public static final int custom_image = 0x7f0b02df;
        public static final int content_text = 0x7f0b02ea;
        /**
         * dialog_root, custom_icon, dialog_title, dialog_msg_layout, dialog_message,
         * dialog_btnlayout, dialog_neg_btn and dialog_posi_btn, though declared apart, fill
         * 0x7f0b0567 to 0x7f0b056e in that order.
         */
        public static final int dialog_message = 0x7f0b056b;
        public static final int dialog_title = 0x7f0b0569;
        public static final int cancel_button = 0x7f0b02eb;
        public static final int confirm_button = 0x7f0b02ec;
        public static final int error_frame = 0x7f0b02e0;
        public static final int error_x = 0x7f0b02e1;
        public static final int success_frame = 0x7f0b02e2;
        /**
         * mask_right and several later entries write the prefix as 0X, and pull_to_refresh_text
         * uses 0X7F; Java accepts either case in the prefix and the hex digits, so 0X7f0b02e3 is
         * the same int as 0x7f0b02e3.
         */
        public static final int mask_right = 0X7f0b02e3;
        public static final int mask_left = 0X7f0b02e4;
        public static final int success_tick = 0X7f0b02e5;
        public static final int warning_frame = 0x7f0b02e6;
        public static final int progress_dialog = 0x7f0b02e7;
        public static final int progressWheel = 0x7f0b02e8;
        public static final int sv = 0x7f0b0339;
        public static final int rl = 0x7f0b0674;
        public static final int itemRl = 0x7f0b07e2;
        public static final int nameTV = 0x7f0b07e3;
        public static final int item_tx = 0x7f0b07e8;
        public static final int progressAVloading = 0x7f0b0589;
        public static final int progressTitanic = 0x7f0b058a;
        public static final int loading = 0x7f0b0040;
        public static final int dialog_msg_layout = 0x7f0b056a;
        public static final int custom_icon = 0x7f0b0568;
        public static final int dialog_neg_btn = 0x7f0b056d;
        public static final int dialog_posi_btn = 0x7f0b056e;
        public static final int gridview = 0x7f0b0029;
        public static final int webview = 0x7f0b00a2;

        public static final int dialog_btnlayout = 0X7f0b056c;

        /**
         * These loading-style names and the ones declared further down, from BallBeat to
         * TriangleSkewSpin, are 28 entries that fill 0x7f0b00ad through 0x7f0b00c8 with no gaps.
         * Values follow the alphabetical order of the names, not the declaration order: BallBeat
         * is lowest at 0x7f0b00ad and TriangleSkewSpin highest at 0x7f0b00c8.
         */
        public static final int LineScalePulseOutRapid = 0x7f0b00c3;
        public static final int Pacman = 0x7f0b00c5;
        public static final int BallTrianglePath = 0x7f0b00bc;

        public static final int BallZigZag = 0x7f0b00bd;
        public static final int BallZigZagDeflect = 0x7f0b00be;
        public static final int BallScale = 0x7f0b00b7;

        public static final int BallScaleRipple = 0x7f0b00b9;
        public static final int BallScaleMultiple = 0X7f0b00b8;
        public static final int BallBeat = 0x7f0b00ad;

        // 对齐
        public static final int none = 0x7f0b00cc;
        /**
         * center, left, right and none carry straight on from the block above at 0x7f0b00c9 to
         * 0x7f0b00cc, and the short names below, from pure_cyan through z, keep going without gaps
         * to 0x7f0b00e3. Within each small set the values are not 0, 1, 2, so they cannot index an
         * array directly; a reader maps one by comparing it with these fields.
         */
        public static final int right = 0x7f0b00cb;
        public static final int left = 0x7f0b00ca;
        public static final int center = 0x7f0b00c9;

        public static final int svg = 0x7f0b00d7;
        public static final int circle = 0x7f0b00d5;
        public static final int rectangle = 0x7f0b00d6;


        /**
         * never, always and changing take 0x7f0b00d4, 0x7f0b00d2 and 0x7f0b00d3: their values
         * follow the alphabetical order of the names, not the order written here.
         */
        public static final int never = 0x7f0b00d4;
        public static final int always = 0x7f0b00d2;
        public static final int changing = 0x7f0b00d3;

        public static final int pure_cyan = 0x7f0b00cd;
        public static final int pure_teal = 0x7f0b00ce;
        public static final int random = 0x7f0b00cf;

        public static final int ltr = 0x7f0b00d0;
        public static final int rtl = 0x7f0b00d1;

        /**
         * both, disabled, manualOnly and the four pull direction names fill 0x7f0b00d8 to
         * 0x7f0b00de in alphabetical order, with both lowest and pullUpFromBottom highest.
         */
        public static final int both = 0x7f0b00d8;
        public static final int disabled = 0x7f0b00d9;
        public static final int manualOnly = 0x7f0b00da;
        public static final int pullDownFromTop = 0x7f0b00db;
        public static final int pullFromEnd = 0x7f0b00dc;
        public static final int pullFromStart = 0x7f0b00dd;
        public static final int pullUpFromBottom = 0x7f0b00de;

        public static final int item_touch_helper_previous_elevation = 0x7f0b0031;

        public static final int scrollview = 0x7f0b007e;
        public static final int tv_tinted_spinner = 0x7f0b09cd;



        public static final int indicatorView = 0x7f0b084c;
        public static final int BallSpinFadeLoader = 0x7f0b00bb;
        public static final int LineScale = 0x7f0b00c0;
        public static final int LineScaleParty = 0x7f0b00c1;
        public static final int LineScalePulseOut = 0x7f0b00c2;
        public static final int LineSpinFadeLoader = 0x7f0b00c4;
        public static final int BallRotate = 0x7f0b00b6;
        public static final int SemiCircleSpin = 0x7f0b00c6;

        public static final int CubeTransition = 0x7f0b00bf;

        public static final int BallClipRotate = 0x7f0b00ae;
        public static final int BallClipRotatePulse = 0x7f0b00b0;
        public static final int BallClipRotateMultiple = 0x7f0b00af;

        public static final int BallPulseRise = 0x7f0b00b4;
        public static final int BallPulse = 0x7f0b00b3;
        public static final int BallPulseSync = 0x7f0b00b5;

        public static final int BallScaleRippleMultiple = 0x7f0b00ba;
        public static final int BallGridPulse = 0x7f0b00b2;
        public static final int BallGridBeat = 0x7f0b00b1;

        public static final int TriangleSkewSpin = 0x7f0b00c8;
        public static final int SquareSpin = 0x7f0b00c7;
        public static final int rotate = 0x7f0b00e0;
        public static final int x = 0x7f0b00e1;
        public static final int y = 0x7f0b00e2;
        public static final int z = 0x7f0b00e3;

        public static final int flip = 0x7f0b00df;

        public static final int iv = 0X7f0b02fd;
        public static final int btn_cancel = 0X7f0b0347;
        public static final int btn_done = 0X7f0b04eb;
        public static final int done_cancel_bar = 0X7f0b04ea;
        public static final int crop_image = 0X7f0b0020;
        public static final int freeGrowUpParentF = 0X7f0b0811;
        // slider
        public static final int sliderIM = 0x7f0b0812;
        public static final int vp = 0x7f0b084d;
        public static final int rv = 0x7f0b081e;
        /**
         * fl_inner at 0x7f0b08ff and the four pull_to_refresh ids declared after it form the
         * unbroken run 0x7f0b08ff to 0x7f0b0903.
         */
        public static final int fl_inner = 0x7f0b08ff;

        /**
         * pull--------------------------------
         */
        public static final int pull_to_refresh_image = 0X7f0b0900;
        public static final int pull_to_refresh_progress = 0X7f0b0901;
        public static final int pull_to_refresh_text = 0X7F0b0902;
        public static final int pull_to_refresh_sub_text = 0X7F0b0903;


    }

    /**
     * Every StringRes2 value starts with 0x7f07; app_name holds the lowest, 0x7f070000, and
     * LOADING the next, 0x7f070001.
     */
    public static final class StringRes2 {

        public static final int app_name = 0x7f070000;
        public static final int hello_world = 0x7f0700fd;
        public static final int action_settings = 0x7f070008;

        public static final int LOADING = 0x7f070001;
        public static final int default_progressbar = 0x7f070098;

        // dialog default
        public static final int dialog_default_title = 0x7f07009b; // 默认title
        /**
         * dialog_cancel, dialog_default_title and dialog_ok take 0x7f07009a, 0x7f07009b and
         * 0x7f07009c, matching the alphabetical order of their names rather than the order they
         * are declared in.
         */
        public static final int dialog_cancel = 0x7f07009a;
        public static final int dialog_ok = 0x7f07009c;
        public static final int title_default = 0X7f07024d;


        /**
         * Pull
         */
        public static final int pull_to_refresh_pull_label = 0X7f0701bb;
        /**
         * The six pull labels fill 0X7f0701b8 to 0X7f0701bd in alphabetical order of name, so each
         * plain label sits exactly 3 above its from_bottom counterpart: pull_label 0X7f0701bb
         * against from_bottom_pull_label 0X7f0701b8, and the same gap holds for the refreshing and
         * release pairs.
         */
        public static final int pull_to_refresh_release_label = 0X7f0701bd;
        public static final int pull_to_refresh_refreshing_label = 0X7f0701bc;

        public static final int pull_to_refresh_from_bottom_pull_label = 0X7f0701b8;
        public static final int pull_to_refresh_from_bottom_release_label = 0X7f0701ba;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0X7f0701b9;

        public static final int progress_dialog_outtime_msg = 0X7f0701ae;

        //crop
        public static final int crop__pick_error = 0X7f070092;
        /**
         * The five crop strings fill 0X7f070090 to 0X7f070094 alphabetically: crop__cancel,
         * crop__done, crop__pick_error, crop__saving, then crop__wait.
         */
        public static final int crop__saving = 0X7f070093;
        public static final int crop__wait = 0X7f070094;

        public static final int crop__cancel = 0X7f070090;
        public static final int crop__done = 0X7f070091;


    }

    /**
     * Every Style value starts with 0x7f08. Crop and its five Crop_ variants take the gap-free run
     * 0x7f080008 to 0x7f08000d, Dialog sits at 0x7f08000f, and the four DialogAnimation entries
     * take 0X7f080013 to 0X7f080016.
     */
    public static final class Style{

        public static final int Dialog = 0x7f08000f;

        /**
         * Crop
         */
        public static final int Crop = 0x7f080008;
        public static final int Crop_ActionButton = 0x7f080009;
        public static final int Crop_ActionButtonText = 0X7f08000a;
        public static final int Crop_ActionButtonText_Cancel = 0X7f08000b;
        public static final int Crop_ActionButtonText_Done = 0X7f08000c;
        public static final int Crop_DoneCancelBar = 0X7f08000d;

        /**
         * dialog_title_style, dialog_msg_style and dialog_blue_button are declared in falling
         * value order, 0X7f080039 down to 0X7f080037; position in the source has no effect on a
         * Java constant's value.
         */
        public static final int dialog_title_style = 0X7f080039;
        public static final int dialog_msg_style = 0X7f080038;
        public static final int dialog_blue_button = 0X7f080037;

        public static final int alert_dialog = 0x7f080023;

        public static final int DialogAnimation = 0X7f080013;
        public static final int DialogAnimationSlidBottom = 0X7f080014;
        public static final int DialogAnimationSlidRight = 0X7f080015;
        public static final int DialogAnimationSlidTop = 0X7f080016;
    }



    /**
     * Every Drawable2 value starts with 0x7f02. Some names also occur in Color2 with other values:
     * indicator_normal is 0X7f020697 here and 0X7f0a00dd there, so the group named in the
     * reference decides which value a caller gets.
     */
    public static final  class Drawable2{

        public static final int shadow_background = 0X7f0207ad;

        public static final int arrow = 0X7f0200f9;

        public static final int drop_down_shadow = 0X7f02020c;

        // 对话框
        public static final int dialog_btn_left_pre = 0x7f020202;
        /**
         * The six dialog background and button entries fill 0x7f0201ff to 0x7f020204:
         * dialog_background, dialog_background_grey, then the left nor/pre pair and the right
         * nor/pre pair, with nor one below pre in each.
         */
        public static final int dialog_btn_left_nor = 0x7f020201;

        public static final int dialog_btn_right_nor = 0x7f020203;
        public static final int dialog_btn_right_pre = 0x7f020204;
        public static final int dialog_background = 0x7f0201ff;

        public static final int dialog_background_grey = 0X7f020200;

        public static final int bg_dhk = 0x7f020122;
        public static final int bg_dialog_btn = 0x7f020123;
        public static final int bg_item = 0x7f020136;

        public static final int button_blue_press = 0x7f0201b5;
        public static final int btn_dialog_left = 0x7f020182;
        public static final int btn_dialog_right = 0X7f020183;
        /**
         * indicator and its five variants fill 0X7f020693 to 0X7f020698 alphabetically, from
         * indicator itself up to indicator_select.
         */
        public static final int indicator_normal = 0X7f020697;
        public static final int indicator_select = 0x7f020698;
        public static final int indicator_bg_top = 0x7f020696;
        public static final int indicator_bg_bottom = 0X7f020695;

        public static final int indicator_arrow = 0X7f020694;

        public static final int indicator = 0X7f020693;


        public static final int red_button_background = 0x7f020741;
        public static final int blue_button_background = 0x7f020177;

        public static final int progress_load = 0x7f020728;

        public static final int progress_mv_loading_bar = 0x7f020729;
        public static final int progress_mv_loading_bar1 = 0x7f02072a;
        public static final int gray_button_background = 0x7f0202e1;

        // 进度对话框
        public static final int wave = 0X7f020933;
        public static final int wheel_bg = 0X7f020934;
        public static final int wheel_val = 0X7f020936;
        public static final int item_tx_background = 0x7f0206a1;

        public static final int ic_slider_line = 0x7f0205d7;
        public static final int ic_launcher = 0x7f020492;
        public static final int selector = 0X7f02076c;
        public static final int spinner_drawable = 0x7f02086c;
        public static final int ic_arrow_drop_down_black_24dp = 0x7f020326;

        public static final int error_center_x = 0x7f0202a8;
        public static final int error_circle = 0x7f0202a9;
        public static final int success_circle = 0x7f02086f;
        public static final int success_bow = 0x7f02086e;
        public static final int warning_sigh = 0x7f020932;
        public static final int warning_circle = 0x7f020931;

        /**
         * The six crop drawables fill 0x7f0201ec to 0x7f0201f1 in declared order, which is also
         * alphabetical.
         */
        public static final int crop__divider = 0x7f0201ec;
        public static final int crop__ic_cancel = 0x7f0201ed;
        public static final int crop__ic_done = 0x7f0201ee;
        public static final int crop__selectable_background = 0x7f0201ef;
        public static final int crop__texture = 0x7f0201f0;
        public static final int crop__tile = 0x7f0201f1;

        public static final int lv_white_to_gray = 0x7f0206ed;

        public static final int default_ptr_rotate = 0x7f0201fe;
        public static final int default_ptr_flip = 0x7f0201fb;
    }

    /**
     * Every Dimen value starts with 0x7f06, a prefix no other group here uses.
     */
    public static final class Dimen{
        public static final int three_grid_unit  = 0x7f0600a6;
        public static final int one_and_a_half_grid_unit = 0x7f060079;
        public static final int activity_horizontal_margin = 0X7f060017;
        public static final int activity_vertical_margin = 0X7f060018;
        public static final int dialog_btn_single_LeftRightmargin = 0X7f060043;
        // 圆圈大小
        public static final int progress_circle_radius = 0x7f060083;
        /**
         * The six indicator entries fill 0x7f060067 to 0x7f06006c alphabetically, corner_radius
         * lowest and width highest, so declaration order again differs from value order.
         */
        public static final int indicator_width = 0x7f06006c;
        public static final int indicator_height = 0X7f060068;
        public static final int indicator_padding = 0X7f06006a;
        public static final int indicator_internal_padding = 0X7f060069;
        public static final int indicator_right_padding  = 0X7f06006b;
        public static final int indicator_corner_radius = 0X7f060067;

        public static final int common_circle_width = 0X7f06003c;
        public static final int header_footer_left_right_padding = 0X7f060064;
        public static final int header_footer_top_bottom_padding = 0X7f060065;

        /**
         * The three item_touch_helper entries take 0x7f060071 to 0x7f060073:
         * max_drag_scroll_per_frame first, then swipe_escape_max_velocity, then
         * swipe_escape_velocity.
         */
        public static final int item_touch_helper_swipe_escape_max_velocity = 0X7f060072;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f060073;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060071;

        public static final int item_rect_slected = 0X7f060070;

        public static final int arc_max_height = 0x7f060029;
        public static final int alert_width = 0X7f060025;
        public static final int crop__bar_height = 0X7f060042;
        public static final int sheet_height = 0X7f060094;



    }

    /**
     * Every Attr value starts with 0x7f01, and the same numbers reappear as literals in the
     * Styleable arrays rather than as references to these fields. Changing an entry here without
     * its array copy breaks the match: Attr.tag_text_size is 0X7f010028, the literal at
     * AndroidTagView position 14, which is what Styleable.AndroidTagView_tag_text_size holds.
     * cropImageStyle (0X7f010009) appears in no Styleable array.
     */
    public static final class Attr{

        public static final int indicator = 0X7f010018;
        public static final int indicator_color = 0x7f010019;

        /**
         * vertical_interval and horizontal_interval hold the lowest values of the tag set,
         * 0X7f01001a and 0X7f01001b, so they take positions 0 and 1 of AndroidTagView ahead of
         * every container and tag entry.
         */
        public static final int vertical_interval = 0X7f01001a;
        public static final int horizontal_interval = 0X7f01001b;

        public static final int tag_bd_distance = 0X7f010029;
        public static final int tag_text_size = 0X7f010028;
        public static final int tag_text_color = 0X7f01002a;
        public static final int tag_border_color = 0X7f01002b;
        public static final int tag_background_color = 0X7f01002c;
        public static final int tag_max_length = 0X7f01002d;
        public static final int tag_clickable = 0X7f01002e;
        public static final int tag_theme = 0X7f01002f;
        public static final int container_background_color = 0X7f01001f;
        public static final int container_border_color = 0X7f01001e;
        public static final int container_border_radius = 0X7f01001d;
        public static final int container_border_width = 0X7f01001c;
        public static final int tag_border_width = 0X7f010024;
        public static final int tag_corner_radius = 0X7f010025;
        public static final int tag_horizontal_padding = 0X7f010026;
        public static final int tag_vertical_padding = 0X7f010027;
        public static final int container_drag_sensitivity = 0X7f010021;
        public static final int container_enable_drag = 0X7f010020;
        public static final int container_max_lines = 0X7f010022;
        public static final int container_gravity = 0X7f010023;
        public static final int tag_text_direction = 0X7f010030;


        // pull layout
        public static final int ptrRefreshableViewBackground = 0X7f01008b;
        /**
         * The ptr entries, from ptrRefreshableViewBackground down to ptrDrawableBottom, are
         * declared in rising value order from 0X7f01008b to 0X7f01009d with no gaps, which is also
         * their order in the PullToRefresh array.
         */
        public static final int ptrHeaderBackground = 0X7f01008c;
        public static final int ptrHeaderTextColor = 0X7f01008d;
        public static final int ptrHeaderSubTextColor = 0X7f01008e;
        public static final int ptrMode = 0X7f01008f;
        public static final int ptrShowIndicator = 0X7f010090;
        public static final int ptrDrawable = 0X7f010091;
        public static final int ptrDrawableStart = 0X7f010092;
        public static final int ptrDrawableEnd = 0X7f010093;
        public static final int ptrOverScroll = 0X7f010094;
        public static final int ptrHeaderTextAppearance = 0X7f010095;
        public static final int ptrSubHeaderTextAppearance = 0X7f010096;
        public static final int ptrAnimationStyle = 0X7f010097;
        public static final int ptrScrollingWhileRefreshingEnabled = 0X7f010098;
        public static final int ptrListViewExtrasEnabled = 0X7f010099;
        public static final int ptrRotateDrawableWhilePulling = 0X7f01009a;
        public static final int ptrAdapterViewBackground = 0X7f01009b;
        public static final int ptrDrawableTop = 0X7f01009c;
        public static final int ptrDrawableBottom = 0X7f01009d;

        /**
         * layoutManager, spanCount, reverseLayout and stackFromEnd take 0X7f01009e to 0X7f0100a1
         * in declared order and fill positions 2 to 5 of RecyclerView.
         */
        public static final int layoutManager = 0X7f01009e;
        public static final int spanCount = 0X7f01009f;
        public static final int reverseLayout = 0X7f0100a0;
        public static final int stackFromEnd = 0X7f0100a1;

        public static final int cropImageStyle = 0X7f010009;
        public static final int shape = 0X7f010052;
        public static final int svg_raw_resource = 0X7f010053;


        public static final int offset = 0X7f010057;

        // 进度
        public static final int matProg_progressIndeterminate = 0X7f010081;
        /**
         * The Styleable index names add a ProgressWheel_ part in front of these names, so
         * matProg_barColor here pairs with ProgressWheel_matProg_barColor, position 1.
         */
        public static final int matProg_barColor = 0X7f010082;
        public static final int matProg_rimColor = 0X7f010083;
        public static final int matProg_rimWidth = 0X7f010084;
        public static final int matProg_spinSpeed = 0X7f010085;
        public static final int matProg_barSpinCycleTime = 0X7f010086;
        public static final int matProg_circleRadius = 0X7f010087;
        public static final int matProg_fillRadius = 0X7f010088;
        public static final int matProg_barWidth = 0X7f010089;
        public static final int matProg_linearProgress = 0X7f01008a;

        public static final int showThirds = 0X7f01004f;
        public static final int showHandles = 0X7f010051;
        public static final int showCircle = 0X7f010050;
        public static final int highlightColor = 0X7f01004e;

        // 旋转动画
        public static final int rollType = 0X7f0100a7;
        public static final int fromDeg = 0X7f0100a8;
        public static final int toDeg = 0X7f0100a9;
        public static final int pivotX = 0X7f0100aa;
        public static final int pivotY = 0X7f0100ab;

        //Spinner
        public static final int hideArrow = 0X7f010066;
        /**
         * hideArrow is declared first but arrowTint, at 0X7f010065, is lower, so in NiceSpinner
         * arrowTint takes position 0 and hideArrow position 1.
         */
        public static final int arrowTint = 0X7f010065;
        public static final int backgroundSelector = 0X7f010067;
        public static final int textTint = 0X7f010068;
        public static final int textDivider = 0X7f010069;


    }


    /**
     * Every Anim value starts with 0x7f04. dialog_close and dialog_open take 0X7f040011 and
     * 0X7f040012, and the six slid entries follow at 0X7f040013 to 0X7f040018, the close ones
     * before the open ones and bottom, right, top within each.
     */
    public static final class   Anim{
        public static final int dialog_open = 0X7f040012;
        public static final int dialog_close = 0X7f040011;
        public static final int dialog_slid_open_top = 0X7f040018;
        public static final int dialog_slid_open_right = 0X7f040017;
        public static final int dialog_slid_open_bottom = 0X7f040016;
        public static final int dialog_slid_close_top = 0X7f040015;
        public static final int dialog_slid_close_right = 0X7f040014;
        public static final int dialog_slid_close_bottom = 0X7f040013;

        public static final int success_mask_layout = 0X7f040052;
        public static final int success_bow_roate = 0x7f040051;
        public static final int error_x_in = 0x7f04001b;
        public static final int error_frame_in = 0x7f04001a;

        public static final int item_duang_show = 0X7f04002a;
        public static final int item_duang_show2 = 0X7f04002b;

        public static final int list_view = 0X7f04002c;
        public static final int item = 0X7f040029;
        /**
         * The slide entries are not adjacent pairs: in_from_bottom 0X7f04004a and in_from_top
         * 0X7f04004b, then out_to_bottom 0X7f04004e and out_to_top 0X7f04004f, with 0X7f04004c and
         * 0X7f04004d not used in this group.
         */
        public static final int slide_in_from_bottom = 0X7f04004a;
        public static final int slide_out_to_bottom = 0X7f04004e;

        public static final int modal_in = 0X7f040031;
        public static final int modal_out = 0X7f040032;
        public static final int rv_layout_animation = 0X7f04003a;

        public static final int slide_in_from_top = 0X7f04004b;
        public static final int slide_out_to_top = 0X7f04004f;


    }

    /**
     * Every Color2 value starts with 0x7f0a. Names such as indicator_normal and indicator_select
     * also exist in Drawable2 with 0x7f02 values, so a caller must name this group to get these
     * values.
     */
    public static final class Color2{

        public static final int float_transparent = 0X7f0a00b0;  // 透明颜色 透明效果
        // 背景
        public static final int bg_item_normal = 0X7f0a0026;
        public static final int bg_item_press = 0X7f0a0027;
        public static final int bg_dialog_normal = 0X7f0a0025;

        // button
        public static final int button_text_color = 0X7f0a003a;

        //文字
        public static final int text_color_red = 0X7f0a0160;
        /**
         * The seven text_color entries fill 0X7f0a015b to 0X7f0a0161 by name: text_color lowest,
         * then blue, dark, hint, light, red, white.
         */
        public static final int text_color_white = 0X7f0a0161;
        public static final int text_color_blue = 0X7f0a015c;
        public static final int text_color = 0X7f0a015b;
        public static final int text_color_light = 0X7f0a015f;
        public static final int text_color_hint = 0X7f0a015e;
        public static final int text_color_dark = 0X7f0a015d;

        // indicator
        public static final int indicator_normal = 0X7f0a00dd;
        public static final int indicator_select = 0X7f0a00de;

        public static final int item_divider_line = 0X7f0a00e6;
        public static final int item_selected_rect = 0X7f0a00e7;


        /**
         * Each button colour pair puts the plain entry one below its pressed entry: blue
         * 0X7F0a002d and 0X7f0a002e, gray 0X7f0a00cb and 0X7f0a00cc, red 0X7f0a013b and
         * 0X7f0a013c; the pressed ones are declared here and the plain ones further down.
         */
        public static final int red_btn_bg_pressed_color = 0X7f0a013c;
        public static final int blue_btn_bg_pressed_color = 0X7f0a002e;
        public static final int gray_btn_bg_pressed_color = 0X7f0a00cc;
        public static final int cache_app = 0x7f0a003d;
        public static final int cache_odd = 0x7f0a003e;
        public static final int cache_others = 0x7f0a003f;
        // 灰色
        public static final int light_gray = 0X7f0a00f2;
        public static final int light_blue = 0X7f0a00f1;

        // 白色
        public static final int white = 0X7f0a0188;

        public static final int theme_gray = 0X7F0a016c;

        // dialog 灰色填写
        public static final int dialog_bg_color_grey = 0X7f0a009e;
        public static final int dialog_msg_text_color = 0X7f0a009f;
        public static final int dialog_title_text_color = 0X7f0a00a0;

        //success_sweet_dialog
        public static final int success_stroke_color = 0X7f0a0155;
        public static final int warning_stroke_color = 0X7f0a0186;
        public static final int trans_success_stroke_color = 0X7f0a0172;

        public static final int color_transparent = 0X7f0a004d; // 透明
        // tip
        public static final int tip_textcolor = 0X7f0a0170;
        //other
        public static final int sweet_dialog_bg_color = 0X7f0a0156;
        public static final int item_text_color = 0x7f0a00e8;
        public static final int item_text_color_pressed = 0X7f0a00e9;
        /**
         * The three material_blue_grey entries are declared as 80, 95, 90 but their values rise as
         * 80, 90, 95: 0x7f0a010f, 0X7f0a0110, 0X7f0a0111.
         */
        public static final int material_blue_grey_80 = 0x7f0a010f;
        public static final int material_blue_grey_95 = 0X7f0a0111;
        public static final int material_blue_grey_90 = 0X7f0a0110;
        public static final int material_deep_teal_20 = 0x7f0a0112;
        public static final int material_deep_teal_50 = 0X7f0a0113;
        public static final int blue_btn_bg_color = 0X7F0a002d;
        public static final int gray_btn_bg_color = 0X7f0a00cb;
        public static final int red_btn_bg_color = 0X7f0a013b;
        public static final int slider_color = 0X7f0a0150;
        public static final int slider_color_normal = 0x7f0a0151;
        public static final int error_stroke_color = 0x7f0a00a7;

        // crop
        public static final int crop__button_bar = 0x7f0a0081;
        /**
         * The four crop colours fill 0x7f0a0081 to 0x7f0a0084 in declared order, crop__button_bar
         * first and crop__selector_pressed last.
         */
        public static final int crop__button_text = 0x7f0a0082;
        public static final int crop__selector_focused = 0x7f0a0083;
        public static final int crop__selector_pressed = 0x7f0a0084;

    }

    /**
     * Unlike the other groups, the int fields here are small positions rather than prefixed
     * values, so the same number repeats, such as 0 for both AVLoadingIndicatorView_indicator and
     * CropImageView_highlightColor. Each index must stay below its array's length, since indexing
     * past the end throws ArrayIndexOutOfBoundsException. The positions are compile-time constants
     * copied into the classes that read them, while the arrays are read at run time, so reordering
     * an array without recompiling those classes leaves them pointing at the wrong entries.
     */
    public static final class Styleable{

        // attribute sets; each index constant points into the array of the same prefix
        public static final int AVLoadingIndicatorView_indicator = 0;
        public static final int AVLoadingIndicatorView_indicator_color = 1;
        /**
         * Worked case: AndroidTagView_container_background_color is 5, and AndroidTagView[5] is
         * 0x7f01001f, the value of Attr.container_background_color. The container fields count
         * upward from width at 2 to background colour at 5 because the array is ordered by value,
         * not by the order Attr declares them in.
         */
        public static final int AndroidTagView_container_background_color = 5;
        public static final int AndroidTagView_container_border_color = 4;
        public static final int AndroidTagView_container_border_radius = 3;
        public static final int AndroidTagView_container_border_width = 2;
        public static final int AndroidTagView_container_drag_sensitivity = 7;
        public static final int AndroidTagView_container_enable_drag = 6;
        public static final int AndroidTagView_container_gravity = 9;
        public static final int AndroidTagView_container_max_lines = 8;
        public static final int AndroidTagView_horizontal_interval = 1;
        public static final int AndroidTagView_tag_background_color = 18;
        public static final int AndroidTagView_tag_bd_distance = 15;
        public static final int AndroidTagView_tag_border_color = 17;
        public static final int AndroidTagView_tag_border_width = 10;
        public static final int AndroidTagView_tag_clickable = 20;
        public static final int AndroidTagView_tag_corner_radius = 11;
        public static final int AndroidTagView_tag_horizontal_padding = 12;
        public static final int AndroidTagView_tag_max_length = 19;
        public static final int AndroidTagView_tag_text_color = 16;
        public static final int AndroidTagView_tag_text_direction = 22;
        public static final int AndroidTagView_tag_text_size = 14;
        public static final int AndroidTagView_tag_theme = 21;
        public static final int AndroidTagView_tag_vertical_padding = 13;
        public static final int AndroidTagView_vertical_interval = 0;
        /**
         * highlightColor gets position 0 because its value, 0x7f01004e, is the lowest in the
         * CropImageView array, although Attr declares it after the three show entries.
         */
        public static final int CropImageView_highlightColor = 0;
        public static final int CropImageView_showCircle = 2;
        public static final int CropImageView_showHandles = 3;
        public static final int CropImageView_showThirds = 1;
        public static final int CustomShapeImageView_shape = 0;
        public static final int CustomShapeImageView_svg_raw_resource = 1;
        public static final int FreeGrowUpParentRelativeLayout_offset = 0;
        /**
         * NiceSpinner_textDivider is 4, the last valid position: NiceSpinner[4] is 0x7f010069, the
         * value of Attr.textDivider, and the array has five entries.
         */
        public static final int NiceSpinner_arrowTint = 0;
        public static final int NiceSpinner_backgroundSelector = 2;
        public static final int NiceSpinner_hideArrow = 1;
        public static final int NiceSpinner_textDivider = 4;
        public static final int NiceSpinner_textTint = 3;
        /**
         * ProgressWheel_matProg_barColor is 1, and ProgressWheel[1] is 0x7f010082, the value of
         * Attr.matProg_barColor.
         */
        public static final int ProgressWheel_matProg_barColor = 1;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
        public static final int ProgressWheel_matProg_barWidth = 8;
        public static final int ProgressWheel_matProg_circleRadius = 6;
        public static final int ProgressWheel_matProg_fillRadius = 7;
        public static final int ProgressWheel_matProg_linearProgress = 9;
        public static final int ProgressWheel_matProg_progressIndeterminate = 0;
        public static final int ProgressWheel_matProg_rimColor = 2;
        public static final int ProgressWheel_matProg_rimWidth = 3;
        public static final int ProgressWheel_matProg_spinSpeed = 4;
        /**
         * PullToRefresh_ptrAdapterViewBackground is 16: PullToRefresh[16] is 0x7f01008b + 16 =
         * 0x7f01009b, the value of Attr.ptrAdapterViewBackground. The set has no gaps, so every
         * PullToRefresh position here equals the attribute value minus 0x7f01008b.
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        /**
         * RecyclerView_android_descendantFocusability is 1, pointing at 0x010100f1, and
         * RecyclerView_android_orientation is 0, pointing at 0x010100c4; neither value is defined
         * in Attr, and they come first in the ascending array, which pushes layoutManager to 2.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * Rotate3dAnimation_pivotX is 3, and Rotate3dAnimation[3] is 0x7f0100aa, the value of
         * Attr.pivotX.
         */
        public static final int Rotate3dAnimation_fromDeg = 1;
        public static final int Rotate3dAnimation_pivotX = 3;
        public static final int Rotate3dAnimation_pivotY = 4;
        public static final int Rotate3dAnimation_rollType = 0;
        public static final int Rotate3dAnimation_toDeg = 2;

        /**
         * Two entries, so only positions 0 and 1, the two AVLoadingIndicatorView_ constants above,
         * are valid.
         */
        public static final int[] AVLoadingIndicatorView = {0x7f010018, 0x7f010019};
        /**
         * Twenty-three consecutive values from 0x7f01001a to 0x7f010030, so each position equals
         * the value minus 0x7f01001a; the highest index constant,
         * AndroidTagView_tag_text_direction at 22, reaches 0x7f010030, the last entry.
         */
        public static final int[] AndroidTagView = {0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
                0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
                0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e,
                0x7f01002f, 0x7f010030};
        /**
         * Four entries in rising order, 0x7f01004e to 0x7f010051, matched by the CropImageView_
         * constants 0 to 3.
         */
        public static final int[] CropImageView = {0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051};
        /**
         * This array and FreeGrowUpParentRelativeLayout below hold two entries and one entry;
         * their index constants 0, 1 and 0 reach every entry.
         */
        public static final int[] CustomShapeImageView = {0x7f010052, 0x7f010053};
        public static final int[] FreeGrowUpParentRelativeLayout = {0x7f010057};
        public static final int[] NiceSpinner = {0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069};
        /**
         * Ten values, 0x7f010081 to 0x7f01008a, matched by the ProgressWheel_ constants 0 through
         * 9; matProg_barWidth at 8 reads 0x7f010089.
         */
        public static final int[] ProgressWheel = {0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085,
                0x7f010086, 0x7f010087, 0x7f010088, 0x7f010089, 0x7f01008a};
        /**
         * Nineteen entries at positions 0 to 18; the largest index constant,
         * PullToRefresh_ptrDrawableBottom at 18, reads the last entry, 0x7f01009d.
         */
        public static final int[] PullToRefresh = {0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f01008e, 0x7f01008f,
                0x7f010090, 0x7f010091, 0x7f010092, 0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097,
                0x7f010098, 0x7f010099, 0x7f01009a, 0x7f01009b, 0x7f01009c, 0x7f01009d};
        /**
         * Six entries in rising order; the first two lie outside the 0x7f01 range of Attr and are
         * written only here, while the last four copy layoutManager, spanCount, reverseLayout and
         * stackFromEnd.
         */
        public static final int[] RecyclerView = {0x010100c4, 0x010100f1, 0x7f01009e, 0x7f01009f, 0x7f0100a0,
                0x7f0100a1};
        /**
         * Five values, 0x7f0100a7 to 0x7f0100ab, in the same order Attr declares rollType,
         * fromDeg, toDeg, pivotX and pivotY, matched by positions 0 to 4.
         */
        public static final int[] Rotate3dAnimation = {0x7f0100a7, 0x7f0100a8, 0x7f0100a9, 0x7f0100aa, 0x7f0100ab};
    }

}
