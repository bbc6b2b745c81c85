package fr.lantabex.pulsar.quickbalancesdk.domain

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration

/**
 * Both flags come from the same augmented quick balance configuration.
 */
val PulsarConfiguration.isQuickBalanceActivated: Boolean
    get() = userParameters.augmentedQuickBalanceConfiguration.isActivated

val PulsarConfiguration.isQuickBalanceDisplayed: Boolean
    get() = userParameters.augmentedQuickBalanceConfiguration.isDisplayed
