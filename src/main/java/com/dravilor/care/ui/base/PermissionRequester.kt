/*
 * Declares a permission request that takes permissions and a grant-map listener and returns
 * nothing.
 */
package com.dravilor.care.ui.base

interface PermissionRequester {
    fun requestPermissions(
        permissions: Array<String>,
        permissionListener: (Map<String, Boolean>) -> Unit,
    )
}
