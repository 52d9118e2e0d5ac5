package com.dravilor.care;

public final class R$style {
    /**
     * Dots in a style name become underscores, so this field names AppTheme.Home. It is
     * 0x7F13000A.
     */
    public static int AppTheme_Home = 2131951626;
    public static int AppTheme_NoAnim = 2131951627;
    public static int AppTheme_Splash = 2131951628;
    public static int AppTheme_Transparent = 2131951629;
    public static int BottomSheetDialog = 2131951903;
    public static int DownloadDialogTheme = 2131951913;
    public static int InformationDialogTheme = 2131951923;
    public static int MySwitchTheme = 2131951945;
    public static int RoundStyle_12 = 2131951961;
    public static int RoundStyle_8 = 2131951962;
    public static int RoundStyle_Top_12 = 2131951963;
    public static int Theme_Care = 2131952191;
    public static int commonDialogStyle = 2131952771;
}
