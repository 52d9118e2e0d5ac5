/*
 * Gates startup on a saved agreement flag, then may show a startup image before passing the launch
 * intent on to BrowserActivity. onCreate reads the "information_agree" flag. If it is unset,
 * onCreate asks splashViewModel, and if that also says no, it shows an agreement dialog whose
 * "agree" result goes to a listener. initAfterAgreement gets the startup config from appViewModel
 * and passes it to processStartupConfig, which either shows the image with a countdown or calls
 * goToMain at once. goToMain navigates only on its first call.
 */
package com.dravilor.care

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.dravilor.care.data.model.StartupConfigData
import com.dravilor.care.databinding.ActivitySplashBinding
import com.dravilor.care.ui.browser.BrowserActivity
import com.dravilor.care.utils.AnalyticsUtils
import com.dravilor.care.utils.KeyValueStore
import com.dravilor.care.utils.ThirdPartyUtils
import com.dravilor.care.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    val splashViewModel: SplashViewModel by viewModels()

    @Inject
    lateinit var thirdPartyUtils: ThirdPartyUtils

    @Inject
    lateinit var analyticsUtils: AnalyticsUtils

    @Volatile
    var readyToNavigate = false

    /**
     * goToMain flips this with getAndSet. Repeated calls, such as from onResume and from
     * processStartupConfig, therefore navigate and finish at most once.
     */
    val mainNavigated = AtomicBoolean(false)
    lateinit var binding: ActivitySplashBinding

    @Inject
    lateinit var appViewModel: AppViewModel

    /**
     * Stays null unless a startup image was shown; it is kept so onDestroy can cancel it.
     */
    var countDownTimer: SplashCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("Splash", "onCreate")
        if (thirdPartyUtils.isInitThirdParty()) {
            analyticsUtils.onEventObject("oblevel_enter_splash", priority = true)
        }

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.countDownText.setOnClickListener(SplashNextClickListener(this))
        binding.licenseLayout.setOnClickListener(
            LicenseClickListener(this)
        )
        // The saved flag skips the ViewModel query and the dialog on later launches; the branch
        // below saves it when the ViewModel reports agreement.
        if (KeyValueStore.mmkv.decodeBool("information_agree")) {
            initAfterAgreement()
        } else {
            //等待生命周期至少到RESUMED
            lifecycleScope.launchWhenResumed {
                val isAgree = splashViewModel.getInformationAgree()
                if (isAgree) {
                    KeyValueStore.mmkv.encode("information_agree", true)
                    initAfterAgreement()
                } else {
                    // The listener is registered before the dialog is added, so the "agree" result
                    // has a receiver. commitAllowingStateLoss lets the add go ahead even after
                    // state has been saved.
                    supportFragmentManager.setFragmentResultListener(
                        "agree",
                        this@SplashActivity,
                        AgreementResultListener(this@SplashActivity)
                    )
                    val argsBundle = Bundle()
                    val dialogFragment = AgreementDialogFragment()
                    dialogFragment.arguments = argsBundle
                    supportFragmentManager.beginTransaction()
                        .add(dialogFragment, "AgreementDialogFragment")
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (readyToNavigate) {
            Log.e("Splash", "onResume")
            goToMain()
        }
    }

    fun goToMain() {
        if (!mainNavigated.getAndSet(true)) {
            // The launch intent is copied so setClass below changes the copy, not the activity's
            // own intent. If there is no intent, an empty one is used.
            val intent = intent?.let { Intent(it) } ?: Intent()

            // Only a launcher start checks for an existing task; other intents go straight to the
            // processors.
            if (Intent.ACTION_MAIN == intent.action &&
                intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            ) {
                // Leave if a task rooted at BrowserActivity already holds more than one activity.
                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                val baseIntent = Intent(this, BrowserActivity::class.java)
                val browserResolveInfo = baseIntent.resolveActivity(packageManager)
                val appTasks = activityManager.appTasks
                for (task in appTasks) {
                    // baseActivity is compared with the ComponentName that BrowserActivity
                    // resolves to. For example, a task of BrowserActivity plus one more activity
                    // has numActivities 2, so the splash just finishes.
                    if (task.taskInfo.baseActivity == browserResolveInfo && task.taskInfo.numActivities > 1) {
                        finish()
                        return
                    }
                }
            }

            // Open BrowserActivity unless one of the processors takes the intent.
            if (!intentProcessors.any { it.intercept(intent) }){
                // Only the target component changes; the copy keeps the launch intent's action,
                // data and extras.
                intent.setClass(
                    applicationContext,
                    BrowserActivity::class.java
                )
                startActivity(intent)
            }

            //启动页面统计
            CoroutineScope(Dispatchers.IO).launch {
                splashViewModel.increaseActiveCount()
            }
            // finish runs whether a processor took the intent or BrowserActivity was started.
            finish()
        }
    }

    fun processStartupConfig(startupConfig: StartupConfigData) {
        val startUpInfo = startupConfig.startUp
        val nowTs = Utils.getUTCTs()
        // 处理startUpInfo
        if (startUpInfo != null) {
            // lifecycleScope cancels this coroutine if the activity is destroyed before the count
            // lookup finishes.
            lifecycleScope.launch(Dispatchers.Main) {
                // 获取启动页图片
                val imageUrl = startUpInfo.imageUrl
                val showCount = splashViewModel.getSplashImageCount(imageUrl)
                // Both time bounds are inclusive. For example, a stored count of 2 with a limit of
                // 3 shows the image and stores 3. On the next launch, 3 < 3 fails, so goToMain
                // runs at once.
                if (startUpInfo.startTime <= nowTs &&
                    startUpInfo.endTime >= nowTs &&
                    showCount < startUpInfo.showCount
                ) {
                    // 设置启动页图片曝光次数+1
                    splashViewModel.setSplashImageCount(
                        imageUrl, showCount + 1
                    )
                    val schema = startUpInfo.schema
                    binding.image.load(imageUrl)
                    // A null or blank schema leaves the image without a click action.
                    if (!schema.isNullOrBlank()) {
                        binding.image.setOnClickListener(
                            SplashLinkClickListener(
                                this@SplashActivity, schema
                            )
                        )
                    }
                    // 启动倒计时
                    countDownTimer = SplashCountDownTimer(this@SplashActivity).apply {
                        start()
                    }
                    analyticsUtils.onEventObject(
                        "oblevel_splash_image",
                        mapOf("action" to "show")
                    )
                } else {
                    goToMain()
                }
            }
        } else {
            // goto main
            goToMain()
        }
    }

    fun initAfterAgreement() {
        thirdPartyUtils.initThirdParty(application)
        analyticsUtils.onEventObject("oblevel_splash_permission_complete", priority = true)
        // A config that is already loaded is used directly. Otherwise the observer waits for the
        // first non-null value and removes itself, so processStartupConfig runs only once.
        val startupConfig = appViewModel.startupConfig
        if (startupConfig != null) {
            processStartupConfig(startupConfig)
        } else {
            appViewModel.startupConfigLiveData.observe(this) { startupConfig ->
                if (startupConfig != null) {
                    appViewModel.startupConfigLiveData.removeObservers(this@SplashActivity)
                    processStartupConfig(startupConfig)
                }
            }
        }
        // This update request is made whichever path the config took.
        appViewModel.getUpdateInfo(1)
    }
}
