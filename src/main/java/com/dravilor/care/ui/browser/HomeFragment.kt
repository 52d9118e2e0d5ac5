/*
 * Home tab that runs voice search from the bottom bar's search button and refreshes hot content.
 * Touches on the search button arrive in onTouch. A down press asks for the record-audio
 * permission and, if it is granted, opens the voice search view. Later move and up events reach
 * that view only while it is visible. A recognized phrase becomes a search URL, which is loaded in
 * BrowserActivity and saved to history. Back closes a visible voice view first.
 */
package com.dravilor.care.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dravilor.care.AppViewModel
import com.dravilor.care.R
import com.dravilor.care.utils.AnalyticsUtils
import com.dravilor.care.view.BottomNavigationBar
import com.dravilor.care.view.VoiceSearchView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), BackPressListener, BottomNavigationBar.ItemClickListener, View.OnTouchListener {

    @Inject
    lateinit var appViewModel: AppViewModel

    @Inject
    lateinit var analyticsUtils: AnalyticsUtils

    private val viewModel: HomeViewModel by viewModels()

    private var voiceSearchView: VoiceSearchView? = null
    private var bottomNavigationBar: BottomNavigationBar? = null

    /**
     * Returns true only when it closed the voice view, so a true result marks the back press as
     * consumed.
     */
    override fun onBackPressed(): Boolean {
        if(voiceSearchView?.visibility == View.VISIBLE){
            voiceSearchView?.setVoiceMode(null, false)
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_home, container, false)

        voiceSearchView = view.findViewById(R.id.voice_search_view)
        bottomNavigationBar = view.findViewById(R.id.bottom_navigation_bar)

        bottomNavigationBar?.setOnItemClickListener(this)
        bottomNavigationBar?.setSearchOnTouchListener(this)

        // The argument is the recognized text. The cast means this fragment must be hosted by a
        // BrowserActivity, or the callback throws ClassCastException.
        voiceSearchView?.setOnVoiceListener {
            val mainActivity = requireActivity() as BrowserActivity
            mainActivity.loadUrl2(appViewModel.buildSearchUrl(it))
            viewModel.insertOrUpdateSearchHistory(it)
        }
        analyticsUtils.onEventObject("tab_index_click", mapOf("type" to "auto"))
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            // Showing a hidden fragment does not go through onResume, so hot content is refreshed
            // here as well as on resume, both on the IO dispatcher.
            lifecycleScope.launch(Dispatchers.IO) {
                appViewModel.refreshHot()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            appViewModel.refreshHot()
        }
    }

    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                analyticsUtils.onEventObject("tab_voice_click")
                // The lambda receives the permission results and logs a grant only when no result
                // is false. The returned flag decides at once whether voice search opens.
                val isGranted = requestPermissions(arrayOf(android.Manifest.permission.RECORD_AUDIO)) { result ->
                    if (!result.containsValue(false) ){
                        analyticsUtils.onEventObject("tab_voice_permission_granted")
                    }
                }
                if (isGranted) {
                    // Opening is skipped while the view is already shown, so a repeated down event
                    // does not restart it.
                    if (voiceSearchView?.visibility != View.VISIBLE) {
                        voiceSearchView?.setVoiceMode(requireActivity(), true)
                        voiceSearchView?.handleTouch(event)
                    }
                }else{
                    analyticsUtils.onEventObject("tab_voice_permission_show")
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (voiceSearchView?.visibility == View.VISIBLE) {
                    voiceSearchView?.handleTouch(event)
                }
            }

            MotionEvent.ACTION_UP -> {
                if (voiceSearchView?.visibility == View.VISIBLE) {
                    voiceSearchView?.handleTouch(event)
                }
            }
        }
        // Every event is consumed so that the move and up events that follow keep arriving at this
        // listener.
        return true
    }

}
