/*
 * Answers permission queries for one CeNet subscription user context by turning its features,
 * subjects, roles and subscription type into a map from HabilitationKey to Boolean.
 * getHabilitation reads that map, and the property getter rebuilds the map from the stored context
 * on each call, so results follow what the context holds at lookup time. Most entries call a
 * public is/are wrapper, which forwards to a private has rule. Those rules combine the
 * nullable-receiver helpers at the bottom: hasFeature, hasFeatureWithSubject, the role check and
 * the type checks. hasFeature, the role check and the type checks yield false when the context is
 * null.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

import fr.lantabex.pulsar.sdk.configuration.Habilitations
import fr.lantabex.pulsar.sdk.configuration.habilitations.AlertAndNotificationHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.CardHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.CashingHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.ContactHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.DigitalBoxHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.DirectDebitHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.HabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.InsuranceB2BHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.SubscriptionB2BHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.TransferHabilitationKey
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdkcenet.domain.model.enums.CeNetFeatureEnum
import fr.lantabex.pulsar.sdkcenet.domain.model.enums.CeNetRolesEnum
import fr.lantabex.pulsar.sdkcenet.domain.model.enums.CeNetSubscriptionSubjectEnum
import fr.lantabex.pulsar.sdkcenet.domain.model.enums.CeNetSubscriptionTypeEnum
import fr.lantabex.pulsar.sdkcenet.domain.model.subscriptioncontext.CeNetSubscriptionUserContext

/**
 * Implements Habilitations over a nullable context, mixing CeNet-specific keys with shared SDK
 * keys such as transfer, card, direct debit and cashing keys.
 */
class CeNetHabilitationsContext(private var subscriptionContext: CeNetSubscriptionUserContext?) : Habilitations {

