/*
 * Merges the route tables of the imported service packages into one map from route key to URL path
 * template, which getAllRoutes hands out. Each imported provider returns a map keyed by its own
 * RouteKey type, and the builder copies them in one fixed sequence into a single mutable map. The
 * merged map is kept in a private top-level value, so each call returns the same instance rather
 * than a fresh copy. Providers from the ede and ria packages are merged the same way as the bapi
 * ones.
 */
package fr.lantabex.pulsar.comm.bapi.routes

import fr.lantabex.pulsar.comm.RouteKey
import fr.lantabex.pulsar.comm.bapi.services.account.getRoutes as getAccountRoutes
import fr.lantabex.pulsar.comm.bapi.services.accountprd.getRoutes as getAccountPrdRoutes
import fr.lantabex.pulsar.comm.bapi.services.agent.getRoutes as getAgentRoutes
import fr.lantabex.pulsar.comm.bapi.services.authenticationfactor.getRoutePaths as getAuthenticationFactorRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.bankswitchfolder.getRoutes as getBankSwitchFolderRoutes
import fr.lantabex.pulsar.comm.bapi.services.card.getCardRoutes as getCardRoutes
import fr.lantabex.pulsar.comm.bapi.services.cardfraudalert.getRoutePaths as getCardFraudAlertRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.cashwithdraw.getRoutes as getCashWithdrawRoutes
import fr.lantabex.pulsar.comm.bapi.services.checkbookdocument.getRoutes as getCheckbookRoutes
import fr.lantabex.pulsar.comm.bapi.services.consentNoticeSetting.getRouteUrls as getConsentNoticeSettingRouteUrls
import fr.lantabex.pulsar.comm.bapi.services.consentnotice.getRoutePaths as getConsentNoticeRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.context.getRoutePaths as getContextRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.contract.getRoutePaths as getContractRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.contractsynthesis.getRoutePaths as getContractSynthesisRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.customersubscription.getRoutes as getCustomerSubscriptionRoutes
import fr.lantabex.pulsar.comm.bapi.services.customersynthesisview.getRoutes as getCustomerSynthesisViewRoutes
import fr.lantabex.pulsar.comm.bapi.services.debiting.getRoutePaths as getDebitingRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.digitalcommunication.getRoutePaths as getDigitalCommunicationRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.digitalfolder.getRoutes as getDigitalFolderRoutes
import fr.lantabex.pulsar.comm.bapi.services.digitalparameters.getRoutes as getDigitalParametersRoutes
import fr.lantabex.pulsar.comm.bapi.services.digitalserviceprovider.getRoutePaths as getDigitalServiceProviderRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.documentocr.getRoutePaths as getDocumentOcrRoutePaths
import fr.lantabex.pulsar.comm.ede.services.getRoutePaths as getEdeRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.ecard.getRoutes as getECardRoutes
import fr.lantabex.pulsar.comm.bapi.services.europeanpaymentmembership.getRoutePaths as getEPMRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.event.getRoutes as getEventRoutes
import fr.lantabex.pulsar.comm.bapi.services.extendedservice.getRoutes as getExtendedServiceRoutes
import fr.lantabex.pulsar.comm.bapi.services.feature.getRoutes as getFeatureRoutes
import fr.lantabex.pulsar.comm.bapi.services.fundingallocation.getRoutePaths as getFundingAllocationRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.fundingprofessional.getRoutePaths as getFundingProfessionalRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.homeloan.getRoutePaths as getHomeLoanRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.interstitial.getRouteTemplates as getInterstitialRouteTemplates
import fr.lantabex.pulsar.comm.bapi.services.legalentity.getRouteTemplates as getLegalEntityRouteTemplates
import fr.lantabex.pulsar.comm.bapi.services.lifeinsurance.getRoutePaths as getLifeInsuranceRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.lifeinsurancebpce.getRoutePaths as getLifeInsuranceBpceRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.lifeinsurancecnp.getRoutes as getLifeInsuranceCnpRoutes
import fr.lantabex.pulsar.comm.bapi.services.mandate.getPaths as getMandatePaths
import fr.lantabex.pulsar.comm.bapi.services.mediacontrol.getPaths as getMediaControlPaths
import fr.lantabex.pulsar.comm.bapi.services.mediatools.getPaths as getMediaToolsPaths
import fr.lantabex.pulsar.comm.bapi.services.operationtraysview.getRoutePaths as getOperationTraysViewRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.org.getRoutePaths as getOrgRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.paylib.getRouteUrls as getPaylibRouteUrls
import fr.lantabex.pulsar.comm.bapi.services.pendingtray.getRouteUrls as getPendingTrayRouteUrls
import fr.lantabex.pulsar.comm.bapi.services.person.getRoutes as getPersonRoutes
import fr.lantabex.pulsar.comm.bapi.services.personalloanpurchase.getRoutes as getPersonalLoanPurchaseRoutes
import fr.lantabex.pulsar.comm.bapi.services.physicalperson.getRoutePaths as getPhysicalPersonRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.purchaseFolder.getRoutePaths as getPurchaseFolderRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.revolvingcredit.getRoutePaths as getRevolvingCreditRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.savingaccountcontract.getRoutePaths as getSavingAccountContractRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.signaturebook.getRoutePaths as getSignatureBookRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.signaturefolder.getRoutePaths as getSignatureFolderRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.sponsorship.getPaths as getSponsorshipPaths
import fr.lantabex.pulsar.comm.bapi.services.transaction.getPaths as getTransactionPaths
import fr.lantabex.pulsar.comm.bapi.services.transactionpfm.getRoutes as getTransactionPfmRoutes
import fr.lantabex.pulsar.comm.bapi.services.transactionprd.getRoutes as getTransactionPrdRoutes
import fr.lantabex.pulsar.comm.bapi.services.transfer.getRoutePaths as getTransferRoutePaths
import fr.lantabex.pulsar.comm.bapi.services.user.getRoutes as getUserRoutes
import fr.lantabex.pulsar.comm.bapi.services.usersetting.getRoutes as getUserSettingRoutes
import fr.lantabex.pulsar.comm.ria.routes.csp.getResourceFiles as getProfessionalSituationResourceFiles

