/*
 * Two waiting states: still in progress, or finished successfully.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

enum class WaitingStatus {
    PROGRESS,
    SUCCESS
}