    // Rebuilt on every access so that the current subscription context state is used
    private val habilitationMap: Map<HabilitationKey, Boolean?>
        get() = buildMap {
            // The menu entry is shown if any one of three sources grants it: the signature flag,
            // any order feature from hasOrderFeature, or any account-side or order-side transfer.
            put(CeNetHabilitations.TRANSFER_CE_NET_FOLLOW_UP_ENTRY, subscriptionContext?.canUseSignature.orFalse() || areOrderFeaturesAvailable(subscriptionContext) || isAnyTransferAvailable(subscriptionContext))
            // Signature is granted only outside ACCOUNT subscriptions. For example,
            // canUseSignature with type ORDER gives true, but the same flag with type ACCOUNT
            // gives false.
            put(TransferHabilitationKey.TRANSFER_CE_NET_ORDER_SIGNATURE, subscriptionContext?.canUseSignature.orFalse() && !isAccountSubscription(subscriptionContext))
            put(CeNetHabilitations.TRANSFER_CE_NET_ORDER_LIST_FOLLOW_UP, areOrderFeaturesAvailable(subscriptionContext))
            put(CeNetHabilitations.TRANSFER_CE_NET_CREATION_INTERNAL, isInternalTransferFeatureAvailable(subscriptionContext))
            // Unlike the plain SEPA key on the next line, this key needs a SEPA order feature
            // whose subject is CREATION, on an ORDER or EDI subscription.
            put(CeNetHabilitations.TRANSFER_CE_NET_CREATION_SEPA_ORDER, isSepaOrderCreationAvailable(subscriptionContext))
            put(CeNetHabilitations.TRANSFER_CE_NET_CREATION_SEPA, isSepaTransferAvailable(subscriptionContext))
            put(CeNetHabilitations.TRANSFER_CE_NET_CREATION_INSTANT, isInstantPaymentAvailable(subscriptionContext))
            // Yields the same value as CREATION_INTERNAL, because isInternalTransferAvailable and
            // isInternalTransferFeatureAvailable both end in hasInternalTransferFeature.
            put(CeNetHabilitations.TRANSFER_CE_NET_CREATION_STANDING_INTERNAL, isInternalTransferAvailable(subscriptionContext))
            put(CeNetHabilitations.TRANSFER_CE_NET_CREATION_STANDING_SEPA, isSepaTransferStandingAvailable(subscriptionContext))
            // History shares its rule with the transfer part of FOLLOW_UP_ENTRY. When this key is
            // true, FOLLOW_UP_ENTRY is true as well.
            put(CeNetHabilitations.TRANSFER_CE_NET_HISTORY, isAnyTransferAvailable(subscriptionContext))
            // Viewing payees is granted by any of the manage, display database or display list
            // features. The B2B manage-payee key further down needs the manage feature alone.
            put(CeNetHabilitations.TRANSFER_CE_NET_PAYEE, isDatabaseAvailable(subscriptionContext))
            put(CeNetHabilitations.ACCOUNTS_CE_NET_SYNTHESIS, isAccountSynthesisAvailable(subscriptionContext))
            put(CeNetHabilitations.ACCOUNTS_CE_NET_HISTORY, isAccountHistoryAvailable(subscriptionContext))
            put(CeNetHabilitations.ACCOUNTS_CE_NET_STOCK_ACCOUNTS, isAccountStockExchangeAvailable(subscriptionContext))
            put(CeNetHabilitations.ACCOUNTS_RIB_IBAN, isAccountPrintRibIbanAvailable(subscriptionContext))
            put(CeNetHabilitations.ACCOUNTS_TRANSACTIONS_UPCOMING, isAccountForecastBalanceAvailable(subscriptionContext))
            put(CeNetHabilitations.ACCOUNTS_CE_NET_CARD_INCUR, isAccountCardsAvailable(subscriptionContext))
            // B2B
            put(SubscriptionB2BHabilitationKey.SUBSCRIPTION_MANAGEMENET_B2B_EXTRA_MENU_ENTRY, isOffersAndProductsAvailable(subscriptionContext))
            put(TransferHabilitationKey.TRANSFER_B2B_ADD_AND_MANAGE_PAYEE, isManageDatabaseAvailable(subscriptionContext))
            // Générique
            put(ContactHabilitationKey.CONTACT_ADVISOR_ENABLED, true)
            put(AlertAndNotificationHabilitationKey.ALERT_AND_NOTIFICATION_ENABLED, true)
            // Cartes
            put(CardHabilitationKey.CARD_EXTRA_MENU_ENTRY, isNonEasyNetMainUser(subscriptionContext))
            // let is needed because isEasyNetSubscription takes a non-null context. A null context
            // skips the call.
            put(CardHabilitationKey.CARD_USER_IS_EASYNET, subscriptionContext?.let { isEasyNetSubscription(it) }.orFalse())
            // Assurances - B2B
            put(InsuranceB2BHabilitationKey.INSURANCE_B2B_EXTRA_MENU_ENTRY, isInsurancesAndPensionsAvailable(subscriptionContext))
            // Prélèvements - B2B
            put(DirectDebitHabilitationKey.DIRECT_DEBIT_MAIN, isDirectDebitReceivedAvailable(subscriptionContext))
            put(DirectDebitHabilitationKey.MANAGE_COMPANY_MANDATES, isCompanyMandateDirectDebitAvailable(subscriptionContext))
            // Dématerlisation
            put(DigitalBoxHabilitationKey.DIGITAL_BOX, isDigitalBoxAvailable(subscriptionContext))
            // Banque Encaissement
            put(CashingHabilitationKey.CASHING, isBankingEquipmentConsultationAvailable(subscriptionContext))
        }

    /**
     * Each call rebuilds the whole map before the lookup. A key that was never put, such as a
     * HabilitationKey from another module, returns null instead of false.
     */
    override fun getHabilitation(habilitation: HabilitationKey): Boolean? =
        habilitationMap[habilitation]
}

/**
 * Returns true if Account Forecast Balance Is available
 * */
fun isAccountForecastBalanceAvailable(context: CeNetSubscriptionUserContext?) = hasAccountForecastBalance(context)

/**
 * Returns true if Account Cards is available
 * */
fun isAccountCardsAvailable(context: CeNetSubscriptionUserContext?) = hasAccountCards(context)

/**
 * Returns true if Account history is available
 * */
fun isAccountHistoryAvailable(context: CeNetSubscriptionUserContext?) = hasAccountHistory(context)

/**
 * Returns true if at least one stock exchange habilitation is available
 * */
fun isAccountStockExchangeAvailable(context: CeNetSubscriptionUserContext?) = hasAccountStockExchange(context)

