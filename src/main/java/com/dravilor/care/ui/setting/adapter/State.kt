/*
 * Lists the three target states passed to onDownloadStateChange.
 */
package com.dravilor.care.ui.setting.adapter

enum class State {
    CONTINUE, RESTART, STOP
}
