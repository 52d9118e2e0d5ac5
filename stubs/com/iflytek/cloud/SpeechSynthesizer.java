// Stand-in for iFlytek MSC's SpeechSynthesizer (com.iflytek.cloud). It plays the device without
// sound: for the text it is given it reports the begin of speech, progress in ten steps of 100 ms
// and completion; pause and resume hold and continue that progress. A paused session still counts
// as speaking. Callbacks run on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private static final int STEPS = 10;
    private static final long STEP_MILLIS = 100L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SynthesizerListener listener;
    private int length;
    private int step;
    private boolean paused;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            SynthesizerListener session = listener;
            if (session == null || paused) {
                return;
            }
            int begin = length * step / STEPS;
            step++;
            int end = length * step / STEPS;
            session.onSpeakProgress(step * 100 / STEPS, begin, end);
            if (step < STEPS) {
                handler.postDelayed(this, STEP_MILLIS);
            } else {
                listener = null;
                session.onCompleted(null);
            }
        }
    };

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return synthesizer;
    }

    /** A session already running is dropped without completion. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        handler.removeCallbacksAndMessages(null);
        this.listener = listener;
        length = text.length();
        step = 0;
        paused = false;
        handler.post(() -> {
            if (this.listener == listener) {
                listener.onSpeakBegin();
                handler.postDelayed(progress, STEP_MILLIS);
            }
        });
        return 0;
    }

    public boolean isSpeaking() {
        return listener != null;
    }

    public void pauseSpeaking() {
        if (listener != null && !paused) {
            paused = true;
            handler.removeCallbacks(progress);
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (listener != null && paused) {
            paused = false;
            listener.onSpeakResumed();
            handler.postDelayed(progress, STEP_MILLIS);
        }
    }

    public boolean destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
