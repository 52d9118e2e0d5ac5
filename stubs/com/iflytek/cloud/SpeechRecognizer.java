// Stand-in for iFlytek MSC's SpeechRecognizer (com.iflytek.cloud). It plays the device: the words
// "heard" are those in the System property care.voice.words. startListening reports the begin of
// speech; stopListening (the user lets go) reports the end of speech and then the words as one
// last result, in the JSON form iFlytek gives ({"sn":1,"ls":true,"pgs":"apd","ws":[{"cw":[{"w":...}]}]}),
// or, when the property is empty or unset, error 10118 (nothing heard). Callbacks run on the main
// thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    public static final String WORDS_PROPERTY = "care.voice.words";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    /** A null value removes the parameter. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        handler.post(listener::onBeginOfSpeech);
        return 0;
    }

    public void stopListening() {
        RecognizerListener session = listener;
        listener = null;
        if (session == null) {
            return;
        }
        String words = System.getProperty(WORDS_PROPERTY, "");
        handler.post(() -> {
            session.onEndOfSpeech();
            if (words.isEmpty()) {
                session.onError(new SpeechError(10118, "Nothing was heard"));
            } else {
                session.onResult(new RecognizerResult(toJson(words)), true);
            }
        });
    }

    /** Ends the session; callbacks not yet delivered are dropped. */
    public boolean destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
        return true;
    }

    private static String toJson(String words) {
        try {
            JSONObject word = new JSONObject().put("w", words);
            JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject()
                    .put("sn", 1)
                    .put("ls", true)
                    .put("pgs", "apd")
                    .put("ws", new JSONArray().put(segment))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
