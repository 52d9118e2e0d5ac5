package com.oblevel.sdk.news.provider

/**
 * Receives the module's analytics events; the host app forwards them to its own analytics.
 */
interface AnalyticsProvider {
    /**
     * @param priority true for events the host should upload ahead of the others
     */
    fun onEventObject(eventId: String, map: Map<String, Any?>?, priority: Boolean = false)
}
