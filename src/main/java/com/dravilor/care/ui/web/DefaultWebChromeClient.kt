/*
 * A WebChromeClient with no overrides, so every callback keeps the platform default.
 */
package com.dravilor.care.ui.web

import android.webkit.WebChromeClient

class DefaultWebChromeClient : WebChromeClient()
