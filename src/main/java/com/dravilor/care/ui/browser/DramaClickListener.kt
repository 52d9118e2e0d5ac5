/*
 * Opens DramaActivity from the fragment's host activity on any click, whatever view was tapped.
 */
package com.dravilor.care.ui.browser

import android.content.Intent
import android.view.View
import com.dravilor.care.ui.DramaActivity

class DramaClickListener(private val fragment: NewsTabFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().startActivity(Intent(fragment.requireActivity(), DramaActivity::class.java))
    }
}
