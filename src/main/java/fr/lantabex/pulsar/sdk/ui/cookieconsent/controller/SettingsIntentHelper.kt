package fr.lantabex.pulsar.sdk.ui.cookieconsent.controller

import android.content.Intent

/**
 * Reads the extras passed when the settings activity is started.
 */
object SettingsIntentHelper {

    /**
     * The key must match the one written by SettingsNavigationHelper; an absent extra reads as
     * false.
     */
    fun isComingFromPopIn(intent: Intent): Boolean {
        return intent.getBooleanExtra(
            "SETTING_INTENT_COOKIE_CONSENT_MANAGEMENT_COME_FROM_POPIN",
            false
        )
    }

}
