/*
 * Handles a content-block request for one list item. Ad items report a dislike with no reason and
 * show a toast, while other items open the channel-editing dialog for the item's tab.
 */
package com.oblevel.sdk.news.ui

import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.ui.channel.EditChannelDialogFragment
import com.oblevel.sdk.news.utils.ToastUtil

internal class ContentBlockAction(
    private val isAd: Boolean,
    private val dislikeListener: ((Int?) -> Unit)?,
    private val adapter: SubNewsRecyclerViewAdapter,
    private val tabBean: TabBean
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        if (isAd) {
            dislikeListener?.invoke(null)
            ToastUtil.showShortToast(
                adapter.context,
                adapter.context.getString(R.string.oblevel_dislike_msg)
            )
        } else {
            // Passes 2 as the second argument, where ContentBlockDislikeAction passes 1 to the
            // same dialog.
            EditChannelDialogFragment.newInstance(tabBean.channelType.value, 2, tabBean)
                .show(adapter.fragment.childFragmentManager, "EditChannelDialogFragment")
        }
    }
}
