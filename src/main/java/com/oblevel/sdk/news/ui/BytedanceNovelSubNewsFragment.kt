/*
 * Hosts a novel fragment from NovelSDK inside a sub-news tab, driven by the shared
 * bytedanceNovelInitStatus LiveData in SdkAppInstance.appViewModel. initView observes that status:
 * 0 shows a network-error hint with a retry action, and 1 hides the hint and schedules setupNews.
 * setupNews creates the child fragment once and places it in R.id.container through
 * childFragmentManager. Show, hide, hidden-change and destroy events are forwarded by hand to that
 * child through mFragment.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bytedance.novel.pangolin.NovelSDK
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.view.HintView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BytedanceNovelSubNewsFragment : SubNewsFragment() {

    /**
     * Holds the TabBean copied from arguments in onCreate; tabBean reads it back from here.
     */
    private val viewModel by viewModels<BaseSubNewsViewModel>()

    /**
     * Child fragment from NovelSDK, created in setupNews, reused on later calls and removed in
     * onDestroyView.
     */
    private var mFragment: Fragment? = null

    private lateinit var mHintView: HintView

    override val tabBean: TabBean? get() {
        return viewModel.mTabBean
    }

    override fun refreshData() {

    }

    override fun scrollToTop(smooth: Boolean) {

    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.oblevel_sdk_fragment_bytedance_novel_sub_news,
            container,
            false
        )

        mHintView = rootView.findViewById(R.id.hint_view)

        // The observer is bound to viewLifecycleOwner, so it stops with this view; statuses other
        // than 0 and 1 are ignored here.
        SdkAppInstance.appViewModel.bytedanceNovelInitStatus.observe(viewLifecycleOwner) {
            when (it) {
                // Retry action: when offline and the tab is visible, only a toast appears;
                // otherwise init starts again and its new status comes back through this observer.
                0 -> mHintView.changeToNetworkErrorView(userVisibleHint) {
                    if (!DeviceInfoUtils.getNetworkConnected(requireContext()) && userVisibleHint) {
                        ToastUtil.showShortToast(
                            requireContext(),
                            R.string.oblevel_network_error2
                        )
                    } else {
                        OblevelNewsSdk.initBytedanceNovelInternal()
                    }
                }

                1 -> {
                    mHintView.visibility = View.GONE
                    // Launching, waiting one millisecond and switching back to Main runs setupNews
                    // after this observer call returns instead of inside it.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        delay(1)
                        withContext(Dispatchers.Main) {
                            setupNews()
                        }
                    }
                }

                else -> {}
            }
        }

        // With status 1 already set, init is skipped here because the new observer receives the
        // current value and calls setupNews itself.
        if (SdkAppInstance.appViewModel.bytedanceNovelInitStatus.value == null || SdkAppInstance.appViewModel.bytedanceNovelInitStatus.value == 0) {
            OblevelNewsSdk.initBytedanceNovelInternal()
        }

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.mTabBean = arguments?.getParcelable("tabBean")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isAdded) {
            return
        }

        // Calls the child's onDestroy directly, separately from its removal in onDestroyView.
        mFragment?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val fragment = mFragment
        if (fragment != null) {
            // commitAllowingStateLoss lets the transaction go through after state is saved, where
            // commit would throw.
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onFragmentHide() {
        if (!isAdded) {
            return
        }

        mFragment?.onPause()
        mFragment?.userVisibleHint = false
    }

    override fun onFragmentShow() {
        // Clearing userVisibleHint when the parent is not visible also makes later setupNews calls
        // return early.
        if (parentFragment?.userVisibleHint != true) {
            userVisibleHint = false
            return
        }

        if (!isAdded) {
            return
        }

        // Runs before onResume so the child exists when it is first resumed.
        setupNews()

        mFragment?.onResume()
        mFragment?.userVisibleHint = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!isAdded) {
            return
        }

        mFragment?.onHiddenChanged(hidden)
    }

    // Starts the novel SDK init when it has no status yet or status 0, otherwise shows its fragment
    private fun setupNews() {
        if (SdkAppInstance.appViewModel.bytedanceNovelInitStatus.value == null || SdkAppInstance.appViewModel.bytedanceNovelInitStatus.value == 0) {
            OblevelNewsSdk.initBytedanceNovelInternal()
            return
        }

        // Status 2 leaves the container empty.
        if (SdkAppInstance.appViewModel.bytedanceNovelInitStatus.value == 2) {
            return
        }

        if (!userVisibleHint || activity == null || !isAdded) {
            return
        }

        if (mFragment == null) {
            // Created only once; repeated setupNews calls reuse this instance.
            mFragment = NovelSDK.getNovelFragment()
        }

        val fragment = mFragment
        if (fragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            // replace keeps a single child in the container, since setupNews can be reached from
            // both the observer and onFragmentShow.
            transaction.replace(R.id.container, fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The key "tabBean" must match the one read in onCreate.
         */
        fun newInstance(tabBean: TabBean): BytedanceNovelSubNewsFragment {
            return BytedanceNovelSubNewsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("tabBean", tabBean)
                }
            }
        }
    }
}
