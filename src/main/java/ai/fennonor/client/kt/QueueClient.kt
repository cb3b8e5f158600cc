/*
 * Defines the suspending queue API in the order callers use it: submit an input to an endpoint,
 * check or subscribe to its status by request id, then fetch the typed result.
 */
package ai.fennonor.client.kt

import ai.fennonor.client.queue.QueueStatus
import com.google.gson.JsonObject
import kotlin.reflect.KClass

interface QueueClient {

    suspend fun <Input> submit(
        endpointId: String,
        input: Input,
        options: SubmitOptions = SubmitOptions()
    ): QueueStatus.InQueue

    suspend fun status(requestId: String, options: StatusOptions = StatusOptions()): QueueStatus.StatusUpdate

    suspend fun subscribeToStatus(
        requestId: String,
        options: StatusSubscribeOptions = StatusSubscribeOptions(),
        onQueueUpdate: ((QueueStatus.StatusUpdate) -> Unit)? = null
    ): QueueStatus.Completed

    suspend fun <Output : Any> result(
        requestId: String,
        resultType: KClass<Output>
    ): RequestOutput<Output>
}

/**
 * JvmName avoids a JVM signature clash with the reified overload below, which erases to the same
 * parameters.
 */
@JvmName("result_")
suspend inline fun QueueClient.result(
    requestId: String
): RequestOutput<JsonObject> = result(requestId, JsonObject::class)

suspend inline fun <reified Output : Any> QueueClient.result(
    requestId: String
): RequestOutput<Output> = result(requestId, Output::class)
