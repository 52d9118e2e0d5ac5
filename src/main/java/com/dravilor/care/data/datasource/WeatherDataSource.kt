/*
 * Fetches current weather for an optional coordinate pair and flattens the JSON reply into a
 * WeatherInfo. getWeatherInfo builds the query URL and runs a blocking OkHttp call on the IO
 * dispatcher. It then parses the body with a Moshi adapter for WeatherResponse and copies the
 * city, temperature and air-quality fields across. describeWeatherCode turns the condition id into
 * a Chinese label. Network I/O errors, a non-success status, a missing body, a parse exception or
 * a null data section all give null instead of a WeatherInfo.
 */
package com.dravilor.care.data.datasource

import com.dravilor.care.data.model.WeatherInfo
import com.dravilor.care.data.model.WeatherResponse
import com.dravilor.care.utils.UrlUtils2.appendQueryParam
import com.oblevel.sdk.news.utils.ServerSetting
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class WeatherDataSource(private val okHttpClient: OkHttpClient, private val moshi: Moshi) {
    /**
     * Only the listed ids have a label; any other id, for example "32", falls through to the else
     * label.
     */
    private fun describeWeatherCode(weatherCode: String): String {
        return when (weatherCode) {
            "0" -> "晴"
            "1" -> "多云"
            "2" -> "阴"
            "3" -> "阵雨"
            "4" -> "雷阵雨"
            "5" -> "雷阵雨伴有冰雹"
            "6" -> "雨夹雪"
            "7" -> "小雨"
            "8" -> "中雨"
            "9" -> "大雨"
            "10" -> "暴雨"
            "11" -> "大暴雨"
            "12" -> "特大暴雨"
            "13" -> "阵雪"
            "14" -> "小雪"
            "15" -> "中雪"
            "16" -> "大雪"
            "17" -> "暴雪"
            "18" -> "雾"
            "19" -> "冻雨"
            "20" -> "沙尘暴"
            "21" -> "小到中雨"
            "22" -> "中到大雨"
            "23" -> "大到暴雨"
            "24" -> "暴雨到大暴雨"
            "25" -> "大暴雨到特大暴雨"
            "26" -> "小到中雪"
            "27" -> "中到大雪"
            "28" -> "大到暴雪"
            "29" -> "浮尘"
            "30" -> "扬沙"
            "31" -> "强沙尘暴"
            "53" -> "霾"
            else -> "未知"
        }
    }

    /**
     * A null coordinate leaves out its query parameter, so with both null the request carries only
     * the apikey and language parameters.
     */
    suspend fun getWeatherInfo(longitude: Double?, latitude: Double?): WeatherInfo? =
        withContext(Dispatchers.IO) {
            val url = buildString {
                append("https://pub.zuimeitianqi.com/pubDataServer/getweatherpub?apikey=YOUR_API_KEY")
                if (longitude != null) {
                    appendQueryParam("lon", longitude.toString())
                }
                if (latitude != null) {
                    appendQueryParam("lat", latitude.toString())
                }
                appendQueryParam("language", "zh-cn")
            }

            // The assembled string goes through ServerSetting.url before it becomes the request
            // URL.
            val request = Request.Builder().url(ServerSetting.url(url)).get().build()
            val response = try {
                okHttpClient.newCall(request).execute()
            } catch (_: IOException) {
                null
            }

            if (response != null && response.isSuccessful) {
                try {
                    val bodyText = response.body?.string()
                    if (bodyText != null) {
                        val adapter = moshi.adapter(WeatherResponse::class.java)
                        val weatherResponse = adapter.fromJson(bodyText)
                        // return@withContext leaves the whole block with the mapped result, while
                        // a null data section falls through to close and null. weatherType keeps
                        // the raw id, and weatherDetail is its label from describeWeatherCode.
                        weatherResponse?.data?.let { data ->
                            return@withContext WeatherInfo(
                                cityName = data.city.name,
                                cityCode = data.city.citycode,
                                mobileLink = data.mobileLink,
                                temperature = data.condition.temperature,
                                aqi = data.aqi.aqivalue,
                                aqiLv = data.aqi.lv,
                                aqiGrad = data.aqi.aqivaluetext,
                                weatherType = data.condition.cnweatherid,
                                weatherDetail = describeWeatherCode(data.condition.cnweatherid),
                            )
                        }
                    }
                } catch (e: Exception) {
                    // No special handling needed; fallback to null below
                }
            }

            // Reached after a non-success status, a missing body, a parse exception or a null data
            // section, so the response is released before returning null.
            response?.close()
            return@withContext null
        }
}
