package fr.lantabex.pulsar.securpass.ui.onboarding

/**
 * Rows of the onboarding list: a title, the illustration, then the texts.
 */
sealed class SecurPassOnBoardingDetails {

    data class Title(val title: String) : SecurPassOnBoardingDetails()

    data object Illustration : SecurPassOnBoardingDetails()

    data class Text(val text: String) : SecurPassOnBoardingDetails()
}
