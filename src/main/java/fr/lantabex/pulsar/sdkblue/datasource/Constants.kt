/*
 * Header name-value pairs that AnonymousMapiHeaderBuilder adds to every request.
 */
package fr.lantabex.pulsar.sdkblue.datasource

val apiCallerIdHeader = "IBPWEBAPICALLERID" to "YOUR_API_CALLER_ID"

val cacheControlHeader = "Cache-Control" to "no-transform"
