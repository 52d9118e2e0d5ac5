/*
 * Casts a value to String and maps every other type to null.
 */
package com.dravilor.care.data.datasource

internal object AsStringMapper : (Any) -> String? {
    override fun invoke(value: Any): String? = value as? String
}
