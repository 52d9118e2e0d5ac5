/*
 * Enumerates the load states handed to attached views on status changes.
 */
package com.oblevel.sdk.news.view.recyclerview2

enum class LoadStatus {
    STATUS_NORMAL,
    STATUS_REFRESHING,
    STATUS_LOADING_MORE,
    STATUS_LOAD_FAILED,
    STATUS_NO_MORE_DATA,
    STATUS_NO_DATA
}
