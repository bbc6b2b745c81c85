/*
 * Action kinds an ActionEntry can carry; AccountActionsViewModel, not this order, sets display
 * order.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.actions

enum class ActionType {
    RIB_IBAN,
    TRANSFER_FROM,
    TRANSFER_TO,
    CONTRACT_LABEL_EDITION,
    BALANCE_EVOLUTION,
    DOWNLOAD_HISTORY,
    DIRECT_DEBIT,
    DOCUMENTS
}
