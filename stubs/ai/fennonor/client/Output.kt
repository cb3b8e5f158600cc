package ai.fennonor.client

/**
 * Stand-in for the future-based client's output, not the real one.
 */
class Output<T>(val data: T, val requestId: String)
