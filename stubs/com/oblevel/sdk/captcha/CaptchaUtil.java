// Stand-in for the captcha module (com.oblevel.sdk.captcha), which this build does not include:
// confirm() fails the way the absent module's class does, so LimitUtils keeps limit tracking off.
package com.oblevel.sdk.captcha;

public final class CaptchaUtil {
    public static void confirm() {
        throw new NoClassDefFoundError("com/oblevel/sdk/captcha/CaptchaUtil");
    }
}
