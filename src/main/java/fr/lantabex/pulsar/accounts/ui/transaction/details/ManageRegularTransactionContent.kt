/*
 * Builds the full detail content for a regular transaction by running a fixed sequence of
 * view-model helpers against one builder. Optional items come first: a global card remittance
 * entry, the reference, the event badge, a distance-payment row, the map and a location-preference
 * action. Marks, dates, VAT, actions, optional details and the operation section follow. The
 * sequence ends with the party sections chosen by transaction type, and calls always run in this
 * order on the same builder.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.isUserPreferencesEnabled
import fr.lantabex.pulsar.accounts.domain.usecase.MapDetails
import fr.lantabex.pulsar.accounts.ui.product.globalcardremittance.GlobalCardRemittanceInput
import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionType
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

internal class ManageRegularTransactionContent(
    private val transaction: Transaction,
    private val viewModel: TransactionDetailsViewModel,
    private val mapDetails: MapDetails?,
    private val coordinates: MapLocation?,
    private val isSortedByAccountingDate: Boolean,
    private val isPro: Boolean,
    private val card: Card?
) : (TransactionDetailBuilder) -> Unit {
    override fun invoke(p1: TransactionDetailBuilder) {
        addRegularTransactionContent(p1)
    }

    private fun addRegularTransactionContent(content: TransactionDetailBuilder) {
        // The remittance entry needs both an incoming card remittance and the
        // CARD_COLLECTION_DETAIL feature flag.
        if (transaction.isCardRemittanceIn() &&
            viewModel.configuration.isFeatureEnabled(AccountsFeatures.CARD_COLLECTION_DETAIL)
        ) {
            // Missing id fields are passed through orZero and orEmpty before the input is built.
            content.addGlobalCardRemittance(
                GlobalCardRemittanceInput(
                    transactionId = transaction.id.orZero(),
                    accountPfmId = transaction.accountId.orEmpty(),
                    instructionId = transaction.instructionId.orEmpty()
                ),
            )
        }

        viewModel.addReferenceSection(content, transaction)

        viewModel.addEventBadge(content, transaction)

        // Because && short-circuits, isDistancePayment is only called for the two card payment
        // types.
        if (listOf(TransactionType.PaiementCBCashIn, TransactionType.PaiementCBCashOut)
                .contains(transaction.type) && viewModel.isDistancePayment(transaction)
        ) {
            // The row has an empty text, so only its title is shown when isDistancePayment holds.
            content.addRow(titleResId = R.string.k1, text = "")
        }

        viewModel.addMapSection(content, mapDetails, coordinates)

        // The action to open the location preference is added only when the map preference is off
        // and user preferences are enabled in the configuration.
        if (!viewModel.userFunctionalPreferencesUseCase.isShowMapEnabled() &&
            viewModel.configuration.isUserPreferencesEnabled
        ) {
            content.addAction(
                label = R.string.o4.fromResources(),
                icon = R.drawable.v,
                clickAction = ClickAction.OPEN_LOCATION_PREFERENCE
            )
        }

        viewModel.addEligibleMark(content, transaction)

        viewModel.addOptimizationMark(content, transaction)

        viewModel.addDatesSection(content, transaction, isSortedByAccountingDate)

        viewModel.addVatSectionIfPro(content, transaction, isPro)

        viewModel.addActionsSection(content, transaction)

        viewModel.addOptionalDetails(content, transaction, card)

        viewModel.addOperationSection(content, transaction)

        // Only the first matching branch runs, and isAnyTransfer is checked before the type.
        // Transfers get contractor then payee sections, and RemiseCheque gets the slip. RemiseSDD
        // gets the debtor then creditor issued sections, and PrelevementSDD gets the creditor then
        // debtor received sections. Any other type gets none of these.
        if (transaction.isAnyTransfer()) {
            viewModel.addContractorSection(content, transaction)
            viewModel.addPayeeSection(content, transaction)
        } else if (transaction.type == TransactionType.RemiseCheque) {
            viewModel.addChequeSlipSection(content, transaction)
        } else if (transaction.type == TransactionType.RemiseSDD) {
            viewModel.addDebtorIssuedSection(content, transaction)
            viewModel.addCreditorIssuedSection(content, transaction)
        } else if (transaction.type == TransactionType.PrelevementSDD) {
            viewModel.addCreditorReceivedSection(content, transaction)
            viewModel.addDebtorReceivedSection(content, transaction)
        }
    }

}
