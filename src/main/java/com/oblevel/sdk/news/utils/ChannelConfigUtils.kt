package com.oblevel.sdk.news.utils

import android.content.Context
import com.oblevel.sdk.news.data.bean.TabBean
import java.io.File

/**
 * Keeps the user's channel edits (SdkConfig.AppChannelConfig as JSON) in a file and merges them
 * with the server's channel list.
 */
object ChannelConfigUtils {
    private const val CONFIG_FILE_NAME = "oblevel_channel_config.json"

    private fun configFile(context: Context) = File(context.filesDir, CONFIG_FILE_NAME)

    fun saveConfigToFile(context: Context, json: String) {
        configFile(context).writeText(json)
    }

    /**
     * Null when nothing has been saved.
     */
    fun readConfigFromFile(context: Context): String? =
        configFile(context).takeIf { it.exists() }?.readText()

    fun deleteConfigFile(context: Context) {
        configFile(context).delete()
    }

    /**
     * The user's order and selection for channels the server still lists (matched by channel and
     * source, taking the server's other fields), then the server's new channels; channels the
     * server dropped are left out.
     */
    fun getResolvedChannelConfig(localList: List<TabBean>, serverList: List<TabBean>?): List<TabBean> {
        val server = serverList.orEmpty()
        val serverByKey = server.associateBy { it.channel to it.newsSource }
        val kept = localList.mapNotNull { local ->
            serverByKey[local.channel to local.newsSource]?.copy(selected = local.selected)
        }
        val keptKeys = kept.map { it.channel to it.newsSource }.toSet()
        return kept + server.filter { (it.channel to it.newsSource) !in keptKeys }
    }
}
