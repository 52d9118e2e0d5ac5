package com.dravilor.care

import components.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import ui.fragment.FragmentFlagReader

/**
 * The base of the application component: the entry points Hilt's managers look up on it.
 */
abstract class ApplicationComponentBase : GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentFlagReader.FragmentFlagEntryPoint {

    abstract fun buildViewModelComponent(): ViewModelComponentBuilder

    abstract fun injectApplication(application: CareApplication)

    abstract fun getEmptyBooleanSet(): Set<Boolean>

    override fun getDisableFlags(): Set<Boolean> = getEmptyBooleanSet()

    override fun retainedComponentBuilder() =
        ActivityRetainedComponentBuilder { ActivityRetainedC(this as ApplicationComponent) }
}
