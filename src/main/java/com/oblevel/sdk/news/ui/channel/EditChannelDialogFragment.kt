/*
 * Shows a bottom sheet where the user reorders the tabs of one channel type by dragging, then
 * saves that order. onViewCreated reads the arguments and takes the current tab list from
 * SdkConfig. It copies that list through handleData and hands it to EditChannelAdapter. An
 * ItemTouchHelper callback then routes drags to getMovementFlags, onMove and clearView.
 * mEditChannelDataLast holds the last accepted order, so a forbidden drop can be rolled back.
 * Saving swaps the new list into the SdkAppInstance config, posts it to LiveData and writes it to
 * a file through Moshi.
 */
package com.oblevel.sdk.news.ui.channel

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.databinding.OblevelSdkDialogEditChannelBinding
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.ChannelConfigUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.utils.TabUtils
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.utils.swap
import com.oblevel.sdk.news.view.OblevelFixedHeightBottomSheetDialogFragment
import java.util.Collections

class EditChannelDialogFragment : OblevelFixedHeightBottomSheetDialogFragment() {

    /**
     * The sheet takes 90% of the screen height, so a 2000 px screen gives 1800.
     */
    override fun getHeight(): Int = (resources.displayMetrics.heightPixels * 0.9f).toInt()

    private var _binding: OblevelSdkDialogEditChannelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!
    private var guideTimer: CountDownTimer? = null
    /**
     * Snapshot of the last order that passed the topic check, seeded in onViewCreated and
     * refreshed after each valid drop. It shares TabBean objects with the adapter list but is a
     * separate list.
     */
    private val mEditChannelDataLast = mutableListOf<TabBean>()

