/*
 * Receives the multiple-permission result for the fragment, passes the grant map to its stored
 * listener, then dismisses and clears its description dialog.
 */
package com.dravilor.care.ui.base

import androidx.activity.result.ActivityResultCallback

class BaseFragmentResultCallback(private val fragment: BaseFragment) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // 回调
        fragment.permissionListener?.invoke(result)
        // 关闭权限视图
        fragment.permissionDialog?.dismiss()
        fragment.permissionDialog = null
    }

}
