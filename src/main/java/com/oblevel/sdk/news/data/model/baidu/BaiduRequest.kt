/*
 * Builds the signed request body for a news and video content feed: an envelope of signature,
 * timestamp, token and app id around a Data block holding device, network, optional GPS and paging
 * parameters. Each nested class is a Moshi-generated JSON model. generateRequest in the companion
 * is the entry point; it reads device and network details from DeviceInfoUtils and SdkAppInstance
 * and maps the raw network and operator codes into the enums. It then serializes Data with the
 * shared SdkAppInstance.moshi and signs that JSON string. The enums expose an int code through
 * HasIntValue.
 */
package com.oblevel.sdk.news.data.model.baidu

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.Utils
import com.oblevel.sdk.news.utils.md5
import com.oblevel.sdk.news.utils.moshi.HasIntValue

const val BAIDU_CUSTOM_CHANNEL_UNIVERSAL = "0000"
const val BAIDU_CUSTOM_CHANNEL_SMALL_VIDEO = "1111"
const val BAIDU_CUSTOM_CHANNEL_SMALL_VIDEO_TAB = "2222"
const val BAIDU_CUSTOM_CHANNEL_LOCAL = "6666"
const val BAIDU_CUSTOM_CHANNEL_VIDEO = "8888"
val BAIDU_CUSTOM_CHANNELS = listOf(
    BAIDU_CUSTOM_CHANNEL_UNIVERSAL,
    BAIDU_CUSTOM_CHANNEL_SMALL_VIDEO,
    BAIDU_CUSTOM_CHANNEL_SMALL_VIDEO_TAB,
    BAIDU_CUSTOM_CHANNEL_LOCAL,
    BAIDU_CUSTOM_CHANNEL_VIDEO
)

/**
 * signature and timestamp default to empty and zero, but generateRequest always fills both from
 * the same signing step.
 */
