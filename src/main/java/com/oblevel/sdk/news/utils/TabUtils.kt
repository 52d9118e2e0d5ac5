/*
 * Reorders tabs for display: tabs that are inactive or selected become the result in their input
 * order, and the remaining tabs serve only as fillers. For news lists, getShowTabs uses
 * getTabIndexByNewsSource to find the TOPIC tab and, when it sits in the first two places, moves
 * it to the third place by inserting fillers or by swapping.
 */
package com.oblevel.sdk.news.utils

import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean

object TabUtils {

    /**
     * 对显示的栏目做重排序
     * 把第一/二位的栏目保持原来顺序 把TOPIC置换到第三位上
     */
    fun getShowTabs(list: List<TabBean>, isNews: Boolean): List<TabBean> {
        val allTabs = list.toMutableList()
        val showTabs = allTabs.filter { !it.inactive && !it.selected }.toMutableList()
        val resultTabs = allTabs.filter { it.inactive || it.selected }.toMutableList()

        if (!isNews) {
            return resultTabs
        }

        /**
         * 置换一下顺序
         */
        val topicIndex =
            getTabIndexByNewsSource(resultTabs, NewsBean.NewsSource.TOPIC)
        // Only a TOPIC at index 0 or 1 is moved; an index of -1 (no TOPIC) or any later index
        // leaves the order unchanged.
        if (topicIndex in listOf(0, 1) && resultTabs.isNotEmpty()) {
            /**
             * PS:
             * [0位][1位]保持原来顺序 
             * 把TOPIC置换到第三位上
             */
            when (resultTabs.size) {
                // When TOPIC is the only tab, [TOPIC] becomes [s0, s1, TOPIC] if two fillers
                // exist; otherwise it stays alone.
                1 -> {
                    val default1 = showTabs.getOrNull(0)
                    val default2 = showTabs.getOrNull(1)
                    if (default1 != null && default2 != null) {
                        resultTabs.add(0, default1)
                        resultTabs.add(1, default2)
                    }
                }
                2 -> {
                    showTabs.getOrNull(0)?.let {
                        // The TOPIC tab is appended and its old slot is taken by the first filler:
                        // [A, TOPIC] becomes [A, s0, TOPIC].
                        resultTabs.add(resultTabs[topicIndex])
                        resultTabs[topicIndex] = it
                    }
                }
                else -> {
                    // With three or more tabs, [TOPIC, A, B, C] becomes [B, A, TOPIC, C].
                    resultTabs.swap(topicIndex, 2)
                }
            }

        }
        return resultTabs
    }

    /**
     * 获取对应新闻源的栏目位置
     */
    fun getTabIndexByNewsSource(list: List<TabBean>, newsSource: NewsBean.NewsSource): Int {
        // The first match wins, so duplicates resolve to the lowest index.
        list.forEachIndexed { index, item ->
            if (item.newsSource == newsSource) {
                return index
            }
        }
        return -1
    }
}
