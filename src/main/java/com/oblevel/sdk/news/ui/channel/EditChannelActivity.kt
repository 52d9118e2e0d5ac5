/*
 * Shows one channel type's tabs in a grid, lets the user reorder them by dragging, and saves the
 * new order. onCreate reads the type from the intent and loads its tab list, then builds the grid
 * and toolbar. The drag callback reorders the adapter's list in place, and the commit button gets
 * its click listener only once a drag has ended. Committing replaces that type's entry in the
 * shared config with the reordered list, posts it to observers and writes the whole map to a file.
 */
package com.oblevel.sdk.news.ui.channel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.ChannelConfigUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.utils.setStatusBarFollowNightMode

class EditChannelActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mCommit: TextView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: DragAdapter
    private lateinit var mData: List<TabBean>
    private lateinit var mToolbar: Toolbar
    private lateinit var mTitleTextView: TextView
    private lateinit var mType: String

    /**
     * Each move removes the item at fromPosition and reinserts it at targetPosition, so the list
     * stays in step with the rows; moving 0 to 2 in [A, B, C] gives [B, C, A].
     */
    private val listenerCallback = object : ItemDragHelperCallBack.OnHelperCallBack {
        override fun onMove(fromPosition: Int, targetPosition: Int) {
            val bean = mAdapter.mData[fromPosition]
            mAdapter.mData.removeAt(fromPosition)
            mAdapter.mData.add(targetPosition, bean)
            mAdapter.notifyItemMoved(fromPosition, targetPosition)
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder, actionState: Int) {
            viewHolder.itemView.alpha = 1.0f
            viewHolder.itemView.scaleX = 1.2f
            viewHolder.itemView.scaleY = 1.2f
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            viewHolder.itemView.alpha = 1.0f
            viewHolder.itemView.scaleX = 1.0f
            viewHolder.itemView.scaleY = 1.0f
            // Only here does commit become selected and clickable, so a page closed without any
            // drag never saves.
            mCommit.isSelected = true
            mCommit.setOnClickListener(this@EditChannelActivity)
        }
    }

    private fun initView() {
        mCommit = findViewById(R.id.change_commit)
        mRecyclerView = findViewById(R.id.recycler_view)
        // Four columns, laid out vertically.
        mRecyclerView.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        mAdapter = DragAdapter()
        mAdapter.addData(mData)
        mRecyclerView.adapter = mAdapter
        //设置拖拽
        val itemTouchHelper = ItemTouchHelper(ItemDragHelperCallBack(mAdapter.mData, listenerCallback))
        itemTouchHelper.attachToRecyclerView(mRecyclerView)

    }

    private fun setToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        mTitleTextView = findViewById(R.id.toolbar_title)
        mTitleTextView.setText(R.string.oblevel_edit_channel_title)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        mToolbar.setNavigationOnClickListener {
            finish()
        }
        setStatusBarFollowNightMode()
    }

    /**
     * 处理按钮的点击事件
     */
    override fun onClick(v: View) {
        if (v.id == R.id.change_commit) {
            SdkAppInstance.run {
                // If there is no channel map or no entry for mType, it returns without saving or
                // finishing.
                val config = sdkConfig?.channelConfigMap ?: return
                val old = config[mType] ?: return
                // The entry is marked manual and takes the dragged order.
                val new = old.copy(manual = true, list = mAdapter.mData)
                val newList = config.toMutableMap().also {
                    it[mType] = new
                }
                sdkConfig = sdkConfig?.copy(channelConfigMap = newList)
                // postValue delivers the new config to LiveData observers asynchronously.
                appViewModel.sdkConfigLiveData.postValue(sdkConfig)

                // The whole channel map is serialized with Moshi, not just the edited type.
                val configObj = SdkConfig.AppChannelConfig(newList)
                val jsonStr = moshi.adapter(SdkConfig.AppChannelConfig::class.java)
                    .toJson(configObj)
                ChannelConfigUtils.saveConfigToFile(applicationContext, jsonStr)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oblevel_sdk_activity_channel)
        //获取到页面跳转传递过来的数据
        mType = intent.getStringExtra(ARGUMENT_TYPE) ?: return
        // A null tab config gives an empty grid.
        mData = SdkConfig.getTabConfig(mType)?.first ?: emptyList()
        initView()
        setToolbar()
    }

    companion object {
        /**
         * 页面跳转的传值标识
         */
        const val ARGUMENT_TYPE: String = "type"
    }

}
