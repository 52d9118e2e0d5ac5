/*
 * Shows a bottom sheet that lists share targets and runs the chosen one for either a web page or
 * an image. Each public show overload stores the copy and others flags. It then calls
 * initShareApp, which builds the target list from shareApps, attaches a new ShareAdapter to the
 * share_app RecyclerView and wires its click handler, and only then calls the base show(). The
 * NewsBean and SimpleNewsBean overloads convert their input to a ShareWebsiteInfo and return
 * without showing on null. Clicks are routed by ShareType: platform entries are checked before
 * being handed to ShareUtils.shareToApp, copy puts the URL on the clipboard, and others opens the
 * system chooser.
 */
package com.oblevel.sdk.news.ui.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Build
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.SimpleNewsBean
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil

@Keep
class ShareDialog @JvmOverloads constructor(activity: Activity,
                                            theme: Int = R.style.ShareDialog) :
    BottomSheetDialog(activity, theme) {

    /**
     * Passed to ShareUtils.shareToApp as the activity, separate from the dialog's own context.
     */
    private var mActivity: Activity = activity
    /**
     * Read by shareApps while the list is built, so both flags must be set before initShareApp
     * runs; each show overload overwrites them from its arguments.
     */
    private var mShowCopy: Boolean = false
    private var mShowOthers: Boolean = false

    init {
        mActivity = activity
        mShowOthers = true
        this@ShareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The content view must exist before initListener and initShareApp, because their
        // findViewById lookups would otherwise return null and the ?. calls would silently skip
        // wiring.
        this@ShareDialog.setContentView(R.layout.oblevel_share_dialog)
        this@ShareDialog.setCanceledOnTouchOutside(true)
        this@ShareDialog.window?.run {
            setGravity(Gravity.BOTTOM)
        }

        initListener()
    }

    /**
     * Rebuilt on every read in a fixed order: the two wx entries, then the two qq entries, then
     * copy, then others. Example: wxAppId set, qqAppId blank, showCopy true, showOthers false
     * gives WX, WX_CIRCLE, COPY. With no ids and both flags false, the list is empty.
     */
    private val shareApps: MutableList<ShareUIBean>
        get() {
            val appList = mutableListOf<ShareUIBean>()

            // A null shareConfig, or a null or blank id, makes isNullOrBlank true, so that
            // platform's pair of entries is left out.
            if (!SdkAppInstance.shareConfig?.wxAppId.isNullOrBlank()) {
                appList.add(
                    ShareUIBean(
                        ShareType.WX,
                        R.string.oblevel_share_wx,
                        R.drawable.oblevel_share_wx
                    )
                )
                appList.add(
                    ShareUIBean(
                        ShareType.WX_CIRCLE, R.string.oblevel_share_wx_circle,
                        R.drawable.oblevel_share_wx_circle
                    )
                )
            }
            if (!SdkAppInstance.shareConfig?.qqAppId.isNullOrBlank()) {
                appList.add(
                    ShareUIBean(
                        ShareType.QQ,
                        R.string.oblevel_share_qq,
                        R.drawable.oblevel_share_qq
                    )
                )
                appList.add(
                    ShareUIBean(
                        ShareType.QZONE,
                        R.string.oblevel_share_qzone,
                        R.drawable.oblevel_share_qzone
                    )
                )
            }
            if (mShowCopy) {
                appList.add(
                    ShareUIBean(
                        ShareType.COPY,
                        R.string.oblevel_share_copy,
                        R.drawable.oblevel_share_copy
                    )
                )
            }
            if (mShowOthers) {
                appList.add(
                    ShareUIBean(
                        ShareType.OTHERS,
                        R.string.oblevel_share_others,
                        R.drawable.oblevel_share_others
                    )
                )
            }
            return appList
        }

    private fun initListener() {
        // The cancel text only dismisses the dialog; it does not call any share callback.
        findViewById<TextView>(R.id.share_cancel)?.setOnClickListener { dismiss() }
    }

    /**
     * The show overloads pass exactly one of shareWebsiteInfo and shareImageInfo. Both are
     * forwarded unchanged to shareToApp. Copy and others use only the website url, so with an
     * image they fall back to an empty string.
     */
    private fun initShareApp(shareWebsiteInfo: ShareWebsiteInfo? = null,
                             shareImageInfo: ShareImageInfo? = null,
                             clickShareItem: ((ShareType) -> Unit)? = null,
                             listener: ((Boolean) -> Unit)? = null) {
        val recyclerView = findViewById<RecyclerView>(R.id.share_app)
        // shareApps is read once here, so the flags must already be set. Each call makes a fresh
        // adapter and click handler, replacing those from any earlier show.
        val adapter = ShareAdapter(context, shareApps)
        recyclerView?.adapter = adapter
        adapter.setOnItemClickListener(object : ShareAdapter.OnItemClickListener {
            override fun onItemClick(bean: ShareUIBean, position: Int) {
                when (bean.type) {
                    ShareType.WX -> {
                        // If the check fails, the toast shows and return exits onItemClick before
                        // dismiss(), so the dialog stays open for another choice.
                        if (!ShareUtils.isWxInstalled()) {
                            ToastUtil.showShortToast(context, R.string.oblevel_wx_not_installed)
                            return
                        }
                        // clickShareItem fires only after the availability check passes and before
                        // the share is handed off.
                        clickShareItem?.invoke(bean.type)
                        ShareUtils.shareToApp(
                            type = bean.type,
                            activity = mActivity,
                            shareWebsiteInfo = shareWebsiteInfo,
                            shareImageInfo = shareImageInfo,
                            listener = listener,
                        )
                    }
                    ShareType.WX_CIRCLE -> {
                        if (!ShareUtils.isWxInstalled()) {
                            ToastUtil.showShortToast(context, R.string.oblevel_wx_not_installed)
                            return
                        }
                        clickShareItem?.invoke(bean.type)
                        ShareUtils.shareToApp(
                            type = bean.type,
                            activity = mActivity,
                            shareWebsiteInfo = shareWebsiteInfo,
                            shareImageInfo = shareImageInfo,
                            listener = listener,
                        )
                    }
                    ShareType.QQ -> {
                        // QQ and QZONE each use their own support check but show the same
                        // not-installed message.
                        if (!ShareUtils.isSupportShareToQQ(context)) {
                            ToastUtil.showShortToast(context, R.string.oblevel_qq_not_installed)
                            return
                        }
                        clickShareItem?.invoke(bean.type)
                        ShareUtils.shareToApp(
                            type = bean.type,
                            activity = mActivity,
                            shareWebsiteInfo = shareWebsiteInfo,
                            shareImageInfo = shareImageInfo,
                            listener = listener,
                        )
                    }
                    ShareType.QZONE -> {
                        if (!ShareUtils.isSupportPushToQZone(context)) {
                            ToastUtil.showShortToast(context, R.string.oblevel_qq_not_installed)
                            return
                        }
                        clickShareItem?.invoke(bean.type)
                        ShareUtils.shareToApp(
                            type = bean.type,
                            activity = mActivity,
                            shareWebsiteInfo = shareWebsiteInfo,
                            shareImageInfo = shareImageInfo,
                            listener = listener,
                        )
                    }
                    ShareType.COPY -> {
                        try {
                            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // The clip has a null label; with no website info, an empty string is
                            // copied.
                            val mClipData = ClipData.newPlainText(null, shareWebsiteInfo?.url ?: "")
                            cm.setPrimaryClip(mClipData)
                            // 仅在 Android 13 以下显示复制成功提示
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                ToastUtil.showShortToast(context, R.string.oblevel_share_copy_success)
                            }
                        } catch (e: Exception) {
                            // Errors are only printed; dismiss() below still runs.
                            e.printStackTrace()
                        }
                    }
                    ShareType.OTHERS -> {
                        try {
                            val intent =
                                Intent()
                            // 设置分享行为
                            intent.action = Intent.ACTION_SEND
                            // 设置分享内容类型
                            intent.type = "text/plain"
                            // 添加分享内容
                            intent.putExtra(Intent.EXTRA_TEXT, shareWebsiteInfo?.url ?: "")
                            // The chooser wraps a text/plain ACTION_SEND carrying the url, or an
                            // empty string when only an image was given.
                            val chooser = Intent.createChooser(intent, "分享到")
                            val packageName = context.packageName
                            val exceptComponentList = arrayListOf<ComponentName>()
                            // Finds this app's own activities that accept the same send intent.
                            // For example, if the host app registers a text/plain ACTION_SEND
                            // activity, its component is excluded from the chooser.
                            val resInfoList: List<ResolveInfo> =
                                context.packageManager.queryIntentActivities(intent, 0)
                            for (info in resInfoList) {
                                if (info.activityInfo.packageName == packageName) {
                                    val activityInfo = info.activityInfo
                                    exceptComponentList.add(ComponentName(activityInfo.packageName, activityInfo.name))
                                }
                            }
                            if (exceptComponentList.isNotEmpty()) {
                                // 排除本应用自身的组件
                                chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, exceptComponentList.toTypedArray())
                            }
                            context.startActivity(chooser)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {}
                }
                // Reached after copy, others, a completed platform hand-off, or any other type;
                // only the failed availability checks skip it.
                dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Opening fully expanded with skipCollapsed set means a downward drag hides the sheet
        // instead of stopping at the collapsed height.
        this@ShareDialog.behavior.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Returns without showing when newsBean is null; otherwise it converts to a SimpleNewsBean and
     * passes it on. These two overloads take no clickShareItem or listener, so both stay null
     * further down.
     */
    @JvmOverloads
    @Keep
    fun show(newsBean: NewsBean?,
             showCopy: Boolean = false,
             showOthers: Boolean = false){
        if(newsBean == null) {
            return
        }
        show(simpleNewsBean = newsBean.toSimpleNewsBean(), showCopy, showOthers)
    }

    @JvmOverloads
    @Keep
    fun show(simpleNewsBean: SimpleNewsBean?,
             showCopy: Boolean = false,
             showOthers: Boolean = false) {
        if(simpleNewsBean == null) {
            return
        }
        // Converts the bean to a ShareWebsiteInfo and reaches the website overload, which sets the
        // flags and builds the list.
        show(shareWebsiteInfo = ShareUtils.convertNewsBeanToShareWebsiteInfo(simpleNewsBean),
             showCopy = showCopy,
             showOthers = showOthers)
    }

    @JvmOverloads
    @Keep
    fun show(shareImageInfo: ShareImageInfo,
             showCopy: Boolean = false,
             showOthers: Boolean = false,
             clickShareItem: ((ShareType) -> Unit)? = null,
             listener: ((Boolean) -> Unit)? = null) {
        // The flags are set before initShareApp because shareApps reads them. show() comes last so
        // the list is already bound when the sheet appears.
        mShowCopy = showCopy
        mShowOthers = showOthers
        initShareApp(shareImageInfo = shareImageInfo,
                     clickShareItem = clickShareItem,
                     listener = listener)
        show()
    }

    @JvmOverloads
    @Keep
    fun show(shareWebsiteInfo: ShareWebsiteInfo,
             showCopy: Boolean = false,
             showOthers: Boolean = false,
             clickShareItem: ((ShareType) -> Unit)? = null,
             listener: ((Boolean) -> Unit)? = null) {
        // The same order as the image overload: flags, then list building, then show(). Only the
        // website info is passed, so shareImageInfo stays null.
        mShowCopy = showCopy
        mShowOthers = showOthers
        initShareApp(shareWebsiteInfo = shareWebsiteInfo,
                     clickShareItem = clickShareItem,
                     listener = listener)
        show()
    }
}
