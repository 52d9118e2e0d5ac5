/*
 * Pairs a DownloadItem with a mutable integer checkoutState, and equality covers both fields.
 */
package download

import com.dravilor.care.data.bean.DownloadItem

data class DownloadBean(var checkoutState: Int, val downloadItem: DownloadItem)
