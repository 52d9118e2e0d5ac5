package com.dravilor.care

import android.app.Application
import app.config.RepositoryModule
import com.dravilor.care.utils.ThirdPartyUtils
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
        component.injectApplication(this)
        super.onCreate()
    }
}
