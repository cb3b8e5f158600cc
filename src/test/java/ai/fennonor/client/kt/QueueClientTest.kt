/*
 * Checks the Kotlin queue client over the stub queue; each expected status and log follows from
 * how many reads the test has made.
 */
package ai.fennonor.client.kt

import ai.fennonor.client.queue.AsyncQueueClient
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

/** Each status read moves a request on. */
class QueueClientTest {
    private val client = createQueueClient(AsyncQueueClient())

    @Test
    fun submitFollowAndRead() = runBlocking<Unit> {
        val requestId = client.submit("echo", "hi").requestId
        val seen = ArrayList<String>()
        assertEquals(requestId, client.subscribeToStatus(requestId) { seen += it.status }.requestId)
        // Three reads: IN_QUEUE and IN_PROGRESS reach the callback, and the third returns the
        // completed status the result needs.
        assertEquals(listOf("IN_QUEUE", "IN_PROGRESS"), seen)
        assertEquals("echo", client.result<Map<*, *>>(requestId).data["endpoint"])
        assertEquals("hi", client.result(requestId).data["input"].asString)
    }

    @Test
    fun statusLogsAndFailures() = runBlocking<Unit> {
        val requestId = client.submit("echo", 1).requestId
        assertFailsWith<IllegalStateException> { client.result(requestId) }
        assertFailsWith<IllegalStateException> { client.status("missing") }
        assertEquals(null, client.status(requestId).logs)
        val update = client.status(requestId, StatusOptions(logs = true))
        // The earlier read left IN_PROGRESS; this read reports it with logs copied before its own
        // move to COMPLETED.
        assertEquals("IN_PROGRESS [\"IN_QUEUE to IN_PROGRESS\"]", "${update.status} ${update.logs}")
    }
}
