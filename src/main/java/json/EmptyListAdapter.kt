/*
 * Wraps a delegate Moshi adapter. Each value is read from a peeked copy of the reader and is then
 * skipped on the real reader, so the delegate never advances the stream itself.
 */
package json

import androidx.annotation.RequiresApi
import app.config.UrlConfigManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Type

/**
 * 请求 List 类型却遇到 JSON 对象时返回空列表；无论哪种情况都会跳过当前值
 */
@Suppress("JavaDefaultMethodsNotOverriddenByDelegation")
internal class EmptyListAdapter<T>(
    private val delegate: JsonAdapter<T>,
    private val requestedType: Type
) : JsonAdapter<T>() {

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): T? {
        return if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            // Only an exact List raw class qualifies, as resolved by UrlConfigManager's rawClass;
            // other types still pass the object to the delegate.
            if (with(UrlConfigManager) { requestedType.rawClass() } == List::class.java) {
                emptyList<Any>() as T
            } else {
                delegate.fromJson(reader.peekJson())
            }
        } else {
            delegate.fromJson(reader.peekJson())
        }.also {
            reader.skipValue()
        }
    }

    @RequiresApi(28)
    override fun toJson(writer: JsonWriter, value: T?) {
        delegate.toJson(writer, value)
    }
}