/**
 * Returns true if account synthesis is available
 * */
fun isAccountSynthesisAvailable(context: CeNetSubscriptionUserContext?) = hasAccountSynthesis(context)

/**
 * Returns true if the current user is not an easy net user and is a main user
 * */
fun isNonEasyNetMainUser(context: CeNetSubscriptionUserContext?) = hasNonEasyNetMainUser(context)

/**
 * Returns true if banking equipment consultation is available
 * */
fun isBankingEquipmentConsultationAvailable(context: CeNetSubscriptionUserContext?) =
    hasBankingEquipmentConsultation(context)

/**
 * Returns true if instant payment is available
 * */
fun isInstantPaymentAvailable(context: CeNetSubscriptionUserContext?) = hasInstantPayment(context)

/**
 * Returns true if sepa transfer is available
 * */
fun isSepaTransferAvailable(context: CeNetSubscriptionUserContext?) = hasSepaTransfer(context)

/**
 * Returns true if internal transfer is available
 * */
fun isInternalTransferAvailable(context: CeNetSubscriptionUserContext?) = hasInternalTransfer(context)

/**
 * Returns true if sepa transfer or transfer standing is available
 * */
fun isSepaTransferStandingAvailable(context: CeNetSubscriptionUserContext?) = hasSepaOrTransferStanding(context)

/**
 * Returns true if digital box is available
 * */
fun isDigitalBoxAvailable(context: CeNetSubscriptionUserContext?) = hasDigitalBox(context)

/**
 * Returns true if company mandate direct debit management is available
 * */
fun isCompanyMandateDirectDebitAvailable(context: CeNetSubscriptionUserContext?) =
    hasCompanyMandateDirectDebit(context)

/**
 * Returns true if direct debit received is available
 * */
fun isDirectDebitReceivedAvailable(context: CeNetSubscriptionUserContext?) = hasDirectDebitReceived(context)

/**
 * Returns true if insurances and pensions are available
 * */
fun isInsurancesAndPensionsAvailable(context: CeNetSubscriptionUserContext?) = hasInsurancesAndPensions(context)

/**
 * Returns true if offers and products are available
 * */
fun isOffersAndProductsAvailable(context: CeNetSubscriptionUserContext?) = hasOffersAndProducts(context)

/**
 * Returns true if internal transfer is available
 * */
fun isInternalTransferFeatureAvailable(context: CeNetSubscriptionUserContext?) =
    hasInternalTransferFeature(context)

/**
 * Returns true if sepa order creation is available
 * */
fun isSepaOrderCreationAvailable(context: CeNetSubscriptionUserContext?) = hasSepaOrderCreation(context)

/**
 * Returns true if any transfer is available
 * */
fun isAnyTransferAvailable(context: CeNetSubscriptionUserContext?) = hasAnyTransfer(context)

/**
 * Returns true if database modification is available
 * */
fun isManageDatabaseAvailable(context: CeNetSubscriptionUserContext?) = hasManageDatabase(context)

/**
 * Returns true if RIB IBAN printing is available
 * */
fun isAccountPrintRibIbanAvailable(context: CeNetSubscriptionUserContext?) =
    hasRibIbanPrint(context)

/**
 * Returns true if at least one order feature is available
 * */
fun areOrderFeaturesAvailable(context: CeNetSubscriptionUserContext?) = hasOrderFeature(context)

/**
 * Returns true if at least one of manage, display or display list features is found
 * */
fun isDatabaseAvailable(context: CeNetSubscriptionUserContext?) = hasDatabaseAccess(context)

/**
 * Returns true if the subscription is a account subscription
 * */
fun isAccountSubscription(context: CeNetSubscriptionUserContext?) =
    context.hasAccountType()

/**
 * Returns true if the subscription is a easy net subscription
 * */
fun isEasyNetSubscription(context: CeNetSubscriptionUserContext) = context.hasEasyNetType()

/**
 * Like the other single-feature rules, this one looks only for a feature entry and ignores the
 * subscription type.
 */
private fun hasAccountForecastBalance(userContext: CeNetSubscriptionUserContext?) =
    userContext.hasFeature(CeNetFeatureEnum.ACCOUNT_FORECAST_BALANCE)

