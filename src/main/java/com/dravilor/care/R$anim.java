package com.dravilor.care;

/**
 * Each id packs package, type and entry: 2130772036 is 0x7F010044, which is package 0x7F, type
 * 0x01, entry 0x44.
 */
public final class R$anim {
    public static int hot_news_in = 2130772036;
    public static int hot_news_out = 2130772037;
}
