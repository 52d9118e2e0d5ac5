/*
 * Callback that discards the result, for internal calls that need no follow-up.
 */
package com.oblevel.sdk.news

internal object GromoreInternalNoopCallback : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {}
}
