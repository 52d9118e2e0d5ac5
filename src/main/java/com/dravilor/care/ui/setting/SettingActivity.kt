/*
 * Shows the settings screen, sends taps on its rows through one shared click handler, and keeps a
 * personalized-recommendation switch in step with a preference read from this screen's view model.
 * Most rows open a sub-screen or a web page and then log a "click_setting_item" analytics event
 * whose position names the row. The activity also observes two update streams on the shared app
 * view model. One sets the version label. The other shows an update dialog for events not yet
 * handled. The check-update row reads the current update value and its download state before it
 * asks for fresh update info.
 */
package com.dravilor.care.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import com.dravilor.care.AppViewModel
import com.dravilor.care.R
import com.dravilor.care.data.bean.createDownloadItem
import com.dravilor.care.databinding.ActivitySettingBinding
import com.dravilor.care.ui.web.PlainWebViewActivity
import com.dravilor.care.utils.AnalyticsUtils
import com.dravilor.care.utils.ThirdPartyUtils
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.utils.Utils
import com.dravilor.update.UpdateBean
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.update.UpdateController
import app.update.UpdateInstaller

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity() ,View.OnClickListener{

    /**
     * Holds the update state the activity both observes and refreshes: updateBaseLiveData feeds
     * the version label and the check-update row, and updateInfoLiveData feeds the update dialog.
     */
    @Inject
    lateinit var appViewModel: AppViewModel
    /**
     * Scoped to this activity; its dataStore is the source of the switch state.
     */
    val viewModel: SettingViewModel by viewModels()

    @Inject
    lateinit var toastUtils: ToastUtils
    @Inject
    lateinit var analyticsUtils: AnalyticsUtils
    @Inject
    lateinit var thirdPartyUtils: ThirdPartyUtils
    /**
     * Used only to show the update dialog from the updateInfoLiveData observer.
     */
    @Inject
    lateinit var ylUpdateManager: UpdateController

    lateinit var binding: ActivitySettingBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The binding must be assigned before any view is touched below, or the lateinit access
        // throws.
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.setting))
        binding.downloadManager.setOnClickListener(this)
        binding.clearData.setOnClickListener(this)
        binding.setPrivacy.setOnClickListener(this)
        binding.feedback.setOnClickListener(this)
        binding.privacyPolicy.setOnClickListener(this)
        binding.userAgreement.setOnClickListener(this)
        binding.thirdParty.setOnClickListener(this)
        binding.qualificationCertificate.setOnClickListener(this)
        binding.aboutCare.setOnClickListener(this)
        binding.checkUpdate.setOnClickListener(this)
        binding.customRecommendSwitch.setOnCheckedChangeListener(CustomRecommendSwitchListener(this))
        // Each preference emission overwrites the switch. Because the listener was attached first,
        // a change made here also reaches it, as CompoundButton fires its listener on a
        // programmatic state change.
        viewModel.dataStore.data.asLiveData().observe(this) {
            // A missing key counts as true, so the switch starts on until the preference is
            // written.
            binding.customRecommendSwitch.isChecked = it[ThirdPartyUtils.informationAgreeKey] ?: true
        }
        binding.beian.setOnClickListener(this)
        // A short tap on this row goes to onClick, and a long press goes to the separate listener.
        binding.beian.setOnLongClickListener(BeianCopyListener(this))
        appViewModel.updateBaseLiveData.observe(this) {
            // A null value leaves the label with its previous text.
            it ?: return@observe
            // Any non-null value that is not an UpdateBean is read as "already latest".
            if (it is UpdateBean) {
                binding.versionInfo.text = String.format(resources.getString(R.string.update_info), it.version)
            } else {
                binding.versionInfo.text = getString(R.string.already_latest)
            }
        }
        appViewModel.updateInfoLiveData.observe(this) { modelBean ->
            modelBean ?: return@observe
            val event = modelBean.state
            // The event is taken through getContentIfNotHandled, so one that was already handled
            // yields no dialog.
            if (event != null && !event.hasBeenHandled) {
                event.getContentIfNotHandled()?.let {
                    // The dialog is skipped only when both conditions hold. For example, tag 1
                    // with type "none" shows nothing, while tag 2 with type "none" still opens the
                    // dialog.
                    if (!((it).tag == 1 && "none" == (it).type)) {
                        ylUpdateManager.showUpdateDialog(this,it )
                    }
                }
            }
        }
    }


    /**
     * A null view or an unmatched id falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.download_manager -> {
                startActivity(Intent(this, DownloadManagerActivity::class.java))
                analyticsUtils.onEventObject(
                    "click_setting_item", mapOf("position" to "download_manager")
                )
            }
            R.id.clear_data -> {
                startActivity(Intent(this, ClearDataActivity::class.java))
                analyticsUtils.onEventObject(
                    "click_setting_item", mapOf("position" to "clear_data")
                )
            }
            R.id.set_privacy -> {
                startActivity(Intent(this, PrivacySetActivity::class.java))
                analyticsUtils.onEventObject(
                    "click_setting_item", mapOf("position" to "set_privacy")
                )
            }
            R.id.feedback -> {
                startActivity(Intent(this, FeedbackActivity::class.java))
                analyticsUtils.onEventObject(
                    "click_setting_item", mapOf("position" to "feedback")
                )
            }
            R.id.privacy_policy -> {
                // The web rows differ only in the title and url extras they pass to
                // PlainWebViewActivity.
                val intent = Intent(this, PlainWebViewActivity::class.java)
                intent.putExtra("title", getString(R.string.privacy_policy))
                intent.putExtra("url", "https://docs.example/activity/browser/privacy_care.html")
                startActivity(intent)
                analyticsUtils.onEventObject(
                    "click_setting_item", mapOf("position" to "privacy_policy")
                )
            }
            R.id.user_agreement -> {
                val intent = Intent(this, PlainWebViewActivity::class.java)
                intent.putExtra("title", getString(R.string.user_agreement))
                intent.putExtra("url", "https://docs.example/activity/browser/agree_care.html")
                startActivity(intent)
                analyticsUtils.onEventObject(
                    "click_setting_item", mapOf("position" to "user_agreement")
                )
            }
            R.id.third_party -> {
                val intent = Intent(this, PlainWebViewActivity::class.java)
                intent.putExtra("title", getString(R.string.third_party))
                intent.putExtra("url", "https://docs.example/activity/browser/third_party_care.html")
                startActivity(intent)
                analyticsUtils.onEventObject(
                    "click_setting_item", mapOf("position" to "third_party")
                )
            }
            R.id.qualification_certificate -> {
                val intent = Intent(this, PlainWebViewActivity::class.java)
                intent.putExtra("title", getString(R.string.qualification_certificate))
                intent.putExtra("url", "https://docs.example/licenses/index.html")
                startActivity(intent)
                analyticsUtils.onEventObject(
                    "click_setting_item", mapOf("position" to "qualification_certificate")
                )
            }
            R.id.about_care -> {
                startActivity(Intent(this, AboutActivity::class.java))
                analyticsUtils.onEventObject(
                    "click_setting_item", mapOf("position" to "about_care")
                )
            }
            // Unlike the other rows, this branch logs no analytics event.
            R.id.beian -> {
                try {
                    val uri = Uri.parse("https://beian.miit.gov.cn/#/home")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Limiting the intent to this package means the link opens only if this app
                    // declares a matching VIEW handler. Otherwise startActivity throws
                    // ActivityNotFoundException, which the catch below swallows.
                    intent.setPackage(packageName)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.check_update -> {
                // When offline, no update check is made and only the network error toast is shown.
                if (Utils.isNetworkConnected()) {
                    // While the known update is still downloading, only tell the user instead of asking again
                    val updateBean = appViewModel.updateBaseLiveData.value
                    // Only when the known value is an UpdateBean and its download item is still
                    // downloading does the user get a toast instead of a new request.
                    if (updateBean is UpdateBean && UpdateInstaller.isDownloading(
                            this,
                            updateBean.createDownloadItem()
                        )
                    ) {
                        toastUtils.showResText(R.string.update_info_state)
                    } else {
                        // The result comes back through the two LiveData observers set up in
                        // onCreate, which refresh the label and may show the dialog.
                        appViewModel.getUpdateInfo(2)
                    }
                } else {
                    toastUtils.showResText(R.string.network_error)
                }
                // The event is logged whichever branch above ran, including when the device is
                // offline.
                analyticsUtils.onEventObject(
                    "click_setting_item", mapOf("position" to "check_update")
                )
            }
        }
    }
}
