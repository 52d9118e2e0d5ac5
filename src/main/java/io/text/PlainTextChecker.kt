package io.text

import java.io.EOFException
import okio.Buffer

object PlainTextChecker {

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    @JvmStatic
    fun isPlainText(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Samples at most 64 bytes, and the loop reads at most 16 code points of them.
            val byteCount = buffer.size.coerceAtMost(64)
            // Copies into a separate buffer, so the caller's buffer keeps its bytes and read
            // position.
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint: Int = prefix.readUtf8CodePoint()
                // Whitespace controls such as tab and newline still count as text.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }
}
