/*
 * An empty marker interface that the Pega WebView client implements.
 */
package fr.lantabex.pulsar.insurancesblue.ui.webview

@Suppress("EmptyClassBlock")
interface InterceptingPegaWebViewClientInterface
