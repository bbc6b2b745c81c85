/*
 * States that KeepAliveManager publishes, starting at STOPPED; while REBOOT holds, refresh
 * requests are ignored.
 */
package fr.lantabex.pulsar.sdk.datasource.keepalive

enum class KeepAliveState {
    STOPPED,
    ACTIVE,
    IDLE,
    IN_PROGRESS,
    TIME_OUT,
    BACKGROUND_TIME_OUT,
    REBOOT,
}
