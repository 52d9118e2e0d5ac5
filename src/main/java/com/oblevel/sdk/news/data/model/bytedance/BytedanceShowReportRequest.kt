/*
 * Request body that pairs a category with a list of group id and event time entries;
 * generateRequest only forwards both values to the constructor.
 */
package com.oblevel.sdk.news.data.model.bytedance

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BytedanceShowReportRequest(
  val category:String,
  val params:List<Param>
){
  @Keep
  @JsonClass(generateAdapter = true)
  data class Param(
    val group_id:Long,
    val event_time:Long
  )

  companion object{
    fun generateRequest(category: String, params:List<Param>) =
      BytedanceShowReportRequest(category, params)
  }
}
