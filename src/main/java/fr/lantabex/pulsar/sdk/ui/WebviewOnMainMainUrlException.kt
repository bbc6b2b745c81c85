/*
 * Exception whose message embeds the error description and the requested URL. Null arguments
 * appear as "null".
 */
package fr.lantabex.pulsar.sdk.ui

class WebviewOnMainMainUrlException(errorDescription: String?, requestUrl: String?) :
	Exception("Error received $errorDescription while requesting $requestUrl")
