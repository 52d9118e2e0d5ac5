/*
 * Handles a click on a download entry for one fixed URL by closing the fragment's popup, building
 * an active DownloadItem named from the current time, showing a toast and passing the item to the
 * fragment's view model.
 */
package com.dravilor.care.ui.browser

import android.view.View
import com.dravilor.care.R
import com.dravilor.care.data.bean.DownloadItem
import com.dravilor.care.data.bean.DownloadStatus
import kotlin.random.Random

class DownloadClickListener(private val fragment: BrowserFragment, private val url: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.popupWindow?.dismiss()

        // The name is "unknown-" plus the epoch milliseconds, such as "unknown-123456", and the
        // same string is used as the stored file name.
        val fileName = System.currentTimeMillis().let {
            "unknown-" + it.toString()
        }

        // The id is a random long, and the content type and length are fixed values rather than
        // values read from a response.
        val downloadItem = DownloadItem(
            id = Random.nextLong(),
            status = DownloadStatus.ACTIVE,
            url = url,
            fileName = fileName,
            storeFileName = fileName,
            contentType = "image/jpeg",
            contentLength = 0L,
            createTime = System.currentTimeMillis()
        )

        fragment.toastUtils.showResText(R.string.download_toast)
        fragment.viewModel.download(downloadItem)
    }
}
