/*
 * Runs a permission flow scoped to the fragment. It finds the missing permissions and asks the
 * user in a confirmation dialog. On confirm it either opens app settings, or shows a description
 * dialog and launches the system request. On cancel it reports the refusal directly through the
 * listener. The listener and the description dialog sit in public fields so that
 * BaseFragmentResultCallback, registered with the launcher when the fragment is built, can deliver
 * the system result and dismiss the dialog. Only one listener is stored, so a later request
 * replaces an earlier one.
 */
package com.dravilor.care.ui.base

import android.content.pm.PackageManager
import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.ArrayMap
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dravilor.care.R
import com.dravilor.care.utils.AppSettingsLauncher
import com.dravilor.care.utils.FlagUtils
import com.dravilor.care.utils.PermissionMessages
import com.dravilor.care.view.CommonDialog
import com.dravilor.care.view.PermissionDescDialog

abstract class BaseFragment : Fragment() {

    var permissionListener: ((Map<String, Boolean>) -> Unit)? = null
    var permissionDialog: PermissionDescDialog? = null
    private var permissionConfirmDialog: CommonDialog? = null

    // 封装的权限申请逻辑：默认使用 RequestMultiplePermissions
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), BaseFragmentResultCallback(this))


    // 检查是否已拥有所有权限
    fun hasAllPermissions(permissions: Array<String>): Boolean {
        // A permission counts as missing unless the check returns PERMISSION_GRANTED, so an empty
        // array gives true.
        val missingPermissions = permissions.filterNot {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
        return missingPermissions.isEmpty()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the description and confirmation dialogs so they do not outlive the fragment.
        permissionDialog?.dismiss()
        permissionConfirmDialog?.dismiss()
        permissionConfirmDialog = null
        permissionDialog = null
    }

    /***
     * 请求权限（避免重复弹出系统弹框）
     *
     * @param permissionListener 权限Map 回调
     */
    fun requestPermissions(
        permissions: Array<String>,
        permissionListener: (Map<String, Boolean>) -> Unit
    ): Boolean {
        this@BaseFragment.permissionListener = permissionListener

        // 找出尚未授予的权限
        val missingPermissions = permissions.filterNot { permission ->
            ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        // 若全部权限均已授予，直接回调
        if (missingPermissions.isEmpty()) {
            // Passing the empty missing array marks every requested permission as true; for
            // example, [CAMERA] gives {CAMERA=true}.
            permissionListener.invoke(buildGrantMap(permissions, missingPermissions))
            return true
        }
        val confirmDialog = CommonDialog(requireContext(), R.style.InformationDialogTheme)
        confirmDialog.setTitle(getString(R.string.permission_title))
        confirmDialog.content = PermissionMessages.describeMissingPermissions(missingPermissions)
        confirmDialog.setNegativeButton(getString(R.string.permission_cancel))
        confirmDialog.setPositiveButton(getString(R.string.permission_ok))
        confirmDialog.setListener { dialog, result ->
            dialog.cancel()

            // The user may answer after the fragment is detached, and requireContext or
            // requireActivity below would then throw.
            if (!isAdded) {
                return@setListener
            }
            val permissionOrigin = permissions
            // From here on, permissions means only the missing ones, while permissionOrigin keeps
            // the full list for the result map.
            val permissions = missingPermissions
            if (result) {
                // 1. 处理已拒绝且不再询问的权限：跳转到设置页
                permissions.forEach { permission ->
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
                        && FlagUtils.flagPreferences.value.getBoolean("permission_request_record_$permission", false)
                    ) {
                        // Opens settings when any one permission has a stored request record and
                        // no rationale is shown. The flow then ends without calling the listener.
                        AppSettingsLauncher.openAppSettings(requireContext())
                        return@setListener
                    }
                }
                // 2. 生成提示信息并显示

                // 显示权限描述对话框
                val title = PermissionMessages.describeDeniedPermissions(requireActivity(), permissions.toList())
                val message = PermissionMessages.describeMissingPermissionsBrief(permissions)
                permissionDialog = PermissionDescDialog.create(requireActivity(), title, message)
                // 标记权限请求状态
                permissions.forEach { permission ->
                    FlagUtils.markPermissionRequested(permission)
                }
                // 3. 发起权限请求
                permissionLauncher.launch(permissions)
            } else {
                // 构建权限请求结果
                val resultMap = buildGrantMap(permissionOrigin, permissions)

                // 传递结果给外部监听器
                permissionListener.invoke(resultMap)
            }
        }
        // The dialog cannot be cancelled, so it closes only through a button, and each button
        // reaches the listener above.
        confirmDialog.setCanceledOnTouchOutside(false)
        confirmDialog.setCancelable(false)
        permissionConfirmDialog = confirmDialog
        confirmDialog.show()
        confirmDialog.setTextGravity(Gravity.START)

        // False means the answer arrives later through the listener, or not at all if settings
        // were opened.
        return false
    }

    companion object {
        /**
         * A permission maps to true unless it appears in permissions; for example, origin [A, B]
         * with permissions [B] gives {A=true, B=false}.
         */
        fun buildGrantMap(permissionOrigin: Array<String>, permissions: Array<String>): ArrayMap<String, Boolean> {
            val resultMap = ArrayMap<String, Boolean>()
            permissionOrigin.forEach { permission ->
                // 权限未被明确拒绝，视为已授予
                resultMap[permission] = permission !in permissions
            }
            return resultMap
        }
    }

}
