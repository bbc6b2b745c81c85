package fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin

/**
 * Gère les interactions avec la carte d'incitation
 */
interface IncentiveOptInCallback {
    /**
     * Appelée lors d'un clic sur l'action principale
     */
    fun onPrimaryClicked()

    /**
     * Appelée lors d'un clic sur l'action secondaire
     */
    fun onSecondaryClicked()
}
