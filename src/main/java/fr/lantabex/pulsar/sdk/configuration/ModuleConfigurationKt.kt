@file:JvmName("ModuleConfigurationKt")

package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.configuration.habilitations.HabilitationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import timber.log.Timber

/**
 * Return a boolean whether the given params are active
 *
 * @param features the list of feature keys
 *
 * @return true if all given features are enabled otherwise return false
 */
fun PulsarConfiguration.areAllFeaturesEnabled(vararg features: ConfigurationKey): Boolean {
    // With no features given this returns true.
    return features.all(::isFeatureEnabled)
}

/**
 * Get the value of a specific technical param of boolean format
 *
 * If the technical param value is not of Boolean format @param defaultValue is returned
 *
 * @param key the feature technical param key
 * @param  defaultValue is returned if there is an error while converting the technical param
 * to boolean format
 *
 * @return a boolean representation of the technical param
 * or @param defaultValue if the conversion is impossible
 */
fun ModuleConfiguration?.getTechnicalBoolean(key: TechnicalKey, defaultValue: Boolean): Boolean {
    var value = defaultValue
    try {
        // toBooleanStrict accepts only exactly "true" or "false", so "TRUE", "1" or an empty value
        // return defaultValue.
        value = this.formatTechnicalParam(key).toBooleanStrict()
    } catch (_: Throwable) {
    }
    return value
}

/**
 * Get the value of a specific technical param of double format
 *
 * If the technical param value is not of double format @param defaultValue is returned
 *
 * @param key the feature technical param key
 * @param  defaultValue is returned if there is an error while converting the technical param
 * to double format
 *
 * @return a double representation of the technical param
 * or @param defaultValue if the conversion is impossible
 */
fun PulsarConfiguration.getTechnicalDouble(key: TechnicalKey, defaultValue: Double): Double {
    var value = defaultValue
    try {
        // A key found in no module resolves to an empty string, which fails to parse and yields
        // defaultValue.
        value = this.findTechnicalParam(key).toDouble()
    } catch (_: Throwable) {
    }
    return value
}

/**
 * Get the value of a specific technical param of Int format
 *
 * If the technical param value is not of Int format @param defaultValue is returned
 *
 * @param key the feature technical param key
 * @param  defaultValue is returned if there is an error while converting the technical param
 * to Int format
 *
 * @return a Int representation of the technical param
 * or @param defaultValue if the conversion is impossible
 */
fun PulsarConfiguration.getTechnicalInt(key: TechnicalKey, defaultValue: Int): Int {
    var value = defaultValue
    try {
        // "1.5", an empty value or a number beyond Int range throws here and yields defaultValue.
        value = this.findTechnicalParam(key).toInt()
    } catch (_: Throwable) {
    }
    return value
}

/**
 * Try to return the technical parameter value from the provided module configuration
 *
 * @param key the technical param key
 * @param params vararg objects for formatting
 * @return the technical param or empty string
 */
fun ModuleConfiguration?.formatTechnicalParam(key: TechnicalKey, vararg params: Any): String {
    // The stored value always goes through String.format, even with no params, so a literal
    // percent sign must be written as %%. Params become strings first, so use %s: "%d" with 5
    // throws.
    return this?.technicalParams?.get(key)
        ?.let { String.format(it, *params.map(Any::toString).toTypedArray()) }
        ?: run {
            // Reached both when the module is null and when the key is absent; either way the
            // caller gets an empty string.
            Timber.w("Unknown technical parameter: ${key.paramKey}")
            ""
        }
}

/**
 * Try to return the technical parameter value from any of the module configuration
 *
 * @param key the technical param key
 * @param params vararg objects for formatting
 * @return the technical param or empty string
 */
fun PulsarConfiguration.findTechnicalParam(key: TechnicalKey, vararg params: Any): String {
    // The first module that declares the key wins, even if its value is empty; later modules are
    // never consulted.
    return this.modules
        .firstOrNull { module -> module.technicalParams.containsKey(key) }
        .formatTechnicalParam(key, *params)
}

/**
 * Indicate whether the feature is enabled or not within the pulsar configuration
 *
 * The status is read from the first module whose feature map contains the feature.
 *
 * @return true if the feature is enabled otherwise return false
 */
fun PulsarConfiguration.isFeatureEnabled(feature: ConfigurationKey): Boolean =
    this.modules
        .firstOrNull { it.featureMap.containsKey(feature) }
        ?.isFeatureEnabled(feature)
        .orFalse()

/**
 * Return if the [feature] is enabled for the [habilitation]
 *
 * @property feature the feature key
 * @property habilitation the habilitation key
 * @property defaultValue the value to return when we can't find the habilitation in the map
 *
 * @return true if the [feature] is enabled and the [habilitation] check passes
 */
fun PulsarConfiguration.isFeatureEnabledWithHabilitation(
    feature: ConfigurationKey,
    habilitation: HabilitationKey,
    defaultValue: Boolean = true
): Boolean {
    // Short-circuits: the habilitation is not checked when the feature is disabled.
    return isFeatureEnabled(feature) && userParameters.habilitations
        .isHabilitationEnabled(habilitation, defaultValue)
}

/**
 * Return a boolean whether one of the given features is enabled
 *
 * @param features the list of feature keys
 *
 * @return true if one of the given features are enabled otherwise return false
 */
fun PulsarConfiguration.isAnyFeatureEnabled(vararg features: ConfigurationKey): Boolean {
    // With no features given this returns false.
    return features.any(::isFeatureEnabled)
}

/**
 * The activity of every navigation key the modules declare, public and internal alike; a key
 * declared twice resolves to the last module's activity.
 */
fun List<ModuleConfiguration>.navigationDestinations(): Map<NavigationKey, Class<*>> =
    fold(emptyMap()) { acc, module -> acc + module.navigationMap + module.internalNavigationMap }
