package com.dravilor.care.utils

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.dravilor.care.AppViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.first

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