private fun hasAccountCards(userContext: CeNetSubscriptionUserContext?) =
    userContext.hasFeature(CeNetFeatureEnum.ACCOUNT_CARDS)

private fun hasAccountHistory(userContext: CeNetSubscriptionUserContext?) =
    userContext.hasFeature(CeNetFeatureEnum.ACCOUNT_ACCOUNT_HISTORY)

private fun hasAccountStockExchange(userContext: CeNetSubscriptionUserContext?) =
    userContext.run {
        // Any of the three stock exchange variants is enough, whatever the subscription type.
        hasFeature(CeNetFeatureEnum.ACCOUNT_STOCK_EXCHANGE)
                || hasFeature(CeNetFeatureEnum.ACCOUNT_STOCK_EXCHANGE_AND_ORDER_LIMITED)
                || hasFeature(CeNetFeatureEnum.ACCOUNT_STOCK_EXCHANGE_AND_ORDER)
    }

private fun hasAccountSynthesis(userContext: CeNetSubscriptionUserContext?) =
    userContext.hasFeature(CeNetFeatureEnum.ACCOUNT_ACCOUNT_SYNTHESIS)

/**
 * The null check is needed because hasEasyNetType takes a non-null receiver. A null context still
 * ends up false, since hasMainUserRole is false for null. Example: a MAIN_USER on ORDER gives
 * true, and a MAIN_USER on EASY_NET gives false.
 */
private fun hasNonEasyNetMainUser(userContext: CeNetSubscriptionUserContext?) =
    userContext.hasMainUserRole() && (userContext == null || !userContext.hasEasyNetType())

private fun hasBankingEquipmentConsultation(userContext: CeNetSubscriptionUserContext?) =
    userContext.hasFeature(CeNetFeatureEnum.ACCOUNT_BANKING_EQUIPMENT_CONSULTATION)

private fun hasInstantPayment(userContext: CeNetSubscriptionUserContext?) =
    userContext.run {
        // && binds tighter than ||, so the pairs are (INSTANT_PAYMENT with ACCOUNT) or
        // (INSTANT_PAYMENT_2 with ORDER or EDI). An ORDER subscription that holds only
        // ACCOUNT_TRANSFER_INSTANT_PAYMENT gets false.
        hasFeature(CeNetFeatureEnum.ACCOUNT_TRANSFER_INSTANT_PAYMENT) && hasAccountType()
                || hasFeature(CeNetFeatureEnum.ACCOUNT_TRANSFER_INSTANT_PAYMENT_2) && hasOrderOrEdiType()
    }

private fun hasSepaTransfer(userContext: CeNetSubscriptionUserContext?) =
    userContext.run {
        // Holding the feature is not enough on its own: the subscription must also have type
        // ACCOUNT.
        hasFeature(CeNetFeatureEnum.ACCOUNT_TRANSFER_SEPA)
                && hasAccountType()
    }

/**
 * Unlike the SEPA and instant rules, internal transfer has no subscription type check.
 */
private fun hasInternalTransfer(userContext: CeNetSubscriptionUserContext?) =
    hasInternalTransferFeature(userContext)

private fun hasSepaOrTransferStanding(userContext: CeNetSubscriptionUserContext?) =
    userContext.run {
        // Inside run, this is the nullable context, and it is passed on to hasSepaTransfer. The
        // standing branch needs TRANSFER_TRANSFER_STANDING on an ORDER or EDI subscription.
        hasSepaTransfer(this)
                || hasFeature(CeNetFeatureEnum.TRANSFER_TRANSFER_STANDING) && hasOrderOrEdiType()
    }

private fun hasDigitalBox(userContext: CeNetSubscriptionUserContext?) =
    userContext.hasFeature(CeNetFeatureEnum.ACCOUNT_DIGITAL_BOX)

private fun hasCompanyMandateDirectDebit(userContext: CeNetSubscriptionUserContext?) =
    userContext.hasFeature(CeNetFeatureEnum.ACCOUNT_MANAGE_COMPANY_MANDATE_DIRECT_DEBIT)

