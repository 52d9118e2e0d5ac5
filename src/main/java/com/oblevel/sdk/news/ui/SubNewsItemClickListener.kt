package com.oblevel.sdk.news.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.NewsBaseBean

import kotlin.jvm.internal.Ref

/**
 * Forwards taps on a news item to SubNewsRecyclerViewAdapter.onNewsItemTapped, using the holder,
 * the type label held in ref and the adapter captured at bind time.
 */
class SubNewsItemClickListener(
    bean: NewsBaseBean,
    val holder: RecyclerView.ViewHolder,
    val ref: Ref.ObjectRef<*>,
    val adapter: SubNewsRecyclerViewAdapter
) : View.OnClickListener {
    /**
     * Held as BaseBean. The cast in onClick holds because the constructor only accepts
     * NewsBaseBean.
     */
    val bean: BaseBean = bean

    override fun onClick(view: View) {
        adapter.onNewsItemTapped(
            bean as NewsBaseBean,
            holder,
            ref.element as String,
            adapter,
            view
        )
    }
}
