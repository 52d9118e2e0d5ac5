package ui.fragment

import android.content.Context
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import dagger.hilt.internal.Preconditions

/**
 * 读取可禁用修复Fragment:getContext的Flag
 */
@Suppress("HasPlatformType")
object FragmentFlagReader {
    /**
     * Reads the set of bound disable flags through a Hilt entry point on the application,
     * returning true when nothing is bound and otherwise the single bound value.
     */
    @JvmStatic
    fun isGetContextFixDisabled(context: Context) =
        EntryPoints.get(Contexts.getApplication(context.applicationContext), FragmentFlagEntryPoint::class.java)
            .getDisableFlags()
            .run {
                // A set with more than one bound value is rejected by checkState.
                Preconditions.checkState(
                    size <= 1,
                    "Cannot bind the flag @DisableFragmentGetContextFix more than once.")
                if (isEmpty()) true else iterator().next()
            }

    interface FragmentFlagEntryPoint {
        fun getDisableFlags(): Set<@JvmSuppressWildcards Boolean>
    }
}
