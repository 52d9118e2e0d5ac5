/*
 * Shows a Kuaishou content page for a position id passed through start(). onCreate finishes at
 * once when the id is missing or 0. Otherwise it reuses a fragment already registered under TAG,
 * or loads a new content page from the SDK load manager and places its fragment in R.id.container.
 * When no fragment is available, the activity finishes.
 */
package com.oblevel.sdk.news.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.oblevel.sdk.news.R

/**
 * 快手SDK 资讯页面
 *
 */
class KsContentActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "KsContentPage"
        private const val KEY_POS_ID = "pos_id"

        /**
         * @param posId 快手广告ID
         */
        fun start(context: Context, posId: Long) {
            val starter = Intent(context, KsContentActivity::class.java)
            starter.putExtra(KEY_POS_ID, posId)
            context.startActivity(starter)
        }
    }

    /**
     * Set only when a new page is loaded; stays null when a restored fragment is reused.
     */
    private var mKsContentPage: KsContentPage? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oblevel_sdk_activity_ks_content)
        val posId = intent.getLongExtra(KEY_POS_ID, 0)
        if (posId == 0L) {
            finish()
            return
        }
        // After recreation the fragment manager restores the tagged fragment, so this lookup
        // avoids loading a second page.
        var fragment = supportFragmentManager.findFragmentByTag(TAG)
        if (fragment == null) {
            val scene = KsScene.Builder(posId).build() //代码位参数
            // If the load manager is null, the fragment stays null and the activity finishes
            // below.
            mKsContentPage = KsAdSDK.getLoadManager()?.loadContentPage(scene)
            fragment = mKsContentPage?.fragment
        }
        (fragment)?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, TAG)
                .commitAllowingStateLoss()
        } ?: finish()
    }
}
