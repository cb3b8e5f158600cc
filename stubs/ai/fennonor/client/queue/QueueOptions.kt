/*
 * Immutable option holders whose builder methods each return a modified copy, so the result of
 * every builder call must be kept.
 */
package ai.fennonor.client.queue

import java.util.function.Consumer

/**
 * Stand-in for the future-based client's options, not the real ones.
 */
data class QueueSubmitOptions(val input: Any? = null, val webhookUrl: String? = null) {
    fun input(input: Any?) = copy(input = input)
    fun webhookUrl(webhookUrl: String?) = copy(webhookUrl = webhookUrl)
    fun build() = this
    companion object { fun builder() = QueueSubmitOptions() }
}

/** Logs are off by default. */
data class QueueStatusOptions(val requestId: String = "", val logs: Boolean = false) {
    fun requestId(requestId: String) = copy(requestId = requestId)
    fun logs(logs: Boolean) = copy(logs = logs)
    fun build() = this
    companion object { fun builder() = QueueStatusOptions() }
}

/** onQueueUpdate may be null. */
data class QueueSubscribeOptions(
    val requestId: String = "",
    val logs: Boolean = false,
    val onQueueUpdate: Consumer<QueueStatus.StatusUpdate>? = null
) {
    fun requestId(requestId: String) = copy(requestId = requestId)
    fun logs(logs: Boolean) = copy(logs = logs)
    fun onQueueUpdate(onQueueUpdate: Consumer<QueueStatus.StatusUpdate>?) = copy(onQueueUpdate = onQueueUpdate)
    fun build() = this
    companion object { fun builder() = QueueSubscribeOptions() }
}

/** resultType is required. */
data class QueueResultOptions<O>(val requestId: String = "", val resultType: Class<O>? = null) {
    fun requestId(requestId: String) = copy(requestId = requestId)
    fun resultType(resultType: Class<O>) = copy(resultType = resultType)
    fun build() = this
    companion object { fun <O> builder() = QueueResultOptions<O>() }
}
