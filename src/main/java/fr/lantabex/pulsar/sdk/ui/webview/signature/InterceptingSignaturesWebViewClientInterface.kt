/*
 * Marker interface with no members, implemented by InterceptingSignaturesWebViewClient.
 */
package fr.lantabex.pulsar.sdk.ui.webview.signature

interface InterceptingSignaturesWebViewClientInterface
