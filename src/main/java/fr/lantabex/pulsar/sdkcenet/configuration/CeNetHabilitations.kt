/*
 * Declares the CeNet habilitation keys, transfer keys first and then account keys, as an enum
 * implementing HabilitationKey. CeNetHabilitationsContext puts each of these 16 constants into its
 * map with a Boolean computed from the subscription context.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

import fr.lantabex.pulsar.sdk.configuration.habilitations.HabilitationKey

enum class CeNetHabilitations : HabilitationKey {
    TRANSFER_CE_NET_FOLLOW_UP_ENTRY,
    TRANSFER_CE_NET_ORDER_LIST_FOLLOW_UP,
    TRANSFER_CE_NET_CREATION_INTERNAL,
    TRANSFER_CE_NET_CREATION_SEPA_ORDER,
    TRANSFER_CE_NET_CREATION_SEPA,
    TRANSFER_CE_NET_CREATION_INSTANT,
    TRANSFER_CE_NET_CREATION_STANDING_INTERNAL,
    TRANSFER_CE_NET_CREATION_STANDING_SEPA,
    TRANSFER_CE_NET_HISTORY,
    TRANSFER_CE_NET_PAYEE,

    ACCOUNTS_CE_NET_SYNTHESIS,
    ACCOUNTS_CE_NET_HISTORY,
    ACCOUNTS_CE_NET_STOCK_ACCOUNTS,
    ACCOUNTS_RIB_IBAN,
    ACCOUNTS_TRANSACTIONS_UPCOMING,
    ACCOUNTS_CE_NET_CARD_INCUR
}
