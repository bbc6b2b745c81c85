package fr.lantabex.pulsar.accounts.ui.product.account.actions

/**
 * Handlers take untyped arguments; only onDocumentsClick receives two values.
 */
interface ActionCallback {
    val onRibIbanClick: (Any?) -> Unit
    val onDocumentsClick: (Any?, Any?) -> Unit
    val onDirectDebitClick: (Any?) -> Unit
    val onDownloadHistoryClick: (Any?) -> Unit
    val onBalanceEvolutionClick: (Any?) -> Unit
    val onContractLabelEditionClick: (Any?) -> Unit
    val onTransferFromClick: (Any?) -> Unit
}
