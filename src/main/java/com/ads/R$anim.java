/*
 * Holds two animation resource ids, 0x7f010020 and 0x7f010021, one apart in name order.
 */
package com.ads;

public final class R$anim {
  public static final int mbridge_reward_activity_open = 0x7f010020;
  public static final int mbridge_reward_activity_stay = 0x7f010021;
}
