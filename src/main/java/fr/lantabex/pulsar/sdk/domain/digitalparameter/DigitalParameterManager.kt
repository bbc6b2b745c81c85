/*
 * Applies digital parameters fetched from the repository to the shared PulsarConfiguration: server
 * URLs and the Kameleoon URL into the environment, feature toggles and technical values into each
 * module, route URLs and the sorted bank list, and finally any registered custom parsers. Each
 * public load method wraps a repository Single in a Completable, and runIfEnabled skips it
 * entirely when activation is off. Before anything is applied, raw topics are flattened into one
 * map keyed by lowercase "topic/code" and "topic/subtopic/code". In a full load,
 * applyTopicConfiguration runs first, and a missing required value there fails the Completable
 * before the later steps run.
 */
package fr.lantabex.pulsar.sdk.domain.digitalparameter

import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.DigitalParameterBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.TopicsBapi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.digitalparameters.DigitalParametersFeatures
import fr.lantabex.pulsar.sdk.configuration.digitalparameters.isActivationEnabled
import fr.lantabex.pulsar.sdk.configuration.digitalparameters.isFeatureFlippingEnabled
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.DigitalParameterRepository
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.toBank
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class DigitalParameterManager(
    private val pulsarConfiguration: PulsarConfiguration,
    private val digitalParameterRepository: DigitalParameterRepository,
) {

    /**
     * Filled through addParsers and run in registration order, but only at the end of a full load
     * (cache or network), never by loadFeaturesConfiguration.
     */
    private var parsers: MutableList<ParamParser> = ArrayList()

    private fun applyCustomParsers(bapiParams: DigitalParameterBapi) {
        if (pulsarConfiguration.isFeatureEnabled(DigitalParametersFeatures.CUSTOM_PARSERS)) {
            parsers.forEach { parser ->
                parser.parseParameters(bapiParams)
            }
        }
    }

    /**
     * When activation is disabled, block is never invoked, so the repository is not queried at
     * all.
     */
    private fun runIfEnabled(block: () -> Completable): Completable =
        if (pulsarConfiguration.isActivationEnabled) block()
        else Completable.complete()

    private fun updateBanks(params: DigitalParameterBapi) {
        if (pulsarConfiguration.isFeatureEnabled(DigitalParametersFeatures.BANK_LIST)) {
            // The list is replaced wholesale: sub-topics that toBank cannot map are dropped, names
            // are sorted case-insensitively, and a missing banks topic yields an empty list rather
            // than keeping the previous one.
            pulsarConfiguration.banks = params.findBanksTopic()
                ?.subTopics
                ?.mapNotNull { it.toBank() }
                ?.sortedBy { it.name.lowercase() }
                .orEmpty()
        }
    }

    private fun applyTopicConfiguration(
        params: DigitalParameterBapi,
        technicalParams: Map<String, String>,
    ) {
        val configuration = pulsarConfiguration.environment
        // Throws IllegalStateException inside single.map, so a response without a banks topic or
        // its parameters becomes an error of the returned Completable.
        val topicParameters = checkNotNull(params.findBanksTopic()?.topicParameters) {
            "Bank topic is required"
        }
        val bpceApiConfigurationAuthServerUrl = topicParameters.requireValue("asServer")
        val bpceApiConfigurationResourceServerUrl = topicParameters.requireValue("rsServer")
        val bpceApiConfigurationWebServerUrl = topicParameters.requireValue("webServer")
        val bpceApiConfigurationFileResourceServerUrl = topicParameters.requireValue("fileServer")
        val wsBadUrlKey = topicParameters.findValue("wsBadUrlKey").orEmpty()
        val wsBadWcfUrlKey = topicParameters.findValue("wsBadWcfUrlKey").orEmpty()
        val urlEdeServer = topicParameters.findValue("edeServer").orEmpty()
        val urlCmsServer = topicParameters.findValue("cmsServer").orEmpty()
        val newBpceApiConfig = configuration.bpceConfig.copy(
            urlAuthentServer = bpceApiConfigurationAuthServerUrl,
            urlResourceServer = bpceApiConfigurationResourceServerUrl,
            urlFileResourceServer = bpceApiConfigurationFileResourceServerUrl,
            urlWebServer = bpceApiConfigurationWebServerUrl,
            urlEdeServer = urlEdeServer,
            urlCmsServer = urlCmsServer,
        )
        // Both keys must be non-blank; if either is missing or blank, neither bad URL is changed.
        val anyBadUrlIsBlank = listOf(wsBadUrlKey, wsBadWcfUrlKey).any { it.isBlank() }
        val newBanqueApiConfig =
            if (anyBadUrlIsBlank) configuration.banqueConfig.copy()
            else configuration.banqueConfig.copy(
                wsBadUrl = wsBadUrlKey,
                wsBadWcfUrl = wsBadWcfUrlKey,
            )
        // The environment is assigned here, before the Kameleoon check below, so a missing
        // Kameleoon URL still leaves the new server URLs in place.
        pulsarConfiguration.environment = pulsarConfiguration.environment.copy(
            bpceConfig = newBpceApiConfig,
            banqueConfig = newBanqueApiConfig
        )
        with(configuration.externalConfig.kameleoonConfig) {
            // The lookup key is lowercased to "urlkeys/kameleoonurlkey" to match the lowercase
            // merged map; an absent entry throws.
            serverUrl = technicalParams["urlKeys/kameleoonUrlKey".lowercase()]
                ?: throw IllegalStateException("Kameleoon url is required")
        }
    }

    private fun applyAllParameters(
        single: Single<DigitalParameterBapi>,
    ): Completable = single.map { bapiParams ->
        val mergedParameters = bapiParams.mergeParameterMaps()
        // Topic configuration comes first because it is the step that throws on missing required
        // values, aborting the remaining steps.
        applyTopicConfiguration(bapiParams, mergedParameters)
        applyFeatureToggles(mergedParameters)
        applyTechnicalParameters(mergedParameters)
        applyUrls(mergedParameters)
        updateBanks(bapiParams)
        applyCustomParsers(bapiParams)
    }.ignoreElement()

    private fun applyFeatureParameters(
        single: Single<DigitalParameterBapi>,
    ): Completable = single.map { bapiParams ->
        val mergedParameters = bapiParams.mergeParameterMaps()
        applyFeatureToggles(mergedParameters)
        applyTechnicalParameters(mergedParameters)
    }.ignoreElement()

    private fun applyFeatureToggles(
        features: Map<String, String>,
    ) {
        // Only an exact "ON" enables a feature; any other present value disables it, and keys
        // absent from the map leave the module's status untouched.
        if (pulsarConfiguration.isFeatureFlippingEnabled) {
            pulsarConfiguration.modules.forEach { module ->
                module.getFeatureKeys().filter { it.paramKey != null }.forEach { key ->
                    val normalizedKey = key.paramKey?.lowercase()
                    val featureFlipping = features[normalizedKey]
                    if (featureFlipping != null) {
                        module.setFeatureStatus(key, featureFlipping == "ON")
                    }
                }
            }
        }
    }

    private fun applyUrls(
        params: Map<String, String>,
    ) {
        if (pulsarConfiguration.isFeatureEnabled(DigitalParametersFeatures.URLS)) {
            val config = pulsarConfiguration.environment
            // Each route key with a route is looked up as "urlKeys/<route>" lowercased, e.g. route
            // "Home" becomes "urlkeys/home"; routes with no remote value are left out of the
            // update.
            val urlMap = config.routeKeys.filter { it.getRoute() != null }
                .map { it to params["urlKeys/${it.getRoute()}".lowercase()] }
                .filter { it.second != null }.toMap()
                .mapValues { it.value.orEmpty() }
            config.updateRoutes(urlMap)
        }
    }

    private fun applyTechnicalParameters(
        params: Map<String, String>,
    ) {
        if (pulsarConfiguration.isFeatureEnabled(DigitalParametersFeatures.TECHNICAL_PARAMETERS)) {
            pulsarConfiguration.modules.forEach { module ->
                module.getTechnicalKeys().filter { it.paramKey != null }.forEach { key ->
                    val normalizedKey = key.paramKey?.lowercase()
                    // With feature flipping on, the remote value always wins; otherwise a
                    // non-empty local value is kept and the remote one is used only to fill an
                    // empty one.
                    val parameter =
                        if (pulsarConfiguration.isFeatureFlippingEnabled) {
                            params[normalizedKey]
                        } else {
                            module.getTechnicalParam(key).takeIf { it.isNotEmpty() }
                                ?: params[normalizedKey]
                        }

                    if (parameter != null) {
                        module.setTechnicalParam(key, parameter)
                    }
                }
            }
        }
    }

    fun loadCachedConfiguration(): Completable = runIfEnabled {
        // Errors from reading or applying the cache are swallowed, whereas loadConfiguration
        // propagates them to the caller.
        applyAllParameters(digitalParameterRepository.getParamsFromCache())
            .onErrorComplete()
    }

    fun loadConfiguration(): Completable = runIfEnabled {
        applyAllParameters(digitalParameterRepository.getAllDigitalParams())
    }

    /**
     * Only toggles and technical parameters are applied here, so no banks topic or server URLs are
     * required in this response.
     */
    fun loadFeaturesConfiguration(appName: String): Completable = runIfEnabled {
        applyFeatureParameters(digitalParameterRepository.getDigitalParams(appName))
    }

    fun addParsers(vararg parsers: ParamParser) {
        this.parsers.addAll(parsers)
    }
}

