package com.dravilor.care

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dravilor.care.ui.browser.BrowserActivity
import com.dravilor.care.ui.browser.BrowserActivityInjector
import com.dravilor.care.ui.browser.BrowserFragment
import com.dravilor.care.ui.browser.BrowserFragmentInjector
import com.dravilor.care.ui.browser.BrowserFragmentViewModel
import com.dravilor.care.ui.browser.HomeFragment
import com.dravilor.care.ui.browser.HomeFragmentInjector
import com.dravilor.care.ui.browser.HomeViewModel
import com.dravilor.care.view.FloatingReadView
import com.dravilor.care.view.FloatingReadViewInjector
import com.dravilor.care.view.VoiceSearchView
import com.dravilor.care.view.VoiceSearchViewInjector
import com.dravilor.care.ui.browser.NewsTabFragment
import com.dravilor.care.ui.browser.NewsTabFragmentInjector
import com.dravilor.care.ui.browser.NewsTabViewModel
import com.dravilor.care.view.AppAdView
import com.dravilor.care.view.AppAdViewInjector
import com.dravilor.care.view.RenderAdView
import com.dravilor.care.view.RenderAdViewInjector
import app.hilt.module.ApplicationProvisionModule
import com.dravilor.care.data.datasource.BaiduDataSource
import com.dravilor.care.data.repository.BaiduRepository
import com.dravilor.care.ui.search.SearchActivity
import com.dravilor.care.ui.search.SearchActivityInjector
import com.dravilor.care.ui.search.SearchViewModel
import com.dravilor.care.ui.setting.AboutActivity
import com.dravilor.care.ui.setting.AboutActivityInjector
import com.dravilor.care.ui.setting.ClearDataActivity
import com.dravilor.care.ui.setting.ClearDataActivityInjector
import com.dravilor.care.ui.setting.DownloadManagerActivity
import com.dravilor.care.ui.setting.DownloadManagerActivityInjector
import com.dravilor.care.ui.setting.DownloadViewModel
import com.dravilor.care.ui.setting.FeedbackActivity
import com.dravilor.care.ui.setting.FeedbackActivityInjector
import com.dravilor.care.ui.setting.FeedbackViewModel
import com.dravilor.care.ui.setting.SettingActivity
import com.dravilor.care.ui.setting.SettingActivityInjector
import com.dravilor.care.ui.setting.SettingViewModel
import com.dravilor.care.utils.DataClearUtils
import com.dravilor.care.ui.web.BrowserWebViewActivity
import com.dravilor.care.ui.web.BrowserWebViewActivityInjector
import com.dravilor.care.shortcut.ShortcutBaseActivity
import app.shortcut.inject.ShortcutInjector
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/*
 * The components below the application's, written by hand in the form Hilt generates them: each
 * builds the next and injects the activities, fragments and view models of its scope from the
 * application component's bindings.
 */

class ActivityRetainedC(val app: ApplicationComponent) : ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle() = lifecycle

    override fun activityComponentBuilder() = object : ActivityComponentBuilder {
        private lateinit var activity: Activity
        override fun activity(activity: Activity) = apply { this.activity = activity }
        override fun build(): ActivityComponent = ActivityC(app, activity)
    }
}

class ActivityC(val app: ApplicationComponent, val activity: Activity) : ActivityComponent,
    GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    SplashActivityInjector,
    BrowserActivityInjector,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    SearchActivityInjector,
    SettingActivityInjector,
    AboutActivityInjector,
    ClearDataActivityInjector,
    DownloadManagerActivityInjector,
    FeedbackActivityInjector,
    BrowserWebViewActivityInjector,
    ShortcutInjector {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ViewModelC.keys, app.buildViewModelComponent()
        )

    override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
        private lateinit var fragment: Fragment
        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
        override fun build(): FragmentComponent = FragmentC(this@ActivityC, fragment)
    }

    override fun viewComponentBuilder() = object : ViewComponentBuilder {
        private lateinit var view: View
        override fun view(view: View) = apply { this.view = view }
        override fun build(): ViewComponent = ViewC(this@ActivityC, view)
    }

    override fun inject(activity: SplashActivity) {
        activity.thirdPartyUtils = app.thirdPartyUtils.get()
        activity.analyticsUtils = app.analyticsUtils.get()
        activity.appViewModel = app.appViewModel.get()
    }

    override fun inject(activity: BrowserActivity) {
        activity.appViewModel = app.appViewModel.get()
        activity.analyticsUtils = app.analyticsUtils.get()
        activity.thirdPartyUtils = app.thirdPartyUtils.get()
        activity.dataStore = app.dataStore.get()
        activity.ylUpdateManager = app.updateController.get()
    }

    override fun inject(activity: SearchActivity) {
        activity.appViewModel = app.appViewModel.get()
        activity.toastUtils = app.toastUtils.get()
        activity.adUtils = app.adUtils.get()
    }

    override fun inject(activity: SettingActivity) {
        activity.appViewModel = app.appViewModel.get()
        activity.toastUtils = app.toastUtils.get()
        activity.analyticsUtils = app.analyticsUtils.get()
        activity.thirdPartyUtils = app.thirdPartyUtils.get()
        activity.ylUpdateManager = app.updateController.get()
    }

    override fun inject(activity: AboutActivity) {
        activity.toastUtils = app.toastUtils.get()
    }

    override fun inject(activity: ClearDataActivity) {
        activity.toastUtils = app.toastUtils.get()
        activity.dataClearUtils = DataClearUtils(
            ApplicationProvisionModule.provideApplication(app.contextModule), app.careRepository.get()
        )
    }

    override fun inject(activity: DownloadManagerActivity) {
        activity.toastUtils = app.toastUtils.get()
    }

    override fun inject(activity: FeedbackActivity) {
        activity.toastUtils = app.toastUtils.get()
    }

    override fun inject(activity: BrowserWebViewActivity) {
        activity.dataStore = app.dataStore.get()
        activity.toastUtils = app.toastUtils.get()
    }

    override fun inject(shortcut: ShortcutBaseActivity) {
        shortcut.thirdPartyUtils = app.thirdPartyUtils.get()
    }
}

