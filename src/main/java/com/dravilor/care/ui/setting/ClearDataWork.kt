/*
 * Starts one async job on the given scope for each checked category, so the selected clears run
 * concurrently. It waits for all of them, then switches to the main thread to show a success toast
 * and dismiss the loading dialog.
 */
package com.dravilor.care.ui.setting

import com.dravilor.care.R
import com.dravilor.care.utils.DataClearUtils

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

suspend fun ClearDataActivity.clearData(scope: CoroutineScope) {
    // If nothing is checked, the list stays empty and awaitAll returns at once, so the success
    // toast still shows.
    val jobs = ArrayList<Deferred<Any?>>().apply {
        if (binding.cleanCheckoutSearchHistory.isChecked) {
            add(scope.async {
                dataClearUtils.clearSearchHistory()
            })
        }
        if (binding.cleanCheckoutImageCache.isChecked) {
            add(scope.async {
                DataClearUtils.clearCoilCache(this@clearData)
            })
        }
        if (binding.cleanCheckoutCookieStorage.isChecked) {
            add(scope.async {
                dataClearUtils.clearWebCookieStorage()
            })
        }
    }
    // If any job throws, awaitAll rethrows, and the toast and the dismiss below are skipped.
    jobs.awaitAll()
    withContext(Dispatchers.Main) {
        toastUtils.showResText(R.string.clear_success)
        mLoadingDialog.dismiss()
    }
}
