// Stand-in (ad core) for the report values and download states.
package com.fenvezo.polyunion;

public final class AdConstants {
    public static final String SUCCESS = "1";
    public static final String FAILURE = "0";

    public static final int STATE_NONE = 0;
    public static final int STATE_START = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_FINISH = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_INSTALLED = 5;
}
