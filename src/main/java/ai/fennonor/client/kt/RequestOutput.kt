/*
 * Maps the Java client's Output future to a Kotlin RequestOutput carrying the same data and
 * requestId.
 */
package ai.fennonor.client.kt

import java.util.concurrent.CompletableFuture

data class RequestOutput<Output>(val data: Output, val requestId: String)

fun <Output> CompletableFuture<ai.fennonor.client.Output<Output>>.thenConvertOutput(): CompletableFuture<RequestOutput<Output>> {
    return this.thenApply { RequestOutput(it.data, it.requestId) }
}
