/*
 * Builds the account list for a synthesis screen, enriched with loyalty points, synchronization
 * error codes and recomputed balances. Requests enter through requestSubject and are combined with
 * the base account list. Each request becomes a SynthesisParameters value, which buildSynthesis
 * turns into AugmentedAccount lists by merging several helper streams. The pipeline feeds itself:
 * aggregation results push RefreshAllAccounts or RefreshPostAggregation back into the same
 * subject. Refresh outcomes go out on refreshStateSubject, while the notification methods are
 * separate suspend functions that await Rx sources.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.areExternalAccountsDisplayedInSynthesis
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode
import fr.lantabex.pulsar.accountssdk.domain.model.AugmentedAccount
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.areAllFeaturesEnabled
import fr.lantabex.pulsar.sdk.configuration.isAnyFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.subscriptionaccess.SubscriptionAccessFeatures
import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationCenterUseCase
import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationMessageState
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.rx3.await

/**
 * The helpers own the caches that are cleared before every forced reload, so a new helper with
 * cached data must be cleared in both clearing blocks below.
 */
internal class SynthesisUseCase(
    private val configuration: PulsarConfiguration,
    private val synthesisHelper: SynthesisHelper,
    private val aggregationHelper: AggregationHelper,
    private val revolvingCreditHelper: RevolvingCreditHelper,
    private val casdenHelper: CasdenHelper,
    private val refreshHelper: RefreshHelper,
    private val currencyAccountHelper: CurrencyAccountHelper,
    private val lifeInsuranceHelper: LifeInsuranceHelper,
    private val notificationCenterUseCase: NotificationCenterUseCase
) {
    /**
     * Being a BehaviorSubject, it replays the latest request to a new subscriber; until the first
     * request arrives, observeSynthesis emits nothing because combineLatest needs a value from
     * both sources.
     */
    private val requestSubject = BehaviorSubject.create<SynthesisRequest>()
    /**
     * A PublishSubject keeps no value, so PENDING, SUCCESS or RETRY emitted before
     * getRefreshStateSubject is subscribed are lost.
     */
    private val refreshStateSubject = PublishSubject.create<RefreshState>()

    /**
     * switchMap drops the parameter stream of an older request, for example a pending timer2 wait,
     * when a new account list or request arrives. flatMap merges every buildSynthesis stream it
     * starts, so earlier ones keep emitting alongside newer ones.
     */
    fun observeSynthesis(): Observable<List<AugmentedAccount>> =
        Observable.combineLatest(loadSynthesisAccounts(), requestSubject) { accounts, request ->
            Pair(accounts, request)
        }
            .switchMap { (accounts, request) ->
                buildParameters(accounts, request)
            }
            .flatMap { parameters ->
                synthesizeIfRequired(parameters)
            }


    /**
     * Runs inside switchMap, so the cache clearing in RefreshAllAccounts happens each time that
     * request is combined, before the forced load is subscribed.
     */
    private fun buildParameters(
        accounts: List<Account>,
        request: SynthesisRequest
    ): Observable<SynthesisParameters> {
        // Example: a list with no aggregated account gives false, so Load and LoadAfterAggregation
        // both ask for no synchronization, whatever the configuration says.
        val shouldSynchronizeAutomatically =
            accounts.containsAggregated() && configuration.areExternalAccountsDisplayedInSynthesis
        return when (request) {
            SynthesisRequest.Load -> {
                Observable.just(
                    SynthesisParameters(
                        shouldLoad = true,
                        shouldRefreshSynthesis = false,
                        aggregationRequestType = if (shouldSynchronizeAutomatically)
                            AggregationRequestType.CHECK_STATUS
                        else
                            AggregationRequestType.NONE
                    )
                )
            }
            // Differs from Load only in the polling type used when synchronization applies.
            SynthesisRequest.LoadAfterAggregation -> {
                Observable.just(
                    SynthesisParameters(
                        shouldLoad = true,
                        shouldRefreshSynthesis = false,
                        aggregationRequestType =
                        if (shouldSynchronizeAutomatically) {
                            AggregationRequestType.CHECK_STATUS_AFTER_AGGREGATION
                        } else {
                            AggregationRequestType.NONE
                        }
                    )
                )
            }
            is SynthesisRequest.RefreshAllAccounts -> {
                // Caches are cleared so that the forced reload and every helper fetch fresh data.
                // The aggregation type is NONE because REFRESH issues this request when
                // synchronization finishes, so observing synchronization again here would start
                // the cycle over.
                casdenHelper.clearLoyaltyPoints()
                revolvingCreditHelper.clearCache()
                synthesisHelper.clearSynthesis()
                currencyAccountHelper.clearCache()
                lifeInsuranceHelper.clearCache()
                Observable.just(
                    SynthesisParameters(
                        shouldLoad = true,
                        shouldRefreshSynthesis = true,
                        aggregationRequestType = AggregationRequestType.NONE,
                        errorDuringRefresh = request.shouldDisplayErrorMessage
                    )
                )
            }
            // Issued when syncExternalAccounts terminates; it reloads without forcing the
            // synthesis and checks the status once.
            SynthesisRequest.RefreshPostAggregation -> {
                Observable.just(
                    SynthesisParameters(
                        shouldLoad = true,
                        shouldRefreshSynthesis = false,
                        aggregationRequestType = AggregationRequestType.CHECK_STATUS
                    ))
            }
            // Whether a user refresh reloads anything depends on the refresh timing in
            // manageRefreshOrLoad.
            SynthesisRequest.UserRefresh -> manageRefreshOrLoad(shouldSynchronizeAutomatically)
        }
    }

    /**
     * When a refresh is due, with automatic synchronization it only starts a REFRESH aggregation,
     * and the forced reload comes later through RefreshAllAccounts. Without it, caches are cleared
     * and the synthesis is forced directly. When no refresh is due, nothing is loaded.
     */
    private fun manageRefreshOrLoad(shouldSynchronizeAutomatically: Boolean): Observable<SynthesisParameters> {
        return if (refreshHelper.isRefreshDue()) {
            // The time is saved before loading, so a second UserRefresh that arrives while this
            // one is running is judged against it.
            refreshHelper.saveRefreshTime()
            if (!shouldSynchronizeAutomatically) {
                casdenHelper.clearLoyaltyPoints()
                revolvingCreditHelper.clearCache()
                synthesisHelper.clearSynthesis()
                currencyAccountHelper.clearCache()
                lifeInsuranceHelper.clearCache()
            }
            Observable.just(
                SynthesisParameters(
                    shouldLoad = true,
                    shouldRefreshSynthesis = !shouldSynchronizeAutomatically,
                    aggregationRequestType = if (shouldSynchronizeAutomatically) {
                        AggregationRequestType.REFRESH
                    } else {
                        AggregationRequestType.NONE
                    }
                )
            )
        } else {
            // Positional arguments are shouldLoad = false, shouldRefreshSynthesis = false and
            // NONE; each timer2 item yields one such value, which synthesizeIfRequired turns into
            // RETRY.
            refreshHelper.timer2()
                .flatMap { Observable.just(SynthesisParameters(false, false, AggregationRequestType.NONE)) }
        }
    }

    /**
     * A false shouldLoad emits RETRY to close the PENDING state set by requestUserRefresh. It
     * returns an empty stream so the last emitted list stays in place.
     */
    private fun synthesizeIfRequired(parameters: SynthesisParameters): Observable<List<AugmentedAccount>> {
        return if (parameters.shouldLoad) {
            buildSynthesis(parameters)
        } else {
            refreshStateSubject.onNext(RefreshState.RETRY)
            Observable.empty()
        }
    }

    /**
     * share() lets the derived helper streams below use one upstream account subscription instead
     * of each calling refreshSynthesis again.
     */
    private fun buildSynthesis(parameters: SynthesisParameters) =
        loadSynthesisAccounts(parameters.shouldRefreshSynthesis)
            .share()
            .let { accounts ->
                val synchronizationStateObservable =
                    if (configuration.isAugmentedSynthesis()) {
                        // Synchronization is only consulted for an augmented synthesis; otherwise
                        // Disabled makes every error code null.
                        loadSynchronizationState(parameters.aggregationRequestType)
                    } else {
                        Observable.just(SynchronizationState.Disabled)
                    }
                // combineLatest emits once each of the seven sources has emitted, and then again
                // on any change, so a long helper stream keeps updating the same list.
                Observable.combineLatest(
                    accounts,
                    accounts.flatMap { casdenHelper.checkLoyaltyPoints(it) },
                    synchronizationStateObservable,
                    accounts.flatMap(revolvingCreditHelper::retrieveRevolvingCredits),
                    accounts.flatMap(currencyAccountHelper::getCurrencyAccountState),
                    accounts.flatMap(lifeInsuranceHelper::getBpceLifeInsuranceState),
                    accounts.flatMap(lifeInsuranceHelper::getCnpLifeInsuranceState),
                    ::computeAugmentedAccounts
                ).doOnNext {
                    // Fires on every combined emission, so a forced refresh can report SUCCESS
                    // several times; errorDuringRefresh, carried from RefreshAllAccounts, turns it
                    // into RETRY.
                    emitRefreshState(parameters.shouldRefreshSynthesis, parameters.errorDuringRefresh)
                }.doOnError {
                    // The error still propagates after RETRY and, through flatMap, ends the
                    // observeSynthesis stream.
                    emitRefreshState(parameters.shouldRefreshSynthesis, isError = true)
                }
            }


    // ****
    // Synthesis
    // ****

    private fun loadSynthesisAccounts(forceLoad: Boolean = false): Observable<List<Account>> =
        synthesisHelper.refreshSynthesis(forceLoad).toObservable()

    // ****
    // Synchronization
    // ****

    private fun loadSynchronizationState(aggregationRequestType: AggregationRequestType): Observable<SynchronizationState> =
        when (aggregationRequestType) {
            // Disabled makes resolveErrorCode unreachable, so no account gets an error code.
            AggregationRequestType.NONE ->
                Observable.just(SynchronizationState.Disabled)
            AggregationRequestType.CHECK_STATUS ->
                aggregationHelper.checkSynchronizationStatus(
                    afterAggregation = false,
                    ticks = 1
                )
            // Observes a running synchronization; a finished Result requests RefreshAllAccounts
            // with its isError flag, which later becomes RETRY or SUCCESS.
            AggregationRequestType.REFRESH ->
                aggregationHelper
                    .observeSynchronization()
                    .doOnNext { state ->
                        if (state is SynchronizationState.Result && state.isFinished) {
                            requestSubject.onNext(SynthesisRequest.RefreshAllAccounts(state.isError))
                        }
                    }
            // After an aggregation, the status is polled up to 8 times, and realms that
            // finished syncing are pushed to PFM.
            AggregationRequestType.CHECK_STATUS_AFTER_AGGREGATION ->
                aggregationHelper.checkSynchronizationStatus(
                    afterAggregation = true,
                    ticks = 8
                ).flatMap { status ->
                    val statusResult = status as? SynchronizationState.Result
                    // Only a finished Result with a non-null status pushes synced realms; every
                    // other state, including a finished one without status, passes through
                    // unchanged and triggers no post-aggregation refresh.
                    if (status is SynchronizationState.Result && status.isFinished && statusResult != null) {
                        statusResult.status?.let {
                            // Example: realms with credentials ids 3 (sync done) and 5 (not done)
                            // give [3].
                            val accountSyncedIdList = it.realms
                                .filter { it.isSyncDone }
                                .map { it.realmCredentialsId }
                            syncExternalAccounts(accountSyncedIdList, status)
                        } ?: Observable.just(status)
                    } else {
                        Observable.just(status)
                    }
                }
        }

    /**
     * An empty list skips the PFM call. A PFM failure is replaced by the unchanged result, and
     * doOnTerminate requests the post-aggregation refresh on success and on failure alike.
     */
    private fun syncExternalAccounts(
        accountSyncedIdList: List<Int>,
        result: SynchronizationState.Result
    ): Observable<SynchronizationState.Result> {
        val completable = if (accountSyncedIdList.isNotEmpty()) {
            aggregationHelper.synchronizeUserPfm(accountSyncedIdList)
        } else {
            Completable.complete()
        }
        return completable.andThen(
            Observable.just(result)
        ).onErrorReturn {
            result
        }.doOnTerminate {
            requestPostAggregationRefresh()
        }
    }

    private fun requestPostAggregationRefresh() {
        requestSubject.onNext(SynthesisRequest.RefreshPostAggregation)
    }

    /**
     * PENDING is emitted first so observers see it before any outcome; it is later closed by
     * SUCCESS or RETRY from emitRefreshState or synthesizeIfRequired.
     */
    fun requestUserRefresh() {
        refreshStateSubject.onNext(RefreshState.PENDING)
        requestSubject.onNext(SynthesisRequest.UserRefresh)
    }

    /**
     * The notification check runs only when either feature is enabled, and a failing check counts
     * as no notification. Example: center disabled, both request features enabled and a new
     * notification give icon h, false and true.
     */
    suspend fun checkNotificationsAndRequests(forceCheckNotification: Boolean): NotificationInfo {
        return if (configuration.isAnyFeatureEnabled(
                SubscriptionAccessFeatures.NOTIFICATION_CENTER,
                SubscriptionAccessFeatures.MY_REQUESTS_ACCOUNT
            )
        ) {
            val hasNotification = notificationCenterUseCase.hasNewNotification(forceCheckNotification)
                .onErrorReturn { false }
                .await()
            val (icon, hasNewNotifications) = computeNotificationBadge(hasNotification)
            NotificationInfo(icon, hasNewNotifications, hasMyRequestsNotification(hasNotification))
        } else {
            // With neither feature enabled, the default icon is returned without any call.
            NotificationInfo(R.drawable.h, false, false)
        }
    }

    /**
     * Suspends until the state change completes; its result and any error are discarded.
     */
    suspend fun markNotificationsAsSeen() {
        notificationCenterUseCase.setStateForAllNotifications(NotificationMessageState.SEEN)
            .ignoreElement()
            .onErrorComplete()
            .await()
    }

    /**
     * Produces one AugmentedAccount per account, in the same order, with a completion flag,
     * loyalty amount, error code and balance.
     */
    private fun computeAugmentedAccounts(
        accounts: List<Account>,
        casdenState: CasdenState,
        synchronizationState: SynchronizationState,
        revolvingCreditState: RevolvingCreditState,
        currencyAccountState: CurrencyAccountState,
        bpceLifeInsuranceState: LifeInsuranceState,
        cnpLifeInsuranceState: LifeInsuranceState
    ): List<AugmentedAccount> {
        // Computed once for the whole list and passed to each isCasdenAccount call.
        val hasCasdenAccount = accounts.hasCasdenAccounts()
        return accounts.map { account ->
            val isCasdenAccount = account.isCasdenAccount(hasCasdenAccount)
            val isCasdenComputationFinished = !isCasdenAccount || casdenState !is CasdenState.Loading
            val casdenAmount =
                if (isCasdenAccount) (casdenState as? CasdenState.Result)?.points else null
            // Accounts that are not aggregated count as synchronized whatever the state reports.
            val synchronized = !synchronizationState.isInProgress(account.aggregationRealmId)
            val isSynchronizationFinished = !account.isAggregated || synchronized
            val isRevolvingCreditComputationFinished =
                !account.isRevolvingCredit || revolvingCreditState.isFinished()
            val isCurrencyAccountComputationFinished =
                !account.isForeignCurrency || currencyAccountState !is CurrencyAccountState.Loading
            val isBpceLifeInsuranceComputationFinished =
                !account.isLifeInsurance || bpceLifeInsuranceState !is LifeInsuranceState.Loading
            val isCnpLifeInsuranceComputationFinished =
                !account.isLifeInsuranceCia || cnpLifeInsuranceState !is LifeInsuranceState.Loading
            // the account is complete only once every computation concerning it is over
            val isComputationFinished = listOf(
                isCasdenComputationFinished,
                isSynchronizationFinished,
                isRevolvingCreditComputationFinished,
                isCurrencyAccountComputationFinished,
                isBpceLifeInsuranceComputationFinished,
                isCnpLifeInsuranceComputationFinished
            ).all { it }
            // Only a Result state can produce a code, and only aggregated accounts keep it.
            val errorCode = when (synchronizationState) {
                SynchronizationState.Loading -> null
                SynchronizationState.Disabled -> null
                is SynchronizationState.Result -> resolveErrorCode(account, synchronizationState)
            }.run {
                if (account.isAggregated) {
                    this
                } else {
                    null
                }
            }
            // The first matching branch wins. For revolving credit, a missing contract yields a
            // null balance with no fallback, and a foreign currency account without an amount also
            // gets null. Life insurance tries the id, then the reference, then the stored balance.
            val balance = when {
                account.isRevolvingCredit && revolvingCreditState is RevolvingCreditState.Result ->
                    revolvingCreditState
                        .revolvingCredits
                        .find { it.id == account.producerContractId }
                        ?.situation
                        ?.availableAmount
                account.isForeignCurrency && currencyAccountState is CurrencyAccountState.Result ->
                    currencyAccountState.amounts[account.id]
                account.isLifeInsurance && bpceLifeInsuranceState is LifeInsuranceState.Result ->
                    bpceLifeInsuranceState.amounts[account.id]
                        ?: bpceLifeInsuranceState.amounts[account.reference]
                        ?: account.balance
                account.isLifeInsuranceCia && cnpLifeInsuranceState is LifeInsuranceState.Result ->
                    cnpLifeInsuranceState.amounts[account.id]
                        ?: cnpLifeInsuranceState.amounts[account.reference]
                        ?: account.balance
                else -> account.balance
            }
            // The account is copied with the recomputed balance, leaving the input list unchanged.
            AugmentedAccount(
                account.copy(balance = balance),
                isComputationFinished,
                casdenAmount,
                errorCode
            )
        }
    }

    /**
     * A realm that is done reports its own syncError, which may be NONE. Once the synchronization
     * is finished, a realm that is not done with NONE, or a missing realm, gives UNKNOWN_ERROR.
     * While it is still running, a realm that is not done gives null.
     */
    private fun resolveErrorCode(
        account: Account,
        synchronizationState: SynchronizationState.Result
    ): AggregationErrorCode? {
        val realmStatus = synchronizationState.getRealmStatus(account.aggregationRealmId)
        return when {
            realmStatus != null && realmStatus.isSyncDone -> realmStatus.syncError
            synchronizationState.isFinished && realmStatus?.syncError == AggregationErrorCode.NONE ->
                AggregationErrorCode.UNKNOWN_ERROR
            synchronizationState.isFinished -> realmStatus?.syncError ?: AggregationErrorCode.UNKNOWN_ERROR
            else -> null
        }
    }

    /**
     * Example: the center enabled with a new notification gives icon i and true; any other case
     * gives icon h and false.
     */
    private fun computeNotificationBadge(hasNewNotification: Boolean) =
        if (configuration.isFeatureEnabled(SubscriptionAccessFeatures.NOTIFICATION_CENTER)
            && hasNewNotification
        ) {
            Pair(R.drawable.i, true)
        } else {
            Pair(R.drawable.h, false)
        }

    /**
     * Needs both request features and a new notification; the center feature alone is not enough.
     */
    private fun hasMyRequestsNotification(hasNewNotification: Boolean) =
        configuration.areAllFeaturesEnabled(
            SubscriptionAccessFeatures.MY_REQUESTS_ACCOUNT,
            SubscriptionAccessFeatures.MY_REQUESTS_MAIN
        ) && hasNewNotification

    /**
     * Only forced refreshes report an outcome, so plain loads never emit SUCCESS or RETRY.
     */
    private fun emitRefreshState(shouldRefreshSynthesis: Boolean, isError: Boolean) {
        if (shouldRefreshSynthesis) {
            refreshStateSubject.onNext(if (isError) RefreshState.RETRY else RefreshState.SUCCESS)
        }
    }

    /**
     * Exposes the subject as an Observable, so callers can subscribe but cannot push states.
     */
    fun getRefreshStateSubject(): Observable<RefreshState> = refreshStateSubject

    /**
     * Any running aggregation is stopped before the new request is pushed; triggerAggregation
     * selects the after-aggregation polling described above.
     */
    fun requestLoad(triggerAggregation: Boolean) {
        aggregationHelper.stopAggregation()
        requestSubject.onNext(
            if (triggerAggregation) {
                SynthesisRequest.LoadAfterAggregation
            } else {
                SynthesisRequest.Load
            }
        )
    }
}
