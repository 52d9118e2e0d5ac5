package com.dravilor.care.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.net.toUri

class AppSettingsLauncher {
    companion object {
        val instance = AppSettingsLauncher()

        val pendingList = arrayListOf<()->Unit>()

        /** Schemes of links to other apps that are dropped without asking; the startup config fills it. */
        val schemaBlackList = arrayListOf<String>()

        /**
         * NEW_TASK lets a non-Activity context start the settings screen. Any launch failure is
         * swallowed.
         */
        fun openAppSettings(context: Context) {
            runCatching {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = "package:${context.packageName}".toUri()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
