/*
 * Shows download entries from DownloadViewModel in a RecyclerView and lets the user pause, resume,
 * open or install them, or pick several in a manage mode and delete them. The view model's
 * LiveData state drives the list: each emission may carry a delete result, which removes the
 * selected rows, and an item list, which is merged into the adapter. deleteItems maps adapter
 * positions to selected items and is shared by the button handlers, the adapter callbacks and the
 * observer, so it must stay in step with each bean's checkoutState. onCreate builds the views and
 * adapter before it subscribes and then requests the list.
 */
package com.dravilor.care.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravilor.care.R
import app.update.UpdateInstaller
import com.dravilor.care.data.bean.DownloadItem
import com.dravilor.care.data.bean.DownloadStatus
import download.DownloadBean
import com.dravilor.care.ui.setting.adapter.DownloadAdapter
import com.dravilor.care.ui.setting.adapter.State
import com.dravilor.care.utils.FileIntents
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.utils.Utils
import com.dravilor.care.view.CommonDialog
import com.dravilor.care.view.HintView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

/**
 * The activity is both the click listener for the three toolbar buttons and the adapter's action
 * listener, so row toggles and download actions come back through onItemCheckChanged and
 * onDownloadStateChange.
 */
@AndroidEntryPoint
class DownloadManagerActivity : Hilt_DownloadManagerActivity(), View.OnClickListener,
    DownloadAdapter.OnDownloadActionListener {
    private lateinit var deleteButton: TextView
    private lateinit var selectAllButton: TextView
    private lateinit var manageButton: TextView
    private lateinit var emptyView: HintView
    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: DownloadAdapter
    /**
     * True while the manage button shows the done label; onClick sets it, the observer clears it
     * when the list empties, and updateItems reads it to decide whether a refreshed row keeps its
     * check state.
     */
    private var manageMode = false

    @Inject
    lateinit var toastUtils: ToastUtils

    /**
     * Keys are adapter positions at the moment of selection and values are the items later sent to
     * deleteDownloadItem; while it is empty the delete button stays disabled.
     */
    private val deleteItems = mutableMapOf<Int, DownloadItem>()
    val viewModel by viewModels<DownloadViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_manager)
        setToolbarTitle(getString(R.string.download_manager))
        emptyView = findViewById(R.id.empty_view)
        emptyView.setContent(R.string.download_no_data, R.drawable.ic_download_empty, null, null)
        recyclerView = findViewById(R.id.download_data)
        selectAllButton = findViewById(R.id.download_select_all)
        manageButton = findViewById(R.id.download_manage)
        deleteButton = findViewById(R.id.download_delete)

        selectAllButton.visibility = View.GONE
        deleteButton.visibility = View.GONE

        manageButton.setOnClickListener(this)
        deleteButton.setOnClickListener(this)
        selectAllButton.setOnClickListener(this)

        // With no item animator, the frequent change notifications from progress updates redraw
        // rows without change animations.
        recyclerView.itemAnimator = null
        adapter = DownloadAdapter(this, arrayListOf(), toastUtils)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        // The adapter starts with no items, so the empty hint is shown until the first list
        // arrives.
        updateEmptyView()

        viewModel.state.observe(this) { state ->
            state ?: return@observe
            // The delete result is acted on only when it is true, and it is then used to drop the
            // selected rows locally.
            state.deleteState?.getContentIfNotHandled()?.let {
                if (it) {
                    // Removing keys in descending order keeps lower positions valid: with keys 1
                    // and 4, removing 4 first leaves row 1 in place, whereas removing 1 first
                    // would shift the old row 4 down to 3. The size check skips any key past the
                    // end.
                    deleteItems.keys.sortedDescending().forEach { key ->
                        if (adapter.items.size > key)
                            adapter.items.removeAt(key)
                    }
                    adapter.notifyDataSetChanged()
                    deleteItems.clear()
                }
            }
            state.downloadList?.getContentIfNotHandled()?.let {
                updateItems(it)
            }
            // This check runs on every emission: with rows present, the manage button uses the
            // title colour, the hint is hidden, and the delete button is greyed while nothing is
            // selected.
            if (adapter.items.size > 0) {
                manageButton.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorPrimaryTitle
                    )
                )
                emptyView.visibility = View.GONE
                if (deleteItems.isEmpty()) {
                    deleteButton.isEnabled = false
                    deleteButton.setTextColor(ContextCompat.getColor(this, R.color.colorSubTitle))
                }
            } else {
                // An empty list leaves manage mode completely, hiding both selection buttons and
                // restoring the manage label, since nothing is left to select.
                manageButton.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorSubTitle
                    )
                )
                emptyView.visibility = View.VISIBLE
                deleteButton.visibility = View.GONE
                selectAllButton.visibility = View.GONE
                manageButton.text = getString(R.string.menu_manage)
                manageMode = false
            }
        }
        viewModel.getDownloadItemList()
    }

    /**
     * Sets the hint visibility and the manage button colour from the adapter's current size; the
     * observer repeats the same checks inline.
     */
    private fun updateEmptyView() {
        if (adapter.items.size > 0) {
            manageButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryTitle))
            emptyView.visibility = View.GONE
        } else {
            manageButton.setTextColor(ContextCompat.getColor(this, R.color.colorSubTitle))
            emptyView.visibility = View.VISIBLE
        }
    }

    // Item check states: 1 = normal, 2 = unchecked in manage mode, 3 = checked in manage mode
    private fun updateItems(newItems: List<DownloadItem>) {
        // A size change is handled as a whole new list: every row is rebuilt in state 1 and the
        // selection is discarded, even in manage mode, because the stored position keys may no
        // longer match.
        if (adapter.items.size != newItems.size) {
            adapter.items.clear()
            deleteItems.clear()
            adapter.items.addAll(newItems.mapIndexed { _, downloadFileItem -> DownloadBean(1, downloadFileItem) })
            adapter.notifyDataSetChanged()
            updateEmptyView()
        } else {
            // With equal sizes, rows are compared index by index on copied bytes, status and app
            // info, and only differing rows are replaced; in manage mode the old check state is
            // carried over so a progress tick does not clear the selection.
            val changedIndexes = adapter.items.mapIndexed { index, item ->
                if (item.downloadItem.currentBytesCopied != newItems[index].currentBytesCopied
                    || item.downloadItem.status != newItems[index].status
                    || item.downloadItem.appInfo != newItems[index].appInfo
                ) {
                    if (manageMode) {
                        adapter.items[index] =
                            DownloadBean(adapter.items[index].checkoutState, newItems[index])
                    } else {
                        adapter.items[index] = DownloadBean(
                            1, newItems[index]
                        )
                    }
                    index
                } else {
                    null
                }
            }.filterNotNull()
            // One range from the first to the last changed index is notified: changes at 2 and 5
            // give start 2 and count 5 - 2 + 1 = 4, so rows 3 and 4 are rebound as well.
            if (changedIndexes.isNotEmpty()) {
                adapter.notifyItemRangeChanged(
                    changedIndexes.first(),
                    changedIndexes.last() - changedIndexes.first() + 1
                )
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.download_manage -> {
                // Manage does nothing on an empty list, and the button's current label decides the
                // direction of the toggle.
                if (adapter.items.size <= 0) {
                    return
                }
                if (manageButton.text == getString(R.string.menu_manage)) {
                    // Entering manage mode shows every row unchecked (state 2), with the delete
                    // button visible but disabled until a row is picked.
                    deleteButton.isEnabled = false
                    deleteButton.setTextColor(ContextCompat.getColor(this, R.color.colorSubTitle))
                    deleteButton.visibility = View.VISIBLE

                    selectAllButton.visibility = View.VISIBLE

                    manageButton.text = getString(R.string.download_done)
                    adapter.items.forEach { item -> item.checkoutState = 2 }
                    manageMode = true
                } else {
                    // Leaving manage mode puts rows back to state 1 and drops the selection.
                    deleteButton.visibility = View.GONE

                    selectAllButton.visibility = View.GONE

                    manageButton.text = getString(R.string.menu_manage)
                    adapter.items.forEach { item -> item.checkoutState = 1 }
                    deleteItems.clear()
                    manageMode = false
                }
                adapter.notifyDataSetChanged()
            }

            R.id.download_delete -> {
                // Deletion runs through the view model; rows are removed only when it reports a
                // true delete result to the observer, which uses these same position keys.
                if (deleteItems.isNotEmpty()) {
                    val deleteList = deleteItems.values.toList()
                    viewModel.deleteDownloadItem(deleteList)
                }
            }

            R.id.download_select_all -> {
                if (adapter.items.size <= 0) {
                    return
                }
                // The map is cleared first, so select all rebuilds it from scratch and cancel all
                // leaves it empty.
                deleteItems.clear()
                // Select all marks every row as checked (state 3) and records each position; the
                // other label unchecks every row.
                if (selectAllButton.text == getString(R.string.menu_select_all)) {
                    (0 until adapter.items.size).forEach { index ->
                        adapter.items[index].checkoutState = 3
                        deleteItems[index] = adapter.items[index].downloadItem
                    }
                    selectAllButton.setText(R.string.menu_cancel_all)
                    if (!deleteButton.isEnabled) {
                        deleteButton.isEnabled = true
                        deleteButton.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.colorPrimary
                            )
                        )
                    }
                } else {
                    adapter.items.forEach { item -> item.checkoutState = 2 }
                    selectAllButton.setText(R.string.menu_select_all)
                }
                // After cancel all the map is empty, so the delete button is disabled; after
                // select all on a non-empty list this is skipped.
                if (deleteItems.isEmpty()) {
                    deleteButton.isEnabled = false
                    deleteButton.setTextColor(ContextCompat.getColor(this, R.color.colorSubTitle))
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Handles download actions from a row; the Long position is passed unchanged to the view
     * model.
     */
    override fun onDownloadStateChange(position: Long, state: State) {
        when (state) {
            State.RESTART -> {
                // When Utils.isMobileConnected reports true, a restart is not started directly but
                // goes through a dialog with a wait and a continue button; otherwise the download
                // starts at once.
                if (Utils.isMobileConnected()) {
                    val informationDialog =
                        CommonDialog(this, R.style.InformationDialogTheme)
                    informationDialog.setTitle(getString(R.string.dialog_network_title))
                    informationDialog.content = getString(R.string.dialog_network_tips)
                    informationDialog.setNegativeButton(getString(R.string.await_wifi))
                    informationDialog.setPositiveButton(getString(R.string.download_go_on))
                    informationDialog.setListener(
                        DownloadItemActionListener(
                            this, position
                        )
                    )
                    informationDialog.setCanceledOnTouchOutside(true)
                    informationDialog.setCancelable(true)
                    informationDialog.show()
                    informationDialog.setTextGravity(Gravity.START)
                } else {
                    viewModel.startDownload(position)
                }
            }

            State.STOP -> {
                viewModel.pauseDownload(position)
            }

            State.CONTINUE -> viewModel.startDownload(position)

            else -> {}
        }
    }

    override fun onItemCheckChanged(isChecked: Boolean, bean: DownloadBean, position: Int) {
        // In manage mode a tap toggles selection; outside it, a tap opens or installs a finished
        // download.
        if (manageMode) {
            if (isChecked) {
                bean.checkoutState = 3
                if (!deleteButton.isEnabled) {
                    deleteButton.isEnabled = true
                    deleteButton.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimary
                        )
                    )
                }
                deleteItems[position] = bean.downloadItem
                // Once the map holds as many entries as there are rows, every row is selected, so
                // the button switches to cancel all.
                if (deleteItems.size == adapter.items.size) {
                    selectAllButton.setText(R.string.menu_cancel_all)
                }
            } else {
                bean.checkoutState = 2
                // Any uncheck means not every row is selected, so the label goes back to select
                // all.
                selectAllButton.setText(R.string.menu_select_all)
                deleteItems.keys.remove(position)
                if (deleteItems.isEmpty()) {
                    deleteButton.isEnabled = false
                    deleteButton.setTextColor(ContextCompat.getColor(this, R.color.colorSubTitle))
                }
            }
        } else {
            // Only completed downloads can be opened; taps on other rows are ignored.
            if (bean.downloadItem.status != DownloadStatus.COMPLETED) {
                return
            }
            val downloadItem = bean.downloadItem
            // The path is the app-specific external directory named by destinationDirectory plus
            // fileName; if getExternalFilesDir returns null, the string begins with "null" and the
            // exists check below fails.
            val file =
                File(getExternalFilesDir(downloadItem.destinationDirectory)?.path + "/" + downloadItem.fileName)
            if (!file.exists()) {
                toastUtils.showResText(R.string.file_not_exist)
                return
            }
            val fileName = downloadItem.fileName
            // An APK goes to UpdateInstaller when the item carries updateInfo, otherwise to the
            // install intent from FileIntents, and a failure from that startActivity is ignored.
            if (fileName != null && fileName.endsWith(".apk")) {
                downloadItem.updateInfo?.run {
                    UpdateInstaller.installApk(
                        this@DownloadManagerActivity,
                        file,
                        this
                    )
                } ?: run {
                    try {
                        startActivity(FileIntents.createInstallIntent(this, file))
                    } catch (e: Exception) {
                    }
                }
            } else {
                // Other files are opened with ACTION_VIEW, and the MIME type is looked up by
                // extension first.
                val intent = Intent().apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    setAction(Intent.ACTION_VIEW)
                }

                var type = FileIntents.mimeTypes[file.extension]

                if (type == null) { // fall back to the type reported by the content provider
                    // If building the URI or reading its type fails, the error is only logged and
                    // type stays null.
                    try {
                        val uri = FileProvider.getUriForFile(
                            this,
                            packageName + ".ylupdate",
                            file
                        )
                        type = contentResolver.getType(uri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A missing or blank type becomes the wildcard, so the system can still offer any
                // viewer.
                if (type == null || type.isBlank()) {
                    type = "*/*"
                }

                // This assignment replaces the flags added above, keeping NEW_TASK and adding read
                // and write grants so the receiving app can reach the content URI.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                val uriFromFile = FileProvider.getUriForFile(
                    this,
                    packageName + ".ylupdate",
                    file
                )
                // If no activity can handle the intent, startActivity throws and a toast is shown
                // instead.
                try {
                    intent.setDataAndType(uriFromFile, type)
                    startActivity(intent)
                } catch (_: Exception) {
                    toastUtils.showText("对不起，该文件无法打开")
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
