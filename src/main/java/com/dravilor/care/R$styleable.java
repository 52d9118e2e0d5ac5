package com.dravilor.care;

public final class R$styleable {
    public static int[] RoundImageView = {2130968907};
    public static int RoundImageView_cornerRadius = 0;
    /**
     * The index constants below must follow this array's order: description_text (2130968945) at
     * 0, then title_text (2130970031) at 1.
     */
    public static int[] SplashPermissionView = {2130968945, 2130970031};
    public static int SplashPermissionView_description_text = 0;
    public static int SplashPermissionView_title_text = 1;
}
