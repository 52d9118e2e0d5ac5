/*
 * Handles toolbar menu clicks on the plain web screen. The close item finishes the activity.
 */
package com.dravilor.care.ui.web

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.dravilor.care.R

class ToolbarMenuClickListener(
    private val activity: PlainWebViewActivity,
) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.run {
            when (item.itemId) {
                R.id.close -> finish()
            }
        }
        // Every item is reported as handled, even ids this listener does not match.
        return true
    }
}
