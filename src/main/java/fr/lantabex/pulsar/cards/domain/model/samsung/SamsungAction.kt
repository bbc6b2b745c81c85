/*
 * Closed set of four actions: three are singletons, and one carries an activation date string.
 */
package fr.lantabex.pulsar.cards.domain.model.samsung

 sealed interface SamsungAction {
	 data object Confirmation: SamsungAction
	 data object Result: SamsungAction
	 data object SecurPassDisclaimer: SamsungAction
	 class SecurPassDisclaimerOnValidation(val activationDate: String): SamsungAction
 }
