/*
 * Feeds a RecyclerView with a mixed list of news items, self-rendered ads from two ad SDK bean
 * types, express ads and provider-supplied custom content. getItemViewType packs each item's
 * display style and a kind tag into one int. onCreateViewHolder unpacks that int to pick a layout
 * and holder class, and onBindViewHolder fills the holder's views, wires item clicks and close
 * buttons, then hands the views to the bean's onShow. Close buttons lead through
 * showContentBlockPopup to action objects that call back into this adapter. The list, the optional
 * mOnItemListener and the optional newsContentProviders are shared by all these paths; positions
 * given to listeners and beans are layoutPosition minus one.
 */
package com.oblevel.sdk.news.ui

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.bytedance.sdk.openadsdk.ComplianceInfo
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.BaiduCpuBean
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.GromoreAdBaseBean
import com.oblevel.sdk.news.data.bean.GromoreAdBean
import com.oblevel.sdk.news.data.bean.GromoreAdExpressBean
import com.oblevel.sdk.news.data.bean.NewsBaseBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.NewsContentBaseBean
import com.oblevel.sdk.news.data.bean.SohuNewNewsBean
import com.oblevel.sdk.news.data.bean.SohuNewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.bean.ToponAdBaseBean
import com.oblevel.sdk.news.data.bean.ToponAdBean
import com.oblevel.sdk.news.provider.NewsContentProvider
import com.oblevel.sdk.news.utils.DisplaySpec
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.TimeUtil
import com.oblevel.sdk.news.utils.getDrawableFromAttr
import com.oblevel.sdk.news.view.popwindow.FitPopupUtil
import com.oblevel.sdk.news.view.CornerType.CENTER
import com.oblevel.sdk.news.view.CornerType.LEFT_CORNERS
import com.oblevel.sdk.news.view.CornerType.NO_CORNERS
import com.oblevel.sdk.news.view.CornerType.RIGHT_CORNERS
import com.oblevel.sdk.news.view.CornerType.TOP_CORNERS
import com.oblevel.sdk.news.view.load

/**
 * context must be an Activity, because the popup and the GromoreAdBean and GromoreAdExpressBean
 * onShow calls cast it. fragment is the lifecycle owner handed to every image load. A null tabBean
 * disables every dislike popup. The list can be replaced through setData, and
 * newsContentProviders, when present, see every bind and may supply holders for custom view types.
 */
