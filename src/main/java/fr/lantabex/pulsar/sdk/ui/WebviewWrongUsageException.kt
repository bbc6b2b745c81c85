/*
 * Exception with a fixed message that rejects using a fragment with this webview.
 */
package fr.lantabex.pulsar.sdk.ui

class WebviewWrongUsageException : Exception("Wrong usage of the webview, you should not use a fragment with a bapi webview")
