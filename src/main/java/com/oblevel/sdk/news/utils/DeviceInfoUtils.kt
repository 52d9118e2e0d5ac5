package com.oblevel.sdk.news.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics

import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat

import java.security.MessageDigest

/**
 * Device and network facts sent with the news, ad and report requests.
 */
object DeviceInfoUtils {

    /**
     * Business mode and CTA build flag of a partner ROM, read from its build properties.
     */
    val busMode: Int
        get() = getSystemProperty("ro.build.partner.bus_mode", null)?.toIntOrNull() ?: 0

    val isCTA: Boolean
        get() = getSystemProperty("ro.build.partner.cta", null) == "1"

    val manufacturer: String
        get() = Build.MANUFACTURER

    val brand: String
        @JvmName("brand") get() = Build.BRAND

    val osVersion: String
        @JvmName("osVersion") get() = Build.VERSION.RELEASE

    val screenWidthInPx: Int
        @JvmName("screenWidthInPx") get() = getScreenWidthInPx()

    val screenWidthInDp: Int
        @JvmName("screenWidthInDp") get() = getScreenWidthInDp()

    fun getBrand(): String = Build.BRAND

    fun getModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getOsVersionInt(): Int = Build.VERSION.SDK_INT

    fun getPackageName(context: Context): String = context.packageName

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    /**
     * The no-argument screen sizes use the system display metrics, like [dp].
     */
    fun getScreenWidthInPx(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeightInPx(): Int = Resources.getSystem().displayMetrics.heightPixels

    fun getScreenWidthInDp(context: Context? = null): Int {
        val metrics = context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
        return (metrics.widthPixels / metrics.density).toInt()
    }

    @SuppressLint("HardwareIds")
    fun getDeviceAndroidId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Null without READ_PHONE_STATE, and from Android 10 on, where apps may no longer read it.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImei(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !canReadPhoneState(context)) return null
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.imei
        } catch (e: SecurityException) {
            null
        }
    }

    fun getImeiMd5(context: Context): String? = getImei(context)?.md5()

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImsi(): String? {
        val context = SdkAppInstance.applicationContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !canReadPhoneState(context)) return null
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.subscriberId
        } catch (e: SecurityException) {
            null
        }
    }

    private fun canReadPhoneState(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * Asks the host's OaidProvider once an OAID is missing and keeps it, with its MD5, in
     * SdkAppInstance for the requests that follow.
     */
    fun getOaid(): String? {
        if (SdkAppInstance.oaid.isNullOrBlank()) {
            val oaid = SdkAppInstance.oaidProvider?.getOaid()
            if (!oaid.isNullOrBlank()) {
                SdkAppInstance.oaid = oaid
                SdkAppInstance.oaidMd5 = oaid.md5()
            }
        }
        return SdkAppInstance.oaid
    }

    /**
     * SIM operator: 1 China Mobile, 2 China Telecom, 3 China Unicom, 99 another one, 0 none.
     */
    fun getOperatorType(): Int {
        val tm = SdkAppInstance.applicationContext
            .getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return when (tm?.simOperator.orEmpty()) {
            "" -> 0
            "46000", "46002", "46004", "46007", "46008" -> 1
            "46003", "46005", "46011" -> 2
            "46001", "46006", "46009" -> 3
            else -> 99
        }
    }

    fun getNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.isConnected == true
    }

    /**
     * True on a metered network (mobile data), where video should not play unasked.
     */
    fun isConnectionExpensive(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.isActiveNetworkMetered == true
    }

    /**
     * 0 no network, 1 Wi-Fi, 2 another connection (such as Ethernet), 3 2G, 4 3G, 5 4G, 6 5G,
     * 7 mobile of unknown generation.
     */
    fun getNetWorkState(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        if (info == null || !info.isConnected) return 0
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> 1
            ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> 3
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> 5
                TelephonyManager.NETWORK_TYPE_NR -> 6
                else -> 7
            }
            else -> 2
        }
    }

    /**
     * The partner ROM's channel, customer brand and customer number; null on other ROMs.
     */
    fun getChannelNo(): String? = getSystemProperty("ro.build.partner.channel_no", null)

    fun getCustomerBr(): String? = getSystemProperty("ro.build.partner.customer_br", null)

    fun getCustomerNo(): String? = getSystemProperty("ro.build.partner.customer_no", null)

    /**
     * A partner ROM build carries a customer number.
     */
    fun isFreeme(): Boolean = !getCustomerNo().isNullOrBlank()

    /**
     * SHA-256 of the chip's serial number, or null where the system does not expose it.
     */
    fun getChipIdSha256(): String? {
        val serial = getSystemProperty("ro.serialno", null)
        if (serial.isNullOrBlank()) return null
        return MessageDigest.getInstance("SHA-256").digest(serial.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    /**
     * The build property [key], or [default] when it is unset or cannot be read.
     */
    @SuppressLint("PrivateApi")
    fun getSystemProperty(key: String, default: String?): String? {
        val value = try {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java).invoke(null, key) as? String
        } catch (e: Throwable) {
            null
        }
        return if (value.isNullOrBlank()) default else value
    }
}
