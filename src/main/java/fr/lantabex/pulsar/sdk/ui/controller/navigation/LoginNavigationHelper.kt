/*
 * Opens the login home screen in a task that is cleared first, so back cannot return to earlier
 * screens. openLoginDefault does the same with the activity's own configuration and an empty
 * extras bundle.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters

fun Activity.openLogin(
    configuration: PulsarConfiguration,
    extras: Bundle = Bundle()
) {
    configuration.navigateTo(
        this,
        NavigationKey.LOGIN_HOME,
        NavigationParameters(
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            bundle = extras
        )
    )
}

fun AbstractActivity.openLoginDefault() {
    openLogin(pulsarConfiguration)
}
