/*
 * Sends news links and images to QQ, QZone and WeChat through the Tencent SDKs, or to the system
 * share sheet. The public shareToApp stores the caller's listener and turns website or image input
 * into a ShareInfo. For websites with an image, it loads a thumbnail on an IO coroutine, then
 * calls the internal shareToApp on the main thread, which picks a per-target sender. Both SDK
 * clients are created lazily from SdkAppInstance.shareConfig and stay null if the matching app ID
 * is missing. Results reach the single shared mListener through the QQ IUiListener or
 * onWeChatResult, so a newer share replaces an older share's listener.
 */
package com.oblevel.sdk.news.ui.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Environment
import androidx.annotation.Keep
import androidx.core.content.FileProvider
import coil.Coil
import coil.request.ImageRequest
import com.ralnevan.insight.crashlog.logError
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.SimpleNewsBean
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.utils.resumeIfActive
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

/**
 * 描述：图片转成数组
 */
fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
    // Encodes the bitmap as PNG into memory; the quality argument has no effect for PNG.
    val output = ByteArrayOutputStream()
    bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
    if (needRecycle) {
        // Recycling after compress is safe because the bytes are already in output, but the caller
        // must not use bmp afterwards.
        bmp.recycle()
    }

    val result = output.toByteArray()
    try {
        output.close()
    } catch (e: Throwable) {
        e.printStackTrace()
    }

    return result
}

/**
 * @method 工具类, 分享至各个APP
 *
 */
@Keep
object ShareUtils {

    /**
     * Used both as the Coil request size and as the target edge for decoding local thumbnails.
     */
    const val THUMB_SIZE = 150

    /**
     * lazy caches even a null result, so if wxAppId is missing at first access, WeChat stays
     * unavailable for the whole process.
     */
    private val mIWXAPI: IWXAPI? by lazy {
        initWX()
    }

    private val mTencent: Tencent? by lazy {
        initQQ()
    }

    /**
     * A single field shared by all shares; it is replaced on each public shareToApp call and never
     * cleared after a result.
     */
    private var mListener: ((Boolean) -> Unit)? = null

    /**
     * Appends the current millisecond time to the type, giving a value like "img" followed by
     * digits; two calls in the same millisecond yield the same ID.
     */
    private fun buildTransaction(type: String): String {
        return type + System.currentTimeMillis()
    }

    /**
     * Picks a power-of-two downscale factor that keeps both decoded sides at or above the request.
     * For example, 1200x800 with 150x150 halves to 600x400; 400/2=200 passes and 400/4=100 fails,
     * so it returns 4 and decodes to 300x200.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // 源图片的高度和宽度
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // inSampleSize 持续翻倍，直到缩放后的一半宽或高小于目标宽高
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth)
                inSampleSize *= 2
        }
        return inSampleSize
    }

    /**
     * Always returns true, so checkWXSupportFileProvider depends only on the WeChat version check.
     */
    private fun checkAndroidNotBelowN(): Boolean {
        return true
    }

    private fun checkVersionValid(): Boolean {
        // A missing WeChat client counts as version 0 and fails the threshold.
        return (mIWXAPI?.wxAppSupportAPI?:0) >= 0x27000D00  //判断当前微信版本是否支持 FileProvider 分享
    }

    /**
     * Suspends until Coil loads imageUrl at THUMB_SIZE, saves it as share.png, and resumes with
     * the bitmap and saved path. It resumes with (null, null) on error or when the result is not a
     * BitmapDrawable. The path alone is null when storage is unavailable or saving fails.
     */
    internal suspend fun getBitmapAndFilePath(activity: Activity, imageUrl: String): Pair<Bitmap?, String?> { //缩略图
        return suspendCancellableCoroutine { continuation ->
            val resumed = AtomicBoolean(false)
            val listener = fun(bitmap: Bitmap?) {
                if (bitmap == null) {
                    // The AtomicBoolean ensures only the first callback resumes the continuation.
                    if(!resumed.getAndSet(true)) {
                        continuation.resumeIfActive(Pair(null, null))
                    }
                    return
                }
                val filesPath = getFilesPath(activity.applicationContext)
                val path: String? = saveBitmapToSDCard(bitmap, filesPath)
                if(!resumed.getAndSet(true)) {
                    continuation.resumeIfActive(Pair(bitmap, path))
                }
            }
            val loader = Coil.imageLoader(activity)
            val request = ImageRequest.Builder(activity)
                .size(THUMB_SIZE)
                .data(imageUrl)
                .target(onSuccess = { listener((it as? BitmapDrawable)?.bitmap) }, onError = { listener(null) })
                .build()
            loader.enqueue(request)
        }
    }

