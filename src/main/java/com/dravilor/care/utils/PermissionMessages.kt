/*
 * Turns lists of Android runtime permissions into Chinese text for the user. Two variants explain
 * why camera, microphone and location are needed. A third checks which of the given permissions
 * are not granted and joins headings for them. Each variant drops fine location when coarse
 * location is also present, so location appears once. Any other permission adds no text.
 */
package com.dravilor.care.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionMessages {
     val sensitivePermissions = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
     /**
      * For example, [CAMERA, FINE, COARSE] becomes [CAMERA, COARSE] and yields two lines, each
      * ending in a newline. An empty array yields "".
      */
     fun describeMissingPermissions(missingPermissions: Array<String>): String {
        var result = ""
        val permissionsToDescribe = missingPermissions.toMutableList()
        // Fine location is removed only when both location permissions are present; fine location
        // alone still reaches the location branch below.
        if (missingPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
            missingPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            permissionsToDescribe.remove(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        for (missing in permissionsToDescribe) {
            when (missing) {
                Manifest.permission.CAMERA -> result += "相机权限：请允许浏览器访问您的相机功能，以开启拍摄。\n"
                Manifest.permission.RECORD_AUDIO -> result += "录音权限：请允许浏览器使用录音功能，以使用语音功能。\n"
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> result += "定位权限：为了您使用天气等服务，请允许浏览器访问您的位置信息。\n"
            }
        }

        return result
    }

      /**
       * It follows the same dedup and order as describeMissingPermissions, but each line leaves
       * out the leading permission label.
       */
      fun describeMissingPermissionsBrief(missingPermissions: Array<String>): String {
        var result = ""
        val permissionsToDescribe = missingPermissions.toMutableList()
        if (missingPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
            missingPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            permissionsToDescribe.remove(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        for (missing in permissionsToDescribe) {
            when (missing) {
                Manifest.permission.CAMERA -> result += "请允许浏览器访问您的相机功能，以开启拍摄。\n"
                Manifest.permission.RECORD_AUDIO -> result += "请允许浏览器使用麦克风功能，以使用语音功能。\n"
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> result += "为了您使用天气，本地资讯等服务，请允许浏览器访问您的位置信息。\n"
            }
        }

        return result
    }

     /**
      * This variant checks grant state itself with checkSelfPermission, so the result reflects the
      * moment of the call.
      */
     fun describeDeniedPermissions(activity: Context, requiredPermissions: List<String>): String {
        var result = ""
        val missingPermissions = mutableListOf<String>()

        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(permission)
            }
        }
        if (missingPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
            missingPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            missingPermissions.remove(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        for (missing in missingPermissions) {
            // A newline goes before every sensitive heading except the first, with none trailing.
            // For example, missing CAMERA and RECORD_AUDIO gives two headings on separate lines.
            if (result.isNotEmpty() && missing in sensitivePermissions) {
                result += "\n"
            }

            when (missing) {
                Manifest.permission.CAMERA -> result += "相机权限使用说明:"
                Manifest.permission.RECORD_AUDIO -> result += "麦克风权限使用说明:"
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> result += "定位权限使用说明:"
            }
        }

        return result
    }
}
