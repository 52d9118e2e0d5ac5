/*
 * Gives subclasses a base layout with a toolbar that serves as the action bar. The toolbar's
 * built-in title is hidden, and its back click finishes the activity. Both setContentView
 * overloads add the subclass view into baseRoot below the toolbar instead of replacing the
 * content.
 */
package com.dravilor.care.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravilor.care.R
import com.dravilor.care.databinding.ActivityBaseBinding

open class BaseTitleActivity : BaseActivity() {

    private val NO_OFFSET = 0x00

    private lateinit var binding: ActivityBaseBinding

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBaseBinding.inflate(layoutInflater)
        // The super call is needed here because the overridden versions add into baseRoot, which
        // exists only after this line.
        super.setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // 隐藏自带标题文字,设置自定义
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.toolbar.setNavigationOnClickListener(ToolbarBackClickListener(this))
    }

    fun setToolbarTitle(title: String) {
        binding.toolbarTitle.text = title
    }

    override fun setContentView(view: View) {
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            topToBottom = R.id.toolbar
            // Zero is ConstraintLayout's PARENT_ID, so the view's bottom meets the parent's
            // bottom.
            bottomToBottom = NO_OFFSET
        }
        binding.baseRoot.addView(view)
    }

    final override fun setContentView(layoutResId: Int) {
        val view: View = layoutInflater.inflate(layoutResId, null)
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            topToBottom = R.id.toolbar
            bottomToBottom = NO_OFFSET
        }
        binding.baseRoot.addView(view)
    }

}