    /**
     * Decodes a local image downsampled to about thumbSize. It returns null if the file is missing
     * or decoding throws; decodeFile can also return null for unreadable data.
     */
    internal fun getBitmapFromFile(filePath: String, thumbSize: Int): Bitmap? {
        if (File(filePath).exists()) {
            try {
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                // The bounds-only pass fills outWidth and outHeight without allocating pixels,
                // which calculateInSampleSize needs.
                BitmapFactory.decodeFile(filePath, options)
                options.inSampleSize = calculateInSampleSize(options, thumbSize, thumbSize)
                options.inJustDecodeBounds = false
                return BitmapFactory.decodeFile(filePath, options)
            } catch (e: Exception) {

            }
        }
        return null
    }

    /**
     * Builds a content URI under the app's "<package>.fileprovider" authority and grants the
     * WeChat package read access. This authority must match the provider declared in the manifest,
     * and getUriForFile throws if the file lies outside the provider's configured paths.
     */
    private fun getFileUri(context: Context, file: File): String? {
        if (!file.exists()) {
            return null
        }
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val grantedPackage = "com.tencent.mm"
        context.grantUriPermission(grantedPackage, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri.toString()
    }

    /**
     * Returns the app-specific external files directory. It is null when storage is neither
     * mounted nor non-removable, or when the system returns no directory.
     */
    internal fun getFilesPath(context: Context): String? { //指定默认路径
        var path: String? = null
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) { //SD卡存在 或者 SD卡不可拆卸
            path = context.getExternalFilesDir(null)?.path
        }
        return path //返回指定路径
    }

    /**
     * Returns null without a configured QQ app ID, which makes every QQ share call a no-op.
     */
    @Keep
    internal fun initQQ(): Tencent? {
        val application = SdkAppInstance.applicationContext
        val qqAppId = SdkAppInstance.shareConfig?.qqAppId
        if (qqAppId == null) {
            return null
        }
        Tencent.setIsPermissionGranted(true)
        // Uses the same FileProvider authority as getFileUri.
        val authority = application.packageName + ".fileprovider"
        return Tencent.createInstance(/*appId=*/qqAppId, application, authority)
    }

    @Keep
    internal fun initWX(): IWXAPI? {
        val application = SdkAppInstance.applicationContext
        val wxAppId = SdkAppInstance.shareConfig?.wxAppId
        if (wxAppId == null) {
            return null
        }
        // Registers the client under the same app ID that it was created with.
        return WXAPIFactory.createWXAPI(application, wxAppId, false).also {
            it.registerApp(wxAppId)
        }
    }

