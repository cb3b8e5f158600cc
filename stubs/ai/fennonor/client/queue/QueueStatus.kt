package ai.fennonor.client.queue

import com.google.gson.JsonArray

/**
 * Stand-in for the future-based client's statuses, not the real ones. logs is null unless asked
 * for.
 */
interface QueueStatus {
    open class StatusUpdate(val status: String, val requestId: String, val logs: JsonArray?)

    class InQueue(requestId: String, logs: JsonArray?) : StatusUpdate("IN_QUEUE", requestId, logs)

    class Completed(requestId: String, logs: JsonArray?) : StatusUpdate("COMPLETED", requestId, logs)
}
