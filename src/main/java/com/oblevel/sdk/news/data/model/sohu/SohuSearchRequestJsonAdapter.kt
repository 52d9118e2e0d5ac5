/*
 * Converts a SohuSearchRequest to and from a JSON object with eight fixed keys, using adapters
 * taken from the Moshi instance for the nested and scalar values. Reading stores each known key in
 * a local and skips unknown keys. The request is built only after the object closes, so key order
 * in the input does not matter, and a repeated key keeps its last value. Writing emits all eight
 * keys in one fixed order. Both directions reject nulls: a JSON null for any key, a missing key,
 * or a null request all throw.
 */
package com.oblevel.sdk.news.data.model.sohu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SohuSearchRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SohuSearchRequest>() {
    /**
     * Each name's index in this list is the branch number in fromJson ("sec" is 0, "pageSize" is
     * 7), so reordering or inserting names means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "sec", "accessSource", "productId", "searchWord", "platform", "userInfo", "page",
            "pageSize",
        )

    private val securityAuthInfoAdapter: JsonAdapter<SohuBaseRequest.SecurityAuthInfo> =
        moshi.adapter(SohuBaseRequest.SecurityAuthInfo::class.java, emptySet(), "sec")
    /**
     * One String adapter serves accessSource, productId and searchWord.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessSource")
    /**
     * One primitive Int adapter serves platform, page and pageSize.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "platform")
    private val userInfoAdapter: JsonAdapter<SohuSearchRequest.UserInfo> =
        moshi.adapter(SohuSearchRequest.UserInfo::class.java, emptySet(), "userInfo")

    override fun toString(): String = "GeneratedJsonAdapter(SohuSearchRequest)"

    override fun fromJson(reader: JsonReader): SohuSearchRequest {
        reader.beginObject()
        var sec: SohuBaseRequest.SecurityAuthInfo? = null
        var accessSource: String? = null
        var productId: String? = null
        var searchWord: String? = null
        var platform: Int? = null
        var userInfo: SohuSearchRequest.UserInfo? = null
        var page: Int? = null
        var pageSize: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options; both the name and its value
                    // must be skipped so the next hasNext/selectName starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws here at once, while an absent key only fails after the loop;
                // both end in an exception, but with different messages.
                0 ->
                    sec =
                        securityAuthInfoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sec", "sec", reader)

                1 ->
                    accessSource =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accessSource", "accessSource", reader)

                2 ->
                    productId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("productId", "productId", reader)

                3 ->
                    searchWord =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("searchWord", "searchWord", reader)

                4 ->
                    platform =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)

                5 ->
                    userInfo =
                        userInfoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userInfo", "userInfo", reader)

                6 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                7 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared. The checks run in argument order,
        // so only the first missing key is reported: an object lacking both page and pageSize
        // fails on page.
        return SohuSearchRequest(
            sec = sec ?: throw Util.missingProperty("sec", "sec", reader),
            accessSource = accessSource ?: throw Util.missingProperty("accessSource", "accessSource", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            searchWord = searchWord ?: throw Util.missingProperty("searchWord", "searchWord", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            userInfo = userInfo ?: throw Util.missingProperty("userInfo", "userInfo", reader),
            page = page ?: throw Util.missingProperty("page", "page", reader),
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SohuSearchRequest?,
    ) {
        // This adapter writes only non-null requests; a nullable value needs the nullSafe()
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in this fixed order whatever order they were read in, and every one is
        // always present.
        writer.beginObject()
        writer.name("sec")
        securityAuthInfoAdapter.toJson(writer, value.sec)
        writer.name("accessSource")
        stringAdapter.toJson(writer, value.accessSource)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("searchWord")
        stringAdapter.toJson(writer, value.searchWord)
        writer.name("platform")
        intAdapter.toJson(writer, value.platform)
        writer.name("userInfo")
        userInfoAdapter.toJson(writer, value.userInfo)
        writer.name("page")
        intAdapter.toJson(writer, value.page)
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        writer.endObject()
    }
}
