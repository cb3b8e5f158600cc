/*
 * Adapts the future-based AsyncQueueClient to the suspending QueueClient interface. Each method
 * packs its Kotlin arguments into the matching builder options object and calls the async client.
 * It then suspends on await() until the future completes, and a failed future rethrows its
 * exception in the caller's coroutine.
 */
package ai.fennonor.client.kt

import ai.fennonor.client.queue.AsyncQueueClient
import ai.fennonor.client.queue.QueueResultOptions
import ai.fennonor.client.queue.QueueStatus
import ai.fennonor.client.queue.QueueStatusOptions
import ai.fennonor.client.queue.QueueSubmitOptions
import ai.fennonor.client.queue.QueueSubscribeOptions
import kotlinx.coroutines.future.await
import kotlin.reflect.KClass

internal class QueueClientImpl(private val queueClient: AsyncQueueClient) : QueueClient {

    override suspend fun <Input> submit(
        endpointId: String,
        input: Input,
        options: SubmitOptions
    ): QueueStatus.InQueue = queueClient.submit(
        endpointId,
        QueueSubmitOptions.builder()
            .input(input)
            .webhookUrl(options.webhookUrl)
            .build()
    ).await()

    override suspend fun status(requestId: String, options: StatusOptions): QueueStatus.StatusUpdate =
        queueClient.status(
            QueueStatusOptions.builder()
                .requestId(requestId)
                .logs(options.logs)
                .build()
        ).await()

    /**
     * The update callback is passed through unchanged and may be null; Completed is returned only
     * once the subscription's future finishes.
     */
    override suspend fun subscribeToStatus(
        requestId: String,
        options: StatusSubscribeOptions,
        onQueueUpdate: ((QueueStatus.StatusUpdate) -> Unit)?
    ): QueueStatus.Completed = queueClient.subscribeToStatus(
        QueueSubscribeOptions.builder()
            .requestId(requestId)
            .logs(options.logs)
            .onQueueUpdate(onQueueUpdate)
            .build()
    ).await()

    /**
     * The Java client takes a Class, so the KClass is unwrapped with .java, and its Output wrapper
     * is mapped to RequestOutput before awaiting.
     */
    override suspend fun <Output : Any> result(
        requestId: String,
        resultType: KClass<Output>
    ): RequestOutput<Output> = queueClient.result(
        QueueResultOptions.builder<Output>()
            .requestId(requestId)
            .resultType(resultType.java)
            .build()
    ).thenConvertOutput().await()
}

/**
 * The library's caller hands in its future-based client.
 */
fun createQueueClient(queueClient: AsyncQueueClient): QueueClient = QueueClientImpl(queueClient)
