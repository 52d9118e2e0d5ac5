/*
 * Hosts the novel SDK's fragment inside this fragment once the shared novel init status, observed
 * from SdkAppInstance.appViewModel, reports success. The view starts initialization when the
 * status is unset or failed and shows a retry hint on failure. The SDK fragment is attached only
 * while this fragment is visible and added. Visibility and hidden changes are forwarded to the
 * cached child, which is removed from the child manager when the view is destroyed.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bytedance.novel.pangolin.NovelSDK
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.view.HintView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 字节小说-列表Fragment
 */
class BytedanceNovelFragment : Fragment() {
    private var mFragment: Fragment? = null
    private lateinit var mHintView: HintView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.oblevel_sdk_fragment_bytedance_novel_sub_news, container, false)
        mHintView = rootView.findViewById(R.id.hint_view)
        val appViewModel = SdkAppInstance.appViewModel
        // 观察初始化状态
        appViewModel.bytedanceNovelInitStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                // 初始化失败
                0 -> {
                    // The retry skips re-initializing only when the device is offline and this
                    // fragment is visible, and shows a toast instead; when not visible, it retries
                    // even while offline.
                    mHintView.changeToNetworkErrorView(userVisibleHint) {
                        if (!DeviceInfoUtils.getNetworkConnected(requireContext()) && userVisibleHint) {
                            ToastUtil.showShortToast(requireContext(), R.string.oblevel_network_error2)
                            return@changeToNetworkErrorView
                        }
                        OblevelNewsSdk.initBytedanceNovelInternal()
                    }
                }

                // 初始化成功
                1 -> {
                    mHintView.visibility = View.GONE
                    // setupNews runs on the main thread after a 1 ms delay, rather than inside
                    // this observer callback.
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(1)
                        withContext(Dispatchers.Main) {
                            setupNews()
                        }
                    }
                }

                2 -> {}

                else -> {}
            }
        }
        // Starts initialization when no status exists yet or the last one failed; the observer
        // above reacts to the outcome.
        if (appViewModel.bytedanceNovelInitStatus.value == null || appViewModel.bytedanceNovelInitStatus.value == 0) {
            // 初始化字节小说
            OblevelNewsSdk.initBytedanceNovelInternal()
        }
        return rootView
    }

    private fun setupNews() {
        val appViewModel = SdkAppInstance.appViewModel
        if (appViewModel.bytedanceNovelInitStatus.value == null || appViewModel.bytedanceNovelInitStatus.value == 0) {
            OblevelNewsSdk.initBytedanceNovelInternal()
            return
        }
        // Status 2 neither re-initializes nor attaches.
        if (appViewModel.bytedanceNovelInitStatus.value == 2) {
            return
        }

        if (userVisibleHint && activity != null && isAdded) {
            // The SDK fragment is created once and kept across view recreation, since
            // onDestroyView only removes it from the container.
            if (mFragment == null) {
                // 获取字节小说Fragment
                mFragment = NovelSDK.getNovelFragment()
            }
            mFragment ?: return
            // commitAllowingStateLoss lets this run after state is saved, but the replace can then
            // be lost on restore.
            childFragmentManager.beginTransaction().apply {
                replace(R.id.container, mFragment!!)
            }.commitAllowingStateLoss()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            setupNews()
        }

        if (isAdded) {
            mFragment?.userVisibleHint = isVisibleToUser
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mFragment?.also {
            childFragmentManager.beginTransaction().apply {
                remove(it)
            }.commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // With no parent fragment, parentFragment is null, so this branch always runs; clearing
        // the hint goes through setUserVisibleHint and also hides the child.
        if (parentFragment?.userVisibleHint != true) {
            if (userVisibleHint) {
                userVisibleHint = false
            }
        }
    }

    /**
     * Hidden changes are passed to the SDK fragment once this fragment is added.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (isAdded) {
            mFragment?.onHiddenChanged(hidden)
        }
    }
}
