/*
 * Declares the direct debit module for the SDK configuration as a ModuleConfiguration with its
 * name, title, feature switches, one navigation entry and one technical parameter. It also adds an
 * extension that finds that module again by name on a PulsarConfiguration. The name string
 * "directdebit" appears in both places and must stay identical in each, or the lookup fails.
 */
package fr.lantabex.pulsar.directdebit.configuration

import fr.lantabex.pulsar.directdebit.ui.main.DirectDebitMainActivity
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Uses first with a predicate, which throws NoSuchElementException when no entry in modules is
 * named "directdebit", so the module must be registered before this property is read.
 */
val PulsarConfiguration.directDebitConfiguration
    get() = modules.first { it.name == "directdebit" }

/**
 * A top-level val, not a function: it holds one instance, created when the file is initialized.
 * Its feature map lists every DirectDebitFeatures constant, each set to false.
 */
val getDirectDebitConfiguration = ModuleConfiguration(
    name = "directdebit",
    title = R.string.direct_debit_title.fromResources(),
    featureMap = mapOf(
        DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES to false,
        DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_VALIDATION to false,
        DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_CREATE to false,
        DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_DETAIL_DISPLAY_MESSAGE to false,
        DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_LATER_HOUR to false,
        DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_REVOCATION to false,
        DirectDebitFeatures.DIRECT_DEBIT_CORE_MANDATES to false,
        DirectDebitFeatures.DIRECT_DEBIT_CORE_MANDATE_DETAIL_MANAGE to false,
        DirectDebitFeatures.DIRECT_DEBIT_CORE_MANDATE_DETAIL_MANAGE_REACTIVATE_MANDATE to false,
        DirectDebitFeatures.DIRECT_DEBIT_CORE_MANDATE_DETAIL_MANAGE_BLOCK_MANDATE to false,
        DirectDebitFeatures.DIRECT_DEBIT_CORE_MANDATE_OPERATION to false,
        DirectDebitFeatures.DIRECT_DEBIT_NEW_WHITE_LIST_MENTION to false,
        DirectDebitFeatures.DIRECT_DEBIT_CALL_MANDATE_STATUS_TYPE_WITHOUT_ACTIVITIES to false,
        DirectDebitFeatures.DIRECT_DEBIT_MANDATE_TUTORIAL to false,
        DirectDebitFeatures.DIRECT_DEBIT_MANDATE_B2B_TUTORIAL to false,
    ),
    navigationMap = mapOf(
        NavigationKey.DIRECT_DEBIT_MAIN to DirectDebitMainActivity::class.java,
    ),
    technicalParams = listOf(DirectDebitParams.DIRECT_DEBIT_CORE_MANDATE_PAGE_SIZE),
)
