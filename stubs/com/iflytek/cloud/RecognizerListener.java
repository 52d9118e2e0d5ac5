// Stand-in for iFlytek MSC (com.iflytek.cloud): the callbacks of a recognition session.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onVolumeChanged(int volume, byte[] data);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle data);
}
