/*
 * Wraps a raw BytedanceItem as a NewsBean that the news UI can show, click, share and parcel. Each
 * feed event first runs the NewsBean behaviour where it is overridden that way, then starts a
 * fire-and-forget report to BytedanceDataSource. Every report is keyed by the item's category and
 * group_id. Parcelling is hand-written: writeToParcel and Creator.createFromParcel must keep the
 * same field order. The wrapped item is written last through its own parcel code.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.oblevel.sdk.news.data.BytedanceDataSource
import com.oblevel.sdk.news.data.model.bytedance.BytedanceItem
import com.oblevel.sdk.news.ui.share.ShareType
import com.oblevel.sdk.news.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Passes null, 0L and null to NewsBean for the slots this class does not take. original keeps the
 * raw item that all report calls read from.
 */
@Keep
data class BytedanceNewsBean(
  override val id: String,
  override val title: String,
  override val `abstract`: String,
  override val source: String,
  override val newsSource: NewsBean.NewsSource,
  override val displayType: BaseBean.DisplayType,
  override val newsTab:String,
  override val channelType: TabBean.ChannelType,
  override val dislikeReasonList:List<String>,
  override val duration: Int = 0,
  override val playCount: Long = 0L,
  override val detailUrl: String,
  override val images: List<String>,
  override val timestamp: Long,
  override val shareUrl: String,
  override val appId: String,
  override val isVideo: Boolean = false,
  override val isAd: Boolean = false,
  val original: BytedanceItem,
) : NewsBean(
  id,
  title,
  `abstract`,
  source,
  null,
  0L,
  newsSource,
  displayType,
  channelType,
  newsTab,
  dislikeReasonList,
  duration,
  null,
  playCount,
  detailUrl,
  images,
  timestamp,
  shareUrl,
  appId,
  isVideo,
  isAd
) {
  override fun onClick(position: Int, type: String) {
    super.onClick(position, type)
    // GlobalScope on Dispatchers.Default means the caller does not wait for the network report. No
    // Job is kept, so a report cannot be cancelled and can outlive the screen.
    GlobalScope.launch(Dispatchers.Default) {
      // If the item has no category, no report is sent.
      original.category?.let {
        BytedanceDataSource.doClickReport(it, original.group_id)
      }
    }
  }

  override fun onShow() {
    // The showed flag makes the show event and its report happen at most once for each instance,
    // even if the item scrolls into view again.
    if (showed) {
      return
    }
    showed = true
    super.onShow()
    GlobalScope.launch(Dispatchers.Default) {
      original.category?.let {
        BytedanceDataSource.doShowReport(it, original.group_id)
      }
    }
  }

  override fun onStay(stayTime: Long) {
    super.onStay(stayTime)
    GlobalScope.launch(Dispatchers.Default) {
      original.category?.let {
        BytedanceDataSource.doStayReport(it, original.group_id, stayTime)
      }
    }
  }

  override fun onDislike(indexList: List<Int>) {
    GlobalScope.launch(Dispatchers.Default) {
      try {
        val category = original.category
        val itemId = original.item_id
        val filterWords = original.filter_words
        // All three fields must be present; if any is null, the dislike report is dropped. Any
        // exception thrown here is swallowed by the catch below.
        if (category != null && itemId != null && filterWords != null) {
          // map the selected indices to filter word ids, skipping indices past the end
          val filterList = mutableListOf<String>()
          // Indices that point past the filter list are ignored. For example, indexList [0, 3]
          // with two filter words sends only the id of word 0.
          indexList.forEach { index ->
            if (index < filterWords.size) {
              filterList.add(filterWords[index].id)
            }
          }
          // The timestamp is taken when the report is sent, not when the user disliked the item.
          val now = Utils.getTimestamp()
          BytedanceDataSource.doDislikeReport(category, 1, original.group_id, itemId, filterList.toList(), now, original.ad_id)
        }
      } catch (_: Throwable) {
      }
    }
  }

  override fun onRead(percent: Long) {
    GlobalScope.launch(Dispatchers.Default) {
      original.category?.let {
        BytedanceDataSource.doReadReport(it, original.group_id, percent)
      }
    }
  }

  override fun onShare(shareType: ShareType) {
    GlobalScope.launch(Dispatchers.Default) {
      original.category?.let {
        // Maps the share target to the string the report expects. Any ShareType not listed here is
        // reported as "system".
        val newsType = when(shareType) {
          ShareType.WX -> {
            "weixin"
          }
          ShareType.WX_CIRCLE -> {
            "weixin_moments"
          }
          ShareType.QQ -> {
            "qq"
          }
          ShareType.QZONE -> {
            "qzone"
          }
          else -> {
            "system"
          }
        }
        BytedanceDataSource.doShareReport(it, original.group_id, newsType)
      }
    }
  }

  // field order must match Creator.createFromParcel
  override fun writeToParcel(out: Parcel, flags: Int) {
    // Enums are written by name and read back with valueOf. Booleans are written as 1 or 0. Adding
    // or reordering a field here requires the same change in createFromParcel.
    with(out) {
      writeString(id)
      writeString(title)
      writeString(`abstract`)
      writeString(source)
      writeString(newsSource.name)
      writeString(displayType.name)
      writeString(newsTab)
      writeString(channelType.name)
      writeStringList(dislikeReasonList)
      writeInt(duration)
      writeLong(playCount)
      writeString(detailUrl)
      writeStringList(images)
      writeLong(timestamp)
      writeString(shareUrl)
      writeString(appId)
      writeInt(if (isVideo) 1 else 0)
      writeInt(if (isAd) 1 else 0)
      original.writeToParcel(this, flags)
    }
  }

  class Creator : Parcelable.Creator<BytedanceNewsBean> {
    /**
     * The !! throws if a written string was null. valueOf throws if an enum name no longer exists,
     * for example after a constant is renamed between writing and reading.
     */
    override fun createFromParcel(parcel: Parcel): BytedanceNewsBean {
      return BytedanceNewsBean(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        NewsBean.NewsSource.valueOf(parcel.readString()!!),
        BaseBean.DisplayType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        TabBean.ChannelType.valueOf(parcel.readString()!!),
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        BytedanceItem.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<BytedanceNewsBean?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BytedanceNewsBean> = Creator()
  }
}
