/*
 * Holds an analytics event's session id, timestamp and extra key-value pairs.
 */
package app.analytics.event

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, Any>
)
