/*
 * Wraps the Umeng analytics SDK in a singleton that keeps the application context and the app
 * credentials. preInit stores the key, secret and channel and pre-initialises the SDK. init then
 * reads those stored values, so preInit must run first. The event, page, profile and device-info
 * calls forward to MobclickAgent or UMConfigure, and the ones that use the context need preInit or
 * init to have run.
 */
package com.selverel.lib.umeng

import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.json.JSONObject

object UmengUtils {

    const val TAG = "Umeng"
    /**
     * Set by preInit or init; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var applicationContext: Context
    private var mAppKey = ""
    private var mAppSecret = ""
    private var mChannel = ""

    fun init(context: Context) {
        this.applicationContext = context.applicationContext

        UMConfigure.init(applicationContext, mAppKey, mChannel, UMConfigure.DEVICE_TYPE_PHONE, mAppSecret)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

    }

    fun onEvent(eventId: String) {
        MobclickAgent.onEvent(applicationContext, eventId)
    }

    fun onEvent(eventId: String, label: String) {
        MobclickAgent.onEvent(applicationContext, eventId, label)
    }

    fun onEventObject(eventId: String, map: Map<String, Any?>?) {
        // A null or empty map falls back to the plain event call, so an empty attribute map is
        // never sent.
        if (map?.isNotEmpty() == true) {
            MobclickAgent.onEventObject(applicationContext, eventId, map)
        } else {
            MobclickAgent.onEvent(applicationContext, eventId)
        }
    }

    //捕获程序崩溃日志，并在程序下次重启时将日志通过友盟后台发送到服务器。用于内部异常捕获接口，带Crash分析的不需要使用
    fun onKillProcess() {
        MobclickAgent.onKillProcess(applicationContext)
    }

    /**
     * 统计页面(仅有Activity的应用中SDK自动调用，不需要单独写)
     *
     * @param viewName 页面名称
     */
    fun onPageEnd(viewName: String) {
        MobclickAgent.onPageEnd(viewName)
    }

    fun onPageStart(viewName: String) {
        MobclickAgent.onPageStart(viewName)
    }

    fun onProfileSignIn(provider: String, id: String) {
        MobclickAgent.onProfileSignIn(provider, id)
    }

    fun onProfileSignOff() {
        MobclickAgent.onProfileSignOff()
    }

    fun preInit(context: Context, channel: String, appKey: String, appSecret: String) {
        this.applicationContext = context.applicationContext
        mAppKey = appKey
        mAppSecret = appSecret
        mChannel = channel
        UMConfigure.preInit(applicationContext, mAppKey, mChannel)
    }

    fun setLogEnabled(enable: Boolean) {
        UMConfigure.setLogEnabled(enable)
    }

    fun getUmengDeviceInfo():JSONObject {
        val deviceInfo = UMConfigure.getTestDeviceInfo(applicationContext)
        val deviceObject = JSONObject()
        // Index 0 is stored as device_id and index 1 as mac; if either read throws, the object
        // keeps only what was put before the failure.
        try {
            deviceObject.put("device_id",deviceInfo[0])
            deviceObject.put("mac",deviceInfo[1])
        }catch (e:Exception){}
        return deviceObject
    }
}