@JsonClass(generateAdapter = true)
@Keep
data class BaiduRequest(
	val signature: String = "",
	val timestamp: Long = 0,
	val token: String,
	val data: Data,
	val appsid: String,
) {
	
	@JsonClass(generateAdapter = true)
	@Keep
	data class Data(
		val device: Device,
		val network: Network,
		val gps: Gps?,
		val contentParams: ContentParams
	) {
		/**
		 * deviceType and osType keep their default of 1 because generateRequest never sets them.
		 */
		@JsonClass(generateAdapter = true)
		@Keep
		data class Device(
			val deviceType: Int = 1,
			val osType: Int = 1,
			val osVersion: String,
			val vendor: String?,
			val model: String?,
			val screenSize: ScreenSize?,
			val udid: Udid
		) {
			@JsonClass(generateAdapter = true)
			@Keep
			data class ScreenSize(
				val width: Int,
				val height: Int
			)
			
			/**
			 * generateRequest only sets the hashed and Android identifiers, so imei and oaid stay
			 * null.
			 */
			@JsonClass(generateAdapter = true)
			@Keep
			data class Udid(
				val imei: String? = null,
				val imeiMd5: String?,
				val androidId: String?,
				val oaid: String? = null,
				val oaidMd5: String? = null
			)
		}
		
		@JsonClass(generateAdapter = true)
		@Keep
		data class Network(
			val ipv4: String? = null,
			val connectionType: ConnectionType,
			val operatorType: OperatorType
		)
		
		@JsonClass(generateAdapter = true)
		@Keep
		data class Gps(
			val coordinateType: Int?,
			val longitude: Double?,
			val latitude: Double?,
			val timestamp: Int?
		)
		
		/**
		 * generateRequest sets every field here except miniPicCount, which stays 1.
		 */
		@JsonClass(generateAdapter = true)
		@Keep
		data class ContentParams(
			val pageIndex: Int = 1,
			val pageSize: Int = 10,
			val adCount: Int = 0,
			val catIds: List<Int>,
			val contentType: ContentType = ContentType.NEWS,
			val contentTypeInfos: List<ContentTypeInfo>?,
			val miniPicCount: Int = 1,
			val listScene: Int = 0,
			val keywords: List<String>?,
			val city: String?
		)
	}
	
	@JsonClass(generateAdapter = true)
	@Keep
	data class ContentTypeInfo(
		val dataType: ContentType,
		val catIds: List<Int>
	)
	
	// The codes are not sequential: cellular generations take 1 to 5, while WIFI and ETHERNET take
	// 100 and 101.
	enum class ConnectionType(override val value: Int) : HasIntValue {
		CONNECTION_UNKNOWN(0),
		CELL_UNKNOWN(1),
		CELL_2G(2),
		CELL_3G(3),
		CELL_4G(4),
		CELL_5G(5),
		WIFI(100),
		ETHERNET(101),
		NEW_TYPE(999)
	}
	
	enum class OperatorType(override val value: Int) : HasIntValue {
		UNKNOWN_OPERATOR(0),
		CHINA_MOBILE(1),
		CHINA_TELECOM(2),
		CHINA_UNICOM(3),
		OTHER_OPERATOR(99)
	}
	
	enum class ContentType(override val value: Int) : HasIntValue {
		NEWS(0),
		VIDEO(2),
		SMALL_VIDEO(6)
	}

	companion object {
		
		/**
		 * 生成请求签名
		 */
		private fun generateSignature(timestamp: Long, token: String, dataJson: String): String {
			// Joins the decimal timestamp, then the token, then the JSON with no separators. For
			// timestamp 1234, token "t" and JSON "{}", the string "1234t{}" is hashed.
			val stringToSign = timestamp.toString() + token + dataJson
			return stringToSign.md5()
		}
		
		private fun getOsVersion(): String {
			return DeviceInfoUtils.osVersion.let {
				// Keeps only the major version, so "11.0.1" becomes "11", and a value with no dot,
				// such as "12", passes through unchanged.
				if (it.contains("."))
					it.split(".")[0]
				else it
			}
		}
		
		/**
		 * 生成请求实体
		 */
		fun generateRequest(
			token: String,
			appsid: String,
			channel: String,
			catIds: List<Int>,
			contentType: ContentType,
			contentTypeInfos: List<ContentTypeInfo>?,
			city: String?,
			pageIndex: Int,
			newsCount: Int,
			adCount: Int
		): BaiduRequest {
			val displayMetrics = DeviceInfoUtils.getDisplayMetrics(SdkAppInstance.applicationContext)
			
			// The literal matches BAIDU_CUSTOM_CHANNEL_LOCAL. Only that channel selects list scene
			// 6, and every other channel gets 0.
			val listScene = when (channel) {
				"6666" -> 6
				else -> 0
			}
			
			val contentParams = Data.ContentParams(
				pageIndex = pageIndex,
				pageSize = newsCount,
				adCount = adCount,
				catIds = catIds,
				contentType = contentType,
				contentTypeInfos = contentTypeInfos,
				listScene = listScene,
				keywords = null,
				city = city
			)
			val osVersion = getOsVersion()
			
			val deviceModel = DeviceInfoUtils.getModel()
			val deviceBrand = DeviceInfoUtils.getBrand()
			
			val deviceUdid = Data.Device.Udid(
				imeiMd5 = DeviceInfoUtils.getImeiMd5(SdkAppInstance.applicationContext) ?: SdkAppInstance.oaidMd5,
				androidId = DeviceInfoUtils.getDeviceAndroidId(SdkAppInstance.applicationContext),
				oaidMd5 = SdkAppInstance.oaidMd5
			)
			val deviceScreenSize = Data.Device.ScreenSize(width = displayMetrics.widthPixels, height = displayMetrics.heightPixels)
			
			val device = Data.Device(
				osVersion = osVersion,
				vendor = deviceBrand,
				model = deviceModel,
				screenSize = deviceScreenSize,
				udid = deviceUdid,
			)
			
			val data = Data(
				device = device,
				network = Data.Network(
					ipv4 = SdkAppInstance.ip,
					connectionType = getAccessType(),
					operatorType = getOperatorType()
				),
				contentParams = contentParams,
				gps = null,
			)

			// The timestamp is read once so that the signed string and the timestamp field match.
			val signatureTimestamp = Utils.getTimestamp()
			// The signature covers this exact JSON text, so data must not be changed after this
			// point or the sent body no longer matches what was signed.
			val jsonData = SdkAppInstance.moshi.adapter(Data::class.java).toJson(data)
			val signature = generateSignature(signatureTimestamp, token, jsonData)

			return BaiduRequest(
				signature = signature,
				timestamp = signatureTimestamp,
				token = token,
				data = data,
				appsid = appsid
			)
		}
		
		internal fun getOperatorType(): BaiduRequest.OperatorType {
			// Any code outside 0 to 3 and 99 falls back to UNKNOWN_OPERATOR; for example, 5 maps
			// there.
			return when (DeviceInfoUtils.getOperatorType()) {
				0 -> OperatorType.UNKNOWN_OPERATOR
				1 -> OperatorType.CHINA_MOBILE
				2 -> OperatorType.CHINA_TELECOM
				3 -> OperatorType.CHINA_UNICOM
				99 -> OperatorType.OTHER_OPERATOR
				else -> OperatorType.UNKNOWN_OPERATOR
			}
		}
		
		internal fun getAccessType(): BaiduRequest.ConnectionType {
			val nt = DeviceInfoUtils.getNetWorkState(SdkAppInstance.applicationContext)
			
			// Code 2 and any unlisted code map to CONNECTION_UNKNOWN, and code 7 maps to
			// CELL_UNKNOWN. This mapping never yields ETHERNET or NEW_TYPE.
			return when (nt) {
				0 -> BaiduRequest.ConnectionType.CONNECTION_UNKNOWN
				1 -> BaiduRequest.ConnectionType.WIFI
				2 -> BaiduRequest.ConnectionType.CONNECTION_UNKNOWN
				3 -> BaiduRequest.ConnectionType.CELL_2G
				4 -> BaiduRequest.ConnectionType.CELL_3G
				5 -> BaiduRequest.ConnectionType.CELL_4G
				6 -> BaiduRequest.ConnectionType.CELL_5G
				7 -> BaiduRequest.ConnectionType.CELL_UNKNOWN
				else -> BaiduRequest.ConnectionType.CONNECTION_UNKNOWN
			}
		}
		
	}
}
