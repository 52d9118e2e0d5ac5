/*
 * Turns a status callback into the result of a coroutine waiting for a custom video card element.
 * Status 1 starts the card load on the activity's lifecycle scope and resumes the continuation
 * with what it returns, while status 0 resumes it with null. Any other status, null included,
 * leaves the continuation waiting.
 */
package com.oblevel.sdk.news

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.dp.IDPElement
import com.oblevel.sdk.news.utils.BytedanceDpUtils
import com.oblevel.sdk.news.utils.resumeIfActive
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

/**
 * The activity is held weakly so this callback does not keep it from being garbage-collected while
 * the load is pending.
 */
internal class LoadCustomVideoCardCallback(
    private val continuation: CancellableContinuation<IDPElement?>,
    private val activityRef: WeakReference<FragmentActivity>,
    private val cardHeight: Int,
    private val hideTitle: Boolean,
    private val itemClick: () -> Unit,
    private val dislikeBlock: (String) -> Unit
) : (Int?) -> Unit {
    override fun invoke(status: Int?) {
        when (status) {
            1 -> {
                // Load the card on the activity's lifecycle scope; give up with null if the activity is gone
                activityRef.get()?.lifecycleScope?.launch {
                    val data = BytedanceDpUtils.loadCustomVideoCard(activityRef, cardHeight, hideTitle, itemClick, dislikeBlock)
                    continuation.resumeIfActive(data)
                } ?: continuation.resumeIfActive(null)
            }
            0 -> {
                continuation.resumeIfActive(null)
            }
        }
    }
}
