/*
 * Adds pull-down gesture callbacks and a reset-listener hook to the action-view contract.
 */
package com.oblevel.sdk.news.view.recyclerview2

interface IHeaderView : IActionView {

    fun onPullingDown(dy: Float): Boolean

    fun onEndPullDown()

    fun setOnHeaderViewResetListener(listener: () -> Unit)
}
