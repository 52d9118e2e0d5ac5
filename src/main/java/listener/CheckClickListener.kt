package listener

import android.view.View
import com.dravilor.care.ui.setting.adapter.DownloadAdapter

/**
 * A row's check box in manage mode: tells the screen the box's new state for the row's item.
 */
class CheckClickListener(
    private val position: Int,
    private val viewHolder: DownloadAdapter.ViewHolder,
    private val adapter: DownloadAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener?.onItemCheckChanged(viewHolder.checkBox.isChecked, adapter.items[position], position)
    }
}
