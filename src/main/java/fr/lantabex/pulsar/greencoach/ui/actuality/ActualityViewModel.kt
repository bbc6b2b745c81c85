/*
 * Builds the screen state comparing this month's spending to date with the same span one year
 * earlier, for the transport and energy category groups. start clears four running totals. It then
 * launches an action that sets Loading, fetches two series from the repository and folds them into
 * the totals. The differences become Amounts for two cards. The result list also holds an options
 * entry with the preferred account label and, when a feature flag is on and the synthesis is not
 * classic, an ad entry; any failure in the action sets Error.
 */
package fr.lantabex.pulsar.greencoach.ui.actuality

import fr.lantabex.pulsar.accountssdk.domain.model.TransactionSeries
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.coach.domain.usecase.AccountSelectionUseCase
import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccount
import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccountDelegate
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.configuration.GreenCoachFeatures
import fr.lantabex.pulsar.greencoach.domain.model.enum_.CategoryEnum
import fr.lantabex.pulsar.greencoach.domain.repository.SeriesRepository
import fr.lantabex.pulsar.greencoach.ui.actuality.adapters.ActualityEntry
import fr.lantabex.pulsar.greencoach.ui.actuality.adapters.ActualitySource
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.model.isClassicSynthesis
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.utils.withVowelAwareArticle

import kotlinx.coroutines.rx3.await

class ActualityViewModel(
    dispatcherProvider: DispatcherProvider,
    private val accountSelectionUseCase: AccountSelectionUseCase,
    private val periodManager: PeriodManager,
    private val seriesRepository: SeriesRepository,
    private val configuration: PulsarConfiguration,
) : BaseViewModel(dispatcherProvider, ActualityState.Loading), PreferredAccount {

    /**
     * Supplies the preferred account label that buildOptions reads through loadPreferredAccount.
     */
    private val preferredAccountDelegate = PreferredAccountDelegate(accountSelectionUseCase)

    /**
     * Both getters re-read periodManager on each access, so the spans follow its current most
     * recent date; a most recent day of 15 gives a span from day 1 to day 15 of that month.
     */
    private val startOfMonth get() = periodManager.mostRecentDate.withDayOfMonth(1)
    private val today get() = periodManager.mostRecentDate

    private val categories =  CategoryEnum.ENERGY.categoryIds + CategoryEnum.TRANSPORT.categoryIds

    /**
     * Running totals held as positive expense sums; only accumulateTotals adds to them and only
     * resetTotals clears them.
     */
    private var lastYearEnergy: Double = 0.0
    private var currentEnergy: Double = 0.0
    private var lastYearTransport: Double = 0.0
    private var currentTransport: Double = 0.0

    private suspend fun buildOptions(): ActualityEntry.Options {
        return ActualityEntry.Options(loadPreferredAccount())
    }

    /**
     * The card text combines the formatted amount with today's long month name, given its article
     * by withVowelAwareArticle.
     */
    private fun buildCardLabel(amount: Amount) = fromResources(
        R.string.a,
        amount.formatted(true),
        withVowelAwareArticle(today.format(DateFormatter.longMonth))
    )

    // Expenses are negative amounts, so they are negated to be summed as positive totals
    private fun negate(amount: Double?) = amount?.times(-1).orZero()

    /**
     * A series counts as energy if its category id is among the energy ids, otherwise as transport
     * if it is among the transport ids, and is skipped otherwise. A null categorySeries adds
     * nothing. A net amount of -50 adds 50 to its total.
     */
    private fun accumulateTotals(lastYearResult: TransactionSeries, currentResult: TransactionSeries){
        lastYearResult.categorySeries?.forEach {
            if(CategoryEnum.ENERGY.categoryIds.contains(it.category.id)){
                lastYearEnergy += negate(it.nettoAmount?.amount)
            }else if(CategoryEnum.TRANSPORT.categoryIds.contains(it.category.id)){
                lastYearTransport += negate(it.nettoAmount?.amount)
            }
        }
        currentResult.categorySeries?.forEach {
            if(CategoryEnum.ENERGY.categoryIds.contains(it.category.id)){
                currentEnergy += negate(it.nettoAmount?.amount)
            }else if(CategoryEnum.TRANSPORT.categoryIds.contains(it.category.id)){
                currentTransport += negate(it.nettoAmount?.amount)
            }
        }
    }

    /**
     * Entry order is options, transport card, energy card, then the optional ad; listOfNotNull
     * drops the ad when the condition yields null.
     */
    private suspend fun buildResultStates(
        transportExpenses: Amount,
        energyExpenses: Amount
    ): ActualityState.Result {
        return ActualityState.Result(
            listOfNotNull(
                buildOptions(),
                ActualityEntry.ActualityItem(
                    title = R.string.G1,
                    text = buildCardLabel(transportExpenses),
                    picto = R.drawable.G,
                    hasTrailingPicto = transportExpenses.isNegative,
                    source = ActualitySource(CategoryEnum.TRANSPORT.categoryIds,R.string.a2,"coachgreen_application_Pageload_coachgreen_decarbonermobilite_mesdepensestransports")
                ),
                ActualityEntry.ActualityItem(
                    title = R.string.E1,
                    text = buildCardLabel(energyExpenses),
                    picto = R.drawable.H,
                    hasTrailingPicto = energyExpenses.isNegative,
                    source = ActualitySource(CategoryEnum.ENERGY.categoryIds,R.string.h0,"coachgreen_application_Pageload_coachgreen_logement_mesdepensesenergie")
                ),

                if (configuration.isFeatureEnabled(GreenCoachFeatures.PAPERNEST_ENABLED) && !configuration.isClassicSynthesis()) {
                    ActualityEntry.AdItem(
                        imageRes = R.drawable.L,
                        title = R.string.N1,
                        description = R.string.M1,
                        buttonText = R.string.d
                    )
                } else {
                    null
                }
            )
        )
    }

    private suspend fun loadSeries(){
        // Last year's span is the same day range shifted back one year, so both totals cover the
        // same number of days.
        val lastYearResult = seriesRepository.getSeries(startOfMonth.minusYears(1L).format(DateFormatter.isoDate), today.minusYears(1L).format(DateFormatter.isoDate), true, categories).await()
        val currentResult = seriesRepository.getSeries(startOfMonth.format(DateFormatter.isoDate), today.format(DateFormatter.isoDate), true, categories).await()
        accumulateTotals(lastYearResult, currentResult)
    }

    /**
     * Needed because the totals grow with +=; without this reset, a second start would add new
     * sums onto the old ones.
     */
    private fun resetTotals(){
        lastYearEnergy = 0.0
        currentEnergy = 0.0
        lastYearTransport = 0.0
        currentTransport = 0.0
    }

    override suspend fun loadPreferredAccount(): StringFactory = preferredAccountDelegate.getPreferredAccountLabel()

    /**
     * Each amount is current minus last year's total. Current transport 120 against 100 gives
     * Amount(20), with no trailing picto. Current 80 against 100 gives -20, which is negative and
     * so shows the trailing picto.
     */
    fun start() {
        resetTotals()
        launchAction(
            block = {
                setState(ActualityState.Loading)
                loadSeries()
                val transportExpenses = Amount(currentTransport - lastYearTransport)
                val energyExpenses = Amount(currentEnergy - lastYearEnergy)
                setState(buildResultStates(transportExpenses, energyExpenses))
            },
            onError = {
                setState(ActualityState.Error)
            }
        )
    }
}
