/*
 * A draggable floating button that reads text aloud with a SpeechSynthesizer, showing a play or
 * stop icon and spinning a ring image while speech runs. toggleReading is the user's entry point:
 * it starts a new reading or pauses and resumes the current one. pauseReading and resumeReading
 * let outside callers suspend speech without undoing a pause the user made. Once speech begins,
 * the synthesizer listener, not the toggle, drives the icon and the ring. onTouchEvent moves the
 * view with the finger and, after a drag, animates it to the nearer side edge, while a plain tap
 * falls through to normal click handling.
 */
package com.dravilor.care.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.dravilor.care.R
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.utils.UrlUtils2
import com.dravilor.care.utils.Utils
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SynthesizerListener
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint
class FloatingReadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_FloatingReadView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var toastUtils: ToastUtils

    /**
     * Created in init; toggleReading creates it again only when it is null.
     */
    private var synthesizer: SpeechSynthesizer? = null

    /**
     * Set only by toggleReading; while true, pauseReading and resumeReading do nothing, so an
     * outside resume cannot restart speech the user paused.
     */
    private var userPaused: Boolean = false

    /**
     * Tells toggleReading whether a speaking synthesizer should be resumed or paused; both the
     * toggle and pauseReading set it.
     */
    private var paused: Boolean = false

    private val playStatusIcon: ImageView

    /**
     * Paused and resumed rather than restarted, so the ring keeps its angle between readings.
     */
    private val ringAnimator: ObjectAnimator

    /**
     * Where the press began; a drag is declared once the finger strays more than 10 px from it on
     * either axis.
     */
    private var downX: Int = 0
    private var downY: Int = 0
    /**
     * Last pointer position, so each move event shifts the view by only the delta since the
     * previous event.
     */
    private var lastX: Int = 0
    private var lastY: Int = 0
    private var hasMoved: Boolean = false

    /**
     * Read once at construction and used to pick and clamp the snap target in onTouchEvent.
     */
    private val screenWidth: Int
    private val halfScreenWidth: Int
    private val screenHeight: Int

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_floating_read, this, true)

        playStatusIcon = findViewById(R.id.play_status_icon)

        val ringAnimIcon = findViewById<ImageView>(R.id.ring)
        // One full turn per 10000 ms, that is 36 degrees per second, at constant speed and without
        // end.
        ringAnimator = ObjectAnimator.ofFloat(ringAnimIcon, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10000
        }

        val dm = DeviceInfoUtils.getDisplayMetrics(context)
        screenWidth = dm.widthPixels
        // Dividing line for snapping: on a 1080 px wide screen, a finger lifted at x 540 or beyond
        // sends the view to the right edge.
        halfScreenWidth = screenWidth / 2
        screenHeight = dm.heightPixels

        // Lets super.onTouchEvent treat a tap that did not drag as a click.
        isClickable = true

        // The empty listener ignores the init result.
        synthesizer = SpeechSynthesizer.createSynthesizer(context, InitListener { })
    }

    /**
     * Shows the play icon, pauses the ring and destroys the synthesizer; call it when the view is
     * done with speech.
     */
    fun release() {
        if (ringAnimator.isRunning) {
            ringAnimator.pause()
        }
        playStatusIcon.setImageResource(R.drawable.ic_play)
        synthesizer?.destroy()
    }

    fun pauseReading() {
        val synth = synthesizer
        // Acts only when the synthesizer is speaking and the user has not paused it; setting
        // paused makes the next toggle resume instead of pausing again.
        if (!userPaused && synth != null) {
            if (synth.isSpeaking) {
                paused = true
                synth.pauseSpeaking()
                playStatusIcon.setImageResource(R.drawable.ic_play)
            }
        }
    }

    fun resumeReading() {
        // Without a network connection it shows a toast and returns before touching the
        // synthesizer.
        if (!Utils.isNetworkConnected()) {
            toastUtils.showResText(R.string.network_unavailable)
            return
        }

        val synth = synthesizer
        // Same guard as pauseReading, so only a pause the user did not make is undone here.
        if (!userPaused && synth != null) {
            if (synth.isSpeaking) {
                paused = false
                synth.resumeSpeaking()
                playStatusIcon.setImageResource(R.drawable.ic_stop)
            }
        }
    }

    fun toggleReading(readText: String?) {
        if (synthesizer == null) {
            synthesizer = SpeechSynthesizer.createSynthesizer(context, InitListener { })
        }

        val synth = synthesizer ?: return

        // Three cases: speaking and paused resumes and clears both flags; speaking and running
        // pauses and marks the pause as the user's; idle starts reading readText, or does nothing
        // if it is null or the network is down.
        if (synth.isSpeaking) {
            if (paused) {
                paused = false
                userPaused = false
                synth.resumeSpeaking()
                playStatusIcon.setImageResource(R.drawable.ic_stop)
            } else {
                paused = true
                userPaused = true
                synth.pauseSpeaking()
                playStatusIcon.setImageResource(R.drawable.ic_play)
            }
        } else {
            if (readText == null) {
                return
            }

            if (!Utils.isNetworkConnected()) {
                toastUtils.showResText(R.string.network_unavailable)
                return
            }

            // Each new reading gets its own listener, which switches the icon and ring when speech
            // begins, pauses, resumes or completes.
            synth.startSpeaking(readText, object : SynthesizerListener {
                override fun onBufferProgress(i: Int, i1: Int, i2: Int, s: String?) {
                }

                override fun onCompleted(speechError: SpeechError?) {
                    Log.e(
                        "FloatingReadView",
                        "onCompleted:${speechError?.errorCode},${speechError?.errorDescription}"
                    )
                    val errorStr = speechError?.errorDescription
                    // A normal finish arrives with a null error or a blank description, so no
                    // toast is shown then.
                    if (!errorStr.isNullOrBlank()) {
                        toastUtils.showText(errorStr)
                    }

                    playStatusIcon.setImageResource(R.drawable.ic_play)
                    // A paused animator still counts as running, so this pause leaves the ring at
                    // its current angle.
                    if (ringAnimator.isRunning) {
                        ringAnimator.pause()
                    }
                }

                override fun onEvent(i: Int, i1: Int, i2: Int, bundle: Bundle?) {
                    Log.e("FloatingReadView", "onEvent:$i,$i1,$i2")
                }

                override fun onSpeakBegin() {
                    Log.e("FloatingReadView", "onSpeakBegin")
                    playStatusIcon.setImageResource(R.drawable.ic_stop)
                    // After the first reading the ring resumes from where it stopped; start() runs
                    // only when the animator has never been started.
                    if (ringAnimator.isRunning) {
                        ringAnimator.resume()
                    } else {
                        ringAnimator.start()
                    }
                }

                override fun onSpeakPaused() {
                    Log.e("FloatingReadView", "onSpeakPaused")
                    if (ringAnimator.isRunning) {
                        ringAnimator.pause()
                    }
                }

                override fun onSpeakProgress(i: Int, i1: Int, i2: Int) {
                }

                override fun onSpeakResumed() {
                    Log.e("FloatingReadView", "onSpeakResumed")
                    if (ringAnimator.isRunning) {
                        ringAnimator.resume()
                    } else {
                        ringAnimator.start()
                    }
                }

            })
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Raw screen coordinates stay fixed while the view itself moves, so the deltas stay
        // correct during the drag.
        val touchX = event.rawX.toInt()
        val touchY = event.rawY.toInt()

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                hasMoved = false
                lastX = touchX
                lastY = touchY

                downX = touchX
                downY = touchY
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(downX - touchX) > 10 || abs(downY - touchY) > 10) {
                    hasMoved = true
                }
                // Example: last point (500, 800) and current point (520, 790) move the view 20 px
                // right and 10 px up.
                val rawX = this.x + (touchX - lastX)
                val rawY = this.y + (touchY - lastY)
                x = rawX
                y = rawY
                lastX = touchX
                lastY = touchY
            }
            MotionEvent.ACTION_UP -> {
                if (hasMoved) {
                    // Clears the pressed state set on the press, since this gesture is a drag and
                    // not a tap.
                    isPressed = false
                    // Snap to the nearer horizontal screen edge
                    val newX =
                        if (touchX >= halfScreenWidth) screenWidth.toFloat() - width - UrlUtils2.dipToPx(10f) else UrlUtils2.dipToPx(
                            10f
                        )
                    // Example: screen 1080 px, view 150 px, 10 dp = 30 px. Lifting at x 700
                    // animates to 900; lifting at x 300 animates to 30. OvershootInterpolator lets
                    // the view pass the target briefly before settling.
                    ObjectAnimator.ofFloat(
                        this,
                        "x",
                        x, newX
                    ).apply {
                        interpolator = OvershootInterpolator()
                        duration = 500
                    }.start()

                    val newY =
                        if (touchY >= screenHeight - height - UrlUtils2.dipToPx(50f))
                            // Keeps the view at least 50 dp above the bottom when the finger is
                            // lifted that low.
                            screenHeight - height - UrlUtils2.dipToPx(50f)
                        else {
                            y
                        }
                    val newY2 = if (UrlUtils2.dipToPx(100f) >= y - height)
                        UrlUtils2.dipToPx(100f)
                    else
                        newY
                    ObjectAnimator.ofFloat(
                        this,
                        "y",
                        y, newY2
                    ).apply {
                        interpolator = OvershootInterpolator()
                        duration = 500
                    }.start()
                }
            }

        }
        // A drag consumes the event so super never turns the release into a click; a tap goes to
        // super for normal click handling.
        return if (hasMoved) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

}
