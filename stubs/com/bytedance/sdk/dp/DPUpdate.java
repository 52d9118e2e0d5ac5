// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp.DPUpdate): settings changed after init.
package com.bytedance.sdk.dp;

public final class DPUpdate {

    /** Whether content may be personalised; the stand-in's items are the same either way. */
    public static boolean personalRec = true;

    private DPUpdate() {
    }

    public static void setPersonalRec(boolean personalRec) {
        DPUpdate.personalRec = personalRec;
    }
}
