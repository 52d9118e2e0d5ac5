/*
 * Shows BaiduNovelFragment in this activity's container. It reuses a fragment already registered
 * under the tag, such as after recreation, instead of adding a second one.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.oblevel.sdk.news.R

class BaiduNovelActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oblevel_sdk_activity_baidu_novel)

        val fragment =
            supportFragmentManager.findFragmentByTag("BaiduNovelFragment") as? BaiduNovelFragment ?: BaiduNovelFragment.newInstance()
        // commitAllowingStateLoss still commits after state has been saved, but the change can be
        // lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, "BaiduNovelFragment")
            .commitAllowingStateLoss()

    }
}
