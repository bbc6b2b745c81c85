/*
 * Drives the accounts synthesis screen: it turns a live account stream plus user input into screen
 * states and one-shot effects. start() asks for a load, then merges six sources: the synthesis
 * stream enriched with promotions and the aggregated bank count, the view filter, preferences,
 * debounced search criteria, funding info and the account filter. Each merged value is built into
 * rows and published as a no-account state or a synthesis state. Click handlers look accounts up
 * in the last emitted `synthesis` list, then resolve an action through the helpers and send an
 * effect. `lastItemClicked` must be set by an aggregation-error path before a dialog confirmation
 * reads it.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.RefreshState
import fr.lantabex.pulsar.accounts.configuration.AccountsParams
import fr.lantabex.pulsar.accounts.configuration.findAccountsModuleConfiguration
import fr.lantabex.pulsar.accounts.domain.usecase.SynthesisViewFiltersUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AccountFilterUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AggregationHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.RevolvingCreditHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisUseCase
import fr.lantabex.pulsar.accounts.ui.product.card.CardInput
import fr.lantabex.pulsar.accounts.ui.product.loan.LoanInput
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.AccountSearchData
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.AutoPromoHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.LegalMentionHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.PromoHolder
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisActionHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisBuilder
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisOutput
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.TagHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisAction
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AggregationErrorAction
import fr.lantabex.pulsar.accounts.ui.synthesis.model.CardClickAction
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.accountssdk.configuration.findAccountsSdkConfiguration
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType
import fr.lantabex.pulsar.accountssdk.domain.model.AugmentedAccount
import fr.lantabex.pulsar.accountssdk.domain.model.MajorBanks
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.accountssdk.ui.controller.AccountUserPreferences
import fr.lantabex.pulsar.accountssdk.ui.synthesis.helper.FundingHelper
import fr.lantabex.pulsar.accountssdk.utils.normalizeLowerCase
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.findTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.error.getErrorIconRes
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.ui.error.getErrorTitle
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.comparator.StringFactoryResolver
import fr.lantabex.pulsar.sdk.utils.webview.ymodule.WebViewUrlMaker
import fr.lantabex.pulsar.sdk.utils.webview.ymodule.WebViewUrlType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirst
import java.util.concurrent.CancellationException

/**
 * `shouldSync` is passed only to the loads requested through refreshAccounts; section toggles
 * always load without it. `viewId` picks which synthesis view filter start() observes.
 */