    private var helper: ItemTouchHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and without a parent, so the container
        // argument is not used.
        _binding = OblevelSdkDialogEditChannelBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops a pending onFinish from reading binding after it is set to null
        // below.
        guideTimer?.cancel()
        helper?.attachToRecyclerView(null)
        helper = null
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reported on every dismissal, including the early dismissals in onViewCreated and the
        // ones after saving.
        AnalyticsUtil.doEditChannelDialogReport("dismiss")
    }

    /**
     * 在触摸时调用，返回可拖动的方向
     */
    private fun getMovementFlags(position: Int): Int {
        // Returning 0 means the row cannot be dragged, which is also the result when no
        // EditChannelAdapter is attached.
        val adapter = binding.recyclerView.adapter ?: return 0
        if (adapter !is EditChannelAdapter) {
            return 0
        }

        // Inactive rows cannot be picked up; every other row may move only up or down.
        val flags = if (adapter.data[position].inactive) {
            0
        } else {
            // 可以上下拖动
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return flags
    }

    /**
     * 在触摸松手时调用
     */
    private fun clearView() {
        // Runs when a drag is released. It either accepts the new order into mEditChannelDataLast
        // or restores the previous one.
        val adapter = binding.recyclerView.adapter ?: return
        if (adapter !is EditChannelAdapter) {
            return
        }
        // 话题所在位置
        val topicIndex =
            TabUtils.getTabIndexByNewsSource(adapter.data, NewsBean.NewsSource.TOPIC)
        // 话题不能放在第一、第二位置，恢复上次的数据
        if (listOf(0, 1).contains(topicIndex)) {
            // Example: the topic is dragged from index 2 to 0. The toast shows, the adapter list
            // is refilled from the snapshot, and the whole list redraws.
            ToastUtil.showShortToast(requireContext(), R.string.oblevel_edit_channel_dialog_topic_hint)
            adapter.data.clear()
            adapter.data.addAll(mEditChannelDataLast)
            adapter.notifyDataSetChanged()
        } else {
            AnalyticsUtil.doEditChannelDialogReport("drag_complete")

            // Only a valid drop refreshes the drag icons and becomes the new rollback point.
            adapter.updateDragIcon()
            mEditChannelDataLast.clear()
            mEditChannelDataLast.addAll(adapter.data)
        }
    }

    /**
     * 在拖动回调
     */
    private fun onMove(fromPosition: Int, toPosition: Int): Boolean {
        val adapter = binding.recyclerView.adapter ?: return false
        if (adapter !is EditChannelAdapter) {
            return false
        }
        // 不可动的不能参与拖动
        if (adapter.data[fromPosition].inactive || adapter.data[toPosition].inactive) {
            return false
        }
        // 交换数据
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(adapter.data, i, i + 1)
            }
        } else {
            // Same walk in reverse. From 3 to 1, [a,b,c,d] becomes [a,b,d,c] and then [a,d,b,c].
            var i = fromPosition
            while (i != toPosition) {
                if (i != toPosition) {
                    Collections.swap(adapter.data, i, i - 1)
                }
                i--
            }
        }
        // notifyItemMoved matches the single-item shift made above. Returning true tells
        // ItemTouchHelper that the move was taken.
        adapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Copies each TabBean so that drags do not reorder the list held by SdkConfig. It returns the
     * copy together with the index of the row matching current by title and news source value.
     * With no match, or a null current, the index stays 0. The index is taken before the topic
     * swap below.
     */
    private fun handleData(
        data: List<TabBean>,
        current: TabBean? = null
    ): Pair<List<TabBean>, Int> {
        var defaultCurrentIndex = 0
        val tmp = mutableListOf<TabBean>().apply {
            data.forEachIndexed { index, tabBean ->
                if (tabBean.title == current?.title &&
                    tabBean.newsSource.value == current.newsSource.value
                ) {
                    defaultCurrentIndex = index
                }
                add(tabBean.copy())
            }
        }

        val topicIndex = TabUtils.getTabIndexByNewsSource(tmp, NewsBean.NewsSource.TOPIC)
        // 话题处于第一位置或者第二位置，把它挪到 index=2
        if (listOf(0, 1).contains(topicIndex)) {
            if (tmp.size > 2) {
                tmp.swap(topicIndex, 2)
            }
        }

        return Pair(tmp, defaultCurrentIndex)
    }

    /**
     * type: 频道类型标识, 用于多频道场景
     * source: 弹出 Dialog 的来源, 见 SOURCE_*
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any missing type or source, or an empty tab list, closes the dialog before anything is
        // shown or reported; a missing source reads as -1.
        val type = arguments?.getString(ARGUMENT_TYPE)
        if (type.isNullOrBlank()) {
            dismiss()
            return
        }

        val source = arguments?.getInt(ARGUMENT_SOURCE, -1) ?: -1
        if (source == -1) {
            dismiss()
            return
        }

        val current = SdkConfig.getTabConfig(type)?.first
        if (current.isNullOrEmpty()) {
            dismiss()
            return
        }

        AnalyticsUtil.doEditChannelDialogReport(
            if (source == SOURCE_EDIT_CHANNEL) {
                "show_from_edit_channel"
            } else {
                "show_from_news_block"
            }
        )

        // The safe cast yields null both when no tab was passed and when the stored value is not a
        // TabBean.
        @Suppress("DEPRECATION")
        val bundleTabBean = arguments?.getParcelable<Parcelable>(ARGUMENT_TAB_BEAN) as? TabBean

        var shouldStartGuideCountDown = false
        // A dislike with a tab shows the guide view and scrolls to that tab. A hide with an active
        // tab arms the guide countdown. Every other case opens at the first row.
        val (data, defaultCurrentIndex) = when (source) {
            SOURCE_DISLIKE_CHANNEL -> {
                // 不喜欢频道, 需要显示引导
                if (bundleTabBean != null) {
                    binding.guide.visibility = View.VISIBLE
                    handleData(current, bundleTabBean)
                } else {
                    handleData(current, null)
                }
            }

            SOURCE_HIDE_CHANNEL -> {
                // 不喜欢频道的自动隐藏, 开始进入倒计时
                if (bundleTabBean != null) {
                    shouldStartGuideCountDown = !bundleTabBean.inactive
                    handleData(current, bundleTabBean)
                } else {
                    handleData(current, null)
                }
            }

            else -> {
                handleData(current, null)
            }
        }

        // Seeding the snapshot before any drag lets the first invalid drop roll back to the order
        // the dialog opened with.
        mEditChannelDataLast.addAll(data)
        val adapter = EditChannelAdapter(data.toMutableList())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.scrollToPosition(defaultCurrentIndex)
        if (shouldStartGuideCountDown) {
            // 显示引导点
            adapter.updateGuide(bundleTabBean, true)
            // 倒计时关闭引导点
            startGuideCountDown()
        }

        // The callback holds references to this fragment's methods, which read binding and the
        // adapter each time they are called.
        val itemTouchCallback = EditChannelItemTouchHelperCallback(
            ::getMovementFlags,
            ::onMove,
            ::clearView
        )
        helper = ItemTouchHelper(itemTouchCallback)
        helper?.attachToRecyclerView(binding.recyclerView)
        binding.save.setOnClickListener {
            AnalyticsUtil.doEditChannelDialogReport(
                if (source == SOURCE_EDIT_CHANNEL) {
                    "click_save_from_edit_channel"
                } else {
                    "click_save_from_news_block"
                }
            )
            // Saving goes ahead if any row is inactive or any row is selected. Otherwise a toast
            // shows and the sheet closes with nothing saved.
            if (adapter.data.any { it.inactive }) {
                saveConfig(type)
                return@setOnClickListener
            }
            if (adapter.data.any { it.selected }) {
                saveConfig(type)
                return@setOnClickListener
            }
            ToastUtil.showShortToast(requireContext(), R.string.oblevel_edit_channel_fail1)
            dismissAllowingStateLoss()
        }
    }

    private fun saveConfig(type: String) {
        // Each missing piece returns early without dismissing, so the dialog stays open.
        val adapter = binding.recyclerView.adapter ?: return
        if (adapter !is EditChannelAdapter) {
            return
        }

        val instance = SdkAppInstance
        val sdkConfig = instance.sdkConfig ?: return

        val channelConfigMapOriginal = sdkConfig.channelConfigMap
        channelConfigMapOriginal ?: return
        val channelConfigOriginal = channelConfigMapOriginal[type]
        channelConfigOriginal ?: return
        // Only the entry for type is replaced, in a copied map, so channelConfigMapOriginal is
        // left as it was. The new entry has manual set to true and the dialog's current order.
        val channelConfigNew = channelConfigOriginal.copy(manual = true, list = adapter.data)
        val channelConfigMapSnapshot = channelConfigMapOriginal.toMutableMap()
        channelConfigMapSnapshot[type] = channelConfigNew
        instance.sdkConfig =
            sdkConfig.copy(channelConfigMap = channelConfigMapSnapshot)
        // postValue hands the new config to observers later on the main thread rather than at
        // once.
        instance.appViewModel.sdkConfigLiveData.postValue(instance.sdkConfig)

        val channelConfig = SdkConfig.AppChannelConfig(
            channelConfigMapSnapshot
        )
        // runCatching swallows any Moshi or file error, so the dialog closes whether the write
        // succeeded or not.
        instance.moshi.runCatching {
            val json =
                this.adapter(SdkConfig.AppChannelConfig::class.java).toJson(channelConfig)
            ChannelConfigUtils.saveConfigToFile(requireContext(), json)
        }
        dismissAllowingStateLoss()
    }

    /**
     * 引导倒计时
     */
    private fun startGuideCountDown() {
        // Runs for 5 seconds in total. The 1-second ticks do nothing; on finish the guide dot is
        // cleared, unless onDestroyView cancelled the timer first.
        val timer = object : CountDownTimer(5_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                val adapter = binding.recyclerView.adapter ?: return
                if (adapter !is EditChannelAdapter) {
                    return
                }
                adapter.updateGuide(null, false)
            }
        }
        // Kept so that onDestroyView can cancel the timer.
        guideTimer = timer
        timer.start()
    }

    companion object {
        const val TAG = "EditChannelDialogFragment"
        private const val ARGUMENT_TAB_BEAN = "tab_bean"
        private const val ARGUMENT_TYPE = "type"
        private const val ARGUMENT_SOURCE = "source"

        /**
         * 下撑弹出 Dialog
         */
        const val SOURCE_EDIT_CHANNEL = 0

        /**
         * 不喜欢频道后弹出 Dialog
         */
        const val SOURCE_DISLIKE_CHANNEL = 1

        /**
         * 如果不喜欢频道超过倒计时没有编辑重新分配后, 会触发该回调
         */
        const val SOURCE_HIDE_CHANNEL = 2

        /**
         * type: 频道类型标识, 用于多频道场景
         * source: 弹出 Dialog 的来源, 见 SOURCE_*
         */
        fun newInstance(
            type: String,
            source: Int,
            tabBean: TabBean? = null
        ): EditChannelDialogFragment {
            // tabBean may be null. It is read back in onViewCreated as a Parcelable and cast to
            // TabBean.
            val args = bundleOf(
                ARGUMENT_TYPE to type,
                ARGUMENT_SOURCE to source,
                ARGUMENT_TAB_BEAN to tabBean,
            )
            return EditChannelDialogFragment().apply {
                arguments = args
            }
        }
    }
}
