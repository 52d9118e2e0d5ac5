// Stand-in for the GDT global settings; the stand-in SDK serves no personalised ads, so the choices change nothing.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    public static void setAgreePrivacyStrategy(boolean agree) {
    }

    public static void setPersonalizedState(int state) {
    }
}
