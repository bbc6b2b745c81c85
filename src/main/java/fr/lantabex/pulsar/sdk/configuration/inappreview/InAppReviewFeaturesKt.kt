/*
 * Builds the in-app review module's configuration from a fixed map of default feature states,
 * wrapped once into a ModuleConfiguration. Extension functions on PulsarConfiguration read single
 * features through isFeatureEnabled, keyed by the InAppReviewFeatures entries.
 */
@file:JvmName("InAppReviewFeaturesKt")

package fr.lantabex.pulsar.sdk.configuration.inappreview

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.inappreview.InAppReviewFeatures.*
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * These are the default states per key; MINIMUM_API is the only one switched off.
 */
private val featureStates: Map<InAppReviewFeatures, Boolean> = mapOf(
    GLOBAL to true,
    LOGOUT to true,
    TRANSFER to true,
    MINIMUM_API to false,
)

private val configuration = ModuleConfiguration(
    name = "inAppReview",
    title = R.string.m1.fromResources(),
    featureMap = featureStates,
)

/**
 * Every call returns the same instance, which is created once when this file's class is
 * initialized.
 */
internal fun getConfiguration(): ModuleConfiguration = configuration

internal fun PulsarConfiguration.isMinimumApiEnabled(): Boolean = isFeatureEnabled(MINIMUM_API)
internal fun PulsarConfiguration.isLogoutEnabled(): Boolean = isFeatureEnabled(LOGOUT)
internal fun PulsarConfiguration.isTransferEnabled(): Boolean = isFeatureEnabled(TRANSFER)
