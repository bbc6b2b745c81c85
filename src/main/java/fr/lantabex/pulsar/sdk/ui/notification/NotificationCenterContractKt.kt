/*
 * Bundle keys that the notification center puts in navigation parameters.
 */
package fr.lantabex.pulsar.sdk.ui.notification

internal const val MY_REQUEST_ID = "MY_REQUEST_ID"

internal const val IS_FROM_NOTIFICATION = "IS_FROM_NOTIFICATION"
