/*
 * A deep-link key plus its name-value pairs, kept in parsed order.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

data class DeepLinkData(val deeplink: String, val parameters: List<Pair<String, String>>)
