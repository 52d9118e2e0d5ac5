/*
 * Binds a list of DownloadBean entries to RecyclerView rows, each showing file name, type icon,
 * progress, size and a state button whose label, colours and click handler follow the download's
 * status. A second per-row value, checkoutState, switches a row between showing the state button
 * and showing a selection check box. The adapter does not act on clicks itself: each row gets
 * listener objects built from this adapter plus the bean or the row position, and those handle the
 * click. Context, toastUtils and itemClickListener are public properties so those listeners can
 * reach them.
 */
package com.dravilor.care.ui.setting.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ItemClickListener
import app.ui.click.ResumeClickListener
import com.dravilor.care.R
import com.dravilor.care.data.bean.DownloadStatus
import com.dravilor.care.utils.DownloadUtils.FileNameHelper
import com.dravilor.care.utils.DownloadUtils.FormatEnum
import com.dravilor.care.utils.ToastUtils
import download.DownloadBean
import listener.CheckClickListener
import listener.DownloadItemClickListener
import listener.OpenClickListener
import listener.RetryClickListener
import java.util.ArrayList
import java.util.Locale

class DownloadAdapter(
    mContext: Context,
    mList: ArrayList<DownloadBean>,
    toastUtils: ToastUtils
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context
    /**
     * This is the same list instance the caller passed in, not a copy, so changes the caller makes
     * to it appear here and need a notify call before rows redraw.
     */
    val items: MutableList<DownloadBean>
    val toastUtils: ToastUtils
    /**
     * Stays null until setOnItemClickListener is called; nothing in this adapter invokes it.
     */
    var itemClickListener: OnDownloadActionListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up the six child views of item_download once per inflated row, so binding does no
     * repeated findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val checkBox: CheckBox = itemView.findViewById(R.id.check_state)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val sizeView: TextView = itemView.findViewById(R.id.size)
        val stateView: TextView = itemView.findViewById(R.id.state)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_download, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder; adding
        // other view types would need a check here.
        val viewHolder = holder as ViewHolder
        val bean = items[position]
        // 标题赋值
        viewHolder.titleView.text = bean.downloadItem.fileName
        // Rows are recycled, so every visual property a branch below sets must also be reset or
        // set in the other branches, or values from a previous item leak through.
        val checkBox = viewHolder.checkBox
        // 先取消选中
        checkBox.isChecked = false

        //图标赋值
        val downloadItem = bean.downloadItem
        val fileName = downloadItem.fileName
        // With a null file name the icon is left as the recycled view had it.
        if (fileName != null) {
            // The extension is lowercased before lookup, so for example "PDF" and "pdf" map to the
            // same format; an empty extension falls back to the UNKNOWN icon.
            val extension = FileNameHelper.extensionOf(
                fileName
            ).lowercase(Locale.getDefault())
            viewHolder.iconView.setImageResource(
                (if (TextUtils.isEmpty(extension)) FormatEnum.UNKNOWN
                else FileNameHelper.findFormat(extension)).ICON
            )
        }
        val progressBar = viewHolder.progressBar
        // 默认进度条显示
        progressBar.visibility = View.VISIBLE
        val checkoutState = bean.checkoutState
        val stateView = viewHolder.stateView
        // A value of 1 shows the state button and hides the check box. A value of 2 or 3 shows the
        // check box, unchecked or checked, and hides the button. Any other value leaves both
        // visibilities as the recycled view had them.
        when (checkoutState) {
            1 -> {
                checkBox.visibility = View.GONE
                stateView.visibility = View.VISIBLE
            }

            2 -> {
                checkBox.visibility = View.VISIBLE
                stateView.visibility = View.GONE
                checkBox.isChecked = false
            }

            3 -> {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = true
                stateView.visibility = View.GONE
            }

            else -> {}
        }

        // 文件大小赋值
        val status = downloadItem.status
        val context1 = this.context
        val sizeView = viewHolder.sizeView
        // ACTIVE, PAUSED and FAILED share the same progress and size display and differ only in
        // label, colours and click handler. Any other status leaves the size text, label and
        // handler from the recycled row.
        when (status) {
            DownloadStatus.ACTIVE -> {
                if (downloadItem.contentLength != null) {
                    // The float division keeps fractions. For example, 3,000,000 of 12,000,000
                    // bytes gives 0.25 × 100 = 25. toInt then truncates. A zero length gives
                    // Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0, and the progress
                    // bar clamps the value to its maximum.
                    progressBar.progress = ((downloadItem.currentBytesCopied
                        .toFloat()
                        / downloadItem.contentLength!!)
                        * 100).toInt()
                }
                // Shows copied and total bytes as "copied/total", each formatted by
                // FileNameHelper.formatSize.
                sizeView.text =
                    (FileNameHelper.formatSize(downloadItem.currentBytesCopied)
                        + "/"
                        + FileNameHelper.formatSize(downloadItem.contentLength))
                stateView.setTextColor(
                    ContextCompat.getColor(
                        context1, R.color.colorHighlight
                    )
                )
                stateView.setText(R.string.download_stop)
                stateView.setBackgroundResource(R.drawable.download_normal_bg)
                // The handler is given the bean itself, not the position.
                stateView.setOnClickListener(
                    ItemClickListener(this, bean)
                )
            }

            DownloadStatus.PAUSED -> {
                if (downloadItem.contentLength != null) {
                    progressBar.progress = ((downloadItem.currentBytesCopied
                        .toFloat()
                        / downloadItem.contentLength!!)
                        * 100).toInt()
                }
                sizeView.text =
                    (FileNameHelper.formatSize(downloadItem.currentBytesCopied)
                        + "/"
                        + FileNameHelper.formatSize(downloadItem.contentLength))
                stateView.setTextColor(
                    ContextCompat.getColor(
                        context1, R.color.download_go_on_bg
                    )
                )
                stateView.setText(R.string.download_go_on)
                stateView.setBackgroundResource(R.drawable.download_go_on_bg)
                stateView.setOnClickListener(
                    ResumeClickListener(this, bean)
                )
            }

            DownloadStatus.FAILED -> {
                if (downloadItem.contentLength != null) {
                    progressBar.progress = ((downloadItem.currentBytesCopied
                        .toFloat()
                        / downloadItem.contentLength!!)
                        * 100).toInt()
                }
                sizeView.text =
                    (FileNameHelper.formatSize(downloadItem.currentBytesCopied)
                        + "/"
                        + FileNameHelper.formatSize(downloadItem.contentLength))
                stateView.setTextColor(
                    ContextCompat.getColor(
                        context1, R.color.download_go_on_bg
                    )
                )
                stateView.setText(R.string.download_retry)
                stateView.setBackgroundResource(R.drawable.download_go_on_bg)
                stateView.setOnClickListener(
                    RetryClickListener(this, bean)
                )
            }

            // The label is "install" when appInfo is present and "open" otherwise. Both use the
            // same colour and background. The size shows only the total, because the progress bar
            // is hidden.
            DownloadStatus.COMPLETED -> {
                if (downloadItem.appInfo != null) {
                    stateView.setTextColor(
                        ContextCompat.getColor(
                            context1, R.color.download_click_bg
                        )
                    )
                    stateView.setText(R.string.download_install)
                    stateView.setBackgroundResource(R.drawable.download_click_bg)
                } else {
                    stateView.setTextColor(
                        ContextCompat.getColor(
                            context1, R.color.download_click_bg
                        )
                    )
                    stateView.setText(R.string.download_open)
                    stateView.setBackgroundResource(R.drawable.download_click_bg)
                }
                progressBar.visibility = View.GONE
                sizeView.text =
                    FileNameHelper.formatSize(downloadItem.contentLength)
                // Unlike the other statuses, this handler receives the position and holder from
                // bind time rather than the bean.
                stateView.setOnClickListener(
                    OpenClickListener(position, viewHolder, this)
                )
            }

            else -> {}
        }
        // The check-box and row listeners are created anew on every bind, replacing those left on
        // the recycled view.
        checkBox.setOnClickListener(
            CheckClickListener(position, viewHolder, this)
        )
        viewHolder.itemView.setOnClickListener(
            DownloadItemClickListener(bean, viewHolder, this, position)
        )
    }

    /**
     * Defines the callback contract for the host screen: a state change carries the file id and
     * the target State, and a check change carries the new checked value, the bean and its
     * position.
     */
    interface OnDownloadActionListener {
        fun onDownloadStateChange(fileId: Long, newState: State)
        fun onItemCheckChanged(isChecked: Boolean, download: DownloadBean, position: Int)
    }

    /**
     * Assigns the three vals declared without initializers; Kotlin requires this before
     * construction finishes.
     */
    init {
        items = mList
        context = mContext
        this.toastUtils = toastUtils
    }

    /**
     * Has the same effect as assigning itemClickListener directly; it replaces any earlier
     * listener.
     */
    fun setOnItemClickListener(onItemClickListener: OnDownloadActionListener) {
        itemClickListener = onItemClickListener
    }


}
