/*
 * Wraps the adapter Moshi would otherwise pick for every requested type in
 * EmptyObjectAsNullTypeAdapter, passing the type along so the List check can run.
 */
package com.oblevel.sdk.news.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonAdapter.Factory
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class EmptyObjectAsNullTypeAdapterFactory : Factory {
	override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*> {
		val adapter = moshi.nextAdapter<Any?>(this, type, annotations)
		return EmptyObjectAsNullTypeAdapter(adapter, type)
	}
}
