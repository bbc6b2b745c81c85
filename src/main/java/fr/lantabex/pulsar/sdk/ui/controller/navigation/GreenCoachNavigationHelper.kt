/*
 * Opens the Green Coach main screen through the activity's own Pulsar configuration.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

fun AbstractActivity.openGreenCoach() {
    pulsarConfiguration.navigateTo(this, NavigationKey.GREEN_COACH_MAIN)
}
