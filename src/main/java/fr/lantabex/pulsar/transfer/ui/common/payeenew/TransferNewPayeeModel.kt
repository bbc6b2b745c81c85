/*
 * Resource ids for the new-payee screen's texts and its loader message.
 */
package fr.lantabex.pulsar.transfer.ui.common.payeenew

data class TransferNewPayeeModel(
    val toolbarTitle: Int,
    val transferPayeeNameHint: Int,
    val transferPayeeCountryHint: Int,
    val buttonTitle: Int,
    val loaderMessage: Int
)
