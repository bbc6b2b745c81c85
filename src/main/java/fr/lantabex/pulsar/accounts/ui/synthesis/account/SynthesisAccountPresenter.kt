/*
 * Drives the account synthesis screen: it merges account data, promos, the view filter, the
 * no-account flag, search text and funding info into rows built by SynthesisBuilder, and turns
 * clicks on accounts, cards, promos and aggregation errors into view calls. start() rebuilds the
 * whole pipeline and only then asks SynthesisUseCase to synchronize; onRetryClicked clears user
 * preferences and runs start() again. loadSynthesisInput refreshes the augmentedAccounts cache
 * that the click handlers search by id. A shown aggregation dialog records lastItemClicked, which
 * onAggregationErrorAction and goToMoreInformation read later. displayedPromos and promoClient
 * record what has been shown so promo clicks and state tags can report it.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.AccountsParams
import fr.lantabex.pulsar.accounts.configuration.findAccountsModuleConfiguration
import fr.lantabex.pulsar.accounts.domain.usecase.SynthesisViewFiltersUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AggregationHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.RefreshState
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.RevolvingCreditHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisUseCase
import fr.lantabex.pulsar.accounts.ui.product.card.CardInput
import fr.lantabex.pulsar.accounts.ui.product.loan.LoanInput
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.AutoPromoHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.FundingHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisActionHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisBuilder
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisInput
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisOutput
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.TagHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisAction
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AggregationErrorAction
import fr.lantabex.pulsar.accounts.ui.synthesis.model.CardClickAction
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType
import fr.lantabex.pulsar.accountssdk.domain.model.AugmentedAccount
import fr.lantabex.pulsar.accountssdk.domain.model.CardSource
import fr.lantabex.pulsar.accountssdk.domain.model.MajorBanks
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewType
import fr.lantabex.pulsar.accountssdk.ui.controller.AccountUserPreferences
import fr.lantabex.pulsar.promo.ui.model.TypePromo
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.getFormattedParam
import fr.lantabex.pulsar.sdk.configuration.getParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorCode
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.ui.error.getErrorTitle
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.tuples.Quintuple
import fr.lantabex.pulsar.sdk.utils.webview.ymodule.WebViewUrlMaker
import fr.lantabex.pulsar.sdk.utils.webview.ymodule.WebViewUrlType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Presenter for one synthesis view: viewId picks the view filter fed into the merge in start(),
 * and shouldSync is handed unchanged to every synchronize request.
 */
class SynthesisAccountPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val synthesisUseCase: SynthesisUseCase,
    private val synthesisViewFiltersUseCase: SynthesisViewFiltersUseCase,
    private val synthesisBuilder: SynthesisBuilder,
    private val autoPromoHelper: AutoPromoHelper,
    private val synthesisHelper: SynthesisHelper,
    private val aggregationHelper: AggregationHelper,
    private val revolvingCreditHelper: RevolvingCreditHelper,
    private val synthesisActionHelper: SynthesisActionHelper,
    private val tagHelper: TagHelper,
    private val fundingHelper: FundingHelper,
    private val userPrefs: AccountUserPreferences,
    private val webViewUrlMaker: WebViewUrlMaker,
    private val shouldSync: Boolean,
    private val viewId: String
) : AbstractPresenter<SynthesisAccountContract.View>(scheduler),
    SynthesisAccountContract.Presenter {

    /**
     * Set only when an aggregation dialog is shown, for an account in showAggregationDialog or for
     * a card in onAccountSelected; onAggregationErrorAction and goToMoreInformation read it, so
     * they rely on a dialog having been shown first.
     */
    private lateinit var lastItemClicked: Item // Cache last item clicked to manage aggregation error

    /**
     * Client promo from the latest output, or null; start() clears it, and it feeds state tagging
     * and promoWithClientEvents.
     */
    private var promoClient: TypePromo.PromoClient? = null
    /**
     * False until the first non-empty output; after that showAccounts gets true. start() does not
     * reset it, so a retry still passes true.
     */
    private var contentDisplayed = false
    /**
     * Makes the empty state and its tracking happen at most once for this presenter instance, even
     * across restarts.
     */
    private var noAccountShown = false
    /**
     * Reset by start() so each run sets up pull-to-refresh again, once, on its first non-empty
     * output.
     */
    private var pullToRefreshSetUp = false
    /**
     * Promos already tracked as displayed; contains() compares by equality, so an equal promo in a
     * later output is not tracked again.
     */
    private val displayedPromos = mutableListOf<TypePromo>()
    /**
     * Snapshot of the latest accounts, replaced in full on each emission; until the first emission
     * it is empty, so account and card clicks find nothing and do nothing.
     */
    private val augmentedAccounts = mutableListOf<AugmentedAccount>()
    /**
     * A BehaviorSubject hands its latest value to each new subscriber, so a restart sees the last
     * criteria typed rather than waiting for new input.
     */
    private val searchSubject: Subject<String> = BehaviorSubject.createDefault("") // Init with empty string

    /**
     * Each merged tuple is rebuilt by synthesisBuilder, and the builder's output travels with the
     * filter and the no-account flag it came from. Any error replaces the list with a single Error
     * row made from the throwable's title, message and code.
     */
    override fun start() {
        super.start()

        // Clearing the promo state means promos shown again after a restart are tracked as
        // displayed again.
        displayedPromos.clear()
        promoClient = null
        pullToRefreshSetUp = false

        //region Synthesis merge
        val synthesisMerge = Observable.h(
            loadSynthesisInput(),
            synthesisViewFiltersUseCase.getViewFilter(viewId),
            synthesisHelper.canDisplayNoAccount(),
            searchSubject.u(300L, TimeUnit.MILLISECONDS, getSchedulerProvider().computation())
                .B(),
            fundingHelper.getFundingInfo()
        ) { input, filter, synthesisCanDisplay, search, fundingInfo ->
            return@h Quintuple(input, filter, synthesisCanDisplay, search, fundingInfo)
        }.U { (input, filter, synthesisCanDisplay, search, fundingInfo) ->
            synthesisBuilder
                .build(input, filter, search, fundingInfo)
                .map { synthesisOutput ->
                    Triple(synthesisOutput, filter, synthesisCanDisplay)
                }
        }
        //endregion

        subscribeObservable(synthesisMerge,
            onNext = { (synthesisOutput, filter, canDisplayNoAccountState) ->
                if (synthesisOutput.accountCount == 0) {
                    // An output with zero accounts shows the no-account row and never sets up
                    // pull-to-refresh.
                    showNoAccountState(canDisplayNoAccountState)
                } else {
                    showSynthesisOutput(synthesisOutput, filter)
                    // Runs on the first non-empty output of this start() only, so the
                    // refresh-state subscription is not added twice.
                    if (!pullToRefreshSetUp) {
                        pullToRefreshSetUp = true
                        setupPullToRefresh()
                    }
                }
            },
            onError = {
                getView().showAccounts(
                    listOf(
                        AccountSynthesisRow.Error(
                            getErrorTitle(it),
                            getErrorMessage(it),
                            getErrorCode(it)
                        )
                    ),
                    false
                )
            }
        )
        // Synchronization is requested only after the merged stream has been subscribed.
        startSync()
    }

    override fun onViewReady() {
        // Helper initialization starts only once the view reports it is ready.
        subscribeCompletable(synthesisHelper.initialize())
    }

    override fun onSearchCriteriaChanged(criteria: String) {
        searchSubject.onNext(criteria)
    }

    /**
     * The click is tracked for every count, then the count picks the view call. For example, 0
     * hides loading, 5 shows retry, and 10, or any negative value, falls to the else branch and
     * hides the search bar.
     */
    override fun onAggregatedBanksCountChanged(numberOfAggregatedBanks: Int) {
        tagHelper.trackAggregatedBanksClick()
        when (numberOfAggregatedBanks) {
            0 -> {
                getView().hideLoading()
            }
            in 1..9 -> {
                getView().showRetry()
            }
            else -> {
                getView().hideSearchBar()
            }
        }
    }

    override fun onAggregationRetry() {
        // The builder is reset first, and synchronization then restarts with the same shouldSync
        // flag.
        synthesisBuilder.reset()
        startSync()
    }

    override fun onAggregationErrorAction(action: AggregationErrorAction, title: String) {
        // Only the two listed actions are handled. For GO_TO_TRANSACTIONS,
        // lastItemClicked.isAccount decides whether its id is treated as an account id, which
        // highlights the account, or a card id, which opens card details.
        when (action) {
            AggregationErrorAction.GO_TO_MORE_INFORMATION -> goToMoreInformation(title)
            AggregationErrorAction.GO_TO_TRANSACTIONS -> {
                if (lastItemClicked.isAccount) {
                    manageProductDetails(lastItemClicked.id)
                } else {
                    goToCardTransactions(lastItemClicked.id)
                }
            }
            else -> Unit
        }
    }

    override fun onRetryClicked() {
        // Preferences are cleared before start() runs, so the rebuilt pipeline and the new
        // synchronization work without the stored preferences.
        userPrefs.clear()
        start()
    }

    override fun onSearchResultClicked(id: String) {
        // An id missing from the cached accounts leaves nothing to do: no tracking and no action.
        val clickedAccount =
            augmentedAccounts.firstOrNull { it.account.id == id }
        clickedAccount?.let {
            tagHelper.trackAccountClick(clickedAccount.account)
            // The action comes from the account and its synchronization state, and the when covers
            // every action kind the helper can return.
            when (val action = synthesisActionHelper
                .getAccountAction(
                    clickedAccount.account,
                    clickedAccount.synchronizationState
                )) {
                AccountSynthesisAction.None -> {
                    //Nothing to do
                }
                is AccountSynthesisAction.OpenAccountDetails -> {
                    // Account details do not navigate; the row is only highlighted in the list.
                    getView().highlightAccount(action.id)
                }
                is AccountSynthesisAction.OpenNativePersonalLoan -> {
                    // A personal loan passes the bare id, whereas openNativeMortgage prefixes the
                    // bank code. For example, bank code "12345" and id "987" give "12345-987" for
                    // a mortgage but "987" here.
                    getView().showLoanDetails(
                        LoanInput(
                            actionValue = action.id,
                            loanType = AccountSubFamilyType.CREDIT_CONSOMMATION
                        )
                    )
                }
                is AccountSynthesisAction.ShowAggregationDialog -> {
                    // Records the item as an account, so a later GO_TO_TRANSACTIONS highlights it.
                    showAggregationDialog(action)
                }
                is AccountSynthesisAction.OpenRevolvingCreditWebview -> {
                    openRevolvingCreditWebview(action)
                }
                is AccountSynthesisAction.OpenFinancialInvestmentWebview -> {
                    openFinancialInvestmentWebview(action)
                }
                is AccountSynthesisAction.OpenNativeMortgage -> {
                    openNativeMortgage(action)
                }
                is AccountSynthesisAction.OpenMortgageWebview -> {
                    openMortgageWebview(action)
                }
                is AccountSynthesisAction.CurrencyAccount -> {
                    getView().highlightAccount(action.id)
                }
                is AccountSynthesisAction.ShowCurrencyAccountDialog -> {
                    getView().showMessage(action.message)
                }
                is AccountSynthesisAction.OpenBPCEPersonalLoanWebview -> {
                    openBpcePersonalLoanWebview(action)
                }
                is AccountSynthesisAction.OpenFundingAccountDetails -> {
                    openFundingAccountDetails(action)
                }
                is AccountSynthesisAction.OpenBpceFactor -> {
                    openBpceFactor(action)
                }
            }
        }
    }

    override fun onPromoClicked(clickedPromo: TypePromo.Promo) {
        // Each click receives a fresh list holding every displayed promo plus the current client
        // promo.
        autoPromoHelper.onPromoClicked(clickedPromo, promoWithClientEvents)
    }

    override fun onPromoClientClicked(clickedPromo: TypePromo.PromoClient) {
        autoPromoHelper.onPromoClientClicked(clickedPromo, promoWithClientEvents)
    }

    override fun onAccountSelected(id: String) {
        // The id here is a card id: the first account owning a card with that id is taken, then
        // the card is picked from it. Without a match nothing happens.
        val accountWithCardSelected = augmentedAccounts.firstOrNull { augmentedAccount ->
            augmentedAccount.account.cards.any { it.id == id }
        }
        val card = accountWithCardSelected?.account?.cards?.firstOrNull { it.id == id }
        if (accountWithCardSelected != null && card != null) {
            when (val action = synthesisActionHelper.getCardAction(card, accountWithCardSelected.synchronizationState)) {
                is CardClickAction.None -> {
                    // Nothing to do
                }
                is CardClickAction.OpenTransactions -> {
                    showCardInput(action.cardSource)
                }
                is CardClickAction.ShowAggregationDialog -> {
                    // The item is recorded as a card (isAccount false), so the dialog's actions
                    // look it up by card id.
                    getView().showAggregationError(action.message)
                    lastItemClicked = Item(action.id, false)
                }
            }
        }
    }

    override fun onAccountClicked(id: String) {
        // With CLASSIC_CREDIT_CARD_LIST disabled the click is ignored.
        if (configuration.isFeatureEnabled(AccountsFeatures.CLASSIC_CREDIT_CARD_LIST)) {
            getView().scrollToAccount(id)
        }
    }

    override fun onRefreshRequested() {
        tagHelper.trackRefresh()
        // Refresh results come back through the refresh-state subscription made in
        // setupPullToRefresh, which exists only when that feature is enabled.
        synthesisUseCase.refresh()
    }

    override fun onAddAccountClicked() {
        // The click is tracked even when no promotion URL is configured.
        fundingHelper.trackPromotionClick()
        val promotionURL =
            getParam(
                configuration,
                AccountsParams.FUNDING_SYNTHESIS_PROMOTION_URL_KEY
            )
        // An empty configured URL opens nothing; otherwise the web view opens with an empty jwt.
        if (promotionURL.isNotEmpty()) {
            getView().openWebView(
                promotionURL,
                "",
                WebViewType.BAPI_WEB_VIEW
            )
        }
    }

    override fun trackSynthesisState(
        type: String,
        numberOfAccount: String,
        unsynchronizedAccount: String
    ) {
        // Passes the promos tracked so far and the latest client promo, so the tag reflects what
        // is on screen.
        tagHelper.trackSynthesisState(
            type,
            numberOfAccount,
            unsynchronizedAccount,
            displayedPromos,
            promoClient
        )
    }

    private fun startSync() {
        synthesisUseCase.synchronize(shouldSync)
    }

    /**
     * The first call passes false and, for a STATIC view type only, shows the bank, account and
     * unsynchronized counts. Later calls pass true and leave the counts as they are.
     */
    private fun showSynthesisOutput(
        synthesisOutput: SynthesisOutput,
        synthesisViewFilter: SynthesisViewFilter
    ) {
        addNewPromos(synthesisOutput.promos, synthesisOutput.promoClient)
        if (contentDisplayed) {
            getView().showAccounts(synthesisOutput.rows, true)
        } else {
            getView().showAccounts(synthesisOutput.rows, false)
            if (synthesisViewFilter.viewType == ViewType.STATIC) {
                getView().showAccountCounts(
                    synthesisOutput.bankCount,
                    synthesisOutput.accountCount,
                    synthesisOutput.unsynchronizedAccountCount
                )
            }
        }
        contentDisplayed = true
    }

    private fun loadSynthesisInput(): Observable<SynthesisInput> {
        // withLatestFrom emits only when the accounts stream emits, pairing it with the latest
        // promos, client events and limit. Account emissions that arrive before each of those has
        // emitted once produce nothing.
        return synthesisUseCase.getAugmentedAccounts()
            .withLatestFrom(
                autoPromoHelper.getPromos(),
                autoPromoHelper.getClientEvents(),
                aggregationHelper.getMaxAccountsToDisplay().P()
            ) { accounts: List<AugmentedAccount>,
                promos: List<TypePromo.Promo>,
                promoClient: List<TypePromo.PromoClient>,
                maxNbAccountsToDisplay: Int ->
                Timber.d("Promos are displayed: $promos")

                // The cache is replaced as a side effect of building the input, so the click
                // handlers always search the accounts behind the latest rows.
                augmentedAccounts.clear()
                augmentedAccounts.addAll(accounts)

                // Only the first client promo is kept, and it is null when the list is empty.
                SynthesisInput(accounts, promos, promoClient.firstOrNull(), maxNbAccountsToDisplay)
            }
    }

    private fun setupPullToRefresh() {
        if (configuration.isFeatureEnabled(
                AccountsFeatures.SYNTHESIS_PULL_TO_REFRESH
            )
        ) {
            // Loading is shown once the feature check passes, before any refresh state arrives.
            getView().showLoading()
            subscribeObservable(synthesisUseCase.getRefreshState(),
                onNext = { refreshState ->
                    when (refreshState) {
                        // PENDING only shows a message. SUCCESS and RETRY clear the list before
                        // their message, and other states are ignored.
                        RefreshState.PENDING -> getView().showMessageById(
                            R.string.synthesis_refresh_pending
                        )
                        RefreshState.SUCCESS -> {
                            getView().clearAccounts()
                            getView().showMessageById(
                                R.string.synthesis_refresh_success
                            )
                        }
                        RefreshState.RETRY -> {
                            getView().clearAccounts()
                            getView().showMessageById(
                                R.string.synthesis_refresh_retry
                            )
                        }
                        else -> Unit
                    }
                }
            )
        }
    }

    private fun showNoAccountState(canDisplayNoAccount: Boolean) {
        // The NoAccount row is always shown. The empty state and its tracking need both the
        // helper's permission and a first occurrence; for example, a second empty output only
        // shows the row again.
        if (canDisplayNoAccount && !noAccountShown) {
            getView().showEmptyState()
            tagHelper.trackNoAccount()
            noAccountShown = true
        }
        getView().showAccounts(listOf(AccountSynthesisRow.NoAccount), false)
    }

    private fun showAggregationDialog(clickAction: AccountSynthesisAction.ShowAggregationDialog) {
        getView().showAggregationError(clickAction.message)
        lastItemClicked = Item(clickAction.id, true)
    }

    private fun openRevolvingCreditWebview(clickAction: AccountSynthesisAction.OpenRevolvingCreditWebview) {
        // The URL comes from the REVOLVING_CREDIT template and the action's substitutions, and a
        // null jwt becomes an empty string. Tracking happens after the web view is asked to open.
        getView().openWebView(
            webViewUrlMaker.makeUrl(
                WebViewUrlType.REVOLVING_CREDIT,
                clickAction.substitutions
            ),
            clickAction.jwt ?: "",
            WebViewType.BAPI_WEB_VIEW
        )
        revolvingCreditHelper.trackWebviewOpening()
    }

    private fun openFinancialInvestmentWebview(clickAction: AccountSynthesisAction.OpenFinancialInvestmentWebview) {
        // The URL is built from the account id alone and opened in the header variant of the web
        // view.
        getView().openWebView(
            url = webViewUrlMaker.makeUrl(
                WebViewUrlType.FINANCIAL_PRODUCT,
                clickAction.id
            ),
            jwt = clickAction.jwt ?: "",
            type = WebViewType.BAPI_WEB_VIEW_HEADER
        )
    }

    private fun openNativeMortgage(clickAction: AccountSynthesisAction.OpenNativeMortgage) {
        getView().showLoanDetails(
            LoanInput(
                actionValue = clickAction.bankCode + "-" + clickAction.id,
                loanType = AccountSubFamilyType.CREDIT_IMMOBILIER
            )
        )
    }

    private fun openMortgageWebview(clickAction: AccountSynthesisAction.OpenMortgageWebview) {
        // Bank code, id and bank code again are passed as format arguments, in that order, and the
        // page opens in a stateless web view.
        getView().openWebView(
            url = getFormattedParam(
                getModuleConfiguration(),
                AccountsParams.MORTGAGE_WEBVIEW_URL_KEY,
                clickAction.bankCode, clickAction.id, clickAction.bankCode
            ),
            jwt = clickAction.jwt ?: "",
            type = WebViewType.STATELESS_WEB_VIEW
        )
    }

    private fun openBpcePersonalLoanWebview(clickAction: AccountSynthesisAction.OpenBPCEPersonalLoanWebview) {
        // The bank code comes from the app configuration, not the action, and no jwt is sent.
        getView().openWebView(
            getFormattedParam(
                getModuleConfiguration(),
                AccountsParams.BPCE_PERSONAL_LOAN_URL_KEY,
                clickAction.id,
                configuration.bankInfo.bankCode
            ),
            "",
            WebViewType.STATELESS_WEB_VIEW
        )
    }

    private fun openFundingAccountDetails(clickAction: AccountSynthesisAction.OpenFundingAccountDetails) {
        // Uses the lease URL key with the account id and the configured bank code, and forwards
        // the action's jwt.
        getView().openWebView(
            getFormattedParam(
                getModuleConfiguration(),
                AccountsParams.BPCE_LEASE_CBM_URL_KEY,
                clickAction.id,
                configuration.bankInfo.bankCode
            ),
            clickAction.jwt ?: "",
            WebViewType.STATELESS_WEB_VIEW
        )
    }

    private fun openBpceFactor(clickAction: AccountSynthesisAction.OpenBpceFactor) {
        // The URL takes no format arguments; only the jwt comes from the action.
        getView().openWebView(
            getFormattedParam(getModuleConfiguration(), AccountsParams.BPCE_FACTOR_URL_KEY),
            clickAction.jwt ?: "",
            WebViewType.STATELESS_WEB_VIEW
        )
    }

    private fun addNewPromos(
        promos: List<TypePromo.Promo>,
        promoClient: TypePromo.PromoClient?
    ) {
        // Each promo is tracked at most once per start(). For example, outputs [A, B] and then [B,
        // C] track A and B, then only C.
        promos
            .filterNot { displayedPromos.contains(it) }
            .forEach {
                displayedPromos.add(it)
                autoPromoHelper.trackPromoDisplay(it)
            }
        // The client promo is tracked on every output that has one, and the field is overwritten
        // each time, so a null client promo clears it.
        promoClient?.let {
            autoPromoHelper.trackPromoDisplay(promoClient)
        }
        this.promoClient = promoClient
    }

    private fun getModuleConfiguration(): ModuleConfiguration {
        return configuration.findAccountsModuleConfiguration()
    }

    /**
     * Built fresh on each read, so callers get a copy. For displayed [A, B] and client promo P it
     * is [A, B, P]; with no client promo it is [A, B]. filterNotNull applies only to the
     * one-element client sequence.
     */
    private val promoWithClientEvents: MutableList<TypePromo>
        get() {
            val promoWithClientEvent =
                promoClient
            return (
                    displayedPromos.asSequence() + sequenceOf(promoWithClientEvent)
                        .filterNotNull()
                ).toMutableList()
        }

    private fun manageProductDetails(id: String) {
        // On success the account is highlighted; on error the empty state is hidden instead.
        subscribeSingle(synthesisHelper.getAccount(id),
            onSuccess = { account ->
                getView().highlightAccount(account.id)
            },
            onError = { getView().hideEmptyState() })
    }

    private fun goToCardTransactions(cardId: String) {
        // Expects the returned account to hold the card: first picks it, and the CardSource
        // combines the card's bank id and error flag with the account's externalId.
        subscribeSingle(synthesisHelper.getAccountByCardId(cardId),
            onSuccess = {
                val cardSelected =
                    it.cards.first { card -> card.id == cardId }
                showCardInput(
                    CardSource(cardId, cardSelected.bankId, it.externalId, cardSelected.hasSynchronizationError)
                )
            },
            onError = {
                getView().hideEmptyState()
            })
    }

    private fun goToMoreInformation(title: String) {
        // The lookup follows the kind of item recorded, by account id or by card id. Only success
        // is handled, with -1 standing in for a null bank code and no major bank id when the BIC
        // is null.
        val item = lastItemClicked
        val accountObs = if (item.isAccount) {
            synthesisHelper.getAccount(item.id)
        } else {
            synthesisHelper.getAccountByCardId(item.id)
        }
        subscribeSingle(accountObs,
            onSuccess = { account ->
                getView().showBankHeader(
                    account.bankCode ?: -1,
                    account.bankLabel,
                    account.bic?.let { findMajorBankId(it) },
                    title
                )
            })
    }

    /**
     * Returns the id of the first MajorBanks entry, in declaration order, that has any BIC
     * contained in the searched one, or null if none does. For example, a searched "ABCDFRPPXXX"
     * matches an entry listing "ABCDFRPP".
     */
    private fun findMajorBankId(bicSearched: String): Int? =
        MajorBanks.values().find { majorBanks ->
            majorBanks.bics.any { bicSearched.contains(it) }
        }?.id

    /**
     * Copies the CardSource fields one to one into the view's CardInput.
     */
    private fun showCardInput(cardSource: CardSource) =
        getView().showCardDetails(
            CardInput(
                cardId = cardSource.cardId,
                bankId = cardSource.bankId,
                externalId = cardSource.externalId,
                withSynchronizationError = cardSource.withSynchronizationError
            )
        )

    companion object

    /**
     * id is an account id when isAccount is true, and a card id otherwise.
     */
    private class Item(val id: String, val isAccount: Boolean)
}
