/*
 * Receives the multiple-permission result for the activity, passes the grant map to its stored
 * listener, then dismisses and clears its description dialog.
 */
package com.dravilor.care.ui.base

import androidx.activity.result.ActivityResultCallback

class BaseActivityResultCallback(private val activity: BaseActivity) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // 回调
        activity.permissionListener?.invoke(result)
        // 关闭权限视图
        activity.permissionDescDialog?.dismiss()
        activity.permissionDescDialog = null
    }

}
