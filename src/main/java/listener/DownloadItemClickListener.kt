package listener

import android.view.View
import com.dravilor.care.ui.setting.adapter.DownloadAdapter
import download.DownloadBean

/**
 * A tap on a row: in manage mode (check box shown) it flips the box; either way the screen is told,
 * and outside manage mode it opens a finished file.
 */
class DownloadItemClickListener(
    private val bean: DownloadBean,
    private val viewHolder: DownloadAdapter.ViewHolder,
    private val adapter: DownloadAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val checkBox = viewHolder.checkBox
        if (checkBox.visibility == View.VISIBLE) {
            checkBox.isChecked = !checkBox.isChecked
        }
        adapter.itemClickListener?.onItemCheckChanged(checkBox.isChecked, bean, position)
    }
}
