/*
 * Builds the subscriptions screen as a list of rows for the period held by periodManager, and
 * publishes each list as a Result state through setState. loadSubscriptions turns the period
 * bounds into ISO date strings and fetches subscriptions. It then builds one of two lists: an
 * empty-state list (options, period details, NotAvailable), or options, period details,
 * transactions and an optional promo row. start and the two step actions adjust the period or the
 * Loading state, then call loadSubscriptions inside action, and handleError swaps in an error
 * list. nativeAdShown and loadedPromos carry promo state between loading, display and click
 * tracking.
 */
package fr.lantabex.pulsar.coach.ui.subscriptions.main

import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodGranularity
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.configuration.isAccountChoiceEnabled
import fr.lantabex.pulsar.coach.configuration.isSubscriptionPromotionDisplayEnabled
import fr.lantabex.pulsar.coach.domain.model.Subscriptions
import fr.lantabex.pulsar.coach.domain.usecase.AccountSelectionUseCase
import fr.lantabex.pulsar.coach.domain.usecase.CoachSubscriptionsUseCase
import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccount
import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccountDelegate
import fr.lantabex.pulsar.coach.ui.subscriptions.main.adapter.SubscriptionsMainRow
import fr.lantabex.pulsar.promo.domain.model.PromoNativeAdSubFeature
import fr.lantabex.pulsar.promo.domain.usecase.PromoFeature
import fr.lantabex.pulsar.promo.domain.usecase.PromoTagManager
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import kotlinx.coroutines.rx3.await
import java.time.LocalDate