@Keep
class SubNewsRecyclerViewAdapter(
    @JvmField val context: Context,
    @JvmField val fragment: Fragment,
    private val tabBean: TabBean?,
    private var list: List<BaseBean>,
    private val newsContentProviders: List<NewsContentProvider>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The payload string that the three-argument onBindViewHolder recognises; sending it refreshes
     * only the title alpha from the item's clicked flag, with no full rebind.
     */
    companion object {
        /**
         * 点击标题改变颜色
         */
        const val UPDATE_CLICKED = "update_clicked"
    }

    /**
     * Receives close and news-click events with positions already reduced by one; while it is
     * null, those notifications are skipped.
     */
    var mOnItemListener: OnItemListener? = null

    /**
     * Opens the dislike/report popup at anchorView. The `?: return` inside the argument list
     * leaves the whole function before FitPopupUtil is built when tabBean is null, so no popup
     * appears. The reasons are copied into a new mutable list, and the two action objects receive
     * this adapter, the tab and the optional callback. A context that is not an Activity makes the
     * cast throw.
     */
    private fun showContentBlockPopup(
        anchorView: View,
        dislikeReason: List<String>,
        tabBean: TabBean?,
        isAD: Boolean,
        dislikeListener: ((Int?) -> Unit)? = null
    ) {
        FitPopupUtil(
            context as Activity,
            dislikeReason.toMutableList(),
            tabBean ?: return,
            isAD,
            ContentBlockDislikeAction(dislikeListener, this, isAD, tabBean),
            ContentBlockAction(isAD, dislikeListener, this, tabBean)
        ).apply {
            showPopup(anchorView)
        }
    }

    /**
     * Unlike getItemViewType and onBindViewHolder, which index the list directly and throw on a
     * bad position, this returns null when the position is out of range.
     */
    fun getItem(position: Int): BaseBean? {
        return list.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Packs a display value and a kind tag with DisplaySpec.makeDisplaySpec. A NewsBean gets tag 0
     * and any other non-content bean, meaning the ads, gets 1 shl 30 = 1073741824. A
     * NewsContentBaseBean uses its own type with tag Int.MIN_VALUE shr 1 = -1073741824; that
     * differs from both values the when branches test, so its view type lands in the provider
     * branch of onCreateViewHolder. The content check comes first, so such a bean never uses
     * displayType.
     */
    override fun getItemViewType(position: Int): Int {
        val vo = list[position]
        return if (vo is NewsContentBaseBean) {
            DisplaySpec.makeDisplaySpec(vo.type, Int.MIN_VALUE shr 1)
        } else {
            DisplaySpec.makeDisplaySpec(
                vo.displayType.value,
                if (vo is NewsBean) 0 else (1 shl 30) // 1:Ads;0:Normal;
            )
        }
    }

    /**
     * Returns the index of the first item whose id equals id, or -1 when none does; with duplicate
     * ids, later matches are never found.
     */
    fun getPosition(id: String): Int = list.indexOfFirst { id == it.id }

    /**
     * Every provider sees every bind before the adapter's own work, whatever the holder type, so
     * even DefaultViewHolder items reach the providers.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vo = list[position]
        newsContentProviders?.forEach {
            it.onBindViewHolder(holder, position, vo)
        }

        // The label is taken from the view type of the item at layoutPosition - 1 and is passed
        // along with news clicks and the Baidu interaction callback.
        val viewType: Int = getItemViewType(holder.layoutPosition - 1)
        var type = when (DisplaySpec.getType(viewType)) {
            0 ->
                when (DisplaySpec.getDisplay(viewType)) {
                    BaseBean.DisplayType.SMALL.value -> "news_small" // 单图
                    BaseBean.DisplayType.BIG.value -> "news_big" // 大图
                    BaseBean.DisplayType.THREE.value -> "news_three" // 三图
                    BaseBean.DisplayType.VIDEO.value -> "news_video" // 视频样式
                    BaseBean.DisplayType.BIG_HALF.value -> "news_big_half"
                    BaseBean.DisplayType.THREE_BIG.value -> "news_three_big"
                    BaseBean.DisplayType.TWO.value -> "news_two" // 两图
                    else -> "news_other" // 其它
                }

            (1 shl 30) ->
                when (DisplaySpec.getDisplay(viewType)) {
                    BaseBean.DisplayType.SMALL.value -> "ad_small"
                    BaseBean.DisplayType.BIG.value -> "ad_big"
                    BaseBean.DisplayType.THREE.value -> "ad_three"
                    BaseBean.DisplayType.VIDEO.value -> "ad_video"
                    BaseBean.DisplayType.SELF_RENDER_VIDEO_AD.value -> "ad_self_render_video"
                    BaseBean.DisplayType.VIDEO_SELF_RENDER_VIDEO_AD.value -> "ad_video_self_render_video"
                    BaseBean.DisplayType.EXPRESS_NATIVE_AD.value -> "ad_express_native"
                    else -> "ad_other"
                }

            else -> {
                // View types outside both the news and ad kinds are labelled "custom" only when
                // providers exist.
                if (!newsContentProviders.isNullOrEmpty()) {
                    "custom"
                } else {
                    "other"
                }
            }
        }
        // BaseViewHolder covers news layouts and the self-rendered ad layouts; express ads and
        // provider content have their own branches below.
        if (holder is BaseViewHolder) {
            // News path; the ad paths in the else branch set the same shared views differently, so
            // each path resets the visibility of what it uses.
            if (vo is NewsBaseBean) {
                holder.titleTextView.text = vo.title
                if (holder is ImageBaseViewHolder) {
                    // Only SohuNewNewsBean can be hot; every other news type is treated as not
                    // hot.
                    val hot =
                        if (vo is SohuNewNewsBean) vo.isHot else false

                    // Both branches set the background because holders are recycled; a hot item's
                    // background would otherwise stay on the next item bound to the same holder.
                    holder.hotTop.visibility = if (hot) View.VISIBLE else View.GONE
                    if (hot) {
                        holder.itemView.setBackgroundResource(R.mipmap.oblevel_hot_bg)
                    } else {
                        holder.itemView.background = context.getDrawableFromAttr(
                            android.R.attr.selectableItemBackground
                        )
                    }
                    // A positive duration wins and is formatted with TimeUtil.formatTimeS; without
                    // one a non-blank durationStr is shown as is. For example, duration 0 and a
                    // blank durationStr hide the play time.
                    if (holder is BigImageBaseViewHolder) {
                        if (vo.duration > 0) {
                            holder.playTimeTextView.visibility = View.VISIBLE
                            holder.playTimeTextView.text = TimeUtil.formatTimeS(vo.duration.toLong())
                        } else if (!vo.durationStr.isNullOrBlank()) {
                            holder.playTimeTextView.visibility = View.VISIBLE
                            holder.playTimeTextView.text = vo.durationStr
                        } else {
                            holder.playTimeTextView.visibility = View.GONE
                        }
                    }
                    // The play icon is shown only for items flagged as video.
                    if (holder is BigViewHolder) {
                        holder.videoPlayView.visibility =
                            if (vo.isVideo) View.VISIBLE else View.GONE
                    }
                    // When SdkAppInstance.blockImages is set, or the item has no first image, an
                    // empty url is passed and the placeholder drawable is what load receives.
                    // Three and Two holders use the left-corner placeholder with LEFT_CORNERS so
                    // their first image fits the strip that imageView2 and imageView3 complete.
                    load(
                        fragment,
                        if (SdkAppInstance.blockImages) {
                            ""
                        } else {
                            vo.images.getOrNull(0) ?: ""
                        },
                        if (holder is ThreeViewHolder ||
                            holder is TwoViewHolder
                        ) {
                            R.drawable.oblevel_default_bg_left_corners
                        } else {
                            R.drawable.oblevel_default_bg
                        },
                        holder.imageView,
                        if (holder is ThreeViewHolder ||
                            holder is TwoViewHolder
                        ) {
                            LEFT_CORNERS
                        } else {
                            NO_CORNERS
                        }
                    )
                    // The formatted timestamp set here is replaced by the ad flag further down
                    // when the item is an ad.
                    holder.timeTextView.visibility = View.VISIBLE
                    holder.timeTextView.text = TimeUtil.format(vo.timestamp)
                    // With newsContentPosition -1, the hot hint appears only when
                    // TimeUtil.showHot(3, timestamp) allows it; any other position always shows
                    // the recent-search hint. Non-Sohu items hide the tag.
                    if (vo is SohuNewsBean) {
                        // 是否热帖 或 网友正在搜
                        if (vo.newsContentPosition == -1) {
                            holder.hot.visibility =
                                if (TimeUtil.showHot(3, vo.timestamp)) View.VISIBLE else View.GONE
                            holder.hot.setText(R.string.oblevel_hot_hint)
                        } else {
                            holder.hot.visibility = View.VISIBLE
                            holder.hot.setText(R.string.oblevel_recent_search_hint)
                        }
                    } else {
                        holder.hot.visibility = View.GONE
                    }
                }
                // The icon is loaded with CENTER and the default placeholder only for a non-blank
                // url; otherwise the view is hidden so a recycled icon does not linger.
                val iconUrl = vo.iconUrl
                if (!iconUrl.isNullOrBlank()) {
                    holder.iconImageview.visibility = View.VISIBLE
                    load(
                        fragment,
                        iconUrl,
                        R.drawable.oblevel_default_bg,
                        holder.iconImageview,
                        CENTER
                    )
                } else {
                    holder.iconImageview.visibility = View.GONE
                }
                // The source label is hidden when the item has no non-blank source.
                if (vo.source.isNullOrBlank()) {
                    holder.labelTextView.visibility = View.GONE
                } else {
                    holder.labelTextView.visibility = View.VISIBLE
                    holder.labelTextView.text = vo.source
                }
                // This runs after the timestamp text, so ads show the ad flag instead of a time.
                if (vo.isAd) {
                    holder.timeTextView.setText(R.string.oblevel_ad_flag)
                }
                // Counts under 10 hide both the icon and the number; for example, 9 is hidden and
                // 10 is shown through TimeUtil.formatNum.
                if (vo.viewNum < 10) {
                    holder.viewNumImageView.visibility = View.GONE
                    holder.viewNumTextView.visibility = View.GONE
                } else {
                    holder.viewNumImageView.visibility = View.VISIBLE
                    holder.viewNumTextView.visibility = View.VISIBLE
                    holder.viewNumTextView.text = TimeUtil.formatNum(vo.viewNum)
                }
                // The download button shows only for items flagged as ads.
                holder.viewDownloadView.visibility = if (vo.isAd) View.VISIBLE else View.GONE
                // ThreeViewHolder, TwoViewHolder and BigImageBaseViewHolder are separate branches
                // of the holder hierarchy, so at most one case runs.
                when (holder) {
                    is ThreeViewHolder -> {
                        // The extra images are shown only when enough urls exist: three or more
                        // for the three-image row. Otherwise both extra views are hidden rather
                        // than left with a recycled image.
                        if (vo.images.size >= 3) {
                            holder.imageView2.visibility = View.VISIBLE
                            holder.imageView3.visibility = View.VISIBLE
                            load(
                                fragment,
                                if (SdkAppInstance.blockImages) {
                                    ""
                                } else {
                                    vo.images[1]
                                },
                                R.drawable.oblevel_default_bg_no_corners,
                                holder.imageView2,
                                CENTER
                            )
                            load(
                                fragment,
                                if (SdkAppInstance.blockImages) {
                                    ""
                                } else {
                                    vo.images[2]
                                },
                                R.drawable.oblevel_default_bg_right_corners,
                                holder.imageView3,
                                RIGHT_CORNERS
                            )
                        } else {
                            holder.imageView2.visibility = View.GONE
                            holder.imageView3.visibility = View.GONE
                        }
                    }

                    is TwoViewHolder -> {
                        // The two-image row needs at least two urls; otherwise the second view is
                        // hidden.
                        if (vo.images.size >= 2) {
                            holder.imageView2.visibility = View.VISIBLE
                            load(
                                fragment,
                                if (SdkAppInstance.blockImages) {
                                    ""
                                } else {
                                    vo.images[1]
                                },
                                R.drawable.oblevel_default_bg_right_corners,
                                holder.imageView2,
                                RIGHT_CORNERS
                            )
                        } else {
                            holder.imageView2.visibility = View.GONE
                        }
                    }

                    is BigImageBaseViewHolder -> {
                        // The app-info group is used only by the ad paths, so it is hidden for
                        // plain news.
                        holder.appGroup.visibility = View.GONE
                    }
                }
                // Only NewsBean items get an item click handler here; onNewsItemTapped casts the
                // bean to NewsBean.
                if (vo is NewsBean) {
                    // Baidu content whose detailUrl contains the novel host is relabelled
                    // "baidu_novel" before the label is captured by either click route.
                    if (vo is BaiduCpuBean) {
                        val cpuData = vo.original
                        if (vo.detailUrl.contains("boxnovel.baidu.com")) {
                            type = "baidu_novel"
                        }
                        val directOpenUrl = cpuData.contentClickUrl
                        // A direct open url is used only when clickType is not 1, the item is not
                        // an ad and contentClickUrl is non-blank; then the tap goes through
                        // onNewsItemTapped. In every other case the whole item view is registered
                        // with the Baidu data object, which reports through
                        // BaiduCpuStatusCallback.
                        if (vo.clickType != 1 &&
                            !vo.isAd && directOpenUrl != null && directOpenUrl.isNotBlank()
                        ) {
                            // 有直达链接，使用直达链接打开
                            holder.itemView.setOnClickListener { view ->
                                onNewsItemTapped(vo, holder, type, this, view)
                            }
                        } else {
                            cpuData.registerViewForInteraction(
                                holder.itemView,
                                listOf(holder.itemView),
                                emptyList(),
                                BaiduCpuStatusCallback(
                                    vo,
                                    holder,
                                    type
                                )
                            )
                        }
                    } else {
                        // Each rebind installs a fresh listener that captures the current bean,
                        // holder and label.
                        holder.itemView.setOnClickListener { view ->
                            onNewsItemTapped(vo, holder, type, this, view)
                        }
                    }
                }
                // Clicked items show a dimmed title; the payload bind applies the same two alpha
                // values.
                if (vo.clicked) {
                    holder.titleTextView.alpha =
                        0.5f
                } else {
                    holder.titleTextView.alpha =
                        1.0f
                }
                // The close button opens the news dislike popup; nothing opens when tabBean is
                // null.
                holder.closeView.setOnClickListener { view ->
                    showNewsDislikePopup(this, vo, holder, view)
                }
                // Called on every bind once the views are filled, so a rebound item calls it
                // again.
                vo.onShow()
            } else {
                // GromoreAdBean path: clickViews collects every view that should count as an ad
                // click and is handed to onShow at the end.
                if (vo is GromoreAdBean) {
                    val clickViews = mutableListOf<View>()
                    clickViews.add(holder.innerContainer)
                    clickViews.add(holder.titleTextView)
                    clickViews.add(holder.labelTextView)
                    clickViews.add(holder.timeTextView)
                    clickViews.add(holder.viewDownloadView)
                    holder.titleTextView.text = vo.title
                    holder.labelTextView.visibility =
                        if (!vo.label.isNullOrBlank()) View.VISIBLE else View.GONE
                    holder.labelTextView.text = vo.label
                    holder.timeTextView.setText(R.string.oblevel_ad_flag)
                    holder.viewDownloadView.visibility = View.VISIBLE
                    // The feed ad object is the source of the interaction type and compliance info
                    // used below.
                    val ad = vo.ttFeedAd
                    when (holder) {
                        is ImageBaseViewHolder -> {
                            load(
                                fragment,
                                vo.images.getOrNull(0) ?: "",
                                if (holder is ThreeViewHolder ||
                                    holder is TwoViewHolder
                                ) {
                                    R.drawable.oblevel_default_bg_left_corners
                                } else {
                                    R.drawable.oblevel_default_bg
                                },
                                holder.imageView,
                                if (holder is ThreeViewHolder) {
                                    LEFT_CORNERS
                                } else {
                                    NO_CORNERS
                                }
                            )
                            holder.hot.visibility = View.GONE
                            clickViews.add(holder.imageView)
                            if (holder is BigImageBaseViewHolder) {
                                val complianceInfo = ad.complianceInfo
                                // Interaction type 4 with compliance info present switches the big
                                // layout to the app-info style. The time text becomes the app
                                // name, the first image is reloaded with top corners, and the
                                // version, developer, permission and privacy views are shown. In
                                // any other case the group is hidden.
                                if (ad.interactionType == 4 && complianceInfo != null) {
                                    holder.timeTextView.text = complianceInfo.appName
                                    if (vo.images.isNotEmpty()) {
                                        load(
                                            fragment,
                                            vo.images[0],
                                            R.drawable.oblevel_default_bg_top_corners,
                                            holder.imageView,
                                            TOP_CORNERS
                                        )
                                    }
                                    holder.appGroup.visibility = View.VISIBLE
                                    holder.appVersion.text = complianceInfo.appVersion
                                    // Assigning the flags replaces the paint's whole flag set with
                                    // underline only.
                                    holder.appPermissions.paint.flags =
                                        Paint.UNDERLINE_TEXT_FLAG
                                    holder.appPrivacy.paint.flags =
                                        Paint.UNDERLINE_TEXT_FLAG
                                    holder.appPermissions.setOnClickListener { view ->
                                        onCompliancePermissionClick(complianceInfo, this, view)
                                    }
                                    // The privacy click is forwarded only when the compliance info
                                    // has a non-blank privacy url; otherwise the tap does nothing.
                                    holder.appPrivacy.setOnClickListener {
                                        if (!complianceInfo.privacyUrl.isNullOrBlank()) {
                                            SdkAppInstance.adClickListener?.onPrivacyClick(
                                                context,
                                                complianceInfo.privacyUrl
                                            )
                                        }
                                    }
                                    holder.appDeveloperName.text = complianceInfo.developerName
                                } else {
                                    holder.appGroup.visibility = View.GONE
                                }
                            }
                        }
                    }
                    // The extra ad images become clickable only when all three urls exist. The
                    // self-render video holder hides its own video container and shows the
                    // container its binder names as the media view.
                    when (holder) {
                        is ThreeViewHolder -> {
                            if (vo.images.size >= 3) {
                                holder.imageView2.visibility = View.VISIBLE
                                holder.imageView3.visibility = View.VISIBLE
                                load(
                                    fragment,
                                    vo.images[1],
                                    R.drawable.oblevel_default_bg_no_corners,
                                    holder.imageView2,
                                    CENTER
                                )
                                load(
                                    fragment,
                                    vo.images[2],
                                    R.drawable.oblevel_default_bg_right_corners,
                                    holder.imageView3,
                                    RIGHT_CORNERS
                                )
                                clickViews.add(holder.imageView2)
                                clickViews.add(holder.imageView3)
                            } else {
                                holder.imageView2.visibility = View.GONE
                                holder.imageView3.visibility = View.GONE
                            }
                        }

                        is SelfRenderVideoAdViewHolder -> {
                            holder.videoContainer.visibility = View.GONE
                            holder.gmVideoContainer.visibility = View.VISIBLE
                        }
                    }
                    holder.closeView.setOnClickListener { view ->
                        showGromoreDislikePopup(this, vo, holder, view)
                    }
                    // Needs the Activity cast and the holder's baseView and mediationViewBinder.
                    // Those are lateinit in BaseViewHolder and assigned only by the ad holder
                    // subclasses, so binding this bean to a plain news holder would throw. The
                    // position passed is the layout position minus one.
                    vo.onShow(
                        context as Activity,
                        holder.baseView,
                        holder.layoutPosition - 1,
                        clickViews,
                        null,
                        null,
                        holder.mediationViewBinder
                    )
                } else if (vo is ToponAdBean) {
                    // ToponAdBean path: prepareExInfo records each view's role (title, CTA, main
                    // image, app info, permission, privacy) and clickViews becomes its click list.
                    // The material cast throws if the native ad returns another material type.
                    val prepareExInfo = ATNativePrepareExInfo()
                    val atNativeMaterial = vo.nativeAd.adMaterial as ATNativeMaterial
                    val clickViews = mutableListOf<View>()
                    holder.titleTextView.text = atNativeMaterial.title
                    prepareExInfo.titleView = holder.titleTextView
                    clickViews.add(holder.titleTextView) // 标题控件

                    // The CTA text is replaced only when the material has a non-blank one;
                    // otherwise the view keeps whatever text it already has.
                    val callToActionText = atNativeMaterial.callToActionText
                    if (!callToActionText.isNullOrBlank()) {
                        holder.viewDownloadView.text = callToActionText
                    }
                    prepareExInfo.ctaView = holder.viewDownloadView
                    clickViews.add(holder.viewDownloadView) // 可点击按钮控件

                    when (holder) {
                        is ImageBaseViewHolder -> {
                            load(
                                fragment,
                                vo.images.getOrNull(0) ?: "",
                                if (holder is ThreeViewHolder ||
                                    holder is TwoViewHolder
                                ) {
                                    R.drawable.oblevel_default_bg_left_corners
                                } else {
                                    R.drawable.oblevel_default_bg
                                },
                                holder.imageView,
                                if (holder is ThreeViewHolder) {
                                    LEFT_CORNERS
                                } else {
                                    NO_CORNERS
                                }
                            )
                            holder.hot.visibility = View.GONE
                            // The main image is both registered as the main image and added as a
                            // click view.
                            holder.imageView.let { mainImageView ->
                                prepareExInfo.mainImageView = mainImageView
                                clickViews.add(mainImageView)
                            }
                            if (holder is BigImageBaseViewHolder) {
                                val adAppInfo = atNativeMaterial.adAppInfo
                                // Interaction type 1 with app info present shows the app block.
                                // Permission and privacy taps forward the material's urls to
                                // SdkAppInstance.adClickListener without a blank check. The
                                // app-info, permission and privacy views are also registered on
                                // prepareExInfo by role.
                                if (atNativeMaterial.nativeAdInteractionType == 1 &&
                                    adAppInfo != null
                                ) {
                                    holder.timeTextView.text = adAppInfo.appName
                                    if (vo.images.isNotEmpty()) {
                                        load(
                                            fragment,
                                            vo.images[0],
                                            R.drawable.oblevel_default_bg_top_corners,
                                            holder.imageView,
                                            TOP_CORNERS
                                        )
                                    }
                                    holder.appGroup.visibility = View.VISIBLE
                                    holder.appVersion.text = adAppInfo.appVersion
                                    holder.appPermissions.paint.flags =
                                        Paint.UNDERLINE_TEXT_FLAG
                                    holder.appPrivacy.paint.flags =
                                        Paint.UNDERLINE_TEXT_FLAG
                                    holder.appPermissions.setOnClickListener {
                                        SdkAppInstance.adClickListener?.onPermissionClick(
                                            context,
                                            adAppInfo.appPermissonUrl
                                        )
                                    }
                                    holder.appPrivacy.setOnClickListener {
                                        SdkAppInstance.adClickListener?.onPrivacyClick(
                                            context,
                                            adAppInfo.appPrivacyUrl
                                        )
                                    }
                                    holder.appDeveloperName.text = adAppInfo.publisher

                                    // 包名、应用名称信息区域
                                    prepareExInfo.appInfoClickViewList = listOf(
                                        holder.timeTextView,
                                        holder.appVersion,
                                        holder.appDeveloperName
                                    )
                                    // 权限点击区域
                                    prepareExInfo.permissionClickViewList = listOf(holder.appPermissions)
                                    // 隐私政策点击区域
                                    prepareExInfo.privacyClickViewList = listOf(holder.appPrivacy)
                                } else {
                                    holder.appGroup.visibility = View.GONE
                                }
                            }
                        }
                    }
                    // Same image and video-container handling as the GromoreAdBean path, with the
                    // extra images added to this path's click list.
                    when (holder) {
                        is ThreeViewHolder -> {
                            if (vo.images.size >= 3) {
                                holder.imageView2.visibility = View.VISIBLE
                                holder.imageView3.visibility = View.VISIBLE
                                load(
                                    fragment,
                                    vo.images[1],
                                    R.drawable.oblevel_default_bg_no_corners,
                                    holder.imageView2,
                                    CENTER
                                )
                                load(
                                    fragment,
                                    vo.images[2],
                                    R.drawable.oblevel_default_bg_right_corners,
                                    holder.imageView3,
                                    RIGHT_CORNERS
                                )
                                holder.imageView2.let { imageView ->
                                    clickViews.add(imageView)
                                }
                                holder.imageView3.let { imageView ->
                                    clickViews.add(imageView)
                                }
                            } else {
                                holder.imageView2.visibility = View.GONE
                                holder.imageView3.visibility = View.GONE
                            }
                        }

                        is SelfRenderVideoAdViewHolder -> {
                            holder.videoContainer.visibility = View.GONE
                            holder.gmVideoContainer.visibility = View.VISIBLE
                        }
                    }
                    holder.closeView.setOnClickListener { view ->
                        showToponDislikePopup(this, vo, holder, view)
                    }
                    // Assigned after both when blocks, so the list includes every image added
                    // above.
                    prepareExInfo.clickViewList = clickViews
                    // Only SelfRenderVideoAdViewHolder passes a media container; every other
                    // holder passes null.
                    vo.onShow(
                        holder.baseView,
                        holder.layoutPosition - 1,
                        holder.innerContainer,
                        if (holder is SelfRenderVideoAdViewHolder) holder.gmVideoContainer else null,
                        prepareExInfo
                    )
                }
            }
        } else if (holder is ExpressNativeAdViewHolder) {
            // Express ads render into the holder's container. The close callback reads
            // holder.layoutPosition when it fires, not when the item was bound, and notifies the
            // listener before the bean's onDislike.
            when (vo) {
                is GromoreAdExpressBean -> {
                    vo.onShow(
                        context as Activity,
                        holder.containerView,
                        holder.layoutPosition - 1
                    ) {
                        mOnItemListener?.onClose(holder.layoutPosition - 1)
                        vo.onDislike(it)
                    }
                }
                is ToponAdBaseBean->{
                    vo.onShow(holder.containerView,holder.layoutPosition - 1){
                        mOnItemListener?.onClose(holder.layoutPosition - 1)
                        vo.onDislike(it)
                    }
                }
            }
        } else if (holder is NewsContentViewHolder) {
            // Provider-content holders bind themselves with the tab, bean, adapter position and
            // listener.
            holder.bindBaseView(tabBean, vo, position, mOnItemListener)
        }
    }

    /**
     * Looks up the views shared by every news and self-render ad layout. Each layout inflated for
     * a subclass must contain these ids; a missing one yields null from findViewById, and
     * assigning it to these non-null properties throws while the holder is built.
     */
    open class BaseViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * These three lateinit properties are overridden with real values only in the ad holder
         * subclasses; reading them from a news-only holder throws.
         */
        open lateinit var baseView: ATNativeAdView

        open lateinit var innerContainer: ViewGroup

        open lateinit var mediationViewBinder: MediationViewBinder

        var titleTextView: TextView = itemView.findViewById(R.id.title)

        var iconImageview: ImageView = itemView.findViewById(R.id.icon)

        var labelTextView: TextView = itemView.findViewById(R.id.label)

        var timeTextView: TextView = itemView.findViewById(R.id.time)

        /**
         * The download/CTA text view is shown for ads and hidden for plain news.
         */
        var viewDownloadView: TextView = itemView.findViewById(R.id.view_download)
        var viewNumImageView: ImageView = itemView.findViewById(R.id.view_num_icon)

        var viewNumTextView: TextView = itemView.findViewById(R.id.view_num)

        /**
         * The close view is the anchor of the dislike popup.
         */
        var closeView: View = itemView.findViewById(R.id.close_item)
    }

    /**
     * Opens the popup with the Gromore bean's dislike reasons. GromoreAdCloseAction receives the
     * adapter, holder and bean so the chosen action can act on that row.
     */
    private fun showGromoreDislikePopup(adapter: SubNewsRecyclerViewAdapter, vo: GromoreAdBean, holder: RecyclerView.ViewHolder, view: View) {
        adapter.tabBean?.let {
            adapter.showContentBlockPopup(
                view,
                vo.dislikeReasonList,
                adapter.tabBean,
                vo.isAd,
                GromoreAdCloseAction(adapter, holder, vo)
            )
        }
    }

    /**
     * Same flow as the Gromore variant, with a ToponAdCloseAction for the Topon bean.
     */
    private fun showToponDislikePopup(adapter: SubNewsRecyclerViewAdapter, vo: ToponAdBean, holder: RecyclerView.ViewHolder, view: View) {
        adapter.tabBean?.let {
            adapter.showContentBlockPopup(
                view,
                vo.dislikeReasonList,
                adapter.tabBean,
                vo.isAd,
                ToponAdCloseAction(adapter, holder, vo)
            )
        }
    }

    /**
     * Prefers the compliance info's permission url. When it is blank, the keys of the permissions
     * map are forwarded as an array instead. When both are empty, nothing is forwarded.
     */
    fun onCompliancePermissionClick(info: ComplianceInfo, adapter: SubNewsRecyclerViewAdapter, view: View) {
        val permissionUrl = info.permissionUrl
        if (!permissionUrl.isNullOrBlank()) {
            SdkAppInstance.adClickListener?.onPermissionClick(
                adapter.context,
                info.permissionUrl
            )
        } else {
            val permissionsMap = info.permissionsMap
            if (!permissionsMap.isNullOrEmpty()) {
                SdkAppInstance.adClickListener?.onPermissionClick(
                    adapter.context, info.permissionsMap.keys.toTypedArray()
                )
            }
        }
    }

    /**
     * Tells the bean it was clicked with its position minus one and the label. Holder
     * layoutPosition L is list index L - 1, so subList starting at L holds the items after the
     * tapped one. For example, with L = 4 the search starts at index 4 and takes the first non-ad
     * NewsBean as the next item. The listener and then each provider are notified.
     */
    internal fun onNewsItemTapped(vo: NewsBaseBean, holder: RecyclerView.ViewHolder, type: String, adapter: SubNewsRecyclerViewAdapter, view: View) {
        vo.onClick(holder.layoutPosition - 1, type)
        val lastList = adapter.list.subList(holder.layoutPosition, adapter.list.size)
            .filterIsInstance<NewsBean>()
        val nextNewsList = lastList.firstOrNull { !it.isAd }
        adapter.mOnItemListener?.onNewsItemClick(
            vo as NewsBean,
            holder.layoutPosition - 1,
            nextNewsList
        )
        adapter.newsContentProviders?.forEach {
            it.onNewsItemClick(holder, holder.layoutPosition - 1, vo)
        }
    }

    /**
     * Opens the popup with the news bean's reasons; NewsDislikeAction receives the adapter, holder
     * and bean.
     */
    private fun showNewsDislikePopup(adapter: SubNewsRecyclerViewAdapter, vo: NewsBaseBean, holder: RecyclerView.ViewHolder, view: View) {
        adapter.tabBean?.let {
            adapter.showContentBlockPopup(
                view,
                vo.dislikeReasonList,
                adapter.tabBean,
                vo.isAd,
                NewsDislikeAction(adapter, holder, vo)
            )
        }
    }

    /**
     * Unpacks the view type built by getItemViewType. Kind 0 maps display values to news layouts,
     * and kind 1 shl 30 maps them to ad layouts. BIG_HALF and THREE_BIG reuse BigViewHolder and
     * ThreeViewHolder with different layouts. Unknown display values fall back to the NoViewHolder
     * or NoAdViewHolder layouts.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (DisplaySpec.getType(viewType)) {
        0 ->
            when (DisplaySpec.getDisplay(viewType)) {
                BaseBean.DisplayType.SMALL.value ->
                    SmallViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_news_item_small, parent, false)
                    )

                BaseBean.DisplayType.BIG.value ->
                    BigViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_news_item_big, parent, false)
                    )

                BaseBean.DisplayType.THREE.value ->
                    ThreeViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_news_item_three, parent, false)
                    )

                BaseBean.DisplayType.VIDEO.value ->
                    VideoViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_news_item_video, parent, false)
                    )

                BaseBean.DisplayType.BIG_HALF.value ->
                    BigViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_news_item_big_half, parent, false)
                    )

                BaseBean.DisplayType.THREE_BIG.value ->
                    ThreeViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_news_item_three_big, parent, false)
                    )

                BaseBean.DisplayType.TWO.value ->
                    TwoViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_news_item_two, parent, false)
                    )

                else ->
                    NoViewHolder(
                        LayoutInflater.from(context)
                            .inflate(R.layout.oblevel_sdk_news_item_no, parent, false)
                    )
            }

        (1 shl 30) ->
            when (DisplaySpec.getDisplay(viewType)) {
                BaseBean.DisplayType.SMALL.value ->
                    SmallViewAdHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_news_item_small_ad, parent, false)
                    )

                BaseBean.DisplayType.BIG.value ->
                    BigViewAdHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_news_item_big_ad, parent, false)
                    )

                BaseBean.DisplayType.THREE.value ->
                    ThreeViewAdHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_news_item_three_ad, parent, false)
                    )

                BaseBean.DisplayType.VIDEO.value ->
                    VideoViewAdHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_news_item_video_ad, parent, false)
                    )

                BaseBean.DisplayType.SELF_RENDER_VIDEO_AD.value ->
                    SelfRenderVideoAdViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_news_item_selfrender_video_ad, parent, false)
                    )

                // This holder's default binder names the other self-render layout, so it is
                // rebuilt here with this layout's id, still naming the title and media container.
                BaseBean.DisplayType.VIDEO_SELF_RENDER_VIDEO_AD.value ->
                    SelfRenderVideoAdViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_news_item_video_selfrender_video_ad, parent, false)
                    ).apply {
                        mediationViewBinder =
                            MediationViewBinder.Builder(R.layout.oblevel_sdk_news_item_video_selfrender_video_ad)
                                .titleId(R.id.title)
                                .mediaViewIdId(R.id.gm_video_container)
                                .build()
                    }

                // Express ads need only a container, so their holder is not a BaseViewHolder and
                // binds through its own branch.
                BaseBean.DisplayType.EXPRESS_NATIVE_AD.value ->
                    ExpressNativeAdViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_ad_item_express, parent, false)
                    )

                else ->
                    NoAdViewHolder(
                        LayoutInflater.from(context)
                            .inflate(R.layout.oblevel_sdk_news_item_no_ad, parent, false)
                    )
            }

        else -> {
            // Providers are asked in list order with the unpacked display value. The first
            // non-null holder is returned straight out of onCreateViewHolder; without one, an
            // empty View is wrapped so RecyclerView still gets a holder.
            newsContentProviders?.forEach {
                it.getViewHolder(context, parent, DisplaySpec.getDisplay(viewType))?.let { holder ->
                    return holder
                }
            }
            DefaultViewHolder(View(context))
        }
    }

    /**
     * Also used as the base of the small ad holder; bottomView and dividerView are looked up but
     * not touched by this adapter's binding.
     */
    open class SmallViewHolder(itemView: View) : ImageBaseViewHolder(itemView) {
        var bottomView: View = itemView.findViewById(R.id.bottom)

        var dividerView: View = itemView.findViewById(R.id.divider)
    }

    /**
     * Holders with a main image and hot tags; the binding code tests against this class to decide
     * whether image and hot logic apply.
     */
    open class ImageBaseViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.image)

        var hot: TextView = itemView.findViewById(R.id.hot)

        var hotTop: View = itemView.findViewById(R.id.hot_top)
    }

    /**
     * Adds the play-time text and the app-info group that ad paths show for download-type ads;
     * plain news hides the group.
     */
    open class BigImageBaseViewHolder(itemView: View) : ImageBaseViewHolder(itemView) {
        var playTimeTextView: TextView = itemView.findViewById(R.id.play_time)

        var appGroup: Group = itemView.findViewById(R.id.app_group)

        var appVersion: TextView = itemView.findViewById(R.id.app_version)

        var appPermissions: TextView = itemView.findViewById(R.id.app_permissions)

        var appPrivacy: TextView = itemView.findViewById(R.id.app_privacy)
        var appDeveloperName: TextView = itemView.findViewById(R.id.app_developer_name)
    }

    /**
     * The play icon's visibility follows the bean's video flag.
     */
    open class BigViewHolder(itemView: View) : BigImageBaseViewHolder(itemView) {
        var videoPlayView: ImageView = itemView.findViewById(R.id.video_play_icon)
    }

    /**
     * Three-image row; imageView2 and imageView3 are hidden when fewer than three urls exist.
     */
    open class ThreeViewHolder(itemView: View) : ImageBaseViewHolder(itemView) {
        var imageView2: ImageView = itemView.findViewById(R.id.image2)
        var imageView3: ImageView = itemView.findViewById(R.id.image3)
    }

    /**
     * Two-image row; imageView2 is hidden when fewer than two urls exist.
     */
    open class TwoViewHolder(itemView: View) : ImageBaseViewHolder(itemView) {
        var imageView2: ImageView = itemView.findViewById(R.id.image2)
    }

    /**
     * Big-image holder for the video layout; the play time comes from BigImageBaseViewHolder.
     */
    open class VideoViewHolder(itemView: View) : BigImageBaseViewHolder(itemView)
    /**
     * It extends BaseViewHolder rather than ImageBaseViewHolder, so the main-image code skips it.
     * Its binder registers the title and gm_video_container as the media view.
     */
    class SelfRenderVideoAdViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var videoContainer: RelativeLayout = itemView.findViewById(R.id.video_container)
        var gmVideoContainer: FrameLayout = itemView.findViewById(R.id.gm_video_container)
        override var baseView: ATNativeAdView = itemView.findViewById(R.id.base)
        override var innerContainer: ViewGroup = itemView.findViewById(R.id.inner_container)
        override var mediationViewBinder: MediationViewBinder =
            MediationViewBinder.Builder(R.layout.oblevel_sdk_news_item_selfrender_video_ad)
                .titleId(R.id.title)
                .mediaViewIdId(R.id.gm_video_container)
                .build()
    }

    /**
     * Holds only the ad container view that the express beans render into.
     */
    class ExpressNativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var containerView: ATNativeAdView = itemView.findViewById(R.id.container)
    }

    /**
     * Small ad holder; its binder maps the title and main image ids of the small ad layout.
     */
    internal class SmallViewAdHolder(itemView: View) : SmallViewHolder(itemView) {
        override var baseView: ATNativeAdView = itemView.findViewById(R.id.base)
        override var innerContainer: ViewGroup = itemView.findViewById(R.id.inner_container)
        override var mediationViewBinder: MediationViewBinder =
            MediationViewBinder.Builder(R.layout.oblevel_sdk_news_item_small_ad)
                .titleId(R.id.title)
                .mainImageId(R.id.image)
                .build()
    }

    /**
     * Big ad holder with the same title and main image mapping on the big ad layout.
     */
    internal class BigViewAdHolder(itemView: View) : BigViewHolder(itemView) {
        override var baseView: ATNativeAdView = itemView.findViewById(R.id.base)
        override var innerContainer: ViewGroup = itemView.findViewById(R.id.inner_container)
        override var mediationViewBinder: MediationViewBinder =
            MediationViewBinder.Builder(R.layout.oblevel_sdk_news_item_big_ad)
                .titleId(R.id.title)
                .mainImageId(R.id.image)
                .build()
    }

    /**
     * Fallback news holder for unknown display values; only the shared BaseViewHolder views apply.
     */
    open class NoViewHolder(itemView: View) : BaseViewHolder(itemView)
    internal class NoAdViewHolder(itemView: View) : NoViewHolder(itemView) {
        override var baseView: ATNativeAdView = itemView.findViewById(R.id.base)
        override var innerContainer: ViewGroup = itemView.findViewById(R.id.inner_container)
        /**
         * The fallback ad binder names the small ad layout but maps no title or image ids.
         */
        override var mediationViewBinder: MediationViewBinder =
            MediationViewBinder.Builder(R.layout.oblevel_sdk_news_item_small_ad)
                .build()
    }

    /**
     * Its binder maps the three image ids as a group, matching the three-image ad layout.
     */
    internal class ThreeViewAdHolder(itemView: View) : ThreeViewHolder(itemView) {
        override var baseView: ATNativeAdView = itemView.findViewById(R.id.base)
        override var innerContainer: ViewGroup = itemView.findViewById(R.id.inner_container)
        override var mediationViewBinder: MediationViewBinder =
            MediationViewBinder.Builder(R.layout.oblevel_sdk_news_item_three_ad)
                .titleId(R.id.title)
                .groupImage1Id(R.id.image)
                .groupImage2Id(R.id.image2)
                .groupImage3Id(R.id.image3)
                .build()
    }

    /**
     * Video ad holder; its binder maps the title and main image on the video ad layout.
     */
    internal class VideoViewAdHolder(itemView: View) : VideoViewHolder(itemView) {
        override var baseView: ATNativeAdView = itemView.findViewById(R.id.base)
        override var innerContainer: ViewGroup = itemView.findViewById(R.id.inner_container)
        override var mediationViewBinder: MediationViewBinder =
            MediationViewBinder.Builder(R.layout.oblevel_sdk_news_item_video_ad)
                .titleId(R.id.title)
                .mainImageId(R.id.image)
                .build()
    }

    /**
     * Gets no binding from this adapter apart from the provider callbacks.
     */
    class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Stores the reference without copying or notifying; the caller must call a notify method
     * afterwards. Later changes to the passed list are seen directly.
     */
    fun setData(list: List<BaseBean>) {
        this.list = list
    }

    /**
     * Positions passed to both callbacks are layout positions minus one; nextNewsBean is null when
     * no later non-ad NewsBean exists.
     */
    interface OnItemListener {
        fun onClose(position: Int)

        fun onNewsItemClick(newsBean: NewsBean, position: Int, nextNewsBean: NewsBean?)
    }

    /**
     * Same effect as assigning mOnItemListener directly; the last listener set wins.
     */
    fun setOnItemListener(listener: OnItemListener) {
        mOnItemListener = listener
    }

    /**
     * With no payloads, RecyclerView's default forwards to the full two-argument bind. Otherwise
     * only the UPDATE_CLICKED string is acted on, and other payloads are ignored without a rebind.
     * Holders that are not BaseViewHolder are left untouched.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val vo = list[position]
            for (i in payloads) {
                if (i is String) {
                    when (i) {
                        UPDATE_CLICKED ->
                            if (holder is BaseViewHolder) {
                                if (vo.clicked) {
                                    holder.titleTextView.alpha =
                                        0.5f
                                } else {
                                    holder.titleTextView.alpha =
                                        1.0f
                                }
                            }
                    }
                }
            }
        }
    }
}
