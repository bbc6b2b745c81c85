/*
 * Builds the one ModuleConfiguration named "documentsblue" from three private tables: default
 * feature flags, navigation keys mapped to activity classes, and URL parameter keys.
 * getModuleConfiguration returns that shared instance, and findModuleConfiguration looks it up
 * again by name in a PulsarConfiguration.
 */
package fr.lantabex.pulsar.documentsblue.configuration

import fr.lantabex.pulsar.documentsblue.R
import fr.lantabex.pulsar.documentsblue.configuration.DocumentsBlueFeatures.*
import fr.lantabex.pulsar.documentsblue.configuration.DocumentsBlueParams.*
import fr.lantabex.pulsar.documentsblue.ui.digitaldocuments.DigitalDocumentsActivity
import fr.lantabex.pulsar.documentsblue.ui.eula.DocumentsBlueEulaActivity
import fr.lantabex.pulsar.documentsblue.ui.hub.DocumentHubActivity
import fr.lantabex.pulsar.documentsblue.ui.ribiban.RibIbanBlueActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey.*
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Every feature starts disabled, with one entry for each of the eight DocumentsBlueFeatures
 * constants.
 */
private val featureDefaults: Map<DocumentsBlueFeatures, Boolean> = mapOf(
    DOCUMENTBLUE_ENROLL to false,
    PROFILE_FEATURE_EMAIL to false,
    RIB_IBAN to false,
    RIB_IBAN_SEARCH to false,
    DIGITAL_SAFE to false,
    DIGITAL_DOCUMENTS to false,
    UPLOAD_DOCUMENTS to false,
    SUBSCRIPTION_MANAGEMENT_ENABLED to false
)

private val navigationTargets = mapOf(
    DOCS_MAIN to DocumentHubActivity::class.java,
    DOCS_IBAN_LIST to RibIbanBlueActivity::class.java,
    DOCS_E_DOCS_ENROLMENT to DocumentsBlueEulaActivity::class.java,
    DOCS_DIGITAL to DigitalDocumentsActivity::class.java
)

private val urlParamKeys =
    listOf(DOCUMENT_CFN_URL_KEY, DOCUMENT_ENROLMENT_CGU_URL_KEY, DOCUMENT_MDE_URL_KEY)

/**
 * This name must match the one in findModuleConfiguration, or that lookup misses this module.
 */
val documentsDefaultModuleConfiguration =
    ModuleConfiguration(
        "documentsblue",
        R.string.l.fromResources(),
        featureDefaults,
        navigationTargets,
        technicalParams = urlParamKeys
    )

fun getModuleConfiguration() = documentsDefaultModuleConfiguration

/**
 * first throws NoSuchElementException when no module has this name.
 */
fun PulsarConfiguration.findModuleConfiguration(): ModuleConfiguration =
    modules.first { it.name == "documentsblue" }
