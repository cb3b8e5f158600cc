/*
 * Subscription options; logs stays false unless the caller enables it.
 */
package ai.fennonor.client.kt

data class StatusSubscribeOptions(val logs: Boolean = false)
