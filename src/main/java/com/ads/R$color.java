/*
 * Maps color resource names to int ids that share the high byte 0x7f and the type byte 0x06, with
 * the low 16 bits picking the entry. The class holds only constants, so it has no state and needs
 * no call order. Each field is a compile-time constant, so code that reads one gets the number
 * inlined when it is compiled and must be rebuilt to see a changed value.
 */
package com.ads;

public final class R$color {
  /**
   * defaultColor takes entry 0x001d, well apart from the run below, which starts at 0x0111, so the
   * ids in this class are not one contiguous range.
   */
  public static final int defaultColor = 0x7f06001d;
  /**
   * From here each id is one above the previous: 49 names run from 0x0111 to 0x0141, since 0x141 -
   * 0x111 + 1 = 49, and entries rise with alphabetical name order.
   */
  public static final int mbridge_black_alpha_50 = 0x7f060111;
  public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f060112;
  public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f060113;
  public static final int mbridge_color_999999 = 0x7f060114;
  public static final int mbridge_color_cc000000 = 0x7f060115;
  public static final int mbridge_common_white = 0x7f060116;
  /**
   * The eight cpb names take 0x0117 to 0x011e in name order, so blue comes before blue_dark and
   * white comes last.
   */
  public static final int mbridge_cpb_blue = 0x7f060117;
  public static final int mbridge_cpb_blue_dark = 0x7f060118;
  public static final int mbridge_cpb_green = 0x7f060119;
  public static final int mbridge_cpb_green_dark = 0x7f06011a;
  public static final int mbridge_cpb_grey = 0x7f06011b;
  public static final int mbridge_cpb_red = 0x7f06011c;
  public static final int mbridge_cpb_red_dark = 0x7f06011d;
  public static final int mbridge_cpb_white = 0x7f06011e;
  public static final int mbridge_interstitial_black = 0x7f06011f;
  public static final int mbridge_interstitial_white = 0x7f060120;
  public static final int mbridge_more_offer_list_bg = 0x7f060121;
  public static final int mbridge_nativex_cta_txt_nor = 0x7f060122;
  public static final int mbridge_nativex_cta_txt_pre = 0x7f060123;
  public static final int mbridge_nativex_land_cta_bg_nor = 0x7f060124;
  public static final int mbridge_nativex_por_cta_bg_nor = 0x7f060125;
  public static final int mbridge_nativex_por_cta_bg_pre = 0x7f060126;
  public static final int mbridge_nativex_sound_bg = 0x7f060127;
  /**
   * Every value stays positive as a Java int because the top byte 0x7f is below 0x80; for example
   * 0x7f060128 is 2131099944.
   */
  public static final int mbridge_reward_black = 0x7f060128;
  public static final int mbridge_reward_cta_bg = 0x7f060129;
  public static final int mbridge_reward_desc_textcolor = 0x7f06012a;
  public static final int mbridge_reward_endcard_hor_bg = 0x7f06012b;
  public static final int mbridge_reward_endcard_land_bg = 0x7f06012c;
  public static final int mbridge_reward_endcard_line_bg = 0x7f06012d;
  public static final int mbridge_reward_endcard_vast_bg = 0x7f06012e;
  public static final int mbridge_reward_kiloo_background = 0x7f06012f;
  public static final int mbridge_reward_layer_text_bg = 0x7f060130;
  public static final int mbridge_reward_minicard_bg = 0x7f060131;
  public static final int mbridge_reward_six_black_transparent = 0x7f060132;
  public static final int mbridge_reward_six_black_transparent1 = 0x7f060133;
  public static final int mbridge_reward_six_black_transparent2 = 0x7f060134;
  public static final int mbridge_reward_title_textcolor = 0x7f060135;
  public static final int mbridge_reward_white = 0x7f060136;
  public static final int mbridge_splash_count_time_skip_text_color = 0x7f060137;
  /**
   * The video_common_alertview colors fill the last ten entries, 0x0138 to 0x0141; the dimen and
   * id classes use the same prefix under other type bytes, so a shared prefix never means a shared
   * number.
   */
  public static final int mbridge_video_common_alertview_bg = 0x7f060138;
  public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f060139;
  public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f06013a;
  public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f06013b;
  public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f06013c;
  public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f06013d;
  public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f06013e;
  public static final int mbridge_video_common_alertview_content_textcolor = 0x7f06013f;
  public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f060140;
  public static final int mbridge_video_common_alertview_title_textcolor = 0x7f060141;
}
