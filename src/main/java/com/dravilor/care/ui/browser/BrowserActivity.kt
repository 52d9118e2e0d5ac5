/*
 * Hosts the main screen: a two-page pager whose page 1 holds the browser fragment. It also shows
 * update dialogs pushed through the app view model and an agreement-update dialog on every resume,
 * and it asks for confirmation before exiting. URLs from new intents, openUrl and openBrowser all
 * go through loadUrl2, which records the URL in the shared currentUrl before handing it to the
 * fragment. Back presses go first to resumed fragments; exiting finishes the activity and kills
 * the process.
 */
package com.dravilor.care.ui.browser

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.Gravity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import com.bytedance.apm.common.utility.SpannableUtils
import com.dravilor.care.AppGlobals
import com.dravilor.care.AppViewModel
import com.dravilor.care.R
import com.dravilor.care.databinding.ActivityBrowserBinding
import com.dravilor.care.ui.setting.SettingActivity
import com.dravilor.care.utils.AnalyticsUtils
import com.dravilor.care.utils.BrandNames
import com.dravilor.care.utils.ChannelResolver
import com.dravilor.care.utils.ThirdPartyUtils
import com.dravilor.care.utils.UrlUtils2
import com.dravilor.care.view.CommonDialog
import com.dravilor.care.view.ExitConfirmDialog
import dagger.hilt.android.AndroidEntryPoint
import app.update.UpdateController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class BrowserActivity : Hilt_BrowserActivity() {

    lateinit var binding: ActivityBrowserBinding

    @Inject
    lateinit var appViewModel: AppViewModel

    @Inject
    lateinit var analyticsUtils: AnalyticsUtils

    @Inject
    lateinit var thirdPartyUtils: ThirdPartyUtils

    @Inject
    lateinit var dataStore: DataStore<Preferences>

    @Inject
    lateinit var ylUpdateManager: UpdateController
    private var agreementDialog: CommonDialog? = null

    /**
     * Set once an update with tag 1 has been shown, so that kind of update appears at most once
     * per activity instance.
     */
    private var updateShown = false

    /**
     * 启动时的Intent
     */
    var pendingIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analyticsUtils.onEventObject("enter_home", priority = true)

        // Swiping is off, so page changes come from setCurrentItem calls such as the one in
        // loadUrl2.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.adapter = BrowserPagerAdapter(supportFragmentManager)

        // 非状态恢复且不是从最近任务启动时，保存启动Intent
        if (savedInstanceState == null && intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            pendingIntent = intent
        }

        appViewModel.updateInfoLiveData.observe(this) { event ->
            if (event == null) {
                return@observe
            }

            val state = event.state
            if (state != null && !state.hasBeenHandled) {
                val updateBean = state.getContentIfNotHandled()
                // Skips an event only when tag is 1 and type is "none"; for example, tag 1 with
                // type "force" passes, and any other tag passes whatever its type.
                if (updateBean != null && (updateBean.tag != 1 || "none" != updateBean.type)) {
                    if (updateBean.tag == 1 && updateShown) {
                        return@observe
                    }
                    if (updateBean.tag == 1) {
                        updateShown = true
                    }
                    ylUpdateManager.showUpdateDialog(this, updateBean)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the agreement dialog together with the activity.
        agreementDialog?.cancel()
    }

    /**
     * Called on every resume, so a refused or still pending agreement change is asked again each
     * time the screen returns.
     */
    private suspend fun showAgreementUpdateDialogSuspend() {
        // Channels listed in BrandNames never see the agreement dialog.
        if (BrandNames.brands.contains(ChannelResolver.resolveChannel(AppGlobals.appContext))) {
            return
        }
        val privacyCode = AppGlobals.config.privacyCode ?: return
        val currentVer = thirdPartyUtils.getAgreementVersion()
        // A stored version of 0 is treated as a first run: the current code is saved silently with
        // no prompt.
        if (currentVer == 0) {
            thirdPartyUtils.saveAgreementVersion(privacyCode)
            return
        }
        if (currentVer != privacyCode) {
            // Guards against stacking a second dialog when onResume fires again while one is still
            // open.
            if (agreementDialog?.isShowing == true) {
                return
            }
            agreementDialog =
                CommonDialog(this, R.style.InformationDialogTheme).apply {
                    setTitle(getString(R.string.information_update_title))
                    content =
                        SpannableUtils.buildSpannable(
                            getString(R.string.information_update),
                            this@BrowserActivity,
                        )
                    setNegativeButton(getString(R.string.information_cancel))
                    setPositiveButton(getString(R.string.information_ok))
                    setListener(
                        object : CommonDialog.ResultListener {
                            override fun onResult(dialog: Dialog, isOk: Boolean) {
                                dialog.cancel()
                                // Accepting stores the new version on a background scope so the
                                // next check matches; declining closes the activity without
                                // saving, so the prompt returns on the next start.
                                if (isOk) {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        thirdPartyUtils.saveAgreementVersion(privacyCode)
                                    }
                                } else {
                                    finish()
                                }
                            }
                        },
                    )
                    setCanceledOnTouchOutside(false)
                    // Neither outside taps nor the back key can close it, so the user must pick
                    // one of the two buttons.
                    setCancelable(false)
                    show()
                    setTextGravity(Gravity.START)
                }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Interceptors see the intent first, but a non-blank "url" extra is still loaded
            // whether or not one of them handled it.
            dispatchIntent(intent)
        }
        val targetUrl = intent?.getStringExtra("url")
        if (!targetUrl.isNullOrBlank()) {
            loadUrl2(targetUrl)
        }
    }

    override fun openUrl(url: String): Boolean {
        // The raw text is normalized before loading; both this method and openBrowser report the
        // request as handled.
        val normalizedUrl = with(UrlUtils2) { url.normalizeUrl() }
        loadUrl2(normalizedUrl)
        return true
    }

    override fun openBrowser(word: String): Boolean {
        val url = appViewModel.buildSearchUrl(word)
        loadUrl2(url)
        return true
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.Main) {
            showAgreementUpdateDialogSuspend()
        }
    }

    override fun onBackPressed() {
        // Each resumed fragment that implements BackPressListener gets a turn, and the first one
        // that returns true consumes the press.
        for (f in supportFragmentManager.fragments) {
            if (f.isResumed && f is BackPressListener) {
                if (f.onBackPressed()) {
                    // Fragment 已处理此次回退，不再继续向下传递
                    return
                }
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            val noHint =
                withContext(Dispatchers.IO) {
                    // A missing no_hint value counts as false, so the confirm dialog shows until
                    // the user confirms once.
                    dataStore.data.first()[noHintKey] ?: false
                }
            if (noHint) {
                finish()
                Process.killProcess(Process.myPid())
            } else {
                val exitConfirmDialog =
                    ExitConfirmDialog(this@BrowserActivity, R.style.InformationDialogTheme)
                exitConfirmDialog.setConfirmListener { confirm ->
                    exitConfirmDialog.lifecycleScope.launch(Dispatchers.Main) {
                        // Only a confirmed choice stores no_hint; both outcomes then finish and
                        // kill the process, and a failed write is only logged, so exit still
                        // happens.
                        if (confirm) {
                            withContext(Dispatchers.IO) {
                                try {
                                    dataStore.edit { preferences: MutablePreferences ->
                                        preferences[noHintKey] = true
                                    }
                                } catch (e: Exception) {
                                    Log.e("Care", "datastore exception", e)
                                }
                            }
                        }
                        finish()
                        Process.killProcess(Process.myPid())
                    }
                }
                exitConfirmDialog.show()
            }
        }
    }

    fun dispatchIntent(intent: Intent) {
        val interceptors = intentProcessors
        if (interceptors.isNotEmpty()) {
            // Interceptors run in list order and the loop stops at the first one that returns
            // true.
            for (interceptor in interceptors) {
                if (interceptor.intercept(intent)) {
                    break
                }
            }
        }
    }

    fun loadUrl2(url: String) {
        // Stored in the companion object, so the value is shared across instances and stays set
        // even when the fragment is not found.
        currentUrl = url
        // Jumps to the browser page without animation before looking up its fragment.
        binding.viewPager.setCurrentItem(1, false)

        val adapter = binding.viewPager.adapter as BrowserPagerAdapter? ?: return
        val itemId = adapter.getItemId(1)
        // Builds the "android:switcher:<pager id>:<item id>" tag under which the fragment manager
        // holds the pager's fragment; if nothing is registered under it yet, the URL is only kept
        // in currentUrl.
        val tag = "android:switcher:${binding.viewPager.id}:$itemId"
        val fragment = adapter.fragmentManager.findFragmentByTag(tag)

        if (fragment is BrowserFragment) {
            fragment.loadUrl(url)
        }
    }

    fun navigateToSettings() {
        startActivity(Intent(this, SettingActivity::class.java))
    }

    companion object {
        var currentUrl: String? = null
        /**
         * Preference key for the user's choice to exit without the confirm dialog.
         */
        private val noHintKey = booleanPreferencesKey("no_hint")
    }
}
