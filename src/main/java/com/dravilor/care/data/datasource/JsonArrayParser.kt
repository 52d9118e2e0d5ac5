/*
 * With index 1, ["q",["a",2,"b"]] yields [a, b]. Input that is not an array, or that lacks that
 * index, throws a JSONException, which callers must catch.
 */
package com.dravilor.care.data.datasource

import com.dravilor.care.utils.jsonArrayToSequence
import org.json.JSONArray

/** 取出外层数组中 [resultsIndex] 处的数组，并保留其中的字符串元素。 */
internal class JsonArrayParser(private val resultsIndex: Int) : (String) -> List<String> {
    override fun invoke(input: String): List<String> =
        JSONArray(input).let { outer ->
            outer.getJSONArray(resultsIndex).let { arr ->
                arr.jsonArrayToSequence().map(AsStringMapper).filterNotNull().toList()
            }
        }
}
