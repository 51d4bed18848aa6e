package com.garlara.secret;

/**
 * Holds Android resource ids as compile-time int constants. Callers pass them to resource lookups,
 * never the colors themselves; an id only resolves against the resource table it was numbered for.
 */
public final class ResourceIds {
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
}
