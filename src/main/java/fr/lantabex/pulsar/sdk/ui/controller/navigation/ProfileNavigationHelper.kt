/*
 * Opens the profile email screens. The operatory-mode screen opens as a modal through navigateTo.
 * The update-email screen opens through navigateToForResult with no extra parameters, so its
 * outcome returns to the caller's launcher.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters

fun AbstractActivity.openEmailOperatoryMode() {
    pulsarConfiguration.navigateTo(
        activity = this,
        key = NavigationKey.PROFILE_EMAIL_OPERATORY_MODE,
        navigationParameters = NavigationParameters(
            isModal = true
        )
    )
}

fun AbstractActivity.updateEmail(launcher: ActivityResultLauncher<Intent>) {
    pulsarConfiguration.navigateToForResult(
        activity = this,
        key = NavigationKey.PROFILE_UPDATE_EMAIL,
        launcher = launcher
    )
}
