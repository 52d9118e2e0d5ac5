package com.dravilor.care;

/**
 * Type 0x07: 2131165266 is 0x7F070052. Resolve these through Resources.getDimension or
 * getDimensionPixelSize. The int itself is an id, not a size.
 */
public final class R$dimen {
    public static int bottom_navigation_height = 2131165266;
    public static int bottom_navigation_text = 2131165267;
    public static int divider_height = 2131165330;
    public static int setting_divider_padding = 2131166375;
    public static int settings_arrow_padding = 2131166376;
    public static int settings_item_height = 2131166377;
    public static int splash_image_margin_bottom = 2131166378;
    public static int splash_logo_margin_bottom = 2131166379;
    public static int splash_slogan_margin_bottom = 2131166380;
    public static int textDialogContent = 2131166385;
    public static int textSplashCountDown = 2131166386;
    public static int textSubTitle = 2131166387;
    public static int textTitle = 2131166388;
    public static int oblevel_news_image_radius = 2131166551;
    public static int oblevel_news_margin_horizontal = 2131166553;
    public static int oblevel_news_title = 2131166559;
    /**
     * The 15 is only part of the name; the field still holds a resource id, not a measurement.
     */
    public static int oblevel_size_15 = 2131166563;
    public static int oblevel_size_24 = 2131166565;
    public static int oblevel_size_34 = 2131166568;
    public static int oblevel_size_40 = 2131166569;
    public static int oblevel_text_18 = 2131166582;
    public static int oblevel_toolbar_height = 2131166585;
}
