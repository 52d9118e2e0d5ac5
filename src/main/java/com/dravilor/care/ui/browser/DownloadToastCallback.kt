/*
 * Turns download messages, given as string resource ids, into toasts through the view model's
 * ToastUtils.
 */
package com.dravilor.care.ui.browser

// 下载过程中的提示回调，显示对应的文字资源
internal class DownloadToastCallback(
    private val viewModel: BrowserFragmentViewModel
) : (Int) -> Unit {
    override fun invoke(resId: Int) {
        viewModel.toastUtils.showResText(resId)
    }
}
