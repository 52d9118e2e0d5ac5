/*
 * Relays status events from a Baidu CPU native content item back to the news list. A click is
 * forwarded to the item's bean with the row's list index and the channel type string, and every
 * other callback does nothing.
 */
package com.oblevel.sdk.news.ui

import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.NewsBaseBean

class BaiduCpuStatusCallback(
        private val bean: BaseBean,
        private val holder: RecyclerView.ViewHolder,
        private val type: String) : IBasicCPUData.CpuNativeStatusCB {

    /**
     * Only "CLICK" acts; impressions, other strings and null are ignored.
     */
    override fun onNotifyPerformance(act: String?) {
        // The bean must be a NewsBaseBean or the cast throws, and adapter position 3 becomes list
        // index 2.
        when (act) {
            "CLICK" -> {
                (bean as NewsBaseBean).onClick(holder.layoutPosition - 1, type)//TODO:如果增加listHeader，这里的偏移量需要+header数量
            }
            "IMPRESSION" -> {

            }
        }
    }

    override fun onAdDownloadWindowShow() {
    }

    override fun onPermissionShow() {
    }

    override fun onPermissionClose() {
    }

    override fun onAdStatusChanged(key: String?, status: Int) {
    }

    override fun onPrivacyClick() {
    }

    override fun onPrivacyLpClose() {
    }
}
