package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

/**
 * ModuleConfiguration
 *
 * @property name the name of the module
 * @property title the title of the module
 * @property navigationMap the screens of the module that other modules open, by navigation key
 * @property internalNavigationMap the screens that only the module itself opens, by navigation key
 */
class ModuleConfiguration(
    val name: String,
    val title: StringFactory = fromText(name),
    featureMap: Map<out ConfigurationKey, Boolean> = emptyMap(),
    val navigationMap: Map<NavigationKey, Class<*>> = emptyMap(),
    val internalNavigationMap: Map<NavigationKey, Class<*>> = emptyMap(),
    technicalParams: Map<out TechnicalKey, String> = emptyMap()
) {

    /**
     * Copied into a new mutable map, so setFeatureStatus never writes to the caller's map;
     * insertion order is kept.
     */
    val featureMap: MutableMap<ConfigurationKey, Boolean> = featureMap.toMutableMap()

    /**
     * Copied like featureMap, so setTechnicalParam never writes to the caller's map.
     */
    val technicalParams: MutableMap<TechnicalKey, String> = technicalParams.toMutableMap()

    /**
     * a technical param configuration for the module
     */
    constructor(
        name: String,
        title: StringFactory = fromText(name),
        featureMap: Map<out ConfigurationKey, Boolean> = emptyMap(),
        navigationMap: Map<NavigationKey, Class<*>> = emptyMap(),
        internalNavigationMap: Map<NavigationKey, Class<*>> = emptyMap(),
        technicalParams: List<TechnicalKey>
    ) : this(
        name = name,
        title = title,
        featureMap = featureMap,
        navigationMap = navigationMap,
        internalNavigationMap = internalNavigationMap,
        technicalParams = technicalParams.associateWith { "" }

    )

    /**
     * Return the list of all active features
     *
     * @return list of key with true as value
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getActiveFeatures(): List<T> {
        // The keys are ConfigurationKey; erasure means a wrong T fails only when an element is
        // read, not here.
        return featureMap.filterValues { it }.keys.toList() as List<T>
    }

    /**
     * Return the list of all features
     *
     * @return list of all key
     */
    fun getFeatureKeys(): List<ConfigurationKey> {
        return featureMap.keys.toList()
    }

    /**
     * Return the list of all technical keys the current module uses
     *
     * @return list of all technical keys
     */
    fun getTechnicalKeys(): List<TechnicalKey> {
        return technicalParams.keys.toList()
    }

    /**
     * Get the value of a specific technical param
     *
     * @param key the feature technical param key
     */
    fun getTechnicalParam(key: TechnicalKey): String {
        // An absent key and a key stored with an empty value both return an empty string, as the
        // list constructor stores.
        return technicalParams[key].orEmpty()
    }

    /**
     * Indicate whether the feature is enabled or not for the current module
     *
     * @param feature the feature key
     *
     * @return true if the feature is enabled for the current module otherwise return false
     */
    fun isFeatureEnabled(feature: ConfigurationKey): Boolean {
        // A feature missing from this module reads as disabled.
        return featureMap[feature].orFalse()
    }

    /**
     * Set the status of a given feature for the current module
     *
     * @param feature the feature key
     */
    fun setFeatureStatus(feature: ConfigurationKey, status: Boolean) {
        featureMap[feature] = status
    }

    /**
     * Set the value of a specific technical param
     *
     * @param key the feature technical param key
     */
    fun setTechnicalParam(key: TechnicalKey, value: String) {
        technicalParams[key] = value
    }
}
