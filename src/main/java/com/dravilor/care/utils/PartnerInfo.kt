/*
 * Holds partner fields. Each read of customerNo queries a system property, passing the current
 * value, and stores the result.
 */
package com.dravilor.care.utils

import com.oblevel.sdk.news.utils.DeviceInfoUtils

object PartnerInfo {

    @Volatile
    var partnerName: String? = null

    @get:Synchronized
    @Volatile
    var customerNo: String? = null
        get() {
            field = DeviceInfoUtils.getSystemProperty("ro.build.partner.customer_no", field)
            return field
        }


    @Volatile
    var partnerChannel: String? = null

}
