package com.dravilor.care;

/**
 * Type 0x03 ids: 2130903040 is 0x7F030000, so these three arrays are entries 0, 1 and 2.
 */
public final class R$array {
    public static int app_permissions = 2130903040;
    public static int app_permissions_explain = 2130903041;
    public static int app_permissions_title = 2130903042;
}
