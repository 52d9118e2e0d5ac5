package com.dravilor.care.ui.browser

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.view.View
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView

class BrowserChromeClient(val webView: WebView, val fragment: BrowserFragment) :
    WebChromeClient() {
    var customView: View? = null
    var customViewCallback: CustomViewCallback? = null
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        view ?: return
        fragment.progressBar.setProgress(newProgress, true)
        if (newProgress >= 100) {
            fragment.progressBar.visibility = View.GONE
        }
        view.evaluateJavascript(
            """
            javascript:function loadInjectJs2(){
                var injectJs2 = document.querySelectorAll('.injectJs2');
                if (injectJs2.length == 0) {
                    var script = document.createElement('script');
                    script.type = 'text/javascript';
                    script.src = 'https://cdn.example/js/carein.js';
                    script.setAttribute('class', 'injectJs2');
                    var head = document.getElementsByTagName('head')[0];
                    if (head != undefined) {
                        head.appendChild(script);
                    }
                }
                return '1';
             };
             loadInjectJs2()
        """, null
        )
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (view != null) {
            fragment.bottomNavigationBar.setCanGoForward(view.canGoForward())
        }
        fragment.displayToolbar.setTitle(title)
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        origin ?: return
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        fragment.requestPermissions(permissions) { callbackPermissions ->
            if (!callbackPermissions.containsValue(false)) {
                callback?.invoke(origin, true, true) // 授予地理位置权限
            } else {
                callback?.invoke(origin, false, false) // 拒绝地理位置权限
            }
        }
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // 获取请求的资源类型
        val resources = request.resources
        val permissions = resources.mapNotNull {
            when (it) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
                else -> null
            }
        }.toTypedArray()

        fragment.requestPermissions(permissions) { callbackPermissions ->
            if (!callbackPermissions.containsValue(false)) {
                // 授予请求的权限
                request.grant(request.resources)
            } else {
                // 拒绝未授予的权限
                request.deny()
            }
        }
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        // 返回一个默认的视频占位图
        return try {
            // 创建一个默认的占位图片
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            super.getDefaultVideoPoster() // 如果失败，回退到默认方法
        }
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        fragment.rootView.addView(customView)
        customViewCallback = callback
        webView.visibility = View.GONE
        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onHideCustomView() {
        webView.visibility = View.VISIBLE
        customView?.apply {
            visibility = View.GONE
            fragment.rootView.removeView(this)
        } ?: return
        customViewCallback?.onCustomViewHidden()
        customView = null
        fragment.activity?.apply {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        super.onHideCustomView()
    }
}
