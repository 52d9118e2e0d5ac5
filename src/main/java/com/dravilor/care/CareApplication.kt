package com.dravilor.care

import android.app.Application
import android.content.Intent
import app.config.RepositoryModule
import com.dravilor.care.utils.ChannelResolver
import com.dravilor.care.ui.web.BrowserWebViewActivity
import com.dravilor.care.utils.ThirdPartyUtils
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.provider.AnalyticsProvider
import com.oblevel.sdk.news.provider.ClickActionProvider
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
open class CareApplication : Application(), GeneratedComponentManager<Any> {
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
        // The news module's events go to the app's analytics, and a tapped item opens the app's
        // article viewer.
        val analyticsUtils = component.analyticsUtils.get()
        OblevelNewsSdk.setAnalyticsProvider(object : AnalyticsProvider {
            override fun onEventObject(eventId: String, map: Map<String, Any?>?, priority: Boolean) =
                analyticsUtils.onEventObject(eventId, map, priority)
        }).setClickActionProvider(object : ClickActionProvider {
            override fun onItemClick(newsBean: NewsBean?, type: String, tabBean: TabBean?, nextNewsBean: NewsBean?) =
                startActivity(
                    Intent(this@CareApplication, BrowserWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("newsBean", newsBean)
                )
        })
        super.onCreate()
        // A start that skips the splash (a launcher shortcut) finds started what an earlier
        // agreement allows.
        if (thirdPartyUtils.isInformationAgree) thirdPartyUtils.initThirdParty(this)
    }
}
