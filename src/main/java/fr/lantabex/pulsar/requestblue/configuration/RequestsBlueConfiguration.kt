/*
 * Declares the requestsblue module: its title, the feature flags it owns, the screens it can open
 * and the technical URL keys it reads. It also offers a lookup of that module inside a loaded
 * PulsarConfiguration. Every feature is set to false in the declared map, so a flag that is turned
 * on has to come from elsewhere in the configuration. The lookup matches by module name only, so
 * the name declared here must equal the name of the module entry in the loaded configuration.
 */
package fr.lantabex.pulsar.requestblue.configuration

import fr.lantabex.pulsar.requestblue.R
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueFeatures.COLLECT_EX_KOFAX_DOCUMENTS
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueFeatures.CONSO_FILTER
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueFeatures.IMMO_FILTER
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueFeatures.NEW_UPLOAD_MODE
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueFeatures.REQUESTS
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueFeatures.SIGNATURES
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueFeatures.UPLOADDOC
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueParams.COLLECT_URL_KEY
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueParams.SUBSCRIBE_CONSO_COLLECT_URL_KEY
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueParams.SUBSCRIBE_IMMO_COLLECT_URL_KEY
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueParams.SUBSCRIBE_REPRISE_PROPOSITION_URL_KEY
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueParams.SUBSCRIBE_REPRISE_SIGNATURE_URL_KEY
import fr.lantabex.pulsar.requestblue.ui.main.RequestsBlueMainActivity
import fr.lantabex.pulsar.requestblue.ui.subscriptionlist.RequestsBlueSubscriptionListActivity
import fr.lantabex.pulsar.requestblue.ui.uploaddocumentslist.RequestsBlueUploadDocumentsListActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/***********************************
 * MODULES
 ***********************************/

private val moduleConfiguration = ModuleConfiguration(
    name = "requestsblue",
    title = R.string.s.fromResources(),
    featureMap = mapOf(
        REQUESTS to false,
        SIGNATURES to false,
        UPLOADDOC to false,
        NEW_UPLOAD_MODE to false,
        IMMO_FILTER to false,
        CONSO_FILTER to false,
        COLLECT_EX_KOFAX_DOCUMENTS to false
    ),
    navigationMap = mapOf(
        NavigationKey.REQUESTS_MAIN to RequestsBlueMainActivity::class.java,
        NavigationKey.REQUESTS_SIGN_LIST to RequestsBlueSubscriptionListActivity::class.java,
        NavigationKey.REQUESTS_BLUE_UPLOAD_DOCUMENTS to RequestsBlueUploadDocumentsListActivity::class.java
    ),
    technicalParams = listOf(
        SUBSCRIBE_CONSO_COLLECT_URL_KEY,
        SUBSCRIBE_IMMO_COLLECT_URL_KEY,
        SUBSCRIBE_REPRISE_PROPOSITION_URL_KEY,
        SUBSCRIBE_REPRISE_SIGNATURE_URL_KEY,
        COLLECT_URL_KEY
    )
)

/**
 * Public read-only view of the private declaration; each access returns the same instance instead
 * of building a new one.
 */
val requestBlueModuleConfiguration: ModuleConfiguration
    get() = moduleConfiguration

/**
 * Returns the first module whose name is requestsblue, so if several modules share that name, the
 * one earlier in the list wins. first throws NoSuchElementException when none matches, so call
 * this only once the configuration contains the module.
 */
fun PulsarConfiguration.findRequestsBlueConfiguration(): ModuleConfiguration =
    this.modules.first { it.name == requestBlueModuleConfiguration.name }
