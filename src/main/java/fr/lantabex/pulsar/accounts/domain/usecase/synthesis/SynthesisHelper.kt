/*
 * Prepares and filters the account synthesis for display, sitting between the synthesis repository
 * and presentation code. Several entry points first run loadAdvancedSettings, which chooses
 * between advanced and classic banking and writes that choice into shared configuration user
 * parameters before the repository is queried. Account lists from the repository pass through
 * filterAccounts, which keeps displayable statuses, can drop aggregated accounts and trims cards
 * to active deferred-debit ones. Other methods map the repository's contract type to a tag or
 * information banner and compute a card's displayed amount.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.isCustomViewsDisplayed
import fr.lantabex.pulsar.accounts.configuration.areExternalAccountsDisplayedInSynthesis
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accountssdk.configuration.isOutstandingCardAmountDisplayEnabled
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.AccountStatus
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType
import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.accountssdk.domain.repository.UserSettingBapiRepository
import fr.lantabex.pulsar.promo.configuration.isNativeAdEnabled
import fr.lantabex.pulsar.promo.domain.model.PromoNativeAdSubFeature
import fr.lantabex.pulsar.promo.domain.usecase.PromoFeature
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.accounts.ContractType
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.await

class SynthesisHelper(
    private val configuration: PulsarConfiguration,
    private val synthesisRepository: SynthesisBapiRepository,
    private val userSettingRepository: UserSettingBapiRepository,
    private val userFunctionalPreferencesUseCase: UserFunctionalPreferencesUseCase,
    private val promoUseCase: PromoUseCase,
    private val shouldShowRecentlyClosedMortgage: Boolean,
    private val loginUserManager: LoginUserManager
) {

    /**
     * Re-read from configuration on every access; the incitement and advanced settings features
     * must both be on for the activation banner to be offered.
     */
    private val isAdvancedBankingEnable: Boolean
        get() = (configuration.isFeatureEnabled(AccountsFeatures.SHOW_ADVANCED_BANKING_INCITEMENT) &&
                configuration.isFeatureEnabled(AccountsFeatures.ADVANCED_SETTINGS))

    /**
     * Runs the advanced settings step first so configuration is updated, then discards its result
     * and emits the repository's refused-by-establishment flag.
     */
    fun loadTagParam(): Single<Boolean> {
        return loadAdvancedSettings()
            .flatMap { synthesisRepository.isRefusedByEstablishment() }
    }

    /**
     * Runs three loads together and discards their values; an error from any of them fails the
     * Completable, though advanced settings replace preference errors with true.
     */
    fun preloadData(): Completable {
        return Single.zip(
            loadAdvancedSettings(),
            loadUserSettings(),
            loadNativeAds(),
            ::Triple
        ).ignoreElement()
    }

    fun observePreferences(): Observable<Boolean> {
        return userFunctionalPreferencesUseCase.getDisplayEerdPreference()
            .toObservable()
    }

    fun disableDisplayEerd(): Completable {
        return userFunctionalPreferencesUseCase.disableDisplayEerd()
    }

    /**
     * The synthesis fetch is only requested inside flatMap, after the advanced banking flags have
     * been written to configuration.
     */
    fun refreshSynthesis(forceRefresh: Boolean): Single<List<Account>> {
        return loadAdvancedSettings()
            .flatMap {
                filterAccounts(synthesisRepository.fetchSynthesis(forceLoad = forceRefresh))
            }
    }

    fun clearSynthesis() {
        synthesisRepository.clearCache()
    }

    fun isNotSynchronized(): Boolean {
        return synthesisRepository.contractType == ContractType.NOT_SYNCHRONIZED
    }

    fun getColoredAmount(card: Card): ColoredAmount? {
        val isOutstandingEnabled = configuration.isOutstandingCardAmountDisplayEnabled()
        val currentIncur = card.currentIncur
        val nextIncur = card.nextIncur
        // Example with currentIncur 10 and nextIncur 25: outstanding display enabled gives 25,
        // disabled gives 35. With only one value present that value is used, and with neither the
        // method returns null.
        val sum =
            if (currentIncur != null && nextIncur != null && isOutstandingEnabled) {
                nextIncur
            } else if (currentIncur != null && nextIncur != null && !isOutstandingEnabled) {
                currentIncur + nextIncur
            } else if (nextIncur != null) {
                nextIncur
            } else {
                currentIncur
            }

        return sum?.let {
            ColoredAmount(sum, R.attr.amountColor)
        }
    }

    /**
     * Suspends on the repository Single; these cards come straight from the repository, without
     * the deferred-debit and activity filtering that filterAccounts applies.
     */
    suspend fun loadCards(account: Account): List<Card> =
        synthesisRepository.getAccount(account.id).await().cards

    fun getSynthesisTag(): String {
        return if (configuration.isAugmentedSynthesis()) {
            "version avancee"
        } else {
            synthesisRepository.contractType.tagParam
        }
    }

    /**
     * Unsynchronized and desynchronized contracts get the activation banner only when both
     * advanced banking features are on; any contract type not listed yields no banner.
     */
    fun getInformationBanner(): InformationBanner? {
        return when (synthesisRepository.contractType) {
            ContractType.PLANNED_UNAVAILABILITY -> InformationBanner.MAINTENANCE
            ContractType.UNPLANNED_UNAVAILABILITY,
            ContractType.UNKNOWN_ERROR -> InformationBanner.TECHNICAL_ISSUE
            ContractType.NOT_SYNCHRONIZED, ContractType.DESYNCHRONIZED -> {
                if (isAdvancedBankingEnable) {
                    InformationBanner.ACTIVATE_ADVANCED
                } else {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * Called only from preloadData, which discards the promos; a disabled feature yields an empty
     * list so the zip still completes.
     */
    private fun loadNativeAds(): Single<out List<Any?>> {
        return if (configuration.isNativeAdEnabled) {
            promoUseCase.fetchNativeAdPromos(PromoFeature.NativeAd(PromoNativeAdSubFeature.ACCOUNT))
        } else {
            Single.just(emptyList())
        }
    }

    /**
     * The force-classic feature wins with false; otherwise the user's activation preference
     * decides. The outcome is written into two configuration user parameters, and the
     * suggest-at-next-login state is updated on every success.
     */
    private fun loadAdvancedSettings(): Single<Boolean> {
        return fetchForceClassicFlag()
            .flatMap { forceClassic ->
                if (forceClassic) {
                    Single.just(false)
                } else {
                    // Waits at most three seconds for the preference; a timeout, like any other
                    // error, becomes true.
                    userFunctionalPreferencesUseCase.getAdvancedBankingActivationPreference()
                        .timeout(3L, TimeUnit.SECONDS)
                        .onErrorReturn { true } // On error, load advanced settings.
                }
            }
            .doOnSuccess { shouldUseAdvanced ->
                configuration.userParameters.accountSynthesisState.shouldLoadAdvancedBanking =
                    shouldUseAdvanced
                configuration.userParameters.augmentedQuickBalanceConfiguration.pfmIndicator =
                    shouldUseAdvanced
                loginUserManager.updateSuggestAtNextLogin()
            }
    }

    private fun loadUserSettings(): Single<List<String>> {
        return if (configuration.isCustomViewsDisplayed) {
            userSettingRepository.getFilters().map { filters -> filters.map { it.id } }
        } else {
            Single.just(emptyList())
        }
    }

    /**
     * Applied to every account list that refreshSynthesis and getAccount emit, so getAccount can
     * only find accounts and cards that survive these filters.
     */
    private fun filterAccounts(accounts: Single<List<Account>>): Single<List<Account>> {
        return accounts.map {
            it.filter { account: Account ->
                shouldDisplayAccount(account)
            }.mapNotNull { account: Account ->
                val shouldHideExternalAccount = !configuration.areExternalAccountsDisplayedInSynthesis && account.isAggregated
                if (shouldHideExternalAccount) {
                    return@mapNotNull null
                }
                // An account with no matching cards is still kept, with an empty card list.
                val cards = account.cards.filter { card ->
                    card.deferredDebit && card.hasAnyActivity()
                }
                account.copy(cards = cards)
            }
        }
    }

    private fun fetchForceClassicFlag(): Single<Boolean> {
        // fromCallable defers reading the feature flag until subscription, so each subscription
        // sees the current configuration.
        return Single.fromCallable {
            configuration.isFeatureEnabled(AccountsFeatures.FORCE_CLASSIC_SYNTHESIS)
        }
    }

    /**
     * Active and pending-closure accounts always show; a recently closed account shows only when
     * it is a CREDIT_IMMOBILIER account and shouldShowRecentlyClosedMortgage was passed as true.
     */
    private fun shouldDisplayAccount(account: Account): Boolean {
        val shouldDisplayBasedOnStatus = account.status == AccountStatus.ACTIVE
                || account.status == AccountStatus.PENDING_CLOSURE

        val shouldDisplayRecentlyClosedMortgage =
            account.subFamily.type === AccountSubFamilyType.CREDIT_IMMOBILIER
                    && shouldShowRecentlyClosedMortgage
                    && account.status == AccountStatus.RECENTLY_CLOSED
        return shouldDisplayBasedOnStatus || shouldDisplayRecentlyClosedMortgage
    }

    /**
     * Matches the account id, its pfmId or the pfmId of any of its remaining cards; first throws
     * when nothing matches, so the Single fails with NoSuchElementException.
     */
    fun getAccount(id: String): Single<Account> {
        return filterAccounts(synthesisRepository.fetchSynthesis())
            .map { accounts: List<Account> ->
                accounts.first { account: Account ->
                    (account.id == id ||
                            account.pfmId == id ||
                            account.cards.any { card: Card -> card.pfmId == id })
                }
            }
    }

    fun findAccountByCardId(cardId: String): Single<Account> =
        synthesisRepository.getAccountFromCardId(cardId)

    fun getCard(cardId: String): Single<Card> {
        return synthesisRepository.getCard(cardId)
    }

    companion object

}
