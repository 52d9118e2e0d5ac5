package com.dravilor.care;

public final class R$attr {
    /**
     * cornerRadius, 0x7F04014B, is the only element of R$styleable.RoundImageView.
     */
    public static int cornerRadius = 2130968907;
    public static int description_text = 2130968945;
    public static int title_text = 2130970031;
}
