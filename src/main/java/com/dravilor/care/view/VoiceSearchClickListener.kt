/*
 * Any click calls setVoiceMode(null, false) on the voice search view; the clicked view, which may
 * be null, is ignored.
 */
package com.dravilor.care.view

import android.view.View

class VoiceSearchClickListener(private val voiceSearchView: VoiceSearchView) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        voiceSearchView.setVoiceMode(null, false)
    }

}
