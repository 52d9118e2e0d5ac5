/*
 * Holds optional one-shot events for a delete result and a download list.
 */
package com.dravilor.care.ui.setting

import com.dravilor.care.data.bean.DownloadItem
import app.event.Event

data class DownloadUiModel(
    val deleteState: Event<Boolean>?,
    val downloadList: Event<List<DownloadItem>>?
)
