package com.dravilor.care;

/**
 * These fields are static but not final. They are therefore not constant expressions and cannot be
 * used as switch case labels.
 */
public final class R$color {
    /**
     * 2131099682 is 0x7F060022: package 0x7F, type 0x06, entry 0x22.
     */
    public static int black = 2131099682;
    public static int bottom_navigation_text_color = 2131099683;
    public static int bottom_navigation_web_text_color = 2131099684;
    public static int clean_data_text_color = 2131099699;
    public static int colorAccent = 2131099700;
    public static int colorAqi1 = 2131099701;
    public static int colorAqi2 = 2131099702;
    public static int colorAqi3 = 2131099703;
    public static int colorAqi4 = 2131099704;
    public static int colorAqi5 = 2131099705;
    public static int colorAqi6 = 2131099706;
    public static int colorBlack = 2131099707;
    public static int colorBottomBackground = 2131099708;
    public static int colorBtnBg = 2131099709;
    /**
     * The ids are not contiguous (colorBtnBg ends in 709, colorDivider in 711). Never derive one
     * id by adding an offset to another.
     */
    public static int colorDivider = 2131099711;
    public static int colorFlagBg = 2131099712;
    public static int colorGray = 2131099713;
    public static int colorHighlight = 2131099714;
    public static int colorPageBg = 2131099715;
    public static int colorPrimary = 2131099716;
    public static int colorPrimaryDark = 2131099717;
    public static int colorPrimaryTitle = 2131099718;
    public static int colorSecondaryText = 2131099719;
    public static int colorSelected = 2131099720;
    public static int colorSubTitle = 2131099722;
    public static int colorToolbarBg = 2131099723;
    public static int colorVoiceBg = 2131099726;
    public static int colorVoiceGuideBg = 2131099727;
    public static int colorWhite = 2131099728;
    /**
     * R$drawable.download_click_bg has the same name but a different int. Pass each id only to the
     * lookup for its own type.
     */
    public static int download_click_bg = 2131099842;
    public static int download_go_on_bg = 2131099843;
    public static int feedback_text_color = 2131099847;
    public static int white = 2131100722;
    public static int oblevel_footer_bg = 2131100738;
}
