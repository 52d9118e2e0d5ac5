/*
 * Models the news response as a code, a message and an optional data tree whose list holds the
 * items, and turns that tree into display beans. selectTypeByConfig picks a display type from
 * weighted random percentages. toNewsBean maps every item and may move the most viewed one to the
 * front.
 */
package com.oblevel.sdk.news.data.model.sohun

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.SohuNewNewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.SdkAppInstance
import kotlin.random.Random
import kotlin.random.nextUInt

/**
 * 主响应实体
 * @property code 响应码
 * @property message 响应消息
 * @property data 响应数据
 */
@Keep
@JsonClass(generateAdapter = true)
data class SohuNewResponse(
    val code: Int,
    val message: String,
    val data: Data?
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Data(val zhuoyi: ResourceList)

    /**
     * list holds the raw items, and toNewsBean converts each one.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class ResourceList(val meta: Meta, val list: List<SohuNewNewsData>)

    @Keep
    @JsonClass(generateAdapter = true)
    data class Meta(val id: String)
}

val bigTypes = listOf(
    BaseBean.DisplayType.BIG,
    BaseBean.DisplayType.BIG_HALF,
)

val threeTypes = listOf(
    BaseBean.DisplayType.THREE,
    BaseBean.DisplayType.TWO,
    BaseBean.DisplayType.THREE_BIG,
)

// Adds an https: scheme to urls that do not start with http
internal fun resolveImageUrl(url: String): String =
    if (!url.startsWith("http")) "https:$url" else url

/**
 * With a null or empty list, this returns the first type without drawing; otherwise it draws a
 * number from 0 to 99. types must not be empty, since first() throws on an empty list.
 */
internal fun selectTypeByConfig(types: List<BaseBean.DisplayType>, list: List<UInt>?): BaseBean.DisplayType {
    if (!list.isNullOrEmpty()) {
        val random = Random.nextUInt(100u)
        return selectTypeByConfig(random, types, list)
    }
    return types.first()
}

// Picks the type whose cumulative percent range contains random; falls back to the first type
fun selectTypeByConfig(random: UInt, types: List<BaseBean.DisplayType>, percentList: List<UInt>): BaseBean.DisplayType {
    var startValue: UInt = 0u
    var endValue: UInt

    // For example, percentList [30, 50, 20] gives the ranges 0-29, 30-79 and 80-99, so random 45
    // picks types[1]. If the percentages add up to less than 100, as in [30, 50], random 90
    // matches nothing and falls through to types.first().
    percentList.forEachIndexed { i, percent ->
        endValue = startValue + percent
        if (random >= startValue && random < endValue) {
            // A percentage with no matching type also falls back to the first type.
            return if (i in types.indices) types[i] else types.first()
        }
        startValue = endValue
    }

    return types.first()
}

fun SohuNewResponse.toNewsBean(
    tabType: String,
    channelId: String,
    channelType: TabBean.ChannelType,
    newsTab: String,
    productId: String,
    currentNewsTotal: Int,
): List<SohuNewNewsBean>? {
    // Returns null only when data is null. Each item is converted with its position in the list
    // along with currentNewsTotal.
    return data?.zhuoyi?.list?.mapIndexed { index, newsData ->
        newsData.toNewsBean(channelId, channelType, newsTab, productId, index, currentNewsTotal)
    }?.toMutableList()?.also { beans ->
        // Moves the most viewed item to the top and marks it as hot
        if (SdkAppInstance.sohuNewFirstHot?.invoke() == true &&
            tabType == "news" &&
            (channelId == "7427" || channelId == "7431")
        ) {
            // Ties go to the earliest item, and an empty list gives null, so nothing moves.
            val hottest = beans.maxByOrNull { it.viewNum }
            // Only an item with more than 500 views is promoted; for example, a top count of 500
            // leaves the order unchanged.
            if (hottest != null && hottest.viewNum > 500L) {
                beans.remove(hottest)
                hottest.isHot = true
                beans.add(0, hottest)
            }
        }
    }
}
