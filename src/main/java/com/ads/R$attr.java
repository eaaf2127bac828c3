/*
 * Holds five attribute resource ids, 0x7f040232 through 0x7f040236, each one above the last in
 * name order.
 */
package com.ads;

public final class R$attr {
  public static final int mbridge_click = 0x7f040232;
  public static final int mbridge_data = 0x7f040233;
  public static final int mbridge_effect = 0x7f040234;
  public static final int mbridge_effect_strategy = 0x7f040235;
  public static final int mbridge_strategy = 0x7f040236;
}
