/*
 * Holds one shared MMKV instance, opened for access from multiple processes.
 */
package com.dravilor.care.utils

import com.tencent.mmkv.MMKV

object KeyValueStore {
    val mmkv: MMKV = MMKV.mmkvWithID("care_mmkv", MMKV.MULTI_PROCESS_MODE)
}
