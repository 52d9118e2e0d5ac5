package components

import androidx.lifecycle.SavedStateHandle
import com.dravilor.care.ApplicationComponent
import com.dravilor.care.ViewModelC
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder as HiltViewModelComponentBuilder

/**
 * Builds one [ViewModelC] for a view model, with its SavedStateHandle.
 */
class ViewModelComponentBuilder(private val component: ApplicationComponent) :
    HiltViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle) = apply { savedStateHandle = handle }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this

    override fun build() = ViewModelC(component, savedStateHandle!!)
}
