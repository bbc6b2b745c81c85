/*
 * Declares the two-sided contract for the account synthesis screen. View lists the rendering
 * operations a presenter can request: empty, loading and retry states, the account list and its
 * counts, a bank header, card and loan details, messages and web views. Presenter lists the user
 * and lifecycle events the view forwards back, from readiness and search through promo clicks to
 * aggregation error actions. Each side is typed to the other through BaseView<Presenter> and
 * BasePresenter<View>, so an implementation of one is bound to the other's interface.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

import fr.lantabex.pulsar.accounts.ui.product.card.CardInput
import fr.lantabex.pulsar.accounts.ui.product.loan.LoanInput
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AggregationErrorAction
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AggregationErrorUIModel
import fr.lantabex.pulsar.promo.ui.model.TypePromo
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface SynthesisAccountContract {

    interface View : BaseView<Presenter> {
        fun showEmptyState()
        fun hideEmptyState()
        /**
         * Scrolling and highlighting are separate calls keyed by the same account id string, so a
         * caller can move to an account without marking it, or do both in turn.
         */
        fun scrollToAccount(accountId: String)
        fun highlightAccount(accountId: String)
        fun hideSearchBar()
        fun showAggregationError(error: AggregationErrorUIModel)
        fun showCardDetails(cardInput: CardInput)
        fun showRetry()
        fun showLoading()
        fun hideLoading()
        fun showLoanDetails(loanInput: LoanInput)
        /**
         * bankIcon is nullable, so a header can be requested without an icon, while the bank name
         * comes as a StringFactory for the view to resolve.
         */
        fun showBankHeader(userPfmRef: Int, bankName: StringFactory, bankIcon: Int?, title: String)
        fun showAccounts(data: List<AccountSynthesisRow>, isUpdate: Boolean)
        fun clearAccounts()
        /**
         * The family label arrives as a StringFactory and both counts as plain ints, leaving text
         * formatting to the view.
         */
        fun showAccountCounts(families: StringFactory, allAccountCount: Int, unsynchronizedAccountCount: Int)
        fun showMessage(messageOptions: MessageOptions)
        fun openWebView(url: String, title: String, type: WebViewType)
        fun showMessageById(messageId: Int)

    }

    interface Presenter : BasePresenter<View> {
        fun onViewReady()
        fun onRetryClicked()
        fun onSearchCriteriaChanged(criteria: String)
        /**
         * Search results, account clicks and account selection are three distinct callbacks, each
         * identified only by an id string.
         */
        fun onSearchResultClicked(id: String)
        fun onAccountClicked(id: String)
        fun onAccountSelected(id: String)
        fun onAggregationRetry()
        fun onAggregatedBanksCountChanged(numberOfAggregatedBanks: Int)
        fun onPromoClicked(clickedPromo: TypePromo.Promo)
        fun onAggregationErrorAction(action: AggregationErrorAction, title: String)
        /**
         * Counts are passed as strings here, so callers convert numeric values before tracking.
         */
        fun trackSynthesisState(
            type: String,
            numberOfAccount: String,
            unsynchronizedAccount: String
        )

        fun onRefreshRequested()
        fun onAddAccountClicked()
        fun onPromoClientClicked(clickedPromo: TypePromo.PromoClient)
    }
}
