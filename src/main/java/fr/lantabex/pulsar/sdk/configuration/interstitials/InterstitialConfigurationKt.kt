/*
 * Declares the interstitial module's configuration. Every InterstitialFeatures key gets a default
 * state of false, and that map is wrapped once in a ModuleConfiguration named "interstitial".
 * Callers reach the module through getConfiguration, or by looking it up by that name in a
 * PulsarConfiguration's modules. The name string here and the one in the lookup must therefore
 * stay identical.
 */
@file:JvmName("InterstitialConfigurationKt")

package fr.lantabex.pulsar.sdk.configuration.interstitials

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.interstitials.InterstitialFeatures.*
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * All twenty-three entries start disabled, so any interstitial is on only if the loaded
 * configuration turns it on.
 */
private val featureStates: Map<InterstitialFeatures, Boolean> = mapOf(
    INTERSTITIALS to false,
    CREATE_EMAIL_INTERSTITIAL to false,
    CREATE_EMAIL_PRO_INTERSTITIAL to false,
    UPDATE_EMAIL_PRO_INTERSTITIAL to false,
    UPDATE_EMAIL_INTERSTITIAL to false,
    CREATE_MOBILE_INTERSTITIAL to false,
    UPDATE_MOBILE_INTERSTITIAL to false,
    NOTICE_TAX_INTERSTITIAL to false,
    RESIDENCY_TAX_INTERSTITIAL to false,
    RESIDENCY_TAX_INTERSTITIAL_MINOR to false,
    LEP_INTERSTITIAL to false,
    CONSENT_RGPD_INTERSTITIAL to false,
    CONSENT_RGPD_RECEIPTS_INTERSTITIAL to false,
    REVIEW_INTERSTITIAL to false,
    REVIEW_TARGET_INTERSTITIAL to false,
    REVIEW_TARGET_EI_INTERSTITIAL to false,
    OPT_IN_INTERSTITIAL to false,
    AGSLE_INTERSTITIAL to false,
    STUDENT_INTERSTITIAL to false,
    PUBLIC_FUNCTION to false,
    MIGRATION_CYBER_EI to false,
    MANDATORY_MIGRATION_CYBER_EI to false,
    MANDATORY_SIGNATURE_CYBER_EI to false,
)

private val configuration = ModuleConfiguration(
    name = "interstitial",
    title = R.string.n1.fromResources(),
    featureMap = featureStates,
)

internal fun getConfiguration(): ModuleConfiguration = configuration

/**
 * first throws NoSuchElementException when no module carries this name, so the interstitial module
 * must already be present in modules.
 */
fun PulsarConfiguration.getInterstitialConfiguration(): ModuleConfiguration = modules.first { it.name == "interstitial" }

internal fun PulsarConfiguration.isInterstitialsEnabled(): Boolean = isFeatureEnabled(INTERSTITIALS)
