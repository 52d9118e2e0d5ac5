/*
 * A full-screen voice search panel that records speech while the microphone icon is held, sends it
 * to a cloud speech recognizer, and passes the final recognized text to a listener. A press calls
 * startListening, which builds a fresh recognizer and registers a callback. Each JSON result is
 * parsed with Moshi into a Result, kept in resultMap by sequence number, and joined into the live
 * text. On the last non-blank result the view increments a DataStore search counter, waits
 * briefly, hides itself through setVoiceMode and invokes mOnVoiceListener. setVoiceMode must first
 * receive an Activity so later calls can recolor its status bar.
 */
package com.dravilor.care.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.dravilor.care.AppViewModel
import com.dravilor.care.R
import com.dravilor.care.utils.AnalyticsUtils
import com.dravilor.care.utils.Utils
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.oblevel.sdk.news.utils.StatusBarUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class VoiceSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_VoiceSearchView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var appViewModel: AppViewModel

    /**
     * Holds SEARCH_COUNT_KEY, which is read and written only in the final-result branch of
     * onResult.
     */
    @Inject
    lateinit var dataStore: DataStore<Preferences>

    @Inject
    lateinit var analyticsUtils: AnalyticsUtils

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflation
     * must stay above the findViewById fields below. If it moved after them, those lookups would
     * find no child views and the non-null assignments would throw during construction.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_voice_search_view, this)
        findViewById<ImageView>(R.id.voice_icon).setOnTouchListener(VoiceSearchTouchListener(this))
        findViewById<TextView>(R.id.back_button).setOnClickListener(VoiceSearchClickListener(this))
    }

    private val voiceWord: TextView = findViewById(R.id.voice_word)
    private val lottieView: LottieAnimationView = findViewById(R.id.lottie_view)
    val hintText: TextView = findViewById(R.id.hint_text)
    val hintError: TextView = findViewById(R.id.hint_error)

    /**
     * Replaced on every press by startListening; it is null when creation failed.
     */
    var speechRecognizer: SpeechRecognizer? = null
    /**
     * Recognized segments are keyed by sequence number and cleared at each press, so text from an
     * earlier session is not mixed in. The map keeps insertion order, and that order decides the
     * order of the joined text.
     */
    private val resultMap = mutableMapOf<Int, Result>()
    /**
     * Remembered from the last setVoiceMode call that passed a non-null Activity.
     */
    private var activity: Activity? = null

    /// 为 true 时，错误码 10118 后保持“请说话”状态，否则恢复为初始提示
    var resetOnError: Boolean = false

    /**
     * Receives the final recognized text once, after the panel has already been hidden.
     */
    var mOnVoiceListener: ((String) -> Unit)? = null

    fun setOnVoiceListener(listener: (String) -> Unit) {
        mOnVoiceListener = listener
    }

    /**
     * Returns null when createRecognizer throws or yields null, and startListening shows the
     * generic error in that case. Parameters are set before the recognizer is returned, so every
     * session starts with the same configuration.
     */
    @JvmName("newSpeechRecognizer")
    private fun getSpeechRecognizer(): SpeechRecognizer? {
        Log.e("VoiceSearchView", "getSpeechRecognizer")
        var sr: SpeechRecognizer? = null
        try {
            sr = SpeechRecognizer.createRecognizer(
                context, InitListener { }
            )
        } catch (e: Exception) {
            Log.e("VoiceSearchView", "Exception:$e")
        }
        if (sr == null) return null
        sr.setParameter(
            "cloud_grammar", null
        )
        sr.setParameter(
            "subject", null
        )
        // JSON output is required because onResult parses resultString with the Moshi Result
        // adapter.
        sr.setParameter(
            "result_type", "json"
        )
        sr.setParameter(
            "engine_type", "cloud"
        )
        sr.setParameter(
            "language", "zh_cn"
        )
        sr.setParameter(
            "accent", "mandarin"
        )
        sr.setParameter(
            "vad_bos", "4000"
        )
        sr.setParameter(
            "vad_eos", "1000"
        )
        sr.setParameter(
            "asr_dwa", "wpgs"
        )
        sr.setParameter(
            "vad_enable", "0"
        )
        sr.setParameter(
            "asr_ptt", "0"
        )
        return sr
    }

    /**
     * A press starts a session, and a release stops recording so the recognizer can deliver its
     * final result. Only ACTION_DOWN and ACTION_UP are handled, so other actions such as
     * ACTION_CANCEL leave a session running.
     */
    fun handleTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startListening()
            MotionEvent.ACTION_UP -> {
                speechRecognizer?.stopListening()
                // 网络断开时取消
                if (!Utils.isNetworkConnected()) {
                    speechRecognizer?.destroy()
                    hintError.visibility = VISIBLE
                    hintError.text = context.getString(R.string.voice_hint_network_error)
                    hintText.text = context.getString(R.string.voice_press_speech)
                }
            }
        }
    }

    fun startListening() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(50)
        resultMap.clear()
        speechRecognizer = getSpeechRecognizer()
        // A null recognizer shows the generic error, and the ?. call below then skips listening,
        // so nothing more happens until the next press.
        if (speechRecognizer == null) {
            Log.e("VoiceSearchView", "mSpeechRecognizer == null")
            hintError.visibility = VISIBLE
            hintError.text = context.getString(R.string.voice_hint_error)
            hintText.text = context.getString(R.string.voice_press_speech)
        }
        speechRecognizer?.startListening(object : RecognizerListener {
            override fun onBeginOfSpeech() {
                Log.e("VoiceSearchView", "onBeginOfSpeech")
                // Shows the animation and the please-speak hint and clears any text left from
                // earlier.
                showListeningState()
            }

            override fun onEndOfSpeech() {
                Log.e("VoiceSearchView", "onEndOfSpeech")
            }

            override fun onResult(data: RecognizerResult?, isLast: Boolean) {
                val jsonStr = data?.resultString ?: return
                val result = try {
                    moshi.adapter(Result::class.java).fromJson(jsonStr)
                } catch (e: Exception) {
                    null
                } ?: return
                // Each result is stored under its sequence number and replaces any earlier entry
                // with the same number.
                resultMap[result.sn] = result
                // A result marked "rpl" with a two-element range removes every stored entry whose
                // number lies in that inclusive range. For example, sn 1 holds "hel", then sn 2
                // arrives with pgs "rpl", rg [1,1] and the text "hello". Entry 2 is stored and
                // entry 1 is removed, so the text becomes "hello" instead of "helhello".
                if (result.pgs == "rpl" && result.rg?.size == 2) {
                    for (i in result.rg[0]..result.rg[1]) {
                        resultMap.remove(i)
                    }
                }

                // Rebuilds the full text from all stored segments on every callback, taking only
                // the first candidate of each word.
                var searchText = ""
                for (entry in resultMap) {
                    for (word in entry.value.ws) {
                        searchText += word.cw[0].w
                    }
                }
                // Once any text exists, it replaces the animation and the hint switches to
                // release-to-search.
                if (searchText.isNotBlank()) {
                    hintError.visibility = GONE
                    lottieView.visibility = GONE
                    voiceWord.visibility = VISIBLE
                    voiceWord.text = searchText
                    hintText.text = context.getString(R.string.voice_release_to_search)
                }

                if (isLast) {
                    // A final result with no text returns the view to the press-to-speak hint
                    // without searching.
                    if (searchText.isBlank()) {
                        hintError.visibility = GONE
                        hintText.text = context.getString(R.string.voice_press_speech)
                    }
                    if (searchText.isNotBlank()) {
                        // Uses the view's lifecycle scope when the view has a lifecycle owner;
                        // otherwise it uses a fresh IO scope that nothing cancels.
                        val scope: CoroutineScope = this@VoiceSearchView.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.IO)
                        scope.launch(Dispatchers.IO) {
                            // A missing key reads as 0, so the first stored count is 1.
                            val currentCount = dataStore.data.first()[SEARCH_COUNT_KEY] ?: 0L
                            // A failed counter update is only logged and does not stop the search
                            // from being delivered.
                            try {
                                dataStore.edit { settings ->
                                    settings[SEARCH_COUNT_KEY] = currentCount + 1
                                }
                            } catch (e: Exception) {
                                Log.e("Care", "datastore exception", e)
                            }
                            // The pause keeps the recognized text on screen briefly. The panel is
                            // then hidden before the listener runs, so the callback sees it
                            // already gone.
                            delay(400)
                            withContext(Dispatchers.Main) {
                                setVoiceMode(null, false)
                                mOnVoiceListener?.invoke(searchText)
                                analyticsUtils.onEventObject("use_voice_search")
                            }
                        }
                    }
                }
            }

            override fun onVolumeChanged(volume: Int, data: ByteArray?) {}
            override fun onError(error: SpeechError?) {
                Log.e("VoiceSearchView", "onError:$error")
                // Code 10118 is handled apart from other errors: resetOnError chooses between the
                // listening state and the initial hint, and neither shows the error text. Every
                // other code shows the generic error.
                if (error?.errorCode == 10118) {
                    if (resetOnError) {
                        showListeningState()
                    } else {
                        showPressSpeechHint()
                    }
                } else {
                    hintError.visibility = VISIBLE
                    hintError.text = context.getString(R.string.voice_hint_error)
                    hintText.text = context.getString(R.string.voice_press_speech)
                }
            }

            override fun onEvent(eventType: Int, arg1: Int, arg2: Int, data: Bundle?) {}
        })
    }

    private fun showListeningState() {
        hintError.visibility = GONE
        voiceWord.visibility = GONE
        voiceWord.text = ""
        lottieView.visibility = VISIBLE
        hintText.text = context.getString(R.string.voice_please_speech)
    }

    /**
     * Unlike showListeningState, this shows the animation with the initial press-to-speak hint.
     */
    private fun showPressSpeechHint() {
        hintError.visibility = GONE
        voiceWord.visibility = GONE
        voiceWord.text = ""
        lottieView.visibility = VISIBLE
        hintText.text = context.getString(R.string.voice_press_speech)
    }

    /**
     * The Activity is stored only when non-null, so calls that pass null, such as the one after a
     * finished search, reuse the last one. The status bar color follows the new visibility: hidden
     * gives white with darkMode true, and shown gives the voice background color with false. Every
     * call ends by resetting to the initial hint, so reopening never shows old text.
     */
    fun setVoiceMode(newActivity: Activity?, show: Boolean) {
        newActivity?.let { activity = it }

        if (show) {
            analyticsUtils.onEventObject("enter_voice_search")
        }

        visibility = if (show) VISIBLE else GONE

        val darkMode = visibility != VISIBLE
        activity?.let {
            it.window.statusBarColor = context.resources.getColor(if (darkMode) R.color.colorWhite else R.color.colorVoiceBg)
            StatusBarUtil.setLightStatusBar(it, darkMode, false)
        }
        showPressSpeechHint()
    }

    /**
     * Moshi model of one recognizer JSON result. onResult uses sn as the map key, pgs and rg for
     * replacement, and the w strings inside ws and cw for the text.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Result(
        val sn: Int,
        val ls: Boolean,
        val pgs: String,
        val rg: List<Int>?,
        val ws: List<Word>
    ) {
        override fun toString(): String {
            return "Result(sn=$sn, ls=$ls, pgs=$pgs, rg=$rg, ws=$ws)"
        }
        @JsonClass(generateAdapter = true)
        @Keep
        data class Word(
            val cw: List<ChineseWord>
        ) {
            override fun toString(): String {
                return "Word(cw=$cw)"
            }
        }
        @JsonClass(generateAdapter = true)
        @Keep
        data class ChineseWord(
            val w: String
        ) {
            override fun toString(): String {
                return "ChineseWord(w=$w)"
            }
        }
    }

    companion object {
        /**
         * Long counter of completed voice searches, incremented only when a final result has text;
         * it is absent until the first such search.
         */
        val SEARCH_COUNT_KEY = longPreferencesKey("voice_search_count")
    }
}
