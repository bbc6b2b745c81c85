/*
 * Builds Intents for the fraud and contact screens and navigates to the contact, agency-detail and
 * bug-report screens, either from Activities or from Fragments through their host Activity.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import android.app.Activity
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters

/**
 * Packs the five arguments into the bundle under fixed EXTRA_ keys, which the receiving screen has
 * to read with the same names, and returns the prepared Intent without starting it.
 */
fun Activity.buildFraudIntent(
    configuration: PulsarConfiguration,
    showHome: Boolean,
    operationTitle: String,
    threeDS: Boolean,
    keyringId: String,
    authenticated: Boolean
) = configuration.prepareIntent(
    this, NavigationKey.SECURPASS_FRAUD, NavigationParameters(
        bundle = bundleOf(
            "EXTRA_NAVIGATION_SHOW_HOME" to showHome,
            "EXTRA_TITLE" to operationTitle,
            "EXTRA_3DS" to threeDS,
            "EXTRA_KEYRING_ID" to keyringId,
            "EXTRA_AUTHENTICATED" to authenticated
        )
    )
)

/**
 * Targets the same screen as navigateToContactMain but returns the Intent instead of navigating,
 * and takes the configuration as an argument.
 */
fun Activity.buildContactMainIntent(configuration: PulsarConfiguration) =
    configuration.prepareIntent(this, NavigationKey.CONTACT_MAIN)

fun AbstractActivity.navigateToContactMain() {
    pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_MAIN)
}

fun AbstractFragment.navigateToContactMainFromFragment() {
    // requireActivity throws when the Fragment is not attached, so call this only while it is
    // attached.
    pulsarConfiguration.navigateTo(requireActivity(), NavigationKey.CONTACT_MAIN)
}

fun AbstractActivity.navigateToContactAgencyDetail() {
    pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_AGENCY_DETAIL)
}

fun AbstractFragment.navigateToContactAgencyDetailFromFragment() {
    pulsarConfiguration.navigateTo(requireActivity(), NavigationKey.CONTACT_AGENCY_DETAIL)
}

fun AbstractActivity.navigateToReportBugIssue() {
    pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_REPORT_BUG_ISSUE)
}
