package com.dravilor.care.shortcut

import android.os.Bundle

/**
 * The launcher shortcuts' entry (res/xml/shortcuts.xml): the two small-video shortcuts carry
 * their paths, the weather shortcut the weather page, and the calendar shortcut nothing, so it
 * opens the home with its calendar card.
 */
class ShortcutActivity : ShortcutBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        routeShortcutIntent(intent)
    }
}
