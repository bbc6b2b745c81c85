/*
 * Builds the single configuration object for the transfer module and exposes it to the wider app,
 * along with a lookup that finds the module again inside a full Pulsar configuration. A fixed map
 * of feature flags and a map from navigation keys to activity classes are combined with the
 * TransferParams entries into one ModuleConfiguration named "transfer". Several keys share a
 * screen: main, Paylib enrollment and TransferWise all route to TransferMainActivity, and payee
 * country selection routes to the shared ComingSoonActivity. Being top-level vals, all three are
 * built once when this file's code is first used, so every call to getModuleConfiguration returns
 * the same instance.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.comingsoon.ComingSoonActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.ui.creation.TransferCreationActivity
import fr.lantabex.pulsar.transfer.ui.history.TransferHistoryActivity
import fr.lantabex.pulsar.transfer.ui.lifeInsurance.TransferLifeInsuranceActivity
import fr.lantabex.pulsar.transfer.ui.main.TransferMainActivity
import fr.lantabex.pulsar.transfer.ui.newpayee.TransferNewPayeeActivity
import fr.lantabex.pulsar.transfer.ui.payee.PayeeListActivity
import fr.lantabex.pulsar.transfer.ui.payeedetail.PayeeDetailActivity
import fr.lantabex.pulsar.transfer.ui.payeeupdate.TransferPayeeUpdateActivity

// region feature flags configuration
private val featureFlags = mapOf(
    TransfersFeatures.ACTIVATE_TRANSFER to true,
    TransfersFeatures.ADD_PAYEE to true,
    TransfersFeatures.INSTANT_PAYMENT to true,
    TransfersFeatures.INSTANT_PAYMENT_EI to false,
    TransfersFeatures.PAYLIB_PTOP to true,
    TransfersFeatures.TRANSFER_EPI to false,
    TransfersFeatures.SCAN_IBAN to true,
    TransfersFeatures.SCAN_IBAN_DOCUMENTS to true,
    TransfersFeatures.INTERSTITIAL_PROMOTIONAL to true,
    TransfersFeatures.TRANSFER_WISE to true,
    TransfersFeatures.ELIGIBILITY_V3 to false,
    TransfersFeatures.REVOLVING_CREDIT to true,
    TransfersFeatures.TRANSFER_REQUEST_V2 to false,
    TransfersFeatures.DISPLAY_PRO_INDICATOR to true,
    TransfersFeatures.ACCOUNT_SELECTION_LEGAL_NOTICE to false,
    TransfersFeatures.TRANSFER_REQUEST_V2_USE_CREDITOR_OWNER_LABEL to false,
    TransfersFeatures.ACTIVATE_USER_FEEDBACK to false,
    TransfersFeatures.TRANSFER_SHARING to false,
    TransfersFeatures.TRANSFER_PRINT to false,
    TransfersFeatures.PAYEE_COUNTRY_SELECTION to false,
    TransfersFeatures.PAYEE_NEW_ADD_INFORMATION to true,
    TransfersFeatures.TRANSFER_DISPLAY_REFERENCE_DEBTOR_EDITION to false,
    TransfersFeatures.TRANSFER_LIFE_INSURANCE to false,
    TransfersFeatures.TRANSFER_LIMITS_CONSULTATION to false,
    TransfersFeatures.TRANSFER_PAYLIB_TO_WERO to false,
    TransfersFeatures.TRANSFER_VALIDATE_PARAPHEUR to false,
)
// end region

// region navigation configuration
private val navigationRoutes = mapOf(
    NavigationKey.TRANSFER_MAIN to TransferMainActivity::class.java,
    NavigationKey.TRANSFER_PAYLIB_ENROLLMENT to TransferMainActivity::class.java,
    NavigationKey.TRANSFER_CREATION to TransferCreationActivity::class.java,
    NavigationKey.TRANSFER_NEW_PAYEE to TransferNewPayeeActivity::class.java,
    NavigationKey.TRANSFER_TRANSFERWISE to TransferMainActivity::class.java,
    NavigationKey.TRANSFER_PAYEE_DETAIL to PayeeDetailActivity::class.java,
    NavigationKey.TRANSFER_PAYEE_LIST to PayeeListActivity::class.java,
    NavigationKey.TRANSFER_PAYEE_UPDATE to TransferPayeeUpdateActivity::class.java,
    NavigationKey.TRANSFER_LIFE_INSURANCE to TransferLifeInsuranceActivity::class.java,
    NavigationKey.TRANSFER_PAYEE_COUNTRY_SELECTION to ComingSoonActivity::class.java,
    NavigationKey.TRANSFER_HISTORY to TransferHistoryActivity::class.java,
)
// end region

// region properties configuration
private val moduleConfiguration = ModuleConfiguration(
    name = "transfer",
    title = R.string.transfer_module_name.fromResources(),
    featureMap = featureFlags,
    navigationMap = navigationRoutes,
    technicalParams = TransferParams.entries
)
// end region

fun getModuleConfiguration() = moduleConfiguration

/**
 * Matches on the literal "transfer", which must stay identical to the name given to
 * moduleConfiguration above, or the lookup fails. first throws NoSuchElementException when no
 * module carries that name, for example if getModuleConfiguration was never registered into
 * modules. If two modules share the name, the earliest one in list order is returned.
 */
fun PulsarConfiguration.findTransferModule() = modules.first { it.name == "transfer" }