private fun hasDirectDebitReceived(userContext: CeNetSubscriptionUserContext?) =
    userContext.hasFeature(CeNetFeatureEnum.ACCOUNT_DIRECT_DEBIT_RECEIVED)

private fun hasInsurancesAndPensions(userContext: CeNetSubscriptionUserContext?) =
    userContext.hasFeature(CeNetFeatureEnum.INSURANCES_AND_PENSIONS)

private fun hasOffersAndProducts(userContext: CeNetSubscriptionUserContext?) =
    userContext.hasFeature(CeNetFeatureEnum.OFFERS_AND_PRODUCTS)

private fun hasInternalTransferFeature(userContext: CeNetSubscriptionUserContext?) =
    userContext.run {
        // Either the account-side or the transfer-side internal feature grants access, whatever
        // the subscription type.
        hasFeature(CeNetFeatureEnum.ACCOUNT_TRANSFER_INTERNAL) || hasFeature(CeNetFeatureEnum.TRANSFER_TRANSFER_INTERNAL_2)
    }

private fun hasSepaOrderCreation(userContext: CeNetSubscriptionUserContext?) =
    userContext.run {
        // The feature and the CREATION subject must sit on the same entry. A
        // TRANSFER_TRANSFER_ORDER_SEPA entry with another subject does not count.
        hasFeatureWithSubject(CeNetFeatureEnum.TRANSFER_TRANSFER_ORDER_SEPA, CeNetSubscriptionSubjectEnum.CREATION) &&
        hasOrderOrEdiType()
    }

/**
 * Combines the ACCOUNT-type transfer rule and the ORDER/EDI-type transfer rule. A subscription of
 * any other type, such as EASY_NET, always gets false here.
 */
private fun hasAnyTransfer(userContext: CeNetSubscriptionUserContext?) =
    hasAccountTransfer(userContext) || hasOrderTransfer(userContext)

/**
 * Any one of the three account transfer features counts, but only when the type is ACCOUNT.
 */
private fun hasAccountTransfer(userContext: CeNetSubscriptionUserContext?) =
    userContext.run {
        (hasFeature(CeNetFeatureEnum.ACCOUNT_TRANSFER_SEPA) ||
            hasFeature(CeNetFeatureEnum.ACCOUNT_TRANSFER_INTERNAL) ||
            hasFeature(CeNetFeatureEnum.ACCOUNT_TRANSFER_INSTANT_PAYMENT)) &&
            hasAccountType()
    }

/**
 * This mirrors hasAccountTransfer for the order side: standing, internal 2 or instant 2, on an
 * ORDER or EDI subscription.
 */
private fun hasOrderTransfer(userContext: CeNetSubscriptionUserContext?) =
    userContext.run {
        (hasFeature(CeNetFeatureEnum.TRANSFER_TRANSFER_STANDING) ||
            hasFeature(CeNetFeatureEnum.TRANSFER_TRANSFER_INTERNAL_2) ||
            hasFeature(CeNetFeatureEnum.ACCOUNT_TRANSFER_INSTANT_PAYMENT_2)) &&
            hasOrderOrEdiType()
    }

/**
 * This is the only feature checked for the B2B manage-payee key.
 */
private fun hasManageDatabase(userContext: CeNetSubscriptionUserContext?) =
    userContext.hasFeature(CeNetFeatureEnum.ACCOUNT_MANAGE_DATABASE)

