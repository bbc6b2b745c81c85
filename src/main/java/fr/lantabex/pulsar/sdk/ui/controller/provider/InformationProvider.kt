/*
 * Declares the read-only values a provider exposes: identity, display text, a URL and three
 * boolean status flags.
 */
package fr.lantabex.pulsar.sdk.ui.controller.provider

/*
* Information exposed by a provider.
* */
interface InformationProvider {
  val providerId: String
  val providerName: String
  val providerDescription: String
  val providerUrl: String
  val providerLabel: String
  val isProviderEnabled: Boolean
  val isProviderAvailable: Boolean
  val isProviderVerified: Boolean
}
