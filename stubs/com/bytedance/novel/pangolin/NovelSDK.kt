// Stand-in for the Pangle novel SDK (com.bytedance.novel.pangolin.NovelSDK). Nothing is fetched and
// no reader page is shown. The recommended feed answers with as many plain novels as asked for (ids
// "1".."limit", a plain title, the local placeholder image); a novel opened in the "reader" becomes
// the reading record and goes on the bookshelf (newest first). The novel fragment lists ten
// recommended novels; tapping one opens it. Reports are kept in reports, in order.
package com.bytedance.novel.pangolin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.novel.pangolin.data.BookshelfBookInfo
import com.bytedance.novel.pangolin.data.NovelInfo
import com.bytedance.novel.pangolin.data.NovelRecordInfo

object NovelSDK {

    const val PLACEHOLDER_IMAGE = "file:///android_asset/sdk_placeholder.png"

    private val opened = ArrayList<NovelInfo>()

    /** Each report as "kind:novel id". */
    val reports: MutableList<String> = ArrayList()

    fun getRecommendFeedNovel(limit: Int, callback: (ArrayList<NovelInfo>?) -> Unit) {
        callback(ArrayList((1..limit).map { novel(it) }))
    }

    fun getNovelRecord(callback: (NovelRecordInfo?) -> Unit) {
        callback(opened.firstOrNull()?.let { NovelRecordInfo(it) })
    }

    fun getBookshelf(order: Int, callback: (List<BookshelfBookInfo>, Boolean) -> Unit) {
        callback(opened.map { BookshelfBookInfo(it.id, it.name, it.recommendTxt, it.imageUrl, readUrl(it.id)) }, false)
    }

    fun openNovelReader(context: Context, novel: NovelInfo) {
        opened.removeAll { it.id == novel.id }
        opened.add(0, novel)
    }

    fun openNovelReaderByUrl(context: Context, url: String) {
        opened.firstOrNull { readUrl(it.id) == url }?.let { openNovelReader(context, it) }
    }

    fun getNovelFragment(): Fragment = NovelFragment()

    fun reportRecommendNovelShow(novel: NovelInfo) {
        reports.add("recommend_show:" + novel.id)
    }

    fun reportRecommendNovelClick(novel: NovelInfo) {
        reports.add("recommend_click:" + novel.id)
    }

    fun reportRecentNovelShow(novel: NovelInfo) {
        reports.add("recent_show:" + novel.id)
    }

    fun reportRecentNovelClick(novel: NovelInfo) {
        reports.add("recent_click:" + novel.id)
    }

    private fun novel(index: Int) =
        NovelInfo(index.toString(), "Novel $index", "Recommended novel $index", PLACEHOLDER_IMAGE)

    private fun readUrl(id: String) = "novel:$id"

    /** The novel channel: ten recommended novels, as plain rows. */
    class NovelFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = inflater.context
            val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            getRecommendFeedNovel(10) { novels ->
                novels?.forEach { novel ->
                    list.addView(TextView(context).apply {
                        text = novel.name
                        setOnClickListener { openNovelReader(context, novel) }
                    })
                }
            }
            return ScrollView(context).apply { addView(list) }
        }
    }
}
