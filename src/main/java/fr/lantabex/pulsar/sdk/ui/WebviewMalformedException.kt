/*
 * Exception with a fixed message reporting a malformed URL, taking no arguments.
 */
package fr.lantabex.pulsar.sdk.ui

class WebviewMalformedException : Exception("Malformed url")
