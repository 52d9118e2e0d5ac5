/*
 * Privacy settings screen showing whether location and audio-recording permissions are granted,
 * with a row for each. The status labels are refreshed in onResume, so coming back from elsewhere
 * shows current grants. onCreate and onNewIntent both pass their intent to handleLauncherIntent,
 * which closes the screen when it was started as a launcher entry.
 */
package com.dravilor.care.ui.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.dravilor.care.R
import com.dravilor.care.databinding.ActivityPrivacySetBinding
import com.dravilor.care.ui.base.BaseTitleActivity

/**
 * 隐私设置
 */
class PrivacySetActivity : BaseTitleActivity() {

  private lateinit var binding: ActivityPrivacySetBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val localBinding = ActivityPrivacySetBinding.inflate(layoutInflater)
    binding = localBinding
    val rootLayout = localBinding.root
    setContentView(rootLayout)
    setToolbarTitle(getString(R.string.set_privacy))

    // The location row opens the permission list with the location permission names from
    // resources.
    binding.locationLayout.setOnClickListener { PermissionListActivity.start(this, getString(R.string.set_location_title), resources.getStringArray(R.array.app_location_permissions)) }

    binding.recordAudioLayout.setOnClickListener(PrivacySetClickListener(this))

    handleLauncherIntent(intent)
  }


  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    handleLauncherIntent(intent)
  }

  override fun onResume() {
    super.onResume()
    val accessFineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
    // Only fine location is checked; denied shows privacy_set, any other result shows
    // privacy_open.
    binding.locationText.setText(if (accessFineLocation == PackageManager.PERMISSION_DENIED) R.string.privacy_set else R.string.privacy_open)
    val permRecordAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
    binding.recordAudioText.setText(if (permRecordAudio == PackageManager.PERMISSION_DENIED) R.string.privacy_set else R.string.privacy_open)
  }

  private fun handleLauncherIntent(intent: Intent?) {
    // Needs both the MAIN action and the LAUNCHER category; a null intent or null categories count
    // as not a launcher start.
    val isLauncherIntent =
      intent?.action == Intent.ACTION_MAIN &&
        intent.categories?.contains(Intent.CATEGORY_LAUNCHER) == true
    if (isLauncherIntent) {
      finish()
    }
  }
}
