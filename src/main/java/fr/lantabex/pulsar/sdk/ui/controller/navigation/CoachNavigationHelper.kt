/*
 * Opens each coach screen by handing its NavigationKey to pulsarConfiguration.navigateTo, using
 * this AbstractActivity as the context.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters

/**
 * Relies on navigateTo's default parameters, as the subscriptions, top-categories and
 * notifications helpers below do.
 */
fun AbstractActivity.navigateToCoachBalance() {
    pulsarConfiguration.navigateTo(this, NavigationKey.COACH_BALANCE)
}

/**
 * The only coach screen opened with addStack = true; the others use default parameters.
 */
fun AbstractActivity.navigateToCoachMain() {
    // Sets only addStack; every other NavigationParameters field keeps its default value.
    pulsarConfiguration.navigateTo(
        this,
        NavigationKey.COACH_MAIN,
        NavigationParameters(addStack = true)
    )
}

fun AbstractActivity.navigateToCoachSubscriptions() {
    pulsarConfiguration.navigateTo(this, NavigationKey.COACH_SUBSCRIPTIONS)
}

fun AbstractActivity.navigateToCoachTopCategories() {
    pulsarConfiguration.navigateTo(this, NavigationKey.COACH_TOP_CATEGORIES)
}

fun AbstractActivity.navigateToCoachNotifications() {
    pulsarConfiguration.navigateTo(this, NavigationKey.COACH_NOTIFICATIONS)
}
