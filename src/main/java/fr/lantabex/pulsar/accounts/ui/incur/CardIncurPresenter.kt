/*
 * Loads the outstanding-amount synthesis of every card on one account and turns it into a
 * sectioned list for the view. start fetches the cards, and groupCardsByPeriod flattens each
 * card's outstanding amounts into incur rows keyed by period. buildSectionedItems then orders
 * those groups under headers. If the fetch fails, a generic error is shown. If no amount is
 * usable, a generic message is shown instead of an empty list.
 */
package fr.lantabex.pulsar.accounts.ui.incur

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accountssdk.domain.model.CardLight
import fr.lantabex.pulsar.accountssdk.domain.model.IncurPeriod
import fr.lantabex.pulsar.accountssdk.domain.model.OutstandingAmount
import fr.lantabex.pulsar.accountssdk.domain.repository.CardBapiRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.isClassicSynthesis
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import java.time.LocalDate

internal class CardIncurPresenter(
    scheduler: SchedulerProvider,
    private val accountId: String,
    private val configuration: PulsarConfiguration,
    private val cardBapiRepository: CardBapiRepository,
) : AbstractPresenter<CardIncurContract.View>(scheduler), CardIncurContract.Presenter {

    override fun start() {
        super.start()

        // The view is only called from the success or error callback, so nothing is shown until
        // the repository answers.
        cardBapiRepository.getCardsOutstandingSynthesisViewsByAccount(accountId)
            .handleSubscription(
                onSuccess = { synthesis ->
                    val cardsWithIncurByPeriod: Map<IncurPeriod, List<CardIncurUIModel.IncurUIModel>> =
                        groupCardsByPeriod(synthesis)

                    when {
                        // The map is empty when there are no cards, or when every outstanding
                        // amount lacks an amount, date or period.
                        cardsWithIncurByPeriod.isEmpty() -> view.showGenericMessage(
                            MessageOptions(
                                title = fromResources(R.string.g7),
                                message = fromResources(R.string.f7)
                            )
                        )

                        else -> {
                            val items = buildSectionedItems(cardsWithIncurByPeriod)
                            view.showItems(items)
                        }
                    }
                },
                onError = { view.showGenericError(it) }
            )
    }

    /**
     * Produces one row per usable outstanding amount, not per card. A card with two complete
     * amounts gives two rows that share the same incurId. Rows keep their fetch order within each
     * period's list.
     */
    private fun groupCardsByPeriod(cards: List<CardLight>): Map<IncurPeriod, List<CardIncurUIModel.IncurUIModel>> {

        return buildMap<IncurPeriod, MutableList<CardIncurUIModel.IncurUIModel>> {
            cards.forEach { card ->
                card.outstandingAmounts.forEach { outstandingAmount: OutstandingAmount ->
                    val amount = outstandingAmount.amount
                    val incurDate = outstandingAmount.date
                    val period = outstandingAmount.period

                    // This return leaves only the inner lambda, so the incomplete amount is
                    // skipped and the loop moves on to the next one.
                    if (amount == null || incurDate == null || period == null) {
                        return@forEach
                    }
                    val incurDateString = periodLabel(incurDate, period)
                    // cardNumber receives the last four characters of pan, or null when pan is
                    // null. isTransactionListEnabled is evaluated again for each row, though its
                    // answer does not depend on the row.
                    val incurUIModel = CardIncurUIModel.IncurUIModel(
                        incurId = card.id.orEmpty(),
                        cardVisual = card.cardVisual,
                        cardNumber = fromResources(R.string.w0, card.pan?.takeLast(4)),
                        cardLabel = card.label,
                        cardOwner = card.ownerName.orEmpty(),
                        cardBalance = ColoredAmount(amount, R.attr.e),
                        incurPeriod = period,
                        date = incurDateString,
                        areDetailsEnabled = isTransactionListEnabled(),
                    )
                    // Just an initialization of the mutable list. This shows the items in a natural order.
                    getOrPut(period, { mutableListOf() }) += incurUIModel
                }
            }
        }
    }

    /**
     * Sections follow a fixed order of next month, current month, then previous month, whatever
     * the map's order. Only these three keys are read, so rows under any other key are not shown.
     * Example: two current-month rows and one previous-month row give [x0 header, row, row, c
     * header for 1, row].
     */
    private fun buildSectionedItems(
        cardsWithIncurByPeriod: Map<IncurPeriod, List<CardIncurUIModel.IncurUIModel>>,
    ): ArrayList<CardIncurUIModel> = buildList<CardIncurUIModel> {
        // Next month and cards
        cardsWithIncurByPeriod[IncurPeriod.NEXT_MONTH]?.let {
            // The plural header is passed the number of rows in the group, and the current-month
            // header below takes no count.
            add(CardIncurUIModel.SectionUIModel(fromQuantityResources(R.plurals.d, it.size)))
            addAll(it)
        }

        // Current month and cards
        cardsWithIncurByPeriod[IncurPeriod.CURRENT_MONTH]?.let {
            add(CardIncurUIModel.SectionUIModel(fromResources(R.string.x0)))
            addAll(it)
        }

        // Previous month and cards
        cardsWithIncurByPeriod[IncurPeriod.PREVIOUS_MONTH]?.let {
            add(CardIncurUIModel.SectionUIModel(fromQuantityResources(R.plurals.c, it.size)))
            addAll(it)
        }
    }.let(::ArrayList)

    /**
     * Details are always enabled outside classic synthesis. In classic synthesis they depend on
     * the transaction-list feature flag.
     */
    private fun isTransactionListEnabled() = when {
        configuration.isClassicSynthesis() -> configuration.isFeatureEnabled(AccountsFeatures.CLASSIC_CREDIT_CARD_TRANSACTION_LIST)
        else -> true
    }

    private fun periodLabel(date: LocalDate, period: IncurPeriod) =
        date.formatShort()
            .let { dateFormatted ->
                when (period) {
                    // Previous-month amounts use one label template and every other period uses
                    // the other, and both receive the short-formatted date.
                    IncurPeriod.PREVIOUS_MONTH -> fromResources(R.string.u0, dateFormatted)
                    else -> fromResources(R.string.v0, dateFormatted)
                }
            }

}