class FragmentC(val activityC: ActivityC, val fragment: Fragment) : FragmentComponent,
    GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    HomeFragmentInjector,
    BrowserFragmentInjector,
    NewsTabFragmentInjector {

    override fun getHiltInternalFactoryFactory() = activityC.getHiltInternalFactoryFactory()

    override fun inject(fragment: HomeFragment) {
        fragment.analyticsUtils = activityC.app.analyticsUtils.get()
        fragment.appViewModel = activityC.app.appViewModel.get()
    }

    override fun inject(browserFragment: BrowserFragment) {
        browserFragment.appViewModel = activityC.app.appViewModel.get()
        browserFragment.toastUtils = activityC.app.toastUtils.get()
    }

    override fun inject(fragment: NewsTabFragment) {
        fragment.appViewModel = activityC.app.appViewModel.get()
        fragment.analyticsUtils = activityC.app.analyticsUtils.get()
        fragment.adUtils = activityC.app.adUtils.get()
    }
}

/** Injects the @AndroidEntryPoint views of an activity's layouts. */
class ViewC(val activityC: ActivityC, val view: View) : ViewComponent,
    GeneratedComponent,
    VoiceSearchViewInjector,
    FloatingReadViewInjector,
    RenderAdViewInjector,
    AppAdViewInjector {

    override fun inject(view: RenderAdView) {
        view.adUtils = activityC.app.adUtils.get()
    }

    override fun inject(view: AppAdView) {
        view.adUtils = activityC.app.adUtils.get()
    }

    override fun inject(voiceSearchView: VoiceSearchView) {
        voiceSearchView.moshi = activityC.app.moshi.get()
        voiceSearchView.appViewModel = activityC.app.appViewModel.get()
        voiceSearchView.dataStore = activityC.app.dataStore.get()
        voiceSearchView.analyticsUtils = activityC.app.analyticsUtils.get()
    }

    override fun inject(floatingReadView: FloatingReadView) {
        floatingReadView.toastUtils = activityC.app.toastUtils.get()
    }
}

class ViewModelC(val app: ApplicationComponent, val savedStateHandle: SavedStateHandle) :
    ViewModelComponent,
    GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    companion object {
        /** The view models this component builds; any other class goes to the default factory. */
        val keys: Set<String> = setOf(
            SplashViewModel::class.java.name,
            BrowserFragmentViewModel::class.java.name,
            HomeViewModel::class.java.name,
            NewsTabViewModel::class.java.name,
            SearchViewModel::class.java.name,
            SettingViewModel::class.java.name,
            DownloadViewModel::class.java.name,
            FeedbackViewModel::class.java.name
        )
    }

    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = mapOf(
        SplashViewModel::class.java.name to Provider {
            SplashViewModel(app.dataStore.get(), app.thirdPartyUtils.get())
        },
        BrowserFragmentViewModel::class.java.name to Provider {
            BrowserFragmentViewModel(savedStateHandle, app.careRepository.get(), app.downloadManager.get(), app.toastUtils.get())
        },
        HomeViewModel::class.java.name to Provider {
            HomeViewModel(app.careRepository.get())
        },
        NewsTabViewModel::class.java.name to Provider {
            NewsTabViewModel(
                ApplicationProvisionModule.provideApplication(app.contextModule), savedStateHandle,
                app.dataStore.get(), app.weatherRepository.get(), app.calendarRepository.get(),
                app.careRepository.get()
            )
        },
        SearchViewModel::class.java.name to Provider {
            SearchViewModel(app.careRepository.get(), BaiduRepository(BaiduDataSource(app.okHttpClient.get())))
        },
        SettingViewModel::class.java.name to Provider {
            SettingViewModel(app.dataStore.get(), app.thirdPartyUtils.get())
        },
        DownloadViewModel::class.java.name to Provider {
            DownloadViewModel(app.downloadManager.get(), app.downloadManagerRepository.get())
        },
        FeedbackViewModel::class.java.name to Provider {
            FeedbackViewModel(app.careRepository.get())
        }
    )
}
