package com.garlara.secret;

// Resource id constants: a nested group of view ids and a nested group of drawable ids.
public final class ResourceIds {
    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * Java copies the value into each class that reads it, so any class using these ids must be
     * recompiled after a value changes.
     */
    public static final class ViewIds {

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
    }
}
