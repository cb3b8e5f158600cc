package ai.fennonor.client.kt

/**
 * Keeps the decoded payload together with the request id it came from.
 */
data class RequestOutput<Output>(val data: Output, val requestId: String)
