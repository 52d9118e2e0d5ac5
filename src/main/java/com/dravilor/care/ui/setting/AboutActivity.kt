/*
 * Shows the About screen: it inflates the view binding, sets the toolbar title and fills in a
 * formatted version line. Tapping the logo five times within one second fills the debug text once
 * with the channel, Umeng device info and a build date. Long presses on that text are handled by
 * CopyTextListener.
 */
package com.dravilor.care.ui.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.dravilor.care.R
import com.dravilor.care.databinding.ActivityAboutBinding
import com.dravilor.care.utils.ChannelResolver
import com.dravilor.care.utils.ToastUtils
import com.selverel.lib.umeng.UmengUtils
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity(), View.OnClickListener {

    lateinit var binding: ActivityAboutBinding

    @Inject lateinit var toastUtils: ToastUtils

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.about_care))
        // The format string receives the version name, the version code and an empty string as its
        // third argument.
        val text = String.format(
            resources.getString(R.string.about_version),
            DeviceInfoUtils.getVersionName(this),
            DeviceInfoUtils.getVersionCode(this),
            ""
        )
        binding.version.text = text
        binding.logo.setOnClickListener(this)
        binding.debugInfo.setOnLongClickListener(CopyTextListener(this))
    }

    /**
     * Uptime stamps of the last five logo taps, oldest first; each tap shifts the array left and
     * appends the newest stamp.
     */
    private val clickTimes = LongArray(5)
    /**
     * Not saved in instance state, so a recreated activity can show the info again.
     */
    private var easterEggShown = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.logo -> {
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
                clickTimes[clickTimes.size - 1] = SystemClock.uptimeMillis()
                // This passes when the oldest of the five taps is within 1000 ms of now; for
                // example, taps at 0, 200, 400, 600 and 900 ms give 900 - 0 = 900.
                if (SystemClock.uptimeMillis() - clickTimes[0] <= 1000) {
                    if (!easterEggShown) {
                        easterEggShown = true
                        // Build timestamp in milliseconds
                        binding.debugInfo.text = """
    channel:${ChannelResolver.resolveChannel(this)}
    umengDeviceInfo:${UmengUtils.getUmengDeviceInfo()}
    buildDate:${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(1758350117260L))}
    
    """.trimIndent()
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
