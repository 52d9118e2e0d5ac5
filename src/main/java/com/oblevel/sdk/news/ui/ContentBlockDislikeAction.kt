/*
 * Handles a dislike chosen on a list item. Every item sends the reason index to the listener and
 * shows a toast, and non-ad items also open the channel-editing dialog.
 */
package com.oblevel.sdk.news.ui

import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.ui.channel.EditChannelDialogFragment
import com.oblevel.sdk.news.utils.ToastUtil

internal class ContentBlockDislikeAction(
    private val dislikeListener: ((Int?) -> Unit)?,
    private val adapter: SubNewsRecyclerViewAdapter,
    private val isAd: Boolean,
    private val tabBean: TabBean
) : (Int) -> Unit {

    override fun invoke(i: Int) {
        // A null listener skips only this call, and the toast still shows.
        dislikeListener?.invoke(i)
        ToastUtil.showShortToast(
            adapter.context,
            adapter.context.getString(R.string.oblevel_dislike_msg)
        )
        if (!isAd) EditChannelDialogFragment.newInstance(tabBean.channelType.value, 1, tabBean)
            .show(adapter.fragment.childFragmentManager, "EditChannelDialogFragment")
    }

}
