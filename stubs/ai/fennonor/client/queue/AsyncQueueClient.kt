/*
 * Keeps submitted requests in memory under random ids, storing the endpoint and input as the
 * result; each status read advances a request from IN_QUEUE to IN_PROGRESS to COMPLETED, the
 * completing read posts to any webhook, subscribing reads until completion, and result needs a
 * completed request.
 */
package ai.fennonor.client.queue

import ai.fennonor.client.Output
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the future-based client and its queue service, not the real ones. Each status read
 * moves a request one step.
 */
class AsyncQueueClient {
    private class Request(val result: JsonElement, val webhookUrl: String?) {
        var status = "IN_QUEUE"
        val logs = JsonArray()
    }

    private val gson = Gson()
    private val requests = ConcurrentHashMap<String, Request>()

    fun submit(endpointId: String, options: QueueSubmitOptions): CompletableFuture<QueueStatus.InQueue> {
        val requestId = UUID.randomUUID().toString()
        val result = gson.toJsonTree(mapOf("endpoint" to endpointId, "input" to options.input))
        requests[requestId] = Request(result, options.webhookUrl)
        return CompletableFuture.completedFuture(QueueStatus.InQueue(requestId, null))
    }

    fun status(options: QueueStatusOptions): CompletableFuture<QueueStatus.StatusUpdate> =
        CompletableFuture.supplyAsync { step(options.requestId, options.logs) }

    fun subscribeToStatus(options: QueueSubscribeOptions): CompletableFuture<QueueStatus.Completed> =
        CompletableFuture.supplyAsync {
            var update = step(options.requestId, options.logs)
            while (update !is QueueStatus.Completed) {
                options.onQueueUpdate?.accept(update)
                update = step(options.requestId, options.logs)
            }
            update
        }

    fun <O> result(options: QueueResultOptions<O>): CompletableFuture<Output<O>> =
        CompletableFuture.supplyAsync {
            val request = find(options.requestId)
            check(request.status == "COMPLETED") { "Request ${options.requestId} is not completed" }
            Output(gson.fromJson(request.result, options.resultType), options.requestId)
        }

    private fun find(requestId: String) = requests[requestId] ?: error("Unknown request $requestId")

    @Synchronized
    private fun step(requestId: String, logs: Boolean): QueueStatus.StatusUpdate {
        val request = find(requestId)
        val seen = if (logs) request.logs.deepCopy() else null
        val status = request.status
        if (status == "COMPLETED") return QueueStatus.Completed(requestId, seen)
        request.status = if (status == "IN_QUEUE") "IN_PROGRESS" else "COMPLETED"
        request.logs.add("$status to ${request.status}")
        if (request.status == "COMPLETED" && request.webhookUrl != null) {
            val body = gson.toJson(mapOf("requestId" to requestId, "payload" to request.result))
            val post = HttpRequest.newBuilder(URI(request.webhookUrl))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body))
                .build()
            HttpClient.newHttpClient().sendAsync(post, HttpResponse.BodyHandlers.discarding())
        }
        return if (status == "IN_QUEUE") QueueStatus.InQueue(requestId, seen)
        else QueueStatus.StatusUpdate(status, requestId, seen)
    }
}