/**
 * Built once, when the JVM initializes this file's facade class, which happens on first access,
 * such as the first getAllRoutes call. Inside with, the new map is the receiver, so each bare
 * putAll below writes into it. mutableMapOf gives a LinkedHashMap, so iteration follows the order
 * in which keys were first inserted. If any provider throws while this runs, class initialization
 * fails and later accesses fail too, rather than yielding a partial map.
 */
private val allRoutes: Map<RouteKey, String> = with(mutableMapOf<RouteKey, String>()) {
    // putAll accepts a map whose keys are any subtype of RouteKey, which is how a
    // Map<AccountRoutes, String> fits here. After this step, for example,
    // AccountRoutes.ACCOUNTS_FORDEBITINGVIEW maps to the byPerson search path with its single %s
    // placeholder.
    putAll(getAccountRoutes())
    // Order among these calls matters only when two providers give equal keys. putAll overwrites,
    // so the later call wins, while the key keeps the position where it was first inserted. Enum
    // constants of different enum types are never equal, so providers keyed by distinct enums
    // cannot clash.
    putAll(getCardFraudAlertRoutePaths())
    putAll(getCardRoutes())
    putAll(getContextRoutePaths())
    putAll(getMediaToolsPaths())
    putAll(getDigitalFolderRoutes())
    putAll(getCustomerSubscriptionRoutes())
    putAll(getCustomerSynthesisViewRoutes())
    putAll(getInterstitialRouteTemplates())
    putAll(getPhysicalPersonRoutePaths())
    putAll(getAuthenticationFactorRoutePaths())
    putAll(getTransferRoutePaths())
    putAll(getPaylibRouteUrls())
    putAll(getUserRoutes())
    putAll(getPersonRoutes())
    putAll(getLegalEntityRouteTemplates())
    putAll(getContractRoutePaths())
    putAll(getExtendedServiceRoutes())
    putAll(getContractSynthesisRoutePaths())
    putAll(getFeatureRoutes())
    putAll(getRevolvingCreditRoutePaths())
    putAll(getAgentRoutes())
    putAll(getOrgRoutePaths())
    putAll(getPendingTrayRouteUrls())
    putAll(getCashWithdrawRoutes())
    putAll(getDigitalServiceProviderRoutePaths())
    putAll(getSavingAccountContractRoutePaths())
    putAll(getTransactionPaths())
    putAll(getConsentNoticeRoutePaths())
    putAll(getUserSettingRoutes())
    putAll(getDigitalParametersRoutes())
    putAll(getDebitingRoutePaths())
    putAll(getMandatePaths())
    putAll(getOperationTraysViewRoutePaths())
    putAll(getEventRoutes())
    putAll(getPurchaseFolderRoutePaths())
    putAll(getPersonalLoanPurchaseRoutes())
    putAll(getSignatureFolderRoutePaths())
    putAll(getSignatureBookRoutePaths())
    putAll(getAccountPrdRoutes())
    putAll(getTransactionPrdRoutes())
    putAll(getCheckbookRoutes())
    putAll(getDigitalCommunicationRoutePaths())
    putAll(getLifeInsuranceRoutePaths())
    putAll(getTransactionPfmRoutes())
    putAll(getHomeLoanRoutePaths())
    putAll(getLifeInsuranceBpceRoutePaths())
    putAll(getLifeInsuranceCnpRoutes())
    putAll(getFundingAllocationRoutePaths())
    putAll(getFundingProfessionalRoutePaths())
    putAll(getDocumentOcrRoutePaths())
    putAll(getBankSwitchFolderRoutes())
    putAll(getECardRoutes())
    putAll(getEPMRoutePaths())
    putAll(getConsentNoticeSettingRouteUrls())
    // This provider comes from the ria csp package rather than a bapi service, but its entries
    // share the one map and follow the same last-write-wins rule.
    putAll(getProfessionalSituationResourceFiles())
    putAll(getMediaControlPaths())
    putAll(getSponsorshipPaths())
    // This is the last merge, so an ede key equal to one placed earlier would replace that earlier
    // path.
    putAll(getEdeRoutePaths())
    // Returns the filled map as the result of with. Without it, with would yield putAll's Unit and
    // the value would not be a Map.
    return@with this
}

/**
 * Returns the shared merged map typed as a read-only Map. No copy is made, so every caller sees
 * the same instance, built once. A key that no provider supplies is simply absent, so get on the
 * result gives null.
 */
fun getAllRoutes(): Map<RouteKey, String> {
    return allRoutes
}
