/*
 * Loads, caches and publishes app-wide data through LiveData: the startup config, the hot news and
 * search words, and update-check results. getStartupConfig reads a cached config from DataStore,
 * or a bundled asset if there is none, and applies it with fromNetwork false. It then starts
 * syncStartupConfig, which fetches the config from CareRepository, applies it with fromNetwork
 * true and writes it back to DataStore. applyStartupConfig sets searchLink for buildSearchUrl, the
 * schema blacklist, AppGlobals.config and the initial hot lists. refreshHot and syncStartupConfig
 * share the fetching flag, and lastHotUpdateTime throttles refreshHot.
 */
package com.dravilor.care

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.result.ApiResult
import com.dravilor.care.R
import com.dravilor.care.data.model.HotNews
import com.dravilor.care.data.model.StartupConfigData
import com.dravilor.care.data.repository.CareRepository
import com.dravilor.care.utils.AnalyticsUtils
import com.dravilor.care.utils.AppSettingsLauncher
import com.dravilor.care.utils.ChannelResolver
import com.dravilor.care.utils.ToastUtils
import com.dravilor.update.UpdateBaseBean
import com.dravilor.update.UpdateBean
import com.squareup.moshi.Moshi
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class AppViewModel constructor(
    private val dataStore: DataStore<Preferences>,
    private val analyticsUtils: AnalyticsUtils,
    private val careRepository: CareRepository,
    private val toastUtils: ToastUtils,
    private val moshi: Moshi
) {

    /**
     * Assigned only by applyStartupConfig when it receives non-null data.
     */
    private var searchLink: String? = null

    var startupConfig: StartupConfigData? = null

    /**
     * Sends an analytics event only when a prefix is set, then appends word to it as is, so the
     * prefix "q=" and the word "cat" give "q=cat".
     */
    fun buildSearchUrl(word: String): String {
        searchLink?.let {
            analyticsUtils.onEventObject("search_url", mapOf("search_url" to it))
        }
        return searchLink + word
    }

    //新闻和搜索热词数据
    val hotNewsLiveData = MutableLiveData<List<HotNews>>()
    val hotWordsLiveData = MutableLiveData<List<String>>()

    /**
     * Epoch millis of the last load in which both hot lists were non-empty; refreshHot does
     * nothing until more than 60 seconds have passed since then.
     */
    @Volatile
    var lastHotUpdateTime = 0L

    //判断是否进行请求数据
    @Volatile
    var fetching = AtomicBoolean(false)

    //更新数据
    val updateInfoLiveData = MutableLiveData<UpdateUiModel>()
    /**
     * Gets a value for the up-to-date case and for a valid update, while updateInfoLiveData gets a
     * value only for a valid update, wrapped in an Event.
     */
    val updateBaseLiveData = MutableLiveData<UpdateBaseBean>()

    /**
     * Posted for every non-null config that is applied, whether it came from the cache, the asset
     * or the network.
     */
    val startupConfigLiveData = MutableLiveData<StartupConfigData>()

    fun getStartupConfig() {
        CoroutineScope(Dispatchers.IO).launch {
            val startupConfigData = withContext(Dispatchers.IO) {
                // Reads one snapshot of the preferences; a missing key or a null parse result
                // falls through to the bundled asset below.
                val config = dataStore.data.first()
                config[startupConfigKey]?.parseJSON<StartupConfigData>(moshi)
            } ?: withContext(Dispatchers.IO) {
                // The "Market" channel reads its own asset file; every other channel reads the
                // default file.
                val fileName = if (ChannelResolver.resolveChannel(
                        AppGlobals.appContext
                    ) == "Market")
                    "startup_config_market.json"
                else
                    "startup_config.json"
                // Lines are joined without separators, which suits JSON. An IOException keeps
                // whatever was read so far, possibly nothing, and that text is still parsed.
                val stringBuilder = StringBuilder()
                try {
                    BufferedReader(InputStreamReader(
                        AppGlobals.appContext.assets.open(fileName)
                    )).use { inputStream ->
                        while (true) {
                            val line = inputStream.readLine() ?: break
                            stringBuilder.append(line)
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                stringBuilder.toString().parseJSON<StartupConfigData>(moshi)
            }
            startupConfig = startupConfigData
            // Applying the local config first clears the hot lists and leaves privacyCode null
            // until the network result arrives.
            applyStartupConfig(false, startupConfig)
            // The sync runs in its own coroutine after the local config has been applied.
            CoroutineScope(Dispatchers.IO).launch {
                syncStartupConfig()
            }
        }
    }

    private suspend fun syncStartupConfig() {
        // While this is set, refreshHot's getAndSet check fails, so it cannot run its own request
        // at the same time.
        fetching.set(true)
        when (val result = careRepository.fetchStartupConfig()) {
            is ApiResult.SuccessResult -> {
                analyticsUtils.onEventObject("get_startup_config_success")
                // A null result inside a successful response is ignored by applyStartupConfig.
                applyStartupConfig(true, result.data.result)
            }

            else -> {
                analyticsUtils.onEventObject("get_startup_config_false")
                // retryCount lives in the companion and is never reset, so across the whole
                // process a failure is retried at most three times. Each retry starts at once,
                // with no delay: the first failure makes the count 1, and once it reaches 3, no
                // more retries are made.
                if (retryCount < 3) {
                    retryCount++
                    CoroutineScope(Dispatchers.IO).launch {
                        syncStartupConfig()
                    }
                }
            }
        }
        fetching.set(false)
    }

    /**
     * 获取更新数据
     * @param requestCode 请求码，为 2 时弹出提示
     */
    fun getUpdateInfo(requestCode: Int) {
        // The request runs on IO. The result is handled on Main because setting LiveData.value
        // directly must happen on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val result = careRepository.fetchUpdateInfo()
            withContext(Dispatchers.Main) {
                if (result is ApiResult.SuccessResult) {
                    val data = result.data.result
                    val code = result.data.code
                    // Code 0 with a blank fileUrl means no update; only this case posts an
                    // UpdateBaseBean.
                    if (code == 0 && data?.fileUrl.isNullOrBlank()) {
                        if (requestCode == 2)
                            toastUtils.showResText(R.string.update_already_msg)
                        updateBaseLiveData.postValue(UpdateBaseBean(code, requestCode))
                    } else if (code == 0
                        && !data?.version.isNullOrBlank()
                        && !data?.fileUrl.isNullOrBlank()
                        && !data?.fileMd5.isNullOrBlank()
                        && !data?.msg.isNullOrBlank()
                    ) {
                        // The four non-blank checks above guarantee that each !! operand is
                        // non-null.
                        val updateInfo = UpdateBean(
                            code,
                            data!!.version!!,
                            data.fileUrl!!,
                            data.fileMd5!!,
                            data.msg!!,
                            data.type,
                            requestCode
                        )
                        updateBaseLiveData.postValue(updateInfo)
                        updateInfoLiveData.value = UpdateUiModel(Event(updateInfo))
                    } else {
                        // A non-zero code or partial data posts nothing and only shows a toast for
                        // requestCode 2.
                        if (requestCode == 2)
                            toastUtils.showResText(R.string.update_error_msg)
                    }
                } else {
                    if (requestCode == 2)
                        toastUtils.showResText(R.string.update_error_msg)
                }
            }
        }
    }

    suspend fun refreshHot() {
        // The getAndSet claims the flag atomically, so two callers cannot both pass. A
        // lastHotUpdateTime of 0 always passes the 60,000 ms check.
        if (System.currentTimeMillis() - lastHotUpdateTime > 60 * 1000 && !fetching.getAndSet(true)) {
            // Only an empty list, not a null one, is reset to null before the request.
            if (hotNewsLiveData.value?.isEmpty() == true)
                hotNewsLiveData.postValue(null)
            when (val result = careRepository.getHotNewsAndWords()) {
                is ApiResult.SuccessResult -> {
                    val data = result.data
                    if (data.code == 0) {
                        val hotWordAndNews = data.result
                        val news = hotWordAndNews?.hotNews ?: emptyList()
                        val words = hotWordAndNews?.hotWords ?: emptyList()
                        if (news.isNotEmpty() && words.isNotEmpty()) {
                            // The timestamp is set only when both lists are non-empty, so a
                            // partial response lets the next call fetch again.
                            lastHotUpdateTime = System.currentTimeMillis()
                        }
                        // Only lists that are still empty are filled. For example, news already
                        // posted from the startup config keeps the fetched news from being shown.
                        if (hotNewsLiveData.value.orEmpty().isEmpty()) {
                            hotNewsLiveData.postValue(news)
                        }
                        if (hotWordsLiveData.value.orEmpty().isEmpty()) {
                            hotWordsLiveData.postValue(words)
                        }
                    } else {
                        // Empty lists are posted for lists that have no data, so observers still
                        // receive a value on failure.
                        if (hotNewsLiveData.value.orEmpty().isEmpty())
                            hotNewsLiveData.postValue(emptyList())
                        if (hotWordsLiveData.value.orEmpty().isEmpty())
                            hotWordsLiveData.postValue(emptyList())
                    }
                }

                else -> {
                    if (hotNewsLiveData.value.orEmpty().isEmpty())
                        hotNewsLiveData.postValue(emptyList())
                    if (hotWordsLiveData.value.orEmpty().isEmpty())
                        hotWordsLiveData.postValue(emptyList())
                }
            }
            fetching.set(false)
        }
    }

    private suspend fun applyStartupConfig(
        fromNetwork: Boolean,
        data: StartupConfigData?
    ) {
        // Null data is ignored entirely, leaving all current state unchanged.
        if (data != null) {
            searchLink = data.searchLink
            startupConfigLiveData.postValue(data)
            // The blacklist is replaced as a whole: it is cleared, then the new entries are
            // inserted at index 0.
            AppSettingsLauncher.schemaBlackList.also {
                it.clear()
                it.addAll(0, data.schemaBlack.orEmpty())
            }
            // privacyCode is taken only from network data; a cached or asset config produces
            // Config(null).
            AppGlobals.config =
                Config(if (fromNetwork) data.privacyCode else null)
            if (fromNetwork) {
                val hotNews = data.hotNews ?: emptyList()
                val hotWords = data.hotWords ?: emptyList()
                // This uses the same timestamp rule as refreshHot, so a startup config that has
                // both lists holds off refreshHot for a minute.
                if (hotNews.isNotEmpty() && hotWords.isNotEmpty()) {
                    lastHotUpdateTime = System.currentTimeMillis()
                }
                if (hotNewsLiveData.value.orEmpty().isEmpty()) {
                    hotNewsLiveData.postValue(hotNews)
                }
                if (hotWordsLiveData.value.orEmpty().isEmpty()) {
                    hotWordsLiveData.postValue(hotWords)
                }
                // The network config is saved as JSON, which the next getStartupConfig reads
                // first. A failed write is logged and not rethrown.
                withContext(Dispatchers.IO) {
                    val text = data.toJSON(moshi)
                    try {
                        dataStore.edit {
                            it[startupConfigKey] = text
                        }
                    } catch (e: Exception) {
                        Log.e("Care", "datastore exception", e)
                    }
                }
            } else {
                // A local config always clears both lists, replacing any earlier value.
                hotNewsLiveData.postValue(emptyList())
                hotWordsLiveData.postValue(emptyList())
            }
        }
    }

    companion object {
        /**
         * Preference key that holds the startup config as a JSON string.
         */
        val startupConfigKey = stringPreferencesKey("startup_config")

        /**
         * Shared by all instances and counted for the process lifetime; it caps syncStartupConfig
         * retries.
         */
        var retryCount = 0
    }
}