internal class SubscriptionsMainViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val periodManager: PeriodManager,
    private val subscriptionsUseCase: CoachSubscriptionsUseCase,
    private val accountSelectionUseCase: AccountSelectionUseCase,
    private val promoUseCase: PromoUseCase,
    private val promoTagManager: PromoTagManager,
    private val tagManager: TagManager,
) : BaseViewModel(dispatcherProvider, SubscriptionsMainState.Loading()),
    PreferredAccount {

    /**
     * Set by the first onPromoDisplayed call, so handlePromo runs at most once per view model
     * instance, even across reloads and period changes.
     */
    private var nativeAdShown: Boolean = false

    // Part of preferred account logic <<<<<
    private val preferredAccountDelegate = PreferredAccountDelegate(
        accountSelectionUseCase = accountSelectionUseCase
    )

    override suspend fun loadPreferredAccount(): StringFactory =
        preferredAccountDelegate.getPreferredAccountLabel()
    // >>>>>

    private val nativeAdFeature = PromoFeature.NativeAd(PromoNativeAdSubFeature.COACH)

    /**
     * Holds the promos from the last non-empty Result list, and onPromoClicked reads it for
     * selection tracking; an empty period leaves the previous value in place.
     */
    private var loadedPromos: List<Promo.NativeAd> = emptyList()

    // Display Setup

    private fun getPeriodLabel(): Pair<String, String> {
        // Any granularity other than MONTH, including a null-free else case, is labelled as a
        // one-year analysis.
        val period = when (periodManager.granularity) {
            PeriodGranularity.MONTH -> "analyse 1 mois"
            else -> "analyse 1 an"
        }
        // Returned as a key/value pair so it can be passed straight to tagManager.tag alongside
        // promo parameters.
        return "libelle" to period
    }

    private suspend fun getOptions() = SubscriptionsMainRow.Options(
        selectedAccount = loadPreferredAccount(),
        selectedPeriod = periodManager.periodLabel,
        isAccountSelectionEnabled = configuration.isAccountChoiceEnabled()
    )

    private fun buildPeriodDetails(
        subscriptions: Subscriptions?,
        start: LocalDate,
        end: LocalDate,
        hasError: Boolean = false
    ): SubscriptionsMainRow.PeriodDetails {

        // Falls back to the dash resource when subscriptions or its totalAmount is null, as in the
        // empty-state and error branches, which pass null.
        val amount = subscriptions?.totalAmount?.formatted()
            ?.let { fromText(it) }
            ?: fromResources(R.string.accounts_character_dash)

        // Branch order matters: hasError is checked first, so handleError shows the
        // period-unavailable text even though it also passes null subscriptions.
        val dateRange: StringFactory = when {
            hasError -> fromResources(
                R.string.accounts_subscriptions_main_error_period_not_available
            )

            // Taken by the empty-merchants branch, because it passes null, and by any loaded
            // result whose totalAmount is null.
            subscriptions?.totalAmount == null -> fromResources(
                R.string.accounts_subscriptions_main_error_sub_not_available,
                periodManager.periodLabel
            )

            else -> {
                val formatter = DateFormatter.longMonthDate
                val from = start.format(formatter)
                val to   = end.format(formatter)
                fromResources(R.string.accounts_subscriptions_main_duain, from, to)
            }
        }

        // The step flags are read from periodManager when the row is built, which is after any
        // move made by onStepBackward or onStepForward.
        return SubscriptionsMainRow.PeriodDetails(
            amount          = amount,
            info            = dateRange,
            canStepBackward = periodManager.hasPrevious(),
            canStepForward  = periodManager.hasNext()
        )
    }

    private suspend fun getPromotional(): SubscriptionsMainRow.Promotional? {
        // Gives null when the configuration flag is off or the fetch returns no NativeAd;
        // otherwise only the first NativeAd is turned into a row.
        return if (configuration.isSubscriptionPromotionDisplayEnabled()) {
            promoUseCase.fetchNativeAdPromos(PromoFeature.NativeAd(PromoNativeAdSubFeature.COACH))
                .await()
                .filterIsInstance<Promo.NativeAd>()
                .firstOrNull()
                ?.let { promo ->
                    SubscriptionsMainRow.Promotional(
                        promo = promo,
                        promoMessage = fromText(promo.message)
                    )
                }
        } else {
            null
        }
    }

    /**
     * Merchants whose toTransaction returns null are dropped, and a null merchants list yields no
     * transaction rows.
     */
    private fun extractTransactions(subscriptions: Subscriptions): List<SubscriptionsMainRow.Transaction> =
       subscriptions.merchants.orEmpty().mapNotNull { merchant ->
            merchant.toTransaction()
        }

    // Domain

    private suspend fun loadSubscriptions() {
        val start = periodManager.periodStart
        val end = periodManager.periodEnd
        // The bounds go to the use case as ISO strings, while the LocalDate values are kept for
        // the long-month range shown in the period details.
        val startFormatted = start.format(DateFormatter.isoDate)
        val endFormatted = end.format(DateFormatter.isoDate)
        val subscriptions = subscriptionsUseCase.loadSubscriptions(startFormatted, endFormatted).await()
        val list = subscriptions.merchants
        // A null list and an empty list both lead to the empty state, and getPromotional is never
        // called on this path.
        if (list.isNullOrEmpty()) {
            val items = listOf<SubscriptionsMainRow>(
                getOptions(),
                buildPeriodDetails(null, start, end, false),
                SubscriptionsMainRow.NotAvailable(
                    message = fromResources(R.string.accounts_subscriptionsmain_aucune_operation),
                    illustration = R.drawable.ic_subscriptions_empty
                )
            )
            setState(SubscriptionsMainState.Result(items))
            tagManager.tag("comptes_application_Pageload_mesabonnementsaucuneoperation", getPeriodLabel())
        } else {
            val items = mutableListOf<SubscriptionsMainRow>()
            // Row order is options, then period details, then one row per transaction, with the
            // promo row, if any, appended last.
            items += listOf<SubscriptionsMainRow>(
                getOptions(),
                buildPeriodDetails(subscriptions, start, end, false),
            ) + extractTransactions(subscriptions)
            getPromotional()?.let(items::add)
            setState(SubscriptionsMainState.Result(items))

            // Promotional side effect
            loadedPromos = items.filterIsInstance<SubscriptionsMainRow.Promotional>().map { it.promo }

            // Because of nativeAdShown, only the promo from the first non-empty load reaches
            // handlePromo.
            loadedPromos.forEach(::onPromoDisplayed)

            trackPageload(loadedPromos)
        }
    }

    private fun trackPageload(loadedPromos: List<Promo.NativeAd>){
        // The promo tag parameters follow the period label pair in the pageload tag.
        val promoData = promoTagManager.partitionByFeature(nativeAdFeature, loadedPromos)

        tagManager.tag("comptes_application_Pageload_mesabonnements",
            *(listOf(getPeriodLabel()) + promoData).toTypedArray()
        )
    }

    fun onPromoClicked(promo: Promo.NativeAd) {
        promoUseCase.updatePromo(nativeAdFeature, promo)

        // Passes loadedPromos so the selection is tracked against the list that was last shown.
        promoTagManager.trackSelection(nativeAdFeature, promo, loadedPromos)
    }

    fun onPromoDisplayed(promo: Promo.NativeAd) {
        if(!nativeAdShown) {
            promoUseCase.handlePromo(promo)
        }
        // Set unconditionally, so later calls with any promo are no-ops for handlePromo.
        nativeAdShown = true
    }

    // Navigation

    fun onStepBackward() = action {
        // The period moves before loading, so loadSubscriptions reads the new bounds and the new
        // step flags.
        periodManager.moveBackward()
        setState(SubscriptionsMainState.Loading(true))
        loadSubscriptions()
    }

    fun onStepForward() = action {
        periodManager.moveForward()
        setState(SubscriptionsMainState.Loading(true))
        loadSubscriptions()
    }

    // MVI

    fun start(isReload: Boolean = false) {
        // Set on every start call, before the loading coroutine is launched.
        periodManager.setHistoricalDepth(PeriodManager.HistoricalDepth.LONG)
        action {
            // On the first start the constructor's initial Loading state is kept, and only a
            // reload pushes Loading(false).
            if (isReload) setState(SubscriptionsMainState.Loading(false))
            loadSubscriptions()
        }
    }

    // Error

    override suspend fun handleError(error: Throwable) {
        // Rebuilt from periodManager's current bounds with hasError set to true, so the amount
        // shows a dash and the info shows the period-unavailable text.
        val groups: List<SubscriptionsMainRow> = listOf<SubscriptionsMainRow>(
            getOptions(),
            buildPeriodDetails(
                subscriptions = null,
                periodManager.periodStart,
                periodManager.periodEnd,
                true
            ),
            SubscriptionsMainRow.NotAvailable(
                message = fromResources(R.string.accounts_subscriptions_main_error_temporary_unavailable),
                illustration = R.drawable.ic_subscriptions_error
            )
        )
        setState(SubscriptionsMainState.Result(groups))
    }

}
