package fr.lantabex.pulsar.accounts.ui.product.account.actions

/**
 * Handlers receive the account's core id; only goToTransferCreation also receives the transfer
 * direction.
 */
interface ActionCallback {
    val goToRibIban: (accountCoreId: String) -> Unit
    val goToDocuments: (accountCoreId: String) -> Unit
    val goToDirectDebit: (accountCoreId: String) -> Unit
    val goToTransferCreation: (accountCoreId: String, isTransferFrom: Boolean) -> Unit
    val goToContractLabelEdition: (accountCoreId: String) -> Unit
    val goToTracking: (accountCoreId: String) -> Unit
    val goToHistoryDownload: (accountCoreId: String) -> Unit
}
