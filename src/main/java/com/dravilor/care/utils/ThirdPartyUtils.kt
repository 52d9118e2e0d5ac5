package com.dravilor.care.utils

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.dravilor.care.AppViewModel
import com.dravilor.care.R
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.utils.AdType
import com.selverel.lib.umeng.UmengUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The privacy agreement, its version and the recommendation switch, and the start of everything
 * that may only run after the agreement: the third-party SDKs and the startup config.
 */
class ThirdPartyUtils(
    private val application: Application,
    private val dataStore: DataStore<Preferences>,
    private val appViewModel: AppViewModel
) {
    companion object {
        /** The personalised-recommendation switch; unset counts as on. */
        val informationAgreeKey = booleanPreferencesKey("information_agree")
        val agreementVersionKey = intPreferencesKey("agreement_version")
        private const val AGREE_KEY = "information_agree"
        /** The tree holds none of the app's SDK ids; these name the app to the replacement server and stand-ins. */
        private const val SDK_APP_ID = "care"
        private const val SDK_API_KEY = "care-key"
        private const val DP_SETTINGS = "dp_settings.json"
    }

    private val initialized = AtomicBoolean(false)

    /** Whether the privacy agreement was accepted, as SplashActivity stores it. */
    val isInformationAgree: Boolean
        get() = KeyValueStore.mmkv.decodeBool(AGREE_KEY)

    fun setAgree() {
        KeyValueStore.mmkv.encode(AGREE_KEY, true)
    }

    fun isInitThirdParty() = initialized.get()

    fun initThirdParty(application: Application) {
        if (initialized.getAndSet(true)) return
        val appName = application.getString(R.string.app_name)
        UmengUtils.init(application)
        // The news module first: its requests read the app id, key and channel set here.
        OblevelNewsSdk.init(application, SDK_APP_ID, SDK_API_KEY, ChannelResolver.resolveChannel(application))
        OblevelNewsSdk.initGromore(SDK_APP_ID, appName)
        // The feeds show the ads of the network started here.
        OblevelNewsSdk.setAdTypes(listOf(AdType.GROMORE))
        OblevelNewsSdk.initBytedanceDp(DP_SETTINGS)
        OblevelNewsSdk.initKs(SDK_APP_ID, appName)
        OblevelNewsSdk.initBaiduNovel(SDK_APP_ID, appName)
        CoroutineScope(Dispatchers.Main).launch {
            val personalRec = dataStore.data.first()[informationAgreeKey] ?: true
            OblevelNewsSdk.setPersonalRec(personalRec)
            OblevelNewsSdk.setProgrammaticRecommend(personalRec)
        }
        OblevelNewsSdk.requestSdkConfig()
        appViewModel.getStartupConfig()
    }

    suspend fun getAgreementVersion(): Int = dataStore.data.first()[agreementVersionKey] ?: 0

    suspend fun saveAgreementVersion(version: Int) {
        dataStore.edit { it[agreementVersionKey] = version }
    }

    suspend fun saveCustomRecommend(switch: Boolean) {
        dataStore.edit { it[informationAgreeKey] = switch }
    }
}
