/*
 * Static helpers for a Moshi adapter lookup with a non-null check, for restoring a canvas save
 * level, and for appending text to a StringBuilder before logging or returning it.
 */
package talvenix.chrome.net.urlconnection

import android.graphics.Canvas
import com.bytedance.sdk.dp.proguard.i.b_2
import com.bytedance.sdk.dp.utils.LG
import com.kwad.sdk.core.d.c
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Intrinsics

public class a_2 {
    public companion object {
        @JvmStatic
        public fun a(moshi: Moshi,
            type: Class<*>,
            fieldName: String?,
            expression: String): JsonAdapter<Any> {
            // The empty set means no qualifier annotations. fieldName is passed along with the
            // type to the lookup.
            val adapter = moshi.adapter<Any>(type, emptySet(), fieldName)
            // A null adapter throws NullPointerException carrying the expression text.
            Intrinsics.checkNotNullExpressionValue(adapter, expression)
            return adapter
        }
        // start and end only mark an inlined finally block; count is restored
        @JvmStatic
        public fun c(canvas: Canvas, start: Int, count: Int, end: Int) =
            canvas.restoreToCount(count)
        @JvmStatic
        public fun d(
            info: b_2,
            builder: StringBuilder,
            suffix: String,
            tag: String) {
            // The caller's builder is changed in place, and the log line is everything it holds,
            // ending with info.a() and suffix.
            builder.append(info.a())
            builder.append(suffix)
            LG.d(tag, builder.toString())
        }
        @JvmStatic
        public fun f(builder: StringBuilder, first: String,second: String,third: String)  {
            // Appends the three strings in order and returns nothing, so the caller reads the
            // builder afterwards.
            builder.append(first).append(second).append(third)
        }
        @JvmStatic
        public fun e(builder: StringBuilder, text: String, tag: String)  {
            builder.append(text)
            // The whole builder content, not just text, is passed with tag to c.d.
            c.d(tag, builder.toString())
        }
        @JvmStatic
        public fun b(index: Int, builder: StringBuilder,text: String):String {
            // The index is appended as a decimal number, so a builder holding "a" with index 3 and
            // text "x" returns "a3x" and keeps that content.
            return builder.append(index).append(text).toString()
        }
    }

}
