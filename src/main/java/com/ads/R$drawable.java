/*
 * Maps drawable resource names to int ids under the high byte 0x7f and the type byte 0x08, with
 * one static final field per drawable and nothing else. Each name gives a number of the form that
 * Android resource lookups accept, and the class keeps no state and needs no call order. Every
 * field is a compile-time constant, so compiled callers carry the number itself, and a changed
 * value reaches them only after a rebuild.
 */
package com.ads;

public final class R$drawable {
  /**
   * defaultDrawable takes entry 0x01d4, which is 0x51 (81) below the run that starts at 0x0225, so
   * the class is not one contiguous range.
   */
  public static final int defaultDrawable = 0x7f0801d4;
  /**
   * From here each id is exactly one above the one before, in name order: 138 names span 0x0225 to
   * 0x02ae, and 0x2ae - 0x225 + 1 = 138.
   */
  public static final int mbridge_banner_close = 0x7f080225;
  public static final int mbridge_bottom_media_control = 0x7f080226;
  public static final int mbridge_cm_alertview_bg = 0x7f080227;
  /**
   * In each cm_alertview group a base name comes with _nor and _pressed partners right after it,
   * for example cancel_bg 0x0228, cancel_bg_nor 0x0229 and cancel_bg_pressed 0x022a; the base
   * sorts first, so it gets the lowest number.
   */
  public static final int mbridge_cm_alertview_cancel_bg = 0x7f080228;
  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f080229;
  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f08022a;
  public static final int mbridge_cm_alertview_confirm_bg = 0x7f08022b;
  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f08022c;
  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f08022d;
  /**
   * cm_backward and cm_forward each come as four ids, the base followed by _disabled, _nor and
   * _selected; backward spans 0x022e to 0x0231 and forward 0x023d to 0x0240, 15 entries further
   * on.
   */
  public static final int mbridge_cm_backward = 0x7f08022e;
  public static final int mbridge_cm_backward_disabled = 0x7f08022f;
  public static final int mbridge_cm_backward_nor = 0x7f080230;
  public static final int mbridge_cm_backward_selected = 0x7f080231;
  public static final int mbridge_cm_circle_50black = 0x7f080232;
  public static final int mbridge_cm_end_animation = 0x7f080233;
  /**
   * cm_exits and cm_refresh follow the same pattern of base, _nor and _selected, at 0x0234 to
   * 0x0236 and 0x0246 to 0x0248.
   */
  public static final int mbridge_cm_exits = 0x7f080234;
  public static final int mbridge_cm_exits_nor = 0x7f080235;
  public static final int mbridge_cm_exits_selected = 0x7f080236;
  public static final int mbridge_cm_feedback_btn_bg = 0x7f080237;
  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f080238;
  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f080239;
  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f08023a;
  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f08023b;
  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f08023c;
  public static final int mbridge_cm_forward = 0x7f08023d;
  public static final int mbridge_cm_forward_disabled = 0x7f08023e;
  public static final int mbridge_cm_forward_nor = 0x7f08023f;
  public static final int mbridge_cm_forward_selected = 0x7f080240;
  public static final int mbridge_cm_head = 0x7f080241;
  public static final int mbridge_cm_highlight = 0x7f080242;
  /**
   * cm_progress, cm_progress_drawable and cm_progress_icon are three separate ids, 0x0243 to
   * 0x0245; the shared prefix links them in no way that this class encodes.
   */
  public static final int mbridge_cm_progress = 0x7f080243;
  public static final int mbridge_cm_progress_drawable = 0x7f080244;
  public static final int mbridge_cm_progress_icon = 0x7f080245;
  public static final int mbridge_cm_refresh = 0x7f080246;
  public static final int mbridge_cm_refresh_nor = 0x7f080247;
  public static final int mbridge_cm_refresh_selected = 0x7f080248;
  public static final int mbridge_cm_tail = 0x7f080249;
  public static final int mbridge_demo_star_nor = 0x7f08024a;
  public static final int mbridge_demo_star_sel = 0x7f08024b;
  public static final int mbridge_download_message_dialog_star_sel = 0x7f08024c;
  public static final int mbridge_download_message_dilaog_star_nor = 0x7f08024d;
  public static final int mbridge_finger_media_control = 0x7f08024e;
  public static final int mbridge_icon_play_bg = 0x7f08024f;
  public static final int mbridge_interstitial_close = 0x7f080250;
  public static final int mbridge_interstitial_over = 0x7f080251;
  public static final int mbridge_native_advanced_close_icon = 0x7f080252;
  public static final int mbridge_native_bg_loading_camera = 0x7f080253;
  public static final int mbridge_nativex_close = 0x7f080254;
  public static final int mbridge_nativex_cta_land_nor = 0x7f080255;
  public static final int mbridge_nativex_cta_land_pre = 0x7f080256;
  public static final int mbridge_nativex_cta_por_nor = 0x7f080257;
  public static final int mbridge_nativex_cta_por_pre = 0x7f080258;
  public static final int mbridge_nativex_full_land_close = 0x7f080259;
  public static final int mbridge_nativex_full_protial_close = 0x7f08025a;
  public static final int mbridge_nativex_fullview_background = 0x7f08025b;
  public static final int mbridge_nativex_pause = 0x7f08025c;
  public static final int mbridge_nativex_play = 0x7f08025d;
  public static final int mbridge_nativex_play_bg = 0x7f08025e;
  public static final int mbridge_nativex_play_progress = 0x7f08025f;
  /**
   * The eight numbered sound names, sound1 to sound8, take 0x0260 to 0x0267, so soundN is 0x025f +
   * N; sound3, for instance, is 0x025f + 3 = 0x0262.
   */
  public static final int mbridge_nativex_sound1 = 0x7f080260;
  public static final int mbridge_nativex_sound2 = 0x7f080261;
  public static final int mbridge_nativex_sound3 = 0x7f080262;
  public static final int mbridge_nativex_sound4 = 0x7f080263;
  public static final int mbridge_nativex_sound5 = 0x7f080264;
  public static final int mbridge_nativex_sound6 = 0x7f080265;
  public static final int mbridge_nativex_sound7 = 0x7f080266;
  public static final int mbridge_nativex_sound8 = 0x7f080267;
  /**
   * sound_animation, sound_bg, sound_close and sound_open come after the numbered names and
   * continue at 0x0268 to 0x026b, because a digit sorts before an underscore.
   */
  public static final int mbridge_nativex_sound_animation = 0x7f080268;
  public static final int mbridge_nativex_sound_bg = 0x7f080269;
  public static final int mbridge_nativex_sound_close = 0x7f08026a;
  public static final int mbridge_nativex_sound_open = 0x7f08026b;
  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f08026c;
  public static final int mbridge_reward_close = 0x7f08026d;
  public static final int mbridge_reward_close_ec = 0x7f08026e;
  public static final int mbridge_reward_end_close_shape_oval = 0x7f08026f;
  public static final int mbridge_reward_end_land_shape = 0x7f080270;
  public static final int mbridge_reward_end_pager_logo = 0x7f080271;
  public static final int mbridge_reward_end_shape_oval = 0x7f080272;
  public static final int mbridge_reward_flag_cn = 0x7f080273;
  public static final int mbridge_reward_flag_en = 0x7f080274;
  public static final int mbridge_reward_notice = 0x7f080275;
  public static final int mbridge_reward_shape_choice = 0x7f080276;
  public static final int mbridge_reward_shape_choice_rl = 0x7f080277;
  public static final int mbridge_reward_shape_end_pager = 0x7f080278;
  public static final int mbridge_reward_shape_mf_selector = 0x7f080279;
  public static final int mbridge_reward_shape_mof_like_normal = 0x7f08027a;
  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f08027b;
  public static final int mbridge_reward_shape_progress = 0x7f08027c;
  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f08027d;
  public static final int mbridge_reward_sound_close = 0x7f08027e;
  public static final int mbridge_reward_sound_open = 0x7f08027f;
  /**
   * The two_title ids pair each suffix with a _land and a _por variant, land first; seven such
   * pairs run from 0x0280 to 0x028d, then zh and zh_trad take 0x028e and 0x028f with neither
   * suffix.
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f080280;
  public static final int mbridge_reward_two_title_arabia_por = 0x7f080281;
  public static final int mbridge_reward_two_title_en_land = 0x7f080282;
  public static final int mbridge_reward_two_title_en_por = 0x7f080283;
  public static final int mbridge_reward_two_title_france_land = 0x7f080284;
  public static final int mbridge_reward_two_title_france_por = 0x7f080285;
  public static final int mbridge_reward_two_title_germany_land = 0x7f080286;
  public static final int mbridge_reward_two_title_germany_por = 0x7f080287;
  /**
   * Pair k, counting arabia as 0, starts at 0x0280 + 2k; japan is pair 4, so japan_land is 0x0288
   * and japan_por is 0x0289.
   */
  public static final int mbridge_reward_two_title_japan_land = 0x7f080288;
  public static final int mbridge_reward_two_title_japan_por = 0x7f080289;
  public static final int mbridge_reward_two_title_korea_land = 0x7f08028a;
  public static final int mbridge_reward_two_title_korea_por = 0x7f08028b;
  public static final int mbridge_reward_two_title_russian_land = 0x7f08028c;
  public static final int mbridge_reward_two_title_russian_por = 0x7f08028d;
  public static final int mbridge_reward_two_title_zh = 0x7f08028e;
  public static final int mbridge_reward_two_title_zh_trad = 0x7f08028f;
  public static final int mbridge_reward_user = 0x7f080290;
  public static final int mbridge_reward_vast_end_close = 0x7f080291;
  public static final int mbridge_reward_vast_end_ok = 0x7f080292;
  public static final int mbridge_reward_video_progressbar_bg = 0x7f080293;
  public static final int mbridge_reward_video_time_count_num_bg = 0x7f080294;
  public static final int mbridge_shape_btn = 0x7f080295;
  public static final int mbridge_shape_corners_bg = 0x7f080296;
  public static final int mbridge_shape_line = 0x7f080297;
  /**
   * Numbers at the end of names such as splash_circle_14 and splash_corners_14 are part of the
   * name only and have no tie to their id values, 0x0298 and 0x0299.
   */
  public static final int mbridge_shape_splash_circle_14 = 0x7f080298;
  public static final int mbridge_shape_splash_corners_14 = 0x7f080299;
  public static final int mbridge_shape_splash_rightbottom_corners_10 = 0x7f08029a;
  public static final int mbridge_splash_ad_right_bottom_corner_en = 0x7f08029b;
  public static final int mbridge_splash_ad_right_bottom_corner_zh = 0x7f08029c;
  public static final int mbridge_splash_adchoice = 0x7f08029d;
  public static final int mbridge_splash_btn_arrow_right = 0x7f08029e;
  public static final int mbridge_splash_btn_circle = 0x7f08029f;
  public static final int mbridge_splash_btn_finger = 0x7f0802a0;
  public static final int mbridge_splash_btn_go = 0x7f0802a1;
  public static final int mbridge_splash_btn_light = 0x7f0802a2;
  public static final int mbridge_splash_btn_shake = 0x7f0802a3;
  /**
   * splash_button_bg_gray (0x02a4) and splash_button_bg_gray_55 (0x02a5) are distinct ids;
   * matching names by prefix would not single out one of them, so look each up by its full name.
   */
  public static final int mbridge_splash_button_bg_gray = 0x7f0802a4;
  public static final int mbridge_splash_button_bg_gray_55 = 0x7f0802a5;
  public static final int mbridge_splash_button_bg_green = 0x7f0802a6;
  public static final int mbridge_splash_close_bg = 0x7f0802a7;
  public static final int mbridge_splash_m_circle = 0x7f0802a8;
  public static final int mbridge_splash_notice = 0x7f0802a9;
  public static final int mbridge_splash_popview_close = 0x7f0802aa;
  public static final int mbridge_splash_popview_default = 0x7f0802ab;
  /**
   * The last three names, the video_common star set, end the range at 0x02ac to 0x02ae; no id
   * above 0x7f0802ae is declared in this class.
   */
  public static final int mbridge_video_common_full_star = 0x7f0802ac;
  public static final int mbridge_video_common_full_while_star = 0x7f0802ad;
  public static final int mbridge_video_common_half_star = 0x7f0802ae;
}
