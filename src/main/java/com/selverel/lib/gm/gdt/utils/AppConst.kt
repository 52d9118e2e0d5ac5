/*
 * Shared log tag constants; TAG and TAG_PRE hold the same string.
 */
package com.selverel.lib.gm.gdt.utils

class AppConst {
    companion object {
        const val TAG = "GromoreGdt"
        const val TAG_PRE = "GromoreGdt"
    }
}
