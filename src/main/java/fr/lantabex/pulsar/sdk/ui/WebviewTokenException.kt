/*
 * Exception with a fixed message about failing to get session tokens.
 */
package fr.lantabex.pulsar.sdk.ui

class WebviewTokenException : Exception("Error while getting sessions token")
