/*
 * Turns authentication settings into a Bundle and an Intent for the login screen, and starts
 * authentication from an Activity built on AbstractActivity.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters

/**
 * Nullable fields are written only when set, so an absent user id, bank code, secondary
 * identifier, token or onboarding step leaves its key out; the three flags are always written.
 * Example: token = null gives no step-up hint key.
 */
fun toBundle(param: AuthenticationParameters) = Bundle().also {
    param.userInfo.userId?.let { userId -> it.putString("EXTRA_USER_LOGIN", userId) }
    param.userInfo.bankCode?.let { bankCode -> it.putString("EXTRA_BANK_CODE", bankCode) }
    param.userInfo.secondaryIdentifier?.let { ident2 ->
        it.putString("EXTRA_SECONDARY_ID_LOGIN", ident2)
    }
    param.token?.let { t -> it.putString("AUTHENTICATION_STEP_UP_TOKEN_HINT", t) }
    it.putBoolean("EXTRA_CAN_RESET_PASSWORD", param.canResetPassword)
    param.onboardingStep?.let { obStep -> it.putString("EXTRA_ONBOARDING_STEP", obStep) }
    it.putBoolean("EXTRA_FROM_DEEPLINK", param.fromDeepLink)
    it.putBoolean("EXTRA_FROM_UNIVERSAL_LINK", param.fromUniversalLink)
}

/**
 * Returns the Intent from prepareIntent without starting it; the universal-link flag goes both
 * into the bundle and into NavigationParameters.
 */
fun AbstractActivity.navigateToAuthent(param: AuthenticationParameters): Intent {
    return pulsarConfiguration.prepareIntent(
        this,
        NavigationKey.LOGIN_AUTHENT,
        NavigationParameters(bundle = toBundle(param), isUniversalLink = param.fromUniversalLink)
    )
}

/**
 * Does nothing unless the receiver is an AbstractActivity; otherwise copies the user id, secondary
 * identifier and bank code into a UserLoginInfo.
 */
fun Activity.openAuthentication(user: UserParameters, onboardingStep: String? = null) {
    if (this is AbstractActivity) {
        startAuthentication(
            UserLoginInfo(
                user.userId,
                user.loginConfiguration.secondaryIdentifier,
                user.bankCode
            ), onboardingStep = onboardingStep
        )
    }
}
