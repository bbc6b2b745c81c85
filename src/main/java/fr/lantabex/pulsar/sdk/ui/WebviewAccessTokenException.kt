/*
 * Exception with a fixed message about failing to obtain an access token.
 */
package fr.lantabex.pulsar.sdk.ui

class WebviewAccessTokenException : Exception("Unable to get Access Token")
