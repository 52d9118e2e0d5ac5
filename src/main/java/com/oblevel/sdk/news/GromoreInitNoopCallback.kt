/*
 * Callback that ignores the init result, for callers that need no follow-up.
 */
package com.oblevel.sdk.news

internal object GromoreInitNoopCallback : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {}
}
