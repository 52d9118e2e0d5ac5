package com.dravilor.care.ui.search

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravilor.care.AppViewModel
import com.dravilor.care.R
import com.dravilor.care.data.bean.SearchHistoryEntity
import com.dravilor.care.databinding.ActivitySearchBinding
import com.dravilor.care.ui.browser.BrowserActivity
import com.dravilor.care.ui.search.adapter.SearchAdapter
import com.dravilor.care.ui.search.bean.SearchBeanType
import com.dravilor.care.utils.AdUtils
import com.dravilor.care.utils.EditTextHelper
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.utils.URLStringUtils
import com.dravilor.care.utils.UrlUtils2.normalizeUrl
import com.dravilor.care.view.CommonDialog
import com.dravilor.care.view.EditToolbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import search.SearchItem

/**
 * 搜索页：空输入时显示复制链接、热词和搜索历史，输入时显示联想词。
 * Started with the extra "url" (the page being browsed, offered as a copy-link row) or "word"
 * (the hot word shown on the home search bar, offered as the input's hint).
 */
@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity(), EditToolbar.OnSearchListener,
    SearchAdapter.OnItemClickListener {

    @Inject
    lateinit var appViewModel: AppViewModel

    @Inject
    lateinit var toastUtils: ToastUtils

    @Inject
    lateinit var adUtils: AdUtils

    val searchViewModel: SearchViewModel by viewModels()

    private lateinit var binding: ActivitySearchBinding

    private lateinit var searchAdapter: SearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.searchIcon.setOnClickListener { finish() }

        searchAdapter = SearchAdapter(this)
        searchAdapter.setOnItemClickListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = searchAdapter

        val searchEdit = binding.editToolbar.searchEdit
        binding.editToolbar.searchListener = this
        intent.getStringExtra("word")?.takeIf { it.isNotBlank() }?.let { searchEdit.hint = it }
        // An empty input shows the history page; any text asks for suggestions.
        searchEdit.doAfterTextChanged {
            val text = it?.toString().orEmpty()
            if (text.isBlank()) {
                searchViewModel.getSearchHistoryList()
            } else {
                searchViewModel.getSuggestions(text)
            }
        }
        searchEdit.post(EditTextHelper(searchEdit))

        searchViewModel.searchUiModel.observe(this) { uiModel ->
            uiModel.mSearchList?.getContentIfNotHandled()?.let { showItems(it) }
            uiModel.mSuggestions?.getContentIfNotHandled()?.let {
                // Suggestions that arrive after the input was emptied are dropped.
                if (searchEdit.text.isNotBlank()) showItems(it)
            }
        }

        searchViewModel.currentUrl = intent.getStringExtra("url")?.takeIf { it.isNotBlank() }
        searchViewModel.hotWords = appViewModel.hotWordsLiveData.value
        searchViewModel.getSearchHistoryList()

        // The "search" slot's ad, requested and shown as the home shows its own.
        lifecycleScope.launch {
            val slot = adUtils.getAvailableAd("search")?.slot ?: return@launch
            val ad = withContext(Dispatchers.IO) { adUtils.requestGMAd(this@SearchActivity, slot, "search_ad") }
                ?.firstOrNull() ?: return@launch
            binding.appAd.visibility = View.VISIBLE
            binding.appAd.bindAd(this@SearchActivity, ad, "search_ad", "search")
        }
    }

    private fun showItems(items: List<SearchItem>) {
        searchAdapter.items = items.toMutableList()
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * A web address is opened as it is; anything else goes to the search engine. Either way it
     * is kept in the history and loaded in the browser.
     */
    override fun onSearch(text: String) {
        val word = text.trim()
        if (word.isEmpty()) return
        searchViewModel.insertOrUpdateSearchHistory(word)
        val url = if (URLStringUtils.isURLLenient.matcher(word).matches()) {
            word.normalizeUrl()
        } else appViewModel.buildSearchUrl(word)
        startActivity(Intent(this, BrowserActivity::class.java).putExtra("url", url))
        finish()
    }

    override fun onItemClick(item: SearchItem) {
        when (item.type) {
            SearchBeanType.COPY_LINK -> {
                val clipboardManager = ContextCompat.getSystemService(this, ClipboardManager::class.java)
                clipboardManager?.setPrimaryClip(ClipData.newPlainText("url", item.data as String))
                toastUtils.showResText(R.string.copy_success)
            }

            SearchBeanType.HOT_WORD, SearchBeanType.SUGGESTION -> onSearch(item.data as String)

            SearchBeanType.SEARCH_HISTORY -> onSearch((item.data as SearchHistoryEntity).content)

            SearchBeanType.CLEAR_HISTORY -> {
                CommonDialog(this, R.style.InformationDialogTheme).apply {
                    setTitle(getString(R.string.search_dialog_content))
                    setNegativeButton(getString(R.string.cancel))
                    setPositiveButton(getString(R.string.clear))
                    setListener(ClearHistoryDialogListener(this@SearchActivity))
                    show()
                }
            }

            else -> {}
        }
    }
}
