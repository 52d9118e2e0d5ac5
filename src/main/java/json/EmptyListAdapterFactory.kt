/*
 * Wraps the next adapter Moshi would choose, for every type, in an EmptyListAdapter, so no type is
 * left out.
 */
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal class EmptyListAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>{
        return EmptyListAdapter<Any?>(
            moshi.nextAdapter(this, type, annotations),
            type
        )
    }

}
