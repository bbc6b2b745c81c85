/*
 * Declares the six HabilitationKey constants that switch parts of the transfer module on or off.
 */
package fr.lantabex.pulsar.sdk.configuration.habilitations

enum class TransferHabilitationKey : HabilitationKey {
    TRANSFER_OPERATION_TRAYS_VIEW_ENABLED,
    TRANSFER_B2B_SEPA,
    TRANSFER_B2B_ADD_AND_MANAGE_PAYEE,
    TRANSFER_B2B_UNITARY,
    TRANSFER_B2B_THIRD_PARTY,
    TRANSFER_CE_NET_ORDER_SIGNATURE
}
