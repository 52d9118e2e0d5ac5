/*
 * Shows a non-express TTFeedAd as an app card and hands it to AdUtils.showGMAd. bindAd fills in
 * the title, the description and the icon. For download ads that carry compliance info it then
 * shows the app name, version and developer with permission and privacy links; otherwise it shows
 * the description row with an ad tag. The bound ad is held in feedAd until hideAd hides the root,
 * destroys the ad and clears it. hideAd runs from the showGMAd callback and when the view leaves
 * the window.
 */
package com.dravilor.care.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder
import com.dravilor.care.R
import com.dravilor.care.databinding.ViewAppAdBinding
import com.dravilor.care.utils.AdUtils
import com.dravilor.care.utils.UrlUtils2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AppAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : Hilt_AppAdView(context, attrs, defStyleAttr) {
    /**
     * Inflated once in init and attached to this view; binding.root is what bindAd and hideAd show
     * and hide.
     */
    private val binding: ViewAppAdBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @Inject
    lateinit var adUtils: AdUtils

    /**
     * Set at the start of bindAd even for express ads that return early, so hideAd still destroys
     * them.
     */
    private var feedAd: TTFeedAd? = null

    init {
        binding = ViewAppAdBinding.inflate(LayoutInflater.from(context), this, true)

        binding.adClose.setOnClickListener(AppAdClickListener(this))
    }

    /**
     * A second call finds feedAd null and only re-applies GONE.
     */
    fun hideAd() {
        binding.root.visibility = View.GONE
        feedAd?.destroy()
        feedAd = null
    }

    fun bindAd(activity: Activity, ttFeedAd: TTFeedAd, eventId: String, slotName: String) {
        this.feedAd = ttFeedAd
        // Express ads return right after being stored, so no views, visibility or clicks are bound
        // for them.
        val videoAdView = ttFeedAd.mediationManager.isExpress
        if (videoAdView) {
            return
        }
        binding.root.visibility = View.VISIBLE

        val title = ttFeedAd.title ?: ""
        binding.appName.text = title

        // A null description leaves the text from any earlier bind; only the non-download branch
        // hides the view for null.
        var description = ttFeedAd.description
        if (description != null) {
            binding.appDescription.text = description
        }

        // ifEmpty runs only for a non-null empty icon URL, which then gives the first image's URL;
        // a null icon or URL gives null.
        val iconUrl = ttFeedAd.icon?.imageUrl?.ifEmpty {
            // 如没有应用图标则使用第一张大图
            ttFeedAd.imageList?.firstOrNull()?.imageUrl ?: ""
        }
        binding.appLogo.load(iconUrl) {
            // Coil then decodes a software bitmap rather than a hardware one.
            allowHardware(false)
        }

        val interactionType: Int = ttFeedAd.interactionType
        if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            val complianceInfo = ttFeedAd.complianceInfo
            // Records whether complianceInfo was non-null, which decides between the app-info
            // group and the description row.
            var isLoadCompliance = false
            complianceInfo?.also { compliance ->
                isLoadCompliance = true
                binding.blankAppDescription.visibility = View.GONE
                binding.appDescription.visibility = View.GONE
                binding.appDescriptionAdTag.visibility = View.GONE

                binding.groupAppInfo.visibility = View.VISIBLE
                // The compliance app name replaces the ad title only when it is not blank.
                compliance.appName.also {
                    if (!it.isNullOrBlank()) {
                        binding.appName.text = compliance.appName
                    }
                }
                binding.appVersion.text = compliance.appVersion
                val permissionListener = AppAdPermissionClickListener(compliance, this)
                binding.appPermissions.setOnClickListener(permissionListener)
                binding.appPrivacy.setOnClickListener(AppAdPrivacyClickListener(compliance, this))
                binding.appDeveloperName.text = compliance.developerName
            }
            if (!isLoadCompliance) {
                binding.blankAppDescription.visibility = View.VISIBLE
                binding.appDescription.visibility = View.VISIBLE
                binding.appDescriptionAdTag.visibility = View.VISIBLE
                (binding.appDescriptionAdTag.layoutParams as? ConstraintLayout.LayoutParams)?.also {
                    if ((ttFeedAd.description ?: "").isNotBlank()) {
                        it.setMargins(UrlUtils2.dipToPx(6).toInt(), 0, UrlUtils2.dipToPx(12).toInt(), 0)
                    } else {
                        it.setMargins(0, 0, UrlUtils2.dipToPx(12).toInt(), 0)
                    }
                    binding.appDescriptionAdTag.layoutParams = it
                }

                binding.groupAppInfo.visibility = View.GONE
            }
            // Download ads label the button with R.string.install and all other ads with
            // R.string.view.
            binding.install.setText(R.string.install)
        } else {
            binding.blankAppDescription.visibility = View.VISIBLE
            binding.appDescription.visibility =
                if (description != null) View.VISIBLE else View.GONE
            binding.appDescriptionAdTag.visibility = View.VISIBLE
            (binding.appDescriptionAdTag.layoutParams as? ConstraintLayout.LayoutParams)?.also {
                if ((ttFeedAd.description ?: "").isNotBlank()) {
                    it.setMargins(UrlUtils2.dipToPx(6).toInt(), 0, UrlUtils2.dipToPx(12).toInt(), 0)
                } else {
                    it.setMargins(0, 0, UrlUtils2.dipToPx(12).toInt(), 0)
                }
                binding.appDescriptionAdTag.layoutParams = it
            }
            binding.groupAppInfo.visibility = View.GONE
            binding.install.setText(R.string.view)
        }

        // The whole card is registered as the click view and the install button as the creative
        // view; the binder maps this layout's ids for title, description, icon and call to action.
        val clickViews = ArrayList<View>()
        clickViews.add(binding.root)
        val creativeViews: List<View> = listOf(binding.install)
        val builder = MediationViewBinder.Builder(R.layout.view_app_ad)
        val mediationViewBinder = builder
            .titleId(R.id.app_name)
            .descriptionTextId(R.id.app_description)
            .iconImageId(R.id.app_logo)
            .callToActionId(R.id.install)
            .build()
        adUtils.showGMAd(activity, this, ttFeedAd, eventId, slotName, clickViews, creativeViews, mediationViewBinder) {
            hideAd()
        }
    }

    /**
     * Detaching destroys the ad, so a reattached view needs a fresh bindAd call.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideAd()
    }
}
