/*
 * Collects heap, storage, CPU and version figures into a JSONObject, and turns a JSON url_config
 * array into https URLs stored on UrlSettings. parseUrlConfig parses the text and hands each entry
 * to applyUrlConfig, which filters it and writes the matching UrlSettings field. Its other helpers
 * unwrap Hilt component holders, get the raw class of a reflective Type through Moshi, and pass a
 * coroutine exception to the platform handlers and then to the thread's uncaught handler. The
 * file-level suppression is what lets it reach the internal kotlinx.coroutines declarations it
 * imports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import android.util.Log
import app.location.net.UrlSettings
import com.squareup.moshi.Types
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import device.DeviceInfo
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import kotlinx.coroutines.internal.platformExceptionHandlers
import kotlinx.coroutines.CoroutineExceptionHandler
import org.json.JSONException
import org.json.JSONObject

object UrlConfigManager {
    @JvmStatic
    fun collectDeviceInfo(): JSONObject {
        val deviceJson = JSONObject()
        // A JSONException from any put ends the filling, and the partly filled object is still
        // returned.
        try {
            // Dividing by 1024 twice truncates bytes to whole megabytes, so 268435456 bytes
            // becomes "256MB".
            deviceJson.put("used_memory", (Runtime.getRuntime().totalMemory() / 1024 / 1024).toString() + "MB")
            deviceJson.put("total_memory", (Runtime.getRuntime().maxMemory() / 1024 / 1024).toString() + "MB")
            // Index 0 of getSdCardSize goes under sd_all_size and index 1 under sd_avail_size, and
            // each line calls DeviceInfo again.
            deviceJson.put("sd_all_size", DeviceInfo.getSdCardSize()[0].toString() + "MB")
            deviceJson.put("sd_avail_size", DeviceInfo.getSdCardSize()[1].toString() + "MB")
            val cpuInfos = DeviceInfo.getCpuInfo()
            var info = ""
            // Joins only the first two CPU entries, each followed by two spaces, as in "A  B  ",
            // so getCpuInfo must return at least two entries.
            for (i in 0..1) {
                info += cpuInfos[i].toString() + "  "
            }
            deviceJson.put("cpu_info", info)
            // 内核版本
            deviceJson.put("kernel_version", DeviceInfo.getVersionInfo()[0])
            //固件版本
            deviceJson.put("firmware_version", DeviceInfo.getVersionInfo()[1])
            //型号
            deviceJson.put("model", DeviceInfo.getVersionInfo()[2])
            // 系统
            deviceJson.put("system_version", DeviceInfo.getVersionInfo()[3])
        } catch (e: JSONException) {
        }
        return deviceJson
    }
    /**
     * 解析json格式字符串中的url配置
     *
     * @param responseString json格式字符串
     */
    @JvmStatic
    fun parseUrlConfig(responseString : String) {
        Log.d("UrlConfigManger", "parseConfig")
        try {
            // Malformed text throws JSONException here, which is printed, and no URL is applied.
            val jsonObj = JSONObject(responseString)
            if (jsonObj.has("url_config")) {
                val urlConfigJsonArray = jsonObj.optJSONArray("url_config")
                if (urlConfigJsonArray != null) {
                    // Entries are applied in array order, so a later entry of the same type
                    // overwrites an earlier one. optString gives "" for a missing key.
                    for (i in 0 until urlConfigJsonArray.length()) {
                        val urlConfig = urlConfigJsonArray.optJSONObject(i)
                        var type = urlConfig.optString("type")
                        var owner = urlConfig.optString("owner")
                        var urlString = urlConfig.optString("url")
                        applyUrlConfig(type, owner, urlString)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     *  设置url配置到内存中
     *
     * @param type      loc/cfgs/vdr_log_update
     * @param owner     owner
     * @param urlString url
     */
    @JvmStatic
    fun applyUrlConfig(type: String, owner: String, urlString: String) {
        Log.d("UrlConfigManger", "setConfig")
        Log.d("baidu_location_dev", "type:$type, owner: $owner ,url: $urlString")
        // Placeholder entries are rejected before the type is looked at: an owner containing
        // "default_owner", or a URL equal to "default_url".
        if (owner.contains("default_owner")||urlString=="default_url") {
            Log.d("baidu_location_dev", "url 不合法")
            return
        }
        // This is a substring test, not a prefix test. A passing URL whose type is not one of the
        // three listed is dropped without a log, because the when has no else.
        if (urlString.contains("https")) {
            when (type) {
                "loc" -> UrlSettings.locUrl = urlString
                "cfgs" -> UrlSettings.cfgsUrl = urlString
                "vdr_log_update" -> UrlSettings.vdrLogUpdateUrl = urlString

            }
        }else{
            Log.d("baidu_location_dev", "url 不合法")
        }
    }

    /**
     * Unwraps holders until a [GeneratedComponent] is reached and casts it to [type].
     */
    @JvmStatic
    fun resolveComponent(holder: Any, type: Class<*>): Any? {
        // Recurses through nested holders until a GeneratedComponent is found. type.cast throws
        // ClassCastException if the component is not an instance of type.
        if (holder is GeneratedComponent) {
            return type.cast(holder)
        }
        // A holder that is neither a component nor a manager stops the unwrapping with an
        // IllegalStateException that names its class.
        if (holder !is GeneratedComponentManager<*>) {
            throw IllegalStateException("Given component holder " + holder.javaClass
                    + " does not implement " + GeneratedComponent::class.java + " or " + GeneratedComponentManager::class.java)
        }
        return resolveComponent(holder.generatedComponent(), type)
    }

    /**
     * Maps a parameterized type to its class, so List<String> gives List.
     */
    @JvmStatic
    fun Type.rawClass(): Class<*> {
        return Types.getRawType(this)
    }

    /**
     * Passes the exception to every registered handler, then to the current thread's
     * uncaught exception handler.
     */
    @JvmStatic
    fun handleCoroutineException(exception: Throwable, context: CoroutineContext) {
        // Each handler runs in turn. ExceptionSuccessfullyProcessed ends all handling at once. Any
        // other throw is reported to the uncaught handler and the loop goes on, so that handler
        // can be called several times.
        for (handler in platformExceptionHandlers as List<CoroutineExceptionHandler>) {
            try {
                handler.handleException(context, exception)
            } catch (processed: ExceptionSuccessfullyProcessed) {
                return
            } catch (t: Throwable) {
                // A handler that rethrows the same exception passes it through unwrapped. A
                // different throwable is wrapped, with the original added as suppressed.
                val error = if (exception === t) {
                    exception
                } else {
                    RuntimeException("Exception while trying to handle coroutine exception", t).also {
                        it.addSuppressed(exception)
                    }
                }
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler.uncaughtException(thread, error)
            }
        }
        try {
            // Attaches the coroutine context for diagnostics. Any failure to add it is ignored, so
            // the final report still happens.
            exception.addSuppressed(DiagnosticCoroutineContextException(context))
        } catch (ignored: Throwable) {
        }
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
    }
}
