package com.dravilor.care

import android.app.Application
import app.config.RepositoryModule
import com.dravilor.care.utils.ChannelResolver
import com.dravilor.care.utils.ThirdPartyUtils
import com.selverel.lib.umeng.UmengUtils
import com.tencent.mmkv.MMKV
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import di.AppModule
import di.DatabaseModule
import di.NetworkModule

/**
 * The manifest's application. It owns the hand-written [ApplicationComponent], which the Hilt_
 * bases reach through [generatedComponent], and is injected before anything else runs.
 */
class CareApplication : Application(), GeneratedComponentManager<Any> {
    companion object {
        /** The tree holds no Umeng key; this one names the app to the Umeng stand-in. */
        private const val UMENG_APP_KEY = "care"
    }

    lateinit var thirdPartyUtils: ThirdPartyUtils

    private val component by lazy {
        ApplicationComponent(
            ApplicationContextModule(this),
            AppModule(),
            NetworkModule(),
            DatabaseModule(),
            RepositoryModule()
        )
    }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        AppGlobals.appContext = this
        MMKV.initialize(this)
        // Events are only kept before the agreement; ThirdPartyUtils starts Umeng after it.
        UmengUtils.preInit(this, ChannelResolver.resolveChannel(this), UMENG_APP_KEY, "")
        component.injectApplication(this)
        super.onCreate()
    }
}
