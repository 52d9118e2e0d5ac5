/*
 * Fetches one page of news items from a remote JSON API and returns a triple of status, wrapped
 * data and a flag that is true only when a non-empty list came back. getList first checks that a
 * config was given and that the channel string is numeric. It then builds a request, signs it with
 * a digest of the key, the secret and the current time in seconds, and sends it through a lazily
 * built Retrofit service. Each failure path returns a status with an exception object instead of
 * throwing, except coroutine cancellation, which is rethrown.
 */
package com.oblevel.sdk.news.data

import android.webkit.WebSettings
import com.ralnevan.insight.crashlog.logDebug
import com.oblevel.sdk.news.data.api.SohuNewService
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.sohun.SohuNewRequest
import com.oblevel.sdk.news.data.model.sohun.SohuNewResponse
import com.oblevel.sdk.news.data.model.sohun.toNewsBean
import com.oblevel.sdk.news.data.model.oblevel.OblevelException
import com.oblevel.sdk.news.data.model.oblevel.OblevelSouhuNewsData
import com.oblevel.sdk.news.utils.NewsResult
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.utils.ServerSetting
import java.security.MessageDigest
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response
import retrofit2.Retrofit

class SohuNewDataSource {

    companion object {

        /**
         * The service is built once, on first use, and SYNCHRONIZED makes concurrent first callers
         * share that one instance. Building it reads SdkAppInstance's HTTP client and converter
         * factory, so those must be ready before the first getList call reaches the network step.
         */
        private val sohuNewService: SohuNewService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val retrofit =
                Retrofit
                    .Builder()
                    .baseUrl(ServerSetting.url("https://odin.sohu.com/odin/api/"))
                    .callFactory(SdkAppInstance.okHttpClient)
                    .addConverterFactory(SdkAppInstance.moshiConverterFactory)
                    .build()
            retrofit.create(SohuNewService::class.java)
        }

        // SHA-256 of the input as a lowercase hex string
        private fun getSig(channelRequest: String): String {
            return channelRequest.run {
                // Each digest byte is formatted with "%02x", so the 32-byte SHA-256 result becomes
                // 64 characters, and a negative byte still prints as two unsigned hex digits.
                MessageDigest.getInstance("SHA-256").digest(
                    this.toByteArray()
                ).fold("") { str, it -> str + "%02x".format(it) }
            }
        }

