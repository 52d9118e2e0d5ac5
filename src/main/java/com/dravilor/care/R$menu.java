package com.dravilor.care;

public final class R$menu {
    /**
     * 2131623936 is 0x7F0E0000, the first entry of type 0x0E. Inflate it with MenuInflater.
     */
    public static int plain_web_view_menu = 2131623936;
}
