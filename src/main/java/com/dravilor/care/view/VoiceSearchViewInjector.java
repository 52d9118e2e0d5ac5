package com.dravilor.care.view;

/**
 * The view component is cast to this type to fill VoiceSearchView's injected fields.
 */
public interface VoiceSearchViewInjector {
    void inject(VoiceSearchView voiceSearchView);
}
