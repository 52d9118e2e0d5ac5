/*
 * Builds the content of a dislike-or-hide popup for a news item or an ad and shows it anchored to
 * a view. The constructor inflates the layout and fills two two-column grids: one with dislike
 * reasons and one with a single hide or close action. Each grid's taps go to the caller's
 * callbacks. showPopup then puts that content into a window held in the companion object, so every
 * instance shares one window reference. Tapping an item dismisses the window but keeps the
 * reference, so it is reused; only hidePopup clears it.
 */
package com.oblevel.sdk.news.view.popwindow

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.databinding.OblevelSdkLayoutPopupwindowBinding
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.Utils

class FitPopupUtil(
    private val activity: Activity,
    dislikeReason: MutableList<String>,
    tabBean: TabBean,
    isAd: Boolean,
    dislikeListener: (Int) -> Unit,// 非广告时，选中第一项（默认原因）传回-1，其余传回在dislikeReason中的位置
    hideListener: (Boolean) -> Unit// 参数为当前频道的inactive状态
) {

    companion object {
        /**
         * One window reference shared by all instances; it holds an Activity context, so hidePopup
         * should clear it when the screen goes away.
         */
        @SuppressLint("StaticFieldLeak")
        private var popupWindow: FitPopupWindow? = null

        /**
         * Dismisses and drops the shared window, so the next showPopup builds a new one.
         */
        fun hidePopup() {
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    private val binding: OblevelSdkLayoutPopupwindowBinding =
        OblevelSdkLayoutPopupwindowBinding.inflate(LayoutInflater.from(activity))

    init {
        if (!isAd) {
            AnalyticsUtil.doNewsBlockPopupReport("show")
        }
        val dislikeAdapter: LabelAdapter = if (isAd) {
            LabelAdapter(listOf(
                activity.getString(R.string.oblevel_default_dislike_reason1),
                activity.getString(R.string.oblevel_default_dislike_reason2),
                activity.getString(R.string.oblevel_default_dislike_reason3),
                activity.getString(R.string.oblevel_default_dislike_reason4)
            ))
        } else {
            // Inserts the default reason into the caller's own list, shifting every supplied
            // reason one position to the right.
            dislikeReason.add(0, activity.getString(R.string.oblevel_default_dislike_reason1))
            LabelAdapter(dislikeReason)
        }
        dislikeAdapter.setOnItemClickListener { _, pos, _ ->
            if (isAd) {
                dislikeListener.invoke(pos)
            } else {
                AnalyticsUtil.doNewsBlockPopupReport("click_dislike")
                // Undoes the shift from the inserted default: for reasons ["A","B"] the grid shows
                // [default,"A","B"], so tapping "B" at position 2 reports 1 and tapping the
                // default reports -1.
                dislikeListener.invoke(if (pos == 0) -1 else pos - 1)
            }
            // Dismisses without nulling the reference, so a later showPopup reuses this window.
            popupWindow?.dismiss()
        }
        binding.dislikeRecyclerView.run {
            layoutManager = GridLayoutManager(activity, 2)
            adapter = dislikeAdapter
        }
        binding.hideTitle.setText(if (isAd) R.string.oblevel_hide_ad else R.string.oblevel_hide)
        val reason: ArrayList<String> = arrayListOf()
        if (isAd) {
            reason.add(activity.getString(R.string.oblevel_close_now))
        } else {
            // An inactive channel offers a customize entry instead of the hide-channel label that
            // carries the tab title.
            if (tabBean.inactive) {
                reason.add(activity.getString(R.string.oblevel_customize_my_channel))
            } else {
                reason.add(activity.getString(R.string.oblevel_hide_channel, tabBean.title))
            }
        }
        val menuAdapter = LabelAdapter(reason)
        menuAdapter.setOnItemClickListener { _, _, _ ->
            if (!isAd) {
                AnalyticsUtil.doNewsBlockPopupReport("click_news_block")
            }
            // Passes the inactive flag so the caller knows which of the two labels was tapped.
            hideListener.invoke(tabBean.inactive)
            popupWindow?.dismiss()
        }
        binding.hideRecyclerView.run {
            layoutManager = GridLayoutManager(activity, 2)
            adapter = menuAdapter
        }
    }

    fun showPopup(anchorView: View): View = binding.root.apply {
        if (popupWindow == null) {
            // Width is the screen width minus 24dp; the window is built only when none is held.
            popupWindow = FitPopupWindow(activity, DeviceInfoUtils.getScreenWidthInPx() - Utils.dp2px(24), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        popupWindow?.setView(this, anchorView)
        popupWindow?.show()
    }
}
