/*
 * Renders a self-drawn feed ad from the ad SDK into an inflated card layout. showGromoreAd fills
 * in the title, the image or video slot and the download compliance details from the TTFeedAd. It
 * then hands the views and a MediationViewBinder to the injected AdUtils, whose trailing callback
 * calls clear(). clear hides the card and destroys the held ad.
 */
package com.dravilor.care.view

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import coil.imageLoader
import coil.request.ImageRequest
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder
import com.dravilor.care.R
import com.dravilor.care.databinding.ViewRenderAdBinding
import com.dravilor.care.utils.AdUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RenderAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Hilt_RenderAdView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var adUtils: AdUtils

    private val binding: ViewRenderAdBinding

    private var feedAd: TTFeedAd? = null

    init {
        // The layout is inflated without attaching and then added, so the binding wraps the
        // inflated root rather than this view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_render_ad, this, false)
        addView(view)
        binding = ViewRenderAdBinding.bind(view)
        binding.adClose.setOnClickListener(RenderAdClickListener(this))
    }

    fun clear() {
        binding.root.isVisible = false
        // Destroying the ad and dropping the reference releases it; a second call only hides the
        // card again, since feedAd is then null.
        feedAd?.destroy()
        feedAd = null
    }

    fun showGromoreAd(activity: Activity, ttFeedAd: TTFeedAd, eventId: String, slotName: String) {
        // Stored before the express check, so clear() can still destroy an express ad that this
        // card never draws.
        feedAd = ttFeedAd
        if (ttFeedAd.mediationManager.isExpress) return
        binding.root.isVisible = true
        binding.adTitle.text = ttFeedAd.title ?: ""
        ttFeedAd.imageMode.run {
            val videoContainer = binding.gmAdVideo
            val imageView = binding.adImage
            if (this == TTAdConstant.IMAGE_MODE_VIDEO || this == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                imageView.isVisible = false
                videoContainer.isVisible = true
            } else {
                videoContainer.isVisible = false
                // Only the first image of a non-empty list is used; an empty or null list hides
                // the image view.
                val imageUrl = ttFeedAd.imageList?.takeIf { it.isEmpty() == false }?.get(0)?.imageUrl
                if (imageUrl != null) {
                    imageView.isVisible = true
                    imageView.context.imageLoader.enqueue(ImageRequest.Builder(imageView.context).apply {
                        data(imageUrl)
                        target(imageView)
                        allowHardware(false)
                    }.build())
                } else {
                    imageView.isVisible = false
                }
            }
        }

        ttFeedAd.interactionType.run {
            // App name, version, developer and the permission and privacy links appear only for
            // download ads that carry compliance info; in every other case they are hidden and the
            // button reads view detail.
            if (this == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                val info = ttFeedAd.complianceInfo
                if (info != null) {
                    binding.appGroup.isVisible = true
                    binding.appName.isVisible = true
                    binding.appName.text = info.appName
                    binding.appVersion.text = info.appVersion
                    binding.appPermissions.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    binding.appPrivacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    binding.appPermissions.setOnClickListener(RenderAdPermissionClickListener(info, this@RenderAdView))
                    binding.appPrivacy.setOnClickListener(RenderAdPrivacyClickListener(info, this@RenderAdView))
                    binding.appDeveloperName.text = info.developerName
                    binding.install.setText(R.string.download)
                } else {
                    binding.appGroup.isVisible = false
                    binding.appName.isVisible = false
                    binding.install.setText(R.string.view_detail)
                }
            } else {
                binding.appGroup.isVisible = false
                binding.appName.isVisible = false
                binding.install.setText(R.string.view_detail)
            }
        }
        val views = ArrayList<View>()
        views.add(binding.root)
        // Maps the card's ids to the SDK's title, main image, call-to-action and media slots, so
        // these ids must match view_render_ad.
        val viewBinder = MediationViewBinder.Builder(R.layout.view_render_ad)
            .titleId(R.id.ad_title)
            .mainImageId(R.id.ad_image)
            .callToActionId(R.id.install)
            .mediaViewIdId(R.id.gm_ad_video)
            .build()
        // The whole card is passed as the clickable views, and the install button is passed in a
        // separate list.
        adUtils.showGMAd(
            activity,
            this,
            ttFeedAd,
            eventId,
            slotName,
            views,
            listOf(binding.install),
            viewBinder
        ) {
            clear()
        }
    }
}
