/*
 * Numeric error codes 40000 to 40003 for ad load, ad, video and render failures.
 */
package com.selverel.lib.gm.gdt.utils

class Const {
    companion object {
        const val LOAD_ERROR = 40000 //广告加载错误
        const val AD_ERROR = 40001 //广告异常
        const val VIDEO_ERROR = 40002 //视频异常
        const val RENDER_FAIL = 40003 //广告渲染失败
    }
}
