/*
 * Maps view id names to int ids under the high byte 0x7f and the type byte 0x0a, one constant per
 * name, with no methods or state. The ids carry no behavior themselves and matter only when they
 * are compared or looked up, so uniqueness is the rule that counts. Across these classes no two
 * constants share a value, because the type byte differs between classes and the low 16 bits
 * differ within each class. All fields are compile-time constants that are inlined into compiled
 * callers.
 */
package com.ads;

public final class R$id {
  /**
   * The nine names that start with id are not consecutive: idAction is 0x0050 and idAnchor is
   * 0x0052, skipping 0x0051, and other gaps follow, such as idLabel at 0x0060 and idTitle at
   * 0x0065.
   */
  public static final int idAction = 0x7f0a0050;
  public static final int idAnchor = 0x7f0a0052;
  public static final int idBody = 0x7f0a0053;
  public static final int idContainer = 0x7f0a005a;
  public static final int idFooter = 0x7f0a005b;
  public static final int idHeader = 0x7f0a005e;
  public static final int idIcon = 0x7f0a005f;
  public static final int idLabel = 0x7f0a0060;
  public static final int idTitle = 0x7f0a0065;
  /**
   * From here on, ids are consecutive in name order: 148 names run from 0x0289 to 0x031c, since
   * 0x31c - 0x289 + 1 = 148.
   */
  public static final int mbridge_bottom_finger_bg = 0x7f0a0289;
  public static final int mbridge_bottom_icon_iv = 0x7f0a028a;
  public static final int mbridge_bottom_item_rl = 0x7f0a028b;
  /**
   * Each of the seven bottom_ names (finger_bg, icon_iv, item_rl, iv, play_bg, ration, title_tv)
   * has a top_ twin 0x6b (107) higher; for example bottom_iv 0x028c + 0x6b = 0x02f7, which is
   * top_iv. top_control (0x02f3) has no bottom_ twin.
   */
  public static final int mbridge_bottom_iv = 0x7f0a028c;
  public static final int mbridge_bottom_play_bg = 0x7f0a028d;
  public static final int mbridge_bottom_ration = 0x7f0a028e;
  public static final int mbridge_bottom_title_tv = 0x7f0a028f;
  public static final int mbridge_bt_container = 0x7f0a0290;
  public static final int mbridge_bt_container_root = 0x7f0a0291;
  public static final int mbridge_center_view = 0x7f0a0292;
  public static final int mbridge_choice_frl = 0x7f0a0293;
  public static final int mbridge_choice_one_countdown_tv = 0x7f0a0294;
  public static final int mbridge_cloud_view = 0x7f0a0295;
  public static final int mbridge_cta_layout = 0x7f0a0296;
  public static final int mbridge_ec_layout_center = 0x7f0a0297;
  public static final int mbridge_ec_layout_top = 0x7f0a0298;
  /**
   * The thirteen full_ ids take 0x0299 to 0x02a5 in a row, since 0x2a5 - 0x299 + 1 = 13.
   */
  public static final int mbridge_full_animation_content = 0x7f0a0299;
  public static final int mbridge_full_animation_player = 0x7f0a029a;
  /**
   * full_iv_close (0x029b), interstitial_iv_close (0x02a6) and iv_close (0x02ac) are three
   * different ids despite the shared suffix, so a lookup must use the exact name.
   */
  public static final int mbridge_full_iv_close = 0x7f0a029b;
  public static final int mbridge_full_pb_loading = 0x7f0a029c;
  public static final int mbridge_full_player_parent = 0x7f0a029d;
  public static final int mbridge_full_rl_close = 0x7f0a029e;
  public static final int mbridge_full_rl_playcontainer = 0x7f0a029f;
  public static final int mbridge_full_tv_display_content = 0x7f0a02a0;
  public static final int mbridge_full_tv_display_description = 0x7f0a02a1;
  public static final int mbridge_full_tv_display_icon = 0x7f0a02a2;
  public static final int mbridge_full_tv_display_title = 0x7f0a02a3;
  public static final int mbridge_full_tv_feeds_star = 0x7f0a02a4;
  public static final int mbridge_full_tv_install = 0x7f0a02a5;
  public static final int mbridge_interstitial_iv_close = 0x7f0a02a6;
  public static final int mbridge_interstitial_pb = 0x7f0a02a7;
  public static final int mbridge_interstitial_wv = 0x7f0a02a8;
  /**
   * The iv_ names run from 0x02a9 to 0x02b8 in name order, and iv_sound (0x02b5) comes before
   * iv_sound_animation (0x02b6) because the shorter name sorts first.
   */
  public static final int mbridge_iv_adbanner = 0x7f0a02a9;
  public static final int mbridge_iv_adbanner_bg = 0x7f0a02aa;
  public static final int mbridge_iv_appicon = 0x7f0a02ab;
  public static final int mbridge_iv_close = 0x7f0a02ac;
  public static final int mbridge_iv_flag = 0x7f0a02ad;
  public static final int mbridge_iv_icon = 0x7f0a02ae;
  public static final int mbridge_iv_iconbg = 0x7f0a02af;
  public static final int mbridge_iv_link = 0x7f0a02b0;
  public static final int mbridge_iv_logo = 0x7f0a02b1;
  public static final int mbridge_iv_pause = 0x7f0a02b2;
  public static final int mbridge_iv_play = 0x7f0a02b3;
  public static final int mbridge_iv_playend_pic = 0x7f0a02b4;
  public static final int mbridge_iv_sound = 0x7f0a02b5;
  public static final int mbridge_iv_sound_animation = 0x7f0a02b6;
  public static final int mbridge_iv_vastclose = 0x7f0a02b7;
  public static final int mbridge_iv_vastok = 0x7f0a02b8;
  public static final int mbridge_layout_bottomLayout = 0x7f0a02b9;
  /**
   * Three loading ids exist under different prefixes, ll_loading 0x02ba, playercommon_ll_loading
   * 0x02c6 and full_pb_loading 0x029c, and none of them is an alias of another.
   */
  public static final int mbridge_ll_loading = 0x7f0a02ba;
  public static final int mbridge_ll_playerview_container = 0x7f0a02bb;
  public static final int mbridge_more_offer_fl = 0x7f0a02bc;
  public static final int mbridge_more_offer_ll_item = 0x7f0a02bd;
  public static final int mbridge_my_big_img = 0x7f0a02be;
  public static final int mbridge_native_ec_controller = 0x7f0a02bf;
  public static final int mbridge_native_ec_layout = 0x7f0a02c0;
  public static final int mbridge_native_endcard_feed_btn = 0x7f0a02c1;
  public static final int mbridge_native_pb = 0x7f0a02c2;
  public static final int mbridge_native_rl_root = 0x7f0a02c3;
  public static final int mbridge_nativex_webview_layout = 0x7f0a02c4;
  public static final int mbridge_nativex_webview_layout_webview = 0x7f0a02c5;
  public static final int mbridge_playercommon_ll_loading = 0x7f0a02c6;
  public static final int mbridge_playercommon_ll_sur_container = 0x7f0a02c7;
  public static final int mbridge_playercommon_rl_root = 0x7f0a02c8;
  public static final int mbridge_progress = 0x7f0a02c9;
  /**
   * The reward_ ids span 0x02ca to 0x02d6, thirteen entries, and the six reward_end_card_ names
   * among them take 0x02cd to 0x02d2.
   */
  public static final int mbridge_reward_choice_one_like_iv = 0x7f0a02ca;
  public static final int mbridge_reward_click_tv = 0x7f0a02cb;
  public static final int mbridge_reward_desc_tv = 0x7f0a02cc;
  public static final int mbridge_reward_end_card_item_iv = 0x7f0a02cd;
  public static final int mbridge_reward_end_card_item_title_tv = 0x7f0a02ce;
  public static final int mbridge_reward_end_card_like_tv = 0x7f0a02cf;
  public static final int mbridge_reward_end_card_list_rlv = 0x7f0a02d0;
  public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0a02d1;
  public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0a02d2;
  public static final int mbridge_reward_icon_riv = 0x7f0a02d3;
  public static final int mbridge_reward_logo_iv = 0x7f0a02d4;
  public static final int mbridge_reward_stars_mllv = 0x7f0a02d5;
  public static final int mbridge_reward_title_tv = 0x7f0a02d6;
  public static final int mbridge_rl_content = 0x7f0a02d7;
  public static final int mbridge_rl_mediaview_root = 0x7f0a02d8;
  public static final int mbridge_rl_playing_close = 0x7f0a02d9;
  public static final int mbridge_sound_switch = 0x7f0a02da;
  /**
   * The splash_ ids run from 0x02db to 0x02ec, eighteen in a row; splash_tv_adcircle and
   * splash_tv_adrect sit next to each other at 0x02e5 and 0x02e6.
   */
  public static final int mbridge_splash_feedback = 0x7f0a02db;
  public static final int mbridge_splash_iv_foregroundimage = 0x7f0a02dc;
  public static final int mbridge_splash_iv_icon = 0x7f0a02dd;
  public static final int mbridge_splash_iv_image = 0x7f0a02de;
  public static final int mbridge_splash_iv_image_bg = 0x7f0a02df;
  public static final int mbridge_splash_iv_link = 0x7f0a02e0;
  public static final int mbridge_splash_landscape_foreground = 0x7f0a02e1;
  public static final int mbridge_splash_layout_appinfo = 0x7f0a02e2;
  public static final int mbridge_splash_layout_foreground = 0x7f0a02e3;
  public static final int mbridge_splash_topcontroller = 0x7f0a02e4;
  public static final int mbridge_splash_tv_adcircle = 0x7f0a02e5;
  public static final int mbridge_splash_tv_adrect = 0x7f0a02e6;
  public static final int mbridge_splash_tv_appinfo = 0x7f0a02e7;
  public static final int mbridge_splash_tv_click = 0x7f0a02e8;
  public static final int mbridge_splash_tv_permission = 0x7f0a02e9;
  public static final int mbridge_splash_tv_privacy = 0x7f0a02ea;
  public static final int mbridge_splash_tv_skip = 0x7f0a02eb;
  public static final int mbridge_splash_tv_title = 0x7f0a02ec;
  public static final int mbridge_sv_starlevel = 0x7f0a02ed;
  public static final int mbridge_tag_icon = 0x7f0a02ee;
  public static final int mbridge_tag_title = 0x7f0a02ef;
  public static final int mbridge_temp_container = 0x7f0a02f0;
  public static final int mbridge_textureview = 0x7f0a02f1;
  public static final int mbridge_title_layout = 0x7f0a02f2;
  public static final int mbridge_top_control = 0x7f0a02f3;
  public static final int mbridge_top_finger_bg = 0x7f0a02f4;
  public static final int mbridge_top_icon_iv = 0x7f0a02f5;
  public static final int mbridge_top_item_rl = 0x7f0a02f6;
  public static final int mbridge_top_iv = 0x7f0a02f7;
  public static final int mbridge_top_play_bg = 0x7f0a02f8;
  public static final int mbridge_top_ration = 0x7f0a02f9;
  public static final int mbridge_top_title_tv = 0x7f0a02fa;
  public static final int mbridge_tv_appdesc = 0x7f0a02fb;
  public static final int mbridge_tv_apptitle = 0x7f0a02fc;
  public static final int mbridge_tv_count = 0x7f0a02fd;
  public static final int mbridge_tv_cta = 0x7f0a02fe;
  public static final int mbridge_tv_desc = 0x7f0a02ff;
  public static final int mbridge_tv_install = 0x7f0a0300;
  public static final int mbridge_tv_number = 0x7f0a0301;
  public static final int mbridge_tv_number_layout = 0x7f0a0302;
  public static final int mbridge_tv_title = 0x7f0a0303;
  /**
   * tv_vasttag and tv_vasttitle (0x0304, 0x0305) and iv_vastclose and iv_vastok (0x02b7, 0x02b8)
   * are grouped by their tv_ or iv_ prefix, not by the word they share, so they sit apart.
   */
  public static final int mbridge_tv_vasttag = 0x7f0a0304;
  public static final int mbridge_tv_vasttitle = 0x7f0a0305;
  /**
   * The five vec_ ids fill 0x0306 to 0x030a, so vec_btn is 0x0306 and vec_tv_title, the fifth, is
   * 0x0306 + 4 = 0x030a.
   */
  public static final int mbridge_vec_btn = 0x7f0a0306;
  public static final int mbridge_vec_iv_close = 0x7f0a0307;
  public static final int mbridge_vec_iv_icon = 0x7f0a0308;
  public static final int mbridge_vec_tv_desc = 0x7f0a0309;
  public static final int mbridge_vec_tv_title = 0x7f0a030a;
  public static final int mbridge_vfpv = 0x7f0a030b;
  public static final int mbridge_vfpv_fl = 0x7f0a030c;
  /**
   * These six video_common_alertview ids, 0x030d to 0x0312, share their prefix with names in the
   * color and dimen classes but sit under type byte 0x0a, so cancel_button (0x7f0a030d) never
   * equals the color cancel_button_textcolor (0x7f06013b).
   */
  public static final int mbridge_video_common_alertview_cancel_button = 0x7f0a030d;
  public static final int mbridge_video_common_alertview_confirm_button = 0x7f0a030e;
  public static final int mbridge_video_common_alertview_contentview = 0x7f0a030f;
  public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0a0310;
  public static final int mbridge_video_common_alertview_line = 0x7f0a0311;
  public static final int mbridge_video_common_alertview_titleview = 0x7f0a0312;
  public static final int mbridge_video_progress_bar = 0x7f0a0313;
  public static final int mbridge_video_templete_container = 0x7f0a0314;
  public static final int mbridge_video_templete_progressbar = 0x7f0a0315;
  public static final int mbridge_video_templete_videoview = 0x7f0a0316;
  public static final int mbridge_video_templete_webview_parent = 0x7f0a0317;
  public static final int mbridge_videoview_bg = 0x7f0a0318;
  public static final int mbridge_view_cover = 0x7f0a0319;
  public static final int mbridge_viewgroup_ctaroot = 0x7f0a031a;
  /**
   * windwv_close and windwv_content_rl end the class at 0x031b and 0x031c, so the highest id
   * declared here is 0x7f0a031c.
   */
  public static final int mbridge_windwv_close = 0x7f0a031b;
  public static final int mbridge_windwv_content_rl = 0x7f0a031c;
}
