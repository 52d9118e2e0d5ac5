/*
 * Wraps a load of one fixed URL in the fragment as a Runnable so it can be scheduled.
 */
package com.dravilor.care.ui.browser

class LoadUrlTask(private val fragment: BrowserFragment, private val url: String): Runnable {

    override fun run() {
        fragment.loadUrl(url)
    }
}
