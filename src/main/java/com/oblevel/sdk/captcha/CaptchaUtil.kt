package com.oblevel.sdk.captcha

/**
 * Entry point of the captcha module. This app is built without the captcha screens, so confirm()
 * fails the way a missing module does and LimitUtils keeps its limit checks off.
 */
object CaptchaUtil {
    fun confirm() {
        throw NoClassDefFoundError("com/oblevel/sdk/captcha/CaptchaUtil")
    }
}
