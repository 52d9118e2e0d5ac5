package com.dravilor.care.ui.base

import android.view.View

/**
 * Finishes the given title activity; BaseTitleActivity uses it for the toolbar's back click.
 */
class ToolbarBackClickListener(private val titleActivity: BaseTitleActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        titleActivity.finish()
    }
}
