/*
 * Optional app ids; each is null unless given.
 */
package com.oblevel.sdk.news.ui.share

data class ShareConfig(val qqAppId: String? = null,
                       val wxAppId: String? = null)
