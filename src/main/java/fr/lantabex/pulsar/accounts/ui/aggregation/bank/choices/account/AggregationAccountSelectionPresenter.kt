/*
 * Holds the current product rows and turns every change into a view refresh. updateView prepends a
 * title row and recomputes the title, warning and validate button. The account limit adds accounts
 * already selected in the use case to the checked account rows here, so checked cards are not
 * counted but are still submitted. Submission sends the ids of checked rows through
 * selectProducts, either directly or after the view's message dialog.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.model.AggregationProduct
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationUseCase
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationAccountRow
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.amount.toColoredAmount
import fr.lantabex.pulsar.sdk.ui.utils.text.maskPan
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class AggregationAccountSelectionPresenter(
    scheduler: SchedulerProvider,
    private val aggregationUseCase: AggregationUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<AggregationAccountSelectionContract.View>(scheduler),
    AggregationAccountSelectionContract.Presenter {
    /**
     * Only product rows, in use case order. The title row is added in updateView and never stored
     * here.
     */
    private var accountRows: List<AggregationAccountRow.Product> = emptyList()

    /**
     * Recomputed on each read. For example, if the use case reports 18 and 3 account rows plus 2
     * card rows are checked, the count is 18 + 3 = 21, which is over the limit.
     */
    private val countDisplayedAccounts: Int
        get() = aggregationUseCase.getSelectedAccountCount() + accountRows
            .filter { it.isChecked && it is AggregationAccountRow.Account }
            .count()

    private fun List<Pair<AggregationProduct, Boolean>>.mapToRows(): List<AggregationAccountRow.Product> {
        return map { (account, isSelected) ->
            account.toAccountRow(isChecked = isSelected)
        }
    }

    private fun updateView() {
        val accounts = accountRows.toMutableList<AggregationAccountRow>()
            .also {
                it.add(
                    0,
                    AggregationAccountRow.Title(
                        title = R.string.aggregation_bank_account_selection_label
                            .fromResources()
                    )
                )
            }

        view.showAccounts(
            accounts = accounts,
            showDialog = aggregationUseCase.isSelectingProducts()
        )
        updateButtons()
    }

    private fun updateButtons() {
        val hasItemsUnchecked = accountRows.any { !it.isChecked }
        // With 21 counted, the warning shows and continue is disabled even if every row is
        // checked. With no row checked, continue is disabled at any count.
        val showWarning = hasItemsUnchecked || countDisplayedAccounts > MAX_ACCOUNTS
        val continueEnabled = accountRows.any { it.isChecked } &&
                countDisplayedAccounts <= MAX_ACCOUNTS
        // The unchecked case takes precedence for the title. When neither case holds, setTitle is
        // not called and the previous text stays.
        if (hasItemsUnchecked) {
            view.setTitle(R.string.aggregation_bank_account_selection_message.fromResources())
        } else if (countDisplayedAccounts > MAX_ACCOUNTS) {
            view.setTitle(R.string.aggregation_bank_account_selection_alert_popup_txt.fromResources())
        }
        view.setWarningVisible(showWarning)
        view.setContinueEnabled(continueEnabled)
    }

    private fun submitSelection() {
        // Accounts and cards alike are sent by id, in list order.
        val selectedProducts = accountRows
            .filter { it.isChecked }
        aggregationUseCase.selectProducts(
            productIdsSelected = selectedProducts.map { it.id }
        )
    }

    override fun onValidateButtonClicked() {
        if (accountRows.any { !it.isChecked }) {
            view.showNoAccountMessage()
        } else {
            submitSelection()
        }
    }

    override fun onContinueClicked() {
        submitSelection()
    }

    override fun loadProducts() {
        accountRows = aggregationUseCase
            .getProductSelectionStates()
            .mapToRows()

        // Returns before tagging or updateView, so title, warning and continue state are left as
        // they were.
        if (accountRows.isEmpty()) {
            view.showEmptyState()
            return
        } else {
            tagManager.tag("comptes_application_Pageload_agregation-choixcomptesaafficher")

            // The alert only appears on load. Later toggles past the limit change only the warning
            // and the button.
            if (countDisplayedAccounts > MAX_ACCOUNTS) {
                view.showOverLimitAlert()
            }

            updateView()
        }
    }

    override fun onValidateClicked() {
        aggregationUseCase.showNonDsp2Check()
    }

    override fun onAccountSelectionChanged(accountId: String, selectionState: Boolean) {
        // Rows are replaced by copies. An unmatched id leaves the list unchanged but still
        // triggers a full refresh.
        this.accountRows = accountRows.map {
            when (it) {
                is AggregationAccountRow.Account -> if (it.id == accountId)
                    it.copy(isChecked = selectionState)
                else it
                is AggregationAccountRow.Card -> if (it.id == accountId)
                    it.copy(isChecked = selectionState)
                else it
                else -> it
            }
        }
        updateView()
    }

    companion object {
        // Above this number of selected accounts, the selection cannot be validated
        private const val MAX_ACCOUNTS = 20
    }
}

/**
 * The identifier becomes the row id so that toggles can be matched back. The card label formats
 * the masked PAN into a string resource.
 */
fun AggregationProduct.toAccountRow(isChecked: Boolean): AggregationAccountRow.Product = when (this) {
    is AggregationProduct.AggregationAccount -> AggregationAccountRow.Account(
        id = identifier,
        label = label,
        balance = balance.toColoredAmount(R.attr.d),
        isChecked = isChecked
    )
    is AggregationProduct.AggregationCard -> AggregationAccountRow.Card(
        id = identifier,
        cardLabel = fromResources(R.string.G, maskPan(pan)),
        label = label,
        isChecked = isChecked
    )
}
