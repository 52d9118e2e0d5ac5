/*
 * Defines the JSON shape of the news configuration response and turns its tab entries into TabBean
 * objects for display. Moshi parses the response into nested data classes for source keys, tab
 * groups, ad placements and request limit rules. Each Tab is mapped through toTabBean, which
 * resolves its source and channel type and drops the tab if either cannot be resolved.
 * toTabBeanList applies this to a whole list, and a tab with an image URL also starts an image
 * load as a side effect.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Size
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.bean.toNewsSource
import com.oblevel.sdk.news.utils.SdkAppInstance

@JsonClass(generateAdapter = true)
@Keep
data class OblevelNewsConfigResponse(
    val code: Int = -1,
    val msg: String,
    val sourceKey: List<SourceKey>,
    val tabList: List<RemoteChannelConfig>
) {
    /**
     * One entry per content source: the source name, its type, an optional redirect flag, its app
     * credentials and optional extra settings.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class SourceKey(
        val source: String,
        val type: String,
        val redirect: Boolean?,
        val config: Config,
        val extend: Extend?
    ) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class Config(
            val appid: String?,
            val secret: String?,
        )

        @JsonClass(generateAdapter = true)
        @Keep
        data class Extend(
            val pread: String?,
            val midad: String?,
            val excitingad: String?,
            val clickType: Int?
        )
    }

    /**
     * Configuration for one tab type: its tabs, ad groups, extra ad groups tied to page ranges, a
     * display style and a version number.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class RemoteChannelConfig(
        val tabType: String,
        val list: List<Tab>?,
        val adver: List<AdverConfig>?,
        val extAdver: List<ExtAdverConfig>?,
        val showStyle: String?,
        val version: Int,
    )

    /**
     * Links the ad groups in adver to the page range from startPage to endPage.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ExtAdverConfig(
        val startPage: Int,
        val endPage: Int,
        val adver: List<AdverConfig>
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class AdverConfig(
        val list: List<AdConfig>,
        val source: String,
        val newsType: String? = "news"
    )

    /**
     * Extend here resolves to the outer OblevelNewsConfigResponse.Extend (slot, scenarioId), not
     * SourceKey.Extend, because AdConfig is not nested inside SourceKey.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class AdConfig(
        val location: List<Int>?,
        val source: String,
        val extend: Extend?
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class Extend(
        val slot: String,
        val scenarioId: String?,
    )

    /**
     * 请求频率限制：每条规则限定 seconds 秒内最多 limit 次
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class LimitRules(
        val rules: List<Rule>?,
        val failCount: Int?,
        val captchaType: List<String>?
    )

    /**
     * A single limit: at most limit requests within seconds seconds.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Rule(
        val seconds: Int,
        val limit: Int
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class Tab(
        val catId: String,
        val channel2: String?,
        val source: String,
        val fixed: Boolean,
        val name: String,
        val type: String,
        val perCount: Int,
        val style: String,
        val extend: TabBean.Extend? = null,
        val image: String? = null,
        val fontColor: String? = null,
    ) {

        // Returns null when the source or the type and style pair is not recognised, so callers
        // can drop the tab.
        fun toTabBean(): TabBean? {
            // toNewsSource returning null for an unknown source ends the conversion here.
            val bSource = source.toNewsSource() ?: return null
            // The type picks the family and the style picks the variant. For example, "video" with
            // "drama" gives DRAMA, while "news" with any style except "baidu-news" gives NEWS.
            val channelType = when (type) {
                "news" -> {
                    when (style) {
                        "baidu-news" -> TabBean.ChannelType.BAIDU_NEWS
                        else -> {
                            TabBean.ChannelType.NEWS
                        }
                    }
                }
                "video" -> {
                    when (style) {
                        "normal" -> TabBean.ChannelType.VIDEO
                        "little-vertical" -> TabBean.ChannelType.SMALL_VIDEO
                        "drama" -> TabBean.ChannelType.DRAMA
                        "little-feed" -> TabBean.ChannelType.SMALL_VIDEO_FEED
                        "little-immerse" -> TabBean.ChannelType.SMALL_VIDEO_IMMERSIVE
                        "little-gongge" -> TabBean.ChannelType.SMALL_VIDEO_GRID
                        else -> {
                            null
                        }
                    }
                }
                else -> {
                    null
                }
            }
            // A "video" tab with an unlisted style, or any type other than "news" or "video", ends
            // up here and is dropped.
            if (channelType == null) {
                return null
            }
            val imageUrl = image
            // A null or empty image skips the load, and the TabBean is still built.
            if (!imageUrl.isNullOrEmpty()) {
                // Preload the tab image at toolbar size
                val context = SdkAppInstance.applicationContext
                val width = SdkAppInstance.applicationContext.resources.getDimensionPixelSize(R.dimen.oblevel_toolbar_img_tab_width)
                val height = SdkAppInstance.applicationContext.resources.getDimensionPixelSize(R.dimen.oblevel_toolbar_height)
                val imageLoader = context.imageLoader
                val request = ImageRequest.Builder(context)
                    .size(Size(width, height))
                    .data(imageUrl)
                    .target(onSuccess = { })
                    .build()
                imageLoader.enqueue(request)
            }
            // The arguments are positional up to the literal false, so their order must match
            // TabBean's constructor.
            return TabBean(
                name,
                catId,
                fixed,
                channelType,
                perCount,
                bSource,
                false,
                image = image,
                fontColor = fontColor,
                extend = extend
            )
        }
    }

    companion object {

        /**
         * A null input returns null, while an empty list returns an empty mutable list. Tabs that
         * fail to convert are skipped, and the rest keep their order.
         */
        fun toTabBeanList(list: List<Tab>?): MutableList<TabBean>? {
            return list?.mapNotNull {
                it.toTabBean()
            }?.toMutableList()
        }
    }


}
