/*
 * Subclasses the AndroidX FileProvider unchanged, kept by name through shrinking.
 */
package com.dravilor.care.utils

import androidx.annotation.Keep

@Keep
class FileProvider : androidx.core.content.FileProvider()
