/*
 * Wraps the possibly null cause that a download ended with.
 */
package com.liulishuo.okdownload.kotlin

import com.liulishuo.okdownload.core.cause.EndCause

data class DownloadResult(val cause: EndCause?)