private fun hasOrderFeature(userContext: CeNetSubscriptionUserContext?) =
    userContext?.features?.any {
        // A single matching entry among the context's features is enough. An empty or absent
        // feature list gives no match, and there is no subscription type check.
        it.feature in listOf(
            CeNetFeatureEnum.TRANSFER_TRANSFER_ORDER_SEPA,
            CeNetFeatureEnum.TRANSFER_CHECK,
            CeNetFeatureEnum.TRANSFER_VOUCHER,
            CeNetFeatureEnum.TRANSFER_ORDER_LCR,
            CeNetFeatureEnum.TRANSFER_ORDER_DEBIT_CORE,
            CeNetFeatureEnum.TRANSFER_ORDER_DEBIT_B2B,
            CeNetFeatureEnum.TRANSFER_QUERY_SEPA_MAIL_CSV,
            CeNetFeatureEnum.TRANSFER_QUERY_SEPA_MAIL_XML,
            CeNetFeatureEnum.TRANSFER_TRANSFER_ORDER_SEPA_DAY,
            CeNetFeatureEnum.TRANSFER_TRANSFER_ORDER_SEPA_SPECIAL,
            CeNetFeatureEnum.TRANSFER_TRANSFER_ORDER_SEPA_CREDITOR_CONTROL,
            CeNetFeatureEnum.TRANSFER_TRANSFER_ORDER_CASH_FLOW_160,
            CeNetFeatureEnum.TRANSFER_TRANSFER_ORDER_CASH_FLOW_EDITFACT,
            CeNetFeatureEnum.TRANSFER_TRANSFER_ORDER_CASH_FLOW,
            CeNetFeatureEnum.TRANSFER_TRANSFER_ORDER_THIRD_PARTY_URGENT,
            CeNetFeatureEnum.TRANSFER_TRANSFER_ORDER_INTERNATIONAL,
            CeNetFeatureEnum.TRANSFER_TRANSFER_ORDER_INTERNATIONAL_XML,
            CeNetFeatureEnum.TRANSFER_TRANSFER_ORDER_SEPA_GUARDIANSHIP,
            CeNetFeatureEnum.TRANSFER_TRANSFER_ORDER_THIRD_PARTY_URGENT_CFONB
        )
    }.orFalse()

/**
 * Feeds the RIB/IBAN key with a single feature test and no type check.
 */
private fun hasRibIbanPrint(userContext: CeNetSubscriptionUserContext?) =
    userContext.hasFeature(CeNetFeatureEnum.ACCOUNT_PRINT_RIB_IBAN)

private fun hasDatabaseAccess(userContext: CeNetSubscriptionUserContext?) = userContext.run {
    // Any of the three database features is enough, and the manage feature alone also satisfies
    // hasManageDatabase.
    hasFeature(CeNetFeatureEnum.ACCOUNT_MANAGE_DATABASE)
        || hasFeature(CeNetFeatureEnum.ACCOUNT_DISPLAY_DATABASE)
        || hasFeature(CeNetFeatureEnum.ACCOUNT_DISPLAY_LIST)
}

/**
 * True only when findFeature finds an entry. A null context or null feature list makes findFeature
 * return null, so the result is false.
 */
private fun CeNetSubscriptionUserContext?.hasFeature(habilitation: CeNetFeatureEnum) =
    findFeature(habilitation) != null

/**
 * Both the feature and the subject must match on one entry. Unlike hasFeature, the subject is also
 * compared.
 */
private fun CeNetSubscriptionUserContext?.hasFeatureWithSubject(
    habilitation: CeNetFeatureEnum,
    subject: CeNetSubscriptionSubjectEnum
) =
    this?.features?.any { it.feature == habilitation && it.subject == subject }.orFalse()

/**
 * Returns the first entry with the requested feature, so duplicate entries do not change the
 * outcome of hasFeature.
 */
private fun CeNetSubscriptionUserContext?.findFeature(feature: CeNetFeatureEnum) =
    this?.features?.firstOrNull { it.feature == feature }

/**
 * A null context or null role list becomes an empty list through orEmpty, giving false.
 */
private fun CeNetSubscriptionUserContext?.hasMainUserRole() =
    this?.roles.orEmpty().contains(CeNetRolesEnum.MAIN_USER)

/**
 * With a null context, null is compared with ACCOUNT and the result is false.
 */
private fun CeNetSubscriptionUserContext?.hasAccountType() = this?.type == CeNetSubscriptionTypeEnum.ACCOUNT

/**
 * Both ORDER and EDI count. A null context fails both comparisons.
 */
private fun CeNetSubscriptionUserContext?.hasOrderOrEdiType() =
    this?.type == CeNetSubscriptionTypeEnum.ORDER || this?.type == CeNetSubscriptionTypeEnum.EDI

/**
 * Non-null receiver: callers guard for null first, as the let at the CARD_USER_IS_EASYNET entry
 * and the explicit check in hasNonEasyNetMainUser do.
 */
private fun CeNetSubscriptionUserContext.hasEasyNetType() =
    type == CeNetSubscriptionTypeEnum.EASY_NET
