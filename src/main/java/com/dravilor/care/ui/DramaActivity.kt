/*
 * Full-screen host that shows a NewsFragment opened with the "drama" argument in R.id.container.
 */
package com.dravilor.care.ui

import android.os.Bundle
import com.dravilor.care.R
import com.dravilor.care.databinding.ActivityDramaBinding
import com.dravilor.care.ui.base.BaseActivity
import com.oblevel.sdk.news.ui.NewsFragment

class DramaActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDramaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the fragment already registered under the tag is reused instead of
        // creating a second one. commitAllowingStateLoss does not throw if state was already
        // saved.
        var fragment = supportFragmentManager.findFragmentByTag("NewsFragment") as? NewsFragment
        if (fragment == null) fragment = NewsFragment.newInstance("drama")
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, "NewsFragment").commitAllowingStateLoss()
    }
}
