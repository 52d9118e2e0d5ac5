package com.oblevel.sdk.news.view

import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that opens fully expanded at the height its subclass gives, in pixels.
 */
abstract class OblevelFixedHeightBottomSheetDialogFragment : BottomSheetDialogFragment() {

    abstract fun getHeight(): Int

    override fun onStart() {
        super.onStart()
        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams = sheet.layoutParams.apply { height = getHeight() }
        BottomSheetBehavior.from(sheet).apply {
            peekHeight = getHeight()
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }
}
