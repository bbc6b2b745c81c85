/*
 * Reads two optional Intent extras. A missing onboarding entry falls back to DEFAULT, and a
 * missing navigation-view flag falls back to false.
 */
package fr.lantabex.pulsar.securpass.ui.controller

import android.content.Intent
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntry

internal val Intent.onBoardingEntry
    get() = getSerializableExtra("EXTRA_INTERSTITIAL_INTENT_ON_BOARDING_ENTRY")
        as SecurPassOnBoardingEntry? ?: SecurPassOnBoardingEntry.DEFAULT

internal val Intent.isNavigationViewDisplayed
    get() = getBooleanExtra("DISPLAY_NAVIGATION_VIEW", false)