    /**
     * Writes JPEG at quality 80 to one fixed file, share.png, so each share overwrites the
     * previous image. It creates the directory if needed and returns null when no directory is
     * given or writing throws.
     */
    internal fun saveBitmapToSDCard(bitmap: Bitmap, filesPath: String?): String? {
        if (filesPath == null) {
            return null
        }
        val directory = File(filesPath)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val imageFile = File(directory, "share.png")
        try {
            val out = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.close()
            return imageFile.path
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Shares a local image through the QQ share call, using request type 5 as shareQQFriend does
     * for non-website content.
     */
    private fun shareImgQZone(context: Activity, info: ShareInfo) {
        val bundle = Bundle().apply {
            putInt("req_type", 5)
            putString("imageLocalUrl", info.imgLocalUrl)
            putInt("cflag", 1)
        }
        mTencent?.shareToQQ(context, bundle, getQQShareListener(context.applicationContext))
    }

    /**
     * Each validation failure below shows an error toast and returns without invoking mListener,
     * so the caller gets no result.
     */
    private fun shareImgWX(context: Context, scene: Int, info: ShareInfo) {
        val imgLocalUrl = info.imgLocalUrl
        if (imgLocalUrl == null || imgLocalUrl.isBlank()) {
            ToastUtil.showShortToast(context, "分享时发生错误")
            return
        }
        val file = File(imgLocalUrl)
        if (!file.exists() || !file.isFile) {
            ToastUtil.showShortToast(context, "分享时发生错误")
            return
        }
        //初始化 WXImageObject和 WXMediaMessage 对象
        val imgObj = WXImageObject()

        //设置要分享的本地图片
        if (checkWXSupportFileProvider()) {
            // getFileUri also grants WeChat read permission on the file.
            val imgFileUri = getFileUri(context, file)
            if (imgFileUri == null) {
                ToastUtil.showShortToast(context, "分享时发生错误")
                return
            }
            imgObj.setImagePath(imgFileUri)
        } else {
            // For WeChat versions without FileProvider support, the whole image file is read into
            // memory and embedded in the request.
            imgObj.imageData = file.readBytes()
        }

        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        //初始化 SendMessageToWX.Req
        val req = SendMessageToWX.Req()

        //填充 Req
        req.transaction = buildTransaction("img") // transaction字段用于唯一标识一个请求（必传，建议使用 buildTransaction 方法生成）
        req.message = msg
        req.scene = scene // 设置发送到的目标场景，可以选择发送到会话（WXSceneSession）或者朋友圈（WXSceneTimeline）。默认发送到会话。

        // 调用 api 接口，发送数据到微信
        if (mIWXAPI?.sendReq(req) != true) {
            ToastUtil.showShortToast(context, "分享时发生错误")
        }
    }

    /**
     * Shares to a QQ friend, using request type 1 for website content and 5 otherwise.
     */
    private fun shareQQFriend(context: Activity, info: ShareInfo) {
        val bundle = Bundle().apply {
            val shareType = if(info.shareContentType == ShareContentType.WEBSITE) {
                1
            } else {
                5
            }
            putInt("req_type", shareType)
            putString("title", info.title)//(必填)
            putString("summary", info.description)//(必填)
            putString("targetUrl", info.url)//(必填)
            // For websites, a non-blank local path wins over the remote URL. For example,
            // imgLocalUrl "" with imgUrl set sends the remote URL.
            if (shareType != 5) {
                val imgLocalUrl = info.imgLocalUrl
                if (imgLocalUrl == null || imgLocalUrl.isBlank()) {
                    putString("imageUrl", info.imgUrl)
                } else {
                    putString("imageUrl", imgLocalUrl)
                }
            } else {
                putString("imageLocalUrl", info.imgLocalUrl)
            }
            putString("appName", info.appName)
        }
        mTencent?.shareToQQ(context, bundle, getQQShareListener(context.applicationContext))
    }

    /**
     * Shares a website to QZone. The image goes as a single-entry list, local path first; the key
     * is omitted when both addresses are blank.
     */
    private fun shareQZone(context: Activity, info: ShareInfo) {
        val bundle = Bundle().apply {
            putInt("req_type", 1)
            putString("title", info.title)//(必填)
            putString("summary", info.description)//(必填)
            putString("targetUrl", info.url)//(必填)
            val imgLocalUrl = info.imgLocalUrl
            val imgUrl = info.imgUrl
            if (!imgLocalUrl.isNullOrBlank()) {
                putStringArrayList("imageUrl", ArrayList<String>().apply { add(imgLocalUrl) })
            } else if (!imgUrl.isNullOrBlank()) {
                putStringArrayList("imageUrl", ArrayList<String>().apply { add(imgUrl) })
            }
        }
        mTencent?.shareToQzone(context, bundle, getQQShareListener(context))
    }

    /**
     * Sends a WeChat web-page message; a thumbnail is attached only when shareToApp managed to
     * load an icon.
     */
    private fun shareWebPageWX(context: Context, scene: Int, info: ShareInfo) {
        val webPage = WXWebpageObject()
        webPage.webpageUrl = info.url
        val msg = WXMediaMessage(webPage)
        msg.title = info.title
        msg.description = info.description

        val icon = info.icon
        if (info.icon != null && icon != null) {
            msg.setThumbImage(icon)
        }

        //初始化 SendMessageToWX.Req
        val req = SendMessageToWX.Req()

        //填充 Req
        req.transaction = buildTransaction("webpage") // transaction字段用于唯一标识一个请求（必传，建议使用 buildTransaction 方法生成）
        req.message = msg
        req.scene = scene // 设置发送到的目标场景，可以选择发送到会话（WXSceneSession）或者朋友圈（WXSceneTimeline）。默认发送到会话。

        // 调用 api 接口，发送数据到微信
        if (mIWXAPI?.sendReq(req) != true) {
            ToastUtil.showShortToast(context, "分享时发生错误")
        }
    }

    /**
     * True only when the WeChat client exists and reports a version at or above the FileProvider
     * threshold.
     */
    fun checkWXSupportFileProvider(): Boolean {
        return checkVersionValid() && checkAndroidNotBelowN()
    }

    /**
     * Takes only the first image URL and first local path, which become null for null or empty
     * lists; a null abstract becomes "".
     */
    fun convertNewsBeanToShareWebsiteInfo(simpleNewsBean: SimpleNewsBean) = ShareWebsiteInfo(
        simpleNewsBean.title,
        simpleNewsBean.abstract?:"",
        simpleNewsBean.shareUrl,
        simpleNewsBean.images?.firstOrNull(),
        simpleNewsBean.imageLocalPaths?.firstOrNull()
    )

    /**
     * Each terminal callback reports to the current mListener before its toast. onWarning is
     * ignored and reports nothing.
     */
    fun getQQShareListener(context: Context) = object : IUiListener {
        override fun onComplete(p0: Any) {
            mListener?.invoke(true)
            ToastUtil.showShortToast(context, "分享成功")
        }

        override fun onError(p0: UiError) {
            mListener?.invoke(false)
            logError("qq err= " + p0.errorMessage)
            ToastUtil.showShortToast(context, "分享失败")
        }

        override fun onCancel() {
            mListener?.invoke(false)
            ToastUtil.showShortToast(context, "取消分享")
        }

        override fun onWarning(p0: Int) {
        }
    }

    /**
     * Returns false when no QQ client could be created.
     */
    @Keep
    fun isQQInstalled(context: Context): Boolean {
        return mTencent?.isQQInstalled(context.applicationContext) ?: false
    }

    /**
     * These static checks work even without a configured QQ app ID.
     */
    @Keep
    fun isSupportPushToQZone(context: Context): Boolean {
        return Tencent.isSupportPushToQZone(context)
    }

    @Keep
    fun isSupportShareToQQ(context: Context): Boolean {
        return Tencent.isSupportShareToQQ(context)
    }

    @Keep
    fun isWxInstalled(): Boolean {
        // Returns false when no WeChat client could be created.
        return mIWXAPI?.isWXAppInstalled ?: false
    }

    /**
     * Called from outside this object to report a WeChat share result to the listener of the most
     * recent share.
     */
    fun onWeChatResult(success: Boolean) {
        mListener?.invoke(success)
    }

    @Keep
    fun releaseResource() {
        // Detaches the WeChat client; the lazy field keeps returning this same instance
        // afterwards.
        mIWXAPI?.detach()
    }

    @Keep
    fun shareToApp(
        type: ShareType,
        activity: Activity,
        shareWebsiteInfo: ShareWebsiteInfo?,
        shareImageInfo: ShareImageInfo?,
        listener: ((Boolean) -> Unit)? = null
    ) {
        // Set before any branch, so even a call with both infos null replaces the previous
        // listener.
        mListener = listener
        // Website info takes precedence when both infos are given.
        if (shareWebsiteInfo != null) {
            // imgLocalUrl is left unset here and filled only after a thumbnail is obtained.
            val info = ShareInfo().apply {
                title = shareWebsiteInfo.title
                description = shareWebsiteInfo.description
                url = shareWebsiteInfo.url
                imgUrl = shareWebsiteInfo.imgUrl
                shareContentType = ShareContentType.WEBSITE
            }
            val imgUrl = shareWebsiteInfo.imgUrl
            val imgLocalUrl = shareWebsiteInfo.imgLocalUrl
            // If the local file fails to decode, nothing is shared and the listener is never
            // invoked.
            if (!imgLocalUrl.isNullOrBlank()) {
                // The coroutine runs in GlobalScope and is not tied to the activity's lifecycle.
                GlobalScope.launch(Dispatchers.IO) {
                    val bitmap = getBitmapFromFile(imgLocalUrl, THUMB_SIZE)
                    if (bitmap != null) {
                        info.icon = bitmap
                        info.imgLocalUrl = imgLocalUrl
                        // Switching to Main is needed because the senders show toasts and start
                        // other apps.
                        withContext(Dispatchers.Main) {
                            shareToApp(type, activity, info)
                        }
                    }
                }
            } else if (!imgUrl.isNullOrBlank()) {
                // This branch shares even if loading fails, with a null icon and null local path.
                GlobalScope.launch(Dispatchers.IO) {
                    val pair = getBitmapAndFilePath(activity, imgUrl)
                    info.icon = pair.first
                    info.imgLocalUrl = pair.second
                    withContext(Dispatchers.Main) {
                        shareToApp(type, activity, info)
                    }
                }
            } else {
                shareToApp(type, activity, info)
            }
        } else if (shareImageInfo != null) {
            // Image shares skip thumbnail loading and leave title, description and url at their
            // empty defaults.
            shareToApp(
                type,
                activity,
                ShareInfo(
                    imgUrl = shareImageInfo.imgUrl,
                    imgLocalUrl = shareImageInfo.imgLocalUrl,
                    shareContentType = ShareContentType.IMAGE
                )
            )
        }
    }

    /**
     * Shares a news item through a system ACTION_SEND intent; a null item does nothing.
     */
    fun shareUrl(activity: Activity, simpleNewsBean: SimpleNewsBean?) {
        when {
            simpleNewsBean == null -> {

            }
            // Devices matched by this manufacturer or brand get a vendor link extra plus the saved
            // thumbnail path.
            DeviceInfoUtils.manufacturer == "LeMobile" || DeviceInfoUtils.brand == "LeEco" -> { // 针对乐视手机进行处理
                val images = simpleNewsBean.images
                // With no images, the empty URL makes loading fail, so the path extra is null.
                val url = if (images.isNullOrEmpty()) "" else images[0]
                GlobalScope.launch(Dispatchers.IO) {
                    val pair = getBitmapAndFilePath(activity, url)
                    withContext(Dispatchers.Main) {
                        Intent().apply {
                            action = Intent.ACTION_SEND
                            // NEW_TASK lets the share chooser start outside the current task.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            type = "text/plain"
                            putExtra("leshareWebLinkUrl", simpleNewsBean.shareUrl)//HTTP网页链接（必填）
                            putExtra(Intent.EXTRA_TITLE, simpleNewsBean.title)//(必填)
                            putExtra(Intent.EXTRA_TEXT, simpleNewsBean.abstract?:"")
                            putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, pair.second)
                        }.also {
                            activity.startActivity(it)
                        }
                    }
                }

            }
            else -> {
                Intent().apply {
                    action = Intent.ACTION_SEND
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, simpleNewsBean.title + " " + simpleNewsBean.shareUrl)
                }.also {
                    activity.startActivity(it)
                }
            }
        }
    }

