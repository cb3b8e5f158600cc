/*
 * Carries an HTTP method name for a run, defaulting to POST.
 */
package ai.fennonor.client.kt

data class RunOptions(val httpMethod: String = "POST")
