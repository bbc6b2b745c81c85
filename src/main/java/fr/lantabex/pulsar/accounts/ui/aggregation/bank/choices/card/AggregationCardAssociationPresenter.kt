/*
 * Drives the screen that links one card, picked by index, to a checking account. loadCard fetches
 * the screen content from the use case and preselects the card's current account. Each checked
 * selection rebuilds all rows so that only the selected account shows as checked, and it also
 * refreshes the blocking and validate states. validate and showAccounts hand control back to the
 * use case.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.card

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AssociateCardScreenContent
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.toAccountRow
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationAccountRow
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.card.AggregationCardAssociationContract.Presenter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.card.AggregationCardAssociationContract.View
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class AggregationCardAssociationPresenter(
    scheduler: SchedulerProvider,
    private val useCase: AggregationUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<View>(scheduler), Presenter {

    private var cardIndex: Int = 0
    /**
     * Set only in loadCard; any call that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: AssociateCardScreenContent

    /**
     * Null means nothing is chosen, which keeps the validate button disabled and makes validate do
     * nothing.
     */
    private var selectedAccountId: String? = null

    // Blocks validation when the selected account is not aggregated nor being aggregated
    private fun updateBlockingState() {
        view.showBlockingMessage(data.currentAccountsNotAggregatedNorBeingAggregated.map { it.identifier }
            .contains(selectedAccountId))
    }

    private fun updateValidateButton() {
        view.setValidateEnabled(selectedAccountId != null)
    }

    private fun updateAccountRows() {
        // Rows are the title, the card, the hint, then every checking account. For cardIndex 0 of
        // 3, the title gets the arguments "1" and "3", and the count also picks the plural form.
        view.showRows(
            listOf(
                AggregationAccountRow.Title(
                    fromQuantityResources(
                        R.plurals.aggregation_card_association_title,
                        data.cardsCount,
                        (data.cardIndex + 1).toString(),
                        data.cardsCount.toString()
                    )
                ),
                data.card.toAccountRow(false),
                AggregationAccountRow.HintText(fromResources(R.string.aggregation_card_association_hint))
            ) + data.allCheckingAccounts.map { it.toAccountRow(it.identifier == selectedAccountId) }
        )
    }

    override fun loadCard(cardIndex: Int) {
        tagManager.tag("comptes_application_Pageload_agregation-carteadebitdiffere")
        this.cardIndex = cardIndex
        data = useCase.getAssociateCardContent(cardIndex)
        // Starts from the card's existing account; if that is null, the validate button stays
        // disabled.
        selectedAccountId = data.card.accountId
        updateAccountRows()
        updateValidateButton()

        // The last card gets its own label on the validate button
        val message = if (data.cardsCount == data.cardIndex + 1) {
            fromResources(R.string.aggregation_card_association_last_card_button)
        } else fromResources(R.string.aggregation_card_association_next_card_button)
        view.showMessage(message)
    }

    override fun showAccounts() {
        useCase.startProductSelection()
    }

    override fun validate() {
        selectedAccountId?.let { useCase.linkCardToAccount(data.card.identifier, it, cardIndex) }
    }

    override fun onAccountSelectionChanged(accountId: String, selectionState: Boolean) {
        // Unchecking leaves the previous selection in place, so only a check changes the chosen
        // account and the rows.
        if (selectionState) {
            selectedAccountId = accountId
            updateBlockingState()
            updateAccountRows()
        }
        updateValidateButton()
    }

}
