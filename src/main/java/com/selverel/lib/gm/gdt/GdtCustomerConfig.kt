/*
 * Lets the GroMore mediation layer load GDT as a custom ad network. GroMore asks for the SDK
 * version and calls initializeADN, which hands the work to a thread pool. There the SDK is set up
 * with the config's appId, started, and given personalized state 0, and then success is reported.
 */
package com.selverel.lib.gm.gdt

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.managers.status.SDKStatus
import com.selverel.lib.gm.utils.ThreadUtils

class GdtCustomerConfig : MediationCustomInitLoader() {
    /**
     * gdt sdk版本号
     */
    override fun getNetworkSdkVersion(): String {
        return SDKStatus.getIntegrationSDKVersion()
    }

    /**
     * 初始化gdt sdk
     */
    override fun initializeADN(
        context: Context,
        customInitConfig: MediationCustomInitConfig,
        localExtra: MutableMap<String, Any>?
    ) {

        // The whole sequence runs in order on a pool thread, and callInitSuccess is reached
        // without waiting for either start callback.
        ThreadUtils.runOnThreadPool {
            //仅初始化，不启动GDTADSDK
            GDTAdSdk.initWithoutStart(context, customInitConfig.appId)
            //启动GDTADSDK
            GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
                // Both start outcomes only write a log, at error level, under TAG.
                override fun onStartFailed(p0: Exception?) {
                    Log.e(TAG, "onStartFailed")
                }

                override fun onStartSuccess() {
                    Log.e(TAG, "onStartSuccess")

                }

            })
            //设置个性化状态
            GlobalSetting.setPersonalizedState(0)
            //通知GroMoreSDK初始化结果
            callInitSuccess()
        }
    }

    companion object {
        private const val TAG = "GromoreGdtGdtCustomerConfig"
    }
}
