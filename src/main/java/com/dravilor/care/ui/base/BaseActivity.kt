/*
 * Base activity that runs runtime permission requests through its own dialogs and replaces intents
 * whose extras cannot be read. requestPermissions stores the caller's listener and answers at once
 * when everything is granted; otherwise it shows a confirm dialog listing what is missing.
 * Confirming either opens app settings, or shows a description dialog and launches the system
 * request. Cancelling reports the current grant state. The description dialog's title and text are
 * saved in onSaveInstanceState and rebuilt in onCreate, and both dialogs are dismissed in
 * onDestroy.
 */
package com.dravilor.care.ui.base

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.ArrayMap
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dravilor.care.R
import com.dravilor.care.utils.AdLogger
import com.dravilor.care.utils.AppSettingsLauncher
import com.dravilor.care.utils.FlagUtils
import com.dravilor.care.utils.PermissionMessages
import com.dravilor.care.view.CommonDialog
import com.dravilor.care.view.PermissionDescDialog

open class BaseActivity : IntentProcessorsActivity(), PermissionRequester {

    companion object {
        /**
         * Maps every requested permission to whether it is granted. For permissions [CAMERA,
         * LOCATION] with missing [LOCATION], the result is {CAMERA=true, LOCATION=false}.
         */
        private fun buildPermissionResultMap(permissions: Array<String>, missingPermissions: Array<String>): ArrayMap<String, Boolean> {
            return ArrayMap<String, Boolean>().apply {
                permissions.forEach { permission ->
                    put(permission, permission !in missingPermissions)
                }
            }
        }
    }

    /**
     * Holds the callback of the most recent request; each call to requestPermissions replaces it.
     */
    var permissionListener: ((Map<String, Boolean>) -> Unit)? = null
    /**
     * Registered in a field initializer because AndroidX requires registration before the activity
     * is started. Results go to BaseActivityResultCallback, which receives this activity.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), BaseActivityResultCallback(this))
    var permissionDescDialog: PermissionDescDialog? = null
    private var permissionConfirmDialog: CommonDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Touching the extras unparcels them, so a broken bundle fails here
            intent?.extras?.isEmpty
        } catch (e: OutOfMemoryError) {
            // Either failure swaps in an empty Intent, so later reads of the extras find nothing
            // instead of failing again.
            AdLogger.logWithCaller("OutOfMemoryError")
            setIntent(Intent())
        } catch (e: RuntimeException) {
            AdLogger.logWithCaller("RuntimeException")
            setIntent(Intent())
        }
        val title = savedInstanceState?.getString("permission_title")
        val description = savedInstanceState?.getString("permission_desc")

        // The description dialog is rebuilt only when both saved strings are non-blank.
        if (!title.isNullOrBlank() && !description.isNullOrBlank()) {
            permissionDescDialog = PermissionDescDialog.Factory.create(this, title, description)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionDescDialog?.dismiss()
        permissionConfirmDialog?.dismiss()
        permissionConfirmDialog = null
        permissionDescDialog = null
    }

    /**
     * Final so subclasses cannot drop these keys, which onCreate reads back.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        permissionDescDialog?.title?.let {
            outState.putString("permission_title", it)
        }
        permissionDescDialog?.description?.let {
            outState.putString("permission_desc", it)
        }
    }

    override fun requestPermissions(permissions: Array<String>, permissionListener: (Map<String, Boolean>) -> Unit) {
        this.permissionListener = permissionListener
        val missingPermissions = permissions.filterNot { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }.toTypedArray()

        // With nothing missing, the listener runs synchronously with every value true, and no
        // dialog appears.
        if (missingPermissions.isEmpty()) {
            permissionListener(buildPermissionResultMap(permissions, missingPermissions))
            return
        }

        val commonDialog = CommonDialog(this, R.style.InformationDialogTheme).apply {
            setTitle(getString(R.string.permission_title))
            content = PermissionMessages.describeMissingPermissions(missingPermissions)

            setNegativeButton(getString(R.string.permission_cancel))
            setPositiveButton(getString(R.string.permission_ok))
            setListener(PermissionDialogListener(missingPermissions, this@BaseActivity, permissionListener, permissions))
            // Outside touches and the back key do not close the dialog, leaving its buttons as the
            // way out.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

        permissionConfirmDialog = commonDialog
        commonDialog.show()
        commonDialog.setTextGravity(Gravity.START)
    }

    private class PermissionDialogListener(
        private val missingPermissions: Array<String>,
        private val activity: BaseActivity,
        private val permissionListener: (Map<String, Boolean>) -> Unit,
        private val permissions: Array<String>
    ) : CommonDialog.ResultListener {

        override fun onResult(dialog: Dialog, confirmed: Boolean) {
            dialog.cancel()
            if (confirmed) {
                // A permission counts as permanently denied when no rationale is offered and the
                // stored flag shows it was requested before. Without the flag, a permission never
                // asked for would look the same.
                val hasNeverAskAgain = missingPermissions.any { permission ->
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) &&
                            FlagUtils.flagPreferences.value.getBoolean("permission_request_record_$permission", false)
                }

                if (hasNeverAskAgain) {
                    // The listener is not called on this path.
                    AppSettingsLauncher.openAppSettings(activity)
                } else {
                    val title = PermissionMessages.describeDeniedPermissions(activity, missingPermissions.toList())
                    val description = PermissionMessages.describeMissingPermissionsBrief(missingPermissions)
                    activity.permissionDescDialog = PermissionDescDialog.Factory.create(activity, title, description)

                    // The flags are set before launching, so the next request can tell an earlier
                    // denial from a first ask.
                    missingPermissions.forEach { permission ->
                        FlagUtils.markPermissionRequested(permission)
                    }
                    activity.permissionLauncher.launch(missingPermissions)
                }
            } else {
                // Cancelling reports the state as it was when requested, with the missing
                // permissions false.
                val result = buildPermissionResultMap(permissions, missingPermissions)
                permissionListener(result)
            }
        }

    }
}
