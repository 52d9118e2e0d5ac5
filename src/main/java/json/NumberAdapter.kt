/*
 * Moshi adapter for untyped values that reads a JSON number from its literal text. For example,
 * "12" becomes Long 12 and "12.5" becomes Double 12.5, whereas Moshi's plain Any adapter gives
 * Double for both. All writing is left to the delegate.
 */
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * 数字按是否含小数点解析为 Double 或 Long，其余交给 delegate
 */
class NumberAdapter(
    private val delegate: JsonAdapter<Any>
) : JsonAdapter<Any>() {
    override fun fromJson(reader: JsonReader): Any? {
        if (reader.peek() != JsonReader.Token.NUMBER) {
            return delegate
                .fromJson(reader)
        }
        return reader.nextString()
            .run {
                if (indexOf('.') !=
                    -1
                ) {
                    toDouble()
                } else {
                    toLong()
                }
            }
    }
    override fun toJson(
        writer: JsonWriter,
        value: Any?
    ) {
        return delegate
            .toJson(
                writer, value
            )
    }
}
