package ai.fennonor.client.kt

import com.google.gson.JsonObject

/**
 * Without this JvmName, both result overloads would compile to the same JVM signature and clash.
 */
@JvmName("result_")
suspend inline fun QueueClient.result(
    requestId: String
): RequestOutput<JsonObject> = result(requestId, JsonObject::class)

/**
 * The reified type lets callers write result<MyType>(id) with no class argument.
 */
suspend inline fun <reified Output : Any> QueueClient.result(
    requestId: String
): RequestOutput<Output> = result(requestId, Output::class)
