package com.oblevel.sdk.news.utils

import java.net.Inet4Address
import java.net.NetworkInterface
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Notes the device's IPv4 address in SdkAppInstance.ip, which the content requests send, before the
 * first request goes out.
 */
class OblevelIpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (SdkAppInstance.ip == null) {
            SdkAppInstance.ip = try {
                NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                    .filter { it.isUp && !it.isLoopback }
                    .flatMap { it.inetAddresses.toList() }
                    .firstOrNull { it is Inet4Address }?.hostAddress
            } catch (e: Exception) {
                null
            }
        }
        return chain.proceed(chain.request())
    }
}
