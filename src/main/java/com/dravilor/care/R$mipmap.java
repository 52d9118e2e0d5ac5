package com.dravilor.care;

/**
 * Type 0x0F: 2131689472 is 0x7F0F0000. The ids jump from 472 to 474, so they are not a dense
 * sequence.
 */
public final class R$mipmap {
    public static int drama_bg = 2131689472;
    public static int ic_calendar = 2131689474;
    public static int ic_dy = 2131689475;
    public static int ic_dy_small_video = 2131689476;
    public static int ic_ks = 2131689477;
    public static int ic_ks_small_video = 2131689478;
    public static int ic_launcher = 2131689479;
    public static int ic_weather = 2131689480;
    public static int splash_background = 2131689483;
    public static int splash_default_logo = 2131689484;
    public static int splash_slogan = 2131689485;
}
