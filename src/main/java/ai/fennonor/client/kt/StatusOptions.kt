/*
 * Status-check options whose logs flag stays off unless set.
 */
package ai.fennonor.client.kt

data class StatusOptions(val logs: Boolean = false)
