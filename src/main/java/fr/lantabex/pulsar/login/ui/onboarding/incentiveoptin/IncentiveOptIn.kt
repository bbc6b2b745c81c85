package fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin

/**
 * Représente une carte d'incitation
 * @property image image de la carte
 * @property title titre de la carte
 * @property description description de la carte
 * @property primary label de l'action principale
 * @property secondary label de l'action secondaire
 */
internal data class IncentiveOptIn(
    val image: Int,
    val title: Int,
    val description: Int,
    val primary: Int,
    val secondary: Int
)
