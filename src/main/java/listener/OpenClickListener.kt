package listener

import android.view.View
import com.dravilor.care.ui.setting.adapter.DownloadAdapter

/**
 * The open or install button of a finished row: the screen opens the row's file.
 */
class OpenClickListener(
    private val position: Int,
    private val viewHolder: DownloadAdapter.ViewHolder,
    private val adapter: DownloadAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener?.onItemCheckChanged(viewHolder.checkBox.isChecked, adapter.items[position], position)
    }
}