internal class SynthesisAccountViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val synthesisUseCase: SynthesisUseCase,
    private val synthesisViewFiltersUseCase: SynthesisViewFiltersUseCase,
    private val accountFilterUseCase: AccountFilterUseCase,
    private val synthesisBuilder: SynthesisBuilder,
    private val autoPromoHelper: AutoPromoHelper,
    private val synthesisHelper: SynthesisHelper,
    private val aggregationHelper: AggregationHelper,
    private val revolvingCreditHelper: RevolvingCreditHelper,
    private val synthesisActionHelper: SynthesisActionHelper,
    private val legalMentionHelper: LegalMentionHelper,
    private val tagHelper: TagHelper,
    private val fundingHelper: FundingHelper,
    private val userPrefs: AccountUserPreferences,
    private val webViewUrlMaker: WebViewUrlMaker,
    private val stringFactoryResolver: StringFactoryResolver,
    private val shouldSync: Boolean,
    private val viewId: String
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * Set only when an aggregation error dialog is sent, by onCardClicked with false (card) or
     * manageAggregationDialog with true (account). onAggregationDialogConfirmed and
     * goToAggregationAuthentication read it, so calling them before either path throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lastItemClicked: Item
    /**
     * Kept so each call to start() can cancel the previous collection first, which leaves only one
     * pipeline publishing states.
     */
    private var startJob: Job? = null
    /**
     * Stays false until the first non-empty synthesis is shown. After that, states are flagged as
     * updates and the synthesis view is not tracked again.
     */
    private var synthesisDisplayed = false
    /**
     * Limits the no-account dialog and its tracking to once for this ViewModel, however many empty
     * results arrive.
     */
    private var noAccountDialogShown = false
    /**
     * Replaced on every promo holder, so it becomes null again when a later emission carries no
     * client promo.
     */
    private var clientPromo: Promo.Client? = null
    /**
     * Each restart of start() fires onStart again; this flag keeps a single refresh-state
     * collector alive across restarts.
     */
    private var pullToRefreshStarted = false

    /**
     * Written by the synthesis stream before each combination. It is empty until the first
     * emission, so clicks that arrive earlier find no account and do nothing.
     */
    private var synthesis = emptyList<AugmentedAccount>()
    /**
     * Holds the search text and the search bar focus together. The two update methods copy the
     * current value, so changing one field keeps the other.
     */
    private val searchCriteriaFlow = MutableStateFlow(SearchCriteria())
    /**
     * Only appended to, with duplicates skipped. It keeps native ads in first-seen order for
     * tracking and click callbacks.
     */
    private val nativeAds = mutableListOf<Promo.NativeAd>()
    /**
     * Also only appended to, with duplicates skipped. It is filled from the contract promos of
     * each holder.
     */
    private val contracts = mutableListOf<Promo.Contract>()

    fun start() {
        // A restart cancels the old job with a CancellationException, which the error handler
        // below ignores.
        startJob?.cancel()
        startJob = launchAction({
            // The load is requested before the streams are built, so the new data reaches the
            // synthesis stream observed below.
            refreshAccounts()
            // The same helper is handed to promotion loading and to the builder. It is reset here
            // so a restart does not keep mentions from the previous run.
            legalMentionHelper.clearMentions()
            val synthesisFlow = actualLoadSynthesis()
            val viewFiltersFlow = synthesisViewFiltersUseCase.getSynthesisViewFilter(viewId).asFlow()
            val preferencesFlow = synthesisHelper.observePreferences().asFlow()
            // Typing "a", "ab", "abc" within 300 ms yields one value, "abc". distinctUntilChanged
            // then drops a settled value equal to the last one passed on, for example when focus
            // is toggled off and back on inside the window.
            val searchFlow = searchCriteriaFlow.debounce(300L).distinctUntilChanged()
            // The emitted values are destructured below in the order the six sources are passed.
            // onStart starts the refresh-state collector once, and collectLatest cancels a build
            // still running when a newer value arrives, so a stale build never publishes.
            CombinedSynthesisSourcesFlow(
                synthesisFlow,
                viewFiltersFlow,
                preferencesFlow,
                searchFlow,
                fundingHelper.loadFundingInfo(),
                accountFilterUseCase.getFilterFlow()
            )
                .onStart { setupPullToRefresh() }
                .collectLatest { values ->
                    val (synthesisInput, viewFilter, canDisplayNoAccount,
                        searchCriteria, fundingInfo, accountFilter) = values
                    // A null view filter throws here and ends in the error row below. awaitFirst
                    // uses only the first output of the builder for this value.
                    val synthesisOutput = synthesisBuilder.buildSynthesis(
                        synthesisInput, viewFilter!!, searchCriteria, fundingInfo, accountFilter,
                        legalMentionHelper
                    ).awaitFirst()
                    // With no account at all, this flag decides whether the no-account dialog
                    // may appear; the no-account row is shown either way.
                    if (synthesisOutput.allAccountCount == 0) {
                        manageNoAccount(canDisplayNoAccount.orFalse())
                    } else {
                        // Reached only when at least one account exists, counted over all accounts
                        // rather than only the displayed ones.
                        displaySynthesis(synthesisOutput, viewFilter)
                    }
                }
        }, { exception ->
            if (exception !is CancellationException) {
                // Any other failure replaces the screen with a single error row built from the
                // exception, with no search data. kotlinx coroutine cancellation uses this same
                // exception type, so restarts and teardown show nothing.
                val errorState = createSynthesisState(
                    listOf(
                        AccountSynthesisRow.Error(
                            exception.getErrorTitle(),
                            exception.getErrorMessage(),
                            exception.getErrorIconRes()
                        )
                    ),
                    searchData = null
                )
                setState(errorState)
            }
        })
    }

    /**
     * Build the synthesis flow
     *
     * @return a Flow combining the synthesis accounts with the latest promotions and the number of aggregated banks
     */
    private fun actualLoadSynthesis() =
        synthesisUseCase
            .observeSynthesis()
            .doOnNext { synthesis = it }
            .withLatestFrom(
                autoPromoHelper.loadPromotions(legalMentionHelper),
                aggregationHelper.numberOfAggregatedBanks().toObservable(),
                SynthesisInputCombiner
            )
            .asFlow()

    /**
     * The feature flag is read once, on the first start. If it is off then, no collector is
     * started, and the guard stops later starts from trying again.
     */
    private fun setupPullToRefresh() {
        if (pullToRefreshStarted) return
        pullToRefreshStarted = true
        action {
            if (configuration.isFeatureEnabled(AccountsFeatures.SYNTHESIS_PULL_TO_REFRESH)) {
                // Each refresh state gives one effect; only PENDING shows the refresh running.
                synthesisUseCase.getRefreshStateSubject()
                    .asFlow()
                    .collectLatest { refreshState ->
                        sendEffect(
                            when (refreshState) {
                                RefreshState.PENDING -> SynthesisAccountEffect.PullToRefresh(true, R.string.D4)
                                RefreshState.SUCCESS -> SynthesisAccountEffect.PullToRefresh(false, R.string.E4)
                                RefreshState.RETRY -> SynthesisAccountEffect.PullToRefresh(false, R.string.C4)
                            }
                        )
                    }
            }
        }
    }

    /**
     * The state is always the single no-account row, whether or not the dialog is allowed.
     * `synthesisDisplayed` is left untouched, so a later non-empty result can still count as the
     * first display.
     */
    private suspend fun manageNoAccount(canDisplayNoAccount: Boolean) {
        if (canDisplayNoAccount && !noAccountDialogShown) {
            sendEffect(SynthesisAccountEffect.NoAccountDialog)
            tagHelper.trackNoAccount()
            noAccountDialogShown = true
        }
        setState(createSynthesisState(listOf(AccountSynthesisRow.NoAccount), searchData = null))
    }

    /**
     * The first display may be tracked and is published as a new state. Every later display is
     * published with isUpdate = true and is never tracked.
     */
    private suspend fun displaySynthesis(
        synthesisOutput: SynthesisOutput,
        viewFilter: SynthesisViewFilter
    ) {
        // Runs first so that collectPromos, used in the tracking below, already includes this
        // emission's promos.
        applyPromoHolder(synthesisOutput.promoHolder)

        if (synthesisDisplayed) {
            setState(
                createSynthesisState(
                    synthesisOutput.rows,
                    true,
                    synthesisOutput.searchData
                )
            )
            synthesisDisplayed = true
            return
        }

        // Tracking needs both a static filter and a first display. If the first display uses a
        // non-static filter, the flag set at the end stops any later static display from being
        // tracked.
        if (viewFilter.isStatic()) {
            with(tagHelper) {
                // isOverdraftAlert is true when any contract promo reports an alert; null contract
                // entries count as false through orFalse.
                trackSynthesisView(
                    type = stringFactoryResolver.resolve(
                        synthesisOutput.tagFamilies
                    ).normalizeLowerCase(),
                    numberOfAccount = synthesisOutput.allAccountCount.toString(),
                    unsynchronizedAccount = synthesisOutput.unsynchronizedAccountCount.toString(),
                    allDisplayedPromos = collectPromos(),
                    hasRequests = synthesisUseCase.checkNotificationsAndRequests(false)
                        .requestsDisplayed(),
                    isOverdraftAlert = synthesisOutput.promoHolder.promoContracts.values
                        .any { it?.isAlert().orFalse() },
                )
            }
        }

        setState(
            createSynthesisState(
                synthesisOutput.rows,
                searchData = synthesisOutput.searchData
            )
        )
        synthesisDisplayed = true
    }

    /**
     * isUpdate defaults to false. The pull-to-refresh flag is read again for every state built
     * here, including the error and no-account states.
     */
    private fun createSynthesisState(
        rows: List<AccountSynthesisRow>,
        isUpdate: Boolean = false,
        searchData: AccountSearchData?
    ) = SynthesisAccountState(
        rows = rows,
        searchData = searchData,
        isUpdate = isUpdate,
        isPullToRefreshEnabled = configuration.isFeatureEnabled(
            AccountsFeatures.SYNTHESIS_PULL_TO_REFRESH
        )
    )

    /**
     * A native ad is dismissed once, the first time it is seen, with equality deciding what counts
     * as already seen. A client promo is dismissed on every emission that carries it. Contract
     * promos are only recorded and never dismissed.
     */
    private fun applyPromoHolder(promoHolder: PromoHolder) {
        promoHolder.promos.filterIsInstance<Promo.NativeAd>().filter { !nativeAds.contains(it) }.forEach {
            nativeAds.add(it)
            autoPromoHelper.dismissPromo(it)
        }
        promoHolder.promoClient?.let { autoPromoHelper.dismissPromo(it) }
        clientPromo = promoHolder.promoClient
        promoHolder.promoContracts.values.filterNotNull().filter { !contracts.contains(it) }
            .forEach {
                contracts.add(it)
            }
    }

    /**
     * Passes every promo shown so far, the native ads plus the current client promo, along with
     * the one clicked.
     */
    fun onClientPromoClicked(clickedPromo: Promo.Client) {
        autoPromoHelper.onClientPromoClicked(clickedPromo, collectPromos())
    }

    fun onNativeAdClicked(clickedPromo: Promo.NativeAd) {
        autoPromoHelper.onNativeAdPromoClicked(clickedPromo, collectPromos())
    }

    /**
     * An id missing from the last synthesis does nothing. Otherwise the click is tracked first,
     * then the action is resolved from the linked account and its sync error code. Only
     * OpenAccountDetails carries the contract promo through; CurrencyAccount opens the details
     * without it.
     */
    fun onAccountClicked(id: String, promo: Promo.Contract?) {
        action {
            val account = synthesis.find { it.linkedAccount.id == id }
            if (account != null) {
                tagHelper.trackAccountClick(account.linkedAccount)
                val clickAction = synthesisActionHelper.resolveAction(
                    account.linkedAccount,
                    account.syncErrorCode
                )
                // None and any unlisted action type fall through to Unit, so no effect is sent for
                // them.
                when (clickAction) {
                    is AccountSynthesisAction.None -> Unit
                    is AccountSynthesisAction.OpenAccountDetails -> sendEffect(
                        SynthesisAccountEffect.OpenAccountDetails(clickAction.id, promo)
                    )
                    is AccountSynthesisAction.OpenNativePersonalLoan -> sendEffect(
                        SynthesisAccountEffect.OpenLoan(
                            LoanInput(clickAction.id, AccountSubFamilyType.CREDIT_CONSOMMATION)
                        )
                    )
                    is AccountSynthesisAction.ShowAggregationDialog -> manageAggregationDialog(
                        clickAction
                    )
                    is AccountSynthesisAction.OpenRevolvingCreditWebview -> manageRevolvingCredit(
                        clickAction
                    )
                    is AccountSynthesisAction.OpenFinancialInvestmentWebview -> openFinancialInvestmentWebview(
                        clickAction
                    )
                    is AccountSynthesisAction.OpenNativeMortgage -> openNativeMortgage(clickAction)
                    is AccountSynthesisAction.OpenMortgageWebview -> openMortgageWebview(clickAction)
                    is AccountSynthesisAction.CurrencyAccount -> sendEffect(
                        SynthesisAccountEffect.OpenAccountDetails(clickAction.id)
                    )
                    is AccountSynthesisAction.ShowCurrencyAccountDialog -> sendEffect(
                        SynthesisAccountEffect.CurrencyErrorDialog(clickAction.messageOptions)
                    )
                    is AccountSynthesisAction.OpenBPCEPersonalLoanWebview -> openBPCEPersonalLoanWebview(
                        clickAction
                    )
                    is AccountSynthesisAction.OpenFundingAccountDetails -> openFundingAccountDetails(
                        clickAction
                    )
                    is AccountSynthesisAction.OpenBpceFactor -> openBpceFactorWebview(clickAction)
                    is AccountSynthesisAction.OpenOverview -> sendEffect(
                        SynthesisAccountEffect.Overview(clickAction.id)
                    )
                    else -> Unit
                }
            }
        }
    }

    /**
     * The account is the first one owning a card with this id, and the card is looked up again
     * inside it. Nothing happens when either lookup fails.
     */
    fun onCardClicked(id: String) {
        action {
            val account = synthesis.firstOrNull { augmentedAccount ->
                augmentedAccount.linkedAccount.cards.any { card -> card.cardId == id }
            }
            val card = account?.linkedAccount?.cards?.firstOrNull { it.cardId == id }

            if (account != null && card != null) {
                when (val clickAction = synthesisActionHelper.resolveCardClickAction(card, account.syncErrorCode)) {
                    is CardClickAction.None -> Unit
                    is CardClickAction.OpenTransactions -> sendEffect(
                        SynthesisAccountEffect.OpenCardDetails(CardInput(clickAction.source))
                    )
                    is CardClickAction.ShowAggregationDialog -> {
                        sendEffect(SynthesisAccountEffect.AggregationErrorDialog(clickAction.error))
                        // false marks the remembered item as a card, so a later confirmation opens
                        // card transactions or authenticates by card id.
                        lastItemClicked = Item(clickAction.id, false)
                    }
                    else -> Unit
                }
            }
        }
    }

    fun onAggregationDialogConfirmed(action: AggregationErrorAction, title: String) {
        // `this.` is needed because the `action` parameter shadows the ViewModel's action
        // function.
        this.action {
            when (action) {
                // More information leads to re-authentication; transactions open the remembered
                // account or card; any other action is ignored.
                AggregationErrorAction.GO_TO_MORE_INFORMATION -> goToAggregationAuthentication(title)
                // The remembered item decides the route: an account id loads the account, while a
                // card id loads the account that owns the card.
                AggregationErrorAction.GO_TO_TRANSACTIONS -> if (lastItemClicked.isAccount) {
                    manageProductDetails(lastItemClicked.id)
                } else {
                    goToCardTransactions(lastItemClicked.id)
                }
                else -> Unit
            }
        }
    }

    fun onSynthesisCustomized() {
        // The toggle takes effect only through the load that follows, which makes the running
        // collector rebuild the rows.
        synthesisBuilder.toggleGroupingDisabled()
        refreshAccounts()
    }

    fun onAggregationClicked(numberOfAggregatedBanks: Int) {
        action {
            tagHelper.trackAggregationClick()
            // A count of 0 opens onboarding and 1 to 9, such as 3, opens the bank list. Any other
            // value, such as 10, shows the warning dialog.
            when (numberOfAggregatedBanks) {
                0 -> sendEffect(SynthesisAccountEffect.OpenAggregationOnBoarding)
                in 1..9 -> sendEffect(SynthesisAccountEffect.OpenAggregationBankList)
                else -> sendEffect(SynthesisAccountEffect.AggregationWarningDialog)
            }
        }
    }

    fun onRefreshRequested() {
        // Tags are reset before the refresh is requested. The refresh progress comes back through
        // the refresh-state collector as PullToRefresh effects.
        tagHelper.resetTags()
        synthesisUseCase.requestUserRefresh()
    }

    fun onCardIncurClicked(id: String) {
        action {
            // When the feature is disabled the click is ignored and no effect is sent.
            if (configuration.isFeatureEnabled(AccountsFeatures.CLASSIC_CREDIT_CARD_LIST)) {
                sendEffect(SynthesisAccountEffect.OpenCardIncur(id))
            }
        }
    }

    fun onCloseAdvancedInformation() {
        userPrefs.disableInformation()
        refreshAccounts()
    }

    fun onClientPromoClosed(promo: Promo.Client) {
        // The whole pipeline is restarted after archiving, which cancels the current collection
        // and requests a new load.
        autoPromoHelper.archivePromo(promo)
        start()
    }

    fun openFunding() {
        action {
            // The reset runs even when no URL is configured. With an empty URL no web view effect
            // is sent.
            fundingHelper.reset()
            val url =
                configuration.findTechnicalParam(AccountsSdkParams.FUNDING_SYNTHESIS_PROMOTION_URL_KEY)
            if (url.isNotEmpty()) {
                sendEffect(
                    SynthesisAccountEffect.OpenWebView(
                        url, title = "",
                        type = WebViewType.STATELESS_WEB_VIEW
                    )
                )
            }
        }
    }

    fun disallowNoAccountDisplay() {
        // Waits for the helper's completable to finish; any failure goes to the action's error
        // handling.
        action { synthesisHelper.disableDisplayEerd().await() }
    }

    /**
     * This function takes a criteria used to filter accounts
     *
     * Allows the ViewModel to use the argument as filter criteria
     *
     * @param criteria the string used to filter Synthesis
     */
    fun filterAccounts(criteria: String) {
        action {
            // Sent through the state flow, this reaches start() only after the 300 ms debounce.
            searchCriteriaFlow.emit(searchCriteriaFlow.value.copy(criteria = criteria))
        }
    }

    /**
     * Update the search state with the new focus of the search bar
     */
    fun onSearchFocused(hasFocus: Boolean) {
        action {
            searchCriteriaFlow.emit(searchCriteriaFlow.value.copy(isSearchFocused = hasFocus))
        }
    }

    /**
     * Unlike refreshAccounts, this load never asks for a sync. It only rebuilds the synthesis with
     * the toggled section.
     */
    fun onSectionToggled(section: AccountSynthesisRow.Section) {
        synthesisBuilder.toggleSectionCollapsed(section)
        synthesisUseCase.requestLoad(false)
    }

    /**
     * Native ads come first, in the order they were first seen, followed by the client promo when
     * there is one.
     */
    private fun collectPromos() = nativeAds + listOfNotNull(clientPromo)

    private fun refreshAccounts() {
        synthesisUseCase.requestLoad(shouldSync)
    }

    /**
     * Runs as its own action, so a failed account lookup shows the unavailable dialog instead of
     * the synthesis error row. The details effect uses the id of the fetched account.
     */
    private fun manageProductDetails(id: String) {
        launchAction({
            val account = synthesisHelper.getAccount(id).await()
            sendEffect(SynthesisAccountEffect.OpenAccountDetails(account.id))
        }, {
            sendEffect(SynthesisAccountEffect.UnavailableDialog)
        })
    }

    private fun goToCardTransactions(cardId: String) {
        launchAction({
            val account = synthesisHelper.findAccountByCardId(cardId).await()
            // Throws NoSuchElementException when the account has no card with this id, and the
            // failure handler then shows the unavailable dialog.
            val card = account.cards.first { it.cardId == cardId }
            sendEffect(
                SynthesisAccountEffect.OpenCardDetails(
                    CardInput(
                        cardId,
                        cardPfmId = card.pfmId,
                        isAggregated = account.isAggregated,
                        isCardActive = card.isActive
                    )
                )
            )
        }, {
            sendEffect(SynthesisAccountEffect.UnavailableDialog)
        })
    }

    private suspend fun goToAggregationAuthentication(title: String) {
        val account = if (lastItemClicked.isAccount) {
            synthesisHelper.getAccount(lastItemClicked.id)
        } else {
            synthesisHelper.findAccountByCardId(lastItemClicked.id)
        }.await()
        // -1 replaces a missing aggregation realm id. The bank icon stays null when the account
        // has no BIC.
        val userPfmRef = account.aggregationRealmId ?: -1
        val bankName = account.bankName
        val bankIcon = account.bic?.let { MajorBanks.findDrawableByBic(it) }

        sendEffect(
            SynthesisAccountEffect.OpenAggregationBankAuthentication(
                userPfmRef,
                bankName,
                bankIcon,
                title
            )
        )
    }

    private suspend fun openBPCEPersonalLoanWebview(clickAction: AccountSynthesisAction.OpenBPCEPersonalLoanWebview) {
        // The loan URL is formatted from the clicked id and the user's bank code, in that order.
        val url = configuration.findAccountsModuleConfiguration().formatTechnicalParam(
            AccountsParams.BPCE_PERSONAL_LOAN_URL_KEY,
            clickAction.id,
            configuration.userParameters.bankCode
        )
        sendEffect(
            SynthesisAccountEffect.OpenWebView(
                url,
                title = "",
                type = WebViewType.STATELESS_WEB_VIEW
            )
        )
    }

    private suspend fun openFundingAccountDetails(clickAction: AccountSynthesisAction.OpenFundingAccountDetails) {
        // Uses the same argument order as the personal loan URL, but a different parameter key and
        // the action's title.
        val url = configuration.findAccountsModuleConfiguration().formatTechnicalParam(
            AccountsParams.BPCE_LEASE_CBM_URL_KEY,
            clickAction.id,
            configuration.userParameters.bankCode
        )

        sendEffect(
            SynthesisAccountEffect.OpenWebView(
                url,
                title = clickAction.title.orEmpty(),
                type = WebViewType.STATELESS_WEB_VIEW
            )
        )
    }

    private suspend fun openMortgageWebview(clickAction: AccountSynthesisAction.OpenMortgageWebview) {
        // The entity code is passed both as the first and the third argument, with the contract id
        // between them.
        val url = configuration.findAccountsModuleConfiguration().formatTechnicalParam(
            AccountsParams.MORTGAGE_WEBVIEW_URL_KEY,
            clickAction.entityCode,
            clickAction.id,
            clickAction.entityCode
        )
        sendEffect(
            SynthesisAccountEffect.OpenWebView(
                url,
                title = clickAction.title.orEmpty(),
                type = WebViewType.STATELESS_WEB_VIEW
            )
        )
    }

    private suspend fun openNativeMortgage(clickAction: AccountSynthesisAction.OpenNativeMortgage) {
        // The loan id joins entity code and id with a dash, so entity code "E1" and id "42" give
        // "E1-42".
        sendEffect(
            SynthesisAccountEffect.OpenLoan(
                LoanInput(
                    clickAction.entityCode + "-" + clickAction.id,
                    AccountSubFamilyType.CREDIT_IMMOBILIER
                )
            )
        )
    }

    private suspend fun openBpceFactorWebview(clickAction: AccountSynthesisAction.OpenBpceFactor) {
        // This URL takes no per-account arguments; only the title comes from the click.
        val url = configuration.findAccountsSdkConfiguration().formatTechnicalParam(
            AccountsSdkParams.BPCE_FACTOR_URL_KEY
        )
        sendEffect(
            SynthesisAccountEffect.OpenWebView(
                url,
                title = clickAction.title.orEmpty(),
                type = WebViewType.STATELESS_WEB_VIEW
            )
        )
    }

    private suspend fun manageAggregationDialog(clickAction: AccountSynthesisAction.ShowAggregationDialog) {
        sendEffect(SynthesisAccountEffect.AggregationErrorDialog(clickAction.error))
        // Recorded after the dialog effect, with true marking the item as an account for the later
        // confirmation.
        lastItemClicked = Item(clickAction.id, true)
    }

    private suspend fun manageRevolvingCredit(clickAction: AccountSynthesisAction.OpenRevolvingCreditWebview) {
        val url = webViewUrlMaker.urlForContract(WebViewUrlType.REVOLVING_CREDIT, clickAction.contractId)
        sendEffect(
            SynthesisAccountEffect.OpenWebView(
                url,
                title = clickAction.title.orEmpty(),
                type = WebViewType.STATELESS_WEB_VIEW
            )
        )
        // The cache is cleared only after the web view effect has been sent.
        revolvingCreditHelper.clearCache()
    }

    private suspend fun openFinancialInvestmentWebview(
        clickAction: AccountSynthesisAction.OpenFinancialInvestmentWebview
    ) {
        val url = webViewUrlMaker.urlForContract(WebViewUrlType.FINANCIAL_PRODUCT, clickAction.id)
        // The only web view here that uses the header variant of the stateless type.
        sendEffect(
            SynthesisAccountEffect.OpenWebView(
                url,
                title = clickAction.title.orEmpty(),
                type = WebViewType.STATELESS_WEB_VIEW_HEADER
            )
        )
    }
}
