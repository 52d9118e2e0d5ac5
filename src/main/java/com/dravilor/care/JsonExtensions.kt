package com.dravilor.care

import com.squareup.moshi.Moshi
import java.io.IOException

/** Parses this JSON text as [T]; text that does not parse gives null. */
inline fun <reified T> String.parseJSON(moshi: Moshi): T? =
    try {
        moshi.adapter(T::class.java).fromJson(this)
    } catch (e: IOException) {
        null
    } catch (e: RuntimeException) {
        null
    }

inline fun <reified T> T.toJSON(moshi: Moshi): String = moshi.adapter(T::class.java).toJson(this)