        suspend fun getList(
            tabType: String,
            channelType: TabBean.ChannelType,
            newsTab: String,
            channel: String,
            pvId: String,
            times: Int,
            pageSize: Int,
            currentNewsTotal: Int,
            sohuNewNewsConfig: SdkConfig.SohuNewNewsConfig? = null
        ): Triple<NewsResult, OblevelSouhuNewsData, Boolean> {
            // A null config returns CONFIG_ERROR from inside the if branch, so the else branch
            // only ever yields a non-null value.
            val sohuNewNewsConfigInner: SdkConfig.SohuNewNewsConfig =
                if (sohuNewNewsConfig == null) {
                    return Triple(
                        NewsResult.CONFIG_ERROR, OblevelSouhuNewsData(
                            exception = OblevelException(OblevelException.RESPONSE_CONFIG_EMPTY_CODE, "未获取到启动配置信息"),
                        ), false
                    )
                } else {
                    sohuNewNewsConfig
                }
            // A channel that does not parse as an Int, such as "abc", also returns CONFIG_ERROR,
            // but with its own exception code. The parsed number goes only into the request, while
            // toNewsBean later gets the original string.
            val channelId = channel.toIntOrNull() ?: return Triple(
                NewsResult.CONFIG_ERROR, OblevelSouhuNewsData(
                    exception = OblevelException(OblevelException.RESPONSE_CHANNEL_UNKONOWN_CODE, "未获取到channelId"),
                ), false
            )
            val apiKey = sohuNewNewsConfigInner.apiKey
            val secret = sohuNewNewsConfigInner.secret
            val request = SohuNewRequest.generateRequest(
                times = times,
                pageSize = pageSize,
                channelId = channelId,
                pvId = pvId
            )
            // The signed text is apiKey, secret and Unix seconds joined with no separator. For
            // example, 12345 ms gives the suffix 12, because the integer division drops the
            // milliseconds.
            val sig =
                getSig("$apiKey$secret${System.currentTimeMillis() / 1000}")
            logDebug("request:$request")
            val response: Response<SohuNewResponse>
            // Any exception from the call other than cancellation becomes NETWORK_ERROR. Its code
            // is the exception's hashCode, so it differs from one failure to the next.
            response = try {
                // The user agent is read from WebSettings on every call, which needs
                // SdkAppInstance.applicationContext to be set.
                sohuNewService.getNewsList(
                    userAgent = WebSettings.getDefaultUserAgent(SdkAppInstance.applicationContext),
                    apiKey = apiKey,
                    sig = sig,
                    request = request
                )
            } catch (ex: CancellationException) {
                // Without this rethrow, cancellation would fall into the generic Exception branch
                // and be reported as NETWORK_ERROR instead of stopping the coroutine.
                throw ex
            } catch (ex: Exception) {
                return Triple(
                    NewsResult.NETWORK_ERROR, OblevelSouhuNewsData(
                        exception = OblevelException(
                            code = ex.hashCode(), message = ex.message ?: ""
                        )
                    ), false
                )
            }
            // A non-2xx status gives NETWORK_ERROR with a fixed unknown-error code. A 2xx status
            // with no body gives SERVER_ERROR. A body whose code is not 0 gives SERVER_ERROR
            // carrying the server's code and message. Code 0 gives SUCCESS.
            return if (response.isSuccessful) {
                val data: SohuNewResponse? = response.body()
                if (data != null) {
                    if (data.code == 0) {
                        logDebug("body:${data.data}")
                        // A null data field gives a null list, and an empty list gives
                        // emptyList(). Both still count as SUCCESS with the flag false.
                        return if (data.data == null) {
                            Triple(
                                NewsResult.SUCCESS, OblevelSouhuNewsData(
                                    list = null,
                                ), false
                            )
                        } else if (data.data.zhuoyi.list.isEmpty()) {
                            Triple(
                                NewsResult.SUCCESS, OblevelSouhuNewsData(
                                    list = emptyList(),
                                ), false
                            )
                        } else {
                            // This is the only branch that sets the flag to true, and it does so
                            // only when the zhuoyi list has at least one item. The product id
                            // passed to toNewsBean is fixed here rather than taken from the
                            // config.
                            Triple(
                                NewsResult.SUCCESS, (OblevelSouhuNewsData(
                                    list = data.toNewsBean(
                                        tabType = tabType,
                                        channelId = channel,
                                        newsTab = newsTab,
                                        channelType = channelType,
                                        productId = "sohu_new",
                                        currentNewsTotal = currentNewsTotal
                                    ),
                                )), true
                            )
                        }
                    } else {
                        return Triple(
                            NewsResult.SERVER_ERROR, OblevelSouhuNewsData(
                                exception = OblevelException(
                                    code = data.code,
                                    message = data.message,
                                ),
                            ), false
                        )
                    }
                } else {
                    // When the body is null, the code comes from the error body's hashCode, or 0
                    // if there is no error body, and the message is the raw HTTP status message.
                    return Triple(
                        NewsResult.SERVER_ERROR, OblevelSouhuNewsData(
                            exception = OblevelException(
                                code = response.errorBody()?.hashCode() ?: 0,
                                message = response.raw().message,
                            ),
                        ), false
                    )
                }
            } else {
                Triple(
                    NewsResult.NETWORK_ERROR, OblevelSouhuNewsData(
                        exception = OblevelException(
                            code = OblevelException.RESPONSE_UNKONOWN_ERROR_CODE,
                            message = "未知错误",
                        ),
                    ), false
                )
            }
        }
    }
}
