/*
 * Defaults allow password reset and leave the token, onboarding step and both link flags unset.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

data class AuthenticationParameters(
    val userInfo: UserLoginInfo,
    val canResetPassword : Boolean = true,
    val onboardingStep: String? = null,
    val fromDeepLink: Boolean = false,
    val token: String? = null,
    val fromUniversalLink: Boolean = false
)
