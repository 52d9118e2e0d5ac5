package com.dravilor.care.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dravilor.care.R
import com.dravilor.care.databinding.ActivityPlainWebBinding

/**
 * 纯网页展示（隐私政策、用户协议等），标题和地址由 Intent 的 title、url 传入
 */
class PlainWebViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityPlainWebBinding

    private lateinit var toolbar: Toolbar

    /**
     * The title passed in by the caller; when blank, the page's own title is shown once loaded.
     */
    var initialTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlainWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = findViewById(R.id.toolbar)
        toolbar.inflateMenu(R.menu.plain_web_view_menu)
        toolbar.setOnMenuItemClickListener(ToolbarMenuClickListener(this))
        toolbar.setNavigationOnClickListener(BackNavClickListener(this))

        initialTitle = intent.getStringExtra("title")
        initialTitle?.let { updateTitle(it) }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = PlainWebViewClient(this)
        binding.webView.webChromeClient = PlainWebChromeClient(this)

        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    fun updateTitle(title: String) {
        toolbar.title = title
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object WebViewLauncher {
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, PlainWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
