package listener

import android.view.View
import com.dravilor.care.ui.setting.adapter.DownloadAdapter
import com.dravilor.care.ui.setting.adapter.State
import download.DownloadBean

/**
 * The retry button of a failed row: the screen restarts the download, asking first on mobile data.
 */
class RetryClickListener(
    private val adapter: DownloadAdapter,
    private val bean: DownloadBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener?.onDownloadStateChange(bean.downloadItem.id, State.RESTART)
    }
}
