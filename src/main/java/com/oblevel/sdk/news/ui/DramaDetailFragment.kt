/*
 * Hosts a short-drama detail widget from the DJX SDK inside this fragment, once the shared SDK
 * init status allows it. onCreateView inflates the layout and calls initView, which observes that
 * status: 0 shows an error view whose retry re-runs SDK init, and 1 hides the hint and schedules
 * setupNews on the main thread. setupNews destroys any previous widget, builds a new one for the
 * drama id and places its fragment in R.id.container. Later lifecycle callbacks pass hidden, pause
 * and resume to that fragment, remove it when the view goes, and destroy the widget in onDestroy.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.BytedanceDpUtils
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.view.HintView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 短剧详情fragment
 *
 */
open class DramaDetailFragment : Fragment() {

    /**
     * Widget currently shown; setupNews replaces it on every call, and onDestroy destroys it and
     * resets it to null.
     */
    private var mIDPWidget: IDJXWidget? = null
    /**
     * Assigned in onCreateView before initView runs, so initView and the status observer can use
     * it.
     */
    private lateinit var mHintView: HintView

    private fun initView() {
        if (!isAdded) return
        // mId is null only when the fragment has no arguments bundle; no widget is set up then.
        if (mId == null) return

        // Launched on the view lifecycle scope, so it is cancelled with the view; after a 1 ms
        // delay on IO it switches to Main, so setupNews runs in a later coroutine step rather than
        // inside the observer callback.
        fun fetchDramaData() {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                delay(1L)
                withContext(Dispatchers.Main) {
                    setupNews()
                }
            }
        }

        // Bound to viewLifecycleOwner, so it gets the current value once the view is started and
        // every later change; values other than 0 and 1 do nothing.
        SdkAppInstance.appViewModel.bytedanceDjxInitStatus.observe(viewLifecycleOwner) { initStatus ->
            when (initStatus) {
                // 初始化失败
                0 -> {
                    // Retry handler: with no network while visible it only shows a toast;
                    // otherwise it restarts SDK init, whose new status comes back through this
                    // observer.
                    mHintView.dramaChangeToNetworkErrorView(userVisibleHint) {
                        val applicationContext = requireContext()
                        if (!DeviceInfoUtils.getNetworkConnected(applicationContext) && userVisibleHint) {
                            ToastUtil.showShortToast(applicationContext, R.string.oblevel_network_error2)
                        } else {
                            OblevelNewsSdk.initBytedanceDjxInternal()
                        }
                    }
                }

                // 初始化成功
                1 -> {
                    mHintView.visibility = View.GONE
                    // Each time the status becomes 1 while the view exists, a fresh widget is
                    // built.
                    fetchDramaData()
                }
            }
        }

        // Init is started only when it has never run (null) or has failed (0); an existing 1
        // reaches the observer above without a new init.
        if (SdkAppInstance.appViewModel.bytedanceDjxInitStatus.value == null
            || SdkAppInstance.appViewModel.bytedanceDjxInitStatus.value == 0
        ) {
            OblevelNewsSdk.initBytedanceDjxInternal()
        }
    }

    internal fun setupNews() {
        mId?.let {
            // Config uses the common unlock mode, reports request start as "detail_enter" and the
            // reward dialog as "reward_dialog_show", tags ad events with DETAIL_TAG, and keeps the
            // back button, which calls the activity's onBackPressed.
            val dramaDetailConfig: DJXDramaDetailConfig = DJXDramaDetailConfig.obtain(
                DJXDramaUnlockAdMode.MODE_COMMON, 5, BytedanceDpUtils.DJXDramaUnlockListener(2)
            ).listener(BytedanceDpUtils.DJXDramaListener(DETAIL_TAG, object : IDJXDramaListener() {
                override fun onDJXRequestStart(params: MutableMap<String, Any>?) {
                    super.onDJXRequestStart(params)
                    AnalyticsUtil.doDramaReport("detail_enter")
                }

                override fun onRewardDialogShow(params: MutableMap<String, Any>?) {
                    super.onRewardDialogShow(params)
                    AnalyticsUtil.doDramaReport("reward_dialog_show")
                }
            }, null))
                .adListener(BytedanceDpUtils.DJXAdListener(DETAIL_TAG))
                .hideBack(false) { requireActivity().onBackPressed() }

            //创建短剧详情页
            mIDPWidget?.destroy()
            mIDPWidget = DJXSdk.factory().createDramaDetail(
                DJXWidgetDramaDetailParams.obtain(it, 1, dramaDetailConfig)
            )
            // commitAllowingStateLoss lets the swap run even after state was saved, without
            // throwing.
            val transaction = childFragmentManager.beginTransaction()
            val fragment = mIDPWidget?.getFragment()
            if (fragment != null) {
                transaction.replace(R.id.container, fragment)
                transaction.commitAllowingStateLoss()
            } else {
                // When the widget provides no fragment, the hint view switches to its error state.
                mHintView.dramaErrorView()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The layout must contain both R.id.hint_view and R.id.container.
        val root = inflater.inflate(R.layout.oblevel_sdk_fragment_bytedance_dsp_sub_news, container, false)
        mHintView = root.findViewById(R.id.hint_view)
        initView()
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        mIDPWidget?.destroy()
        mIDPWidget = null
    }

    /**
     * Removes the widget's fragment from the child manager along with the view; the widget itself
     * is destroyed only in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SdkAppInstance.appViewModel.bytedanceDspInitStatus.removeObservers(this)
        mIDPWidget?.getFragment()?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Calls the widget fragment's onHiddenChanged with the host's hidden flag; does nothing
        // while there is no widget.
        mIDPWidget?.getFragment()?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        mIDPWidget?.getFragment()?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mIDPWidget?.getFragment()?.onResume()
    }

    companion object {
        const val DETAIL_TAG = "drama_detail_widget"
        const val ARGUMENT_ID = "id"

        /**
         * @param id 短剧id
         */
        fun newInstance(id: Long): DramaDetailFragment {
            // The id goes into arguments under ARGUMENT_ID, where mId reads it.
            return DramaDetailFragment().apply {
                val args = Bundle().apply { putLong(ARGUMENT_ID, id) }
                arguments = args
            }
        }
    }

    /**
     * Read once on first use; when arguments exist but lack the key, getLong yields 0, not null.
     */
    private val mId: Long? by lazy {
        arguments?.getLong(ARGUMENT_ID)
    }
}
