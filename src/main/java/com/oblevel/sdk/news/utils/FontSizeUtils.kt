/*
 * Translates the app-wide SdkAppInstance.globalFontSize into the font settings of two content
 * SDKs, and maps a numeric grade to a FontSize.
 */
package com.oblevel.sdk.news.utils

import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.bytedance.sdk.dp.DPSdkConfig

object FontSizeUtils {
    fun getBaiduCpuFontSize(): CpuLpFontSize {
        return when (SdkAppInstance.globalFontSize) {
            FontSize.SMALL -> CpuLpFontSize.SMALL
            FontSize.REGULAR -> CpuLpFontSize.REGULAR
            FontSize.LARGE -> CpuLpFontSize.LARGE
            FontSize.EXTRA_LARGE -> CpuLpFontSize.EXTRA_LARGE
        }
    }

    /**
     * The Bytedance style has only two levels, so SMALL and REGULAR share FONT_NORMAL, and LARGE
     * and EXTRA_LARGE share FONT_XL.
     */
    fun getBytedanceDpSdkFontStyle(): DPSdkConfig.ArticleDetailListTextStyle {
        return when (SdkAppInstance.globalFontSize) {
            FontSize.SMALL, FontSize.REGULAR -> DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL
            FontSize.LARGE, FontSize.EXTRA_LARGE -> DPSdkConfig.ArticleDetailListTextStyle.FONT_XL
        }
    }

    /**
     * Grades 0 to 3 map in order, and any other grade, such as -1 or 4, falls back to REGULAR.
     */
    fun getFontSizeByGrade(grade: Int): FontSize {
        return when (grade) {
            0 -> FontSize.SMALL
            1 -> FontSize.REGULAR
            2 -> FontSize.LARGE
            3 -> FontSize.EXTRA_LARGE
            else -> FontSize.REGULAR
        }
    }
}
