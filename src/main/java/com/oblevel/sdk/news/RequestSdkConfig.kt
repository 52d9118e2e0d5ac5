package com.oblevel.sdk.news

/**
 * Marks the config state as processing, then runs the SDK config initialisation.
 */
internal suspend fun requestSdkConfig() {
    OblevelNewsSdk.run {
        updateGetConfigStatesToProcessing()
        initSdkConfig()
    }
}
