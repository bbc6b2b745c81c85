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
import fr.lantabex.pulsar.sdkcenet.domain.model.subscriptioncontext.CeNetSubscriptionUserContext

class CeNetHabilitationsContext(private var subscriptionContext: CeNetSubscriptionUserContext?) : Habilitations {

    // Rebuilt on every access so that the current subscription context state is used
    private val habilitationMap: Map<HabilitationKey, Boolean?>
        get() = buildMap {
            // The entry point shows if any one of the signature, order or transfer rights holds. A
            // null context makes the signature term false through orFalse.
            put(CeNetHabilitations.TRANSFER_CE_NET_FOLLOW_UP_ENTRY, subscriptionContext?.isCanUseSignature.orFalse() || canUseOrderFeature(subscriptionContext) || canMakeAnyTransfer(subscriptionContext))
            // Signature is withheld from account subscriptions even when isCanUseSignature is
            // true.
            put(TransferHabilitationKey.TRANSFER_CE_NET_ORDER_SIGNATURE, subscriptionContext?.isCanUseSignature.orFalse() && !isAccountSubscription(subscriptionContext))
            put(CeNetHabilitations.TRANSFER_CE_NET_ORDER_LIST_FOLLOW_UP, canUseOrderFeature(subscriptionContext))
            put(CeNetHabilitations.TRANSFER_CE_NET_CREATION_INTERNAL, canMakeInternalTransferFeature(subscriptionContext))
            put(CeNetHabilitations.TRANSFER_CE_NET_CREATION_SEPA_ORDER, canCreateSepaOrder(subscriptionContext))
            put(CeNetHabilitations.TRANSFER_CE_NET_CREATION_SEPA, canMakeSepaTransfer(subscriptionContext))
            put(CeNetHabilitations.TRANSFER_CE_NET_CREATION_INSTANT, canMakeInstantPayment(subscriptionContext))
            put(CeNetHabilitations.TRANSFER_CE_NET_CREATION_STANDING_INTERNAL, canMakeInternalTransfer(subscriptionContext))
            put(CeNetHabilitations.TRANSFER_CE_NET_CREATION_STANDING_SEPA, canMakeSepaOrStandingTransfer(subscriptionContext))
            // History shares the canMakeAnyTransfer check that also opens the follow-up entry.
            put(CeNetHabilitations.TRANSFER_CE_NET_HISTORY, canMakeAnyTransfer(subscriptionContext))
            put(CeNetHabilitations.TRANSFER_CE_NET_PAYEE, canAccessDatabase(subscriptionContext))
            put(CeNetHabilitations.ACCOUNTS_CE_NET_SYNTHESIS, canViewAccountSynthesis(subscriptionContext))
            put(CeNetHabilitations.ACCOUNTS_CE_NET_HISTORY, canViewAccountHistory(subscriptionContext))
            put(CeNetHabilitations.ACCOUNTS_CE_NET_STOCK_ACCOUNTS, canViewStockExchange(subscriptionContext))
            put(CeNetHabilitations.ACCOUNTS_RIB_IBAN, canPrintRibIban(subscriptionContext))
            put(CeNetHabilitations.ACCOUNTS_TRANSACTIONS_UPCOMING, canViewForecastBalance(subscriptionContext))
            put(CeNetHabilitations.ACCOUNTS_CE_NET_CARD_INCUR, canViewCards(subscriptionContext))
            // B2B
            put(SubscriptionB2BHabilitationKey.SUBSCRIPTION_MANAGEMENET_B2B_EXTRA_MENU_ENTRY, canViewOffersAndProducts(subscriptionContext))
            // Adding and managing payees uses canManageDatabase, while showing them
            // (TRANSFER_CE_NET_PAYEE) uses canAccessDatabase.
            put(TransferHabilitationKey.TRANSFER_B2B_ADD_AND_MANAGE_PAYEE, canManageDatabase(subscriptionContext))
            // Générique
            put(ContactHabilitationKey.CONTACT_ADVISOR_ENABLED, true)
            // Like contact, alerts are enabled whatever the subscription context holds, even when
            // it is null.
            put(AlertAndNotificationHabilitationKey.ALERT_AND_NOTIFICATION_ENABLED, true)
            // Cartes
            put(CardHabilitationKey.CARD_EXTRA_MENU_ENTRY, isMainUserNonEasyNet(subscriptionContext))
            put(CardHabilitationKey.CARD_USER_IS_EASYNET, subscriptionContext?.isEasyNetSubscription.orFalse())
            // Assurances - B2B
            put(InsuranceB2BHabilitationKey.INSURANCE_B2B_EXTRA_MENU_ENTRY, canViewInsurancesAndPensions(subscriptionContext))
            // Prélèvements - B2B
            put(DirectDebitHabilitationKey.DIRECT_DEBIT_MAIN, canViewDirectDebitReceived(subscriptionContext))
            put(DirectDebitHabilitationKey.MANAGE_COMPANY_MANDATES, canManageMandateDirectDebit(subscriptionContext))
            // Dématerlisation
            put(DigitalBoxHabilitationKey.DIGITAL_BOX, canViewDigitalBox(subscriptionContext))
            // Banque Encaissement
            put(CashingHabilitationKey.CASHING, canViewBankingEquipment(subscriptionContext))
        }

    /**
     * Keys never put in the map yield null rather than false, so callers can tell an unhandled key
     * from a denied one. Each call rebuilds the whole map.
     */
    override fun getHabilitation(habilitation: HabilitationKey): Boolean? =
        habilitationMap[habilitation]
}
