/*
 * Describes the promo module to the shared configuration through one ModuleConfiguration built
 * when the file loads. That instance pairs the module name and a localised title with a default
 * on/off value for each PromoFeatures key, and lists the PromoParams technical keys. Callers get
 * that same instance through getConfiguration. They read single switches through extension
 * properties on PulsarConfiguration that forward to isFeatureEnabled.
 */
package fr.lantabex.pulsar.promo.configuration

import fr.lantabex.pulsar.promo.R
import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

private const val MODULE_NAME = "promo"

/**
 * Every feature defaults to false; this map is the default handed to ModuleConfiguration, not the
 * live value.
 */
private val featureDefaults = mapOf<ConfigurationKey, Boolean>(
    PromoFeatures.PROMO_FEATURE_NATIVE_AD to false,
    PromoFeatures.PROMO_FEATURE_NEWS_ONBOARDING to false,
    PromoFeatures.CHANGELOG to false,
    PromoFeatures.CHANGELOG_CLASSIC to false,
    PromoFeatures.DISPLAY_TUTO_CHANGELOG to false,
    PromoFeatures.PROMO_FEATURE_CLIENT to false,
    PromoFeatures.PROMO_FEATURE_CONTRACT to false,
    PromoFeatures.PROMO_FEATURE_TRANSACTION to false
)

private val configuration = ModuleConfiguration(
    name = MODULE_NAME,
    title = R.string.promo_module_name.fromResources,
    featureMap = featureDefaults,
    technicalParams = PromoParams.entries
)

val getConfiguration: ModuleConfiguration
    get() = configuration

val PulsarConfiguration.isNativeAdEnabled
    get() = isFeatureEnabled(PromoFeatures.PROMO_FEATURE_NATIVE_AD)

val PulsarConfiguration.isClientEnabled
    get() = isFeatureEnabled(PromoFeatures.PROMO_FEATURE_CLIENT)

val PulsarConfiguration.isContractEnabled
    get() = isFeatureEnabled(PromoFeatures.PROMO_FEATURE_CONTRACT)

val PulsarConfiguration.isNewsOnboardingEnabled
    get() = isFeatureEnabled(PromoFeatures.PROMO_FEATURE_NEWS_ONBOARDING)
