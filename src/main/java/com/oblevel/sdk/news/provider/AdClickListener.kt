/*
 * Callbacks for privacy-terms and permission clicks; the permission callback is overloaded to take
 * either a URL or a string array.
 */
package com.oblevel.sdk.news.provider

import android.content.Context

interface AdClickListener {

    /**
     * 用户点击隐私协议条款
     */
    fun onPrivacyClick(context: Context, url: String)

    /**
     * 权限申请
     */
    fun onPermissionClick(context: Context, url: String)

    /**
     * 权限申请
     */
    fun onPermissionClick(context: Context, array: Array<String>)
}