    /**
     * A null newsBean reaches the null branch and does nothing.
     */
    fun shareUrl(activity: Activity, newsBean: NewsBean?) = shareUrl(activity, newsBean?.toSimpleNewsBean())

    /**
     * Routes a prepared ShareInfo to its sender; COPY and OTHERS do nothing and never invoke the
     * listener.
     */
    internal fun shareToApp(type: ShareType, mActivity: Activity, shareInfo: ShareInfo) {
        when (type) {
            ShareType.QQ -> {
                shareQQFriend(mActivity, shareInfo)
            }
            ShareType.QZONE -> {
                if (shareInfo.shareContentType == ShareContentType.IMAGE) {
                    shareImgQZone(mActivity, shareInfo)
                } else {
                    shareQZone(mActivity, shareInfo)
                }
            }
            ShareType.WX, ShareType.WX_CIRCLE -> {
                // The target type selects the WeChat scene, and the content type then selects an
                // image or web-page message.
                val scene = if (type == ShareType.WX) { //SendMessageToWX.Req.WXSceneSession 聊天界面 ==> 微信好友 0
                    SendMessageToWX.Req.WXSceneSession
                } else { //WXSceneTimeline 朋友圈 1
                    SendMessageToWX.Req.WXSceneTimeline
                }

                if (shareInfo.shareContentType == ShareContentType.IMAGE) {
                    shareImgWX(mActivity, scene, shareInfo)
                } else {
                    shareWebPageWX(mActivity, scene, shareInfo)
                }
            }
            else -> {}
        }
    }
}
