package com.oblevel.sdk.news.provider

/**
 * Mutable list shared by all callers. Compound suffixes such as 哈尼族彝族自治州 come before the shorter
 * 彝族自治州.
 */
var cityUnit = arrayListOf("市", "哈尼族彝族自治州", "苗族侗族自治州", "土家族苗族自治州",
    "布依族苗族自治州", "傣族景颇族自治州", "壮族苗族自治州", "藏族羌族自治州", "黎族苗族自治县",
    "朝鲜族自治州", "哈萨克自治州", "傈僳族自治州", "柯尔克孜自治州", "白族自治州", "彝族自治州",
    "傣族自治州", "蒙古自治州", "回族自治州", "藏族自治州", "黎族自治县", "自治区", "地区", "盟")

/**
 * Looks up the device's city for the local news channel; the host app supplies it
 * (OblevelNewsSdk.setLocationProvider).
 */
interface LocationProvider {
    fun getLocationInfo(callback: ResultCallback)
}
