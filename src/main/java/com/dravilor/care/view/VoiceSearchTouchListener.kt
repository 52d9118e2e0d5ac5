/*
 * Drives press-to-talk voice input. Pressing sets resetOnError, switches the view into voice mode
 * and starts listening. Releasing clears the flag and stops the recognizer.
 */
package com.dravilor.care.view

import android.view.MotionEvent
import android.view.View
import com.dravilor.care.R
import com.dravilor.care.utils.Utils

class VoiceSearchTouchListener(private val voiceSearchView: VoiceSearchView) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { // 按下
                voiceSearchView.resetOnError = true
                voiceSearchView.setVoiceMode(null, true)
                voiceSearchView.startListening()
            }

            MotionEvent.ACTION_UP -> { // 抬起
                voiceSearchView.resetOnError = false
                voiceSearchView.speechRecognizer?.stopListening()
                // 无网络时显示错误
                if (!Utils.isNetworkConnected()) {
                    voiceSearchView.speechRecognizer?.destroy()
                    voiceSearchView.hintError.apply {
                        visibility = View.VISIBLE
                        setText(R.string.voice_hint_network_error)
                    }
                    voiceSearchView.hintText.apply {
                        setText(R.string.voice_press_speech)
                    }
                }
            }
        }
        // Returning true for every action, moves included, keeps the gesture coming to this
        // listener so ACTION_UP arrives; actions other than down and up are ignored.
        return true // 处理触摸事件
    }

}
