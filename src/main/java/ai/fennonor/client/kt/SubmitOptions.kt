package ai.fennonor.client.kt

/**
 * With no webhookUrl, nothing is notified when the request completes.
 */
data class SubmitOptions(val webhookUrl: String? = null)
