/*
 * Events fed to KeepAliveManager: NO_USER_TOUCH pauses the session, and every other forwarded
 * event triggers a refresh.
 */
package fr.lantabex.pulsar.sdk.datasource.keepalive

enum class KeepAliveEvent {
    USER_TOUCH,
    NO_USER_TOUCH,
    SERVICE_CALL,
    BACKGROUND,
    FOREGROUND,
}