/**
 * Produces keys like "topic/subtopic/code" in lowercase; a null value becomes an empty string,
 * "%@" is rewritten to the "%s" placeholder, and on duplicate keys the last entry wins.
 */
fun DigitalParameterBapi.getSubTopicParameterMap(
    vararg excludeTopics: String,
): Map<String, String> = parameters?.topics
    .orEmpty()
    // Exclude topics if wanted
    .filter { it.topicCode !in excludeTopics }
    .flatMap { topics ->
        topics.subTopics
            ?.flatMap { subTopics ->
                subTopics.subTopicParameters
                    ?.map { "${topics.topicCode}/${subTopics.subTopicCode}/${it.code}".lowercase() to it }
                    .orEmpty()
            }.orEmpty()

    }.toMap().mapValues { entry ->
        entry.value.value.orEmpty().replace("%@", "%s")
    }

/**
 * Same as the sub-topic map but one level deep, keyed "topic/code" in lowercase.
 */
fun DigitalParameterBapi.getTopicParameterMap(
    vararg excludeTopics: String,
): Map<String, String> = this.parameters?.topics
    .orEmpty()
    // Exclude topics if wanted
    .filter { it.topicCode !in excludeTopics }
    .flatMap { topics ->
        topics.topicParameters
            ?.map { "${topics.topicCode}/${it.code}".lowercase() to it }
            .orEmpty()
    }.toMap().mapValues { entry ->
        entry.value.value.orEmpty().replace("%@", "%s")
    }

/**
 * Returns the first topic whose code equals "banks" ignoring case, or null when there are no
 * parameters or no such topic.
 */
fun DigitalParameterBapi.findBanksTopic(): TopicsBapi? =
    this.parameters?.topics?.firstOrNull { "banks".equals(it.topicCode, ignoreCase = true) }

/**
 * On a key present in both maps, the sub-topic value overrides the topic value.
 */
fun DigitalParameterBapi.mergeParameterMaps() =
    (this.getTopicParameterMap() + this.getSubTopicParameterMap())
        .mapKeys { it.key.lowercase() }
